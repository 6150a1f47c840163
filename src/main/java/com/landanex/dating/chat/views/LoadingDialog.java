/*
 * A loading dialog built only through create(), which applies the no-frame dialog style. Its
 * progress layout is set when the dialog is first created.
 */
package com.landanex.dating.chat.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.landanex.dating.chat.R;

public class LoadingDialog extends Dialog {
    private LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static LoadingDialog create(Context mContext) {
        return new LoadingDialog(mContext, R.style.no_frame_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate rather than the constructor, so the layout is applied when the dialog is
        // first shown.
        setContentView(R.layout.layout_loading_progress_dialog);
    }
}
