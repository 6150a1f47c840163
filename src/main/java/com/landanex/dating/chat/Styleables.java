/*
 * Constant aliases for the custom views' attribute arrays. Each field refers to the same array
 * object as its R.styleable entry, so index constants from R.styleable apply here unchanged.
 */
package com.landanex.dating.chat;

/**
 * Attribute sets read by the custom views; indexes follow R.styleable.
 */
public final class Styleables {

    /**
     * Never instantiated; only the static fields are used.
     */
    private Styleables() {
    }

    /**
     * This is the same array reference, not a copy, so its contents always match R.styleable.
     */
    public static final int[] CircleIndicator = R.styleable.CircleIndicator;
    public static final int[] CrushAnimationTriangle = R.styleable.CrushAnimationTriangle;
    public static final int[] DiamondAnimatingImageView = R.styleable.DiamondAnimatingImageView;
    public static final int[] IWSearchGenderView = R.styleable.IWSearchGenderView;
    public static final int[] IWToolbar = R.styleable.IWToolbar;
    public static final int[] LikesPlaceHolderView = R.styleable.LikesPlaceHolderView;
    public static final int[] SlidingImage = R.styleable.SlidingImage;
    public static final int[] VoteCastingImageView = R.styleable.VoteCastingImageView;
}
