/*
 * Assigns the views of one gallery cell to the package-private fields of
 * DraggableGalleryAdapter.GalleryViewHolder by resource id. ButterKnife.bind, which the holder
 * calls in its constructor, finds this class from the holder's binary name plus _ViewBinding and
 * runs this constructor. Each lookup uses findOptionalViewAsType, so an id that is missing from
 * the view leaves the field null instead of failing. This lets the same holder type wrap the
 * footer placeholder view as well as a full photo cell.
 */
package com.landanex.dating.chat.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoBoldItalicTextView;

public class DraggableGalleryAdapter$GalleryViewHolder_ViewBinding implements Unbinder {
  /**
   * source is the cell's root view; a view found under an id but of a different class than
   * requested still fails.
   */
  public DraggableGalleryAdapter$GalleryViewHolder_ViewBinding(DraggableGalleryAdapter.GalleryViewHolder target,
      View source) {
    target.photoIv = Utils.findOptionalViewAsType(source, R.id.photo_iv, "field 'photoIv'", RoundedImageView.class);
    target.container = Utils.findOptionalViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.uploadPhotoIcon = Utils.findOptionalViewAsType(source, R.id.upload_photo_icon, "field 'uploadPhotoIcon'", ImageView.class);
    target.deletePhotoIcon = Utils.findOptionalViewAsType(source, R.id.delete_photo_icon, "field 'deletePhotoIcon'", FrameLayout.class);
    target.realShotIcon = Utils.findOptionalViewAsType(source, R.id.real_shot_icon, "field 'realShotIcon'", ImageView.class);
    target.auditStatusTv = Utils.findOptionalViewAsType(source, R.id.audit_status_tv, "field 'auditStatusTv'", LatoBoldItalicTextView.class);
    target.auditStatusBanner = Utils.findOptionalViewAsType(source, R.id.audit_status_banner, "field 'auditStatusBanner'", ImageView.class);
    target.auditStatusLayout = Utils.findOptionalViewAsType(source, R.id.audit_status_layout, "field 'auditStatusLayout'", LinearLayout.class);
  }

  /**
   * Nothing is cleared, so the holder keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
