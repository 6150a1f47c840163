/*
 * Shows a connection banner as a colored strip with a status line that slides down into place or
 * up out of view by its own height. setState maps a numeric state to a color and a text and passes
 * them to showStatus, which animates the strip and records whether it should be visible; isShown
 * reports that record.
 */
package com.landanex.dating.chat.views.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.landanex.dating.chat.R;

public class ChatXMPPStatusBar extends FrameLayout {

    private View statusView;
    private TextView connectingText;
    private boolean visible;

    public ChatXMPPStatusBar(Context context) {
        super(context);
        initViews(context);
    }

    public ChatXMPPStatusBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ChatXMPPStatusBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflated with no parent, so the layout's root size attributes are not applied, and
        // addView gives the content this FrameLayout's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_xmpp_status_bar, null);

        statusView = view.findViewById(R.id.connection_status_view);
        connectingText = view.findViewById(R.id.connecting_status);

        addView(view);
    }

    // 1 and 2: not connected, 3: connecting, 4: connected (bar hidden)
    public void setState(int state, boolean immediate) {
        // Values other than 1 to 4 match no case and leave the bar as it was.
        switch (state) {
            case 1:
            case 2:
                showStatus(true, immediate, getResources().getColor(R.color.yellow), getResources().getString(R.string.ls_message_convos_not_connected));
                break;
            case 3:
                showStatus(true, immediate, getResources().getColor(R.color.banner_green), getResources().getString(R.string.ls_message_convos_connecting));
                break;
            case 4:
                // Hiding still sets a color and an empty text, so the strip is cleared as it goes.
                showStatus(false, immediate, getResources().getColor(R.color.banner_green), "");
                break;
        }
    }

    private void showStatus(boolean show, boolean immediate, int color, String text) {
        connectingText.setText(text);
        visible = show;
        if (show) {
            // When immediate is set the duration is 0 and the strip jumps to its place; otherwise
            // it slides over 250 ms.
            statusView.animate().translationY(0).setDuration(immediate ? 0 : 250).start();
        } else {
            statusView.animate().translationY(-getResources().getDimension(R.dimen.connection_status_view_height)).setDuration(immediate ? 0 : 250).start();
        }
        statusView.setBackgroundColor(color);
    }

    @Override
    public boolean isShown() {
        // Returns the last state requested through setState rather than the view's real
        // visibility; before any call it is false.
        return this.visible;
    }
}
