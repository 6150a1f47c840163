/*
 * One option row in a selection list. bind records the option's position and key, sets the label,
 * and shows the check mark when the option is selected. Tapping the row posts an EditRequestEvent
 * carrying the key and position from the last bind.
 */
package com.landanex.dating.chat.adapters.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.items.SelectableItem;
import com.landanex.dating.chat.o.imagepicker.EditRequestEvent;

import de.greenrobot.event.EventBus;

public class SelectableViewHolder extends BaseViewHolder<SelectableItem> {
    protected TextView text;
    protected ImageView checkbox;
    private int optionIndex;
    private String optionKey;

    public SelectableViewHolder(final View itemView) {
        super(itemView);
        // The values are read at tap time, so a reused row reports the item it currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EditRequestEvent(optionKey, optionIndex));
            }
        });
    }

    public static View createView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(R.layout.profile_edit_selectable_row, parent, false);
    }

    @Override
    public void bind(SelectableItem data, Context context) {
        optionIndex = data.getPosition();
        optionKey = data.getTitle();
        setLabel(data.getLabel());
        // getSelected returns a boxed Boolean, and unboxing a null value throws
        // NullPointerException.
        setCheckboxVisible(data.getSelected().booleanValue());
    }

    private void setLabel(String label) {
        text.setText(label);
    }

    private void setCheckboxVisible(boolean checkboxVisible) {
        // INVISIBLE keeps the checkbox's space in the layout, so the label doesn't shift when the
        // selection changes.
        checkbox.setVisibility(checkboxVisible
                ? View.VISIBLE
                : View.INVISIBLE);
    }
}
