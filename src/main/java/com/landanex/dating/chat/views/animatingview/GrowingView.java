/*
 * Animates a frame between its laid-out position and size and a larger rectangle, and puts back
 * the expanded layout after the view is recreated. grow records the current position and size,
 * then starts a ResizeAnimation that works out x, y, width and height each frame and applies them
 * through the layout params. The animation's listener sets animating when it starts and flips
 * expanded when it ends, calling the AnimationCallback start and end methods in that order. shrink
 * runs the reverse animation back to the recorded values and works only while the view is
 * expanded. Both calls are ignored while an animation is running.
 */
package com.landanex.dating.chat.views.animatingview;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class GrowingView extends FrameLayout {

    /**
     * expanded changes only in onAnimationEnd, so it keeps its old value for the whole animation.
     */
    boolean expanded = false;
    int savedX;
    int savedY;
    int savedWidth;
    int savedHeight;
    int targetWidth;
    int targetX;
    boolean animating = false;
    AnimationCallback callback;

    public GrowingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The call is ignored when the view is already expanded or animating; the saved fields are the
     * values that shrink later animates back to.
     */
    public void grow(int x, int y, int width, int height, int duration, AnimationCallback callback) {
        if (!isExpanded() && !animating) {
            this.callback = callback;
            savedX = (int) getX();
            savedY = (int) getY();
            savedWidth = getWidth();
            savedHeight = getHeight();
            // The duration is kept in targetWidth, and shrink passes it back as its own duration,
            // so both directions run for the same time.
            targetWidth = duration;
            targetX = x;
            startAnimation(new ResizeAnimation(AnimationType.GROW, x, y, width, height, duration));
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        expanded = savedState.expanded;
        savedX = savedState.savedX;
        savedY = savedState.savedY;
        savedWidth = savedState.savedWidth;
        savedHeight = savedState.savedHeight;
        targetWidth = savedState.targetWidth;
        targetX = (int) savedState.targetX;

        // Only an expanded view is repositioned: margins and alignment rules are cleared the same
        // way as in ResizeAnimation, so the parent cannot override the restored position and size.
        if (isExpanded()) {
            if (getLayoutParams() instanceof MarginLayoutParams) {
                ((MarginLayoutParams) getLayoutParams()).setMargins(0, 0, 0, 0);
            }
            if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_LEFT, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_TOP, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_START, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_END, 0);
            }
            setVisibility(View.VISIBLE);
            // x comes from grow's x argument, y from the saved translation value, and the size
            // from the saved layout width and height.
            setX(savedState.targetX);
            setY(savedState.translationY);
            getLayoutParams().width = savedState.layoutWidth;
            getLayoutParams().height = savedState.layoutHeight;
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        // Layout params must already exist here, because their width and height are read.
        savedState.expanded = isExpanded();
        savedState.savedX = savedX;
        savedState.savedY = savedY;
        savedState.savedWidth = savedWidth;
        savedState.savedHeight = savedHeight;
        savedState.targetWidth = targetWidth;
        savedState.targetX = targetX;
        savedState.translationY = getTranslationY();
        savedState.layoutHeight = getLayoutParams().height;
        savedState.layoutWidth = getLayoutParams().width;
        return savedState;
    }

    public void shrink(AnimationCallback callback) {
        if (isExpanded() && !animating) {
            this.callback = callback;
            startAnimation(new ResizeAnimation(AnimationType.SHRINK, savedX, savedY, savedWidth, savedHeight, targetWidth));
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Fields are written and read in the same fixed order, so a new field has to be added to
     * writeToParcel and to the Parcel constructor at the same place.
     */
    static class SavedState extends BaseSavedState {
        boolean expanded;
        int savedX;
        int savedY;
        int savedWidth;
        int savedHeight;
        int targetWidth;
        float targetX;
        float translationY;
        int layoutHeight;
        int layoutWidth;

        SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            // expanded is stored as an int, 1 for true and 0 for false.
            expanded = (in.readInt() == 1);
            savedX = in.readInt();
            savedY = in.readInt();
            savedWidth = in.readInt();
            savedHeight = in.readInt();
            targetWidth = in.readInt();
            targetX = in.readFloat();
            translationY = in.readFloat();
            layoutHeight = in.readInt();
            layoutWidth = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(expanded ? 1 : 0);
            out.writeInt(savedX);
            out.writeInt(savedY);
            out.writeInt(savedWidth);
            out.writeInt(savedHeight);
            out.writeInt(targetWidth);
            out.writeFloat(targetX);
            out.writeFloat(translationY);
            out.writeInt(layoutHeight);
            out.writeInt(layoutWidth);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    enum AnimationType {
        GROW,
        SHRINK
    }

    /**
     * The start methods are called from onAnimationStart and the end methods from onAnimationEnd,
     * each only when a callback was given.
     */
    public interface AnimationCallback {
        void onGrowEnd();
        void onShrinkEnd();
        void onGrowStart();
        void onShrinkStart();
    }

    /**
     * Works out position and size between the values read at construction and the end values, and
     * applies them through the layout params on every frame.
     */
    class ResizeAnimation extends Animation {
        AnimationType type;
        int startX;
        int startY;
        int startWidth;
        int startHeight;
        int endX;
        int endY;
        int endWidth;
        int endHeight;

        /**
         * The current values hold the last computed frame and are read by the layout listener.
         */
        int currentX;
        int currentY;
        int currentWidth;
        int currentHeight;

        /**
         * After each layout pass, x and y are set again from the current values so the layout does
         * not move the view away from the animated position; the listener removes itself once
         * animating is false.
         */
        OnLayoutChangeListener layoutChangeListener = new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                getGrowingView().setX(currentX);
                getGrowingView().setY(currentY);
                if (!animating)
                    GrowingView.this.removeOnLayoutChangeListener(this);
            }
        };

        Animation.AnimationListener animationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                getGrowingView().animating = true;
                if (callback != null) {
                    switch (type) {
                        case GROW:
                            callback.onGrowStart();
                            break;
                        case SHRINK:
                            callback.onShrinkStart();
                            break;
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                getGrowingView().animating = false;
                // Toggling instead of setting a value makes GROW end expanded and SHRINK end
                // collapsed.
                getGrowingView().expanded = !getGrowingView().expanded;
                // Removing the listener keeps this animation object from calling the callback
                // again.
                ResizeAnimation.this.setAnimationListener(null);
                if (getGrowingView().callback != null) {
                    switch (type) {
                        case GROW:
                            callback.onGrowEnd();
                            break;
                        case SHRINK:
                            callback.onShrinkEnd();
                            break;
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };

        /**
         * The start values come from the view's position and size at the moment the animation is
         * built.
         */
        ResizeAnimation(AnimationType type, int x, int y, int width, int height, int duration) {
            this.type = type;
            startX = (int) getX();
            startY = (int) getY();
            startWidth = getWidth();
            startHeight = getHeight();

            endX = x;
            endY = y;

            switch (type) {
                case GROW:
                    setInterpolator(new OvershootInterpolator(0.75f));
                    startHeight = getHeight();
                    // In GROW, width and height act as the right and bottom edges: x = 20 with
                    // width = 300 gives endWidth 280, and startY 400 with height 1000 gives
                    // endHeight 600; the overshoot interpolator lets values go past the end
                    // briefly before they settle.
                    endWidth = width - x;
                    endHeight = (height - startY);
                    break;
                case SHRINK:
                    setInterpolator(new AccelerateDecelerateInterpolator());
                    endWidth = width;
                    // In SHRINK the start height is the distance from the target y to the current
                    // bottom: y 400, startY 100 and height 600 give |400 - 700| = 300.
                    startHeight = Math.abs(y - (getHeight() + startY));
                    endHeight = height;
                    break;
            }

            // Zero margins and removed RelativeLayout alignment rules stop the parent from pinning
            // the view, so only setX/setY and the layout size decide where it sits.
            if (getLayoutParams() instanceof MarginLayoutParams) {
                ((MarginLayoutParams) getLayoutParams()).setMargins(0, 0, 0, 0);
            }
            if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_LEFT, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_TOP, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_START, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_END, 0);
            }

            // Setting animating here, before the animation starts, blocks a second grow or shrink
            // in the meantime.
            animating = true;
            currentX = startX;
            currentY = startY;
            currentWidth = startWidth;
            currentHeight = startHeight;
            setDuration(duration);
            GrowingView.this.addOnLayoutChangeListener(layoutChangeListener);
            setAnimationListener(animationListener);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Each value is linear in interpolatedTime: startX 100 and endX 20 at 0.5 give 60.
            currentX = (int) (startX + (endX - startX) * interpolatedTime);
            currentY = (int) (startY + (endY - startY) * interpolatedTime);
            currentWidth = (int) (startWidth + (endWidth - startWidth) * interpolatedTime);
            currentHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            getLayoutParams().width = currentWidth;
            // dif is how far y has dropped from its start and is added to the height; in GROW with
            // startY 400, endY 100, startHeight 50 and endHeight 600 at 0.5: currentY 250,
            // currentHeight 325, dif 150, height 475.
            int dif = startY - currentY;
            if (type == AnimationType.GROW) {
                getLayoutParams().height = currentHeight + dif;
            } else {
                // SHRINK also adds the total y change, endY - startY, to the height.
                getLayoutParams().height = (currentHeight + (endY - startY)) + dif;
            }
            // requestLayout makes the new size take effect, and the layout listener then applies x
            // and y again.
            GrowingView.this.requestLayout();
        }

        final GrowingView getGrowingView() {
            return GrowingView.this;
        }
    }
}
