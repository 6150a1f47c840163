/*
 * Edits a height with a RangeBar whose indexes run from 0 through 66. The constructor styles the
 * bar and installs two callbacks. The first turns an index into display text via formatHeight and
 * shows coverView at index 0. The second posts a HeightChangedEvent with the stored sourceKey and
 * the current right index. bind clamps the item's height into the index range, moves the pin, then
 * records the title as sourceKey for later events.
 */
package com.landanex.dating.chat.adapters.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.appyvet.rangebar.RangeBar;
import com.appyvet.rangebar.c_2;
import com.appyvet.rangebar.h_2;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.items.HeightScrollerItem;
import com.landanex.dating.chat.o.imagepicker.HeightChangedEvent;
import com.landanex.dating.chat.font.FontManager;
import com.landanex.dating.chat.models.AccountHelper;
import com.landanex.dating.chat.utils.AppUtils;
import de.greenrobot.event.EventBus;

public class HeightSliderViewHolder extends BaseViewHolder<HeightScrollerItem> {
    /**
     * Dereferenced straight after super in the constructor, so it must already be bound from the
     * layout at that point.
     */
    protected RangeBar rangeBar;
    private String sourceKey;
    private h_2 bubbleView;
    View coverView;

    public HeightSliderViewHolder(View itemView) {
        super(itemView);

        // circle view
        c_2 circleView = new c_2(Color.WHITE,
                AppUtils.getDimenPixelOffset(R.dimen.range_bar_height_circle_indicator_radius), Color.GRAY,
                AppUtils.getDimenPixelOffset(R.dimen.range_bar_height_circle_indicator_shadow_weight));
        rangeBar.setIndicatorView(circleView);
        bubbleView = new h_2(AppUtils.getDimenPixelOffset(R.dimen.range_bar_height_bubble_view_width),
                AppUtils.getDimenPixelOffset(R.dimen.range_bar_height_bubble_view_height), itemView.getResources().getColor(R.color.purple_middle),
                itemView.getResources().getColor(R.color.white),
                AppUtils.getDimenPixelOffset(R.dimen.range_bar_height_bubble_view_text_size),
                FontManager.loadTypeface("fonts/Lato/Lato-Regular.ttf"),
                AppUtils.getDimenPixelOffset(R.dimen.range_bar_height_bubble_view_margin_bottom), itemView.getContext());
        rangeBar.setBubbleView(bubbleView);
        // The pin radius is half the bubble width taken from the same dimension resource.
        rangeBar.setPinRadius(AppUtils.getDimenPixelOffset(R.dimen.range_bar_height_bubble_view_width) / 2);
        rangeBar.setConnectingLineWeight(AppUtils.getDimenPixelOffset(R.dimen.range_bar_height_bar_weight));
        rangeBar.setBarWeight(AppUtils.getDimenPixelOffset(R.dimen.range_bar_height_bar_weight));
        // With start 0, end 66 and interval 1, the bar has indexes 0 through 66, the same range
        // bind clamps to.
        rangeBar.setTickStart(0.0f);
        rangeBar.setTickEnd(66.0f);
        rangeBar.setTickInterval(1.0f);
        // The callback returns formatHeight of the index and also toggles coverView, which is
        // visible only at index 0.
        rangeBar.setPinTextListener(new RangeBar.f_2() {
            @Override
            public String a(RangeBar bar, int rightPinIndex) {
                if (rightPinIndex == 0) {
                    coverView.setVisibility(View.VISIBLE);
                } else {
                    coverView.setVisibility(View.GONE);
                }
                return formatHeight(rightPinIndex);
            }
        });
        rangeBar.setOnRangeBarChangeEndListener(new RangeBar.d_2() {
            @Override
            public void a() {
                // sourceKey is whatever the last bind stored, so a change made before the first
                // bind posts null.
                EventBus.getDefault().post(new HeightChangedEvent(sourceKey, rangeBar.getRightIndex()));
            }
        });
    }

    public static View createView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(R.layout.profile_edit_scroller, parent, false);
    }

    private String formatHeight(int height) {
        // Height in RangeBar starts from 0
        int heightInCm = height + 144;
        return AccountHelper.getHeightStr(heightInCm);
    }

    @Override
    public void bind(HeightScrollerItem data, Context context) {
        int height = data.getHeight();

        // Any negative value, -1 included, becomes index 0, and values above 66 are cut to 66. So
        // 80 becomes 66, while 40 stays 40.
        if (height == -1) {
            height = 0;
        }

        if (height < 0) {
            height = 0;
        }

        int h = height;
        int maxValue = 66;
        if (h > maxValue) {
            h = maxValue;
        }

        rangeBar.setSeekPinByIndex(h);
        // Saved for the change-end callback set up in the constructor.
        sourceKey = data.getTitle();
    }
}
