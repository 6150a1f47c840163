/*
 * Hosts one editable text field for a profile edit row, with a delete button that clears it. The
 * constructor attaches a watcher that reports every text change to the EditBoxListener, and sets a
 * length limit taken from that listener. bind fills the text, moves the cursor to the end, shows
 * the keyboard for required items and applies the item's input type.
 */
package com.landanex.dating.chat.adapters.viewholders;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.items.EditRowItem;
import com.landanex.dating.chat.utils.KeyboardUtils;
import com.landanex.dating.chat.views.SimpleTextWatcher;

public class EditBoxViewHolder extends BaseViewHolder<EditRowItem> {

    protected EditText rowEntry;

    private final EditBoxListener listener;

    public interface EditBoxListener {
        int getMaxLength();
        void onTextEntered(String text);
    }

    /**
     * Clearing through setText also fires the text watcher, so the listener receives "".
     */
    protected void onDeleteButtonClicked() {
        rowEntry.setText("");
    }

    public EditBoxViewHolder(View itemView, EditBoxListener listener) {
        super(itemView);
        this.listener = listener;
        // rowEntry is dereferenced here, so it must already be assigned by the time the super
        // constructor returns.
        rowEntry.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                super.onTextChanged(charSequence, i, i1, i2);
                if (EditBoxViewHolder.this.listener != null) {
                    EditBoxViewHolder.this.listener.onTextEntered(charSequence.toString());
                }
            }
        });
        // The single LengthFilter replaces any filters set on the field. It also applies to
        // setText in bind: with a limit of 5, the text "abcdefg" becomes "abcde". With no
        // listener, no limit is set.
        if (this.listener != null) {
            int maxLength = this.listener.getMaxLength();
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(maxLength);
            rowEntry.setFilters(filterArray);
        }
    }

    public static View createView(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return inflater.inflate(R.layout.profile_edit_field, viewGroup, false);
    }

    @Override
    public void bind(EditRowItem item, Context context) {
        rowEntry.setText(item.getText());
        // The cursor goes to the end of the text that was actually set, after filtering, so typing
        // continues after the existing text.
        rowEntry.setSelection(rowEntry.getText().length());
        // Only required items show the keyboard, after a delay of 500 passed to KeyboardUtils.
        if (item.isRequired()) KeyboardUtils.showKeyboardDelayed(rowEntry, 500);

        // The item's input type is applied. A value of -1 keeps the current type.
        int inputType = item.getInputType();
        if (inputType != -1) rowEntry.setInputType(inputType);
    }
}
