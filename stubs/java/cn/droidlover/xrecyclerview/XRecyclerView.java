// Stand-in for limedroid's XRecyclerView (cn.droidlover.xrecyclerview): a support RecyclerView with header views,
// paging and load-more. setPage(current, total) records the page last loaded; when the user scrolls the last
// row into sight (by scrolling this list or a scroll view around it) and current < total, the listener gets
// onLoadMore(current + 1), once, until the next setPage. Pull-to-refresh comes from a SwipeRefreshLayout
// parent, when the layout has one: its gesture calls onRefresh().
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    public interface OnRefreshAndLoadMoreListener {
        void onRefresh();

        void onLoadMore(int page);
    }

    private OnRefreshAndLoadMoreListener listener;
    private final HeaderAdapter wrapper = new HeaderAdapter();
    private int currentPage = 1;
    private int totalPage = 1;
    private boolean loadingMore;
    private View loadMoreView;
    private final Rect visibleRect = new Rect();
    private static final long REFRESH_TIMEOUT_MILLS = 5000;
    private final Runnable stopRefreshingLater = new Runnable() {
        @Override
        public void run() {
            stopRefreshing();
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener outerScrollListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    checkLoadMore();
                }
            };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dx != 0 || dy != 0) {
                    checkLoadMore();
                }
            }
        });
    }

    public XRecyclerView verticalLayoutManager(Context context) {
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        return this;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapper.setInner(adapter);
        super.setAdapter(adapter == null ? null : wrapper);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        wrapper.spanHeadersAndFooters(layout);
    }

    public void addHeaderView(View view) {
        wrapper.addHeader(view);
    }

    public XRecyclerView useDefLoadMoreView() {
        LinearLayout footer = new LinearLayout(getContext());
        footer.setOrientation(LinearLayout.HORIZONTAL);
        footer.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        ProgressBar progress = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        footer.addView(progress);
        TextView text = new TextView(getContext());
        text.setText("加载中...");
        text.setPadding(pad, 0, 0, 0);
        footer.addView(text);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        loadMoreView = footer;
        wrapper.setFooter(loadingMore ? loadMoreView : null);
        return this;
    }

    public void setOnRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * @param currentPage the page just shown
     * @param totalPage   the last page there is; load-more stops once currentPage reaches it
     */
    public void setPage(int currentPage, int totalPage) {
        this.currentPage = currentPage;
        this.totalPage = totalPage;
        loadingMore = false;
        wrapper.setFooter(null);
        stopRefreshing();
    }

    private void stopRefreshing() {
        SwipeRefreshLayout refresh = refreshParent();
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
    }

    private void checkLoadMore() {
        if (listener == null || loadingMore || currentPage >= totalPage || !isShown()) {
            return;
        }
        Adapter adapter = wrapper.inner;
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int lastPosition = wrapper.headers.size() + adapter.getItemCount() - 1;
        ViewHolder last = findViewHolderForAdapterPosition(lastPosition);
        if (last == null || !last.itemView.getGlobalVisibleRect(visibleRect)) {
            return;
        }
        loadingMore = true;
        final int next = currentPage + 1;
        post(new Runnable() {
            @Override
            public void run() {
                if (loadingMore) {
                    wrapper.setFooter(loadMoreView);
                }
                if (listener != null) {
                    listener.onLoadMore(next);
                }
            }
        });
    }

    private SwipeRefreshLayout refreshParent() {
        ViewParent parent = getParent();
        return parent instanceof SwipeRefreshLayout ? (SwipeRefreshLayout) parent : null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(outerScrollListener);
        SwipeRefreshLayout refresh = refreshParent();
        if (refresh != null) {
            refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadingMore = false;
                    wrapper.setFooter(null);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                    postDelayed(stopRefreshingLater, REFRESH_TIMEOUT_MILLS);
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(outerScrollListener);
        removeCallbacks(stopRefreshingLater);
        super.onDetachedFromWindow();
    }

    /** Puts the header views before, and the load-more footer after, the caller's adapter. */
    private class HeaderAdapter extends Adapter<ViewHolder> {

        private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;
        private static final int TYPE_FOOTER = Integer.MIN_VALUE + 10000;

        private Adapter inner;
        private final List<View> headers = new ArrayList<>();
        private View footer;

        private final AdapterDataObserver innerObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
                stopRefreshing();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + headers.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };

        void setInner(Adapter adapter) {
            if (inner != null) {
                inner.unregisterAdapterDataObserver(innerObserver);
            }
            inner = adapter;
            if (inner != null) {
                inner.registerAdapterDataObserver(innerObserver);
            }
            notifyDataSetChanged();
        }

        void addHeader(View view) {
            if (view == null || headers.contains(view)) {
                return;
            }
            headers.add(view);
            notifyItemInserted(headers.size() - 1);
        }

        void setFooter(View view) {
            if (footer == view) {
                return;
            }
            int position = headers.size() + innerCount();
            if (footer != null && view == null) {
                footer = null;
                notifyItemRemoved(position);
            } else if (footer == null) {
                footer = view;
                notifyItemInserted(position);
            } else {
                footer = view;
                notifyItemChanged(position);
            }
        }

        void spanHeadersAndFooters(LayoutManager layout) {
            if (!(layout instanceof GridLayoutManager)) {
                return;
            }
            final GridLayoutManager grid = (GridLayoutManager) layout;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeaderOrFooter(position)) {
                        return grid.getSpanCount();
                    }
                    return old == null ? 1 : old.getSpanSize(position - headers.size());
                }
            });
        }

        private int innerCount() {
            return inner == null ? 0 : inner.getItemCount();
        }

        private boolean isHeaderOrFooter(int position) {
            return position < headers.size() || position >= headers.size() + innerCount();
        }

        @Override
        public int getItemCount() {
            return headers.size() + innerCount() + (footer != null ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                return TYPE_HEADER_BASE + position;
            }
            int innerPosition = position - headers.size();
            if (innerPosition < innerCount()) {
                return inner.getItemViewType(innerPosition);
            }
            return TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            int innerPosition = position - headers.size();
            if (inner != null && innerPosition >= 0 && innerPosition < innerCount()) {
                return inner.getItemId(innerPosition);
            }
            return NO_ID;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                return new FixedHolder(detach(footer));
            }
            if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headers.size()) {
                return new FixedHolder(detach(headers.get(viewType - TYPE_HEADER_BASE)));
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        private View detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (holder instanceof FixedHolder) {
                if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
                }
                return;
            }
            inner.onBindViewHolder(holder, position - headers.size(), payloads);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (!(holder instanceof FixedHolder)) {
                inner.onBindViewHolder(holder, position - headers.size());
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!(holder instanceof FixedHolder) && inner != null) {
                inner.onViewRecycled(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof FixedHolder) && inner != null) {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof FixedHolder) && inner != null) {
                inner.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            if (inner != null) {
                inner.onAttachedToRecyclerView(recyclerView);
            }
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            if (inner != null) {
                inner.onDetachedFromRecyclerView(recyclerView);
            }
        }
    }

    private static class FixedHolder extends ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }
}
