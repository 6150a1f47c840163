/*
 * Base fragment for chat screens that stores the host BaseActivity in onAttach and routes most
 * work to it: progress, messages, permission requests, event tracking and jobs. The host-bound
 * helpers check isActivityAlive first, so calls made before attach or while the host is finishing
 * are skipped or return a fallback (3, null, 0 or false). Argument getters read the fragment's
 * arguments bundle with fixed defaults. Navigation helpers push fragments onto the same stack or
 * pop it, and fragment results and back presses fan out to hooks that subclasses can override.
 * Many public methods are alternate names that forward to one of these helpers.
 */
package com.landanex.dating.chat.fragments;

import android.content.Context;
import android.os.Bundle;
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

public class BaseFragment2 extends k.b.a.j_2 {

    /**
     * Set in onAttach by a cast, so the host must be a BaseActivity or attaching throws
     * ClassCastException; it is null before attach.
     */
    private BaseActivity activity;

    public void goBack() {
        b.onBackPressed();
    }

    public int getChatMode() {
        // 3 is returned when there is no live host, and a caller cannot tell that apart from a
        // host that itself reports 3.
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
     * Returns the host's getMyUserId value, or 0 when there is no live host.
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
     * The guard for the host-bound helpers: it is true only after onAttach has stored a host and
     * while that host is not finishing.
     */
    public boolean isActivityAlive() {
        return (getChatActivity() != null && !getChatActivity().isFinishing());
    }

    public boolean isChatReady() {
        return isActivityAlive() ? getChatActivity().isPremium() : false;
    }

    /**
     * Only shows the host's progress indicator; nothing is reloaded here.
     */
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
     * All argument readers dereference getArguments() directly, so the fragment must have
     * arguments set or they throw a NullPointerException.
     */
    protected boolean hasArgument(String argument) {
        return getArguments().containsKey(argument);
    }

    /**
     * Null or empty text is ignored. Other text goes to the host's showErrorMessage, exactly as in
     * sendTextMessage.
     */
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

    /**
     * When the key is missing, these readers return false, 0, 0, null for the serializable reader,
     * and an empty string for getStringArgument.
     */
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

    /**
     * Uses the same guards as sendMessage, but shows the text through showSuccessMessage.
     */
    public void sendAction(String message) {
        if (isActivityAlive() && !TextUtils.isEmpty(message)) {
            this.getChatActivity().showSuccessMessage(message);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume; with no network the host shows its error screen. This reads the
        // activity field directly, so it relies on onAttach having run.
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

    /**
     * Only sets whether the host's progress can be cancelled; it neither shows nor hides it.
     */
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

    /**
     * Only opens the soft keyboard for the field after a 500 ms delay; no length limit is applied
     * here.
     */
    public void limitTextLength(EditText inputText) {

        KeyboardUtils.showKeyboardDelayed(inputText, 500);
    }

    // Other names the subclasses use for the helpers above; each hands on to one implementation.

    public void addJob(ContextJob job) {
        forwardEvent(job);
    }

    public void enqueueJob(ContextJob job) {
        forwardEvent(job);
    }

    public void executeJob(ContextJob job) {
        forwardEvent(job);
    }

    public void execute(ContextJob job) {
        forwardEvent(job);
    }

    public void executeTask(ContextJob job) {
        forwardEvent(job);
    }

    public void runJob(ContextJob job) {
        forwardEvent(job);
    }

    public void runRequest(ContextJob job) {
        forwardEvent(job);
    }

    public void sendJob(ContextJob job) {
        forwardEvent(job);
    }

    public void sendRequest(ContextJob job) {
        forwardEvent(job);
    }

    public void startJob(ContextJob job) {
        forwardEvent(job);
    }

    public BaseActivity getBaseContext() {
        return getChatActivity();
    }

    public BaseActivity getBaseActivity() {
        return getChatActivity();
    }

    public BaseActivity getHostActivity() {
        return getChatActivity();
    }

    public int getLoginType() {
        return getChatMode();
    }

    public boolean getChatReady() {
        return isChatReady();
    }

    public boolean isPremiumMember() {
        return isChatReady();
    }

    public DialogManager getDialogManager() {
        return getDialogHelper();
    }

    public void showProgress() {
        refreshChat();
    }

    public void showLoading() {
        refreshChat();
    }

    /**
     * Unlike showLoading(), this only sets cancelability and does not show the progress.
     */
    public void showLoading(boolean cancelable) {
        setEnabledState(cancelable);
    }

    public void hideProgress() {
        dismissProgress();
    }

    public void hideLoading() {
        dismissProgress();
    }

    public void dismissLoading() {
        dismissProgress();
    }

    public void clearRefreshState() {
        dismissProgress();
    }

    /**
     * true leads to refreshChat, which shows progress; false leads to dismissProgress.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    public void showError(String message) {
        sendMessage(message);
    }

    public void showErrorMessage(String message) {
        sendMessage(message);
    }

    public void showMessage(String message) {
        sendTextMessage(message);
    }

    public void showSuccessMessage(String message) {
        sendAction(message);
    }

    public void showNotification(String message) {
        sendAction(message);
    }

    public void trackEvent(EventTrackCode code) {
        sendCommand(code);
    }

    public void trackEvent(EventTrackCode code, Map<String, String> params) {
        sendCommand(code, params);
    }

    public void trackScreen(EventTrackCode code) {
        sendCommand(code);
    }

    /**
     * Shows the fragment on top of this one in the same stack.
     */
    public void openFragment(k.b.a.c_2 fragment) {
        a(fragment);
    }

    public void showFragment(k.b.a.c_2 fragment) {
        openFragment(fragment);
    }

    public void startFragment(k.b.a.c_2 fragment) {
        openFragment(fragment);
    }

    public void pushFragment(k.b.a.c_2 fragment) {
        openFragment(fragment);
    }

    public void openScreen(k.b.a.c_2 fragment) {
        openFragment(fragment);
    }

    /**
     * Starts the fragment with a launch mode (1: not started again when already on top).
     */
    public void navigateTo(k.b.a.c_2 fragment, int launchMode) {
        a(fragment, launchMode);
    }

    /**
     * Shows the fragment on top of this one; its result comes back through onFragmentResult.
     */
    public void startFragmentForResult(k.b.a.c_2 fragment, int requestCode) {
        startForResult(fragment, requestCode);
    }

    public void pushFragmentForResult(k.b.a.c_2 fragment, int requestCode) {
        startFragmentForResult(fragment, requestCode);
    }

    public void showFragmentForResult(k.b.a.c_2 fragment, int requestCode) {
        startFragmentForResult(fragment, requestCode);
    }

    public void openChildFragment(k.b.a.c_2 fragment, int requestCode) {
        startFragmentForResult(fragment, requestCode);
    }

    /**
     * Removes this fragment from its stack.
     */
    public void closeScreen() {
        J();
    }

    public void closeEditor() {
        closeScreen();
    }

    /**
     * Pops the stack this fragment is in down to its first fragment.
     */
    public void popToRoot() {
        androidx.fragment.app.FragmentManager manager = getFragmentManager();
        // Pops everything from index 1 upward, inclusive. For example, stack entries 0..3 leave
        // only entry 0, and with one or no entries nothing happens.
        if (manager != null && manager.getBackStackEntryCount() > 1) {
            manager.popBackStack(manager.getBackStackEntryAt(1).getId(),
                    androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * The result handed to the fragment that started this one, when this one is closed.
     */
    public void setResult(int resultCode, Bundle data) {
        setFragmentResult(resultCode, data);
    }

    /**
     * This and the following aliases only set the result and leave the fragment open; closing it
     * is a separate call to closeScreen.
     */
    public void finishWithResult(int resultCode, Bundle data) {
        setResult(resultCode, data);
    }

    public void setResultAndClose(int resultCode, Bundle data) {
        setResult(resultCode, data);
    }

    public void setResultWithBundle(int resultCode, Bundle data) {
        setResult(resultCode, data);
    }

    public void sendResult(int resultCode, Bundle data) {
        setResult(resultCode, data);
    }

    public void deliverResult(int resultCode, Bundle data) {
        setResult(resultCode, data);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // super runs first, then the four hooks in this fixed order with the same arguments, so a
        // subclass that overrides several hooks receives the same result several times.
        super.onFragmentResult(requestCode, resultCode, data);
        onRequestResult(requestCode, resultCode, data);
        onChildResult(requestCode, resultCode, data);
        onActivityResult2(requestCode, resultCode, data);
        onConfirmImageResult(requestCode, resultCode, data);
    }

    /**
     * Result hooks under the names subclasses override; all receive every fragment result.
     */
    public void onRequestResult(int requestCode, int resultCode, Bundle data) {
    }

    public void onChildResult(int requestCode, int resultCode, Bundle data) {
    }

    public void onActivityResult2(int requestCode, int resultCode, Bundle data) {
    }

    public void onConfirmImageResult(int requestCode, int resultCode, Bundle data) {
    }

    /**
     * Back press hook: return true when this fragment handled it.
     */
    public boolean onBackPressed() {
        return interceptBackPress();
    }

    /**
     * By default the press is not handled; override this or onBackPressed to consume it.
     */
    public boolean interceptBackPress() {
        return false;
    }

    /**
     * Returns whether the press was consumed, taken from onBackPressed; BackHandlingFragment
     * overrides this, so its subclasses skip these hooks.
     */
    @Override
    public boolean c() {
        return onBackPressed();
    }
}
