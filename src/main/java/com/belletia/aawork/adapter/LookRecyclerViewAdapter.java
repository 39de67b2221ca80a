/*
 * Binds users found by a search into rows showing avatar, nickname, an ID label and an add-friend
 * button; tapping a row opens the user's detail screen. BUDDY_ADD_TYPE runs parallel to the data
 * list, one entry per position: 0 means no request has been sent and 1 means a request is pending.
 * When a friend request succeeds, the adapter writes 1 back into that list and restyles the button
 * straight away. The state list must be at least as long as the data list, since every bind reads
 * it at the row's position.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.mine.UserDetailActivity;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Entity.SearchUserInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.HomePagePresenter;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 搜索 搜到的 TA RecyclerView的适配器
 */
public class LookRecyclerViewAdapter extends SimpleRecAdapter<SearchUserInfo.ResultBean, LookRecyclerViewAdapter.ViewHolder> {

    public static final int TAG_VIEW = 0;
    public static final int LOOK_VIOCE_VIEW_T = 1;
    public static final int LOOK_VIOCE_VIEW_F = 2;
    private int mSelectedPos = -1;
    /**
     * This is the caller's own list, read on every bind and written after a successful request, so
     * updates made here are visible to the caller too.
     */
    private List<Integer> BUDDY_ADD_TYPE;

    public LookRecyclerViewAdapter(Context context, List<Integer> BUDDY_ADD) {
        super(context);
        this.BUDDY_ADD_TYPE = BUDDY_ADD;
    }
    /**
     * Replaces the state list. Only rows bound after this call use the new values.
     */
    public void change_BUDDY_ADD_TYPE(List<Integer> BUDDY_ADD) {
        this.BUDDY_ADD_TYPE = BUDDY_ADD;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_look;
    }
//        搜索到的TA 资料
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final SearchUserInfo.ResultBean info = data.get(position);


        // The avatar is requested at 65dp square, converted to pixels for the device.
        FrescoUtils.loadUrl(viewHolder.iv, info.getAvatar(), DimenUtils.dp2px(65), DimenUtils.dp2px(65));
        viewHolder.LookName.setText(info.getNickName());
        // IDs below 10000 are shown offset by 10000, so id 42 reads ID:10042, while id 12345 reads
        // ID:12345.
        if (info.getId()<10000) {
            viewHolder.LookProfiles.setText("ID:" + (info.getId() + 10000));
        }else{
            viewHolder.LookProfiles.setText("ID:" + info.getId());
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent  in = new Intent(context, UserDetailActivity.class);
                in.putExtra("USER_DETAIL_ID", info.getId());
                in.putExtra("USER_DETAIL_ID_TYPE", 0);
                context.startActivity(in);
            }
        });
        //添加
        viewHolder.item_ll_add.setOnClickListener(null);
        // The add button's listener was cleared just above, so a recycled holder cannot keep
        // another row's click handler. isMyFriend 0 shows the add or pending state, and 1 shows
        // '已是好友' on gray.
        if (info.getIsMyFriend() == 0){
            // State 0 shows the icon and '添加' on the blue background and wires the request. State
            // 1 shows '等待验证' on gray and attaches no listener.
            if (BUDDY_ADD_TYPE.get(position) == 0) {
                viewHolder.item_iv_add.setVisibility(View.VISIBLE);
                viewHolder.item_tv_add.setText("添加");
                viewHolder.item_ll_add.setBackgroundResource(R.drawable.shape_blue_radius_3d);
                viewHolder.item_ll_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checks the state again at click time, so a tap after a successful
                        // request sends nothing.
                        if (BUDDY_ADD_TYPE.get(position) == 0) {
                            HomePagePresenter presenter = new HomePagePresenter();
                            presenter.requestApplyFriendInfo(info.getId() + "", new BaseModel.OnResult<RegisterInfo>() {
                                @Override
                                public void result(RegisterInfo info) throws UnsupportedEncodingException {
                                    // Code 0 marks this position as pending in BUDDY_ADD_TYPE and
                                    // restyles this holder directly instead of rebinding the row.
                                    if (info.getCode() == 0) {
                                        BUDDY_ADD_TYPE.set(position,1);
                                        viewHolder.item_iv_add.setVisibility(View.GONE);
                                        viewHolder.item_tv_add.setText("等待验证");
                                        viewHolder.item_ll_add.setBackgroundResource(R.drawable.shape_gray_radius_3d);
                                    } else if (info.getCode() == 100 || info.getCode() == 901) {
                                        Intent intent = new Intent(context, LoginActivity.class);
                                        context.startActivity(intent);
                                    } else {
                                        // For code -1 the toast prefers the extended code and
                                        // description when both are non-null. Other failures show
                                        // code and message, e.g. code 5 with message 'x' gives
                                        // 错误:[5:x].
                                        if (info.getCode()==-1){
                                            if (info.getExtCode()!=null&&info.getExtDesc()!=null){
                                                ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                                            }else{
                                                ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                            }
                                        }else{
                                            ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
            } else if (BUDDY_ADD_TYPE.get(position) == 1) {
                viewHolder.item_iv_add.setVisibility(View.GONE);
                viewHolder.item_tv_add.setText("等待验证");
                viewHolder.item_ll_add.setBackgroundResource(R.drawable.shape_gray_radius_3d);
            }

        }else if (info.getIsMyFriend() == 1){
            viewHolder.item_iv_add.setVisibility(View.GONE);
            viewHolder.item_tv_add.setText("已是好友");
            viewHolder.item_ll_add.setBackgroundResource(R.drawable.shape_gray_radius_3d);
        }



    }





    /**
     * The fields are not private, because the binding class in this package assigns them directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_portrait)
        SimpleDraweeView iv;
        @BindView(R.id.tv_name)
        TextView LookName;
        @BindView(R.id.tv_desc)
        TextView LookProfiles;

        @BindView(R.id.item_ll_add)
        LinearLayout item_ll_add;
        @BindView(R.id.item_iv_add)
        ImageView item_iv_add;
        @BindView(R.id.item_tv_add)
        TextView item_tv_add;



        public ViewHolder(View itemView) {
            super(itemView);

            // Fills the @BindView fields from the item_look views.
            KnifeKit.bind(this, itemView);
        }
    }
}
