/*
 * Looks up the album screen's toolbar, list view and empty view and stores them in the activity's
 * fields. Each lookup throws if its id is missing, so the layout must contain all three.
 */
package com.landanex.dating.chat.activities;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.IWToolbar;

public class FacebookGalleryActivity_ViewBinding implements Unbinder {
  public FacebookGalleryActivity_ViewBinding(FacebookGalleryActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.iw_toolbar, "field 'toolbar'", IWToolbar.class);
    target.facebookGalleryListview = Utils.findRequiredViewAsType(source, R.id.facebook_gallery_listview, "field 'facebookGalleryListview'", ListView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
  }

  @Override
  public void unbind() {
  }
}
