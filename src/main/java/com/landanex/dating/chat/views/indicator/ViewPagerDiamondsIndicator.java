/*
 * Draws one dot per payment intro in a centred horizontal row and highlights the page a pager is
 * on. initDiamondIndicators copies the list and rebuilds the dots. Every later call to
 * setCurrentItem or setIndicatorInactiveResource repaints all dots from the stored list, the
 * current position and the inactive drawable.
 */
package com.landanex.dating.chat.views.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.landanex.dating.chat.models.IWPaymentIntro;

import java.util.ArrayList;
import java.util.List;

/**
 * One dot per payment intro page under the pager. The current page's dot shows that intro's
 * active drawable, every other dot the inactive drawable.
 */
public class ViewPagerDiamondsIndicator extends LinearLayout {

    private final List<IWPaymentIntro> intros = new ArrayList<>();
    private int inactiveResource;
    private int currentItem;

    public ViewPagerDiamondsIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerDiamondsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void initDiamondIndicators(List<IWPaymentIntro> paymentIntros) {
        intros.clear();
        intros.addAll(paymentIntros);
        removeAllViews();
        // 4 dp converted to pixels, for example 8 px on each side at density 2.
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < intros.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            addView(dot, params);
        }
        setCurrentItem(0);
    }

    public void setIndicatorInactiveResource(int resId) {
        inactiveResource = resId;
        setCurrentItem(currentItem);
    }

    /**
     * A position outside the list leaves every dot inactive. A resource id of 0 is skipped,
     * including the inactive one before it has been set, so that dot keeps its previous image or
     * stays empty.
     */
    public void setCurrentItem(int position) {
        currentItem = position;
        for (int i = 0; i < getChildCount() && i < intros.size(); i++) {
            int resId = i == position ? intros.get(i).getIndicatorActiveResource() : inactiveResource;
            if (resId != 0) {
                ((ImageView) getChildAt(i)).setImageResource(resId);
            }
        }
    }
}
