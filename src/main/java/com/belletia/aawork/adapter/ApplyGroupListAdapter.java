/*
 * Each row is built in code rather than inflated, holding an avatar, a name, a description line
 * and three text buttons. Depending on the request's status, either agree and refuse or the result
 * label is visible. Tapping agree or refuse calls decide, which posts the choice through a new
 * NewGroupPresenter. On success the status is written back into the same list entry and the whole
 * list is redrawn, so the row switches to its result label. Other reply codes open the login
 * screen or show an error toast and leave the entry unchanged.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.mvp.Entity.JoinApplyListInfo;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.NewGroupPresenter;
import com.belletia.aawork.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Requests to join my communities. A waiting request (status 0) can be agreed to (decide 1) or refused
 * (decide 2) through community/change_apply_join; the row then shows the decision.
 */
public class ApplyGroupListAdapter extends PageLoadRecycleAdapter<ApplyGroupListAdapter.ViewHolder> {

    /**
     * Values compared with getStatus(). decide sends STATUS_AGREED or STATUS_REFUSED as the choice
     * and, on success, stores that same value as the entry's status.
     */
    private static final int STATUS_WAITING = 0;
    private static final int STATUS_AGREED = 1;
    private static final int STATUS_REFUSED = 2;

    private Context mContext;
    private List<JoinApplyListInfo.ResultBean> data;

    /**
     * pageSize goes to PageLoadRecycleAdapter; the list is kept by reference, and a null list
     * counts as empty.
     */
    public ApplyGroupListAdapter(Context context, int pageSize, List<JoinApplyListInfo.ResultBean> data) {
        super(pageSize);
        this.mContext = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent and viewType are ignored, because every row is the same code-built layout.
        return new ViewHolder(mContext);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Lets the paging base class see each bound position before the row is filled.
        super.onBindViewHolder(holder, position);
        final JoinApplyListInfo.ResultBean info = data.get(position);
        FrescoUtils.loadUrl(holder.avatar, info.getAvatar());
        holder.name.setText(info.getNick());
        // A null community name gives "applies to join " with nothing after it, instead of the
        // text "null".
        holder.desc.setText("申请加入 " + (info.getCommunityName() == null ? "" : info.getCommunityName()));
        // Only status 0 shows the two buttons; any other status shows the result label instead.
        boolean waiting = info.getStatus() == STATUS_WAITING;
        holder.agree.setVisibility(waiting ? View.VISIBLE : View.GONE);
        holder.refuse.setVisibility(waiting ? View.VISIBLE : View.GONE);
        holder.result.setVisibility(waiting ? View.GONE : View.VISIBLE);
        // Any status other than 1 reads "refused"; on a waiting row the label is hidden, so its
        // text does not show there.
        holder.result.setText(info.getStatus() == STATUS_AGREED ? "已同意" : "已拒绝");
        // Listeners are set on every bind because holders are recycled; each new listener captures
        // the entry at this position and replaces the old one.
        holder.agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decide(info, STATUS_AGREED);
            }
        });
        holder.refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decide(info, STATUS_REFUSED);
            }
        });
    }

    /**
     * The ids and the decision are sent as strings by concatenating with an empty string; for
     * example, communityId 12, applyUserId 34 and decide 1 give "12", "34" and "1".
     */
    private void decide(final JoinApplyListInfo.ResultBean info, final int decide) {
        new NewGroupPresenter().requestChangeApplyJoinInfo("" + info.getCommunityId(), "" + info.getApplyUserId(), "" + decide,
                new BaseModel.OnResult<RegisterInfo>() {
                    @Override
                    public void result(RegisterInfo result) {
                        // Code 0 means success: the entry is updated in place and the whole list
                        // is redrawn, which hides the buttons on this row.
                        if (result.getCode() == 0) {
                            info.setStatus(decide);
                            notifyDataSetChanged();
                        } else if (result.getCode() == 100 || result.getCode() == 901) {
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        } else if (result.getCode() == -1 && result.getExtCode() != null && result.getExtDesc() != null) {
                            ToastUtils.showToast("错误:[" + result.getExtCode() + ":" + result.getExtDesc() + "]");
                        } else {
                            ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                        }
                    }
                });
    }

    @Override
    public void changeToNextPage(int nextPage) {
    }

    /**
     * Holds views created in code; its fields are package-private so the adapter sets text and
     * listeners on them directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatar;
        TextView name;
        TextView desc;
        TextView agree;
        TextView refuse;
        TextView result;

        ViewHolder(Context context) {
            // The row is a horizontal LinearLayout created here, and it becomes itemView.
            super(new LinearLayout(context));
            // Sizes are given in dp and converted with the screen density: at density 2.0, pad is
            // 20 px and the avatar is 88 px square.
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (10 * density);
            LinearLayout row = (LinearLayout) itemView;
            // RecyclerView.LayoutParams is set directly because the row is never inflated against
            // a parent.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.setBackgroundColor(Color.WHITE);
            avatar = new SimpleDraweeView(context);
            int size = (int) (44 * density);
            row.addView(avatar, new LinearLayout.LayoutParams(size, size));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, pad, 0);
            name = new TextView(context);
            name.setTextColor(Color.parseColor("#333333"));
            name.setTextSize(15);
            desc = new TextView(context);
            desc.setTextColor(Color.parseColor("#999999"));
            desc.setTextSize(13);
            texts.addView(name);
            texts.addView(desc);
            // Zero width with weight 1 lets the text column take all the space left after the
            // avatar and the buttons.
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            agree = button(context, "同意", "#FF6A2C", pad);
            refuse = button(context, "拒绝", "#999999", pad);
            // result starts with empty text, which onBindViewHolder replaces.
            result = button(context, "", "#999999", pad);
            row.addView(agree);
            row.addView(refuse);
            row.addView(result);
        }

        /**
         * Returns a TextView with the given text and colour at 14 sp, padded by pad on the sides
         * and pad/2 above and below; Color.parseColor throws IllegalArgumentException on a
         * malformed colour string.
         */
        private static TextView button(Context context, String text, String color, int pad) {
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setTextColor(Color.parseColor(color));
            tv.setTextSize(14);
            tv.setPadding(pad, pad / 2, pad, pad / 2);
            return tv;
        }
    }
}
