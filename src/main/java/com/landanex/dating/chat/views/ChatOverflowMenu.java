package com.landanex.dating.chat.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoRegularTextView;

public class ChatOverflowMenu {
    private PopupWindow popupWindow;
    private LatoRegularTextView deleteButton;

    public ChatOverflowMenu(Context context, View.OnClickListener listener, String text) {
        View v = LayoutInflater.from(context).inflate(R.layout.chat_overflow, null);

        deleteButton = v.findViewById(R.id.delete_button);
        deleteButton.setOnClickListener(listener);
        deleteButton.setText(text);

        popupWindow = new PopupWindow(v, WindowManager.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent_solid_left_corner_right_rect));
    }

    public void show(View v) {
        popupWindow.showAsDropDown(v);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

}
