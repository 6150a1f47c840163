/*
 * Base for title-and-text dialogs without buttons. onCreateView inflates the shared layout and
 * binds the two text views. onStart sizes the window with the shared width and the height each
 * subclass supplies through getDialogHeight.
 */
package com.landanex.dating.chat.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.font.LoraRegularTextView;

public abstract class NoButtonDialog extends BaseKeyDialog {

	LoraRegularTextView dialogTitleTv;

	LatoRegularTextView dialogContentTv;

	/**
	 * The text view fields are set only by the binding in onCreateView, so calling this before the
	 * view exists fails on a null view.
	 */
	public void setContent(String content) {
		dialogContentTv.setText(content);
	}

	/**
	 * when set title,call  activity.runOnUiThread() first
	 */
	public void setTitle(String title) {
		dialogTitleTv.setText(title);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.fragment_no_button_dialog, container, false);
		ButterKnife.bind(this, view);

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

	}

	/**
	 * Returned value is used in onStart as the window height in pixels, passed straight to
	 * Window.setLayout.
	 */
	public abstract int getDialogHeight();

	@Override
	public void onStart() {
		super.onStart();

		int width = getDialogWidth();
		int height = getDialogHeight();
		getDialog().getWindow().setLayout(width, height);
	}
}
