/*
 * Shows the first two adapter items as stacked views and turns touches on the top one into drags,
 * clicks, skips and votes, reported through OnSwipeListener. layoutCards rebuilds the children
 * when the adapter is set, when it notifies its observer, and when reset is called. Three flags
 * gate input: voting is set from outside, dragging tracks the current gesture, and animating
 * covers a spring-back or fling so that no new gesture starts mid-animation. Flung cards are not
 * removed here; they stay off screen until the adapter's data changes and the deck is rebuilt.
 */
package com.landanex.dating.chat.views.swipeablecards;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Deck of cards from a CardStackAdapter, item 0 on top with one card visible beneath it. The top
 * card follows the finger; released past a third of the width to the left it leaves the deck as
 * a skip, otherwise it springs back. A tap reports a click. voteTopCard sends the card out
 * upwards as a vote. No dragging while a vote is being cast (setVoting).
 */
public class SwipeFlingView extends FrameLayout {

    public interface OnSwipeListener {
        void onCardExited(Object dataObject, float x, float y);

        void onAdapterCountChanged(int count);

        void onDragStarted();

        void onVoteCast(int voteCategory);

        void onCardRestored();

        void onDragEnded();

        void onCardMoved();

        void onDismiss();

        void onCardVotedOut(int voteCategory, int x, int y);

        void onCardClicked();
    }

    private static final int MAX_VISIBLE = 2;

    private CardStackAdapter adapter;
    private OnSwipeListener listener;
    private View topCard;
    private boolean voting;
    private boolean dragging;
    private boolean animating;
    private float downX;
    private float downY;
    private final int touchSlop;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            layoutCards();
            if (listener != null) {
                listener.onAdapterCountChanged(adapter.getCount());
            }
        }

        @Override
        public void onInvalidated() {
            layoutCards();
        }
    };

    public SwipeFlingView(Context context) {
        this(context, null);
    }

    public SwipeFlingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setFlingListener(OnSwipeListener listener) {
        this.listener = listener;
    }

    /**
     * Unregisters from the old adapter so its notifications no longer rebuild this deck.
     */
    public void setAdapter(CardStackAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        layoutCards();
    }

    public void setVoting(boolean voting) {
        this.voting = voting;
    }

    private void layoutCards() {
        removeAllViews();
        topCard = null;
        if (adapter == null) {
            return;
        }
        // With 5 items, only items 1 and 0 are added, in that order.
        int count = Math.min(adapter.getCount(), MAX_VISIBLE);
        // Bottom card first, so the top card is the last child and drawn above.
        for (int i = count - 1; i >= 0; i--) {
            View card = adapter.getView(i, null, this);
            // The adapter returns cached views that may still be attached from the last rebuild,
            // and a view can have only one parent.
            if (card.getParent() != null) {
                ((android.view.ViewGroup) card.getParent()).removeView(card);
            }
            addView(card);
            if (i == 0) {
                topCard = card;
            } else {
                // The top card keeps what the adapter set (an undo slides it back in).
                card.setTranslationX(0);
                card.setTranslationY(0);
                card.setRotation(0);
            }
        }
        // Clears any drag or animation state so the new top card accepts touches at once.
        animating = false;
        dragging = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts every gesture while the top card is idle. Child views inside the cards
        // therefore never get touches, and taps arrive here as onCardClicked.
        return topCard != null && !voting && !animating;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (topCard == null || voting || animating) {
            return false;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Movement within the touch slop counts as a tap, so small jitter does not start a
                // drag.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    if (listener != null) {
                        listener.onDragStarted();
                    }
                }
                if (dragging) {
                    topCard.setTranslationX(dx);
                    topCard.setTranslationY(dy);
                    // The tilt grows with horizontal travel: on a 900 px wide view, dx -450 gives
                    // -7.5 degrees. Math.max avoids dividing by a zero width before layout.
                    topCard.setRotation(15f * dx / Math.max(1, getWidth()));
                    if (listener != null) {
                        listener.onCardMoved();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    if (listener != null) {
                        listener.onCardClicked();
                    }
                    return true;
                }
                dragging = false;
                if (listener != null) {
                    listener.onDragEnded();
                }
                // Only a leftward release counts as a skip: on a 900 px view, dx must be below
                // -300. Any rightward or shorter drag springs back. A skipped card continues 1.5
                // widths to the left, with 1.5 times its vertical travel.
                if (dx < -getWidth() / 3f) {
                    flingOut(-getWidth() * 1.5f, dy * 1.5f, 0);
                } else {
                    restoreTopCard();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture never skips; the card springs back only if a drag had begun.
                if (dragging) {
                    dragging = false;
                    if (listener != null) {
                        listener.onDragEnded();
                    }
                    restoreTopCard();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Blocks new gestures for the 200 ms return and reports onCardRestored once the card is back
     * at rest.
     */
    private void restoreTopCard() {
        animating = true;
        final View card = topCard;
        card.animate().translationX(0).translationY(0).rotation(0).setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        card.animate().setListener(null);
                        animating = false;
                        if (listener != null) {
                            listener.onCardRestored();
                        }
                    }
                }).start();
    }

    /**
     * Sends the top card to (x, y); category 0 is a skip, any other a vote.
     */
    private void flingOut(final float x, final float y, final int voteCategory) {
        // Ignored while another animation runs, so a second swipeLeft or vote during a fling is
        // dropped.
        if (topCard == null || animating) {
            return;
        }
        animating = true;
        // The item is captured now, because the adapter's first item may change before the
        // animation ends.
        final Object item = adapter.getItem(0);
        // onDismiss and onVoteCast fire when the fling starts; the exit callback fires only after
        // it ends.
        if (listener != null) {
            listener.onDismiss();
            if (voteCategory != 0) {
                listener.onVoteCast(voteCategory);
            }
        }
        final View card = topCard;
        card.animate().translationX(x).translationY(y).setDuration(250)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        card.animate().setListener(null);
                        animating = false;
                        if (listener != null) {
                            if (voteCategory == 0) {
                                listener.onCardExited(item, x, y);
                            } else {
                                listener.onCardVotedOut(voteCategory, (int) x, (int) y);
                            }
                            // Checked after the exit callback, so an item removed there is already
                            // counted. When no items are left, no restore is reported.
                            if (adapter.getCount() > 0) {
                                listener.onCardRestored();
                            }
                        }
                    }
                }).start();
    }

    public void swipeLeft() {
        // The same exit as a dragged skip, but straight left with no vertical drift.
        flingOut(-getWidth() * 1.5f, 0, 0);
    }

    public void voteTopCard(int voteCategory) {
        // A vote leaves straight up by 1.5 heights. The nonzero category routes it to onVoteCast
        // and onCardVotedOut.
        flingOut(0, -getHeight() * 1.5f, voteCategory);
    }

    /**
     * Ends a drag in progress without any callback; the card snaps back.
     */
    public void cancelDrag() {
        // Unlike ACTION_CANCEL, this sends no onDragEnded.
        if (dragging) {
            dragging = false;
            resetTopCard();
        }
    }

    /**
     * Snaps the top card to rest at once and clears animating, so touches are accepted again even
     * if an animation was under way.
     */
    public void resetTopCard() {
        if (topCard != null) {
            topCard.animate().cancel();
            topCard.animate().setListener(null);
            topCard.setTranslationX(0);
            topCard.setTranslationY(0);
            topCard.setRotation(0);
        }
        animating = false;
    }

    public void reset() {
        resetTopCard();
        layoutCards();
    }
}
