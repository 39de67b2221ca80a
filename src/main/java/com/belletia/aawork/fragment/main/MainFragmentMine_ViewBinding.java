/*
 * Connects the "mine" fragment to its inflated layout. The constructor stores six display views
 * into fragment fields and gives seven clickable rows a debouncing listener that forwards to the
 * fragment's onClick(View). The rows have no fragment field, so the binding keeps them privately,
 * and unbind uses them to detach the listeners. unbind does this after clearing the fragment's
 * fields and before dropping the target.
 */
package com.belletia.aawork.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MainFragmentMine_ViewBinding<T extends MainFragmentMine> implements Unbinder {
    protected T target;

    private View llWodeGerenxinxiView;
    private View rlMineMoneyView;

    private View rlWodeLogoutView;
    private View rlWodeShopView;
    private View rlMineCourseView;
    private View rlMineShareView;
    private View rlMineCollectView;

    /**
     * Must run on the UI thread after inflation. If any of these ids is missing from the layout,
     * or a display view has another class, Butter Knife throws an IllegalStateException during
     * binding.
     */
    @UiThread
    public MainFragmentMine_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The title text view comes from the id tv_title_name, a different name from the field it
        // fills.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
        target.ll_title_back = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'll_title_back'", LinearLayout.class);
        target.sdv_mine_img = Utils.findRequiredViewAsType(source, R.id.sdv_mine_img, "field 'sdv_mine_img'", SimpleDraweeView.class);
        target.tv_mine_sex = Utils.findRequiredViewAsType(source, R.id.tv_mine_sex, "field 'tv_mine_sex'", TextView.class);
        target.tv_mine_uid = Utils.findRequiredViewAsType(source, R.id.tv_mine_uid, "field 'tv_mine_uid'", TextView.class);
        target.tv_mine_name = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tv_mine_name'", TextView.class);
        // This is a click-only lookup: the description names just the method because no fragment
        // field receives this view.
        view = Utils.findRequiredView(source, R.id.ll_wode_gerenxinxi, "method 'onClick'");
        llWodeGerenxinxiView = view;
        // The listener captures target, so while it is attached the view keeps the fragment
        // reachable until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through unchanged. The fragment branches on its id
                // and applies its login check before any navigation.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_money, "method 'onClick'");
        rlMineMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The logout row is wired the same way as the others. Its exemption for logged-out users
        // is in the fragment's onClick, not here.
        view = Utils.findRequiredView(source, R.id.rl_wode_logout, "method 'onClick'");
        rlWodeLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wode_shop, "method 'onClick'");
        rlWodeShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_course, "method 'onClick'");
        rlMineCourseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_share, "method 'onClick'");
        rlMineShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_collect, "method 'onClick'");
        rlMineCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Because target is nulled at the end, a second unbind throws here instead of reaching the
        // private fields, which have no null checks.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // After this the fragment's six view fields are null, so its onStart code, which writes to
        // them, must not run on an unbound fragment.
        target.tv_title = null;
        target.ll_title_back = null;
        target.sdv_mine_img = null;
        target.tv_mine_sex = null;
        target.tv_mine_uid = null;
        target.tv_mine_name = null;

        // Each listener is removed before its reference is dropped; the order of the rows has no
        // effect.
        llWodeGerenxinxiView.setOnClickListener(null);
        llWodeGerenxinxiView = null;
        rlMineMoneyView.setOnClickListener(null);
        rlMineMoneyView = null;
        rlWodeLogoutView.setOnClickListener(null);
        rlWodeLogoutView = null;
        rlWodeShopView.setOnClickListener(null);
        rlWodeShopView = null;
        rlMineCourseView.setOnClickListener(null);
        rlMineCourseView = null;
        rlMineShareView.setOnClickListener(null);
        rlMineShareView = null;
        rlMineCollectView.setOnClickListener(null);
        rlMineCollectView = null;

        // This last step is what makes the check at the top throw on any later call.
        this.target = null;
    }
}
