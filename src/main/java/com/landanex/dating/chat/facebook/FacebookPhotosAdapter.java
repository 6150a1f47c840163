/*
 * Binds album photos into item_facebook_photos rows by loading one image URL per photo into the
 * facebook_photo view through ImageLoader.
 */
package com.landanex.dating.chat.facebook;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.app.imageloader.ImageLoader;
import com.landanex.dating.chat.utils.ListUtils;

import d.q.a.a_2;
import d.q.a.c_2;

public class FacebookPhotosAdapter extends c_2<FacebookPhotos.DataEntity> {

    public FacebookPhotosAdapter(Context context) {
        super(context, R.layout.item_facebook_photos);
    }

    @Override
    protected void convert(a_2 holder, FacebookPhotos.DataEntity dataEntity) {
        // The source of the first entry in images takes priority, and the picture field is the
        // fallback. For example, with images empty and picture set, picture is loaded.
        if (ListUtils.isNotEmpty(dataEntity.getImages())) {
            ImageLoader.loadUrl(dataEntity.getImages().get(0).getSource(), (ImageView) holder.a(R.id.facebook_photo));
        } else if (!TextUtils.isEmpty(dataEntity.getPicture())) {
            ImageLoader.loadUrl(dataEntity.getPicture(), (ImageView) holder.a(R.id.facebook_photo));
        }
    }
}
