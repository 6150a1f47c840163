/*
 * Received photo row: adds image loading and image clicks to the avatar row behaviour of
 * AvatarMessageViewHolder. bind picks one of three sources. It decodes the image URL as a file
 * when neither a thumbnail nor a local file is set. Otherwise it loads the thumbnail or local file
 * through ImageLoader, with the local file turned into a placeholder when both exist. ImageLoader
 * reports back through onLoaded, which hides the progress bar and shows the corner symbol.
 */
package com.landanex.dating.chat.adapters.chatthread;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.items.ChatMessageItem;
import com.landanex.dating.chat.app.imageloader.ImageLoader;
import com.landanex.dating.chat.models.structures.ChatAdapterStructure;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ReceivedImageViewHolder extends AvatarMessageViewHolder implements ImageLoader.LoadCallback {
    private ImageView imageView;
    /**
     * Own copy of the bound structure, set in bind, since the base class keeps its copy private.
     */
    private ChatAdapterStructure message;
    private View loadingBar;
    private ImageView cornerSymbol;

    public ReceivedImageViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.chat_image);
        cornerSymbol = (ImageView) itemView.findViewById(R.id.corner_symbol);
        loadingBar = itemView.findViewById(R.id.image_loading_progress_bar);
    }

    @Override
    public void onClick(View v) {
        // Avatar-level handling runs first; the image view matches none of its branches, so a tap
        // on the photo only reports the local id through onThreadChanged.
        super.onClick(v);
        if (v.equals(imageView)) {
            listener.onThreadChanged(message.getLocalID());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // The base only consumes long presses on the row of a status -1 message; every other long
        // press, the photo included, sends event 1 with this holder, and false is returned either
        // way.
        if (!super.onLongClick(v)) {
            listener.onItemEvent(1,
                    message, this);
        }
        return false;
    }

    public static View inflateView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_message_photo_received, parent, false);
    }

    @Override
    public void bind(ChatMessageItem item, Context context) {
        super.bind(item, context);
        // Hidden on each bind so a recycled row does not show the symbol before the new image has
        // loaded.
        cornerSymbol.setVisibility(View.GONE);
        message = item.getStructure();
        cornerSymbol.setVisibility(View.GONE);

        if (TextUtils.isEmpty(message.getThumbnail()) && TextUtils.isEmpty(message
                .getLocalFileURL())) {
            // No thumbnail and no local file: decode the image file directly
            Bitmap bitmap;
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // decodeFile treats the image URL as a file path and runs on the calling thread; it
            // returns null when decoding fails, which leaves the image view empty.
            bitmap = BitmapFactory.decodeFile(message.getImageURL(), opt);
            imageView.setImageBitmap(bitmap);
        } else {
            Drawable d = null;
            if (!TextUtils.isEmpty(message.getThumbnail()) && !TextUtils.isEmpty(message
                    .getLocalFileURL())) {
                // Reads the local file URL's content as a stream to build a placeholder; an
                // IOException leaves d null, so the plain load below is used.
                try {
                    d = Drawable.createFromStream((InputStream) new URL(message.getLocalFileURL())
                            .getContent(), "placeholder");
                } catch (IOException ignored) {
                }
            }
            if (d != null) {
                // The thumbnail takes priority, and the local file URL is used only when no
                // thumbnail is set.
                ImageLoader.loadUrlWithDrawable(!TextUtils.isEmpty(message.getThumbnail
                                ()) ? message.getThumbnail() : message.getLocalFileURL(),
                        imageView, d, this, new com.bumptech.glide.load.m_2[0]);
            } else {
                ImageLoader.loadUrlWithCallback(!TextUtils.isEmpty(message.getThumbnail()) ?
                        message.getThumbnail() : message.getLocalFileURL(), imageView, this);
            }
        }
        // Listeners are attached on every bind because recycled rows reuse the holder.
        imageView.setOnClickListener(this);
        imageView.setOnLongClickListener(this);
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
        cornerSymbol.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAction() {
        toggleTimestamp();
    }

    @Override
    public void onError() {

    }
}
