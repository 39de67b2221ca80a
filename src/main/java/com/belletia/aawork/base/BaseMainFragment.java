package com.belletia.aawork.base;

import com.belletia.aawork.util.RefreshUtils;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Base of the main tabs that MainActivity switches between. Besides the BaseFragment hooks, a tab
 * may hand presenters over through getPresents(), set itself up in initView() once its views are
 * bound, and asks for the permissions it needs in getPermission(), which runs before initData.
 */
public abstract class BaseMainFragment extends BaseFragment {

    public abstract void getPermission();

    /**
     * Presenters created by the tab in addition to those of initPresenters(); may be null.
     */
    protected List getPresents() {
        return null;
    }

    /**
     * Runs after initView(view), before getPermission() and initData.
     */
    public void initView() {
    }

    /**
     * Sets up the pull-to-refresh layout with this id in the tab's view and hands it back.
     */
    protected PtrFrameLayout refreshView(int id, RefreshUtils.OnRefresh onRefresh) {
        // This needs mRootView, so it may only be called from onCreateView's hooks or later.
        PtrFrameLayout refreshView = (PtrFrameLayout) mRootView.findViewById(id);
        RefreshUtils.refreshView(context, refreshView, onRefresh);
        return refreshView;
    }

    @Override
    void createPresenters() {
        // The tab's presenters come first, then those of initPresenters(). mPresenters is never
        // null here.
        List presenters = new ArrayList();
        List presents = getPresents();
        if (presents != null) {
            presenters.addAll(presents);
        }
        List initPresenters = initPresenters();
        if (initPresenters != null) {
            presenters.addAll(initPresenters);
        }
        mPresenters = presenters;
    }

    @Override
    void afterInitView() {
        // initView() runs before getPermission(), so the permission step can use views the tab has
        // set up.
        initView();
        getPermission();
    }
}
