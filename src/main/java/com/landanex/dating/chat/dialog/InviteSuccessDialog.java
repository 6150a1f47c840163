/*
 * Informational dialog that inflates its layout in onCreateView and sizes its window in onStart.
 * The width is the shared dialog width and the height comes from a dimension resource. It closes
 * through closeDialog, which its view binding attaches to two buttons.
 */
package com.landanex.dating.chat.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;

public class InviteSuccessDialog extends BaseKeyDialog {

	public static InviteSuccessDialog newInstance() {
		InviteSuccessDialog dialog = new InviteSuccessDialog();
		return dialog;
	}

	public void closeDialog() {
		// Dismisses the Dialog object directly rather than calling the fragment's own dismiss.
		getDialog().dismiss();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.dialog_invite_success, container, false);
		ButterKnife.bind(this, view);

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onStart() {
		super.onStart();

		int width = getDialogWidth();
		// getDimensionPixelSize converts the dimension to a whole number of pixels.
		int height = getResources().getDimensionPixelSize(R.dimen.dialog_invite_success_height);
		getDialog().getWindow().setLayout(width, height);
	}
}
