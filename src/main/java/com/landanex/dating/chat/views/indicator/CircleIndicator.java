/*
 * Draws a row of circular dots for a ViewPager, with one highlighted dot that slides between them
 * as pages scroll. setViewPager builds the dots and the highlight, then listens for page events.
 * Scroll events go through an optional PositionCalculator, which maps a page to a dot index; that
 * index is stored with the scroll offset before a new layout is requested. onLayout places the
 * dots by gravity and then moves the highlight, and onDraw paints every dot followed by the
 * highlight. When there are fewer dots than pages, edge dots are drawn as outlines.
 */
package com.landanex.dating.chat.views.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.Styleables;

import java.util.ArrayList;
import java.util.List;

public class CircleIndicator extends View {

    /**
     * Dot radius in pixels; each dot is resized to a square of twice this value.
     */
    private float indicatorRadius;
    /**
     * Gap in pixels between neighbouring dots, so dot origins are indicatorMargin + 2 *
     * indicatorRadius apart.
     */
    private float indicatorMargin;
    private int indicatorBackground;
    private int indicatorSelectedBackground;
    /**
     * Dots in left-to-right order, where list index equals dot index; createItems rebuilds the
     * whole list.
     */
    private List<IndicatorItem> indicatorItems;
    /**
     * Extra dot drawn over the others and placed from the dot at currentPosition; null until
     * setViewPager runs.
     */
    private IndicatorItem selectedItem;
    private ViewPager viewPager;

    private Mode indicatorMode;
    private Gravity indicatorLayoutGravity;
    private PositionCalculator positionCalculator;

    /**
     * Dot index, not page index, that the highlight sits on, plus the scroll fraction toward the
     * next dot.
     */
    private int currentPosition;
    private float pageOffset;

    private final int defaultGravity = Gravity.CENTER.ordinal();
    private final int defaultMode = Mode.SOLO.ordinal();

    /**
     * itemCount is the number of dots and pageCount the number of pages; fewer dots than pages
     * turns on the outlined edge styling.
     */
    private int itemCount;
    private int pageCount;

    private Context context;


    /**
     * With no AttributeSet, readAttributes returns early, so radius, margin, colours, gravity and
     * mode keep Java defaults until their setters are called.
     */
    public CircleIndicator(Context context) {
        super(context);
        init(context, null);
    }


    public PositionCalculator getPositionCalculate() {
        return positionCalculator;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An offscreen layer lets the highlight's transfer mode blend only with the dots drawn
        // here, not with whatever lies behind the view.
        int layerId = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        for (IndicatorItem indicatorItem : indicatorItems) {
            drawItem(canvas, indicatorItem);
        }

        if (selectedItem != null)
            drawItem(canvas, selectedItem);

        canvas.restoreToCount(layerId);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int height = getHeight();
        int width = getWidth();

        // The dots must be placed first, because moveSelected reads the target dot's position and
        // size.
        layoutIndicators(width, height);

        moveSelected(currentPosition, pageOffset);
    }

    /**
     * These setters only store the value and redraw nothing: colours and mode reach items created
     * afterwards, while sizes and gravity take effect at the next layout.
     */
    public void setIndicatorBackground(int indicatorBackground) {
        this.indicatorBackground = indicatorBackground;
    }

    public void setIndicatorLayoutGravity(Gravity indicatorLayoutGravity) {
        this.indicatorLayoutGravity = indicatorLayoutGravity;
    }

    public void setIndicatorMargin(float indicatorMargin) {
        this.indicatorMargin = indicatorMargin;
    }

    /**
     * Read only by createSelectedItem, so it must be set before setViewPager to have any effect.
     */
    public void setIndicatorMode(Mode indicatorMode) {
        this.indicatorMode = indicatorMode;
    }

    public void setIndicatorRadius(float indicatorRadius) {
        this.indicatorRadius = indicatorRadius;
    }

    public void setIndicatorSelectedBackground(int indicatorSelectedBackground) {
        this.indicatorSelectedBackground = indicatorSelectedBackground;
    }


    /**
     * Set this before setViewPager, since createItems checks it when styling the edge dots; the
     * page listener checks it for null on every event.
     */
    public void setPositionCalculate(PositionCalculator positionCalculate) {
        this.positionCalculator = positionCalculate;
    }


    private void init(Context context, AttributeSet attrs) {
        indicatorItems = new ArrayList<>();
        this.context = context;
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.CircleIndicator);
        // Indices follow the order of Styleables.CircleIndicator. The defaults are a 10px radius,
        // a 40px margin, opaque blue dots and a white highlight.
        indicatorRadius = typedArray.getDimensionPixelSize(4, 10);
        indicatorMargin = typedArray.getDimensionPixelSize(2, 40);
        indicatorBackground = typedArray.getColor(0, 0xFF0000FF);
        indicatorSelectedBackground = typedArray.getColor(5, 0xFFFFFFFF);

        int gravity = typedArray.getInt(1, defaultGravity);
        // The stored int indexes values() directly, so it must be 0 to 2 or the lookup throws.
        indicatorLayoutGravity = Gravity.values()[gravity];

        int mode = typedArray.getInt(3, defaultMode);
        indicatorMode = Mode.values()[mode];

        typedArray.recycle();
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    /**
     * Registers a page listener on the ViewPager.
     */
    private void addPageListener() {
        // Each call adds another listener, so calling setViewPager twice on one pager handles
        // every event twice.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Without a calculator the highlight never moves on scroll, because updatePosition
                // is only reached from here.
                if (positionCalculator != null) {
                    int updatePosition = positionCalculator.calculatePosition(position,positionOffset);

                    // A negative result keeps the highlight on its dot while the pages move under
                    // it.
                    if (updatePosition >= 0) {
                        updatePosition(updatePosition, positionOffset);
                    }
                }

                // The page is fully in place.
                if (positionOffset == 0 && positionCalculator != null) {
                    // Once the page settles, the skip count records how many pages lie before the
                    // shown dot; for example, page 7 shown on dot 3 gives 4.
                    positionCalculator.setLastSelected(currentPosition);
                    positionCalculator.setSkipCount(position - currentPosition);
                }
            }


            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                if (positionCalculator != null) {
                    positionCalculator.setLastSelected(currentPosition);
                }

                // Rebuilds the dots so the outlined edges follow the direction the calculator last
                // saw.
                if (itemCount < pageCount) {
                    createItems(itemCount, pageCount);
                }
            }
        });
    }

    private void updatePosition(int currentPosition, float pageOffset) {
        this.currentPosition = currentPosition;
        this.pageOffset = pageOffset;
        // requestLayout is needed because the highlight is repositioned in onLayout; invalidate
        // then redraws it.
        requestLayout();
        invalidate();
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void layoutIndicators(int width, int height) {
        if (indicatorItems == null) {
            return;
        }

        // Each dot's top is height/2 minus the radius, which centres it vertically. With radius
        // 10, margin 40 and start 0, dot i sits at x = 60 * i.
        float ypos = 0.5f * height;
        float start = calculateStartX(width);

        for (int i = 0; i < indicatorItems.size(); i++) {
            IndicatorItem item = indicatorItems.get(i);
            item.resize2(indicatorRadius * 2, indicatorRadius * 2);
            item.setY(ypos - indicatorRadius);
            item.setX((indicatorMargin + indicatorRadius * 2) * i + start);
        }
    }

    /**
     * Call once with the dot and page counts. It creates the dots, then the highlight from the
     * current mode and colour, then the page listener.
     */
    public void setViewPager(ViewPager viewPager, int itemCount, int pageCount) {
        this.viewPager = viewPager;
        this.pageCount = pageCount;
        this.itemCount = itemCount;
        createItems(itemCount, pageCount);
        createSelectedItem();
        addPageListener();
    }


    /**
     * When there are more pages than dots, the edge dots are drawn as outlines.
     */
    private void createItems(int itemCount, int pageCount) {
        indicatorItems.clear();

        for (int i = 0; i < itemCount; i++) {
            OvalShape myOval = new OvalShape();
            ShapeDrawable shapeDrawable = new ShapeDrawable(myOval);
            IndicatorItem indicatorItem = new IndicatorItem(shapeDrawable);
            Paint paint = shapeDrawable.getPaint();
            paint.setColor(indicatorBackground);

            // Moving forward outlines only the last dot. If a calculator last moved backward, both
            // the first and last dots are outlined. With no calculator, only the last dot is
            // outlined.
            if (itemCount < pageCount) {
                if (positionCalculator != null && positionCalculator.isForward()) {
                    if (i == itemCount - 1) {
                        stylePaint(paint, R.color.white_40);
                    } else
                        paint.setColor(indicatorBackground);
                } else if (positionCalculator != null) {
                    if (i == itemCount - 1 || i == 0) {
                        stylePaint(paint, R.color.white_40);
                    } else {
                        paint.setColor(indicatorBackground);
                    }
                } else if (positionCalculator == null && i == itemCount - 1) {
                    stylePaint(paint, R.color.white_40);
                }
            }

            paint.setAntiAlias(true);
            indicatorItem.applyPaint(paint);
            indicatorItems.add(indicatorItem);
        }

        // New dots have no size or position until the next layout places them.
        requestLayout();
        invalidate();
    }


    /**
     * Turns the paint into a stroked outline, with its width from a dimension resource and its
     * colour from the given colour resource.
     */
    private void stylePaint(Paint paint, int color) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(context.getResources().getDimension(R.dimen.user_profile_photo_count_circle_indicator_stroke_width));
        paint.setColor(context.getResources().getColor(color));
    }

    private void createSelectedItem() {
        OvalShape myOval = new OvalShape();
        ShapeDrawable shapeDrawable = new ShapeDrawable(myOval);
        selectedItem = new IndicatorItem(shapeDrawable);

        Paint paint = shapeDrawable.getPaint();
        paint.setColor(indicatorSelectedBackground);
        paint.setAntiAlias(true);

        // OUTSIDE paints the highlight over the dots. INSIDE, with SRC_ATOP, shows it only where
        // it overlaps dot pixels in the layer. SOLO, with SRC, replaces the pixels under its
        // shape.
        switch (indicatorMode) {
            case OUTSIDE:
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                break;
            case INSIDE:
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
                break;
            case SOLO:
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                break;
        }

        selectedItem.applyPaint(paint);
    }

    private float calculateStartX(int width) {
        if (indicatorLayoutGravity == Gravity.LEFT) {
            return 0;
        }

        int count = indicatorItems.size();
        // Row width is all diameters plus the gaps between them. With 3 dots, radius 10 and margin
        // 40 that is 140, so a 300px view starts at 80 for CENTER and at 160 for RIGHT.
        float size = count * (indicatorRadius * 2) + indicatorMargin * (count - 1);

        // A row wider than the view is left-aligned and runs off the right edge.
        if (width < size) {
            return 0;
        }

        if (indicatorLayoutGravity == Gravity.CENTER) {
            return (width - size) / 2;
        }

        return width - size;
    }


    private void moveSelected(int currentPosition, float positionOffset) {
        if (selectedItem == null) {
            return;
        }
        if (indicatorItems.size() == 0) {
            return;
        }
        // A dot index past the last dot leaves the highlight where it was.
        if (currentPosition > indicatorItems.size() - 1) {
            return;
        }
        IndicatorItem selectedItem1 = indicatorItems.get(currentPosition);
        this.selectedItem.resize2(selectedItem1.getWidth2(), selectedItem1.getHeight2());
        // The highlight slides by a fraction of one dot spacing: dot 2 at x 120, with offset 0.5
        // and spacing 60, puts it at 150.
        float newPostionOffset = selectedItem1.getX() + (indicatorMargin + indicatorRadius * 2) * positionOffset;
        selectedItem.setX(newPostionOffset);
        selectedItem.setY(selectedItem1.getY());
    }

    private void drawItem(Canvas canvas, IndicatorItem item) {
        // save and restore stop each item's translation from adding to the next one.
        canvas.save();
        float xpos = item.getX();
        float ypos = item.getY();
        canvas.translate(xpos, ypos);
        ShapeDrawable shapeDrawable = item.getDrawable();
        shapeDrawable.draw(canvas);
        canvas.restore();
    }

    public enum Mode {
        INSIDE, OUTSIDE, SOLO
    }

    /**
     * Any value other than LEFT or CENTER aligns the row to the right.
     */
    public enum Gravity {
        LEFT, CENTER, RIGHT
    }

}
