/*
 * Base for a chip that shows one hashtag: bind stores the data, inflates the shared layout on the
 * first call, lets the subclass colour it through applyStyle, then sets the text with a leading
 * '#'. Subclasses read the package-visible fields data, itemView and textView, and itemView and
 * textView exist only after the first bind. When a deletable chip is tapped, it posts an
 * ImagePickerHolder wrapping its data on the default EventBus.
 */
package com.landanex.dating.chat.views.hashtag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.o.imagepicker.ImagePickerHolder;
import de.greenrobot.event.EventBus;

public abstract class HashtagView extends RelativeLayout {

    Context context;
    TextView textView;
    ImageView deleteButton;
    HashtagData data;
    View itemView;

    public HashtagView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Reads data.deletable, so data must be set first. The click listener and the delete button's
     * visibility are decided only here, on the first bind.
     */
    private void inflateView() {
        itemView = LayoutInflater.from(context).inflate(R.layout.hashtag_textview, null);
        textView = (TextView) itemView.findViewById(R.id.hasttag_text);
        deleteButton = (ImageView) itemView.findViewById(R.id.delete_button);
        if (data.deletable)
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the data held at click time, which a later bind may have replaced.
                    EventBus.getDefault().post(new ImagePickerHolder(data));
                }
            });

        deleteButton.setVisibility(data.deletable ? VISIBLE : GONE);
        addView(itemView);
    }

    abstract void applyStyle();

    public static class HashtagData {
        public int colorIndex;
        public boolean deletable;
        public boolean enabled;
        public String text;

        public HashtagData(int colorIndex, boolean deletable, boolean enabled, String text) {
            this.colorIndex = colorIndex;
            this.deletable = deletable;
            this.enabled = enabled;
            this.text = text;
        }

        public HashtagData(int colorIndex, boolean deletable, String text) {
            this.colorIndex = colorIndex;
            this.deletable = deletable;
            this.text = text;
        }

    }

    public void bind(HashtagData data) {
        this.data = data;
        if (itemView == null)
            inflateView();
        // Runs after inflation because every applyStyle uses itemView and textView.
        applyStyle();
        setText(data.text);
    }

    private void setText(String text) {
        // A '#' is added only when missing: "abc" becomes "#abc", and "#abc" stays as it is. Empty
        // text becomes "#", and null text throws a NullPointerException.
        text = text.startsWith("#") ? text : "#" + text;
        textView.setText(text);
    }
}
