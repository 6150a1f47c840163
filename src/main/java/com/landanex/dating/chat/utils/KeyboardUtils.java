/*
 * Shows and hides the soft keyboard through InputMethodManager, which is fetched from a view's
 * context, an activity or the application instance. It can also switch an EditText to email input.
 */
package com.landanex.dating.chat.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.landanex.dating.chat.IWApplication;

public class KeyboardUtils {

    public static void showKeyboardDelayed(final EditText editText, int delayMs) {
        if (editText == null) {
            return;
        }

        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, normally the UI thread. Even with a delay of 0, the code runs on a later
        // pass of the message loop.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // requestFocus has no effect on a view that is not focusable, so focusability is
                // turned on first.
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();

                InputMethodManager imm = (InputMethodManager) editText.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        }, delayMs);
    }

    public static void showKeyboard(EditText editText) {
        showKeyboardDelayed(editText, 0);
    }

    public static void hideKeyboardForView(EditText view) {
        // Any exception is caught and printed, including a NullPointerException for a null view.
        try {
            InputMethodManager mgr = (InputMethodManager) view.getContext().getSystemService(
                    Activity.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideKeyboardForActivity(Activity activity) {
        // Does nothing for a finishing activity, or when no view has focus, because the window
        // token comes from the focused view.
        if (activity != null && !activity.isFinishing()) {
            InputMethodManager inputManager = (InputMethodManager) activity
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (activity.getCurrentFocus() != null) {
                inputManager.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(), 0);
            }
        }
    }

    public static void hideKeyboardForToken(IBinder token) {
        if (token != null) {
            InputMethodManager inputManager = (InputMethodManager)
                    IWApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);

            // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
            inputManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void setEmailInputType(EditText etEmail) {
        // This replaces the view's whole input type instead of adding to it, so any earlier flags
        // are dropped.
        int emailInputType = InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
        etEmail.setInputType(emailInputType);
    }

}
