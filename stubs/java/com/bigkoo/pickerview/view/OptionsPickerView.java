// Stands in for Android-PickerView's OptionsPickerView: up to three independent wheels of options
// (NumberPickers) with cancel and submit buttons, shown at the bottom of a parent view over a dimmed
// background; submit reports the chosen indexes to the listener and closes the picker.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final ViewGroup decorView;
    private final FrameLayout root;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final Button submit;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String cancelText,
                             String submitText, ViewGroup decorView) {
        this.context = context;
        this.listener = listener;
        this.decorView = decorView;

        root = new FrameLayout(context);
        root.setBackgroundColor(0x60000000);
        root.setClickable(true);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText(cancelText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit = new Button(context);
        submit.setText(submitText);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        panel.addView(bar);

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setVisibility(View.GONE);
            wheelRow.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        panel.addView(wheelRow);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** setNPicker: the options of each wheel (no dependency between wheels); null leaves a wheel out. */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        setWheel(0, options1);
        setWheel(1, options2);
        setWheel(2, options3);
    }

    private void setWheel(int index, List<T> options) {
        NumberPicker wheel = wheels[index];
        if (options == null || options.isEmpty()) {
            wheel.setVisibility(View.GONE);
            return;
        }
        List<String> texts = new ArrayList<>();
        for (T option : options) {
            // Every option is shown as String.valueOf(option), whereas the library shows
            // getPickerViewText for items that implement its IPickerViewData.
            texts.add(String.valueOf(option));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.size() - 1);
        wheel.setDisplayedValues(texts.toArray(new String[0]));
        wheel.setWrapSelectorWheel(false);
        wheel.setVisibility(View.VISIBLE);
    }

    /** Selects an index on each wheel. */
    public void setSelectOptions(int option1, int option2, int option3) {
        select(0, option1);
        select(1, option2);
        select(2, option3);
    }

    private void select(int index, int value) {
        NumberPicker wheel = wheels[index];
        if (wheel.getVisibility() == View.VISIBLE && value >= wheel.getMinValue() && value <= wheel.getMaxValue()) {
            wheel.setValue(value);
        }
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        ViewGroup parent = decorView;
        if (parent == null && context instanceof Activity) {
            parent = ((Activity) context).findViewById(android.R.id.content);
        }
        if (parent != null) {
            parent.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private boolean isShowing() {
        return root.getParent() != null;
    }

    /**
     * Removes the picker at once. The library's dismiss plays an exit animation before the picker
     * leaves its parent.
     */
    private void dismiss() {
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    /** Reports the chosen indexes to the listener. */
    private void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), submit);
        }
    }
}
