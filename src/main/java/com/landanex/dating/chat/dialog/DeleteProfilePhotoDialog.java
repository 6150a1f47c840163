/*
 * Two-button confirmation dialog for deleting a profile photo that reports clicks to its parent
 * fragment. onCreate takes the parent fragment as the listener. onCreateView wires each button to
 * dismiss and then call back, and onStart sizes the window. The dialog is meant to be shown as a
 * child of a fragment implementing DeleteProfilePhotoListener.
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

public class DeleteProfilePhotoDialog extends BaseKeyDialog {

	LoraRegularTextView dialogTitle;

	LatoRegularTextView dialogContent;

	LatoRegularTextView leftBtn;

	LatoRegularTextView rightBtn;

	private DeleteProfilePhotoListener callback;

	public static DeleteProfilePhotoDialog newInstance() {
		return new DeleteProfilePhotoDialog();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A parent fragment that does not implement the interface fails here with an explanatory
		// message rather than later on a click.
		try {
			callback = (DeleteProfilePhotoListener) getParentFragment();
		} catch (ClassCastException e) {
			throw new ClassCastException("Calling fragment must implement Callback interface");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.dialog_delete_profile_photo, container, false);
		ButterKnife.bind(this, view);

		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// dismissAllowingStateLoss can close the dialog even after the host's state has
				// been saved. The callback runs after dismissal is requested.
				dismissAllowingStateLoss();
				callback.onLeftClick();
			}
		});
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissAllowingStateLoss();
				callback.onRightClick();
			}
		});

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();

		int width = getDialogWidth();
		// getDimension returns a float, and the cast truncates it to whole pixels.
		int height = (int) getResources().getDimension(R.dimen.profile_delete_photo_dialog_height);
		getDialog().getWindow().setLayout(width, height);
	}

	public interface DeleteProfilePhotoListener {
		void onLeftClick();

		void onRightClick();
	}
}
