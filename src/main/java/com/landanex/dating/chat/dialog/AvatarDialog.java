/*
 * Dialog fragment that shows an avatar image with one of two title-and-body text pairs. The pair
 * is chosen by an avatar type passed in the arguments bundle together with the image url.
 * onCreateView reads the arguments and fills the views bound by ButterKnife, and onStart then
 * sizes the window from the same type. The confirm button notifies the listener and closes the
 * dialog, while the cancel button only closes it.
 */
package com.landanex.dating.chat.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.app.imageloader.ImageLoader;
import com.landanex.dating.chat.models.AvatarDialogType;
import com.landanex.dating.chat.utils.DimensionUtils;

public class AvatarDialog extends BaseKeyDialog {

    ImageView ivAvatar;
    TextView tvTitle;
    TextView tvBody;
    TextView tvGetItNow;
	TextView tvCancel;

    /**
     * Defaults to 0 when no arguments are present, which selects the re-enter texts and the
     * shorter height.
     */
    @AvatarDialogType
    private int avatarType = 0;

    private AvatarDialogListener listener;

    /**
     * The type and url go into the arguments bundle. The listener is set only on this instance, so
     * a dialog rebuilt by the system from its arguments has no listener.
     */
    public static AvatarDialog newInstance(@AvatarDialogType int avatarDialogType, String url, AvatarDialogListener listener) {
        Bundle bundle = new Bundle();
        bundle.putInt("avatar_dialog_type", avatarDialogType);
        bundle.putString("avatar_url", url);
        AvatarDialog dialog = new AvatarDialog();
        dialog.setArguments(bundle);
        dialog.setListener(listener);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_avatar, container, false);
        ButterKnife.bind(this, view);
        Bundle args = getArguments();
        if (args != null) {
            avatarType = args.getInt("avatar_dialog_type");
            String url = args.getString("avatar_url");
            // A null or empty url skips loading, leaving the image view as the layout defines it.
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.loadUrl(url, ivAvatar);
            }
        }

        // Only type 0 gets the re-enter texts; every other value gets the sent texts.
        if (avatarType == 0) {
            tvTitle.setText(getString(R.string.ls_priority_reenter_title));
            tvBody.setText(getString(R.string.ls_priority_reenter_body));
        } else {
            tvTitle.setText(getString(R.string.ls_priority_sent_title));
            tvBody.setText(getString(R.string.ls_priority_sent_body));
        }

        // The listener is called before dismiss. With a null listener, the button only closes the
        // dialog.
        tvGetItNow.setOnClickListener(view1 -> {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        });
	    tvCancel.setOnClickListener(view1 -> dismiss());

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a context the dp sizes cannot be converted, so sizing is skipped.
        if (getContext() == null) {
            return;
        }
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        //dialog size
        int width = DimensionUtils.dpToPx(getContext(), 296);
        // The width is 296dp for both types. The height is 335dp for type 0 and 420dp for any
        // other type, using the avatarType read in onCreateView.
        int height = avatarType == 0 ? DimensionUtils.dpToPx(getContext(), 335) : DimensionUtils.dpToPx(getContext(), 420);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(width, height);
        }
    }

    /**
     * 私有
     */
    private void setListener(AvatarDialogListener listener) {
        this.listener = listener;
    }

    /**
     * 暴露接口
     */
    public interface AvatarDialogListener {
        void onConfirm();
    }
}
