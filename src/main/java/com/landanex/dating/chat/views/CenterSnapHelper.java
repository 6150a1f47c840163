/*
 * Works out where a RecyclerView should settle after a fling and which child counts as centred.
 * a() moves forward from the child whose d() value is smallest, using the velocity along the axis
 * the layout manager scrolls. It keeps the previous fling's target in lastTargetPosition, so each
 * result depends on the flings before it. c() compares each child's midpoint with a centre taken
 * from the orientation helper, and findStartView is shared only by a().
 */
package com.landanex.dating.chat.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k_2;
import androidx.recyclerview.widget.l_2;

public class CenterSnapHelper extends l_2 {

    // Orientation helper for center calculation
    private k_2 orientationHelper;
    // Target position of the current fling
    private int targetPosition = 0;
    // Target position of the previous fling
    private int lastTargetPosition = 0;

    /**
     * The helper is cached and rebuilt only when the cached one's d() is not the layout manager
     * passed in, so switching layout managers gets a fresh helper.
     */
    private k_2 getOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        if (orientationHelper == null || orientationHelper.d() != layoutManager) {
            orientationHelper = k_2.a(layoutManager);
        }

        return orientationHelper;
    }

    @Override
    public int a(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {

        final int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }

        // This builds a new helper each call rather than using the cached one. On the returned
        // start view, ties in d() go to the lowest child index.
        View mStartMostChildView = findStartView(layoutManager, k_2.a(layoutManager));
        if (mStartMostChildView == null) {
            return RecyclerView.NO_POSITION;
        }

        final int centerPosition = layoutManager.getPosition(mStartMostChildView);
        if (centerPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }

        // Only strictly positive velocity counts as forward, so zero velocity or a backward fling
        // targets the start child itself.
        final boolean forwardDirection = layoutManager.canScrollHorizontally() ? velocityX > 0 : velocityY > 0;
        // Example: the start child is at position 3 and the fling is forward, so the target is 4.
        // If the last fling also targeted 4 and 4 is not the last index, the target becomes 5.
        targetPosition = centerPosition + (forwardDirection ? 1 : 0);
        // 如果前一个position == 中心的，则前往下一个
        if (targetPosition == lastTargetPosition && forwardDirection && targetPosition != itemCount - 1) {
            targetPosition = targetPosition + 1;
        } else if (lastTargetPosition == itemCount - 1 && forwardDirection) { // 最后一个的时候
            targetPosition = targetPosition + 1;
        }
        // Saved after every successful call, so the next fling compares against this result.
        lastTargetPosition = targetPosition;
        return targetPosition;
    }

    @Override
    public View c(RecyclerView.LayoutManager layoutManager) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        // The helper is created only when none exists. It is not refreshed here if the layout
        // manager has changed.
        if (orientationHelper == null) {
            orientationHelper = getOrientationHelper(layoutManager);
        }

        View closestChild = null;

        final int center;
        // When clipping to padding, the centre is g() plus half of h(). Otherwise it is half of
        // a().
        if (layoutManager.getClipToPadding()) {
            center = orientationHelper.g() + orientationHelper.h() / 2;
        } else {
            center = orientationHelper.a() / 2;
        }
        int absClosest = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childCenter = orientationHelper.d(child) +
                    (orientationHelper.b(child) / 2);
            int absDistance = Math.abs(childCenter - center);

            /** if child center is closer than previous closest, set it as closest  **/
            if (absDistance < absClosest) {
                absClosest = absDistance;
                // Only a child closer than every earlier one reaches these checks. If either
                // equality holds, the method returns null at once and skips the remaining
                // children.
                if (orientationHelper.d(child) == orientationHelper.g()) {
                    return null;
                }
                if ((orientationHelper.a(child) * 2 - orientationHelper.d(child)) == orientationHelper.b()) {
                    return null;
                }
                closestChild = child;
            }
        }
        return closestChild;
    }

    /**
     * Finds the child with the smallest d() value. It returns null when there are no children.
     */
    private View findStartView(RecyclerView.LayoutManager layoutManager, k_2 helper) {

        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        int startest = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childStart = helper.d(child);

            if (childStart < startest) {
                startest = childStart;
                closestChild = child;
            }
        }
        return closestChild;
    }
}
