/*
 * Collects view property animations in a fluent chain and turns them into one ObjectAnimator that
 * plays all the properties together. Each property call stores a PropertyValuesHolder and its raw
 * float values in two parallel lists. Duration, delay and the listener are stored separately and
 * applied only when an animator is built. start2 and createAnimator build from the stored holders,
 * while reverse rebuilds every holder from the stored values in backward order. Configure
 * everything before starting, because an animator that is already built does not see later
 * changes.
 */
package com.landanex.dating.chat.animation;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimationBuilder
{
    /**
     * Target of start2, show and reverse; it is null with the no-argument constructor, in which
     * case show does nothing and createAnimator can still be given another view.
     */
    private View view;
    private List<PropertyValuesHolder> propertyHolders = new ArrayList();
    /**
     * Parallel to propertyHolders: index i holds the values used for holder i, and reverse reads
     * them back by that index. Every property method adds to both lists, which keeps them the same
     * length.
     */
    private List<float[]> propertyValues = new ArrayList();
    /**
     * Stays 0 unless setDuration is called, so by default the built animator jumps straight to the
     * end values.
     */
    private long duration;
    private long startDelay;
    private AnimatorListenerAdapter listener;

    public ViewAnimationBuilder()
    {
    }

    public ViewAnimationBuilder(View view)
    {
        this.view = view;
    }

    /**
     * The values are keyframes: alpha(0f, 1f) fades in, and alpha(1f, 0.5f, 1f) dips and comes
     * back; a single value animates from the view's current value to it.
     */
    public ViewAnimationBuilder alpha(float... vararg)
    {
        propertyHolders.add(PropertyValuesHolder.ofFloat(View.ALPHA, vararg));
        this.propertyValues.add(vararg);
        return this;
    }

    public ViewAnimationBuilder rotation(float... vararg)
    {
        propertyHolders.add(PropertyValuesHolder.ofFloat(View.ROTATION, vararg));
        this.propertyValues.add(vararg);
        return this;
    }

    /**
     * Only makes the view visible at once and animates nothing, so call it before starting when
     * animating a hidden view in.
     */
    public ViewAnimationBuilder show()
    {
        if (view != null)
        {
            view.setVisibility(View.VISIBLE);
        }

        return this;
    }

    public ViewAnimationBuilder scaleY(float... vararg)
    {
        propertyHolders.add(PropertyValuesHolder.ofFloat(View.SCALE_Y, vararg));
        this.propertyValues.add(vararg);
        return this;
    }

    public ViewAnimationBuilder translationX(float... vararg)
    {
        propertyHolders.add(PropertyValuesHolder.ofFloat(View.TRANSLATION_X, vararg));
        this.propertyValues.add(vararg);
        return this;
    }

    public ViewAnimationBuilder translationY(float... vararg)
    {
        propertyHolders.add(PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, vararg));
        this.propertyValues.add(vararg);
        return this;
    }

    /**
     * Looks the property up by name on the target, so "elevation" drives setElevation.
     */
    public ViewAnimationBuilder property(String key, float... vararg)
    {
        propertyHolders.add(PropertyValuesHolder.ofFloat(key, vararg));
        this.propertyValues.add(vararg);
        return this;
    }

    public ViewAnimationBuilder setStartDelay(long startDelay)
    {
        this.startDelay = startDelay;
        return this;
    }

    public ViewAnimationBuilder scaleX(float... vararg)
    {
        propertyHolders.add(PropertyValuesHolder.ofFloat(View.SCALE_X, vararg));
        this.propertyValues.add(vararg);
        return this;
    }

    /**
     * Builds a fresh animator from the stored holders on every call, so it can be called again
     * after setDuration or setStartDelay.
     */
    public void start2()
    {
        createAnimator(view).start();
    }

    public ViewAnimationBuilder setDuration(long durationInMillis)
    {
        this.duration = durationInMillis;
        return this;
    }

    public ViewAnimationBuilder setListener(AnimatorListenerAdapter listener)
    {
        this.listener = listener;
        return this;
    }

    /**
     * Mirrors each keyframe list: stored values 0, 0.5, 1 become 1, 0.5, 0, so alpha(0f, 1f) plays
     * as a fade out. Holders are recreated by property name ("alpha" for View.ALPHA), with the
     * same view, duration, delay and listener. The stored lists stay unchanged, so reverse can be
     * called any number of times.
     */
    public void reverse()
    {
        List<PropertyValuesHolder> reversedHolders = new ArrayList();

        for (int i = 0; i < this.propertyHolders.size(); ++i)
        {
            PropertyValuesHolder holder = (PropertyValuesHolder)this.propertyHolders.get(i);
            float[] valueses = (float[])this.propertyValues.get(i);
            float[] reversedValues = new float[valueses.length];
            for (int j = 0; j < valueses.length; ++j)
            {
                reversedValues[j] = valueses[valueses.length - 1 - j];
            }
            reversedHolders.add(PropertyValuesHolder.ofFloat(holder.getPropertyName(), reversedValues));
        }

        buildAnimator(reversedHolders, this.view, duration, startDelay, listener).start();
    }

    /**
     * Lets the same setup drive any view; the holder objects themselves are shared by every
     * animator built this way.
     */
    public ObjectAnimator createAnimator(View view) {
        return buildAnimator(this.propertyHolders, view, this.duration, this.startDelay, this.listener);
    }

    private ObjectAnimator buildAnimator(List<PropertyValuesHolder> holders, View view, long duration, long startDelay, AnimatorListenerAdapter listener) {
        PropertyValuesHolder[] valuesHolders = new PropertyValuesHolder[holders.size()];
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, holders.toArray(valuesHolders));
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        // The listener is optional, and a null one is not registered.
        if(listener != null) {
            animator.addListener(listener);
        }

        return animator;
    }
}
