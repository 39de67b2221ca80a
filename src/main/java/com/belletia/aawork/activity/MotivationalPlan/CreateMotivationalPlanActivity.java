/*
 * Builds the first step of setting up a plan: a title of at most 30 characters, a category, which
 * media kinds are required, an optional cover picture and an optional introduction. Category radio
 * buttons are built from the presenter's reply, and a click on one sets categoryId and makes one
 * media checkbox required. The cover and the introduction come back through onActivityResult, from
 * the media picker and from PlanIntroduceActivity. The next button gathers all of this, uploads a
 * picked cover first if there is one, and passes everything as extras to
 * CreateMotivationalPlan2Activity. initPresenters must run before initData, because initData calls
 * the presenter that initPresenters creates.
 */
package com.belletia.aawork.activity.MotivationalPlan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.MotivationPlanInfo;
import com.belletia.aawork.mvp.Entity.UpImageInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Model.CourseModel;
import com.belletia.aawork.mvp.Presenter.MotivationPlanPersenter;
import com.belletia.aawork.util.CheckPermissionsUtils;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UpdateMediaUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class CreateMotivationalPlanActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.rg_motivational_plan_type)
    RadioGroup rg_motivational_plan_type;
    /**
     * Id of the selected category as text. It is set to the first category's id when the list
     * arrives and replaced on each button click; it stays "" if the list comes back empty.
     */
    private String categoryId = "";
    /**
     * Reused by every navigation in onClick and by the upload callback, which overwrites it when
     * the upload completes.
     */
    Intent intent;
    /**
     * The four media checkboxes; tv_next turns them into requirement codes: text 0, picture 1,
     * voice 2, video 3.
     */
    @BindView(R.id.ck_pic)
    CheckBox ck_pic;
    @BindView(R.id.ck_text)
    CheckBox ck_text;
    @BindView(R.id.ck_video)
    CheckBox ck_video;
    @BindView(R.id.ck_voice)
    CheckBox ck_voice;
    /**
     * Fetched in onStart; the picker button and onActivityResult both use it, so neither may run
     * before onStart.
     */
    private UpdateMediaUtils updateMediaUtils;
    /**
     * Local paths of the picked cover, filled by updateMediaUtils in onActivityResult; an empty
     * list means the default cover is sent and nothing is uploaded.
     */
    private ArrayList<String> CoverImgList = new ArrayList<>();
    /**
     * Filled from the upload reply and then sent as the cover extra.
     */
    private String CoverImg = "";
    /**
     * Cover shown at start and sent when no picture was picked.
     */
    private String DefaultImg = "http://assets.example/other/2019/08/13/211aa7deb7bb49aebacd3b13d2d0327f.png";
    @BindView(R.id.sdv_background)
    SimpleDraweeView sdv_background;
    @BindView(R.id.et_title)
    EditText et_title;
    /**
     * Text before the latest edit, saved by beforeTextChanged.
     */
    private CharSequence temp;//监听前的文本
    /**
     * Cursor bounds read after each edit; the overflow trim deletes from editStart - 1 to editEnd.
     */
    private int editStart;//光标开始位置
    private int editEnd;//光标结束位置
    /**
     * Title limit in characters, also the right side of the counter, e.g. "12/30".
     */
    private final int charMaxNum = 30;
    @BindView(R.id.tv_editcount)
    TextView tv_editcount;
    private String videoFilePath = "";
    /**
     * Requirement codes of the checked boxes, rebuilt on each tap of next.
     */
    private ArrayList<Integer> Requirements;
    /**
     * Introduction text and picture returned by PlanIntroduceActivity; both stay "" until that
     * screen returns, and both are passed on unchanged.
     */
    private String planIntroduceText = "";
    private String planIntroduceImg = "";
    /**
     * Created in initPresenters and called in initData.
     */
    MotivationPlanPersenter motivationPlanPersenter;



    /**
     * Sets up the title limit, shows the default cover and asks the presenter for the category
     * list; the radio buttons appear only when that reply arrives.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                /** 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制 **/
                editStart = et_title.getSelectionStart();
                // The deletion and setText below fire this watcher again, and the nested call
                // rewrites the counter with the trimmed length.
                editEnd = et_title.getSelectionEnd();
                Log.e("editStartEnd", editStart+";"+editEnd);
                tv_editcount.setText( s.length() + "/" + charMaxNum);
                // Example: typing a 31st character at the end gives editStart = editEnd = 31, so
                // delete(30, 31) removes just that character and 30 remain.
                if (s.length() > charMaxNum) {
                    /** 去掉 输入的第30个 字符后的字符 */
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart - 1;
                    // setText replaces the content and loses the cursor position, so the position
                    // is restored after it.
                    et_title.setText(s);
                    // The cursor is put back at editStart - 1, where the removed character was;
                    // with the usual one-character overflow that lands at the new end.
                    et_title.setSelection(tempSelection);
                }
            }
        });

        FrescoUtils.loadUrl(sdv_background, DefaultImg);

        // Builds one RadioButton per category, in list order, and adds each to the group; an empty
        // result adds none and leaves categoryId as "".
        motivationPlanPersenter.requestMotivationPlanTypeInfo(new BaseModel.OnResult<MotivationPlanInfo>() {
            @Override
            public void result(MotivationPlanInfo response) {
                for(int i=0;i<response.getResult().size();i++){
                    RadioButton mRadioButton = new RadioButton(CreateMotivationalPlanActivity.this);
                    RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMarginEnd(DimenUtils.dp2px(19));
                    mRadioButton.setLayoutParams(lp);
                    mRadioButton.setBackgroundColor(getResources().getColor(R.color.transparent));
                    mRadioButton.setPadding(0, DimenUtils.dp2px(10), 0,DimenUtils.dp2px(15));
                    mRadioButton.setText(response.getResult().get(i).getTitle());

                    // An empty BitmapDrawable hides the standard radio circle; checkbox_back,
                    // drawn on the left, takes its place.
                    mRadioButton.setButtonDrawable(new BitmapDrawable((Bitmap)null));
                    Drawable drawable = getResources().getDrawable(R.drawable.checkbox_back);
                    // setCompoundDrawables draws nothing for a drawable without bounds, so its
                    // bounds are first set to its intrinsic size.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                    mRadioButton.setCompoundDrawablePadding(DimenUtils.dp2px(5));
                    mRadioButton.setCompoundDrawables(drawable,null,null, null);

                    mRadioButton.setTextSize(12);
                    mRadioButton.setTextColor(getResources().getColor(R.color.black_33));
                    // Only the first four positions get fixed ids. Position 0 also sets the
                    // starting checkbox state: picture checked and locked, the other three cleared
                    // and clickable.
                    switch (i){
                        case 0:
                            mRadioButton.setId(R.id.rb_sport);
                            ck_pic.setChecked(true);
                            ck_pic.setClickable(false);
                            ck_text.setChecked(false);
                            ck_text.setClickable(true);
                            ck_voice.setChecked(false);
                            ck_voice.setClickable(true);
                            ck_video.setChecked(false);
                            ck_video.setClickable(true);
                            break;
                        case 1:
                            mRadioButton.setId(R.id.rb_read);
                            break;
                        case 2:
                            mRadioButton.setId(R.id.rb_speech);
                            break;
                        case 3:
                            mRadioButton.setId(R.id.rb_health);
                            break;
                    }
                    // The first category starts selected, and its id becomes categoryId without a
                    // click.
                    if(i==0){
                        mRadioButton.setChecked(true);
                        categoryId = response.getResult().get(0).getId()+"";
                    }
                    // Effectively final copy of i, because the listener captures it.
                    int finalI = i;
                    mRadioButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reads from the reply captured by the callback, so each button maps
                            // to its own list entry.
                            categoryId = response.getResult().get(finalI).getId()+"";
                            // Makes one checkbox required: positions 0 and 3 need the picture, 1
                            // needs text and 2 needs voice. The required box is checked, locked
                            // and given the required suffix; the other three are cleared, unlocked
                            // and relabeled. Positions above 3 change only categoryId.
                            switch (finalI){
                                case 0:
                                    ck_pic.setChecked(true);
                                    ck_pic.setClickable(false);
                                    ck_pic.setText("图片(必选)");
                                    ck_text.setText("文字");
                                    ck_video.setText("视频");
                                    ck_voice.setText("语音");
                                    ck_text.setChecked(false);
                                    ck_text.setClickable(true);
                                    ck_voice.setChecked(false);
                                    ck_voice.setClickable(true);
                                    ck_video.setChecked(false);
                                    ck_video.setClickable(true);
                                    break;
                                case 1:
                                    ck_text.setChecked(true);
                                    ck_text.setClickable(false);
                                    ck_text.setText("文字(必选)");
                                    ck_pic.setText("图片");
                                    ck_video.setText("视频");
                                    ck_voice.setText("语音");
                                    ck_pic.setChecked(false);
                                    ck_pic.setClickable(true);
                                    ck_voice.setChecked(false);
                                    ck_voice.setClickable(true);
                                    ck_video.setChecked(false);
                                    ck_video.setClickable(true);
                                    break;
                                case 2:
                                    ck_voice.setChecked(true);
                                    ck_voice.setClickable(false);
                                    ck_voice.setText("语音(必选)");
                                    ck_pic.setText("图片");
                                    ck_video.setText("视频");
                                    ck_text.setText("文字");
                                    ck_text.setChecked(false);
                                    ck_text.setClickable(true);
                                    ck_pic.setChecked(false);
                                    ck_pic.setClickable(true);
                                    ck_video.setChecked(false);
                                    ck_video.setClickable(true);
                                    break;
                                case 3:
                                    ck_pic.setChecked(true);
                                    ck_pic.setClickable(false);
                                    ck_pic.setText("图片(必选)");
                                    ck_text.setText("文字");
                                    ck_video.setText("视频");
                                    ck_voice.setText("语音");
                                    ck_text.setChecked(false);
                                    ck_text.setClickable(true);
                                    ck_voice.setChecked(false);
                                    ck_voice.setClickable(true);
                                    ck_video.setChecked(false);
                                    ck_video.setClickable(true);
                                    break;
                            }
                        }
                    });
                    rg_motivational_plan_type.addView(mRadioButton);
                }
            }
        });

    }


    /**
     * Takes updateMediaUtils from getInstance(this) each time the activity starts.
     */
    @Override
    protected void onStart() {
        super.onStart();
        updateMediaUtils = UpdateMediaUtils.getInstance(this);
    }

    /**
     * Makes the status bar transparent, hands the content view's first child to changeStatusBar
     * and sets the screen title.
     */
    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        ViewGroup mFixLinear = findViewById(android.R.id.content);
        StatusBarUtils.changeStatusBar(CreateMotivationalPlanActivity.this,(ViewGroup) mFixLinear.getChildAt(0));
        tv_title.setText("发起励志计划");

    }

    /**
     * One handler for the five bound views: back and toolbar_message both close the screen, the
     * introduction row opens PlanIntroduceActivity, the upload button opens the picker and next
     * moves on.
     */
    @OnClick({R.id.ll_title_back, R.id.toolbar_message, R.id.ll_mp_introduce, R.id.tv_next, R.id.tv_update_img})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.ll_mp_introduce:     ///简介引导页
                intent = new Intent(CreateMotivationalPlanActivity.this, PlanIntroduceActivity.class);
                // Request code 107. onActivityResult checks the result code for 107, not the
                // request code, so the opened screen must finish with that code and both extras.
                startActivityForResult(intent,107);
                break;
            case R.id.tv_update_img:
                // All three permissions are needed. If any is missing, all three are requested
                // with code 1 and the picker does not open on this tap.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // Request code 4 sends the pick back to the case 4 branch of onActivityResult.
                    updateMediaUtils.showSelector(R.string.input_panel_photo,4);
                } else {
                    CheckPermissionsUtils.checkPermissions(CreateMotivationalPlanActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                }
                break;
            case R.id.tv_next:
                // A title of only spaces counts as empty, but the untrimmed text is what gets
                // sent.
                if(!et_title.getText().toString().trim().isEmpty()){
                    // Codes are added in a fixed order; e.g. with picture and voice checked the
                    // list is [1, 2].
                    Requirements = new ArrayList();
                    if(ck_text.isChecked()){
                        Requirements.add(0);
                    }
                    if(ck_pic.isChecked()){
                        Requirements.add(1);
                    }
                    if(ck_voice.isChecked()){
                        Requirements.add(2);
                    }
                    if(ck_video.isChecked()){
                        Requirements.add(3);
                    }
                    // No cover picked, so the upload is skipped and DefaultImg is sent.
                    if(CoverImgList.size()==0){
                        intent = new Intent(CreateMotivationalPlanActivity.this, CreateMotivationalPlan2Activity.class);
                        intent.putExtra("Plan_CoverImg",DefaultImg);
                        intent.putExtra("Plan_Name",et_title.getText().toString());
                        intent.putExtra("Plan_Type",categoryId);
                        intent.putIntegerArrayListExtra("Plan_Requirements",Requirements);
                        intent.putExtra("Plan_Introduce_Text",planIntroduceText);
                        intent.putExtra("Plan_Introduce_Img",planIntroduceImg);
                        startActivity(intent);
                    }else{
                        CourseModel mCourseModel = new CourseModel();
                        // Navigation happens only in onCompleted, after onNext has handled the
                        // reply.
                        mCourseModel.requestUpFileInfoMore("0",CoverImgList).subscribe(new Subscriber<ResponseBody>() {
                            // Set by onNext on a non-zero code or an unreadable body, and read in
                            // onCompleted to stop navigation.
                            private boolean upFailed = false;

                            @Override
                            public void onCompleted() {
                                dismissProgressDialog();
                                if (upFailed) {
                                    return;
                                }
                                intent = new Intent(CreateMotivationalPlanActivity.this, CreateMotivationalPlan2Activity.class);
                                // Only a reply with code 0 gets here; CoverImg is the last URL it
                                // gave, "" if it gave none.
                                intent.putExtra("Plan_CoverImg",CoverImg);
                                intent.putExtra("Plan_Name",et_title.getText().toString());
                                intent.putExtra("Plan_Type",categoryId);
                                intent.putIntegerArrayListExtra("Plan_Requirements",Requirements);
                                intent.putExtra("Plan_Introduce_Text",planIntroduceText);
                                intent.putExtra("Plan_Introduce_Img",planIntroduceImg);
                                startActivity(intent);
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissProgressDialog();
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                // The dialog opens when a reply arrives, not when the request
                                // starts; onCompleted or onError closes it.
                                showProgressDialog("请稍候");
                                try {
                                    // string() reads the whole body; an IOException there counts
                                    // as a failed upload.
                                    UpImageInfo mUpImageInfo = new Gson().fromJson(responseBody.string(), UpImageInfo.class);
                                    if (mUpImageInfo.getCode() == 0) {
                                        //已上传
                                        for (int i = 0; i < mUpImageInfo.getResult().size(); i++) {
                                            CoverImg = mUpImageInfo.getResult().get(i).getOssUrl();
                                            Log.e("CoverImg",CoverImg);
                                        }
                                    } else {
                                        // When the upload code is non-zero, a toast is shown and
                                        // onCompleted does not open the next step.
                                        upFailed = true;
                                        // Code -1 with both extended fields set shows those
                                        // fields; any other failure shows the code and the
                                        // message.
                                        if (mUpImageInfo.getCode() == -1 && mUpImageInfo.getExtCode() != null && mUpImageInfo.getExtDesc() != null) {
                                            ToastUtils.showToast("错误:[" + mUpImageInfo.getExtCode() + ":" + mUpImageInfo.getExtDesc() + "]");
                                        } else {
                                            ToastUtils.showToast("错误:[" + mUpImageInfo.getCode() + ":" + mUpImageInfo.getMessage() + "]");
                                        }
                                    }
                                } catch (IOException e) {
                                    upFailed = true;
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                }else{
                    ToastUtils.showToast("请输入励志计划名称");
                }
                break;
        }
    }

    /**
     * Picker results (4 for pick, 6 for preview) replace the cover list and update sdv_background
     * through updateMediaUtils. The introduction result is matched on result code 107, whatever
     * its request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        switch (requestCode) {
            case 4:
                // Cleared first, so only the latest choice gets uploaded.
                CoverImgList.clear();
                updateMediaUtils.onPickImageActivityResult(requestCode, data,CoverImgList,sdv_background);
                break;
            case 6:
                CoverImgList.clear();
                updateMediaUtils.onPreviewImageActivityResult(requestCode, data,CoverImgList,sdv_background);
                break;
        }
        switch (resultCode){
            case 107:
                // Expects data to be present; the two strings replace the stored introduction.
                planIntroduceText = data.getStringExtra("Plan_Introduce_Text");
                planIntroduceImg = data.getStringExtra("Plan_Introduce_Img");
                break;
        }
    }

    /**
     * Creates the presenter that initData uses and returns it in a one-item list.
     */
    @Override
    public List initPresenters() {
        List mList = new ArrayList();
        motivationPlanPersenter = new MotivationPlanPersenter();
        mList.add(motivationPlanPersenter);
        return mList;
    }
    /**
     * Layout for this screen; it must contain every view that the binding looks up by id.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_create_motivational_plan;
    }
}
