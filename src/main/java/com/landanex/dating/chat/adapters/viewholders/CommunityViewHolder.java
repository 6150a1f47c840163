/*
 * Lays out up to ten community users in two columns, alternating left and right, and reuses entry
 * views cached in the holder across binds. The constructor derives three widths scaled to half the
 * screen. bind picks a starting placeholder from the item's count and rotates it for each user.
 * When the list is even and longer than two, it marks at most one entry per column to take two
 * cells.
 */
package com.landanex.dating.chat.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.items.CommunityItem;
import com.landanex.dating.chat.fragments.community.CommunityUserListener;
import com.landanex.dating.chat.models.UsersEntity;
import com.landanex.dating.chat.utils.ScreenUtils;
import com.landanex.dating.chat.views.community.HomeCommunityEntryView;

import it.sephiroth.android.library.bottomnavigation.m_2;

import java.util.List;

public class CommunityViewHolder extends BaseViewHolder<CommunityItem> {
    private CommunityUserListener listener;
    private int placeholderRes = R.drawable.community_placeholder_1;
    private LinearLayout leftColumn;
    private LinearLayout rightColumn;
    private HomeCommunityEntryView[] items;
    private int[] itemWidths;

    /**
     * Cycles placeholder 1 to 2 to 3 and back to 1; any other value is left unchanged.
     */
    private void rotatePlaceholder() {
        switch (placeholderRes) {
            case R.drawable.community_placeholder_1:
                placeholderRes = R.drawable.community_placeholder_2;
                break;
            case R.drawable.community_placeholder_2:
                placeholderRes = R.drawable.community_placeholder_3;
                break;
            case R.drawable.community_placeholder_3:
                placeholderRes = R.drawable.community_placeholder_1;
                break;
        }
    }

    public CommunityViewHolder(View itemView, CommunityUserListener listener) {
        super(itemView);
        this.leftColumn = itemView.findViewById(R.id.ll_community_view_holder_left);
        this.rightColumn = itemView.findViewById(R.id.ll_community_view_holder_right);
        // Ten cached entry views, so a bound item must hold at most ten users.
        this.items = new HomeCommunityEntryView[10];

        int widthPx = ScreenUtils.getScreenWidth(itemView.getContext());
        int pixelsBasicWidth = m_2.b(itemView.getContext(), 168);
        int heightPx = m_2.b(itemView.getContext(), 224);
        float divider = 1f / (float) pixelsBasicWidth;
        float basicWidth = widthPx / 2f - m_2.b(itemView.getContext(), 12);
        // kf scales the 168-unit base to half the screen minus the 12-unit margin. For example, a
        // 1080 px screen with m_2.b giving 504, 672 and 36 yields basicWidth 504 and kf 1.0. The
        // widths are then 504, 672 and 672 / 4 * 5 = 840, where the division by 4 is integer
        // division done before scaling.
        float kf = basicWidth * divider;
        itemWidths = new int[3];
        itemWidths[0] = (int) (pixelsBasicWidth * kf);
        itemWidths[1] = (int) (heightPx * kf);
        itemWidths[2] = (int) (heightPx / 4 * 5 * kf);

        this.listener = listener;
    }

    @Override
    public void bind(CommunityItem item, Context context) {
        // Columns are emptied first so the cached views, which would otherwise keep their old
        // parent, can be added again.
        leftColumn.removeAllViews();
        rightColumn.removeAllViews();
        List<UsersEntity> listItems = item.getUsers();
        int index = 0;
        boolean colLeft = true;
        boolean needSwitchLayout = listItems.size() > 2 && listItems.size() % 2 == 0;
        int layoutInd = item.getCount() % 3;
        switch (layoutInd) {
            case 1:
                placeholderRes = R.drawable.community_placeholder_2;
                break;
            case 2:
                placeholderRes = R.drawable.community_placeholder_3;
                break;
            default:
                placeholderRes = R.drawable.community_placeholder_1;
                break;
        }

        // -1 matches no rightInd, so without the switch every entry gets one cell. With six users
        // and an even count, the first user (left, rightInd 0) and the sixth (right, rightInd 2)
        // take two cells. With an odd count, the second and fifth users do.
        int itemsLeftWithTwoCells = -1;
        int itemsRightWithTwoCells = -1;
        if (needSwitchLayout) {
            if (item.getCount() % 2 == 0) {
                itemsLeftWithTwoCells = 0;
                itemsRightWithTwoCells = listItems.size() / 2 - 1;
            } else {
                itemsRightWithTwoCells = 0;
                itemsLeftWithTwoCells = listItems.size() / 2 - 1;
            }
        }


        // rightInd counts the right-column entries placed so far, so at a left placement it equals
        // the current row number.
        int rightInd = 0;
        for (UsersEntity user : listItems) {
            if (items[index] == null) {
                items[index] = new HomeCommunityEntryView(context, listener);
            }
            if (colLeft) {
                items[index].bind(user, true, placeholderRes, itemsLeftWithTwoCells == rightInd ? 2 : 1, itemWidths);
                leftColumn.addView(items[index]);
            } else {
                items[index].bind(user, false, placeholderRes, itemsRightWithTwoCells == rightInd ? 2 : 1, itemWidths);
                rightColumn.addView(items[index]);
                rightInd++;
            }
            colLeft = !colLeft;
            rotatePlaceholder();
            index++;
        }
    }
}
