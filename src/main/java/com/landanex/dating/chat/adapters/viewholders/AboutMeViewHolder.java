/*
 * Shows a profile's "about me" details as a list of icon-and-text rows, and lets an editable
 * profile open the editor. bind stores the item's title, fills a new AboutMeInfoAdapter with the
 * item's details, and shows the edit button only when editable. Both the edit button and a row
 * click post a Caption event carrying the stored title on EventBus. A row click does so only when
 * editable. The generated binding class assigns the two view fields before bind runs.
 */
package com.landanex.dating.chat.adapters.viewholders;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.BottomLineListAdapter;
import com.landanex.dating.chat.adapters.items.DetailsItem;
import com.landanex.dating.chat.o.imagepicker.Caption;
import com.landanex.dating.chat.utils.StringUtils;
import com.orhanobut.simplelistview.SimpleListView;

import d.q.a.a_2;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class AboutMeViewHolder extends BaseViewHolder<DetailsItem> {

    SimpleListView aboutMeInfoLv;
    View buttonView;

    private String aboutMeText;
    private boolean editable;

    public AboutMeViewHolder(View itemView, boolean editable) {
        super(itemView);
        this.editable = editable;
    }

    /**
     * Wired by the binding class to the edit button, which is visible only when editable. It posts
     * the title stored by the last bind, which is null before the first bind.
     */
    public void onAboutMeButtonClicked() {
        EventBus.getDefault().post(new Caption(aboutMeText));
    }

    public static View createView(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return inflater.inflate(R.layout.view_holder_user_detail_about_me, viewGroup, false);
    }

    @Override
    public void bind(DetailsItem item, Context context) {

        // The title is kept in a field because both click paths post it later, after bind has
        // returned.
        aboutMeText = item.getTitle();

        // A new adapter is created on every bind, so a recycled holder never keeps rows from an
        // earlier item. A ClassCastException from the details is rethrown as
        // IllegalArgumentException.
        try {
            ArrayList<AboutMeInfo> aboutMeInfo = item.getDetails();
            AboutMeInfoAdapter adapter = new AboutMeInfoAdapter(context, editable);
            aboutMeInfoLv.setAdapter(adapter);
            adapter.addAll(aboutMeInfo);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException("Data was not cast to AboutMeInfo");
        }

        // The editable flag is fixed in the constructor, so a holder's button visibility never
        // changes between binds.
        buttonView.setVisibility(editable ? View.VISIBLE : View.GONE);

        // The registered callback posts a Caption carrying aboutMeText, but only when the holder
        // is editable.
        aboutMeInfoLv.setOnItemClickListener(new SimpleListView.c_2() {
            @Override
            public void a(Object item, View itemView, int position) {
                if (editable)
                    EventBus.getDefault().post(new Caption(aboutMeText));
            }
        });
    }

    /**
     * One row's data: an icon resource and either a styled description or a plain description with
     * an alternative. A non-null spannableDescription takes precedence when the row is drawn.
     */
    public static class AboutMeInfo {
        private int iconResId;
        private String description;
        private String altDescription;
        private SpannableStringBuilder spannableDescription;

        /**
         * Both plain descriptions are set to "" so their getters never return null for a styled
         * row.
         */
        public AboutMeInfo(int iconResId, SpannableStringBuilder spannableDescription) {
            this.iconResId = iconResId;
            this.spannableDescription = spannableDescription;
            this.description = "";
            this.altDescription = "";
        }

        /**
         * spannableDescription stays null here and in the three-argument constructor, so those
         * rows use the plain-text path.
         */
        public AboutMeInfo(int iconResId, String description) {
            this.iconResId = iconResId;
            this.description = description;
            this.altDescription = "";
        }

        public AboutMeInfo(int iconResId, String description, String altDescription) {
            this.iconResId = iconResId;
            this.description = description;
            this.altDescription = altDescription;
        }

        int getIconResId() {
            return iconResId;
        }

        String getDescription() {
            return description;
        }

        public String getAltDescription() {
            return altDescription;
        }
    }

    private class AboutMeInfoAdapter extends BottomLineListAdapter<AboutMeInfo> {

        Context context;
        boolean useAltStyle;

        public AboutMeInfoAdapter(Context context, boolean useAltStyle) {
            super(context, R.layout.item_about_me);

            this.context = context;
            this.useAltStyle = useAltStyle;
        }

        @Override
        protected void convert(a_2 helper, AboutMeInfo item) {

            helper.a(R.id.about_me_icon_iv, item.getIconResId());

            // Styled text is set directly on the TextView as SPANNABLE, so its spans are kept.
            if(item.spannableDescription != null) {
                TextView txtAboutMe = (TextView) helper.a(R.id.about_me_desc_tv);
                txtAboutMe.setText(item.spannableDescription, TextView.BufferType.SPANNABLE);
            } else {
                // The condition reduces to useAltStyle plus an empty description. For example, an
                // editable holder with description "" gets the alternative text in grey_4. Every
                // other case gets the description in the normal grey.
                if (useAltStyle && (!useAltStyle || StringUtils.isEmpty(item.getDescription()))) {
                    helper.a(R.id.about_me_desc_tv, item.getAltDescription());
                    helper.b(R.id.about_me_desc_tv, context.getResources().getColor(R.color.text_color_grey_4));
                } else {
                    helper.a(R.id.about_me_desc_tv, item.getDescription());
                    helper.b(R.id.about_me_desc_tv, context.getResources().getColor(R.color.text_color_grey));
                }
            }
        }
    }
}
