package com.landanex.dating.chat.adapters.chatthread;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.items.ChatMessageItem;
import com.landanex.dating.chat.adapters.viewholders.BaseViewHolder;
import com.landanex.dating.chat.adapters.viewholders.Callback;
import com.landanex.dating.chat.models.structures.ChatAdapterStructure;
import com.landanex.dating.chat.navigation.Screen;
import com.landanex.dating.chat.events2.ChatListener;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.DateUtils;

import androidx.core.view.GestureDetectorCompat;

import java.util.ArrayList;

public abstract class BaseMessageViewHolder extends BaseViewHolder<ChatMessageItem> implements View.OnClickListener, View.OnLongClickListener, Callback {

    /**
     * Row currently slid to translation 0, so revealing another row can slide this one back; null
     * when none is revealed.
     */
    private static View revealedView;
    /**
     * Local id of the message whose row sits at translation 0, with -1 meaning none; bind compares
     * against this id because views are recycled between messages.
     */
    private static long revealedLocalId = -1;
    protected TextView messageText;
    protected TextView messageDate;
    protected TextView timestamp;
    protected View dateDetails;
    protected View rowView;
    protected ChatListener listener;
    private ChatAdapterStructure message;
    private Context context;

    BaseMessageViewHolder(View itemView) {
        super(itemView);
        dateDetails = itemView.findViewById(R.id.chat_date_details);
        messageText = (TextView) itemView.findViewById(R.id.chat_message);
        messageDate = (TextView) itemView.findViewById(R.id.chat_message_date);
        timestamp = (TextView) itemView.findViewById(R.id.message_timestamp);
    }

    @Override
    public void onAction() {
        toggleTimestamp();
    }


    protected void toggleTimestamp() {
        // An offset equal to timestamp_width is the resting position and 0 the revealed one;
        // offsets in mid-animation match neither branch, so taps during the 200 ms slide do
        // nothing.
        if (rowView.getTranslationX() == context.getResources().getDimension(R.dimen.timestamp_width)) {
            // Revealed
            revealedLocalId = message.getLocalID();

            rowView.animate().translationX(0).setDuration(200).start();
            // Slides the previously revealed row back to the resting offset so only one row stays
            // revealed.
            if (revealedView != null && !revealedView.equals(rowView)) {
                revealedView.animate().translationX(context.getResources().getDimension(R.dimen.timestamp_width)).setDuration(200)
                        .start();
            }
            revealedView = rowView;
        } else if (rowView.getTranslationX() == 0) {
            // Hidden
            revealedLocalId = -1;
            revealedView = null;
            rowView.animate().translationX(context.getResources().getDimension(R.dimen.timestamp_width)).setDuration(200)
                    .start();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // A long press on the row of a message with status -1 sends event 0 and consumes the
        // press; subclasses rely on the false return to send their own event.
        if (v.equals(rowView) && message.getMessageStatus() == -1) {
            listener.onItemEvent(0, message,
                    null);
            return true;
        }

        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void bind(ChatMessageItem item, final Context context) {
        this.context = context;
        this.message = item.getStructure();
        listener = item.getListener();

        // A new detector is made on each bind and only single-tap confirmation is used, forwarding
        // a tap on the text to onClick as if the text view itself had been clicked.
        final GestureDetectorCompat gestureDetector = new GestureDetectorCompat(context, new
                GestureDetector.SimpleOnGestureListener());
        gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                onClick(messageText);
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent event) {
                return false;
            }
        });

        messageText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent me) {
                // Returning false leaves the touch to the TextView, so link spans and long presses
                // still work.
                gestureDetector.onTouchEvent(me);
                return false;
            }
        });
        rowView.setOnClickListener(this);
        rowView.setOnLongClickListener(this);
        // Restores the row's offset after recycling: only the remembered message is shown at
        // translation 0.
        if (revealedLocalId != message.getLocalID()) {
            rowView.setTranslationX(context.getResources().getDimension(R.dimen.timestamp_width));
        } else {
            rowView.setTranslationX(0);
        }

        if ((message.isAdmin() || message.isSupport()) && message.getMessageContent().contains("kokoapp://")) {
            // Turns [text](kokoapp://...) markup into clickable link spans
            String str = message.getMessageContent();
            ArrayList<LinkRange> links = new ArrayList<>();

            while (str.contains("kokoapp://")) {
                int i1 = str.indexOf("[");
                int i2 = str.indexOf("]", i1);
                int i3 = str.indexOf("(", i2);
                int i4 = str.indexOf(")", i3);

                String link = str.substring(i3 + 1, i4);

                StringBuilder sb = new StringBuilder(str);

                // The replaces run left to right, so later indexes are shifted back by the
                // characters already removed: one for the ']' and two for the parenthesised part.
                sb.replace(i1, i1 + 1, "");
                sb.replace(i2 - 1, i2, "");
                sb.replace(i3 - 2, i4 - 1, "");

                str = sb.toString();

                links.add(new LinkRange(i1, i2 - 1, link));
            }

            SpannableString content = new SpannableString(str);

            for (LinkRange lr : links) {
                // Ranges are offsets in the string at the time each was found, and they are
                // applied only after all markup is removed.
                content.setSpan(new LinkSpan(lr.url), lr.start, lr.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            messageText.setText(content);
            messageText.setMovementMethod(LinkMovementMethod.getInstance());
            // Removes the coloured highlight that LinkMovementMethod shows while a link is
            // pressed.
            messageText.setHighlightColor(Color.TRANSPARENT);

        } else {
            messageText.setText(message.getMessageContent());
        }
        // A message of only whitespace hides the text view entirely.
        if (!TextUtils.isEmpty(message.getMessageContent().trim())) {
            messageText.setVisibility(View.VISIBLE);
        } else {
            messageText.setVisibility(View.GONE);
        }
        if (message.isShowDateBanner()) {
            dateDetails.setVisibility(View.VISIBLE);
            messageDate.setText(DateUtils.formatRelativeDateWithToday(context, message.getMessageTime()));
        } else {
            dateDetails.setVisibility(View.GONE);
        }
        if (AppUtils.isUsLocale()) {
            String time = DateUtils.formatDateWithPattern(message.getMessageTime(), "hh" + ":mm a");

            // The 12-hour pattern pads the hour, so "09:05 PM" is shown as "9:05 PM".
            if (time.startsWith("0")) {
                time = time.substring(1);
            }
            timestamp.setText(time);
        } else {
            timestamp.setText(DateUtils.formatDateWithPattern(message.getMessageTime(), "HH:mm"));
        }
    }

    @Override
    public abstract void onClick(View v);

    /**
     * Start is inclusive and end exclusive, as setSpan expects.
     */
    private static class LinkRange {
        int start;
        int end;
        String url;

        public LinkRange(int start, int end, String url) {
            this.start = start;
            this.end = end;
            this.url = url;
        }
    }

    private class LinkSpan extends ClickableSpan {
        final String url;
        final Screen target;

        public LinkSpan(String url) {
            this.url = url;
            String[] parts = this.url.split("/");

            target = Screen.fromPath(parts[parts.length - 1]);
        }

        @Override
        public void onClick(View widget) {

            d.s.a.f_2.a(url);
            listener.onSelectionChanged(target);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(true);
        }
    }
}
