/*
 * Wires a PtrFrameLayout for pull-to-refresh with a PtrMDHeader and a handler. The handler runs
 * the caller's callback and then closes the header on a fixed timer.
 */
package com.belletia.aawork.util;

import android.content.Context;
import android.view.View;

import com.belletia.aawork.view.PtrMDHeader;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * <p/>
 * Description : 刷新数据的工具类
 */
public class RefreshUtils {
    /**
     * Gets no way to report when its work is done; the header closes on a timer instead.
     */
    public interface OnRefresh {
        void refreshBegin(PtrFrameLayout frame);
    }

    public static void refreshView(Context context, final PtrFrameLayout refreshView, final OnRefresh onRefresh){
        if (refreshView==null)
            return;

        PtrMDHeader header = new PtrMDHeader(context);
        // 15 dp of top padding above the header content.
        header.setPadding(0, DimenUtils.dp2px(15), 0, 0);
        refreshView.setLoadingMinTime(1000);
        refreshView.setDurationToCloseHeader(1500);
        refreshView.setHeaderView(header);
        refreshView.addPtrUIHandler(header);
        refreshView.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (onRefresh!=null)
                    onRefresh.refreshBegin(frame);
                // refreshComplete runs 1500 ms after each pull starts, whether or not the
                // callback's work has finished.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshView.refreshComplete();
                    }
                }, 1500);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when the content cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

}
