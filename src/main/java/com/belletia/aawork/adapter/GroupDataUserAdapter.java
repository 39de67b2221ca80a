/*
 * Supplies a group-member grid to SingleBaseAdapter: the row layout, a fresh ViewHolder per row,
 * and a per-row bind step. The holder's onInFlate fills its three annotated views with
 * ButterKnife. onBindView only logs, so rows keep whatever the inflated layout shows.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belletia.aawork.R;
import com.belletia.aawork.base.SingleBaseAdapter;
import com.belletia.aawork.base.SingleViewHolder;
import com.belletia.aawork.mvp.Entity.GroupUserInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class GroupDataUserAdapter extends SingleBaseAdapter<GroupUserInfo.ResultBean,GroupDataUserAdapter.ViewHolder> {

    private Context mContext;

    /**
     * The list is raw-typed and handed straight to the base class, which is expected to hold
     * GroupUserInfo.ResultBean items.
     */
    public GroupDataUserAdapter(Context context, List list) {
        super(context, list);
        this.mContext=context;
    }

    @Override
    public ViewHolder initViewHolder() {
        return new ViewHolder();
    }


    @Override
    public void onBindView(int position, GroupUserInfo.ResultBean resultBean, ViewHolder holder) {
        // Only logs, so neither the avatar nor the name is filled from resultBean.
        Log.e("ttttttt","onBindView");

    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_main_gridview;
    }

    class ViewHolder implements SingleViewHolder {
        @BindView(R.id.item_main_grid_sdv)
        SimpleDraweeView item_main_grid_sdv;
        @BindView(R.id.item_main_grid_tv)
        TextView item_main_grid_tv;
        @BindView(R.id.ll_home_course_item)
        LinearLayout ll_home_course_item;

        @Override
        public void onInFlate(View itemView) {
            // Must run before any annotated field is read, since the fields stay null until this
            // binding.
            ButterKnife.bind(this, itemView);
        }
    }
}
