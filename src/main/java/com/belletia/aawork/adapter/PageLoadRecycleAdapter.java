/*
 * Asks for the next page when the row half a page from the end is bound. Each page number is
 * reported at most once, first to the subclass hook and then to an optional listener. Reported
 * pages are kept in a set until clearPages empties it.
 */
package com.belletia.aawork.adapter;

import android.support.v7.widget.RecyclerView;

import com.belletia.aawork.util.LogUtils;

import java.util.HashSet;
import java.util.Set;

public abstract class PageLoadRecycleAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    private OnPageChange mOnPageChange;
    private Set<Integer> mPageSets;
    private int mCurrentPage;
    private int mPageSize;

    public PageLoadRecycleAdapter(int pageSize) {
        mPageSets = new HashSet<Integer>();
        this.mPageSize = pageSize;
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        LogUtils.d("changeToNextPage == " + mPageSize);
        // With page size 10 and 20 items, binding position 15 gives (15 + 5) / 10 + 1 = 3, so page
        // 3 is requested.
        if (position == getItemCount() - mPageSize / 2) {
            mCurrentPage = ((position + mPageSize / 2) / mPageSize) + 1;
            changeToNextPage();
        }
    }

    public void clearPages() {
        mPageSets.clear();
        notifyDataSetChanged();
    }

    private void changeToNextPage() {
        if (mPageSets.contains(mCurrentPage)) {
            //表示已经分页加载过了
            return;
        }

        //缓存起来
        mPageSets.add(mCurrentPage);

        // A partial first page, such as 7 items with size 10, triggers at position 2 and yields
        // page 1, which is recorded but not reported.
        if (mCurrentPage == 1) {
            return;
        }

        changeToNextPage(mCurrentPage);
        if (mOnPageChange != null) {
            mOnPageChange.changeToNextPage(mCurrentPage);
        }
    }

    public void setOnPageChangeListener(OnPageChange onPageChange) {
        this.mOnPageChange = onPageChange;
    }

    public interface OnPageChange {
        void changeToNextPage(int currentPage);
    }

    public abstract void changeToNextPage(int currentPage);
}
