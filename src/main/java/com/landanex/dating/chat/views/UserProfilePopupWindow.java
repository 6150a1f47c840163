/*
 * A dropdown popup for a user profile with block, report-user and report-event entries. All three
 * entries send clicks to onClick here. Blocking sends a SetChatUserFlagJob through the hosting
 * activity, reporting posts a LongEvent to the event bus, and every click hides the keyboard and
 * closes the popup.
 */
package com.landanex.dating.chat.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.BaseActivity;
import com.landanex.dating.chat.app.events.LongEvent;
import com.landanex.dating.chat.requests.messaging.SetChatUserFlagJob;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.utils.KeyboardUtils;

import de.greenrobot.event.EventBus;

public class UserProfilePopupWindow implements View.OnClickListener {
    private Context context;
    private PopupWindow popupWindow;
    private LatoRegularTextView reportUserView;
    private LatoRegularTextView reportEventView;
    private LatoRegularTextView blockUserView;
    private long userId;

    public enum PopupMode {
        REPORT_USER
    }

    public UserProfilePopupWindow(long userId, Context context) {
        this(userId, PopupMode.REPORT_USER, context);
    }

    public UserProfilePopupWindow(long userId, PopupMode mode, Context context) {
        this.context = context;
        this.userId = userId;
        // The three entries all use this object as their click listener.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_window_user_profile, null);
        blockUserView = (LatoRegularTextView) view.findViewById(R.id.user_profile_pop_window_block_user);
        reportUserView = (LatoRegularTextView) view.findViewById(R.id.user_profile_pop_window_report_user);
        reportEventView = (LatoRegularTextView) view.findViewById(R.id.user_profile_pop_window_report_event);
        blockUserView.setOnClickListener(this);
        reportUserView.setOnClickListener(this);
        reportEventView.setOnClickListener(this);
        // REPORT_USER shows report-user and hides report-event. Any other mode keeps the
        // visibility from the layout.
        switch (mode) {
            case REPORT_USER:
                reportUserView.setVisibility(View.VISIBLE);
                reportEventView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        int width = (int) context.getResources().getDimension(R.dimen.user_profile_pop_window_width);
        int height = (int) context.getResources().getDimension(R.dimen.user_profile_pop_window_height);
        // The final true makes the popup focusable, so it takes touch and key focus while shown.
        popupWindow = new PopupWindow(view, width, height, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.user_profile_pop_window_bg));
    }

    public void showAt(View view) {
        popupWindow.showAsDropDown(view);
    }

    @Override
    public void onClick(View v) {
        // Runs for every click, including one on the report-event entry, which otherwise only
        // closes the popup.
        KeyboardUtils.hideKeyboardForToken(v.getWindowToken());
        switch (v.getId()) {
            // The context must be a BaseActivity here, or the cast throws. Progress is made
            // non-cancelable before the job is sent.
            case R.id.user_profile_pop_window_block_user:
                ((BaseActivity) context).setProgressCancelable(false);
                SetChatUserFlagJob requestFlag = new SetChatUserFlagJob(userId, context);
                ((BaseActivity) context).sendCommand(requestFlag);
                break;
            case R.id.user_profile_pop_window_report_user:
                // Reporting only hands a LongEvent carrying the user id to the event bus.
                EventBus.getDefault().post(new LongEvent(userId));
                break;
        }
        // Closes the popup whichever entry was clicked.
        popupWindow.dismiss();
    }
}
