// Stand-in for XDroidMvp's XLazyFragment (cn.droidlover.xdroidmvp.mvp): a support Fragment that inflates
// getLayoutId(), binds it with ButterKnife, attaches the presenters the subclass returns, and runs
// initData once, the first time the fragment is both created and visible to the user.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import butterknife.Unbinder;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

public abstract class XLazyFragment extends Fragment {

    protected Activity context;
    private View rootView;
    private Unbinder unbinder;
    private final List<XPresent> presents = new ArrayList<>();
    private Bundle savedState;
    private boolean dataInitialised;

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    /** Presenters this fragment drives; either this or {@link #initPresenters()} may be overridden. */
    protected List getPresents() {
        return null;
    }

    public List initPresenters() {
        return null;
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        if (ctx instanceof Activity) {
            context = (Activity) ctx;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = KnifeKit.bind(this, rootView);
            collectPresents(getPresents());
            collectPresents(initPresenters());
            for (XPresent p : presents) {
                p.attachV(this);
            }
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        savedState = savedInstanceState;
        return rootView;
    }

    private void collectPresents(List list) {
        if (list == null) {
            return;
        }
        for (Object o : list) {
            if (o instanceof XPresent && !presents.contains(o)) {
                presents.add((XPresent) o);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyInit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyInit();
    }

    private void lazyInit() {
        if (!dataInitialised && rootView != null && getUserVisibleHint() && isAdded()) {
            dataInitialised = true;
            initData(savedState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (XPresent p : presents) {
            p.detachV();
        }
        presents.clear();
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        unbinder = null;
        rootView = null;
        dataInitialised = false;
    }
}
