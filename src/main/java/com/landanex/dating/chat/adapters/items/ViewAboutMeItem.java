/*
 * Builds the read-only about-me list from a ProfileBuilder. It validates the builder first, then
 * adds icon and text entries, skipping the orientation and detail entries when their text is
 * empty.
 */
package com.landanex.dating.chat.adapters.items;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.items.builders.ProfileBuilder;
import com.landanex.dating.chat.adapters.viewholders.AboutMeViewHolder;
import com.landanex.dating.chat.utils.StringUtils;

import java.util.ArrayList;

public class ViewAboutMeItem extends DetailsItem{
    public ViewAboutMeItem(ProfileBuilder builder) {
        super();
        builder.validate();

        // Base info, intro and footer are always added, so the list ends up with three to five
        // entries. For example, an empty orientation with a non-empty detail gives base info,
        // intro, detail and footer.
        details = new ArrayList<>();
        details.add(new AboutMeViewHolder.AboutMeInfo(R.drawable.icon_details_infos, builder.getBaseInfo()));
        details.add(new AboutMeViewHolder.AboutMeInfo(R.drawable.icon_details_home, builder.getIntro()));

        if (!StringUtils.isEmpty(builder.getOrientation())) {
            details.add(new AboutMeViewHolder.AboutMeInfo(R.drawable.icon_details_job, builder.getOrientation()));
        }

        if (!StringUtils.isEmpty(builder.getDetail())) {
            details.add(new AboutMeViewHolder.AboutMeInfo(R.drawable.icon_details_search, builder.getDetail()));
        }

        details.add(new AboutMeViewHolder.AboutMeInfo(R.drawable.icon_details_gender, builder.getFooter()));
    }

    @Override
    public ViewHolderType getViewType() {
        return ViewHolderType.VIEW_ABOUT_ME;
    }
}
