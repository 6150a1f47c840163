/*
 * Maps ViewHolderType ordinals to the view holders of a profile editing and viewing list, and
 * binds each holder to its BaseItem with the stored Context. Several types share one holder class
 * and differ only in the factory or flag used. The interview-question and about-me holders get
 * true for edit and false for view, the title holder gets a font style, and navigation has a plain
 * layout and an edit-profile layout.
 */
package com.landanex.dating.chat.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.landanex.dating.chat.adapters.items.BaseItem;
import com.landanex.dating.chat.adapters.items.ViewHolderType;
import com.landanex.dating.chat.adapters.viewholders.AboutMeViewHolder;
import com.landanex.dating.chat.adapters.viewholders.BaseViewHolder;
import com.landanex.dating.chat.adapters.viewholders.DontShowViewHolder;
import com.landanex.dating.chat.adapters.viewholders.EmptyGalleryViewHolder;
import com.landanex.dating.chat.adapters.viewholders.GalleryViewHolder;
import com.landanex.dating.chat.adapters.viewholders.HeightSliderViewHolder;
import com.landanex.dating.chat.adapters.viewholders.InterviewEmptyViewHolder;
import com.landanex.dating.chat.adapters.viewholders.InterviewQuestionViewHolder;
import com.landanex.dating.chat.adapters.viewholders.NavigationViewHolder;
import com.landanex.dating.chat.adapters.viewholders.SelectableViewHolder;
import com.landanex.dating.chat.adapters.viewholders.TitleViewHolder;

import java.util.List;

public class ProfileEditAdapter extends ItemListAdapter {

    private Context context;

    /**
     * Leaves the item list to be filled later through setItems.
     */
    public ProfileEditAdapter(Context context) {
        this.context = context;
    }

    public ProfileEditAdapter(List<BaseItem> baseItems, Context context) {
        this.context = context;
        // The context is stored before setItems, so it is already set by the time any bind
        // happens.
        setItems(baseItems);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Subclasses such as HashTagAdapter extend this switch and fall back to it, so every type
        // put into the item list needs a case here or in the subclass.
        ViewHolderType type = ViewHolderType.fromOrdinal(viewType);
        switch (type) {
            case EDIT_GALLERY_POPULATED:
                return new GalleryViewHolder(GalleryViewHolder.createView(parent));
            case EDIT_GALLERY_EMPTY:
                return new EmptyGalleryViewHolder(EmptyGalleryViewHolder.createView(parent));
            case SELECTABLE:
                return new SelectableViewHolder(SelectableViewHolder.createView(parent));
            case DONT_SHOW:
                return new DontShowViewHolder(DontShowViewHolder.createView(parent));
            case HEADER_TITLE_LATO_BOLD:
                return new TitleViewHolder(TitleViewHolder.inflateView(parent), TitleViewHolder.TitleType.LatoBold);
            case HEADER_TITLE_LORA_REGULAR:
                return new TitleViewHolder(TitleViewHolder.inflateView(parent), TitleViewHolder.TitleType.LoraRegular);
            case NAVIGATION:
                return new NavigationViewHolder(NavigationViewHolder.createView(parent));
            case NAVIGATION_EDIT_PROFILE_STYLE:
                return new NavigationViewHolder(NavigationViewHolder.createEditProfileView(parent));
            case HEIGHT_SCROLLER:
                return new HeightSliderViewHolder(HeightSliderViewHolder.createView(parent));
            case EDIT_INTERVIEW_QUESTION:
                return new InterviewQuestionViewHolder(InterviewQuestionViewHolder.createView(parent), true);
            case VIEW_INTERVIEW_QUESTION:
                return new InterviewQuestionViewHolder(InterviewQuestionViewHolder.createView(parent), false);
            case VIEW_INTERVIEW_EMPTY:
                return new InterviewEmptyViewHolder(InterviewEmptyViewHolder.inflateView(parent));
            case VIEW_ABOUT_ME:
                return new AboutMeViewHolder(AboutMeViewHolder.createView(parent), false);
            case EDIT_ABOUT_ME:
                return new AboutMeViewHolder(AboutMeViewHolder.createView(parent), true);
        }
        // Any type without a case falls through to this exception, whose message names the type.
        throw new IllegalArgumentException("UNKNOWN VH ! TYPE : " + type);
    }

    @Override
    public void bindItemViewHolder(BaseViewHolder holder, int position) {
        // Positions map one to one onto the item list, with no header or load-more rows, and each
        // element is cast to BaseItem.
        holder.bind((BaseItem) getItems().get(position), context);
    }
}
