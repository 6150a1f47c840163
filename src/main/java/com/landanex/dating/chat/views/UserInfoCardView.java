/*
 * Shows one community user in a card built from its own layout, and rebinds it each time a list
 * reuses it. init looks up the child views once, from every constructor. a then fills them from a
 * UsersEntity, passes the listener to the heart view, and installs a click handler. That handler
 * works out the card's list position only when the card is tapped, by walking up to the enclosing
 * RecyclerView.
 */
package com.landanex.dating.chat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.app.imageloader.ImageLoader;
import com.landanex.dating.chat.fragments.community.CommunityUserListener;
import com.landanex.dating.chat.models.UsersEntity;
import com.landanex.dating.chat.views.community.CommunityHeartView;

/**
 * One user card of the community grid: photo, "name, age" and the heart vote button. Tapping the
 * card reports the user and its list position to the listener.
 */
public class UserInfoCardView extends FrameLayout {

    private ImageView photo;
    private TextView nameText;
    private ImageView newUserIcon;
    private CommunityHeartView heartView;

    public UserInfoCardView(Context context) {
        super(context);
        init();
    }

    public UserInfoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UserInfoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_user_info_card, this);
        photo = findViewById(R.id.iv_user_info_card_photo);
        nameText = findViewById(R.id.tv_user_info_card_name);
        newUserIcon = findViewById(R.id.iv_user_info_card_new);
        heartView = findViewById(R.id.heart_user_info_card);
    }

    /**
     * Binds the card to a user.
     *
     * @param placeholderRes drawable shown until the photo has loaded
     */
    public void a(final UsersEntity user, int placeholderRes, final CommunityUserListener listener) {
        ImageLoader.loadUrlWithPlaceholder(user.getDefaultSquareAvatarUrl(), photo, placeholderRes);
        nameText.setText(getResources().getString(R.string.user_name_and_age, user.getNickname(), user.getAge()));
        newUserIcon.setVisibility(user.isNewUser() ? View.VISIBLE : View.GONE);
        heartView.setCommunityItemListener(listener);
        heartView.setUserVote(user);
        // Replaces the click listener from any earlier bind, so a reused card reports the user it
        // shows now; with a null listener, taps do nothing.
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onUserSelected(user, getAdapterPosition());
            }
        });
    }

    /**
     * Climbs from this card to the RecyclerView and asks for the adapter position of the
     * RecyclerView's direct child. That child may be an ancestor of this card when the card sits
     * inside an item layout. Returns -1 when there is no RecyclerView above, for example when the
     * card is placed in a plain layout.
     */
    private int getAdapterPosition() {
        View child = this;
        ViewParent parent = getParent();
        while (parent instanceof View && !(parent instanceof RecyclerView)) {
            child = (View) parent;
            parent = parent.getParent();
        }
        return parent instanceof RecyclerView ? ((RecyclerView) parent).getChildAdapterPosition(child) : -1;
    }
}
