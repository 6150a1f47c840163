/*
 * Sent photo row: on top of the delivery-status display of SentMessageViewHolder, it loads the
 * photo and handles taps and long presses on it. Sources are chosen as for received photos. The
 * image URL is decoded directly when neither a thumbnail nor a local file is set. Otherwise the
 * thumbnail or local file goes through ImageLoader, with the local file as a placeholder when both
 * exist. ImageLoader's onLoaded callback hides the progress bar and shows the corner symbol.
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

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SentImageViewHolder extends SentMessageViewHolder implements ImageLoader.LoadCallback, View.OnLongClickListener {
    private ImageView imageView;
    private View loadingBar;
    private ImageView cornerSymbol;

    public SentImageViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.chat_image);
        cornerSymbol = (ImageView) itemView.findViewById(R.id.corner_symbol);
        loadingBar = itemView.findViewById(R.id.image_loading_progress_bar);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A tap on the photo of a status -1 message sends event 0, like a tap on its row; for any
        // other status it reports the local id through onThreadChanged.
        if (v.equals(imageView)) {
            if (message.getMessageStatus() == -1) {
                listener.onItemEvent(0, message,
                        this);
            } else {
                listener.onThreadChanged(message.getLocalID());
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // The base consumes only row long presses on status -1 messages; all others, the photo
        // included, send event 1 with this holder, and false is returned either way.
        if (!super.onLongClick(v)) {
            listener.onItemEvent(1,
                    message, this);
        }
        return false;
    }

    public static View inflateView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_message_photo_sent, parent, false);
    }

    @Override
    public void bind(ChatMessageItem item, Context context) {
        super.bind(item, context);
        // The inherited field is already set by the superclass bind; this assignment stores the
        // same structure again.
        message = item.getStructure();
        // Hidden on each bind so a recycled row shows the symbol only after the new image has
        // loaded.
        cornerSymbol.setVisibility(View.GONE);


        if (TextUtils.isEmpty(message.getThumbnail()) && TextUtils.isEmpty(message
                .getLocalFileURL())) {
            Bitmap bitmap;
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // decodeFile reads the image URL as a file path on the calling thread and yields null
            // if decoding fails.
            bitmap = BitmapFactory.decodeFile(message.getImageURL(), opt);
            imageView.setImageBitmap(bitmap);
        } else {
            Drawable d = null;
            // We have the images in local cache
            if (!TextUtils.isEmpty(message.getThumbnail()) & !TextUtils.isEmpty(message
                    .getLocalFileURL())) {
                try {
                    // openStream reads the local file URL; an IOException leaves d null, so the
                    // plain load below runs.
                    d = Drawable.createFromStream(new URL(message.getLocalFileURL())
                            .openStream(), "placeholder");
                } catch (IOException ignored) {
                }
            }
            if (d != null) {
                // The thumbnail takes priority over the local file URL.
                ImageLoader.loadUrlWithDrawable(!TextUtils.isEmpty(message.getThumbnail
                                ()) ? message.getThumbnail() : message.getLocalFileURL(),
                        imageView, d, this, new com.bumptech.glide.load.m_2[0]);
            } else {
                ImageLoader.loadUrlWithCallback(!TextUtils.isEmpty(message.getThumbnail()) ?
                        message.getThumbnail() : message.getLocalFileURL(), imageView, this);
            }
        }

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
