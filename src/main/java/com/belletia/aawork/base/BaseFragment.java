package com.belletia.aawork.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

/**
 * Base of the app's fragments. onCreateView inflates getLayoutId(), binds the ButterKnife fields
 * to it, then calls initPresenters(), initView(view) and initData(savedInstanceState) in that
 * order. The bound fields are released in onDestroyView.
 */
public abstract class BaseFragment extends Fragment {

    /** The host activity, set when the fragment is attached. */
    protected Activity context;

    /** What initPresenters() returned; may be null. */
    protected List mPresenters;

    /** The view that onCreateView inflated, already there while the hooks run. */
    protected View mRootView;

    private Unbinder mUnbinder;

    public abstract int getLayoutId();

    /**
     * The result may be null.
     */
    public abstract List initPresenters();

    protected abstract void initView(View view);

    public abstract void initData(Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Android passes a Context here. If it is not an Activity, the host comes from
        // getActivity() instead.
        if (context instanceof Activity) {
            this.context = (Activity) context;
        } else {
            this.context = getActivity();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated against the container without attaching, because the fragment
        // manager attaches it.
        View view = inflater.inflate(getLayoutId(), container, false);
        // mRootView is set before the hooks, so initView, initData and refreshView can find views
        // through it.
        mRootView = view;
        // Binding comes before the hooks, so the bound fields are ready when they run.
        mUnbinder = ButterKnife.bind(this, view);
        // createPresenters and afterInitView are package-private, so only subclasses in this
        // package can override them.
        createPresenters();
        initView(view);
        afterInitView();
        initData(savedInstanceState);
        return view;
    }

    /**
     * Collects the presenters; BaseMainFragment adds its own list here.
     */
    void createPresenters() {
        mPresenters = initPresenters();
    }

    /**
     * Hook between initView(view) and initData, for BaseMainFragment.
     */
    void afterInitView() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is cleared because a second unbind() throws. The next onCreateView binds
        // again.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
