/*
 * Binds a list of posts into RecyclerView rows, each showing the post text, its images, the
 * author's avatar, name, ID and time, a like button with count, a grid of liking users' avatars
 * and up to two comments with their own like buttons. Per-row like state, like count and expand
 * state live in three Integer lists indexed by adapter position; the caller passes them in, and a
 * later Change_FANXUEJOB_ZKORSQ_STATUS_DIANZAN call swaps them. Each click sends a request through
 * a new CoursePresenter, and its callback updates those lists and the row's views. The callback
 * can also call back into the hosting FanxueJobFragment (DeleteJob, UpdateCommentAvatar) or open
 * an activity. A response code of 0 counts as success. Codes 100 and 901 open LoginActivity, and
 * any other code shows an error toast.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.App;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.course.FanxueMoreDiscussActivity;
import com.belletia.aawork.activity.mine.UserDetailActivity;
import com.belletia.aawork.fragment.fanxue.FanxueJobFragment;
import com.belletia.aawork.mvp.Entity.ExtensiveWorkInfo;
import com.belletia.aawork.mvp.Entity.GetWorkDiscussInfo;
import com.belletia.aawork.mvp.Entity.PraiseUserInfo;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.util.TimeUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.belletia.aawork.view.MyGridView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the post feed; the page size goes to PageLoadRecycleAdapter, and every index used in
 * binding is the adapter position into data and the three status lists.
 */
public class FanxueJobAdapter extends  PageLoadRecycleAdapter<FanxueJobAdapter.GroupViewHolder> {
    private Context mContext;
    /**
     * The posts shown, one row each; the list reference is kept, not copied, so the caller's
     * changes to it show on the next bind.
     */
    private List<ExtensiveWorkInfo.ResultBean> data;
    /**
     * Like state per position, read as 1 for liked and 0 for not liked; onBindViewHolder reads it
     * for the icon, and a successful like request writes it back.
     */
    private List<Integer>FANXUEJOB_ZKORSQ_STATUS_DIANZAN=new ArrayList<Integer>();
    /**
     * Like count shown per position; it is set after each successful like request, so a rebind
     * keeps the count the user last saw instead of the bean's praise count.
     */
    private List<Integer>FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT=new ArrayList<Integer>();
    /**
     * Expand state per position for the post text: 0 means collapsed to three lines, 1 means
     * expanded; the expand/collapse click flips it.
     */
    private List<Integer>  FANXUEJOB_ZKORSQ_STATUS=new ArrayList<Integer>();
    /**
     * Host fragment; it receives startActivityForResult calls and the DeleteJob and
     * UpdateCommentAvatar callbacks.
     */
    private FanxueJobFragment fragment;
    /**
     * Sent with each delete request together with the post id.
     */
    private String CourseId;
    /**
     * The like value to send, set in a click handler and read again in that request's callback:
     * praise for posts, praisetwo for comments; a value of -1 means the stored state was neither 0
     * nor 1.
     */
    int praise,praisetwo;
    /**
     * Refreshed from UserConfigManage on every like click; only the value 1 lets a request go out.
     */
    private int isLogin;

    /**
     * The three status lists must each hold at least as many entries as data, since
     * onBindViewHolder indexes all of them by the same position.
     */
    public FanxueJobAdapter(FanxueJobFragment fragment, Context mContext,  int PAGE_SIZE, List<ExtensiveWorkInfo.ResultBean> data, List<Integer> FANXUEJOB_ZKORSQ_STATUS_DIANZAN,List<Integer>FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT,List<Integer>FANXUEJOB_ZKORSQ_STATUS,XRecyclerView mXRecyclerView,String CourseId) {
        super(PAGE_SIZE);
        this.mContext = mContext;
        this.data = data;
        this.fragment = fragment;
        // The caller's lists are stored by reference, so updates made here are visible to the
        // fragment that owns them, and the reverse.
        this.FANXUEJOB_ZKORSQ_STATUS_DIANZAN=FANXUEJOB_ZKORSQ_STATUS_DIANZAN;
        this.FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT=FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT;
        this.FANXUEJOB_ZKORSQ_STATUS=FANXUEJOB_ZKORSQ_STATUS;
        this.CourseId=CourseId;
    }
    /**
     * Replaces all three per-position lists at once, for example after the fragment rebuilds them
     * for new data; the adapter is not notified here, so rows change only when they are next
     * bound.
     */
    public void  Change_FANXUEJOB_ZKORSQ_STATUS_DIANZAN(List<Integer> FANXUEJOB_ZKORSQ_STATUS_DIANZAN,List<Integer>FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT,List<Integer>FANXUEJOB_ZKORSQ_STATUS){

        this.FANXUEJOB_ZKORSQ_STATUS_DIANZAN=FANXUEJOB_ZKORSQ_STATUS_DIANZAN;
        this.FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT=FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT;
        this.FANXUEJOB_ZKORSQ_STATUS=FANXUEJOB_ZKORSQ_STATUS;

    }

    @Override
    public void changeToNextPage(int page) {

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of throwing.
        if(data==null){
            return 0;
        }
        return data.size();
    }
    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from item_fanxue_job against the parent without attaching it; the
        // holder then finds its child views once.
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_fanxue_job, parent, false));
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, int position) {
        // The superclass bind runs first, before this row's views are filled.
        super.onBindViewHolder(holder, position);

        // Like icon and count colour come from the status list, not from the bean; a value other
        // than 0 or 1 leaves them as the recycled view had them.
        if(FANXUEJOB_ZKORSQ_STATUS_DIANZAN.get(position)==1){
            holder.iv_dianzanorno.setImageResource(R.mipmap.yidianzan);
            holder.tv_dianzanorno.setTextColor(Color.parseColor("#F50F27"));
        }else if (FANXUEJOB_ZKORSQ_STATUS_DIANZAN.get(position)==0){
            holder.iv_dianzanorno.setImageResource(R.mipmap.dianzan);
            holder.tv_dianzanorno.setTextColor(Color.parseColor("#666666"));
        }

        // The text is set before the posted check below, so the line count it reads is for this
        // row's content.
        holder.item_tv_job_c.setText(data.get(position).getContent());
        //任务内容多余三行时显示隐藏两个控件，等于小于三行时则隐藏
        // The lines are known only once the text is laid out, so the check is posted. Collapsed to
        // three lines, a longer text ends its last line in an ellipsis.
        holder.item_tv_job_c.post(new Runnable() {
            @Override
            public void run() {
                // Either more than three lines, or an ellipsis on the last laid-out line, shows
                // the expand/collapse control; for example, with three visible lines, an ellipsis
                // count above 0 on line index 2 means the text was cut.
                if (holder.item_tv_job_c.getLineCount() > 3 || holder.item_tv_job_c.getLayout().getEllipsisCount(holder.item_tv_job_c.getLineCount() - 1) > 0) {
                    holder.item_ll_job_zhankaiorshouqi.setVisibility(View.VISIBLE);
                }else if(holder.item_tv_job_c.getLineCount() <= 3){
                    holder.item_ll_job_zhankaiorshouqi.setVisibility(View.GONE);
                }
            }
        });

        // Collects only image URLs that are not blank after trim; for example, entries "a.jpg", "
        // " and "b.jpg" give a list of two, and the blank one is dropped.
        List<String> imageUrls= new ArrayList<String>() ;
        for(int i=0;i<data.get(position).getTaskImagesList().size();i++) {
            if(!data.get(position).getTaskImagesList().get(i).getImageUrl().trim().isEmpty()){
                imageUrls.add(data.get(position).getTaskImagesList().get(i).getImageUrl());
            }
        }
         // The grid is shown only when at least one URL is left.
         if(imageUrls.size()!=0){
            holder.item_gv_user_img.setVisibility(View.VISIBLE);
            FanxueJobUserImgAdapter fanxueJobUserImgAdapter = new FanxueJobUserImgAdapter(mContext,imageUrls);
            holder.item_gv_user_img.setAdapter(fanxueJobUserImgAdapter);

        }else if(imageUrls.size()==0){
            holder.item_gv_user_img.setVisibility(View.GONE);
            //设置GridView适配器
            FanxueJobUserImgAdapter fanxueJobUserImgAdapter = new FanxueJobUserImgAdapter(mContext,imageUrls);
            holder.item_gv_user_img.setAdapter(fanxueJobUserImgAdapter);
        }


        // The create time is passed as a string to TimeUtils and formatted with the pattern
        // yyyy-MM-dd HH:mm.
        String createTime = TimeUtils.timestamp2Date(String.valueOf(data.get(position).getCreateTime()),"yyyy-MM-dd HH:mm");
        String headerImg =  "";
        String name = "";
        // When the post has a user, its avatar and nickname are shown; otherwise both are cleared
        // so a recycled row does not keep another author.
        if(data.get(position).getUser()!=null) {
            headerImg =  data.get(position).getUser().getAvatar();
            FrescoUtils.loadUrl(holder.simpleDraweeView,headerImg);
            name =  data.get(position).getUser().getNickName();
            holder.item_tv_job_name.setText(name);
        }else {
            FrescoUtils.loadUrl(holder.simpleDraweeView,"");
            holder.item_tv_job_name.setText("");
        }
        // IDs below 10000 are shown offset by 10000, and larger ones as they are; for example,
        // user id 25 shows "ID:10025", and user id 12345 shows "ID:12345".
        if(data.get(position).getUserId()<10000){
            holder.item_tv_job_uid.setText("ID:"+ (10000+data.get(position).getUserId()));
        }else {
            holder.item_tv_job_uid.setText("ID:"+ (data.get(position).getUserId()));
        }

        holder.item_tv_job_time.setText(createTime);
            // The count comes from the per-position count list, so a like made on this screen
            // survives scrolling.
            holder.tv_dianzanorno.setText(""+String.valueOf(FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT.get(position)));
            // The comment count is taken from the bean unchanged.
            holder.item_tv_job_pinglun.setText(""+data.get(position).getCommentCount());
        //详细介绍的展开和收起
        holder.item_ll_job_zhankaiorshouqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsed rows expand to 10000 lines and switch the label and arrow, and the
                // state is stored so the next click collapses; an expanded row goes back to three
                // lines.
                if( FANXUEJOB_ZKORSQ_STATUS.get(position)==0){
                    holder.item_tv_job_c.setMaxLines(10000);
                    holder.item_tv_job_zhankaiorshouqi.setText("收起");
                    holder.item_iv_job_zhankaiorshouqi.setImageResource(R.mipmap.fanxue_detail_shangla);
                    FANXUEJOB_ZKORSQ_STATUS.set(position, 1);
                }else  if( FANXUEJOB_ZKORSQ_STATUS.get(position)==1){
                    holder.item_tv_job_c.setMaxLines(3);
                    holder.item_tv_job_zhankaiorshouqi.setText("展开全文");
                    holder.item_iv_job_zhankaiorshouqi.setImageResource(R.mipmap.fanxue_detail_xiala);
                    FANXUEJOB_ZKORSQ_STATUS.set(position, 0);
                }
            }
        });
        // The delete icon appears only when the signed-in user id string equals the post's user id
        // as text; for example, "37" against user id 37 shows it.
        if(App.getUserId_2().equals(""+data.get(position).getUserId())){
            holder.item_iv_job_delete.setVisibility(View.VISIBLE);
        }else if(!App.getUserId_2().equals(data.get(position).getUserId())){
            holder.item_iv_job_delete.setVisibility(View.GONE);
        }
        // This area, and each of the two comment areas below, opens the discussion screen with the
        // post id and its row position.
        holder.ll_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext,FanxueMoreDiscussActivity.class);
                i.putExtra("COURSETASKID",data.get(position).getId());
                i.putExtra("COURSETASKFORPOS",position);
                // Started through the fragment with request code 102, so the result is delivered
                // to the fragment's onActivityResult, not to an activity.
                fragment.startActivityForResult(i,102);
            }
        });
        holder.ll_pinglun_zong1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext,FanxueMoreDiscussActivity.class);
                i.putExtra("COURSETASKID",data.get(position).getId());
                i.putExtra("COURSETASKFORPOS",position);
                fragment.startActivityForResult(i,102);
            }
        });
        holder.ll_pinglun_zong2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext,FanxueMoreDiscussActivity.class);
                i.putExtra("COURSETASKID",data.get(position).getId());
                i.putExtra("COURSETASKFORPOS",position);
                fragment.startActivityForResult(i,102);
            }
        });
        // The owner check is done again on click, as well as by the icon's visibility, before any
        // delete request is sent.
        holder.item_iv_job_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(App.getUserId_2().equals(""+data.get(position).getUserId())) {

                        // Sends the course id and the post id as a string; the callback decides
                        // what happens to the row.
                        new CoursePresenter().requestDeleteExtensiveWorkInfo(CourseId,""+data.get(position).getId(),new BaseModel.OnResult<RegisterInfo>() {
                            @Override
                            public void result(RegisterInfo result) {

                                // On success the fragment removes the post at this position; the
                                // adapter itself does not change data here.
                                if (result.getCode() == 0) {
                                    fragment.DeleteJob(position);
                                }else if (result.getCode() != 100&&result.getCode()!=901){
                                    // For code -1, the toast shows the extended code and
                                    // description when both are present; otherwise it shows the
                                    // plain code and message.
                                    if (result.getCode() == -1) {
                                        if (result.getExtCode() != null && result.getExtDesc() != null) {
                                            ToastUtils.showToast("错误:[" + result.getExtCode() + ":" + result.getExtDesc() + "]");
                                        }else {
                                            ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                                        }
                                    }else {
                                        ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                                    }
                                }else {
                                    // Codes 100 and 901 lead here and open the login screen.
                                    Intent intent_login=new Intent(mContext, LoginActivity.class);
                                    mContext.startActivity(intent_login);
                                }
                            }
                        });

                }
            }
        });
        //设置九宫格图片
        List<PraiseUserInfo.ResultBean>djresultImgBeans = data.get(position).getResultImgBeans();
        // A non-empty list of liking users shows the avatar grid; an empty one hides it but still
        // sets an adapter over the empty list.
        if (djresultImgBeans!=null && djresultImgBeans.size()!=0){
            holder.ll_dianzan_zong.setVisibility(View.VISIBLE);
            FanxueJobDianzanAdapter fanxueJobDianzanAdapter = new FanxueJobDianzanAdapter(mContext,djresultImgBeans);
            holder.item_gv_dianzan_img.setAdapter(fanxueJobDianzanAdapter);
        }else if (djresultImgBeans!=null && djresultImgBeans.size()==0){
            holder.ll_dianzan_zong.setVisibility(View.GONE);
            FanxueJobDianzanAdapter fanxueJobDianzanAdapter = new FanxueJobDianzanAdapter(mContext,djresultImgBeans);
            holder.item_gv_dianzan_img.setAdapter(fanxueJobDianzanAdapter);
        }

        //点击头像进入用户详情页面
        holder.simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user detail screen opens only when the post has a user; its id goes in with
                // id type 0.
                if(data.get(position).getUser()!=null) {
                    Intent intent_1 = new Intent(mContext, UserDetailActivity.class);
                    intent_1.putExtra("USER_DETAIL_ID", data.get(position).getUser().getId());
                    intent_1.putExtra("USER_DETAIL_ID_TYPE", 0);
                    mContext.startActivity(intent_1);
                }

            }
        });


        //点赞或取消点赞
        holder.ll_dianzanorno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked on each click, not at bind time, so signing in or out takes
                // effect without a rebind.
                isLogin= UserConfigManage.getInstance().getIsLogin();
                if (isLogin==1) {
                    // The value sent is the opposite of the stored state: stored 0 sends 1 (like),
                    // and stored 1 sends 0 (unlike).
                    final int praisepi = FANXUEJOB_ZKORSQ_STATUS_DIANZAN.get(position);
                    praise = -1;
                    if (praisepi == 0) {
                        praise = 1;
                    } else if (praisepi == 1) {
                        praise = 0;
                    }


                    // The post id and the wanted state are sent as strings; the views are not
                    // touched until the server answers.
                    new CoursePresenter().requestPraiseInfo("" + data.get(position).getId(), "" + praise, new BaseModel.OnResult<RegisterInfo>() {
                        @Override
                        public void result(RegisterInfo info) {
                            // Only code 0 applies the toggle; any other code leaves the stored
                            // like state and the views as they were.
                            if (info.getCode() == 0) {
                                // The new state is stored first, and the branch below then picks
                                // the icon and count from it.
                                FANXUEJOB_ZKORSQ_STATUS_DIANZAN.set(position, praise);

                                if (FANXUEJOB_ZKORSQ_STATUS_DIANZAN.get(position) == 0) {

                                    fragment.UpdateCommentAvatar(position, 0);
                                    holder.iv_dianzanorno.setImageResource(R.mipmap.dianzan);
                                    holder.tv_dianzanorno.setTextColor(Color.parseColor("#666666"));
                                    FANXUEJOB_ZKORSQ_STATUS_DIANZAN.set(position, 0);
                                    // The unliked count is worked out from the bean, which still
                                    // holds the server's state as of loading; for example, with
                                    // isPraise 1 and count 8, unliking shows 7.
                                    if (data.get(position).getIsPraise() == 1) {
                                        holder.tv_dianzanorno.setText("" + (data.get(position).getPraiseCount() - 1));
                                        FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT.set(position, data.get(position).getPraiseCount() - 1);
                                    } else {
                                        // With a bean that was not liked at load time, unliking
                                        // goes back to the loaded count; for example, count 8
                                        // shows 8.
                                        holder.tv_dianzanorno.setText("" + data.get(position).getPraiseCount());
                                        FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT.set(position, data.get(position).getPraiseCount());
                                    }

                                } else if (FANXUEJOB_ZKORSQ_STATUS_DIANZAN.get(position) == 1) {

                                    // Liking a post that was not liked at load time adds one; for
                                    // example, count 8 shows 9, and unliking again returns to 8.
                                    if (data.get(position).getIsPraise() != 1) {
                                        fragment.UpdateCommentAvatar(position, 1);
                                        holder.iv_dianzanorno.setImageResource(R.mipmap.yidianzan);
                                        holder.tv_dianzanorno.setTextColor(Color.parseColor("#F50F27"));
                                        holder.tv_dianzanorno.setText("" + (data.get(position).getPraiseCount() + 1));
                                        FANXUEJOB_ZKORSQ_STATUS_DIANZAN.set(position, 1);
                                        FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT.set(position, data.get(position).getPraiseCount() + 1);
                                    } else if (data.get(position).getIsPraise() == 1) {
                                        fragment.UpdateCommentAvatar(position, 1);
                                        holder.iv_dianzanorno.setImageResource(R.mipmap.yidianzan);
                                        holder.tv_dianzanorno.setTextColor(Color.parseColor("#F50F27"));
                                        holder.tv_dianzanorno.setText("" + data.get(position).getPraiseCount());
                                        FANXUEJOB_ZKORSQ_STATUS_DIANZAN.set(position, 1);
                                        FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT.set(position, data.get(position).getPraiseCount());
                                    }


                                }


                            } else if (info.getCode() != 100 && info.getCode() != 901) {
                                // Error toasts and the login redirect follow the same code rules
                                // as the delete callback.
                                if (info.getCode() == -1) {
                                    if (info.getExtCode() != null && info.getExtDesc() != null) {
                                        ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                    }
                                } else {
                                    ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                }
                            } else {
                                Intent intent_login = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent_login);
                            }
                        }
                    });
                }else {
                    // No login means no request; the login screen opens instead.
                    Intent intent_login=new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent_login);
                }

            }
        });
        //设置评论
        final List<GetWorkDiscussInfo.ResultBean>resultBeanList  = data.get(position).getResultBeans();
        // An empty comment list hides the comment block; a null list matches no branch, so the
        // block keeps its previous visibility.
        if (resultBeanList!=null && resultBeanList.size()==0){
            holder.ll_pinglun_zong.setVisibility(View.GONE);
        }else  if (resultBeanList!=null && resultBeanList.size()==1){
            // With exactly one comment, only the first comment slot is shown.
            holder.ll_pinglun_zong.setVisibility(View.VISIBLE);
            holder.ll_pinglun_zong1.setVisibility(View.VISIBLE);
            holder.ll_pinglun_zong2.setVisibility(View.GONE);
            // Fresh lists are built on each bind from the comment beans, index 0 for the first
            // comment and index 1 for the second. They belong to this row, so its like clicks and
            // their replies read and change this row's comments only.
            final List<Integer> FANXUEJOB_ZKORSQ_STATUS_DIANZAN_TWO = new ArrayList<Integer>();
            final List<Integer> FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT_TWO= new ArrayList<Integer>();

            // Index 0 holds the first comment's like state and count, copied from its bean at bind
            // time.
            FANXUEJOB_ZKORSQ_STATUS_DIANZAN_TWO.add(0,resultBeanList.get(0).getIsPraise());
            FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT_TWO.add(0,resultBeanList.get(0).getPraiseCount());
            // Avatar and name are set only when the comment has a user; time, content and like
            // count are set regardless.
            if(resultBeanList.get(0).getUser()!=null) {
                headerImg =  resultBeanList.get(0).getUser().getAvatar();
                FrescoUtils.loadUrl(holder.item_fanxue_job_discuss_sdvx1,headerImg);
                name =  resultBeanList.get(0).getUser().getNickName();
                holder.item_fanxue_job_discuss_namex1.setText(name);
            }
                // The comment time uses the same yyyy-MM-dd HH:mm format as the post time.
                holder.item_fanxue_job_discuss_timex1.setText(TimeUtils.timestamp2Date("" + resultBeanList.get(0).getCreateTime(),"yyyy-MM-dd HH:mm"));
                holder.item_fanxue_job_discuss_contentx1.setText(resultBeanList.get(0).getContent());
                holder.tv_dianzanornox1.setText(""+resultBeanList.get(0).getPraiseCount());
            // The first comment's icon and colour follow its stored state; a value other than 0 or
            // 1 leaves them unchanged.
            if (FANXUEJOB_ZKORSQ_STATUS_DIANZAN_TWO.get(0)==1){
                holder.iv_dianzanornox1.setImageResource(R.mipmap.yidianzan);
                holder.tv_dianzanornox1.setTextColor(Color.parseColor("#F50F27"));
            }else if (FANXUEJOB_ZKORSQ_STATUS_DIANZAN_TWO.get(0)==0){
                holder.iv_dianzanornox1.setImageResource(R.mipmap.dianzan);
                holder.tv_dianzanornox1.setTextColor(Color.parseColor("#666666"));
            }
            //点赞或取消点赞
            holder.ll_dianzanornox1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Comment likes check login and flip the state the same way as post likes, but
                    // they use praisetwo and the comment id.
                    isLogin= UserConfigManage.getInstance().getIsLogin();
                    if (isLogin==1) {
                        // Reads the state from this row's own list, which earlier successful
                        // clicks on this comment have updated.
                        final int praisepi = FANXUEJOB_ZKORSQ_STATUS_DIANZAN_TWO.get(0);
                        praisetwo = -1;
                        if (praisepi == 0) {
                            praisetwo = 1;
                        } else if (praisepi == 1) {
                            praisetwo = 0;
                        }


                        // requestCommentPraiseInfo takes the comment id, not the post id; the UI
                        // changes only in the callback.
                        new CoursePresenter().requestCommentPraiseInfo("" + resultBeanList.get(0).getId(), "" + praisetwo, new BaseModel.OnResult<RegisterInfo>() {
                            @Override
                            public void result(RegisterInfo info) {
                                if (info.getCode() == 0) {
                                    // The result is stored at index 0, then the branch below
                                    // applies it to the views and to the comment bean.
                                    FANXUEJOB_ZKORSQ_STATUS_DIANZAN_TWO.set(0, praisetwo);


                                    // Unlike: the bean itself is changed here, unlike the post
                                    // beans, so a later bind starts from the new values.
                                    if (FANXUEJOB_ZKORSQ_STATUS_DIANZAN_TWO.get(0) == 0) {

                                        holder.iv_dianzanornox1.setImageResource(R.mipmap.dianzan);
                                        holder.tv_dianzanornox1.setTextColor(Color.parseColor("#666666"));
                                        resultBeanList.get(0).setIsPraise(0);
                                        FANXUEJOB_ZKORSQ_STATUS_DIANZAN_TWO.set(0, 0);
                                        resultBeanList.get(0).setIsPraise(0);
                                        // The count is lowered only when above zero, so it never
                                        // goes negative; for example, 3 becomes 2, and 0 stays 0.
                                        if(resultBeanList.get(0).getPraiseCount()>0){
                                            resultBeanList.get(0).setPraiseCount(resultBeanList.get(0).getPraiseCount()-1);
                                            holder.tv_dianzanornox1.setText(""+resultBeanList.get(0).getPraiseCount());
                                            FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT_TWO.set(0, resultBeanList.get(0).getPraiseCount());

                                        }else {
                                            // With a count already at 0, the label shows "0", and
                                            // the bean and the count list are set to 0.
                                            holder.tv_dianzanornox1.setText("0");
                                            resultBeanList.get(0).setIsPraise(0);
                                            FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT_TWO.set(0, 0);
                                        }

                                    } else if (FANXUEJOB_ZKORSQ_STATUS_DIANZAN_TWO.get(0) == 1) {

                                        // The bean was not liked, so one is added; for example, 2
                                        // becomes 3, and the bean is marked liked, which keeps
                                        // later toggles consistent.
                                        if (resultBeanList.get(0).getIsPraise() != 1) {

                                            holder.iv_dianzanornox1.setImageResource(R.mipmap.yidianzan);
                                            holder.tv_dianzanornox1.setTextColor(Color.parseColor("#F50F27"));
                                            resultBeanList.get(0).setPraiseCount(resultBeanList.get(0).getPraiseCount()+1);
                                            holder.tv_dianzanornox1.setText("" +resultBeanList.get(0).getPraiseCount());
                                            FANXUEJOB_ZKORSQ_STATUS_DIANZAN_TWO.set(0, 1);
                                            resultBeanList.get(0).setIsPraise(1);
                                            FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT_TWO.set(0, resultBeanList.get(0).getPraiseCount());
                                        } else if (resultBeanList.get(0).getIsPraise() == 1) {
                                            // The bean already says liked, so the count is kept as
                                            // is and the state values are set to 1 again.
                                            holder.iv_dianzanornox1.setImageResource(R.mipmap.yidianzan);
                                            holder.tv_dianzanornox1.setTextColor(Color.parseColor("#F50F27"));
                                            holder.tv_dianzanornox1.setText("" + resultBeanList.get(0).getPraiseCount());
                                            FANXUEJOB_ZKORSQ_STATUS_DIANZAN_TWO.set(0, 1);
                                            resultBeanList.get(0).setIsPraise(1);
                                            resultBeanList.get(0).setPraiseCount(resultBeanList.get(0).getPraiseCount());
                                            FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT_TWO.set(0, resultBeanList.get(0).getPraiseCount());
                                        }
                                    }


                                } else if (info.getCode() != 100 && info.getCode() != 901) {
                                    if (info.getCode() == -1) {
                                        if (info.getExtCode() != null && info.getExtDesc() != null) {
                                            ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                                        } else {
                                            ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                        }
                                    } else {
                                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                    }
                                } else {
                                    Intent intent_login = new Intent(mContext, LoginActivity.class);
                                    mContext.startActivity(intent_login);
                                }
                            }
                        });
                    }else {
                        Intent intent_login=new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent_login);
                    }

                }
            });
        }else if (resultBeanList!=null && resultBeanList.size()>=2){
            // With two or more comments, both slots are shown; only the first two comments are
            // ever bound.
            holder.ll_pinglun_zong.setVisibility(View.VISIBLE);
            holder.ll_pinglun_zong1.setVisibility(View.VISIBLE);
            holder.ll_pinglun_zong2.setVisibility(View.VISIBLE);

            // Indexes 0 and 1 hold the states and counts of the first and second comments.
            final List<Integer> FANXUEJOB_ZKORSQ_STATUS_DIANZAN_TWO = new ArrayList<Integer>();
            final List<Integer> FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT_TWO= new ArrayList<Integer>();
            FANXUEJOB_ZKORSQ_STATUS_DIANZAN_TWO.add(0, resultBeanList.get(0).getIsPraise());
            FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT_TWO.add(0, resultBeanList.get(0).getPraiseCount());
            FANXUEJOB_ZKORSQ_STATUS_DIANZAN_TWO.add(1, resultBeanList.get(1).getIsPraise());
            FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT_TWO.add(1, resultBeanList.get(1).getPraiseCount());
            // Avatars and names are set only when both comments have a user.
            if(resultBeanList.get(0).getUser()!=null&&resultBeanList.get(1).getUser()!=null) {
                if(resultBeanList.get(0).getUser()!=null) {
                    headerImg =  resultBeanList.get(0).getUser().getAvatar();
                    FrescoUtils.loadUrl(holder.item_fanxue_job_discuss_sdvx1,headerImg);
                    name =  resultBeanList.get(0).getUser().getNickName();
                    holder.item_fanxue_job_discuss_namex1.setText(name);
                }
                if(resultBeanList.get(1).getUser()!=null) {
                    headerImg =  resultBeanList.get(1).getUser().getAvatar();
                    FrescoUtils.loadUrl(holder.item_fanxue_job_discuss_sdvx2,headerImg);
                    name =  resultBeanList.get(1).getUser().getNickName();
                    holder.item_fanxue_job_discuss_namex2.setText(name);
                }
            }

                // Times, contents and like counts for both comments are set whatever the user
                // checks found.
                holder.item_fanxue_job_discuss_timex1.setText(TimeUtils.timestamp2Date("" + resultBeanList.get(0).getCreateTime(),"yyyy-MM-dd HH:mm"));
                holder.item_fanxue_job_discuss_timex2.setText(TimeUtils.timestamp2Date("" + resultBeanList.get(1).getCreateTime(),"yyyy-MM-dd HH:mm"));
                holder.item_fanxue_job_discuss_contentx1.setText(resultBeanList.get(0).getContent());
                holder.item_fanxue_job_discuss_contentx2.setText(resultBeanList.get(1).getContent());
                holder.tv_dianzanornox1.setText("" + resultBeanList.get(0).getPraiseCount());
                holder.tv_dianzanornox2.setText("" + resultBeanList.get(1).getPraiseCount());

            // Icons and colours for both comments follow their stored states, each on its own.
            if (FANXUEJOB_ZKORSQ_STATUS_DIANZAN_TWO.get(0)==1){
                holder.iv_dianzanornox1.setImageResource(R.mipmap.yidianzan);
                holder.tv_dianzanornox1.setTextColor(Color.parseColor("#F50F27"));
            }else if (FANXUEJOB_ZKORSQ_STATUS_DIANZAN_TWO.get(0)==0){
                holder.iv_dianzanornox1.setImageResource(R.mipmap.dianzan);
                holder.tv_dianzanornox1.setTextColor(Color.parseColor("#666666"));
            }
            if (FANXUEJOB_ZKORSQ_STATUS_DIANZAN_TWO.get(1)==1){
                holder.iv_dianzanornox2.setImageResource(R.mipmap.yidianzan);
                holder.tv_dianzanornox2.setTextColor(Color.parseColor("#F50F27"));
            }else if (FANXUEJOB_ZKORSQ_STATUS_DIANZAN_TWO.get(1)==0){
                holder.iv_dianzanornox2.setImageResource(R.mipmap.dianzan);
                holder.tv_dianzanornox2.setTextColor(Color.parseColor("#666666"));
            }
            //设置点赞和取消点赞
            holder.ll_dianzanornox1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isLogin= UserConfigManage.getInstance().getIsLogin();
                    if (isLogin==1) {
                        // This first-comment handler matches the single-comment one; it is bound
                        // again here because this branch is taken instead of that one.
                        final int praisepi = FANXUEJOB_ZKORSQ_STATUS_DIANZAN_TWO.get(0);
                        praisetwo = -1;
                        if (praisepi == 0) {
                            praisetwo = 1;
                        } else if (praisepi == 1) {
                            praisetwo = 0;
                        }


                        // The request is sent for the first comment's id.
                        new CoursePresenter().requestCommentPraiseInfo("" + resultBeanList.get(0).getId(), "" + praisetwo, new BaseModel.OnResult<RegisterInfo>() {
                            @Override
                            public void result(RegisterInfo info) {
                                if (info.getCode() == 0) {
                                    FANXUEJOB_ZKORSQ_STATUS_DIANZAN_TWO.set(0, praisetwo);


                                    if (FANXUEJOB_ZKORSQ_STATUS_DIANZAN_TWO.get(0) == 0) {

                                        holder.iv_dianzanornox1.setImageResource(R.mipmap.dianzan);
                                        holder.tv_dianzanornox1.setTextColor(Color.parseColor("#666666"));
                                        resultBeanList.get(0).setIsPraise(0);
                                        FANXUEJOB_ZKORSQ_STATUS_DIANZAN_TWO.set(0, 0);
                                        // The shown text is computed before the bean is lowered,
                                        // which gives the same result as lowering first; for
                                        // example, 5 shows 4.
                                        if(resultBeanList.get(0).getPraiseCount()>0){
                                            holder.tv_dianzanornox1.setText("" +(resultBeanList.get(0).getPraiseCount()-1));
                                            resultBeanList.get(0).setPraiseCount(resultBeanList.get(0).getPraiseCount()-1);
                                            FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT_TWO.set(0, resultBeanList.get(0).getPraiseCount());
                                        }else {
                                            holder.tv_dianzanornox1.setText("0");
                                            resultBeanList.get(0).setPraiseCount(0);
                                            FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT_TWO.set(0, 0);
                                        }

                                    } else if (FANXUEJOB_ZKORSQ_STATUS_DIANZAN_TWO.get(0) == 1) {

                                        // A like on a bean not marked liked adds one and marks it,
                                        // so unlike followed by like returns to the same count.
                                        if (resultBeanList.get(0).getIsPraise() != 1) {

                                            holder.iv_dianzanornox1.setImageResource(R.mipmap.yidianzan);
                                            holder.tv_dianzanornox1.setTextColor(Color.parseColor("#F50F27"));
                                            resultBeanList.get(0).setPraiseCount(resultBeanList.get(0).getPraiseCount()+1);
                                            holder.tv_dianzanornox1.setText("" + resultBeanList.get(0).getPraiseCount());
                                            FANXUEJOB_ZKORSQ_STATUS_DIANZAN_TWO.set(0, 1);
                                            resultBeanList.get(0).setIsPraise(1);
                                            FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT_TWO.set(0, resultBeanList.get(0).getPraiseCount());
                                        } else if (resultBeanList.get(0).getIsPraise() == 1) {
                                            // The bean is already liked, so its count is kept; the
                                            // set with the same value changes nothing.
                                            holder.iv_dianzanornox1.setImageResource(R.mipmap.yidianzan);
                                            holder.tv_dianzanornox1.setTextColor(Color.parseColor("#F50F27"));
                                            resultBeanList.get(0).setPraiseCount(resultBeanList.get(0).getPraiseCount());
                                            holder.tv_dianzanornox1.setText("" + resultBeanList.get(0).getPraiseCount());
                                            resultBeanList.get(0).setIsPraise(1);
                                            FANXUEJOB_ZKORSQ_STATUS_DIANZAN_TWO.set(0, 1);
                                            FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT_TWO.set(0, resultBeanList.get(0).getPraiseCount());
                                        }
                                    }

                                } else if (info.getCode() != 100 && info.getCode() != 901) {
                                    if (info.getCode() == -1) {
                                        if (info.getExtCode() != null && info.getExtDesc() != null) {
                                            ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                                        } else {
                                            ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                        }
                                    } else {
                                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                    }
                                } else {
                                    Intent intent_login = new Intent(mContext, LoginActivity.class);
                                    mContext.startActivity(intent_login);
                                }
                            }
                        });
                    }else {
                        Intent intent_login=new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent_login);
                    }

                }
            });
            // The second comment's button works like the first one, on index 1 and the second
            // bean.
            holder.ll_dianzanornox2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isLogin= UserConfigManage.getInstance().getIsLogin();
                    if (isLogin==1) {
                        // The second comment uses index 1 of this row's lists and
                        // resultBeanList.get(1), so at least two comments are needed.
                        final int praisepi = FANXUEJOB_ZKORSQ_STATUS_DIANZAN_TWO.get(1);
                        praisetwo = -1;
                        if (praisepi == 0) {
                            praisetwo = 1;
                        } else if (praisepi == 1) {
                            praisetwo = 0;
                        }


                        // The request carries the second comment's id and the flipped value in
                        // praisetwo.
                        new CoursePresenter().requestCommentPraiseInfo("" + resultBeanList.get(1).getId(), "" + praisetwo, new BaseModel.OnResult<RegisterInfo>() {
                            @Override
                            public void result(RegisterInfo info) {
                                if (info.getCode() == 0) {
                                    // The result is stored at index 1; index 0 and the first
                                    // comment's views are not touched.
                                    FANXUEJOB_ZKORSQ_STATUS_DIANZAN_TWO.set(1, praisetwo);


                                    if (FANXUEJOB_ZKORSQ_STATUS_DIANZAN_TWO.get(1) == 0) {

                                        holder.iv_dianzanornox2.setImageResource(R.mipmap.dianzan);
                                        holder.tv_dianzanornox2.setTextColor(Color.parseColor("#666666"));
                                        resultBeanList.get(1).setIsPraise(0);
                                        FANXUEJOB_ZKORSQ_STATUS_DIANZAN_TWO.set(1, 0);
                                        // The same floor at zero applies; for example, 1 becomes
                                        // 0, and a count of 0 is kept at 0.
                                        if(resultBeanList.get(1).getPraiseCount()>0){
                                            resultBeanList.get(1).setPraiseCount(resultBeanList.get(1).getPraiseCount()-1);
                                            holder.tv_dianzanornox2.setText("" +resultBeanList.get(1).getPraiseCount());
                                            FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT_TWO.set(1, resultBeanList.get(1).getPraiseCount());
                                        }else {
                                            holder.tv_dianzanornox2.setText("0");
                                            resultBeanList.get(1).setPraiseCount(0);
                                            FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT_TWO.set(1, 0);
                                        }

                                    } else if (FANXUEJOB_ZKORSQ_STATUS_DIANZAN_TWO.get(1) == 1) {

                                       // A like on a bean not yet liked adds one to the second
                                       // comment's count and marks it liked.
                                       if (resultBeanList.get(1).getIsPraise() != 1) {

                                            holder.iv_dianzanornox2.setImageResource(R.mipmap.yidianzan);
                                            holder.tv_dianzanornox2.setTextColor(Color.parseColor("#F50F27"));
                                           resultBeanList.get(1).setPraiseCount(resultBeanList.get(1).getPraiseCount()+1);
                                            holder.tv_dianzanornox2.setText("" + resultBeanList.get(1).getPraiseCount());
                                            FANXUEJOB_ZKORSQ_STATUS_DIANZAN_TWO.set(1, 1);
                                            resultBeanList.get(1).setIsPraise(1);
                                            FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT_TWO.set(1, resultBeanList.get(1).getPraiseCount());
                                        } else if (resultBeanList.get(1).getIsPraise() == 1) {
                                            holder.iv_dianzanornox2.setImageResource(R.mipmap.yidianzan);
                                            holder.tv_dianzanornox2.setTextColor(Color.parseColor("#F50F27"));
                                            resultBeanList.get(1).setPraiseCount(resultBeanList.get(1).getPraiseCount());
                                            holder.tv_dianzanornox2.setText("" + resultBeanList.get(1).getPraiseCount());
                                            resultBeanList.get(1).setIsPraise(1);
                                            FANXUEJOB_ZKORSQ_STATUS_DIANZAN_TWO.set(1, 1);
                                            FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT_TWO.set(1, resultBeanList.get(1).getPraiseCount());
                                        }
                                    }

                                } else if (info.getCode() != 100 && info.getCode() != 901) {
                                    if (info.getCode() == -1) {
                                        if (info.getExtCode() != null && info.getExtDesc() != null) {
                                            ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                                        } else {
                                            ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                        }
                                    } else {
                                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                    }
                                } else {
                                    Intent intent_login = new Intent(mContext, LoginActivity.class);
                                    mContext.startActivity(intent_login);
                                }
                            }
                        });
                    }else {
                        Intent intent_login=new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent_login);
                    }

                }
            });
        }

    }

    /**
     * Holds the row's child views, each found once when the row is inflated, so binding doesn't
     * search the view tree again.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private XRecyclerView groups;
        private SimpleDraweeView simpleDraweeView;
        private TextView tv_dianzanorno,item_tv_job_name,item_tv_job_uid,item_tv_job_time,item_tv_job_pinglun,item_tv_job_zhankaiorshouqi;
        private TextView item_tv_job_d,item_fanxue_job_discuss_namex1,item_fanxue_job_discuss_timex1,item_fanxue_job_discuss_contentx1,tv_dianzanornox1;
        private TextView item_tv_job_c,item_fanxue_job_discuss_namex2,item_fanxue_job_discuss_timex2,item_fanxue_job_discuss_contentx2,tv_dianzanornox2;
        private ImageView iv_zhankaiorno,iv_dianzanorno,item_iv_job_zhankaiorshouqi,item_iv_job_delete,iv_dianzanornox1,iv_dianzanornox2;
        private LinearLayout ll_click_zhankaiorno,ll_dianzanorno,item_ll_job_zhankaiorshouqi,ll_pinglun,ll_pinglun_zong1,ll_pinglun_zong2;
        private LinearLayout ll_pinglun_zong,ll_dianzanornox1,ll_dianzanornox2,ll_dianzan_zong;
        private SimpleDraweeView item_fanxue_job_discuss_sdvx1,item_fanxue_job_discuss_sdvx2;
        private View itemView;
        private MyGridView item_gv_user_img,item_gv_dianzan_img;

        /**
         * Every id lookup uses the inflated item_fanxue_job view, and the casts match the view
         * types that layout must declare.
         */
        public GroupViewHolder(View itemView) {
            super(itemView);
            // The row root is kept in this holder's own itemView field, alongside the one the
            // RecyclerView.ViewHolder superclass stores.
            this.itemView=itemView;
            // The comment block containers come first: the whole block, the liking-users block and
            // each of the two comment slots.
            ll_pinglun_zong= (LinearLayout) itemView.findViewById(R.id.ll_pinglun_zong);
            ll_dianzan_zong= (LinearLayout) itemView.findViewById(R.id.ll_dianzan_zong);
            ll_pinglun_zong1= (LinearLayout) itemView.findViewById(R.id.ll_pinglun_zong1);
            ll_pinglun_zong2= (LinearLayout) itemView.findViewById(R.id.ll_pinglun_zong2);
            item_fanxue_job_discuss_sdvx1 = (SimpleDraweeView) itemView.findViewById(R.id.item_fanxue_job_discuss_sdvx1);
            item_fanxue_job_discuss_namex1= (TextView) itemView.findViewById(R.id.item_fanxue_job_discuss_namex1);
            item_fanxue_job_discuss_timex1 = (TextView) itemView.findViewById(R.id.item_fanxue_job_discuss_timex1);
            item_fanxue_job_discuss_contentx1 = (TextView) itemView.findViewById(R.id.item_fanxue_job_discuss_contentx1);
            tv_dianzanornox1 = (TextView) itemView.findViewById(R.id.tv_dianzanornox1);
            iv_dianzanornox1 = (ImageView) itemView.findViewById(R.id.iv_dianzanornox1);
            ll_dianzanornox1= (LinearLayout) itemView.findViewById(R.id.ll_dianzanornox1);

            item_fanxue_job_discuss_sdvx2 = (SimpleDraweeView) itemView.findViewById(R.id.item_fanxue_job_discuss_sdvx2);
            item_fanxue_job_discuss_namex2= (TextView) itemView.findViewById(R.id.item_fanxue_job_discuss_namex2);
            item_fanxue_job_discuss_timex2 = (TextView) itemView.findViewById(R.id.item_fanxue_job_discuss_timex2);
            item_fanxue_job_discuss_contentx2 = (TextView) itemView.findViewById(R.id.item_fanxue_job_discuss_contentx2);
            tv_dianzanornox2 = (TextView) itemView.findViewById(R.id.tv_dianzanornox2);
            iv_dianzanornox2 = (ImageView) itemView.findViewById(R.id.iv_dianzanornox2);
            ll_dianzanornox2= (LinearLayout) itemView.findViewById(R.id.ll_dianzanornox2);

            simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.item_fanxuezuoye_sdv);
            item_tv_job_d = (TextView) itemView.findViewById(R.id.item_tv_job_d);
            item_tv_job_c = (TextView) itemView.findViewById(R.id.item_tv_job_c);
            item_ll_job_zhankaiorshouqi= (LinearLayout) itemView.findViewById(R.id.item_ll_job_zhankaiorshouqi);
            item_tv_job_zhankaiorshouqi = (TextView) itemView.findViewById(R.id.item_tv_job_zhankaiorshouqi);
            item_iv_job_zhankaiorshouqi= (ImageView) itemView.findViewById(R.id.item_iv_job_zhankaiorshouqi);
            item_gv_user_img= (MyGridView) itemView.findViewById(R.id.item_gv_user_img);
            iv_zhankaiorno = (ImageView) itemView.findViewById(R.id.iv_zhankaiorno);

            ll_click_zhankaiorno = (LinearLayout) itemView.findViewById(R.id.ll_click_zhankaiorno);
            ll_dianzanorno = (LinearLayout) itemView.findViewById(R.id.ll_dianzanorno);
            iv_dianzanorno = (ImageView) itemView.findViewById(R.id.iv_dianzanorno);
            item_gv_dianzan_img= (MyGridView) itemView.findViewById(R.id.item_gv_dianzan_img);

            groups = (XRecyclerView) itemView.findViewById(R.id.groups);
            tv_dianzanorno = (TextView) itemView.findViewById(R.id.tv_dianzanorno);
            item_tv_job_name = (TextView) itemView.findViewById(R.id.item_tv_job_name);
            item_tv_job_uid = (TextView) itemView.findViewById(R.id.item_tv_job_uid);
            item_tv_job_time= (TextView) itemView.findViewById(R.id.item_tv_job_time);
            item_tv_job_pinglun = (TextView) itemView.findViewById(R.id.item_tv_job_pinglun);
            item_iv_job_delete = (ImageView) itemView.findViewById(R.id.item_iv_job_delete);
            ll_pinglun= (LinearLayout) itemView.findViewById(R.id.ll_pinglun);
        }
    }
}
