package com.landanex.dating.chat.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.landanex.dating.chat.R;

/**
 * Created by ButterKnife.bind in BaseViewHolder. It assigns titleTextView, which bind() then uses.
 */
public class TitleViewHolder_ViewBinding implements Unbinder {
  public TitleViewHolder_ViewBinding(TitleViewHolder viewHolder, View view) {
    viewHolder.titleTextView = c_2.c(view, R.id.title_text, "field 'titleTextView'", TextView.class);
  }

  /**
   * Clears nothing, so the field keeps its view after unbind.
   */
  @Override
  public void unbind() {
  }
}
