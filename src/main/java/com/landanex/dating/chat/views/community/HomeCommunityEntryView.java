/*
 * One user card showing the avatar, nickname, age, a match ring with its percentage, a new-user
 * badge and a heart vote button. bind fills every part from a UsersEntity and then sizes the card
 * from the sizes array. A click on the card sends the user and a height to the
 * CommunityUserListener, which is also handed to the heart view. Only the two-argument constructor
 * sets that listener, so cards built with the one-argument one ignore clicks.
 */
package com.landanex.dating.chat.views.community;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.app.gallery.CloudinaryImageUrl;
import com.landanex.dating.chat.app.imageloader.ImageLoader;
import com.landanex.dating.chat.fragments.community.CommunityUserListener;
import com.landanex.dating.chat.models.UsersEntity;
import com.landanex.dating.chat.utils.AppUtils;

import d.s.a.f_2;

import it.sephiroth.android.library.bottomnavigation.m_2;

public class HomeCommunityEntryView extends FrameLayout implements View.OnClickListener {

    private View matchLayout;
    private ImageView avatarView;
    private CommunityHeartView heartView;
    private TextView ageView;
    private TextView usernameView;
    private PercentageCircleView matchView;
    private TextView matchPercentView;
    private View infoView;
    private View rootView;
    private View newUserIcon;

    private boolean alignRight;
    private UsersEntity user;

    private int itemHeight;
    private int margin;
    private int layoutType;
    private int[] sizes;
    private CommunityUserListener listener;

    public HomeCommunityEntryView(@NonNull Context context) {
        super(context);
        initViews();
    }

    @Override
    public void onClick(View v) {
        // The card registers itself in initViews; the height sent is itemHeight from the last bind
        // plus margin, or only margin before any bind.
        if (v.equals(this)) {
            if (listener != null) {
                listener.onUserSelected(user, itemHeight + margin);
            }
        }
    }

    private void initViews() {
        inflate(getContext(), R.layout.item_home_community_entry, this);
        margin = m_2.b(getContext(),8);
        rootView = findViewById(R.id.root_view_home_community_entry);
        heartView = findViewById(R.id.iv_view_home_community_entry_heart);
        avatarView = findViewById(R.id.iv_view_home_community_entry_avatar);
        ageView = findViewById(R.id.tv_view_home_community_entry_age);
        usernameView = findViewById(R.id.tv_view_home_community_entry_username);
        matchLayout = findViewById(R.id.rl_view_home_community_entry_match);
        matchView = findViewById(R.id.pcv_view_home_community_entry_match);
        matchPercentView = findViewById(R.id.tv_view_home_community_entry_match_percent);
        newUserIcon = findViewById(R.id.new_user_icon);
        infoView = findViewById(R.id.rl_view_home_community_entry_info);

        setOnClickListener(this);
    }

    private void updateLayoutParams() {
        // sizes holds the width, the item height and the root height in that order; layoutType 2
        // uses the root height and every other type uses the item height.
        int itemWidth = sizes[0];
        itemHeight = sizes[1];
        int rootHeight = sizes[2];

        ViewGroup.LayoutParams params = rootView.getLayoutParams();

        if (layoutType == 2)
            params.height = rootHeight;
        else
            params.height = itemHeight;
        params.width = itemWidth;

        // With alignRight, 8 goes to the left margin and 4 to the right, and the reverse
        // otherwise; the top and bottom margins keep their current values.
        int leftMargin = m_2.b(getContext(),alignRight ? 8 : 4);
        int rightMargin = m_2.b(getContext(),alignRight ? 4 : 8);
        // The cast requires rootView's layout params to be margin params, or it throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams marginParams = (MarginLayoutParams) params;
        marginParams.setMargins(leftMargin, marginParams.topMargin, rightMargin, marginParams.bottomMargin);
    }

    public void bind(UsersEntity user, boolean alignRight, @DrawableRes int background, int type, int[] sizes) {
        this.user = user;
        this.layoutType = type;
        this.alignRight = alignRight;
        this.sizes = sizes;

        usernameView.setText(user.getNickname());
        ageView.setText(AppUtils.formatUs("%d", user.getAge()));


        // A negative raw percentage hides the match ring; the ring draws the raw value while the
        // label shows the quiz percentage, and the %% in the pattern gives a literal percent sign.
        if (user.getMatch_percentage_raw() >= 0) {
            matchLayout.setVisibility(VISIBLE);
            matchView.setProgress(user.getMatch_percentage_raw());
            matchView.invalidate();
            matchPercentView.setText(AppUtils.formatUs("%d%%", user.getQuiz_matched_percentage()));
        } else {
            matchLayout.setVisibility(GONE);
        }

        // The info overlay stays invisible until the avatar has loaded, so it also stays hidden
        // when there is no avatar id or the load fails.
        infoView.setVisibility(INVISIBLE);

        if(user.isNewUser()){
            newUserIcon.setVisibility(VISIBLE);
        }else{
            newUserIcon.setVisibility(GONE);
        }

        // Loading is skipped when there is no avatar or its public id is null or empty; the image
        // is requested at a 3:4 ratio.
        if (user.getAvatar() != null && !TextUtils.isEmpty(user.getAvatar().getImage().getPublic_id())) {
            String url = CloudinaryImageUrl.getInstance().getUrl(user.getAvatar().getImage().getPublic_id(), CloudinaryImageUrl.ImageRatio.RATIO_3_4);
            ImageLoader.loadUrlWithCallback(url, avatarView, new ImageLoader.LoadCallback() {
                @Override
                public void onLoaded(Bitmap bitmap) {
                    infoView.setVisibility(VISIBLE);
                    avatarView.setBackgroundColor(Color.TRANSPARENT);
                }

                @Override
                public void onError() {
                    f_2.b("Could not load User Profile Image: " + url);
                }
            });
        }
        rootView.setBackgroundResource(background);
        heartView.setUserVote(user);
        heartView.setCommunityItemListener(listener);

        // Runs last and also records itemHeight for the click callback.
        updateLayoutParams();
    }

    public HomeCommunityEntryView(@NonNull Context context, CommunityUserListener listener) {
        this(context);
        this.listener = listener;
    }
}
