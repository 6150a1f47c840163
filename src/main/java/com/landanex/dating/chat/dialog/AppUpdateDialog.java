/*
 * Prompts the user to update the app, in an optional or a required form chosen from the arguments
 * that newInstance builds. The update button opens the store listing. In the optional form, a
 * later button records in SharedPrefs how often the prompt was put off for this version and when
 * to show it next, backing off from one day to seven days to never. Neither form closes on outside
 * taps, and the back key, handled by BaseKeyDialog, closes only the optional one.
 */
package com.landanex.dating.chat.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.utils.DateUtils;
import com.landanex.dating.chat.utils.SharedPrefs;

public class AppUpdateDialog extends BaseKeyDialog {
    private static final String IS_FORCED_TAG = "IS_FORCED_TAG";
    private static final String VERSION_TAG = "VERSION_TAG";
    private static final String SERVER_STRING_TAG = "SERVER_STRING_TAG";
    private static final String SHOW_UPDATE_COUNT = "SHOW_UPDATE_COUNT";
    private static final String SHOW_UPDATE_NEXT = "SHOW_UPDATE_NEXT";
    private static final String SHOW_UPDATE_VERSION = "SHOW_UPDATE_VERSION";

    private enum UpdateType {optional, required}

    private UpdateType updateType;
    private int versionCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Without the Bundle from newInstance there is no update type or version to read, so the
        // dialog fails here before inflating anything.
        if (getArguments() == null) {
            throw new IllegalArgumentException("AppUpdateDialog args are null");
        }
        updateType = getArguments().getBoolean(IS_FORCED_TAG) ? UpdateType.required : UpdateType.optional;

        versionCode = getArguments().getInt(VERSION_TAG);

        View view;
        if (updateType == UpdateType.optional) {
            view = inflater.inflate(R.layout.dialog_update_optional, container, false);
        } else {
            view = inflater.inflate(R.layout.dialog_update_required, container, false);
        }
        setCancelable(false);
        // Outside taps never close either form. Back is blocked only for the required form, so
        // BaseKeyDialog.onKey still dismisses the optional one.
        setBackKeyBlocked(updateType == UpdateType.required);

        if (getArguments().containsKey(SERVER_STRING_TAG)) {
            TextView editText = view.findViewById(R.id.body_text);
            editText.setText(getArguments().getString(SERVER_STRING_TAG));
        }

        Button btn = view.findViewById(R.id.update_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = getContext().getPackageName();
                try {
                    // The market URI is tried first. If no installed app handles it, startActivity
                    // throws ActivityNotFoundException and the web listing for the same package id
                    // opens instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                if (updateType == UpdateType.optional) {
                    dismiss();
                }
            }
        });

        Button laterBtn = view.findViewById(R.id.later_btn);
        // Only a layout that contains later_btn gets the postpone behaviour; otherwise
        // findViewById returns null and nothing is wired.
        if (laterBtn != null) {
            laterBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int newCount = 0;
                    int showCount = 0;
                    int versionUpdate = 0;
                    try {
                        showCount = SharedPrefs.getInt2(getContext(), SHOW_UPDATE_COUNT, 0);
                        versionUpdate = SharedPrefs.getInt2(getContext(), SHOW_UPDATE_VERSION, 0);
                    } catch (ClassCastException cce) {
                        showCount = 0;
                    }

                    // The count carries over only for the same version code, so a newer version
                    // starts again from one. Example: the stored count is 2 for version 120 and
                    // this is 121, so newCount stays 0, becomes 1, and the next prompt is one day
                    // away.
                    if (versionCode == versionUpdate) {
                        newCount = showCount;
                    }

                    long targetTime;
                    newCount++;

                    // Trace for one version: the first postponement gives count 1 and now plus
                    // 86,400,000 ms. The second gives 2 and now plus 604,800,000 ms. The third and
                    // any later ones give Long.MAX_VALUE.
                    if (newCount == 1) {
                        targetTime = DateUtils.currentServerTimeMillis() + 86400000L; // 1 day after 1st time
                    } else if (newCount == 2) {
                        targetTime = DateUtils.currentServerTimeMillis() + 604800000L; // after 7 days on 2nd
                    } else {
                        // After 3rd time we never prompt him again...
                        targetTime = Long.MAX_VALUE;
                    }


                    // Count, next time and version are written together, so the stored count
                    // always belongs to the stored version.
                    SharedPrefs.put(getContext(), SHOW_UPDATE_COUNT, newCount);
                    SharedPrefs.put(getContext(), SHOW_UPDATE_NEXT, targetTime);
                    SharedPrefs.put(getContext(), SHOW_UPDATE_VERSION, versionCode);

                    dismiss();
                }

            });
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        int width = getDialogWidth();
        int height = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_app_update);
        getDialog().getWindow().setLayout(width, height);
    }

    /**
     * isForced picks the required form, and versionCode is what postponements are counted against.
     * serverString replaces the body text and is left out of the Bundle when null or empty.
     */
    public static AppUpdateDialog newInstance(boolean isForced, int versionCode, String serverString) {
        AppUpdateDialog frag = new AppUpdateDialog();
        Bundle args = new Bundle();
        args.putBoolean(IS_FORCED_TAG, isForced);
        args.putInt(VERSION_TAG, versionCode);
        if (!TextUtils.isEmpty(serverString)) {
            args.putString(SERVER_STRING_TAG, serverString);
        }
        frag.setArguments(args);
        return frag;
    }
}
