/*
 * Lists the Facebook albums returned by FacebookGraphApi.getMyAlbums and lets the user pick one
 * photo. Tapping an album opens FacebookPhotosActivity with request code 1. onActivityResult then
 * hands the chosen FACEBOOK_CHOOSE_PHOTO value to this activity's own caller and closes, so the
 * caller receives the photo from two screens down.
 */
package com.landanex.dating.chat.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.facebook.FacebookAlbumsAdapter;
import com.landanex.dating.chat.facebook.FacebookGraphApi;
import com.landanex.dating.chat.views.IWToolbar;

import java.util.List;

public class FacebookGalleryActivity extends BaseActivity {

  IWToolbar toolbar;

  ListView facebookGalleryListview;

  View emptyView;

  FacebookAlbumsAdapter adapter;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request code 1 matches the album click handler. A cancelled result leaves this list open so
    // another album can be chosen. If the photo screen set no extra, null is forwarded.
    if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
      Intent intent = new Intent();
      intent.putExtra("FACEBOOK_CHOOSE_PHOTO", data.getStringExtra("FACEBOOK_CHOOSE_PHOTO"));
      setResult(Activity.RESULT_OK, intent);
      finish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_facebook_gallery);
    setDefaultStatusBarColor();
    ButterKnife.bind(this);

    toolbar.setBackNavigationIcon().setTitleText("Facebook " + getString(R.string.ls_profile_header_gallery)).setNavigationFinishAction(this);

    adapter = new FacebookAlbumsAdapter(getActivity2());
    facebookGalleryListview.setAdapter(adapter);

    FacebookGraphApi.getMyAlbums(new FacebookGraphApi.Listener() {
      @Override
      public void onResponse(Object response) {
        List<FacebookGraphApi.MyAlbums> data = (List<FacebookGraphApi.MyAlbums>) response;
        adapter.addAll(data);

        // The empty view is shown only when the response holds no albums; until the response
        // arrives it keeps its layout state.
        emptyView.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
      }
    });

    facebookGalleryListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FacebookGraphApi.MyAlbums album = adapter.getItem(position);
        // Albums with an empty id are ignored, so tapping them does nothing.
        if (!TextUtils.isEmpty(album.getId())) {
          Intent intent = new Intent(getActivity2(), FacebookPhotosActivity.class);
          intent.putExtra("FACEBOOK_ALBUM_ID", album.getId());
          startActivityForResult(intent, 1);
        }
      }
    });
  }
}
