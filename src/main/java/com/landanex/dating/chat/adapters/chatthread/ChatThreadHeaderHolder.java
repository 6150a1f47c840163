package com.landanex.dating.chat.adapters.chatthread;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.app.gallery.CloudinaryImageUrl;
import com.landanex.dating.chat.app.imageloader.ImageLoader;
import com.landanex.dating.chat.fragments.chat.ChatThreadsActionListener;
import com.landanex.dating.chat.models.IWAvatarEntity;
import com.landanex.dating.chat.models.UsersEntity;
import com.landanex.dating.chat.models.chat.MatchOfTheDayData;
import com.landanex.dating.chat.utils.AppUtils;

/**
 * Match-of-the-day header. It shows a spinner while loading and a placeholder once unlocked.
 * Otherwise it shows the user card with a countdown.
 */
public class ChatThreadHeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final View rootView;
    private final View loadingView;
    private final TextView placeholderView;
    private final TextView usernameView;
    private final TextView timestampView;
    private final ImageView avatarView;
    private final TextView unreadView;

    private final TextView boostView;
    private View chatsView;
    private final ChatThreadsActionListener listener;

    private UsersEntity user;
    private CountDownTimer timer;
    private boolean timerResetPending = false;

    public ChatThreadHeaderHolder(View itemView, boolean chatsVisible, ChatThreadsActionListener listener) {
        super(itemView);
        rootView = itemView.findViewById(R.id.ll_item_chat_thread_header_root);
        loadingView = itemView.findViewById(R.id.ll_item_chat_thread_header_loading);
        placeholderView = (TextView) itemView.findViewById(R.id.tv_item_chat_thread_header_placeholder);
        usernameView = (TextView) itemView.findViewById(R.id.tv_item_chat_thread_header_username);
        timestampView = (TextView) itemView.findViewById(R.id.tv_item_chat_thread_header_timestamp);
        avatarView = (ImageView) itemView.findViewById(R.id.iv_item_chat_thread_header_avatar);
        unreadView = (TextView) itemView.findViewById(R.id.tv_item_chat_thread_header_unread_count);

        chatsView = itemView.findViewById(R.id.ll_item_chat_thread_header_chats);
        // Starts from the adapter's hasData at creation time. Later changes arrive through
        // setChatsVisible.
        chatsView.setVisibility(chatsVisible ? View.VISIBLE : View.GONE);

        LinearLayout boostContainer = (LinearLayout) itemView.findViewById(R.id.ll_item_chat_thread_header_get_boost);
        boostView = (TextView) itemView.findViewById(R.id.tv_item_chat_thread_header_get_boost);

        LinearLayout boostCongratsView = (LinearLayout) itemView.findViewById(R.id.ll_item_chat_thread_header_boost_congrats);
        TextView boostCongratsTimeView = (TextView) itemView.findViewById(R.id.tv_item_chat_thread_header_timestamp_boost);

        this.listener = listener;
    }

    public void setChatsVisible(boolean value) {
        chatsView.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {

        if (listener == null) {
            return;
        }

        // Only the root row and the boost button register this listener.
        switch (view.getId()) {

            case R.id.ll_item_chat_thread_header_root: {
                listener.onUserSelected(user);
                break;
            }

            case R.id.tv_item_chat_thread_header_get_boost: {
                listener.onBoostRequested();
                break;
            }
        }
    }

    /**
     * Set when new match data arrives. It is consumed by the next bind that already has a running
     * timer.
     */
    public void setTimerResetPending(boolean resetPending) {
        timerResetPending = resetPending;
    }

    public void bind(MatchOfTheDayData matchOfTheDay) {

        if (matchOfTheDay == null) {
            return;
        }

        boostView.setOnClickListener(this);

        if (matchOfTheDay.isLoading()) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);

            if (matchOfTheDay.isUnlocked()) {
                placeholderView.setVisibility(View.VISIBLE);
                rootView.setVisibility(View.GONE);
            } else {
                placeholderView.setVisibility(View.GONE);
                rootView.setVisibility(View.VISIBLE);

                UsersEntity user = matchOfTheDay.getUser();
                long ttl = matchOfTheDay.getTtl(); // expiration time in seconds

                // One timer per holder. Rebinding while scrolling keeps it running, and it
                // restarts with the new ttl only when a reset is pending.
                if (timer == null) {
                    startCountdown(ttl);
                } else if (timerResetPending) {
                    timer.cancel();
                    startCountdown(ttl);
                    timerResetPending = false;
                }

                // Assigned before the null check so clicks never report an earlier match's user.
                this.user = user;
                if (user == null) {
                    return;
                }
                usernameView.setText(user.getNickname());
                // A match of the day is a single item, so the badge only ever reads 1 and hides
                // once read.
                unreadView.setText("1");
                unreadView.setVisibility(matchOfTheDay.isRead() ? View.GONE : View.VISIBLE);

                IWAvatarEntity avatar = user.getAvatar();
                // With no public id the avatar keeps whatever the view already showed.
                if (avatar != null && !TextUtils.isEmpty(avatar.getImage().getPublic_id())) {

                    ImageLoader.loadUrlWithPlaceholder(CloudinaryImageUrl.getInstance().getUrl(
                            avatar.getImage().getPublic_id(),
                            CloudinaryImageUrl.ImageRatio.RATIO_1_1), avatarView, R.drawable.avatar_no_pic_chat);
                }
                rootView.setOnClickListener(this);
            }
        }
    }

    private void startCountdown(long ttl) {
        // ttl is in seconds and ticks are one second. CountDownTimer ticks immediately on start,
        // so ttl 3725 first shows 01:02:05.
        timer = new CountDownTimer(ttl * 1000, 1000) { // 1000 is tick length

            public void onTick(long millisUntilFinished) {
                // Hours wrap at 24. 90,061,000 ms (25 h 1 m 1 s) shows 01:01:01.
                long hours = (millisUntilFinished / (1000 * 60 * 60)) % 24;
                long minutes = (millisUntilFinished / (1000 * 60)) % 60;
                long seconds = (millisUntilFinished / 1000) % 60;
                String time = AppUtils.formatUs("%02d", hours) + ":" + AppUtils.formatUs("%02d", minutes) + ":" + AppUtils.formatUs("%02d", seconds);
                timestampView.setText(time);
            }

            public void onFinish() {
                // The last tick can land above zero, so the end is shown explicitly.
                timestampView.setText("00:00:00");
            }
        };
        timer.start();
    }
}
