/*
 * Title row whose font and color are fixed per holder by a TitleType chosen at construction; bind
 * sets the item's text and then applies that style.
 */
package com.landanex.dating.chat.adapters.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.items.TextItem;
import com.landanex.dating.chat.font.FontManager;

public class TitleViewHolder extends BaseViewHolder<TextItem> {

    /**
     * Filled by TitleViewHolder_ViewBinding during the base constructor; it is protected rather
     * than private so that class, in the same package, can assign it.
     */
    protected TextView titleTextView;
    /**
     * Holds the same view that was passed to the constructor as the inherited itemView.
     */
    private View itemView;
    private TitleType titleType;

    public enum TitleType {
        LoraRegular,
        LatoBold,
        LatoItalic
    }

    public TitleViewHolder(View itemView, TitleType type) {
        super(itemView);
        this.itemView = itemView;
        titleType = type;
    }

    public static View inflateView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(R.layout.profile_edit_row_title, parent, false);
    }

    @Override
    public void bind(TextItem item, Context context) {
        titleTextView.setText(item.getText());

        if (titleType == TitleType.LoraRegular) {
            FontManager.setLoraRegular(titleTextView);
            titleTextView.setTextColor(context.getResources().getColor(R.color.edit_screen_title_color));
        } else if (titleType == TitleType.LatoBold) {
            FontManager.setLatoBold(titleTextView);
            titleTextView.setTextColor(context.getResources().getColor(R.color.text_color_grey_4));
            // Only the LatoBold style forces the row to wrap its content height; the other styles
            // keep the layout's height.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(params);
        } else if (titleType == TitleType.LatoItalic) {
            FontManager.setLatoItalic(titleTextView);
            titleTextView.setTextColor(context.getResources().getColor(R.color.edit_screen_title_color));
        } else {
            // Every enum value is handled above, so this branch is reached only when the type
            // passed to the constructor was null.
            throw new IllegalArgumentException("Unknown Title Type");
        }
    }
}
