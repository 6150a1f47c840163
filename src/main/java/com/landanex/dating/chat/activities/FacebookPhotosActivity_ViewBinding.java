/*
 * Binds the photo grid, toolbar and empty view of the album photos screen into the activity's
 * fields. It throws if any of the three ids is absent from the layout.
 */
package com.landanex.dating.chat.activities;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.IWToolbar;

public class FacebookPhotosActivity_ViewBinding implements Unbinder {
  public FacebookPhotosActivity_ViewBinding(FacebookPhotosActivity target, View source) {
    target.facebookPhotosGridview = Utils.findRequiredViewAsType(source, R.id.facebook_photos_gridview, "field 'facebookPhotosGridview'", GridView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.iw_toolbar, "field 'toolbar'", IWToolbar.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
  }

  @Override
  public void unbind() {
  }
}
