/*
 * Shows the photos of one Facebook album in a grid and returns the one tapped. The album id comes
 * from the FACEBOOK_ALBUM_ID extra and getAlbumPhotos fills the adapter. A tap finishes with
 * RESULT_OK and the photo's first image source under FACEBOOK_CHOOSE_PHOTO, which
 * FacebookGalleryActivity forwards.
 */
package com.landanex.dating.chat.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.facebook.FacebookGraphApi;
import com.landanex.dating.chat.facebook.FacebookPhotos;
import com.landanex.dating.chat.facebook.FacebookPhotosAdapter;
import com.landanex.dating.chat.utils.ListUtils;
import com.landanex.dating.chat.views.IWToolbar;

import java.util.List;

public class FacebookPhotosActivity extends BaseActivity {

  GridView facebookPhotosGridview;

  IWToolbar toolbar;

  View emptyView;

  FacebookPhotosAdapter photosAdapter;

  String albumId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_facebook_photos);
    setDefaultStatusBarColor();
    ButterKnife.bind(this);

    toolbar.setBackNavigationIcon().setTitleText("Facebook " + getString(R.string.ls_profile_header_gallery)).setNavigationFinishAction(this);

    photosAdapter = new FacebookPhotosAdapter(getActivity2());
    facebookPhotosGridview.setAdapter(photosAdapter);

    albumId = getIntent().getStringExtra("FACEBOOK_ALBUM_ID");
    // Without an album id the screen stops here: no request is made, no click listener is set, and
    // the grid and empty view stay as the layout left them.
    if (TextUtils.isEmpty(albumId)) {
      return;
    }

    FacebookGraphApi.getAlbumPhotos(albumId, new FacebookGraphApi.Listener() {
      @Override
      public void onResponse(Object response) {
        List<FacebookPhotos.DataEntity> data = (List<FacebookPhotos.DataEntity>) response;
        photosAdapter.addAll(data);

        emptyView.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
      }
    });

    facebookPhotosGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        FacebookPhotos.DataEntity item = photosAdapter.getItem(position);
        // A photo with no images, or with a null first image, still returns RESULT_OK but without
        // the extra, so the caller reads null.
        if (!ListUtils.isEmpty(item.getImages()) && item.getImages().get(0) != null) {
          intent.putExtra("FACEBOOK_CHOOSE_PHOTO", item.getImages().get(0).getSource());
        }

        setResult(Activity.RESULT_OK, intent);
        finish();
      }
    });

  }
}
