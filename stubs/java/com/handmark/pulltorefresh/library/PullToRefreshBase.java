// Stands in for Android-PullToRefresh's PullToRefreshBase (com.handmark.pulltorefresh.library):
// a vertical layout around a scrollable view with a loading layout above and below it; when the
// content is at its start (or end) and the mode allows it, dragging further pulls the loading
// layout open, showing the pull label, then the release label past the threshold; letting go
// closes it again.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which ends can be pulled. */
    public enum Mode {
        /**
         * Only four modes here, while the library's Mode also has MANUAL_REFRESH_ONLY.
         */
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** Called when the last item of the list comes into view. */
    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    /** Sets the drawable and labels of both loading layouts at once. */
    public class LoadingLayoutProxy {
        public void setLoadingDrawable(Drawable drawable) {
            header.setDrawable(drawable);
            footer.setDrawable(drawable);
        }

        public void setLastUpdatedLabel(CharSequence label) {
            header.lastUpdated.setText(label);
            footer.lastUpdated.setText(label);
            header.lastUpdated.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
            footer.lastUpdated.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
        }

        public void setPullLabel(CharSequence label) {
            header.pullLabel = label;
            footer.pullLabel = label;
        }

        /**
         * The refreshing label is stored but never shown, since this stub never enters a
         * refreshing state.
         */
        public void setRefreshingLabel(CharSequence label) {
            header.refreshingLabel = label;
            footer.refreshingLabel = label;
        }

        public void setReleaseLabel(CharSequence label) {
            header.releaseLabel = label;
            footer.releaseLabel = label;
        }
    }

    private final LoadingLayout header;
    private final LoadingLayout footer;
    private final T refreshableView;
    private final LoadingLayoutProxy proxy = new LoadingLayoutProxy();
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private float downY;
    private int pulling; // 0 none, 1 from start, -1 from end

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new LoadingLayout(context);
        footer = new LoadingLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the content is scrolled to its very start. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the content is scrolled to its very end. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public LoadingLayoutProxy getLoadingLayoutProxy() {
        return proxy;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        if (mode == Mode.DISABLED) {
            reset();
        }
    }

    public Mode getMode() {
        return mode;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dy > touchSlop && mode.allowsStart() && isReadyForPullStart()) {
                    pulling = 1;
                } else if (dy < -touchSlop && mode.allowsEnd() && isReadyForPullEnd()) {
                    pulling = -1;
                }
                return pulling != 0;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pulling == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int distance = (int) Math.abs(event.getY() - downY) / 2;
                LoadingLayout layout = pulling > 0 ? header : footer;
                layout.setOpen(distance);
                return true;
            // Letting go only closes the open layout, even past the threshold. In the library,
            // releasing past it starts the refreshing state and calls the OnRefreshListener, and
            // this stub has no setter for that listener.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                reset();
                return true;
            default:
                return true;
        }
    }

    private void reset() {
        pulling = 0;
        header.setOpen(0);
        footer.setOpen(0);
    }

    /** The loading layout: an icon and the current label (plus an optional last-updated line). */
    private static final class LoadingLayout extends LinearLayout {
        final ImageView icon;
        final TextView label;
        final TextView lastUpdated;
        CharSequence pullLabel = "Pull to refresh";
        CharSequence releaseLabel = "Release to refresh";
        CharSequence refreshingLabel = "Loading...";
        final int threshold;

        LoadingLayout(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            icon = new ImageView(context);
            label = new TextView(context);
            lastUpdated = new TextView(context);
            lastUpdated.setVisibility(GONE);
            addView(icon);
            addView(label);
            addView(lastUpdated);
            threshold = (int) (64 * context.getResources().getDisplayMetrics().density);
        }

        void setDrawable(Drawable drawable) {
            icon.setImageDrawable(drawable);
            icon.setVisibility(drawable == null ? GONE : VISIBLE);
        }

        void setOpen(int height) {
            label.setText(height >= threshold ? releaseLabel : pullLabel);
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp != null && lp.height != height) {
                lp.height = height;
                setLayoutParams(lp);
            }
        }
    }
}
