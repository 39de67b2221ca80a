/*
 * Shows the detail screen of one inspirational plan: its lecturers, a book list for reading plans,
 * banner images, an HTML description, a progress bar, and a button that either buys the plan or
 * leads to speech recording. initView reads the title and category from the intent, and initData
 * sets up the two lists. onResume fetches the plan every time the screen comes back, refills the
 * shared lists and stores the price, id and purchase state. The enroll button passes that state to
 * CreatePayDialog, which chains order, payment and enrollment requests; a payment reply of code
 * 1000 opens CreateDialog, which fetches the wallet balance to show the shortfall.
 */
package com.belletia.aawork.activity.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.course.ShopActivity;
import com.belletia.aawork.adapter.PlanDetailBookAdapter;
import com.belletia.aawork.adapter.PlanDetailLecturerAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.AddMorningPlanInfo;
import com.belletia.aawork.mvp.Entity.InspirationalPlanDetailInfo;
import com.belletia.aawork.mvp.Entity.PayCourseInfo;
import com.belletia.aawork.mvp.Entity.PurchaseXiadanInfo;
import com.belletia.aawork.mvp.Entity.UserWalletInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.mvp.Presenter.MorningPresenter;
import com.belletia.aawork.mvp.Presenter.PayJYBPresenter;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.view.DrawTextImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class InspirationalPlanDetailActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_more)
    TextView tv_toolbar_more;
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;
    @BindView(R.id.groups2)
    XRecyclerView xRecyclerView_Book;
    /**
     * Both adapters are built once in initData over the list fields below and are only told to
     * refresh afterwards, so those lists must be changed in place, never reassigned.
     */
    private PlanDetailLecturerAdapter mAdapter;
    private PlanDetailBookAdapter mBookAdapter;
    /**
     * Lecturer rows for mAdapter, cleared and refilled by each successful load in onResume.
     */
    private List<InspirationalPlanDetailInfo.ResultBean.LecturersBean>list=new ArrayList<>();
    /**
     * Book rows for mBookAdapter, filled only for reading plans (categoryType 1).
     */
    private List<InspirationalPlanDetailInfo.ResultBean.BooksBean>booklist=new ArrayList<>();
    /**
     * Passed to both adapter constructors; the whole plan detail arrives in one response, so
     * nothing here loads further pages.
     */
    private int PAGE_SIZE=20;
    /**
     * Stays 1 in the code shown, so onResume always calls xRecyclerView.setPage(1, 2).
     */
    private int PAGE=1;

    /**
     * Assigned only in initPresenters; onResume calls it on every resume, so it must be set before
     * the screen resumes.
     */
    MorningPresenter morningPresenter;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.plan_banner_guide)
    BGABanner mBanner;
    @BindView(R.id.tv_plan_join)
    TextView tv_plan_join;
    @BindView(R.id.tv_plan_enroll)
    TextView tv_plan_enroll;
    @BindView(R.id.ll_planjs_zhankaiorshouqi)
    LinearLayout ll_planjs_zhankaiorshouqi;
    @BindView(R.id.iv_planjs_zhankaiorshouqi)
    ImageView iv_planjs_zhankaiorshouqi;
    @BindView(R.id.tv_planjs_zhankaiorshouqi)
    TextView tv_planjs_zhankaiorshouqi;
    @BindView(R.id.ll_yuedubooklist)
    LinearLayout ll_yuedubooklist;
    @BindView(R.id.ll_webview)
    LinearLayout ll_webview;
    /**
     * Expand state of the description: 0 means collapsed to a 240 px high box, 1 means full
     * height; onClick flips it.
     */
    private int planjs_bs=0;
    private String title="";  //获取计划名
    /**
     * Starts as the intent extra and is then replaced by the id in each server reply; the
     * purchase, ranking and recording flows all use the replaced value.
     */
    private String id="";   //根据计划id拉取计划详情
    private int categoryType;  //计划分类传过来type值  1.读书      2.演讲
    /**
     * Rebuilt in the same order as list on each load, so entry i holds the follow status of
     * lecturer i in the adapter.
     */
    private List<Integer>LIZHIPLAN_TEACHER_SOLICITUDE=new ArrayList<>();  //接收讲师关注状态值
    /**
     * The server price turned into a string; it is shown on the button and in the dialog, and
     * CreateDialog parses it back with Double.valueOf.
     */
    private String price="";
    private String Id="";
    /**
     * 0 shows the buy button and lets it start the purchase chain; 1 shows the record button for
     * speech plans. It is set from each load and set to 1 after a full successful purchase.
     */
    private int IsPurchased=0;  //订单状态
    /**
     * Reused for the ranking and recording launches; the login launches use local intents instead.
     */
    Intent intent;
    /**
     * A new dialog is built on each open and replaces the reference; dismissmPayDialog closes
     * whichever one is current.
     */
    private Dialog mIsPayDialog;
    private Dialog mNotenoughDialog;
    @BindView(R.id.tv_total_progress)
    TextView tv_total_progress;
    @BindView(R.id.iv_total_progress_back)
    ImageView iv_total_progress_back;
    @BindView(R.id.iv_total_progress)
    DrawTextImageView iv_total_progress;

    /**
     * Runs setup that needs only the intent: the book section is shown only for reading plans, and
     * each list gets a layout manager whose canScrollVertically returns false, so the list never
     * scrolls by itself. Both lists start empty and are filled by onResume.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        // Also read in initView; both read the same extra, so the value is the same, -1 when the
        // extra is missing.
        categoryType=getIntent().getIntExtra("INSPIRATIONALPLAN_CLASS_TYPE",-1);
        if(categoryType==1){
            ll_yuedubooklist.setVisibility(View.VISIBLE);
        }
        id=getIntent().getStringExtra("INSPIRATIONALPLAN_CLASS_TYPE_DETAILID");
        mAdapter=new PlanDetailLecturerAdapter(this,PAGE_SIZE,list);
        ExpandLinearLayoutManager linearLayoutManager=new ExpandLinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        // The list's own size does not change with its content, which lets RecyclerView skip a
        // re-layout of the list when notifyDataSetChanged is called.
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);

        mBookAdapter=new PlanDetailBookAdapter(this,PAGE_SIZE,booklist);
        ExpandLinearLayoutManager linearLayoutManager2=new ExpandLinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        xRecyclerView_Book.setLayoutManager(linearLayoutManager2);
        xRecyclerView_Book.setHasFixedSize(true);
        xRecyclerView_Book.setAdapter(mBookAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the plan on every resume, so the page also refreshes after returning from login,
        // recharge or recording. Code 0 updates the whole screen, codes 100 and 901 open the login
        // screen, and other codes show an error toast.
        morningPresenter.requestPlanDetailInfo(id, new BaseModel.OnResult<InspirationalPlanDetailInfo>() {
            @Override
            public void result(final InspirationalPlanDetailInfo response) throws UnsupportedEncodingException {
                if(response.getCode()==0){
                            // An empty or missing lecturer list leaves the old rows and follow
                            // statuses on screen and skips setPage.
                            if(response.getResult().getLecturers()==null||response.getResult().getLecturers().size()==0){

                            }else{
                                list.clear();
                                list.addAll(response.getResult().getLecturers());
                                LIZHIPLAN_TEACHER_SOLICITUDE.clear();
                                for(int i=0;i<list.size();i++){
                                    LIZHIPLAN_TEACHER_SOLICITUDE.add(list.get(i).getIsSolicitude());
                                }
                                // The adapter gets the follow statuses before
                                // notifyDataSetChanged, so the rows it rebinds read the new
                                // values.
                                mAdapter.change_LIZHIPLAN_TEACHER_SOLICITUDE(LIZHIPLAN_TEACHER_SOLICITUDE);
                                mAdapter.notifyDataSetChanged();
                                xRecyclerView.setPage(PAGE,PAGE+1);
                            }
                            tv_plan_join.setText("已有"+response.getResult().getJoinCount()+"人参与");
                            // Fills the banner with the reply's image list; initBanner's adapter
                            // turns each entry into a loaded image.
                            mBanner.setData(R.layout.item_banner,response.getResult().getImages(),null);
                            price=response.getResult().getPrice()+"";   //订阅花费的价格
                            id=response.getResult().getId()+"";   //课程id
                            IsPurchased=response.getResult().getIsPurchased();
                            // Only 0 and 1 are handled; any other value leaves the button as the
                            // layout or an earlier load left it.
                            if(response.getResult().getIsPurchased()==0){  //加入or进修
                                tv_plan_enroll.setVisibility(View.VISIBLE);
                                tv_plan_enroll.setText("购买励志计划("+price+"加油币)");
                            }else if(response.getResult().getIsPurchased()==1){  //加入or进修
                                // A bought reading plan hides the button; a bought speech plan
                                // keeps it visible and relabels it for recording.
                                tv_plan_enroll.setVisibility(categoryType==2?View.VISIBLE:View.GONE);
                                tv_plan_enroll.setText("录制演讲");
                            }
                            //webview网页内容解析,并解决中文乱码问题
                            String content= null;
                            try {
                                // The content arrives URL-encoded and is decoded as UTF-8 before
                                // loading. If decoding throws, content stays null and the WebView
                                // loads the text "null".
                                content = URLDecoder.decode(response.getResult().getContent(),"UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // Uses a null base URL, so the HTML is shown without a page address.
                            // The MIME type and charset are given so the decoded Chinese text
                            // renders as UTF-8.
                            webView.loadDataWithBaseURL(null, content + "", "text/html", "utf-8", null);

                            //假进度条
                            iv_total_progress_back.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    iv_total_progress_back.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    int progress_back=iv_total_progress_back.getMeasuredWidth();
                                    int ivHeight = iv_total_progress_back.getMeasuredHeight();
                                    // Dividing by 100f keeps the division in floating point;
                                    // integer division would turn any rate below 100 into 0.
                                    float rate=response.getResult().getProgressRate()/100f;
                                    double ovarlayLhWidth=rate*progress_back;
                                    RelativeLayout.LayoutParams llParam = (RelativeLayout.LayoutParams)iv_total_progress.getLayoutParams();
                                    llParam.width = (int) ovarlayLhWidth;
                                    iv_total_progress.setLayoutParams(llParam);
                                    // Waits for the next layout so the fill's measured width
                                    // reflects the new width set just above.
                                    iv_total_progress.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                        @Override
                                        public void onGlobalLayout() {
                                            iv_total_progress.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                            int ivWidth = iv_total_progress.getMeasuredWidth();
                                            int ivHeight = iv_total_progress.getMeasuredHeight();
                                            iv_total_progress.setDrawText(response.getResult().getProgressRate()+"%");
                                            // If the fill is narrower than 30 dp, the percentage
                                            // would not fit inside it. Its own text size is set to
                                            // 0 and the separate text view shows the value
                                            // instead. Otherwise the text is drawn inside at 13 dp
                                            // and the text view is hidden. Example: at 135 px the
                                            // choice depends on how many pixels 30 dp is on the
                                            // device.
                                            if(DimenUtils.dp2px(30)>ivWidth){
                                                iv_total_progress.setDrawTextSize(DimenUtils.dp2px(0));
                                                tv_total_progress.setText(response.getResult().getProgressRate()+"%");
                                                tv_total_progress.setVisibility(View.VISIBLE);
                                            }else{
                                                iv_total_progress.setDrawTextSize(DimenUtils.dp2px(13));
                                                tv_total_progress.setVisibility(View.GONE);
                                            }
                                            // The text position is set at the fill's right edge
                                            // and 18 dp down, in pixels, as DrawTextImageView
                                            // expects.
                                            iv_total_progress.setDrawLocalXY(ivWidth, DimenUtils.dp2px(18));
                                            iv_total_progress.setDrawTextColorResourse(R.color.white);
                                        }
                                    });
                                }
                            });

                    // Books are read only for reading plans; an empty or missing book list keeps
                    // the rows already shown.
                    if(categoryType==1){
                        if(response.getResult().getBooks()==null||response.getResult().getBooks().size()==0){

                        }else{
                            booklist.clear();
                            booklist.addAll(response.getResult().getBooks());
                            mBookAdapter.notifyDataSetChanged();
                        }
                    }

                }else if(response.getCode()==100||response.getCode()==901){
                    Intent intent=new Intent(InspirationalPlanDetailActivity.this,LoginActivity.class);
                    startActivity(intent);
                }else{
                    // Code -1 shows the server's extended code and description when both are
                    // present; otherwise every error toast shows the plain code and message.
                    if(response.getCode()==-1){
                        if(response.getExtCode()!=null&&response.getExtDesc()!=null){
                            ToastUtils.showToast("错误:["+response.getExtCode()+":"+response.getExtDesc()+"]");
                        }else{
                            ToastUtils.showToast("错误:["+response.getCode()+":"+response.getMessage()+"]");
                        }
                    }else{
                        ToastUtils.showToast("错误:["+response.getCode()+":"+response.getMessage()+"]");
                    }
                }
            }
        });
    }
    @OnClick({R.id.tv_plan_enroll,R.id.ll_planjs_zhankaiorshouqi,R.id.ll_title_back,R.id.toolbar_message,R.id.tv_toolbar_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.tv_plan_enroll:  //点击立即加入or立即进修
                // The purchase dialog opens while the plan is not yet bought; for a bought speech
                // plan it leads to the speech recorder. A bought reading plan hides the button.
                if(IsPurchased==0||categoryType==2){
                    CreatePayDialog(price,id,IsPurchased);
                }
                break;
            case R.id.ll_planjs_zhankaiorshouqi:  //展开or收起

                // Expanding gives the description box a MATCH_PARENT height. Collapsing sets it
                // back to 240, which LayoutParams reads as raw pixels, not dp. The label and arrow
                // icon switch with the state.
                if(planjs_bs==0){
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                    ll_webview.setLayoutParams(params);
                    tv_planjs_zhankaiorshouqi.setText("收起");
                    iv_planjs_zhankaiorshouqi.setImageResource(R.mipmap.fanxue_detail_shangla);
                    planjs_bs=1;
                }else if(planjs_bs==1){
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,240);
                    ll_webview.setLayoutParams(params);
                    tv_planjs_zhankaiorshouqi.setText("展开全文");
                    iv_planjs_zhankaiorshouqi.setImageResource(R.mipmap.fanxue_detail_xiala);
                    planjs_bs=0;
                }
                break;
            case R.id.tv_toolbar_more:
            case R.id.rl_toolbar_more:  //演讲排行, shown for speech plans only
                // The ranking screen gets the plan id as last loaded from the server.
                if(categoryType==2){
                    intent=new Intent(InspirationalPlanDetailActivity.this,SpeechRankingActivity.class);
                    intent.putExtra("SpeechRank_PlanId",id);
                    startActivity(intent);
                }
                break;

        }
    }
    /**
     * Shows a centred 310 × 254 dp confirm dialog whose message depends on isPurchased. For an
     * unbought plan, Yes runs three nested requests: create an order for Id, pay for it using the
     * order id from that reply, then enroll in the plan. Each step starts only when the step
     * before returned code 0. For a bought plan, Yes opens the speech recorder.
     */
    public void CreatePayDialog(final String price, final String Id, final int isPurchased) {
        mIsPayDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);
        Window window = mIsPayDialog.getWindow();
        window.getDecorView().setPadding(0,0,0,0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                lp.width = DimenUtils.dp2px(310);
                lp.height =DimenUtils.dp2px(254);
        window.setAttributes(lp);
        View view=View.inflate(this,R.layout.dialog_pay,null);
        TextView dialog_notenough_tv=(TextView)view.findViewById(R.id.dialog_notenough_tv);
        // Ternary: isPurchased 0 shows the price question; any other value shows the
        // already-bought recording prompt.
        dialog_notenough_tv.setText(isPurchased==0?"是否花费"+price+"加油币购买此课程":"您已购买过该励志计划,是否录制演讲");
        view.findViewById(R.id.dialog_notenough_yes).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(isPurchased==0){
                    CoursePresenter coursePresenter=new CoursePresenter();
                    // The fixed first and third arguments go to the order request unchanged; the
                    // order id in a successful reply is what the payment step uses.
                    coursePresenter.requestPurchaseXiadanInfo("4", Id ,0, new BaseModel.OnResult<PurchaseXiadanInfo>() {
                        @Override
                        public void result(final PurchaseXiadanInfo response) throws UnsupportedEncodingException {
                            if(response.getCode()==0){
                                MorningPresenter morningPresenter=new MorningPresenter();
                                // Pays for the order just created, passing its id as a string; the
                                // empty third argument goes through as given.
                                morningPresenter.requestPayIncentivePurchaseInfo(Id, "enjoyapp_point", "", response.getResult().getOrderInfo().getId() + "", new BaseModel.OnResult<PayCourseInfo>() {
                                    @Override
                                    public void result(final PayCourseInfo response1) {
                                        if(response1.getCode()==0){
                                            MorningPresenter morningPresenter=new MorningPresenter();
                                            morningPresenter.requestAddMorningPlanInfo(Id, new BaseModel.OnResult<AddMorningPlanInfo>() {
                                                @Override
                                                public void result(AddMorningPlanInfo response2) {
                                                    // Only here, after enrollment also succeeds, does
                                                    // the screen switch to bought: the button is hidden
                                                    // for reading plans or relabelled for speech, and
                                                    // IsPurchased becomes 1, so the next click takes the
                                                    // record path.
                                                    if(response2.getCode()==0){
                                                        ToastUtils.showToast("购买成功");
                                                        dismissmPayDialog();
                                                        tv_plan_enroll.setVisibility(categoryType==2?View.VISIBLE:View.GONE);
                                                        tv_plan_enroll.setText("录制演讲");
                                                        IsPurchased=1;
                                                    }else if(response2.getCode()==100||response2.getCode()==901){
                                                        dismissmPayDialog();
                                                        Intent intent=new Intent(InspirationalPlanDetailActivity.this,LoginActivity.class);
                                                        startActivity(intent);
                                                    }else{
                                                        dismissmPayDialog();
                                                        if(response2.getCode()==-1){
                                                            if(response2.getExtCode()!=null&&response2.getExtDesc()!=null){
                                                                ToastUtils.showToast("错误:["+response2.getExtCode()+":"+response2.getExtDesc()+"]");
                                                            }else{
                                                                ToastUtils.showToast("错误:["+response2.getCode()+":"+response2.getMessage()+"]");
                                                            }
                                                        }else{
                                                            ToastUtils.showToast("错误:["+response2.getCode()+":"+response2.getMessage()+"]");
                                                        }
                                                    }
                                                }
                                            });
                                        }else if(response1.getCode()==1000){  //余额不足
                                            dismissmPayDialog();
                                            CreateDialog(price+"");
                                        }else if(response1.getCode()==100||response1.getCode()==901){  //未登陆
                                            Intent intent=new Intent(InspirationalPlanDetailActivity.this,LoginActivity.class);
                                            startActivity(intent);
                                        }else{
                                            if(response1.getCode()==-1){
                                                if(response1.getExtCode()!=null&&response1.getExtDesc()!=null){
                                                    ToastUtils.showToast("错误:["+response1.getExtCode()+":"+response1.getExtDesc()+"]");
                                                }else{
                                                    ToastUtils.showToast("错误:["+response1.getCode()+":"+response1.getMessage()+"]");
                                                }
                                            }else{
                                                ToastUtils.showToast("错误:["+response1.getCode()+":"+response1.getMessage()+"]");
                                            }
                                            dismissmPayDialog();
                                        }

                                    }
                                });
                            }else if(response.getCode()==100||response.getCode()==901){
                                dismissmPayDialog();
                                Intent intent=new Intent(InspirationalPlanDetailActivity.this,LoginActivity.class);
                                startActivity(intent);
                            }else{
                                // An order error shows a toast but leaves the dialog open, so Yes
                                // can be pressed again.
                                if(response.getCode()==-1){
                                    if(response.getExtCode()!=null&&response.getExtDesc()!=null){
                                        ToastUtils.showToast("错误:["+response.getExtCode()+":"+response.getExtDesc()+"]");
                                    }else{
                                        ToastUtils.showToast("错误:["+response.getCode()+":"+response.getMessage()+"]");
                                    }
                                }else{
                                    ToastUtils.showToast("错误:["+response.getCode()+":"+response.getMessage()+"]");
                                }
                            }
                        }
                    });
                }else{
                    ToastUtils.showToast("您已购买过该励志计划");
                    dismissmPayDialog();
                    // Uses the id field, which equals the Id argument whenever the dialog was
                    // opened from onClick.
                    intent=new Intent(InspirationalPlanDetailActivity.this,SpeechRecordActivity.class);
                    intent.putExtra("INSPIRATIONALPLAN_CLASS_TYPE_DETAILID",id);
                    startActivity(intent);

                }


            }
        });
        // Both the No button and the close icon only dismiss the dialog; no request is sent.
        view.findViewById(R.id.dialog_notenough_no).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismissmPayDialog();
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismissmPayDialog();
            }
        });
        mIsPayDialog.setContentView(view);
        if(!mIsPayDialog.isShowing())
        {
            mIsPayDialog.show();
        }
    }
    /**
     * Safe to call when no dialog was ever created or it is already closed, which lets every
     * callback branch call it without checks.
     */
    public void dismissmPayDialog()
    {
        if(mIsPayDialog != null)
        {
            if(mIsPayDialog.isShowing())
            {
                mIsPayDialog.dismiss();
            }
        }
    }
    /**
     * Shows a 260 × 120 dp dialog at once with the layout's default text, then fetches the wallet
     * and replaces the text with the shortfall when the reply arrives.
     */
    public void CreateDialog(final String price) {
        mNotenoughDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);
        Window window = mNotenoughDialog.getWindow();
        window.getDecorView().setPadding(0,0,0,0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        lp.width = DimenUtils.dp2px(260);
        lp.height =DimenUtils.dp2px(120);
        window.setAttributes(lp);

        View view=View.inflate(this,R.layout.dialog_jyb_notenough,null);
        final TextView dialog_notenough_tv=(TextView)view.findViewById(R.id.dialog_notenough_tv);

        PayJYBPresenter payJYBPresenter=new PayJYBPresenter();
        payJYBPresenter.requestUserWalletInfo(new BaseModel.OnResult<UserWalletInfo>() {
            @Override
            public void result(UserWalletInfo response) {
                if(response.getCode()==0){
                    // Shortfall is price minus balance as doubles. Example: price "50" and balance
                    // 20 give 30.0, and string concatenation prints it as "30.0".
                    double priceL= Double.valueOf(price);
                    double userBalance=Double.valueOf(response.getResult().getBalance());
                    double difPrice=priceL-userBalance;
                    dialog_notenough_tv.setText("余额不足，是否前往充值界面进行充值(还需"+difPrice+"加油币)");
                }else if(response.getCode()==100||response.getCode()==901){
                    Intent intent=new Intent(InspirationalPlanDetailActivity.this,LoginActivity.class);
                    startActivity(intent);
                }else{
                    if(response.getCode()==-1){
                        if(response.getExtCode()!=null&&response.getExtDesc()!=null){
                            ToastUtils.showToast("错误:["+response.getExtCode()+":"+response.getExtDesc()+"]");
                        }else{
                            ToastUtils.showToast("错误:["+response.getCode()+":"+response.getMessage()+"]");
                        }
                    }else{
                        ToastUtils.showToast("错误:["+response.getCode()+":"+response.getMessage()+"]");
                    }
                }
            }
        });


        view.findViewById(R.id.dialog_notenough_yes).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Closes the dialog and opens the shop with Default_Recharge_layout set to 0.
                dismissmThirdDialog();
                Intent intent=new Intent(InspirationalPlanDetailActivity.this,ShopActivity.class);
                intent.putExtra("Default_Recharge_layout",0);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.dialog_notenough_no).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismissmThirdDialog();
            }
        });
        mNotenoughDialog.setContentView(view);
        if(!mNotenoughDialog.isShowing())
        {
            mNotenoughDialog.show();
        }
    }
    /**
     * Same null and showing checks as dismissmPayDialog, but for the balance dialog.
     */
    public void dismissmThirdDialog()
    {
        if(mNotenoughDialog != null)
        {
            if(mNotenoughDialog.isShowing())
            {
                mNotenoughDialog.dismiss();
            }
        }
    }
    /**
     * banner初始化
     */
    private void initBanner() {
        // Each banner item is a URL string loaded into a SimpleDraweeView through FrescoUtils; the
        // list of URLs comes from setData in onResume.
        mBanner.setAdapter(new BGABanner.Adapter<SimpleDraweeView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, SimpleDraweeView itemView, String model, int position) {
                FrescoUtils.loadUrl(itemView, model);
            }
        });

        // Taps on banner items are accepted but do nothing.
        mBanner.setDelegate(new BGABanner.Delegate<SimpleDraweeView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, SimpleDraweeView itemView, String model, int position) {

            }
        });

    }
    @Override
    public List initPresenters() {
        List presenters = new ArrayList();
        morningPresenter = new MorningPresenter();
        presenters.add(morningPresenter);
        return presenters;
    }

    @Override
    public void initView() {
        super.initView();
        // Sets up the banner adapter here, so the banner has one before onResume passes it images.
        initBanner();

        // Makes the status bar transparent, then adjusts the first child of the content view, the
        // activity's root layout, to match.
        StatusBarUtils.transportStatus(InspirationalPlanDetailActivity.this);

        StatusBarUtils.changeStatusBar(InspirationalPlanDetailActivity.this, (ViewGroup)((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0));

        // The ranking button always gets its label, but it is made visible only for speech plans
        // (categoryType 2), so other plans keep whatever visibility the layout gives it.
        tv_toolbar_more.setText("演讲排行");
        tv_toolbar_more.setTextSize(12.0f);
        categoryType=getIntent().getIntExtra("INSPIRATIONALPLAN_CLASS_TYPE",-1);
        if(categoryType==2){
            tv_toolbar_more.setVisibility(View.VISIBLE);
        }
        title=getIntent().getStringExtra("INSPIRATIONALPLAN_CLASS_TYPE_DETAILNAME");
        tv_title.setText(title);
        // An empty or missing title falls back to a default title by category: reading for 1,
        // speech for 2. Any other category leaves the title blank.
        if(TextUtils.isEmpty(title)&&categoryType==1){
            tv_title.setText("我的读书计划");
        }else if(TextUtils.isEmpty(title)&&categoryType==2){
            tv_title.setText("我的演讲计划");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inspirational_plan_detail;
    }
}
