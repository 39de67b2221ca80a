/*
 * Wires the group-details screen of NewGroupDataActivity to its layout. The constructor looks up
 * each view in source, stores the typed ones in the activity's fields, and sends the clicks of
 * fifteen views to the activity's single onClick(View). Each click view is also kept in a private
 * field here, because unbind() nulls the activity's fields first and still needs the views to
 * remove their listeners. The constructor needs the layout to exist already, and unbind() may be
 * called only once; afterwards the activity's bound fields are null.
 */
package com.belletia.aawork.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.droidlover.xrecyclerview.XRecyclerView;
import com.belletia.aawork.R;

/**
 * Binds the views and click handlers of NewGroupDataActivity (ButterKnife's generated form); unbind() may run once.
 */
public class NewGroupDataActivity_ViewBinding<T extends NewGroupDataActivity> implements Unbinder {
    /**
     * The activity that receives the views and the clicks. unbind() sets it to null and later
     * treats null as the sign that the binding is already cleared.
     */
    protected T target;

    /**
     * One field per clickable view, fifteen in all. Seven of them (toolbar_message, ll_group_name,
     * ll_group_mynick, ll_find_audiorecord, ll_mytoreport, ll_group_all_user, ll_title_back) have
     * no field on the activity, so this binding holds the only reference to them.
     */
    private View view_toolbar_message;
    private View view_tv_group_exit;
    private View view_ll_group_name;
    private View view_ll_group_add_user;
    private View view_ll_group_remove_user;
    private View view_ll_group_add_rember;
    private View view_ll_group_mynick;
    private View view_ll_find_audiorecord;
    private View view_ll_mytoreport;
    private View view_ll_group_all_user;
    private View view_cb_showliaotianlist;
    private View view_cb_xiaoximiandarao;
    private View view_cb_zhiding;
    private View view_ll_title_back;
    private View view_ll_group_data_background;

    /**
     * If an id is missing from source, or its view has another type, Utils throws
     * IllegalStateException with the quoted description. Views bound before the failure keep their
     * values and later ones stay unbound.
     */
    @UiThread
    public NewGroupDataActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Scratch reference reused for every clickable view. Each one is found once, cast into the
        // activity's field where there is one, saved in this binding's field, and then given its
        // listener.
        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
        // Views that are both fields and click targets use findRequiredView plus castView rather
        // than findRequiredViewAsType. That way the same untyped View can be stored here and
        // receive the listener.
        view = Utils.findRequiredView(source, R.id.ll_group_data_background, "field 'll_group_data_background' and method 'onClick'");
        target.ll_group_data_background = Utils.castView(view, R.id.ll_group_data_background, "field 'll_group_data_background'", LinearLayout.class);
        view_ll_group_data_background = view;
        // DebouncingOnClickListener filters out a rapid repeat click before doClick runs. Every
        // handler in this constructor forwards the clicked view to the same target.onClick, which
        // has to tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_group_data_name = Utils.findRequiredViewAsType(source, R.id.tv_group_data_name, "field 'tv_group_data_name'", TextView.class);
        target.tv_group_data_nickname = Utils.findRequiredViewAsType(source, R.id.tv_group_data_nickname, "field 'tv_group_data_nickname'", TextView.class);
        // For the three CheckBoxes, Android toggles the checked state before calling the click
        // listener, so target.onClick already sees the new isChecked() value.
        view = Utils.findRequiredView(source, R.id.cb_zhiding, "field 'cb_zhiding' and method 'onClick'");
        target.cb_zhiding = Utils.castView(view, R.id.cb_zhiding, "field 'cb_zhiding'", CheckBox.class);
        view_cb_zhiding = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_xiaoximiandarao, "field 'cb_xiaoximiandarao' and method 'onClick'");
        target.cb_xiaoximiandarao = Utils.castView(view, R.id.cb_xiaoximiandarao, "field 'cb_xiaoximiandarao'", CheckBox.class);
        view_cb_xiaoximiandarao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_showliaotianlist, "field 'cb_showliaotianlist' and method 'onClick'");
        target.cb_showliaotianlist = Utils.castView(view, R.id.cb_showliaotianlist, "field 'cb_showliaotianlist'", CheckBox.class);
        view_cb_showliaotianlist = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field xRecyclerView is filled from the id groups, so search by that id when changing
        // the layout.
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.groups, "field 'xRecyclerView'", XRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_group_remove_user, "field 'll_group_remove_user' and method 'onClick'");
        target.ll_group_remove_user = Utils.castView(view, R.id.ll_group_remove_user, "field 'll_group_remove_user'", LinearLayout.class);
        view_ll_group_remove_user = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_group_add_user, "field 'll_group_add_user' and method 'onClick'");
        target.ll_group_add_user = Utils.castView(view, R.id.ll_group_add_user, "field 'll_group_add_user'", LinearLayout.class);
        view_ll_group_add_user = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_group_add_rember, "field 'll_group_add_rember' and method 'onClick'");
        target.ll_group_add_rember = Utils.castView(view, R.id.ll_group_add_rember, "field 'll_group_add_rember'", LinearLayout.class);
        view_ll_group_add_rember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_group_exit is both a typed field and a click target.
        view = Utils.findRequiredView(source, R.id.tv_group_exit, "field 'tv_group_exit' and method 'onClick'");
        target.tv_group_exit = Utils.castView(view, R.id.tv_group_exit, "field 'tv_group_exit'", TextView.class);
        view_tv_group_exit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here on the views are only click targets and no activity field is set. If such an
        // id is missing, the error names only the 'method' description.
        view = Utils.findRequiredView(source, R.id.toolbar_message, "method 'onClick'");
        view_toolbar_message = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_group_name, "method 'onClick'");
        view_ll_group_name = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_group_mynick, "method 'onClick'");
        view_ll_group_mynick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_find_audiorecord, "method 'onClick'");
        view_ll_find_audiorecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mytoreport, "method 'onClick'");
        view_ll_mytoreport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_group_all_user, "method 'onClick'");
        view_ll_group_all_user = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
        view_ll_title_back = view;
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
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears the twelve view fields the constructor set on the activity. The listeners are
        // removed afterwards through this binding's own fields, which nulling these does not
        // touch.
        target.tv_title = null;
        target.ll_group_data_background = null;
        target.tv_group_data_name = null;
        target.tv_group_data_nickname = null;
        target.cb_zhiding = null;
        target.cb_xiaoximiandarao = null;
        target.cb_showliaotianlist = null;
        target.xRecyclerView = null;
        target.ll_group_remove_user = null;
        target.ll_group_add_user = null;
        target.ll_group_add_rember = null;
        target.tv_group_exit = null;
        // Each listener is set to null before its field is dropped, so the anonymous handlers,
        // which capture target, no longer keep the activity reachable from the view.
        view_toolbar_message.setOnClickListener(null);
        view_toolbar_message = null;
        view_tv_group_exit.setOnClickListener(null);
        view_tv_group_exit = null;
        view_ll_group_name.setOnClickListener(null);
        view_ll_group_name = null;
        view_ll_group_add_user.setOnClickListener(null);
        view_ll_group_add_user = null;
        view_ll_group_remove_user.setOnClickListener(null);
        view_ll_group_remove_user = null;
        view_ll_group_add_rember.setOnClickListener(null);
        view_ll_group_add_rember = null;
        view_ll_group_mynick.setOnClickListener(null);
        view_ll_group_mynick = null;
        view_ll_find_audiorecord.setOnClickListener(null);
        view_ll_find_audiorecord = null;
        view_ll_mytoreport.setOnClickListener(null);
        view_ll_mytoreport = null;
        view_ll_group_all_user.setOnClickListener(null);
        view_ll_group_all_user = null;
        view_cb_showliaotianlist.setOnClickListener(null);
        view_cb_showliaotianlist = null;
        view_cb_xiaoximiandarao.setOnClickListener(null);
        view_cb_xiaoximiandarao = null;
        view_cb_zhiding.setOnClickListener(null);
        view_cb_zhiding = null;
        view_ll_title_back.setOnClickListener(null);
        view_ll_title_back = null;
        view_ll_group_data_background.setOnClickListener(null);
        view_ll_group_data_background = null;

        // Marks the binding as cleared for the check at the top of unbind().
        this.target = null;
    }
}
