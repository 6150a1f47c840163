// Replacement for Ultra-PTR's PtrFrameLayout in the forked form the app was built against (no
// registry serves that fork; the served ultra-ptr 1.0.11 lacks its release listener, kept header
// offset and shrunk member names). The rest of the served ultra-ptr (PtrClassicFrameLayout, headers,
// PtrIndicator, PtrUIHandlerHolder) works on top of this class. Pull down with resistance, refresh
// past the refresh line, keep the header while loading, close when the refresh completes.
package in.srain.cube.views.ptr;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

public class PtrFrameLayout extends ViewGroup {

    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;
    public static boolean DEBUG = false;

    /** Release listener of the fork: told each time the finger leaves the frame. */
    public interface d_2 {
        void release();
    }

    protected final String LOG_TAG = "ptr-frame";
    protected View mContent;

    private View headerView;
    private int headerId;
    private int contentId;
    private byte status = PTR_STATUS_INIT;
    private PtrHandler ptrHandler;
    private PtrUIHandlerHolder uiHandlerHolder = PtrUIHandlerHolder.create();
    private PtrIndicator indicator = new PtrIndicator();
    private PtrUIHandlerHook refreshCompleteHook;
    private d_2 releaseListener;
    private int durationToClose = 200;
    private int durationToCloseHeader = 1000;
    private boolean keepHeaderWhenRefresh = true;
    private boolean pullToRefresh;
    private boolean disableWhenHorizontalMove;
    private boolean preventForHorizontal;
    private boolean hasSentCancelEvent;
    private MotionEvent lastMoveEvent;
    private final int touchSlop;
    private int headerHeight;
    private int keepHeaderOffset;
    private ValueAnimator scrollAnimator;
    private ValueAnimator keepOffsetAnimator;
    private final List<Runnable> afterLayout = new ArrayList<>();

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.PtrFrameLayout, 0, 0);
        if (arr != null) {
            headerId = arr.getResourceId(R.styleable.PtrFrameLayout_ptr_header, 0);
            contentId = arr.getResourceId(R.styleable.PtrFrameLayout_ptr_content, 0);
            indicator.setResistance(arr.getFloat(R.styleable.PtrFrameLayout_ptr_resistance, indicator.getResistance()));
            indicator.setRatioOfHeaderHeightToRefresh(arr.getFloat(R.styleable.PtrFrameLayout_ptr_ratio_of_header_height_to_refresh, indicator.getRatioOfHeaderToHeightRefresh()));
            durationToClose = arr.getInt(R.styleable.PtrFrameLayout_ptr_duration_to_close, durationToClose);
            durationToCloseHeader = arr.getInt(R.styleable.PtrFrameLayout_ptr_duration_to_close_header, durationToCloseHeader);
            pullToRefresh = arr.getBoolean(R.styleable.PtrFrameLayout_ptr_pull_to_fresh, pullToRefresh);
            keepHeaderWhenRefresh = arr.getBoolean(R.styleable.PtrFrameLayout_ptr_keep_header_when_refresh, keepHeaderWhenRefresh);
            arr.recycle();
        }
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (headerId != 0 && headerView == null) {
            headerView = findViewById(headerId);
        }
        if (contentId != 0 && mContent == null) {
            mContent = findViewById(contentId);
        }
        int count = getChildCount();
        // Ultra-PTR throws IllegalStateException for more than two children and, with two unnamed
        // children, takes whichever one is a PtrUIHandler as the header; this stub ignores extra
        // children and takes the first as header whatever its type.
        if (count == 2 && (headerView == null || mContent == null)) {
            View first = getChildAt(0);
            View second = getChildAt(1);
            if (headerView == null && mContent == null) {
                headerView = first;
                mContent = second;
            } else if (headerView == null) {
                headerView = mContent == first ? second : first;
            } else {
                mContent = headerView == first ? second : first;
            }
        } else if (count == 1 && mContent == null) {
            mContent = getChildAt(0);
        }
        if (headerView != null) {
            headerView.bringToFront();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimator(scrollAnimator);
        stopAnimator(keepOffsetAnimator);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; mContent == null && i < getChildCount(); i++) {
            if (getChildAt(i) != headerView) {
                mContent = getChildAt(i);
            }
        }
        if (headerView != null) {
            measureChildWithMargins(headerView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) headerView.getLayoutParams();
            headerHeight = headerView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            indicator.setHeaderHeight(headerHeight);
        }
        if (mContent != null) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = indicator.getCurrentPosY() + keepHeaderOffset;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (headerView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) headerView.getLayoutParams();
            int hl = left + lp.leftMargin;
            int ht = top + lp.topMargin + offset - headerHeight;
            headerView.layout(hl, ht, hl + headerView.getMeasuredWidth(), ht + headerView.getMeasuredHeight());
        }
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin + offset;
            mContent.layout(cl, ct, cl + mContent.getMeasuredWidth(), ct + mContent.getMeasuredHeight());
        }
        if (!afterLayout.isEmpty()) {
            final List<Runnable> pending = new ArrayList<>(afterLayout);
            afterLayout.clear();
            post(new Runnable() {
                @Override
                public void run() {
                    for (Runnable runnable : pending) {
                        runnable.run();
                    }
                }
            });
        }
    }

    /** Runs the action once this frame has been laid out (at once when it already is). */
    public void runAfterLayout(Runnable action) {
        if (getWidth() > 0 && !isLayoutRequested()) {
            action.run();
        } else {
            afterLayout.add(action);
        }
    }

    // ---- touch ------------------------------------------------------------------------------

    public boolean dispatchTouchEventSupper(MotionEvent e) {
        return super.dispatchTouchEvent(e);
    }

    /** dispatchTouchEventSupper */
    public boolean a(MotionEvent e) {
        return dispatchTouchEventSupper(e);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || mContent == null || headerView == null) {
            return dispatchTouchEventSupper(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                hasSentCancelEvent = false;
                preventForHorizontal = false;
                indicator.onPressDown(e.getX(), e.getY());
                stopAnimator(scrollAnimator);
                dispatchTouchEventSupper(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                lastMoveEvent = e;
                indicator.onMove(e.getX(), e.getY());
                float offsetX = indicator.getOffsetX();
                float offsetY = indicator.getOffsetY();
                // Ultra-PTR needs a horizontal move of twice the scaled touch slop before
                // horizontal paging keeps the gesture; this stub needs only one touch slop.
                if (disableWhenHorizontalMove && !preventForHorizontal && Math.abs(offsetX) > touchSlop
                        && Math.abs(offsetX) > Math.abs(offsetY) && indicator.isInStartPosition()) {
                    preventForHorizontal = true;
                }
                if (preventForHorizontal) {
                    return dispatchTouchEventSupper(e);
                }
                boolean moveDown = offsetY > 0;
                boolean canMoveUp = indicator.hasLeftStartPosition();
                if (moveDown && ptrHandler != null && !ptrHandler.checkCanDoRefresh(this, mContent, headerView)) {
                    return dispatchTouchEventSupper(e);
                }
                if ((!moveDown && canMoveUp) || moveDown) {
                    movePos(offsetY);
                    return true;
                }
                return dispatchTouchEventSupper(e);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                indicator.onRelease();
                if (releaseListener != null) {
                    releaseListener.release();
                }
                if (indicator.hasLeftStartPosition()) {
                    onRelease();
                    if (indicator.hasMovedAfterPressedDown()) {
                        sendCancelEvent();
                        return true;
                    }
                }
                return dispatchTouchEventSupper(e);
            default:
                return dispatchTouchEventSupper(e);
        }
    }

    private void sendCancelEvent() {
        if (lastMoveEvent == null) {
            return;
        }
        MotionEvent last = lastMoveEvent;
        MotionEvent cancel = MotionEvent.obtain(last.getDownTime(), last.getEventTime() + ViewConfiguration.getLongPressTimeout(),
                MotionEvent.ACTION_CANCEL, last.getX(), last.getY(), last.getMetaState());
        dispatchTouchEventSupper(cancel);
        cancel.recycle();
    }

    // ---- position ---------------------------------------------------------------------------

    private void movePos(float deltaY) {
        if (deltaY < 0 && indicator.isInStartPosition()) {
            return;
        }
        int to = Math.max(PtrIndicator.POS_START, indicator.getCurrentPosY() + (int) deltaY);
        moveTo(to);
    }

    private void moveTo(int to) {
        int change = to - indicator.getCurrentPosY();
        indicator.setCurrentPos(to);
        if (change == 0) {
            return;
        }
        boolean underTouch = indicator.isUnderTouch();
        if (underTouch && !hasSentCancelEvent && indicator.hasMovedAfterPressedDown()) {
            hasSentCancelEvent = true;
            sendCancelEvent();
        }
        if (indicator.hasJustLeftStartPosition() && status == PTR_STATUS_INIT) {
            status = PTR_STATUS_PREPARE;
            uiHandlerHolder.onUIRefreshPrepare(this);
        }
        // Ultra-PTR also sends a fresh ACTION_DOWN to the children when the header returns to the
        // top under the finger, so the content can scroll on in the same gesture; this stub sends
        // none.
        if (indicator.hasJustBackToStartPosition()) {
            tryToNotifyReset();
        }
        if (status == PTR_STATUS_PREPARE && underTouch && pullToRefresh && indicator.crossRefreshLineFromTopToBottom()) {
            tryToPerformRefresh();
        }
        if (headerView != null) {
            headerView.offsetTopAndBottom(change);
        }
        if (mContent != null) {
            mContent.offsetTopAndBottom(change);
        }
        invalidate();
        if (uiHandlerHolder.hasHandler()) {
            uiHandlerHolder.onUIPositionChange(this, underTouch, status, indicator);
        }
        onPositionChange(underTouch, status, indicator);
    }

    protected void onPositionChange(boolean isInTouching, byte status, PtrIndicator mPtrIndicator) {
    }

    private void animatePosTo(int to, int duration) {
        stopAnimator(scrollAnimator);
        int from = indicator.getCurrentPosY();
        if (from == to) {
            onPtrScrollFinish();
            return;
        }
        scrollAnimator = ValueAnimator.ofInt(from, to);
        scrollAnimator.setDuration(Math.max(duration, 0));
        scrollAnimator.setInterpolator(new DecelerateInterpolator());
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
                onPtrScrollAbort();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    onPtrScrollFinish();
                }
            }
        });
        scrollAnimator.start();
    }

    private static void stopAnimator(ValueAnimator animator) {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    /**
     * Ultra-PTR runs the release step when an auto-refresh scroll is aborted; this stub does
     * nothing.
     */
    protected void onPtrScrollAbort() {
    }

    /**
     * Ultra-PTR runs the release step here only after an auto refresh; this stub runs it after any
     * finished scroll that ends away from the top with no finger down.
     */
    protected void onPtrScrollFinish() {
        if (indicator.hasLeftStartPosition() && !indicator.isUnderTouch()) {
            onRelease();
        }
    }

    // ---- refresh ----------------------------------------------------------------------------

    private void onRelease() {
        tryToPerformRefresh();
        if (status == PTR_STATUS_LOADING) {
            if (keepHeaderWhenRefresh) {
                int keep = indicator.getOffsetToKeepHeaderWhileLoading();
                // Ultra-PTR only scrolls up to the keep-header offset when the header is past it;
                // this stub also moves a header that sits short of it down to it.
                if (indicator.getCurrentPosY() != keep && (scrollAnimator == null || !scrollAnimator.isRunning())) {
                    animatePosTo(keep, durationToClose);
                }
            } else if (!indicator.isInStartPosition() && (scrollAnimator == null || !scrollAnimator.isRunning())) {
                animatePosTo(PtrIndicator.POS_START, durationToCloseHeader);
            }
        } else if (status == PTR_STATUS_COMPLETE) {
            notifyUIRefreshComplete();
        } else if (!indicator.isInStartPosition() && (scrollAnimator == null || !scrollAnimator.isRunning())) {
            animatePosTo(PtrIndicator.POS_START, durationToClose);
        }
    }

    private void tryToPerformRefresh() {
        if (status != PTR_STATUS_PREPARE) {
            return;
        }
        // Ultra-PTR accepts the keep-header offset only for an auto refresh and otherwise needs
        // the refresh line; here passing either one starts a refresh.
        if (indicator.isOverOffsetToKeepHeaderWhileLoading() || indicator.isOverOffsetToRefresh()) {
            performRefresh();
        }
    }

    private void performRefresh() {
        status = PTR_STATUS_LOADING;
        uiHandlerHolder.onUIRefreshBegin(this);
        if (ptrHandler != null) {
            ptrHandler.onRefreshBegin(this);
        }
    }

    private void tryToNotifyReset() {
        if ((status == PTR_STATUS_COMPLETE || status == PTR_STATUS_PREPARE) && indicator.isInStartPosition()) {
            uiHandlerHolder.onUIReset(this);
            status = PTR_STATUS_INIT;
        }
    }

    private void notifyUIRefreshComplete() {
        indicator.onUIRefreshComplete();
        uiHandlerHolder.onUIRefreshComplete(this);
        if (!indicator.isUnderTouch()) {
            if (indicator.isInStartPosition()) {
                tryToNotifyReset();
            } else {
                animatePosTo(PtrIndicator.POS_START, durationToCloseHeader);
            }
        }
    }

    public boolean isRefreshing() {
        return status == PTR_STATUS_LOADING;
    }

    public void refreshComplete() {
        // Ultra-PTR delays completion until its minimum loading time has passed; this stub
        // completes at once.
        if (status != PTR_STATUS_LOADING) {
            return;
        }
        // Ultra-PTR sets COMPLETE first and hands over to the hook inside notifyUIRefreshComplete,
        // only while the header is off the top; this stub hands over while still LOADING, wherever
        // the header is.
        if (refreshCompleteHook != null) {
            refreshCompleteHook.reset();
            refreshCompleteHook.takeOver(new Runnable() {
                @Override
                public void run() {
                    performRefreshComplete();
                }
            });
        } else {
            performRefreshComplete();
        }
    }

    private void performRefreshComplete() {
        status = PTR_STATUS_COMPLETE;
        stopAnimator(scrollAnimator);
        notifyUIRefreshComplete();
    }

    /** refreshComplete */
    public void h() {
        refreshComplete();
    }

    /** Starts a refresh as if the user pulled past the refresh line. */
    public void autoRefresh() {
        if (status != PTR_STATUS_INIT) {
            return;
        }
        status = PTR_STATUS_PREPARE;
        uiHandlerHolder.onUIRefreshPrepare(this);
        performRefresh();
        // Ultra-PTR scrolls to the refresh offset over the header-close duration and then settles
        // at the keep-header offset; this stub goes straight to the keep-header offset over the
        // shorter close duration.
        animatePosTo(keepHeaderWhenRefresh ? indicator.getOffsetToKeepHeaderWhileLoading() : indicator.getOffsetToRefresh(), durationToClose);
    }

    /** autoRefresh */
    public void a() {
        autoRefresh();
    }

    /** Moves the resting place of header and content down by offset pixels, animated over duration ms. */
    public void setKeepHeaderOffset(int offset, int duration) {
        stopAnimator(keepOffsetAnimator);
        keepOffsetAnimator = ValueAnimator.ofInt(keepHeaderOffset, offset);
        keepOffsetAnimator.setDuration(Math.max(duration, 0));
        keepOffsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                keepHeaderOffset = (Integer) animation.getAnimatedValue();
                requestLayout();
            }
        });
        keepOffsetAnimator.start();
    }

    /** setKeepHeaderOffset */
    public void a(int offset, int duration) {
        setKeepHeaderOffset(offset, duration);
    }

    /** Sets the listener told when the finger leaves the frame. */
    public void a(d_2 listener) {
        releaseListener = listener;
    }

    // ---- settings ---------------------------------------------------------------------------

    /** disableWhenHorizontalMove */
    public void a(boolean disable) {
        disableWhenHorizontalMove = disable;
    }

    public void disableWhenHorizontalMove(boolean disable) {
        a(disable);
    }

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        PtrUIHandlerHolder.addHandler(uiHandlerHolder, handler);
    }

    public void removePtrUIHandler(PtrUIHandler handler) {
        uiHandlerHolder = PtrUIHandlerHolder.removeHandler(uiHandlerHolder, handler);
    }

    public void setRefreshCompleteHook(PtrUIHandlerHook hook) {
        refreshCompleteHook = hook;
        hook.setResumeAction(new Runnable() {
            @Override
            public void run() {
                performRefreshComplete();
            }
        });
    }

    public void setHeaderView(View header) {
        if (headerView != null && header != null && headerView != header) {
            removeView(headerView);
        }
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            header.setLayoutParams(lp);
        }
        headerView = header;
        if (header.getParent() != this) {
            addView(header);
        }
    }

    public View getHeaderView() {
        return headerView;
    }

    public View getContentView() {
        return mContent;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    public float getResistance() {
        return indicator.getResistance();
    }

    public void setResistance(float resistance) {
        indicator.setResistance(resistance);
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        indicator.setRatioOfHeaderHeightToRefresh(ratio);
    }

    public int getOffsetToRefresh() {
        return indicator.getOffsetToRefresh();
    }

    public void setOffsetToRefresh(int offset) {
        indicator.setOffsetToRefresh(offset);
    }

    public void setOffsetToKeepHeaderWhileLoading(int offset) {
        indicator.setOffsetToKeepHeaderWhileLoading(offset);
    }

    public void setDurationToClose(int duration) {
        durationToClose = duration;
    }

    public void setDurationToCloseHeader(int duration) {
        durationToCloseHeader = duration;
    }

    public boolean isKeepHeaderWhenRefresh() {
        return keepHeaderWhenRefresh;
    }

    public void setKeepHeaderWhenRefresh(boolean keep) {
        keepHeaderWhenRefresh = keep;
    }

    public boolean isPullToRefresh() {
        return pullToRefresh;
    }

    public void setPullToRefresh(boolean pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    // ---- layout params ----------------------------------------------------------------------

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
