/*
 * RecyclerView adapter for a drag-sortable grid of profile photos that ends with one extra
 * add-photo cell. setItems supplies the list, and drags reorder that same list; positions below
 * its size are photos and the position equal to its size is the footer. Dragging and dropping are
 * refused on the footer and, when the listener reports an SDK below Lollipop, on the last photo,
 * which is drawn as a take-photo tile. Photo taps, long presses, delete taps and take-photo taps
 * are passed to the GalleryActionListener.
 */
package com.landanex.dating.chat.adapters;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.app.gallery.CloudinaryImageUrl;
import com.landanex.dating.chat.app.imageloader.ImageLoader;
import com.landanex.dating.chat.font.LatoBoldItalicTextView;
import com.landanex.dating.chat.models.IWAvatarEntity;
import com.landanex.dating.chat.utils.ListUtils;
import com.landanex.dating.chat.utils.ViewUtils;

import java.util.Collections;
import java.util.List;

public class DraggableGalleryAdapter extends RecyclerView.Adapter<DraggableGalleryAdapter.GalleryViewHolder> implements DraggableItemAdapter<DraggableGalleryAdapter.GalleryViewHolder> {

    /**
     * Kept by reference and reordered by moveItem and swapItems, so the caller's list sees the new
     * order.
     */
    private List<IWAvatarEntity> entities;
    // 0 moves the dragged item, any other value swaps the two items
    private int dragMode = 0;
    /**
     * Receives every user action and supplies the SDK version checked by isLastItemBlocked.
     */
    private GalleryActionListener listener;
    /**
     * Used only to inflate the footer placeholder.
     */
    private Context context;
    public DraggableGalleryAdapter(GalleryActionListener listener, Context context) {
        this.listener = listener;
        this.context = context;
        // Stable ids let cells be matched across moves; getItemId gives the entity id for photos
        // and the position for the footer.
        setHasStableIds(true);
    }

    /**
     * Exchanges the two entries; onMoveItem follows this with a full refresh because both
     * positions change content.
     */
    private void swapItems(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        Collections.swap(entities, toPosition, fromPosition);
    }

    @Override
    public int getItemCount() {
        // An empty list shows no cells at all, not even the add-photo cell; otherwise one is
        // appended, e.g. 4 photos give 5 cells.
        if (ListUtils.isEmpty(entities)) return 0;
        return entities.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        if (isAddPhotoPosition(position)) return position;
        return entities.get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the footer and 1 a photo cell; onCreateViewHolder branches on these values.
        if (isAddPhotoPosition(position)) {
            // last position
            return 0;
        } else {
            return 1;
        }
    }


    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        // deny drop on the last position or on a blocked item
        return !isAddPhotoPosition(dropPosition) && !isLastItemBlocked(dropPosition);
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Moves to the same position are ignored, so no notification is sent.
        if (fromPosition == toPosition) {
            return;
        }
        // Mode 0 removes and reinserts, shifting the entries in between, e.g. moving 0 to 2 in
        // [A,B,C] gives [B,C,A] with a move animation; any other mode trades the two, giving
        // [C,B,A], and rebinds everything.
        if (dragMode == 0) {
            moveItem(fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        } else {
            swapItems(fromPosition, toPosition);
            notifyDataSetChanged();
        }
    }

    private boolean isLastItemBlocked(int position) {
        if (ListUtils.isEmpty(entities)) return false;
        // True only below Lollipop and only for the last photo, e.g. position 2 of 3 photos; the
        // footer at position 3 is never blocked.
        return listener.getSdkVersion() < Build.VERSION_CODES.LOLLIPOP && position == entities.size() - 1;
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, final int position) {
        // Nothing is bound on the footer cell.
        if (isAddPhotoPosition(position)) {
            return;
        }
        // Backgrounds cycle by position modulo 6: 0 gives bg1, 1 and 3 give bg2, 2 and 4 give bg3,
        // and 5 matches no case and keeps bg1; e.g. position 7 gives 1 and bg2.
        int res = position % 6;
        int backgroundRes = R.drawable.gallery_background_bg1;
        switch (res) {
            case 0:
                backgroundRes = R.drawable.gallery_background_bg1;
                break;
            case 1:
                backgroundRes = R.drawable.gallery_background_bg2;
                break;
            case 2:
                backgroundRes = R.drawable.gallery_background_bg3;
                break;
            case 3:
                backgroundRes = R.drawable.gallery_background_bg2;
                break;
            case 4:
                backgroundRes = R.drawable.gallery_background_bg3;
                break;
        }
        // if sdk is < lollipop , the last item shows a take-photo image instead of a picture
        if (isLastItemBlocked(position)) {
            // Visibility is set in both branches because a recycled holder may carry state from
            // the other kind of cell.
            holder.uploadPhotoIcon.setVisibility(View.VISIBLE);
            holder.deletePhotoIcon.setVisibility(View.GONE);
            holder.realShotIcon.setVisibility(View.GONE);
            // make sure auditStatusLayout is always GONE
            holder.auditStatusLayout.setVisibility(View.GONE);
            backgroundRes = R.drawable.gallery_background_take_photo;
            // Clears any photo left on a recycled holder.
            holder.photoIv.setImageBitmap(null);
            holder.photoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.takePhoto();
                }
            });
        } else {
            IWAvatarEntity entity = entities.get(position);
            holder.uploadPhotoIcon.setVisibility(View.GONE);
            // Delete mode hides the audit text and banner as INVISIBLE, which keeps their space,
            // while the delete icon switches with GONE.
            if (entity.isDeleteEnabled()) {
                // if delete status is enabled , hide the audit status and flag banner
                holder.deletePhotoIcon.setVisibility(View.VISIBLE);
                holder.auditStatusTv.setVisibility(View.INVISIBLE);
                holder.auditStatusBanner.setVisibility(View.INVISIBLE);
            } else {
                holder.deletePhotoIcon.setVisibility(View.GONE);
                holder.auditStatusTv.setVisibility(View.VISIBLE);
                holder.auditStatusBanner.setVisibility(View.VISIBLE);
            }
            if (entity.isRealShot()) {
                /* Real Shot Icon */
                holder.realShotIcon.setVisibility(View.VISIBLE);
            } else {
                holder.realShotIcon.setVisibility(View.GONE);
            }

            /* Audit Status */
            if (entity.getAuditStatus() != null) {
                // A null status leaves auditStatusLayout as it was.
                switch (entity.getAuditStatus()) {
                    // PENDING and DENIED show the layout with their own flag drawables and text;
                    // UNSURE and APPROVED hide it.
                    case PENDING:
                        holder.auditStatusLayout.setVisibility(View.VISIBLE);
                        holder.auditStatusTv.setBackgroundResource(R.drawable.flag_approve);
                        holder.auditStatusBanner.setBackgroundResource(R.drawable.flag_approve_banner);
                        holder.auditStatusTv.setText(R.string.ls_profile_overlay_pic_not_approved);
                        break;
                    case UNSURE:
                    case APPROVED:
                        holder.auditStatusLayout.setVisibility(View.GONE);
                        break;
                    case DENIED:
                        holder.auditStatusLayout.setVisibility(View.VISIBLE);
                        holder.auditStatusTv.setBackgroundResource(R.drawable.flag_rejected);
                        holder.auditStatusBanner.setBackgroundResource(R.drawable.flag_rejected_banner);
                        holder.auditStatusTv.setText(R.string.ls_profile_overlay_pic_rejected);
                        break;
                }
            }
            if (entity != null && entity.getImage() != null && !TextUtils.isEmpty(entity.getImage().getPublic_id())) {
                // The public id is turned into a 3:4 image URL before loading; no load starts
                // without a public id.
                ImageLoader.loadUrl(CloudinaryImageUrl.getInstance().getUrl(entity.getImage().getPublic_id(), CloudinaryImageUrl.ImageRatio.RATIO_3_4), holder.photoIv);
            }
            holder.photoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than taken from bind, since drags
                    // move cells without rebinding; NO_POSITION is skipped.
                    int currentPosition = holder.getAdapterPosition();
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        listener.onPhotoClicked(currentPosition);
                    }
                }
            });
            holder.photoIv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onPhotoLongPressed();
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
            holder.deletePhotoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the entity captured when the cell was bound, not one looked up by the
                    // current position.
                    listener.onDeleteRequested(entity);
                }
            });
        }
        // Applied last so that the take-photo background of the blocked branch replaces the cyclic
        // one.
        holder.photoIv.setBackgroundResource(backgroundRes);
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_draggable_gallery, parent, false);
        // The footer holder still runs the optional bindings, so views missing from the
        // placeholder stay null.
        if (viewType == 0) {
            // for the last item, return a placeholder item
            ViewGroup container = ViewUtils.inflateGalleryFooterPlaceholder(this.context, parent);
            return new GalleryViewHolder(container);
        } else if (viewType == 2) {
            return new GalleryViewHolder(view);
        } else {
            // for normal items
            return new GalleryViewHolder(view);
        }
    }

    /**
     * The list is kept, not copied, and the whole grid is refreshed.
     */
    public void setItems(List<IWAvatarEntity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    @Override
    public boolean onCheckCanStartDrag(GalleryViewHolder holder, int position, int x, int y) {
        // deny drag on the last position or on a blocked item
        return !isAddPhotoPosition(position) && !isLastItemBlocked(position);
    }

    private void moveItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        // Removing first shifts later entries down, and toPosition is then used on the shortened
        // list, so it is the entry's final index.
        IWAvatarEntity entity = entities.remove(fromPosition);
        entities.add(toPosition, entity);
    }

    private boolean isAddPhotoPosition(int currentPosition) {
        // last position , this will hold the position for adding a new photo
        return currentPosition == entities.size();
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(GalleryViewHolder holder, int position) {
        // no drag-sortable range specified
        return null;
    }

    /**
     * Fields are package-private so the binding class can assign them when ButterKnife.bind runs
     * in the constructor.
     */
    public static class GalleryViewHolder extends AbstractDraggableItemViewHolder {
        RoundedImageView photoIv;
        FrameLayout container;
        ImageView uploadPhotoIcon;
        FrameLayout deletePhotoIcon;
        LatoBoldItalicTextView auditStatusTv;
        ImageView auditStatusBanner;
        LinearLayout auditStatusLayout;
        ImageView realShotIcon;
        public GalleryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The adapter compares getSdkVersion with LOLLIPOP instead of reading the build version
     * itself.
     */
    public interface GalleryActionListener {
        void onPhotoClicked(int position);
        void onPhotoLongPressed();
        void onDeleteRequested(IWAvatarEntity entity);
        void takePhoto();
        int getSdkVersion();
    }
}
