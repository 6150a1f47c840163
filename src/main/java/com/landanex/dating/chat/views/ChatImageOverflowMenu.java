package com.landanex.dating.chat.views;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landanex.dating.chat.R;

public class ChatImageOverflowMenu {
    private final PopupWindow popupWindow;

    public ChatImageOverflowMenu(Context context, View.OnClickListener listener) {
        View v = LayoutInflater.from(context).inflate(R.layout.chat_review_image_overflow, null);

        TextView removeMenu = v.findViewById(R.id.chat_image_delete);
        TextView saveToGalleryMenu = v.findViewById(R.id.chat_image_save);

        removeMenu.setOnClickListener(listener);
        saveToGalleryMenu.setOnClickListener(listener);

        popupWindow = new PopupWindow(v, WindowManager.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent_solid_left_corner_right_rect,
                    context.getTheme()));
        } else {
            popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent_solid_left_corner_right_rect));
        }
    }

    public void show(View v) {
        popupWindow.showAsDropDown(v);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
