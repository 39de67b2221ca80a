package com.belletia.aawork.myinterface;

import com.belletia.aawork.view.MySwipeRefreshLayout;
import com.belletia.aawork.view.photoview.MyXRecycleView;

/**
 *监听滑动退出
 */
public interface ScrollViewListener {
    //监听首页滑动监听
    void onScrollChanged(MySwipeRefreshLayout scrollView, int x, int y, int oldx, int oldy);

    //监听发现滑动监听
    void onScrollChanged2(MyXRecycleView scrollView, int x, int y, int oldx, int oldy);
}
