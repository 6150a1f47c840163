/*
 * Assigns EditBoxViewHolder's rowEntry from the row_edit EditText and routes debounced taps on
 * row_delete to onDeleteButtonClicked.
 */
package com.landanex.dating.chat.adapters.viewholders;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;

public class EditBoxViewHolder_ViewBinding implements Unbinder {

    public EditBoxViewHolder_ViewBinding(EditBoxViewHolder target, View source) {
        target.rowEntry = Utils.findRequiredViewAsType(source, R.id.row_edit, "field 'rowEntry'", EditText.class);

        // The delete view is not stored, so it is reachable only through this click listener.
        Utils.findRequiredView(source, R.id.row_delete, "method 'onDeleteButtonClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDeleteButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
