package com.landanex.dating.chat.fragments;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.landanex.dating.chat.activities.BaseActivity;
import com.landanex.dating.chat.dialog.AccessDialog;
import com.landanex.dating.chat.dialog.DialogManager;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.app.requests.ContextJob;
import com.landanex.dating.chat.tracking.EventTrackCode;
import com.landanex.dating.chat.utils.KeyboardUtils;
import com.landanex.dating.chat.utils.NetUtils;

import java.io.Serializable;
import java.util.Map;

import k.b.a.n.a_2;
import k.b.a.n.c_2;

/**
 * Base for chat fragments; most helpers forward to the attached BaseActivity and do nothing while
 * isActivityAlive() is false.
 */
public class BaseFragment2 extends k.b.a.j_2 {

    private BaseActivity activity;

    public void goBack() {
        b.onBackPressed();
    }

    /**
     * Falls back to 3 when no live activity is attached.
     */
    public int getChatMode() {
        return isActivityAlive() ? activity.getLoginType() : 3;
    }

    public BaseActivity getChatActivity() {
        return activity;
    }

    public DialogManager getDialogHelper() {
        return DialogManager.getInstance();
    }

    public IWMyProfile getMyProfile() {
        return isActivityAlive() ? getChatActivity().getMyProfile() : null;
    }

    /**
     * Returns the activity's own user id, not a conversation id; 0 without a live activity.
     */
    public long getConversationId() {
        return isActivityAlive() ? getChatActivity().getMyUserId() : 0;
    }

    public void dismissProgress() {
        if (isActivityAlive()) {
            getChatActivity().dismissProgress();
        }
    }

    /**
     * False before onAttach and while the activity is finishing, so the forwarding helpers become
     * no-ops during teardown.
     */
    public boolean isActivityAlive() {
        return (getChatActivity() != null && !getChatActivity().isFinishing());
    }

    /**
     * Reads the activity's premium flag; false without a live activity.
     */
    public boolean isChatReady() {
        return isActivityAlive() ? getChatActivity().isPremium() : false;
    }

    public void refreshChat() {
        if (isActivityAlive()) {
            getChatActivity().showProgress();
        }
    }

    public void forwardEvent(ContextJob event) {
        if (isActivityAlive()) {
            getChatActivity().forwardEvent(event);
        }
    }

    /**
     * The argument getters require setArguments to have been called; absent keys fall back to
     * false, 0, "" or null.
     */
    protected boolean hasArgument(String argument) {
        return getArguments().containsKey(argument);
    }

    public void sendMessage(String message) {
        if (isActivityAlive() && !TextUtils.isEmpty(message)) {
            this.getChatActivity().showErrorMessage(message);
        }
    }

    public void sendTextMessage(String message) {
        if (isActivityAlive() && !TextUtils.isEmpty(message)) {
            this.getChatActivity().showErrorMessage(message);
        }
    }

    protected boolean getBooleanArgument(String name) {
        return getArguments().getBoolean(name, false);
    }

    protected int getIntArgument(String name) {
        return getArguments().getInt(name, 0);
    }

    protected long getLongArgument(String name) {
        return getArguments().getLong(name, 0);
    }

    protected Serializable getSerializableArgument(String key) {
        return getArguments().getSerializable(key);
    }

    protected String getStringArgument(String key) {
        return getArguments().getString(key, "");
    }

    public void sendAction(String message) {
        if (isActivityAlive() && !TextUtils.isEmpty(message)) {
            this.getChatActivity().showSuccessMessage(message);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a BaseActivity.
        activity = (BaseActivity) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back without a network shows the error screen again.
        boolean state = NetUtils.isNetworkAvailable();

        if (!state) {
            activity.showErrorScreen();
        }
    }

    public void requestPermission(AccessDialog.PermissionType permissionType) {
        if (isActivityAlive()) {
            getChatActivity().requestPermission(permissionType);
        }
    }

    public void setEnabledState(boolean state) {
        if(isActivityAlive()) {
            getChatActivity().setProgressCancelable(state);
        }
    }

    @Override
    public c_2 d() {
        return new a_2();
    }

    protected boolean getBooleanArgumentOr(String key, boolean defaultValue) {
        return getArguments().getBoolean(key, defaultValue);
    }

    protected int getIntArgumentOr(String key, int defaultValue) {
        return getArguments().getInt(key, defaultValue);
    }

    public void sendCommand(EventTrackCode code, Map<String, String> commandVars) {
        if (isActivityAlive()) {
            getChatActivity().sendCommand(code, commandVars);
        }
    }

    public void sendCommand(EventTrackCode code) {
        if (isActivityAlive()) {
            getChatActivity().sendCommand(code);
        }
    }

    public void limitTextLength(EditText inputText) {

        KeyboardUtils.showKeyboardDelayed(inputText, 500);
    }
}
