/*
 * Builds a Snackbar through make and keeps it private, exposing only colour, action and show. make
 * restyles the Snackbar's own text view, found by the material library's id, to white text of up
 * to five lines, and skips this if the view is missing. setAction also makes the action text
 * white, so callers only choose the background.
 */
package com.landanex.dating.chat.views.snackbar;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

/**
 * The app's message bar: a material Snackbar with white text and a settable background colour.
 */
public class IWSnackbar {

    private final Snackbar snackbar;

    private IWSnackbar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    /**
     * @param duration time shown in milliseconds
     */
    public static IWSnackbar make(View view, String text, int duration) {
        Snackbar snackbar = Snackbar.make(view, text, duration);
        TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        if (textView != null) {
            textView.setTextColor(0xFFFFFFFF);
            textView.setMaxLines(5);
        }
        return new IWSnackbar(snackbar);
    }

    public void setBackgroundColor(int color) {
        snackbar.getView().setBackgroundColor(color);
    }

    public void setAction(String text, View.OnClickListener listener) {
        snackbar.setAction(text, listener);
        snackbar.setActionTextColor(0xFFFFFFFF);
    }

    public View getView() {
        return snackbar.getView();
    }

    public void show() {
        snackbar.show();
    }
}
