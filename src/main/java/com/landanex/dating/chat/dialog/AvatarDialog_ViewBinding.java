/*
 * Assigns the avatar dialog's five view fields from the inflated layout by id, checking each
 * against its expected class. A missing id or a view of another type makes the lookup throw, so
 * the layout must keep all five ids.
 */
package com.landanex.dating.chat.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;

public class AvatarDialog_ViewBinding implements Unbinder {

  public AvatarDialog_ViewBinding(AvatarDialog target, View source) {
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_dialog_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_avatar_title, "field 'tvTitle'", TextView.class);
    target.tvBody = Utils.findRequiredViewAsType(source, R.id.tv_dialog_avatar_body, "field 'tvBody'", TextView.class);
    target.tvGetItNow = Utils.findRequiredViewAsType(source, R.id.tv_dialog_avatar_get_it_now, "field 'tvGetItNow'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_dialog_avatar_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
