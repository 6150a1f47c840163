/*
 * Builds the editable about-me list from a ProfileBuilder. The builder is validated first, and
 * then six AboutMeInfo entries, each an icon resource and a builder value, are added in a fixed
 * order.
 */
package com.landanex.dating.chat.adapters.items;

import android.content.Context;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.items.builders.ProfileBuilder;
import com.landanex.dating.chat.adapters.viewholders.AboutMeViewHolder;

import java.util.ArrayList;

public class EditAboutMeItem extends DetailsItem {
        public EditAboutMeItem(String title, Context context, ProfileBuilder builder) {
        super(title);
        // Called before any builder getter is read.
        builder.validate();

        details = new ArrayList<>();
        details.add(new AboutMeViewHolder.AboutMeInfo(R.drawable.icon_details_infos, builder.getBaseInfo()));
        details.add(new AboutMeViewHolder.AboutMeInfo(R.drawable.icon_details_home, builder.getIntro()));
        details.add(new AboutMeViewHolder.AboutMeInfo(R.drawable.icon_details_location, builder.getSummary()));
        // The orientation and detail entries also get a string from resources as a third argument,
        // and the other four entries get none. Unlike ViewAboutMeItem, every entry is added even
        // when its value is empty.
        details.add(new AboutMeViewHolder.AboutMeInfo(R.drawable.icon_details_job, builder.getOrientation(), context.getString(R.string.ls_profile_edit_activity)));
        details.add(new AboutMeViewHolder.AboutMeInfo(R.drawable.icon_details_search, builder.getDetail(), context.getString(R.string.ls_profile_empty_looking)));
        details.add(new AboutMeViewHolder.AboutMeInfo(R.drawable.icon_details_gender, builder.getFooter()));
    }

    @Override
    public ViewHolderType getViewType() {
        return ViewHolderType.EDIT_ABOUT_ME;
    }
}
