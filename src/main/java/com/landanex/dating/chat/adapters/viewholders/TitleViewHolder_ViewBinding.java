/*
 * Assigns the title text view from the row's layout into TitleViewHolder when ButterKnife binds
 * that holder.
 */
package com.landanex.dating.chat.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;

public class TitleViewHolder_ViewBinding implements Unbinder {
  public TitleViewHolder_ViewBinding(TitleViewHolder viewHolder, View view) {
    // Throws if the id is missing or the view is not a TextView; the quoted string names the field
    // in that error.
    viewHolder.titleTextView = Utils.findRequiredViewAsType(view, R.id.title_text, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
