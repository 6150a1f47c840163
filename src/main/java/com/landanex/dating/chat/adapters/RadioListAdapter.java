/*
 * Binds radio-button rows from IWRadioButtonList items, using the layout id passed in. Each row
 * gets its text, a checked state and an enabled state, and clicks go to an optional
 * OnRadioSelectedListener with an index taken from holder.a().
 */
package com.landanex.dating.chat.adapters;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.dialog.SettingsDeleteReasonsDialog;
import com.landanex.dating.chat.models.IWRadioButtonList;

import d.q.a.a_2;
import d.q.a.c_2;

import java.util.List;

public class RadioListAdapter extends c_2<IWRadioButtonList> {

    private OnRadioSelectedListener listener;
    private android.widget.RadioButton radioButton;

    public RadioListAdapter(Context context, int layoutId, List<IWRadioButtonList> items) {
        super(context, layoutId, items);
        SettingsDeleteReasonsDialog dialog = new SettingsDeleteReasonsDialog();
    }

    @Override
    protected void convert(final a_2 holder, IWRadioButtonList item) {
        holder.a(R.id.radiobtuuon_tv, item.getRadioText());
        // When holder.a() equals getCount() - 1, false is passed for item_view. Otherwise true is
        // passed.
        if (holder.a() == getCount() - 1) {
            holder.b(R.id.item_view, false);
        }else{
            holder.b(R.id.item_view, true);
        }
        radioButton = (RadioButton) holder.b().findViewById(R.id.radiobutton);
        radioButton.setFocusable(false);
        // A row is checked if it is selected or isImmediateLy is true, and unchecked only when
        // both are false. Every branch sets the state explicitly because row views are reused.
        if (item.isSelected()) {
            radioButton.setChecked(true);
        }else if (item.isImmediateLy()){
            radioButton.setChecked(true);
        }else{
            radioButton.setChecked(false);
        }
        // The enabled state follows isEnabled in both directions, for the same reuse reason.
        if (!item.isEnabled()){
            radioButton.setEnabled(false);
        }else if (item.isEnabled()){
            radioButton.setEnabled(true);
        }

        // Each bind replaces the previous click listener. The listener field is read at click
        // time, so setOnRadioSelectedListener may be called after binding.
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelected(holder.a());
                }
            }
        });
    }

    public void setOnRadioSelectedListener(OnRadioSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnRadioSelectedListener {
        void onSelected(int index);
    }
}
