package com.belletia.aawork.NewNim.uikit.common.ui.ptr2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh layout: one content child, a header (set by {@link #setHeaderView(View)}) shown above it
 * while the content is pulled down from its top. Releasing past the header's height starts a refresh.
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    private static final int HEADER_VIEW_HEIGHT_DP = 50;
    private static final float DRAG_RATE = .5f;
    private static final int ANIMATE_DURATION = 250;

    private final FrameLayout mHeadViewContainer;
    private final int mHeaderViewHeight;
    private final int mTouchSlop;

    private View mTarget;
    private OnPullRefreshListener mListener;
    private boolean mRefreshing;
    private boolean mTargetScrollWithLayout = true;
    private boolean mIsBeingDragged;
    private boolean mPullEnable;
    private float mInitialDownY;
    private float mInitialMotionY;
    private int mActivePointerId = -1;
    private int mCurrentOffset;
    private ValueAnimator mAnimator;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderViewHeight = (int) (HEADER_VIEW_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        mHeadViewContainer = new FrameLayout(context);
        addView(mHeadViewContainer);
        setWillNotDraw(false);
        setChildrenDrawingOrderEnabled(true);
    }

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        mListener = listener;
    }

    public void setHeaderView(View child) {
        if (child == null) {
            return;
        }
        mHeadViewContainer.removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, mHeaderViewHeight);
        mHeadViewContainer.addView(child, params);
    }

    public void setHeaderViewBackgroundColor(int color) {
        mHeadViewContainer.setBackgroundColor(color);
    }

    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        mTargetScrollWithLayout = targetScrollWithLayout;
        requestLayout();
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * Shows (true) or hides (false) the header. Showing it this way does not call
     * {@link OnPullRefreshListener#onRefresh()}: only a pull released by the user does.
     */
    public void setRefreshing(boolean refreshing) {
        setRefreshing(refreshing, false);
    }

    private void setRefreshing(boolean refreshing, final boolean notify) {
        if (mRefreshing == refreshing && !notify) {
            return;
        }
        mRefreshing = refreshing;
        if (refreshing) {
            animateOffsetTo(mHeaderViewHeight, new Runnable() {
                @Override
                public void run() {
                    if (notify && mListener != null) {
                        mListener.onRefresh();
                    }
                }
            });
        } else {
            animateOffsetTo(0, new Runnable() {
                @Override
                public void run() {
                    setPullEnable(false);
                }
            });
        }
    }

    private void animateOffsetTo(int to, final Runnable end) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mCurrentOffset == to) {
            end.run();
            return;
        }
        mAnimator = ValueAnimator.ofInt(mCurrentOffset, to);
        mAnimator.setDuration(ANIMATE_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    end.run();
                }
            }
        });
        mAnimator.start();
    }

    private void setOffset(int offset) {
        mCurrentOffset = offset;
        layoutChildren();
        invalidate();
    }

    private void setPullEnable(boolean enable) {
        if (mPullEnable != enable) {
            mPullEnable = enable;
            if (mListener != null) {
                mListener.onPullEnable(enable);
            }
        }
    }

    private void ensureTarget() {
        if (mTarget == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeadViewContainer) {
                    mTarget = child;
                    break;
                }
            }
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int headerIndex = indexOfChild(mHeadViewContainer);
        if (headerIndex < 0) {
            return i;
        }
        if (i == childCount - 1) {
            return headerIndex;
        }
        return i >= headerIndex ? i + 1 : i;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ensureTarget();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (mTarget != null) {
            mTarget.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY));
        }
        mHeadViewContainer.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mHeaderViewHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    private void layoutChildren() {
        ensureTarget();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int headerTop = top + mCurrentOffset - mHeaderViewHeight;
        mHeadViewContainer.layout(left, headerTop, left + mHeadViewContainer.getMeasuredWidth(),
                headerTop + mHeadViewContainer.getMeasuredHeight());
        if (mTarget != null) {
            int targetTop = mTargetScrollWithLayout ? top + mCurrentOffset : top;
            mTarget.layout(left, targetTop, left + mTarget.getMeasuredWidth(), targetTop + mTarget.getMeasuredHeight());
        }
    }

    private boolean canChildScrollUp() {
        ensureTarget();
        return mTarget != null && mTarget.canScrollVertically(-1);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // While the content is at its top, a pull down belongs to this layout even if the content asks otherwise.
        if (!disallowIntercept || canChildScrollUp()) {
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = ev.getPointerId(0);
                mIsBeingDragged = false;
                mInitialDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    return false;
                }
                startDragging(ev.getY(index));
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                mActivePointerId = -1;
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    private void startDragging(float y) {
        if (y - mInitialDownY > mTouchSlop && !mIsBeingDragged) {
            mInitialMotionY = mInitialDownY + mTouchSlop;
            mIsBeingDragged = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = ev.getPointerId(0);
                mIsBeingDragged = false;
                mInitialDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    return false;
                }
                float y = ev.getY(index);
                startDragging(y);
                if (mIsBeingDragged) {
                    int distance = (int) Math.max(0, (y - mInitialMotionY) * DRAG_RATE);
                    setOffset(distance);
                    if (mListener != null) {
                        mListener.onPullDistance(distance);
                    }
                    setPullEnable(distance >= mHeaderViewHeight);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                boolean wasDragging = mIsBeingDragged;
                mIsBeingDragged = false;
                mActivePointerId = -1;
                if (wasDragging) {
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && mCurrentOffset >= mHeaderViewHeight) {
                        setRefreshing(true, true);
                    } else {
                        animateOffsetTo(0, new Runnable() {
                            @Override
                            public void run() {
                                setPullEnable(false);
                            }
                        });
                    }
                }
                return false;
            }
            default:
                break;
        }
        return true;
    }
}
