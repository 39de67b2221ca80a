/*
 * Binds social-circle posts into rows: avatar, nickname, a time formatted as hours and minutes,
 * content text that collapses to six lines, an image grid, a comment count and a like toggle.
 * Per-row state lives in three parallel Integer lists indexed by adapter position: expanded state,
 * liked state and like count. The caller supplies these lists, and the adapter stores their
 * references and writes clicks into them, so the caller sees every change. A like click checks the
 * login flag and sends a request through CirclePresenter. The row and the lists change only when
 * the result code is 0. Taps on the avatar and on the comment area open other screens, passing the
 * user id or the post id.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.CapitalDynamic.SocialMoreDiscussActivity;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.mine.UserDetailActivity;
import com.belletia.aawork.fragment.social.SocialCircleFragment;
import com.belletia.aawork.mvp.Entity.FriendCircleListInfo;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CirclePresenter;
import com.belletia.aawork.util.TimeUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.belletia.aawork.view.MyGridView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class FriendCircleAdapter extends PageLoadRecycleAdapter<FriendCircleAdapter.GroupViewHolder> {
    private List<FriendCircleListInfo.ResultBean> data;
    private Context mContext;
    private XRecyclerView xRecyclerView;
    /**
     * Each of the three state lists must have at least as many entries as data, or get(position)
     * throws IndexOutOfBoundsException during bind. Entries are expected to be 0 or 1 for the two
     * status lists.
     */
    private List<Integer> FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN=new ArrayList<>();
    private List<Integer> FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT=new ArrayList<>();
    private List<Integer> FRIENDCIRCLE_ZKORSQ_STATUS=new ArrayList<>();
    /**
     * Shared by every row, so the like handler copies it into requestedPraise before the
     * asynchronous request. The callback then uses the value for its own click even if another
     * row's click changes this field first.
     */
    private int praise;
    private boolean isSrcoll=false;//判断不在滑动
    private int isLogin;
    public FriendCircleAdapter(SocialCircleFragment socialCircleFragment,Context context,int size, List<FriendCircleListInfo.ResultBean> data,List<Integer> FRIENDCIRCLE_ZKORSQ_STATUS,List<Integer> FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN,List<Integer> FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT,XRecyclerView xRecyclerView) {
        super(size);
        this.mContext = context;
        this.data=data;
        this.FRIENDCIRCLE_ZKORSQ_STATUS=FRIENDCIRCLE_ZKORSQ_STATUS;
        this.FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN=FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN;
        this.FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT=FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT;
        this.xRecyclerView=xRecyclerView;
    }
    public void change_scrollstate(boolean isSrcoll){
        this.isSrcoll=isSrcoll;
    }
    /**
     * Only the references are replaced. Rows already on screen keep their current binding until
     * they are bound again.
     */
    public void Change_FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN(List<Integer> FRIENDCIRCLE_ZKORSQ_STATUS,List<Integer> FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN,List<Integer> FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT){
        this.FRIENDCIRCLE_ZKORSQ_STATUS=FRIENDCIRCLE_ZKORSQ_STATUS;
        this.FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN=FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN;
        this.FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT=FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT;
    }
    @Override
    public void changeToNextPage(int nextPageNo) {

    }

    @Override
    public int getItemCount() {
        // Row count comes from data alone. The state lists are never checked against it.
        return data == null ? 0 : data.size();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_social, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Log.e("resultBeans",position+";");
        // A value other than 0 or 1 leaves the icon and colour from whatever post this recycled
        // holder showed before.
        if(FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN.get(position)==1){
            holder.iv_dianzanorno.setImageResource(R.mipmap.social_yidianzan);
            holder.tv_dianzanorno.setTextColor(Color.parseColor("#F50F27"));
        }else if(FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN.get(position)==0){
            holder.iv_dianzanorno.setImageResource(R.mipmap.social_dianzan);
            holder.tv_dianzanorno.setTextColor(Color.parseColor("#666666"));
        }
        // Each bind sets a new listener on the holder, which replaces the old one. The listener
        // reads the post at the position captured in this bind.
        holder.simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.get(position).getUser()!=null) {
                    Intent intent = new Intent(mContext, UserDetailActivity.class);
                    intent.putExtra("USER_DETAIL_ID", data.get(position).getUser().getId());
                    intent.putExtra("USER_DETAIL_ID_TYPE", 0);
                    mContext.startActivity(intent);
                }
            }
        });
        // The runnable runs after this bind returns, so the line count it reads belongs to the
        // text set below. For example, 8 lines shows the toggle and 6 lines hides it.
        holder.item_social_content.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (holder.item_social_content.getLineCount()>6)
                {
                    holder.item_social_zkorsq.setVisibility(View.VISIBLE);
                } else if(holder.item_social_content.getLineCount()<=6)
                {
                    holder.item_social_zkorsq.setVisibility(View.GONE);
                }
            }
        });
        holder.item_social_content.setText(data.get(position).getContent());
        // A status of 1 means expanded, and 10000 lines works as no limit. Any other value clips
        // the text to 6 lines. The toggle label is chosen to match.
        holder.item_social_content.setMaxLines(FRIENDCIRCLE_ZKORSQ_STATUS.get(position)==1?10000:6);
        holder.item_social_zkorsq.setText(FRIENDCIRCLE_ZKORSQ_STATUS.get(position)==1?"收起":"展开全文");
        // Blank and whitespace-only image strings are dropped before the grid is filled. For
        // example, ["a", " ", "b"] becomes ["a", "b"].
        List<String> list=new ArrayList<>();
        for (int i=0;i<data.get(position).getImages().size();i++){
            if (!data.get(position).getImages().get(i).trim().isEmpty()) {
                list.add(data.get(position).getImages().get(i));
            }
        }
        FanxueJobUserImgAdapter adapter=new FanxueJobUserImgAdapter(mContext,list);
        holder.item_gv_user_img.setAdapter(adapter);
        String time=TimeUtils.timestamp2Date(String.valueOf(data.get(position).getCreateTime()),"HH:mm");
        // With a null user, the avatar and name from the holder's previous post remain.
        if (data.get(position).getUser()!=null) {
            FrescoUtils.loadUrl(holder.simpleDraweeView, data.get(position).getUser().getAvatar());
            holder.item_social_name.setText(data.get(position).getUser().getNickName());
        }
        holder.item_social_time.setText(time);
        // The count shown comes from the count list, not the post, so likes made in this session
        // survive rebinding.
        holder.tv_dianzanorno.setText(""+String.valueOf(FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT.get(position)));
        holder.item_tv_job_pinglun.setText(""+data.get(position).getCommentCount());
        holder.item_social_zkorsq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is written back into the shared list, so a later rebind of this
                // position redraws it the same way.
                if (FRIENDCIRCLE_ZKORSQ_STATUS.get(position)==0){//展开
                    holder.item_social_content.setMaxLines(10000);
                    holder.item_social_zkorsq.setText("收起");
                    FRIENDCIRCLE_ZKORSQ_STATUS.set(position,1);
                }else if (FRIENDCIRCLE_ZKORSQ_STATUS.get(position)==1){//收起
                    holder.item_social_content.setMaxLines(6);
                    holder.item_social_zkorsq.setText("展开全文");
                    FRIENDCIRCLE_ZKORSQ_STATUS.set(position,0);
                }
            }
        });

        holder.ll_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, SocialMoreDiscussActivity.class);
                intent.putExtra("CIRCLETASKID",data.get(position).getId());
                mContext.startActivity(intent);
            }
        });

        holder.ll_dianzanorno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login flag is read fresh on each click. Any value other than 1 makes the
                // click do nothing.
                isLogin= UserConfigManage.getInstance().getIsLogin();
                if (isLogin==1) {
                    // An empty like list opens the login screen instead of sending a request.
                    if (FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN.size() != 0) {
                        int dianzanstatus = FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN.get(position);
                        // praise stays -1 only when the stored status is neither 0 nor 1, and that
                        // -1 is then sent as the requested value.
                        praise = -1;
                        if (dianzanstatus == 0) {
                            praise = 1;
                        } else if (dianzanstatus == 1) {
                            praise = 0;
                        }
                        final int requestedPraise = praise;
                        new CirclePresenter().requestPraiseInfo("" + data.get(position).getId(), "" + praise, new BaseModel.OnResult<RegisterInfo>() {
                            @Override
                            public void result(RegisterInfo registerInfo) {
                                // Code 0 stores the requested state first, and the branches below
                                // redraw from that state.
                                if (registerInfo.getCode() == 0) {
                                    FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN.set(position, requestedPraise);
                                    if (FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN.get(position) == 0) {
                                        holder.iv_dianzanorno.setImageResource(R.mipmap.social_dianzan);
                                        holder.tv_dianzanorno.setTextColor(Color.parseColor("#666666"));
                                        FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN.set(position, 0);
                                        // Unliking shows the shown count minus one, floored at 0.
                                        // For example, 6 after a like shows 5 again, and 0 stays 0.
                                        if (FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT.get(position) > 0){
                                            holder.tv_dianzanorno.setText("" + (FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT.get(position) - 1));
                                            FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT.set(position, FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT.get(position) - 1);
                                        }else {
                                            holder.tv_dianzanorno.setText("0");
                                            FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT.set(position, 0);
                                        }
                                    } else if (FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN.get(position) == 1&&data.get(position).getIsPraise()!=1) {
                                        holder.iv_dianzanorno.setImageResource(R.mipmap.social_yidianzan);
                                        holder.tv_dianzanorno.setTextColor(Color.parseColor("#F50F27"));
                                        holder.tv_dianzanorno.setText("" + (data.get(position).getPraiseCount() + 1));
                                        FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN.set(position, 1);
                                        FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT.set(position, data.get(position).getPraiseCount() + 1);
                                    }else if (FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN.get(position) == 1) {
                                        holder.iv_dianzanorno.setImageResource(R.mipmap.social_yidianzan);
                                        holder.tv_dianzanorno.setTextColor(Color.parseColor("#F50F27"));
                                        holder.tv_dianzanorno.setText("" + (data.get(position).getPraiseCount()));
                                        FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN.set(position, 1);
                                        FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT.set(position, data.get(position).getPraiseCount());
                                    }
                                }else if (registerInfo.getCode() == 100 || registerInfo.getCode() == 901) {
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    mContext.startActivity(intent);
                                } else if (registerInfo.getCode() == -1) {
                                    if (registerInfo.getExtCode() != null && registerInfo.getExtDesc() != null)
                                        ToastUtils.showToast("错误:[" + registerInfo.getExtCode() + ":" + registerInfo.getExtDesc() + "]");
                                    else
                                        ToastUtils.showToast("错误:[" + registerInfo.getCode() + ":" + registerInfo.getMessage() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + registerInfo.getCode() + ":" + registerInfo.getMessage() + "]");
                                }
                            }
                        });
                    }else{
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                    }
                }
            }
        });

    }

    /**
     * Views are looked up once per holder, and every bind of a recycled row reuses them.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder{
        private View itemView;
        private SimpleDraweeView simpleDraweeView;
        private TextView item_social_name;
        private TextView item_social_time;
        private TextView item_social_content;
        private TextView item_social_zkorsq;
        private MyGridView item_gv_user_img;
        private ImageView iv_dianzanorno;
        private TextView tv_dianzanorno;
        private LinearLayout ll_dianzanorno;
        private TextView item_tv_job_pinglun;
        private LinearLayout ll_pinglun;
        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            simpleDraweeView = ((SimpleDraweeView) itemView.findViewById(R.id.item_social_sdv));
            ll_dianzanorno = itemView.findViewById(R.id.ll_dianzanorno);
            iv_dianzanorno = itemView.findViewById(R.id.iv_dianzanorno);
            tv_dianzanorno = itemView.findViewById(R.id.tv_dianzanorno);
            item_tv_job_pinglun = itemView.findViewById(R.id.item_tv_job_pinglun);
            ll_pinglun = itemView.findViewById(R.id.ll_pinglun);
            item_social_name = itemView.findViewById(R.id.item_social_name);
            item_social_time = itemView.findViewById(R.id.item_social_time);
            item_social_content = itemView.findViewById(R.id.item_social_content);
            item_social_zkorsq = itemView.findViewById(R.id.item_social_zkorsq);
            item_gv_user_img = itemView.findViewById(R.id.item_gv_user_img);
        }
    }

}
