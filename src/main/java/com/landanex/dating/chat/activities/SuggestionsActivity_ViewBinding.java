/*
 * Binds the feedback screen's edit box, character counter, toolbar and submit label into
 * SuggestionsActivity fields, throwing IllegalStateException if any id is absent or of another
 * type. Only the submit label gets a click listener, debounced, which calls onSubmitClick; that
 * method itself refuses to send when the box is empty.
 */
package com.landanex.dating.chat.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.IWToolbar;

public class SuggestionsActivity_ViewBinding implements Unbinder {
  public SuggestionsActivity_ViewBinding(final SuggestionsActivity target, View source) {
    target.suggestion = Utils.findRequiredViewAsType(source, R.id.suggestion_edit_box, "field 'suggestion'", EditText.class);
    target.counter = Utils.findRequiredViewAsType(source, R.id.suggestion_counter, "field 'counter'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.iw_toolbar, "field 'toolbar'", IWToolbar.class);
    View view = Utils.findRequiredView(source, R.id.submit_suggestions, "field 'submitSuggestions' and method 'onSubmitClick'");
    target.submitSuggestions = Utils.castView(view, R.id.submit_suggestions, "field 'submitSuggestions'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Called with no view, so onSubmitClick reads the text from its own suggestion field.
        target.onSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
