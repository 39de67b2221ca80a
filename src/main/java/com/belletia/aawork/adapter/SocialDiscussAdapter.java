/*
 * Renders a discussion thread as one flat RecyclerView list that mixes comment beans with a
 * trailing Integer marker. getItemViewType sorts each entry into four row kinds: top-level
 * comments with avatar, time and a praise toggle; replies flagged as replying to the dynamic;
 * other replies, which name the replied-to user; and the footer. onCreateViewHolder inflates a
 * layout and holder for each kind, and onBindViewHolder fills it in. Taps on comment and reply
 * rows store ids in two shared fields and call SocialMoreDiscussActivity.toggleInput with mode 1,
 * 2 or 3. The praise button sends a request through CoursePresenter and changes the row and its
 * bean only when the server answers.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.CapitalDynamic.SocialMoreDiscussActivity;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.mvp.Entity.GetCircleDiscussInfo;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.util.TimeUtils;
import com.belletia.aawork.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SocialDiscussAdapter extends PageLoadRecycleAdapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Each entry is either a GetCircleDiscussInfo.ResultBean comment or an Integer footer marker,
     * and each is read by position without copying the list.
     */
    private List<Object> dataurl;
    private int pageSize;
    /**
     * This activity receives every toggleInput call made from a row tap.
     */
    SocialMoreDiscussActivity mActivity;
    private int praise;
    private int PAGE_SIZE=20;
    /**
     * These view type codes are returned by getItemViewType and matched in onCreateViewHolder, so
     * each must stay distinct.
     */
    private int ITEM_ONE=1;
    private int ITEM_TWO=2;
    private int ITEM_THREE=3;
    private int ITEM_FOUR=4;
    private int CircleDisucssId=0;//被回复的id
    /**
     * The second id passed to toggleInput is the comment's own id for a top-level row and its
     * parent comment id for a reply row; both fields are overwritten on each tap.
     */
    private int CircleDisucssId2=0;
    public SocialDiscussAdapter(SocialMoreDiscussActivity mActivity, Context context, int pageSize, List<Object> dataurl) {
        super(pageSize);
        this.mContext=context;
        this.dataurl = dataurl;
        this.pageSize=pageSize;
        this.mActivity=mActivity;

    }
    @Override
    public int getItemViewType(int position) {
        // Beans are typed by parent id first: 0 marks a top-level comment, and any other value
        // marks a reply that is split by its reply-to-dynamic flag.
        if (dataurl.get(position) instanceof GetCircleDiscussInfo.ResultBean) {
            if (((GetCircleDiscussInfo.ResultBean)dataurl.get(position)).getParentCommentId() == 0) {
                return ITEM_ONE;
            } else if (((GetCircleDiscussInfo.ResultBean)dataurl.get(position)).getParentCommentId() != 0) {
                if(((GetCircleDiscussInfo.ResultBean)dataurl.get(position)).getIsReplyDynamic()==true){
                    return ITEM_TWO;
                }else if(((GetCircleDiscussInfo.ResultBean)dataurl.get(position)).getIsReplyDynamic()==false){
                    return ITEM_THREE;
                }
            }
        }else if(dataurl.get(position) instanceof Integer){
            // An Integer entry becomes the footer row, and its value is never read.
            return ITEM_FOUR;
        }
        // Entries that match none of the cases fall back to the base class's type.
        return super.getItemViewType(position);
    }
    @Override
    public void  changeToNextPage(int position) {

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no position-based method reaches it.
        return dataurl == null ? 0 : dataurl.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        // Each type code gets its own layout. Types 2 and 3 use different layouts, but their
        // holders look up the same item_fanxue_job_discuss2 view ids, so both layouts must define
        // them.
        if (viewType == ITEM_ONE) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_fanxue_job_discuss, parent, false);
            holder=new GroupViewHolderOne(view);
        } else if (viewType ==ITEM_TWO ){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_fanxue_job_discuss2, parent, false);
            holder=new GroupViewHolderTwo(view);
        } else if (viewType ==ITEM_THREE ) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_fanxue_job_disucss_3, parent, false);
            holder=new GroupViewHolderThree(view);
        }else if(viewType == ITEM_FOUR) {//尾部
            view = LayoutInflater.from(mContext).inflate(R.layout.item_fanxue_job_discuss_bottom, parent, false);
            holder=new GroupViewHolderFour(view);
        }

        return holder;
    }
    private void readList(GetCircleDiscussInfo.ResultBean resultBean, List<GetCircleDiscussInfo.ResultBean> bean) {
        GetCircleDiscussInfo.ResultBean discussInfo2s =new   GetCircleDiscussInfo.ResultBean();
        if(resultBean.getUser()!=null){
            discussInfo2s.setUser(resultBean.getUser());
        }
        discussInfo2s.setContent(resultBean.getContent());
        discussInfo2s.setId(resultBean.getId());
        discussInfo2s.setApplyUserName(resultBean.getApplyUserName());
        discussInfo2s.setParentCommentId(resultBean.getParentCommentId());
        bean.add(discussInfo2s);
        if(resultBean.getApplyComments().size()>0) {
            for (GetCircleDiscussInfo.ResultBean discussInfo2 : resultBean.getApplyComments()) {
                readList(discussInfo2,bean);
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position ) {
        // The base class sees every bind before the row kind is filled in.
        super.onBindViewHolder(vh, position);
        // The branch is chosen by holder class, which onCreateViewHolder derived from the entry's
        // type code.
        if(vh instanceof GroupViewHolderOne){//显示点赞条目
            // This cast holds because only beans with parent id 0 map to ITEM_ONE.
            final GetCircleDiscussInfo.ResultBean resultBean = (GetCircleDiscussInfo.ResultBean)dataurl.get(position);
            // The icon and count color follow isPraise, and values other than 1 and 0 leave them
            // as they are.
            if(resultBean.getIsPraise()==1){//已有被自己点赞
                ((GroupViewHolderOne) vh).iv_dianzanorno.setImageResource(R.mipmap.yidianzan);
                ((GroupViewHolderOne) vh).tv_dianzanorno.setTextColor(Color.parseColor("#F50F27"));
            }else if (resultBean.getIsPraise()==0){
                ((GroupViewHolderOne) vh).iv_dianzanorno.setImageResource(R.mipmap.dianzan);
                ((GroupViewHolderOne) vh).tv_dianzanorno.setTextColor(Color.parseColor("#666666"));
            }
            // The avatar and nickname are filled only when the comment carries a user.
            if(resultBean.getUser()!=null) {
                FrescoUtils.loadUrl(((GroupViewHolderOne) vh).item_fanxue_job_discuss_sdv, resultBean.getUser().getAvatar());
                ((GroupViewHolderOne) vh).item_fanxue_job_discuss_name.setText(resultBean.getUser().getNickName());
            }
            ((GroupViewHolderOne) vh).item_fanxue_job_discuss_content.setText(resultBean.getContent());
            ((GroupViewHolderOne) vh).item_fanxue_job_discuss_time.setText(TimeUtils.timestamp2Date(resultBean.getCreateTime()+"","yyyy-MM-dd HH:mm"));
            ((GroupViewHolderOne) vh).tv_dianzanorno.setText(resultBean.getPraiseCount()+"");
            //评论按钮的点击事件（非点赞按钮）

            ((GroupViewHolderOne) vh).item_ll_pinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both ids are set to this comment's own id, while reply rows pass their
                    // parent id second; mode 1 marks a top-level row.
                    CircleDisucssId=resultBean.getId();
                    CircleDisucssId2=resultBean.getId();
                    // The user is passed through as is, or null when the comment has none.
                    if(resultBean.getUser()!=null) {
                        mActivity.toggleInput(1, position, mActivity, resultBean.getUser(), CircleDisucssId, CircleDisucssId2);
                    }else if(resultBean.getUser()==null){
                        mActivity.toggleInput(1, position, mActivity,null, CircleDisucssId, CircleDisucssId2);
                    }

                }
            });
            //点赞按钮的点击事件
            ((GroupViewHolderOne) vh).ll_dianzanorno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // praise is local to this tap, and the callback reads its own copy when the
                    // response arrives.
                    int getIsPraisees=resultBean.getIsPraise();//获取之前的状态
                    // The value -1 remains only when isPraise is neither 0 nor 1; otherwise the
                    // request flips the current state.
                    int praise=-1;
                    if(getIsPraisees==0){//现在点赞
                        praise=1;
                    }else if(getIsPraisees==1){//取消点赞
                        praise=0;
                    }
                    // requested copies praise into a final local so the anonymous callback can
                    // read it.
                    final int requested=praise;
                    //请求接口(动态评论点赞)
                    CoursePresenter coursePresenter=new CoursePresenter();
                    // The comment id and praise flag are sent as strings, and nothing on the row
                    // changes until the callback runs.
                    coursePresenter.requestCommentPraiseInfo(resultBean.getId()+"",praise+"", new BaseModel.OnResult<RegisterInfo>() {
                        @Override
                        public void result(RegisterInfo registerInfo) {
                            // Code 0 means the change was accepted, and the bean takes the
                            // requested state first so the branches below read the new value.
                            if (registerInfo.getCode() == 0) {
                                resultBean.setIsPraise(requested);
                                if(resultBean.getIsPraise()==0){
                                    ((GroupViewHolderOne) vh).iv_dianzanorno.setImageResource(R.mipmap.dianzan);
                                    ((GroupViewHolderOne) vh).tv_dianzanorno.setTextColor(Color.parseColor("#666666"));
                                    // Unpraising lowers both the shown and stored count but never
                                    // below zero: a count of 5 becomes 4, and a count of 0 stays
                                    // 0.
                                    if(resultBean.getPraiseCount()>0) {
                                        ((GroupViewHolderOne) vh).tv_dianzanorno.setText((resultBean.getPraiseCount()-1) + "");
                                        resultBean.setPraiseCount(resultBean.getPraiseCount()-1);
                                    }else {
                                        ((GroupViewHolderOne) vh).tv_dianzanorno.setText("0");
                                        resultBean.setPraiseCount(0);
                                    }
                                }else if(resultBean.getIsPraise()==1){
                                    ((GroupViewHolderOne) vh).iv_dianzanorno.setImageResource(R.mipmap.yidianzan);
                                    ((GroupViewHolderOne) vh).tv_dianzanorno.setTextColor(Color.parseColor("#F50F27"));
                                    ((GroupViewHolderOne) vh).tv_dianzanorno.setText((resultBean.getPraiseCount()+1)+"");
                                    // Praising adds one to both the shown and stored count, so 7
                                    // becomes 8.
                                    resultBean.setPraiseCount(resultBean.getPraiseCount()+1);
                                }
                            } else if (registerInfo.getCode() == 100 ||registerInfo.getCode() == 901) {
                                // Codes 100 and 901 open LoginActivity from mContext instead of
                                // showing an error.
                                Intent intent=new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                            } else if (registerInfo.getCode() == -1) {
                                // For code -1, the extended code and description are shown only
                                // when both are present; otherwise the plain code and message are
                                // used.
                                if (registerInfo.getExtCode() != null && registerInfo.getExtDesc() != null) {
                                    ToastUtils.showToast("错误:[" + registerInfo.getExtCode()
                                            + ":" + registerInfo.getExtDesc() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + registerInfo.getCode() + ":" + registerInfo.getMessage()
                                            + "]");
                                }
                            } else {
                                // Any other code is reported as its code and message in a toast.
                                ToastUtils.showToast( "错误:[" + registerInfo.getCode() + ":" + registerInfo.getMessage()
                                        + "]");
                            }

                        }

                    });
                }
            });
            }else if(vh instanceof GroupViewHolderTwo){
            // Like the top-level branch, this branch allows getUser() to be null.
            final GetCircleDiscussInfo.ResultBean resultBean = (GetCircleDiscussInfo.ResultBean)dataurl.get(position);
            ((GroupViewHolderTwo) vh).tv_name.setText(resultBean.getUser()!=null ? resultBean.getUser().getNickName() : "");
            ((GroupViewHolderTwo) vh).tv_hf.setVisibility(View.GONE);
            // Reply-to-dynamic rows hide the marker, so only the poster's name forms the
            // transparent prefix, and an empty name gives a zero-length span.
            int fornamelegth = ((GroupViewHolderTwo) vh).tv_name.getText().toString().length() ;
            String str = ((GroupViewHolderTwo) vh).tv_name.getText().toString() +
                    "   " + resultBean.getContent();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
            // The transparent span keeps the prefix's width in tv_content but hides it, so the
            // content appears after the name shown by tv_name. For example, the name Amy covers
            // 0..3, and the content starts at 6 after three spaces.
            spannableStringBuilder.setSpan(foregroundColorSpan, 0, fornamelegth, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ((GroupViewHolderTwo) vh).tv_content.setText(spannableStringBuilder);

            ((GroupViewHolderTwo) vh).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reply rows pass their own id and their parent comment id, with mode 2 here.
                    CircleDisucssId=resultBean.getId();
                    CircleDisucssId2= resultBean.getParentCommentId();

                    mActivity.toggleInput(2,position,mActivity,resultBean.getUser(),CircleDisucssId,CircleDisucssId2);
                }
            });

        }else if(vh instanceof  GroupViewHolderThree){
            // An absent user leaves tv_name empty, so the prefix then holds only the marker and
            // the replied-to name.
            final GetCircleDiscussInfo.ResultBean resultBean = (GetCircleDiscussInfo.ResultBean)dataurl.get(position);
            ((GroupViewHolderThree) vh).tv_name.setText(resultBean.getUser()!=null ? resultBean.getUser().getNickName() : "");
            // The replied-to name is set only when the bean has one.
            if(resultBean.getApplyUserName()!=null){
                ((GroupViewHolderThree) vh).tv_name2.setText(resultBean.getApplyUserName());
            }
            ((GroupViewHolderThree) vh).tv_hf.setVisibility(View.VISIBLE);
            // The span length adds the three texts in the order they are joined below, so it ends
            // right before the three spaces. For example, 3 + 2 + 4 characters give a span over
            // 0..9.
            int fornamelegth = ((GroupViewHolderThree) vh).tv_name.getText().toString().length() +
                    ((GroupViewHolderThree) vh).tv_hf.getText().toString().length()+((GroupViewHolderThree) vh).tv_name2.getText().toString().length();
            String str = ((GroupViewHolderThree) vh).tv_name.getText().toString() +
                    ((GroupViewHolderThree) vh).tv_hf.getText().toString() +((GroupViewHolderThree) vh).tv_name2.getText().toString()+
                    "   " + ((GetCircleDiscussInfo.ResultBean)dataurl.get(position)).getContent();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
            spannableStringBuilder.setSpan(foregroundColorSpan, 0, fornamelegth, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ((GroupViewHolderThree) vh).tv_content.setText(spannableStringBuilder);

            ((GroupViewHolderThree) vh).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The ids match those of the type 2 row, and only the mode, 3, differs.
                    CircleDisucssId=resultBean.getId();
                    CircleDisucssId2= resultBean.getParentCommentId();

                    mActivity.toggleInput(3,position,mActivity,resultBean.getUser(),CircleDisucssId,CircleDisucssId2);
                }
            });
        }else if(vh instanceof GroupViewHolderFour){//显示尾巴
            ((GroupViewHolderFour) vh).tv_bottom_whiteback.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Caches the views of a top-level comment row: the avatar, name, content, time, comment
     * button, and the praise icon, count and button.
     */
    public class GroupViewHolderOne extends RecyclerView.ViewHolder {
        private View itemView;
        private SimpleDraweeView item_fanxue_job_discuss_sdv;
        private TextView item_fanxue_job_discuss_name;
        private TextView item_fanxue_job_discuss_content;
        private TextView item_fanxue_job_discuss_time;
        private LinearLayout item_ll_pinglun;
        private  ImageView iv_dianzanorno;//点赞
        private  TextView tv_dianzanorno;//点赞
        private  LinearLayout ll_dianzanorno;//点赞

        public GroupViewHolderOne(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.item_fanxue_job_discuss_sdv= (SimpleDraweeView) itemView.findViewById(R.id.item_fanxue_job_discuss_sdv);
            this.item_fanxue_job_discuss_name= (TextView) itemView.findViewById(R.id.item_fanxue_job_discuss_name);
            this.item_fanxue_job_discuss_content= (TextView) itemView.findViewById(R.id.item_fanxue_job_discuss_content);
            this.item_fanxue_job_discuss_time= (TextView) itemView.findViewById(R.id.item_fanxue_job_discuss_time);
            this.item_ll_pinglun= (LinearLayout) itemView.findViewById(R.id.item_ll_pinglun);

            this.iv_dianzanorno= (ImageView) itemView.findViewById(R.id.iv_dianzanorno);
            this.tv_dianzanorno= (TextView) itemView.findViewById(R.id.tv_dianzanorno);
            this.ll_dianzanorno= (LinearLayout) itemView.findViewById(R.id.ll_dianzanorno);
        }
    }

    /**
     * Holds the views of a reply-to-dynamic row; tv_name2 is looked up, but this row kind never
     * sets it.
     */
    public class GroupViewHolderTwo extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView tv_name;
        private TextView tv_name2;
        private TextView tv_hf;
        private TextView tv_content;


        public GroupViewHolderTwo(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.tv_content= (TextView) itemView.findViewById(R.id.item_fanxue_job_discuss2_content);
            this.tv_name= (TextView) itemView.findViewById(R.id.item_fanxue_job_discuss2_id);
            this.tv_name2= (TextView) itemView.findViewById(R.id.item_fanxue_job_discuss2_idto);
            this.tv_hf= (TextView) itemView.findViewById(R.id.item_fanxue_job_discuss2_hf);
        }

    }
    /**
     * Holds the views of a reply that names the replied-to user, using the same view ids as
     * GroupViewHolderTwo.
     */
    public class GroupViewHolderThree extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView tv_name;
        private TextView tv_name2;
        private TextView tv_hf;

        private TextView tv_content;


        public GroupViewHolderThree(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.tv_content= (TextView) itemView.findViewById(R.id.item_fanxue_job_discuss2_content);
            this.tv_name= (TextView) itemView.findViewById(R.id.item_fanxue_job_discuss2_id);
            this.tv_name2= (TextView) itemView.findViewById(R.id.item_fanxue_job_discuss2_idto);
            this.tv_hf= (TextView) itemView.findViewById(R.id.item_fanxue_job_discuss2_hf);

        }

    }
    /**
     * The footer row's bind only makes tv_bottom_whiteback visible, and it carries no data or
     * click handler.
     */
    public class GroupViewHolderFour extends RecyclerView.ViewHolder {//部尾

        private View itemView;

        private TextView tv_bottom_whiteback;
        public GroupViewHolderFour(View itemView) {
            super(itemView);
            this.itemView = itemView;

            this.tv_bottom_whiteback= (TextView) itemView.findViewById(R.id.tv_bottom_whiteback);
        }

    }


}
