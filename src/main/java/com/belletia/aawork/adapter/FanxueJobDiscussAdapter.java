/*
 * Shows top-level discussion comments in a paged RecyclerView. Each row has the author, the text,
 * the time, a like toggle and a nested list of replies. Row data comes from dataurl. Two
 * caller-owned lists, indexed by the same position, hold the like status (0 or 1) and the count to
 * display, and Change_FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN swaps them in. Binding flattens each
 * comment's reply tree through readList and hands it to a FanxueJobDiscuss2Adapter for the inner
 * list. Tapping the reply area asks the activity to open input for that comment, and tapping like
 * sends a request whose result updates both the shared lists and the row.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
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
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.course.FanxueMoreDiscussActivity;
import com.belletia.aawork.mvp.Entity.GetWorkDiscussInfo;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.util.TimeUtils;
import com.belletia.aawork.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Every bind first runs PageLoadRecycleAdapter's onBindViewHolder, then fills the row from the
 * three position-indexed lists.
 */
public class FanxueJobDiscussAdapter extends PageLoadRecycleAdapter<FanxueJobDiscussAdapter.GroupViewHolder> {
    private Context mContext;
    private List<GetWorkDiscussInfo.ResultBean> dataurl;
    private int PAGE_SIZE = 20;
    private int PAGE = 1;
    FanxueMoreDiscussActivity mActivity;
    /**
     * Like status per row, with 1 for liked and 0 for not liked, read and written by row position.
     * The constructor stores the caller's list itself rather than a copy, so writes made here are
     * seen by whoever passed it in.
     */
    private List<Integer> FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN = new java.util.ArrayList<Integer>();
    /**
     * Like count shown per row, indexed like the status list and rewritten after each successful
     * like request.
     */
    private List<Integer> FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN_COUNT = new java.util.ArrayList<Integer>();
    /**
     * Id of the comment whose reply area was tapped last; CourseDisucssId2 always receives the
     * same id.
     */
    private int CourseDisucssId = 0;
    private int CourseDisucssId2 = 0;
    private int pageSize;

    /**
     * Both Integer lists need at least as many entries as list, because binding and clicks read
     * them by row position.
     */
    public FanxueJobDiscussAdapter(FanxueMoreDiscussActivity activity, Context context, int pageSize, List<GetWorkDiscussInfo.ResultBean> list,
                                   List<Integer> courselist_zkorsq_status_dianzan_count, List<Integer> getCourselist_zkorsq_status_dianzan_count) {
        // pageSize goes to the base class, while the nested reply adapters are built with
        // PAGE_SIZE (20).
        super(pageSize);
        mContext = context;
        dataurl = list;
        this.pageSize = pageSize;
        mActivity = activity;
        FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN = courselist_zkorsq_status_dianzan_count;
        FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN_COUNT = getCourselist_zkorsq_status_dianzan_count;

    }

    /**
     * Replaces both per-row lists by reference. Rows already on screen keep their shown values
     * until rebound, but their click handlers read the new lists.
     */
    public void Change_FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN(List<Integer> courselist_zkorsq_status_dianzan_count, List<Integer> getCourselist_zkorsq_status_dianzan_count) {
        FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN = courselist_zkorsq_status_dianzan_count;
        FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN_COUNT = getCourselist_zkorsq_status_dianzan_count;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        if (dataurl == null) {
            return 0;
        }
        return dataurl.size();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_fanxue_job_discuss, parent, false));
    }

    // Flattens a reply and all its nested replies into one list
    private void readList(GetWorkDiscussInfo.ResultBean jsonObj, List<GetWorkDiscussInfo.ResultBean> beanlist) {

        // Only the user, content, id, reply-target name and parent id are copied into the flat
        // entry; other fields, such as create time and praise count, are not carried over.
        GetWorkDiscussInfo.ResultBean bean = new GetWorkDiscussInfo.ResultBean();
        if (jsonObj.getUser() != null) {
            bean.setUser(jsonObj.getUser());
        }
        bean.setContent(jsonObj.getContent());
        bean.setId(jsonObj.getId());
        bean.setApplyUserName(jsonObj.getApplyUserName());
        bean.setParentCommentId(jsonObj.getParentCommentId());
        beanlist.add(bean);
        // getApplyComments() must not be null here, since size() is called on it. The walk is
        // depth-first with each parent added before its children, so A with replies B (which has
        // reply C) and D flattens to A, B, C, D.
        if (jsonObj.getApplyComments().size() > 0) {
            for (GetWorkDiscussInfo.ResultBean o : jsonObj.getApplyComments()) {
                readList(o, beanlist);
            }
        }
        Log.e("beanlist", "" + beanlist.size());
    }

    /**
     * Set by the like click handler and read later inside the asynchronous request callback; it
     * stays -1 when the stored status is neither 0 nor 1.
     */
    int praise;

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // A status other than 0 or 1 changes neither icon nor colour, so the row keeps whatever
        // the recycled holder last showed.
        if (FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN.get(position) == 1) {
            holder.iv_dianzanorno.setImageResource(R.mipmap.yidianzan);
            holder.tv_dianzanorno.setTextColor(Color.parseColor("#F50F27"));
        } else if (FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN.get(position) == 0) {
            holder.iv_dianzanorno.setImageResource(R.mipmap.dianzan);
            holder.tv_dianzanorno.setTextColor(Color.parseColor("#666666"));
        }
        if (dataurl.get(position).getUser() != null) {
            FrescoUtils.loadUrl(holder.item_fanxue_job_discuss_sdv, dataurl.get(position).getUser().getAvatar());
            holder.item_fanxue_job_discuss_name.setText(dataurl.get(position).getUser().getNickName());
        }
        holder.item_fanxue_job_discuss_content.setText(dataurl.get(position).getContent());
        // createTime is turned into a string and formatted by TimeUtils as date plus hours and
        // minutes.
        holder.item_fanxue_job_discuss_time.setText(TimeUtils.timestamp2Date(dataurl.get(position).getCreateTime() + "", "yyyy-MM-dd HH:mm"));
        // The count comes from the shared count list rather than the comment itself, so a like
        // made earlier in this screen survives rebinding.
        holder.tv_dianzanorno.setText("" + FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN_COUNT.get(position));
        if (dataurl.get(position).getApplyComments().size() != 0) {
            // One list is shared across all passes, so the adapter set on the last pass holds
            // every top-level reply and its descendants in order.
            ArrayList<GetWorkDiscussInfo.ResultBean> beanlist = new ArrayList<GetWorkDiscussInfo.ResultBean>();
            for (int i = 0; i < dataurl.get(position).getApplyComments().size(); i++) {
                readList(dataurl.get(position).getApplyComments().get(i), beanlist);
                ExpandLinearLayoutManager linearLayoutManager = new ExpandLinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                holder.xRecyclerView.setLayoutManager(linearLayoutManager);
                holder.xRecyclerView.setHasFixedSize(true);
                FanxueJobDiscuss2Adapter adapter = new FanxueJobDiscuss2Adapter(mActivity, mContext, PAGE_SIZE, beanlist, dataurl.get(position).getId());
                holder.xRecyclerView.setAdapter(adapter);
            }
        } else if (dataurl.get(position).getApplyComments().size() == 0) {
            // Setting an empty reply adapter clears replies a recycled holder may still show from
            // another row.
            FanxueJobDiscuss2Adapter adapter = new FanxueJobDiscuss2Adapter(mActivity, mContext, PAGE_SIZE, new ArrayList<GetWorkDiscussInfo.ResultBean>(), dataurl.get(position).getId());
            holder.xRecyclerView.setAdapter(adapter);
        }

        holder.item_ll_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time, and the tapped comment's id is handed
                // to the activity as both ids.
                CourseDisucssId = dataurl.get(position).getId();
                CourseDisucssId2 = dataurl.get(position).getId();
                // A comment without a user is answered with an empty name.
                if (dataurl.get(position).getUser() != null) {
                    mActivity.toggleInput(mActivity, dataurl.get(position).getUser().getNickName(), CourseDisucssId, CourseDisucssId2);
                } else if (dataurl.get(position).getUser() == null) {
                    mActivity.toggleInput(mActivity, "", CourseDisucssId, CourseDisucssId2);
                }
            }
        });
        holder.ll_dianzanorno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the stored status, for example 0 sends 1 (like) and 1 sends 0 (unlike).
                int praisestatus = FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN.get(position);
                praise = -1;
                Log.e("praisestatus", "" + praisestatus);
                if (praisestatus == 0) {
                    praise = 1;
                } else if (praisestatus == 1) {
                    praise = 0;
                }


                CoursePresenter coursePresenter = new CoursePresenter();
                // Comment id and the new status are sent as strings.
                coursePresenter.requestCommentPraiseInfo(dataurl.get(position).getId() + "", praise + "", new BaseModel.OnResult<RegisterInfo>() {
                    @Override
                    public void result(RegisterInfo info) {
                        // Code 0 means the server accepted the change; the new count is derived
                        // from the loaded praiseCount and isPraise, not from the current shown
                        // count.
                        if (info.getCode() == 0) {
                            FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN.set(position, praise);
                            if (FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN.get(position) == 0) {
                                holder.iv_dianzanorno.setImageResource(R.mipmap.dianzan);
                                holder.tv_dianzanorno.setTextColor(Color.parseColor("#666666"));
                                FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN.set(position, 0);
                                // Unliked now: if the comment was liked when loaded the count
                                // drops by one (5 becomes 4), otherwise the loaded count is shown
                                // unchanged.
                                if (dataurl.get(position).getIsPraise() == 1) {
                                    holder.tv_dianzanorno.setText("" + (dataurl.get(position).getPraiseCount() - 1));
                                    FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN_COUNT.set(position, dataurl.get(position).getPraiseCount() - 1);
                                } else {
                                    holder.tv_dianzanorno.setText("" + (dataurl.get(position).getPraiseCount()));
                                    FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN_COUNT.set(position, dataurl.get(position).getPraiseCount());
                                }
                            } else if (FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN.get(position) == 1
                                    && dataurl.get(position).getIsPraise() != 1) {
                                // Liked now but not liked when loaded, so one is added (5 becomes
                                // 6).
                                holder.iv_dianzanorno.setImageResource(R.mipmap.yidianzan);
                                holder.tv_dianzanorno.setTextColor(Color.parseColor("#F50F27"));
                                holder.tv_dianzanorno.setText("" + (dataurl.get(position).getPraiseCount() + 1));
                                FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN.set(position, 1);
                                FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN_COUNT.set(position, dataurl.get(position).getPraiseCount() + 1);
                            } else if (FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN.get(position) == 1) {
                                // Liked now and also liked when loaded, so the loaded count
                                // already includes this like and is shown as is.
                                holder.iv_dianzanorno.setImageResource(R.mipmap.yidianzan);
                                holder.tv_dianzanorno.setTextColor(Color.parseColor("#F50F27"));
                                holder.tv_dianzanorno.setText("" + dataurl.get(position).getPraiseCount());
                                FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN.set(position, 1);
                                FANXUEJOBCOMMENT_ZKORSQ_STATUS_DIANZAN_COUNT.set(position, dataurl.get(position).getPraiseCount());
                            }
                        } else if (info.getCode() == 100 || info.getCode() == 901) {
                            // Codes 100 and 901 open the login screen instead of changing the row.
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            // For -1, extCode and extDesc go into the toast only when both are
                            // present; otherwise code and message are used, as for any other code.
                            if (info.getCode() == -1) {
                                if (info.getExtCode() == null || null == info.getExtDesc()) {
                                    ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                                }
                            } else {
                                ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void changeToNextPage(int position) {

    }

    /**
     * Caches the views of item_fanxue_job_discuss. xRecyclerView is the view with id groups, which
     * hosts the flattened replies.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView item_fanxue_job_discuss_sdv;
        private TextView item_fanxue_job_discuss_name, item_fanxue_job_discuss_content, item_fanxue_job_discuss_time, item_tv_job_discuss_lookmore;
        private XRecyclerView xRecyclerView;

        private LinearLayout item_ll_pinglun;

        private ImageView iv_dianzanorno;
        private TextView tv_dianzanorno;
        private LinearLayout ll_dianzanorno;

        private View itemView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            item_fanxue_job_discuss_sdv = (SimpleDraweeView) itemView.findViewById(R.id.item_fanxue_job_discuss_sdv);
            item_fanxue_job_discuss_name = (TextView) itemView.findViewById(R.id.item_fanxue_job_discuss_name);
            item_fanxue_job_discuss_content=(TextView) itemView.findViewById(R.id.item_fanxue_job_discuss_content);
            item_fanxue_job_discuss_time=(TextView) itemView.findViewById(R.id.item_fanxue_job_discuss_time);
            item_ll_pinglun = (LinearLayout) itemView.findViewById(R.id.item_ll_pinglun);

            iv_dianzanorno = (ImageView) itemView.findViewById(R.id.iv_dianzanorno);
            tv_dianzanorno = (TextView) itemView.findViewById(R.id.tv_dianzanorno);
            ll_dianzanorno = (LinearLayout) itemView.findViewById(R.id.ll_dianzanorno);

            xRecyclerView=(XRecyclerView)itemView.findViewById(R.id.groups);
        }
    }
}
