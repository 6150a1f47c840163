/*
 * A horizontal list of top users with a join button, a label for when the current user is listed,
 * and a progress indicator. setUsers turns the users into TopUserItem rows, switches the button
 * and label, and creates the adapter once with a header and footer; later calls only replace the
 * items. Touches on the list are reported as active or inactive, and this view's alpha is read
 * from and written to the content container.
 */
package com.landanex.dating.chat.views.community;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.toplist.TopListViewAdapter;
import com.landanex.dating.chat.adapters.items.BaseItem;
import com.landanex.dating.chat.adapters.items.TopUserItem;
import com.landanex.dating.chat.models.UsersEntity;

import java.util.ArrayList;
import java.util.List;

public class CommunityTopListView extends RelativeLayout implements View.OnClickListener {

    RecyclerView listView;
    View joinButton;
    View contentView;
    View progressBar;
    View onTopListView;

    TopListViewAdapter adapter;
    CommunityTopListListener listener;

    public CommunityTopListView(Context context) {
        super(context);
        initViews();
    }

    public CommunityTopListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CommunityTopListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_community_top_list, this);

        joinButton = findViewById(R.id.btn_layout_community_top_list_join);
        listView = findViewById(R.id.rv_layout_community_top_list_users);
        contentView = findViewById(R.id.rl_layout_community_top_list_content);
        onTopListView = findViewById(R.id.tv_layout_community_top_list_on_top_list);
        onTopListView.setOnClickListener(this);
        progressBar = findViewById(R.id.pb_layout_community_top_list);
        joinButton.setOnClickListener(this);

        listView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // Returning false lets the RecyclerView handle the touch too, so it still scrolls; down
        // and move report true, up reports false, and other actions report nothing.
        listView.setOnTouchListener((v, event) -> {
            if (listener == null) return false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    listener.onTouchActiveChanged(true);
                    break;
                case MotionEvent.ACTION_UP:
                    listener.onTouchActiveChanged(false);
                    break;
            }
            return false;
        });
    }

    @Override
    public float getAlpha() {
        // Alpha is redirected to the content container, so these methods never change this view's
        // own alpha.
        return contentView.getAlpha();
    }

    @Override
    public void onClick(View v) {
        // Clicks on the on-top-list label also arrive here but match no branch, so they do
        // nothing.
        if (v.equals(joinButton)) {
            if (listener != null) {
                listener.onJoinClicked();
            }
        }
    }

    @Override
    public void setAlpha(float alpha) {
        contentView.setAlpha(alpha);
    }

    public void setLoadingVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    public void setUsers(long userId, List<UsersEntity> topListUsers, CommunityTopListListener listener) {
        this.listener = listener;

        List<BaseItem> items = new ArrayList<>();
        for (UsersEntity topListUser : topListUsers) {
            // Any matching entry hides the join button and shows the label; nothing here shows the
            // join button again on a later call.
            if (userId == topListUser.getUser_id()) {
                joinButton.setVisibility(GONE);
                onTopListView.setVisibility(VISIBLE);
            }
            items.add(new TopUserItem(topListUser));
        }
        if (adapter == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflated twice because one view cannot be both the header and the footer.
            View header = inflater.inflate(R.layout.community_toplist_header_footer, null);
            View footer = inflater.inflate(R.layout.community_toplist_header_footer, null);
            // The adapter keeps the listener from this first call; later calls update only
            // this.listener, which the touch and click handlers read.
            adapter = new TopListViewAdapter(getContext(), items, header, footer, listener);
            listView.setAdapter(adapter);
        } else
            adapter.setItems(items);
    }

    public void setContentAlpha(int durationMillis) {
        // Fades the content to fully opaque; for example, after setAlpha(0) a call with 300 fades
        // it in over 300 ms.
        contentView.animate().alpha(1).setDuration(durationMillis).start();
    }
}
