/*
 * Shows one toggle row whose checkbox icon reflects an item's visibility flag. A tap anywhere on
 * the row posts an EditRequestEvent on EventBus with the key and index stored by the last bind.
 */
package com.landanex.dating.chat.adapters.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.items.DontShowItem;
import com.landanex.dating.chat.o.imagepicker.EditRequestEvent;

import de.greenrobot.event.EventBus;

public class DontShowViewHolder extends BaseViewHolder<DontShowItem> {

    protected ImageView checkbox;

    private String optionKey;
    private int optionIndex;

    public DontShowViewHolder(View itemView) {
        super(itemView);
        // The listener is attached once in the constructor. It reads optionKey and optionIndex at
        // click time, so it always reflects the most recent bind. Before any bind it posts null
        // and 0.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new EditRequestEvent(optionKey, optionIndex));
            }
        });
    }

    public static View createView(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return inflater.inflate(R.layout.profile_edit_dont_know, viewGroup, false);
    }

    @Override
    public void bind(DontShowItem item, Context context) {
        setChecked(item.isVisible());
        optionKey = item.getTitle();
        optionIndex = item.getCount();
    }

    private void setChecked(boolean show) {
        // INVISIBLE keeps the icon's space in the layout, so the row does not shift when the state
        // toggles.
        checkbox.setVisibility(show? View.VISIBLE : View.INVISIBLE);
    }
}
