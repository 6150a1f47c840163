/*
 * View and intent helpers: null-tolerant extra checks, inflation of footer and placeholder layouts
 * for lists and galleries, pull-to-refresh setup, and a reflective swap of ViewPager's scroller.
 * setViewPagerSpeed installs a ViewPagerScroller, which forces every page scroll to a fixed
 * duration along an ease-out curve.
 */
package com.landanex.dating.chat.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.landanex.dating.chat.R;

import java.lang.reflect.Field;

import logging.core.api.Logger2;

public final class ViewUtils {

    /**
     * A null bundle gives false.
     */
    public static boolean hasExtra(String key, Bundle extras) {
        return extras != null && extras.containsKey(key);
    }

    /**
     * A null intent or an intent without extras gives false rather than throwing.
     */
    public static boolean hasExtra(String key, Intent data) {
        return data != null && data.getExtras() != null && data.getExtras().containsKey(key);
    }

    /**
     * Passing the list as parent with attachToRoot false gives the root layout params suited to
     * the list without adding it. The caller attaches the view, for example as a footer.
     */
    public static View inflateListBottomLine(Context context, ListView listView) {
        return LayoutInflater.from(context).inflate(R.layout.layout_listview_bottom_line, listView, false);
    }

    /**
     * A null intent or a missing key gives false.
     */
    public static boolean getBooleanExtra(String key, Intent data) {
        return data != null && data.getBooleanExtra(key, false);
    }

    public static ViewGroup inflateBottomNavPlaceholderWithMargin(Context context, ListView listView) {
        return (ViewGroup) LayoutInflater.from(context).inflate(
                R.layout.layout_bottom_navigation_bar_place_holder_with_margin,
                listView, false);
    }

    /**
     * Returns 1.0 for up to three characters and 1.5 for four or more, so "99" gives 1.0 and
     * "1000" gives 1.5.
     */
    public static float getScaleForLength(String text) {
        float scale = 1.0f;
        if (text.length() >= 4) {
            scale = 1.5f;
        }
        return scale;
    }

    /**
     * Inflated with a null parent, so the root's layout_ attributes are ignored, and the caller
     * sets layout params if it needs them.
     */
    public static ViewGroup inflateLoadMoreFooter(LayoutInflater inflater) {
        return (ViewGroup) inflater.inflate(R.layout.layout_load_more_footview, null);
    }

    public static ViewGroup inflateCommonFooter(Context context, RecyclerView recyclerView) {
        return (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_common_footer_view_with_text, recyclerView, false);
    }

    /**
     * Inflated without a parent, like the load-more footer. The layout must contain
     * R.id.contentText, or findViewById returns null and setText throws.
     */
    public static ViewGroup inflateContentText(LayoutInflater inflater, String contentText) {
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.layout_view_with_content_text, null);
        final TextView textView = (TextView) viewGroup.findViewById(R.id.contentText);
        textView.setText(contentText);
        return viewGroup;
    }

    /**
     * Sets the list's mode to BOTH and clears the loading drawable and every label on its
     * loading-layout proxy, so the refresh indicator shows no image or text.
     */
    public static void configurePullToRefresh(PullToRefreshListView listView) {
        listView.setMode(com.handmark.pulltorefresh.library.q.j_2.BOTH);
        listView.getLoadingLayoutProxy().setLoadingDrawable(null);
        listView.getLoadingLayoutProxy().setLastUpdatedLabel("");
        listView.getLoadingLayoutProxy().setPullLabel("");
        listView.getLoadingLayoutProxy().setRefreshingLabel("");
        listView.getLoadingLayoutProxy().setReleaseLabel("");
    }

    public static ViewGroup inflateBottomNavPlaceholder(Context context, ListView listView) {
        return (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_bottom_navigation_bar_place_holder,
                listView, false);
    }

    public static ViewGroup inflateBottomNavPlaceholder(Context context, RecyclerView recyclerView) {
        return (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_bottom_navigation_bar_place_holder,
                recyclerView, false);
    }

    public static ViewGroup inflateGalleryFooterPlaceholder(Context context, ViewGroup galleryPhotoContainer) {
        return (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_gallery_footer_place_holder,
                galleryPhotoContainer, false);
    }

    /**
     * Replaces ViewPager's private scroller, looked up as the field "mScroller", so page changes
     * animate over duration milliseconds. If the lookup or the set fails, a warning is logged and
     * the pager keeps its current scroller.
     */
    public static void setViewPagerSpeed(ViewPager vp, int duration, Context context) {
        try {
            Field mScroller;
            // The field is private to ViewPager. getDeclaredField finds it by name, and
            // setAccessible allows writing it.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            // quintic ease-out interpolator
            Interpolator sInterpolator = new Interpolator() {
                public float getInterpolation(float t) {
                    // Shifting t by -1 gives (t-1)^5 + 1, which is 0 at t = 0 and 1 at t = 1. At
                    // 0.5 it is already 0.96875, so most of the motion happens early.
                    t -= 1.0f;
                    return t * t * t * t * t + 1.0f;
                }
            };
            ViewPagerScroller scroller = new ViewPagerScroller(context, sInterpolator, duration);
            // From here on, the pager drives its page scrolls through this instance.
            mScroller.set(vp, scroller);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
            Logger2.warning("ViewPagerSpeed: " + e.getLocalizedMessage());
        }
    }

    /**
     * A Scroller whose scrolls all last the duration given at construction.
     */
    public static class ViewPagerScroller extends Scroller {

        /**
         * The constructor always replaces this 500 default.
         */
        private int duration = 500;

        public ViewPagerScroller(Context context, Interpolator interpolator, int duration) {
            super(context, interpolator);
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Ignores the caller's duration and uses the fixed one instead.
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // The four-argument form would otherwise use Scroller's default duration, so it is
            // routed to the fixed one too.
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}
