// Stands in for advrecyclerview's draggable.RecyclerViewDragDropManager in the form this app calls
// it (including setHideInitialDraggingItem / setInitialDraggingItemAlpha, which no served release
// has). Built on androidx ItemTouchHelper: a press held for the long-press timeout (or, if enabled,
// a move past the touch slop) starts dragging an item the adapter allows; a picture of the item,
// scaled up over the start-animation duration and drawn over its shadow, follows the finger while
// the item's own slot stays at the given alpha (or hidden). Each step over another item the
// adapter lets it drop on is reported to the adapter's onMoveItem and the listener.
package com.h6ah4i.android.widget.advrecyclerview.draggable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings({"rawtypes", "unchecked"})
public class RecyclerViewDragDropManager {

    public interface OnItemDragEventListener {
        void onItemDragStarted(int position);

        void onItemDragPositionChanged(int fromPosition, int toPosition);

        void onItemDragFinished(int fromPosition, int toPosition, boolean result);

        void onItemDragMoveDistanceUpdated(int offsetX, int offsetY);
    }

    private NinePatchDrawable shadow;
    private final Rect shadowPadding = new Rect();
    private boolean initiateOnLongPress;
    private boolean initiateOnMove = true;
    private int longPressTimeout = ViewConfiguration.getLongPressTimeout();
    private int startAnimationDuration = 200;
    private float draggingItemScale = 1f;
    private boolean hideInitialDraggingItem = true;
    private float initialDraggingItemAlpha = 1f;
    private boolean checkCanDropEnabled;
    private OnItemDragEventListener listener;

    private DraggableWrapperAdapter wrapper;
    private RecyclerView recyclerView;
    private ItemTouchHelper touchHelper;
    private int touchSlop;

    // the press that may become a drag
    private RecyclerView.ViewHolder pressedHolder;
    private float downX;
    private float downY;

    // the drag in progress
    private RecyclerView.ViewHolder draggingHolder;
    private ItemDraggableRange range;
    private int startPosition;
    private int currentPosition;
    private int startLeft;
    private int startTop;
    private int lastOffsetX;
    private int lastOffsetY;
    private boolean cancelling;

    // the picture drawn for the dragged item, until it has settled back into its slot
    private RecyclerView.ViewHolder floatingHolder;
    private Bitmap floatingImage;
    private long scaleSince;
    private float scaleFrom;
    private float scaleTo;

    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            if (pressedHolder != null) {
                startDrag(pressedHolder);
            }
        }
    };

    private final RecyclerView.OnItemTouchListener pressWatcher = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    endPress();
                    downX = e.getX();
                    downY = e.getY();
                    View child = rv.findChildViewUnder(downX, downY);
                    if (draggingHolder == null && child != null) {
                        pressedHolder = rv.getChildViewHolder(child);
                        if (initiateOnLongPress) {
                            rv.postDelayed(longPress, longPressTimeout);
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (pressedHolder != null && (Math.abs(e.getX() - downX) > touchSlop
                            || Math.abs(e.getY() - downY) > touchSlop)) {
                        RecyclerView.ViewHolder holder = pressedHolder;
                        endPress();
                        if (initiateOnMove) {
                            startDrag(holder);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    endPress();
                    break;
            }
            // only watches; ItemTouchHelper takes the gesture once a drag has started
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            if (disallowIntercept) {
                endPress();
            }
        }
    };

    private final ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView rv, RecyclerView.ViewHolder holder) {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // the long press is timed by pressWatcher
            return false;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public boolean canDropOver(RecyclerView rv, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            int from = current.getAdapterPosition();
            int to = target.getAdapterPosition();
            if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
                return false;
            }
            if (range != null && !range.contains(to)) {
                return false;
            }
            return !checkCanDropEnabled || wrapper.getDraggableItemAdapter().onCheckCanDrop(from, to);
        }

        @Override
        public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
            int from = holder.getAdapterPosition();
            int to = target.getAdapterPosition();
            // The adapter is told of every step over another item as it happens, unlike
            // advrecyclerview, which reorders only inside its wrapper during the drag and calls
            // onMoveItem once, after a successful drop.
            wrapper.getDraggableItemAdapter().onMoveItem(from, to);
            currentPosition = to;
            if (listener != null) {
                listener.onItemDragPositionChanged(from, to);
            }
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
        }

        @Override
        public long getAnimationDuration(RecyclerView rv, int animationType, float animateDx, float animateDy) {
            return animationType == ItemTouchHelper.ANIMATION_TYPE_DRAG ? startAnimationDuration
                    : super.getAnimationDuration(rv, animationType, animateDx, animateDy);
        }

        @Override
        public int interpolateOutOfBoundsScroll(RecyclerView rv, int viewSize, int viewSizeOutOfBounds,
                                                int totalSize, long msSinceStartScroll) {
            // Scroll at the edge only while there is more list that way; otherwise ItemTouchHelper
            // keeps scrolling by nothing every frame.
            int direction = viewSizeOutOfBounds > 0 ? 1 : -1;
            if (!rv.canScrollVertically(direction) && !rv.canScrollHorizontally(direction)) {
                return 0;
            }
            return super.interpolateOutOfBoundsScroll(rv, viewSize, viewSizeOutOfBounds, totalSize, msSinceStartScroll);
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
            super.onSelectedChanged(holder, actionState);
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && holder != null) {
                onDragStarted(holder);
            } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && draggingHolder != null) {
                onDragEnded();
            }
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView rv, RecyclerView.ViewHolder holder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // The item's own view stays in its slot (the picture drawn over it moves instead), so
            // the default translation is not applied.
            if (isCurrentlyActive && holder == draggingHolder && listener != null) {
                int offsetX = (int) (holder.itemView.getLeft() + dX) - startLeft;
                int offsetY = (int) (holder.itemView.getTop() + dY) - startTop;
                if (offsetX != lastOffsetX || offsetY != lastOffsetY) {
                    lastOffsetX = offsetX;
                    lastOffsetY = offsetY;
                    listener.onItemDragMoveDistanceUpdated(offsetX, offsetY);
                }
            }
        }

        @Override
        public void onChildDrawOver(Canvas c, RecyclerView rv, RecyclerView.ViewHolder holder,
                                    float dX, float dY, int actionState, boolean isCurrentlyActive) {
            if (holder != floatingHolder || floatingImage == null) {
                return;
            }
            View view = holder.itemView;
            int width = floatingImage.getWidth();
            int height = floatingImage.getHeight();
            float scale = currentScale();
            c.save();
            c.translate(view.getLeft() + dX + width / 2f, view.getTop() + dY + height / 2f);
            c.scale(scale, scale);
            c.translate(-width / 2f, -height / 2f);
            if (shadow != null) {
                shadow.setBounds(-shadowPadding.left, -shadowPadding.top,
                        width + shadowPadding.right, height + shadowPadding.bottom);
                shadow.draw(c);
            }
            c.drawBitmap(floatingImage, 0, 0, null);
            c.restore();
            if (scale != scaleTo) {
                ViewCompat.postInvalidateOnAnimation(rv);
            }
        }

        @Override
        public void clearView(RecyclerView rv, RecyclerView.ViewHolder holder) {
            super.clearView(rv, holder);
            holder.itemView.setAlpha(1f);
            if (holder == floatingHolder) {
                floatingHolder = null;
                if (floatingImage != null) {
                    floatingImage.recycle();
                    floatingImage = null;
                }
            }
        }
    };

    public void setDraggingItemShadowDrawable(NinePatchDrawable drawable) {
        shadow = drawable;
        shadowPadding.setEmpty();
        if (drawable != null) {
            drawable.getPadding(shadowPadding);
        }
    }

    public void setInitiateOnLongPress(boolean initiateOnLongPress) {
        this.initiateOnLongPress = initiateOnLongPress;
    }

    public void setInitiateOnMove(boolean initiateOnMove) {
        this.initiateOnMove = initiateOnMove;
    }

    public void setLongPressTimeout(int longPressTimeout) {
        this.longPressTimeout = longPressTimeout;
    }

    public void setDragStartItemAnimationDuration(int duration) {
        startAnimationDuration = duration;
    }

    public void setDraggingItemScale(float scale) {
        draggingItemScale = scale;
    }

    public void setHideInitialDraggingItem(boolean hide) {
        hideInitialDraggingItem = hide;
    }

    public void setInitialDraggingItemAlpha(float alpha) {
        initialDraggingItemAlpha = alpha;
    }

    public void setCheckCanDropEnabled(boolean enabled) {
        checkCanDropEnabled = enabled;
    }

    public void setOnItemDragEventListener(OnItemDragEventListener listener) {
        this.listener = listener;
    }

    /** The adapter must implement DraggableItemAdapter; the RecyclerView is given the result. */
    public RecyclerView.Adapter createWrappedAdapter(RecyclerView.Adapter adapter) {
        wrapper = new DraggableWrapperAdapter(adapter);
        return wrapper;
    }

    public void attachRecyclerView(RecyclerView rv) {
        recyclerView = rv;
        touchSlop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(rv);
        rv.addOnItemTouchListener(pressWatcher);
    }

    /** Ends a drag in progress; the item goes back to where it started. */
    public void cancelDrag() {
        endPress();
        if (draggingHolder != null && recyclerView != null) {
            cancelling = true;
            long now = SystemClock.uptimeMillis();
            MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
            recyclerView.dispatchTouchEvent(cancel);
            cancel.recycle();
            cancelling = false;
        }
    }

    public void release() {
        cancelDrag();
        if (recyclerView != null) {
            recyclerView.removeOnItemTouchListener(pressWatcher);
            touchHelper.attachToRecyclerView(null);
        }
        if (floatingImage != null) {
            floatingImage.recycle();
            floatingImage = null;
        }
        floatingHolder = null;
        recyclerView = null;
        touchHelper = null;
        wrapper = null;
        listener = null;
    }

    private void endPress() {
        pressedHolder = null;
        if (recyclerView != null) {
            recyclerView.removeCallbacks(longPress);
        }
    }

    private void startDrag(RecyclerView.ViewHolder holder) {
        // dragging works only through the wrapped adapter
        if (recyclerView == null || recyclerView.getAdapter() != wrapper || draggingHolder != null) {
            return;
        }
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        View view = holder.itemView;
        DraggableItemAdapter adapter = wrapper.getDraggableItemAdapter();
        if (!adapter.onCheckCanStartDrag(holder, position,
                (int) (downX - view.getX()), (int) (downY - view.getY()))) {
            return;
        }
        ItemDraggableRange itemRange = adapter.onGetItemDraggableRange(holder, position);
        if (itemRange != null && !itemRange.contains(position)) {
            return;
        }
        range = itemRange;
        startPosition = position;
        currentPosition = position;
        touchHelper.startDrag(holder);
    }

    private void onDragStarted(RecyclerView.ViewHolder holder) {
        draggingHolder = holder;
        View view = holder.itemView;
        startLeft = view.getLeft();
        startTop = view.getTop();
        lastOffsetX = 0;
        lastOffsetY = 0;
        if (floatingImage != null) {
            floatingImage.recycle();
            floatingImage = null;
        }
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            floatingImage = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(floatingImage));
        }
        floatingHolder = holder;
        setScaleAnimation(1f, draggingItemScale);
        view.setAlpha(hideInitialDraggingItem ? 0f : initialDraggingItemAlpha);
        if (listener != null) {
            listener.onItemDragStarted(startPosition);
        }
        recyclerView.invalidate();
    }

    private void onDragEnded() {
        boolean result = !cancelling;
        draggingHolder = null;
        range = null;
        setScaleAnimation(currentScale(), 1f);
        if (!result && currentPosition != startPosition) {
            // A cancelled drag is undone here by a reverse onMoveItem call, unlike
            // advrecyclerview, which calls no onMoveItem at all for a cancelled drag.
            wrapper.getDraggableItemAdapter().onMoveItem(currentPosition, startPosition);
            currentPosition = startPosition;
        }
        if (listener != null) {
            listener.onItemDragFinished(startPosition, currentPosition, result);
        }
    }

    private void setScaleAnimation(float from, float to) {
        scaleFrom = from;
        scaleTo = to;
        scaleSince = SystemClock.uptimeMillis();
    }

    private float currentScale() {
        if (startAnimationDuration <= 0) {
            return scaleTo;
        }
        float t = Math.min(1f, (SystemClock.uptimeMillis() - scaleSince) / (float) startAnimationDuration);
        return scaleFrom + (scaleTo - scaleFrom) * t;
    }
}
