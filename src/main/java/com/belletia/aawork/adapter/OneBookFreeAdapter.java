/*
 * Fills a grid of free one-book entries from a list held by the base adapter. It gives the base a
 * layout, a fresh holder and a bind step. The holder binds its views with ButterKnife in
 * onInFlate, and each bind loads the cover, sets the title and makes the row open the detail
 * player for that book.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.home.OneBookDetailPlayerActivity;
import com.belletia.aawork.base.SingleBaseAdapter;
import com.belletia.aawork.base.SingleViewHolder;
import com.belletia.aawork.mvp.Entity.GetOneBookInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class OneBookFreeAdapter extends SingleBaseAdapter<GetOneBookInfo.ResultBean.FreeBean, OneBookFreeAdapter.ViewHolder> {

    /**
     * The raw list goes to the base adapter unchecked, so its items must be FreeBean or binding
     * fails with a cast error.
     */
    public OneBookFreeAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public ViewHolder initViewHolder() {
        return new ViewHolder();
    }

    @Override
    public void onBindView(int position, final GetOneBookInfo.ResultBean.FreeBean data, ViewHolder holder) {
        FrescoUtils.loadUrl(holder.item_onebook_sdv, data.getBrowsImageUrl2());
        holder.item_main_grid_tv.setText(data.getTitle());
        holder.ll_onebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OneBookDetailPlayerActivity.class);
                // The data item is captured as final, so each click opens the book that was bound
                // to that row, sent as a string id under OneBookId.
                intent.putExtra("OneBookId", data.getId() + "");
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getLayoutRes() {
        return R.layout.item_onebook_gv;
    }

    class ViewHolder implements SingleViewHolder {

        @BindView(R.id.item_onebook_sdv)
        SimpleDraweeView item_onebook_sdv;
        @BindView(R.id.item_main_grid_tv)
        TextView item_main_grid_tv;
        @BindView(R.id.ll_onebook)
        LinearLayout ll_onebook;


        @Override
        public void onInFlate(View view) {
            // Must run before onBindView uses the fields, since they stay null until bound.
            ButterKnife.bind(this, view);
        }
    }
}
