/*
 * Lets the user write a plan introduction and attach pictures, uploads the pictures on submit, and
 * hands the text plus the uploaded image addresses back to the calling screen. list is the shared
 * state: its first entry is a placeholder, and later entries are picked images that
 * UpdateMediaUtils adds or changes from onActivityResult while the adapter shows them in a
 * three-column grid. Submitting uploads the entries after the placeholder and joins each returned
 * OSS URL into imgUrl. On success it returns the text and imgUrl through setResult(107) and closes
 * the screen.
 */
package com.belletia.aawork.activity.MotivationalPlan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.adapter.MotivationalPlan.PlanIntroducePicAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.UpImageInfo;
import com.belletia.aawork.mvp.Model.CourseModel;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UpdateMediaUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;

public class PlanIntroduceActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tv_title;

    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;

    @BindView(R.id.et_introduce_content)
    EditText et_introduce_content;

    PlanIntroducePicAdapter mAdapter;

    private UpdateMediaUtils updateMediaUtils;

    /**
     * 待上传图片的集合，index 0 为占位项，不上传
     */
    List<String> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_introduce;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The placeholder is seeded before the adapter sees the list, so the submit loop can start
        // at index 1.
        list.add("1");
        mAdapter = new PlanIntroducePicAdapter(PlanIntroduceActivity.this,PAGE_SIZE,list);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);
        // Three columns, with scrolling turned off in both directions, so the grid itself never
        // scrolls.
        GridLayoutManager layoutManager=new GridLayoutManager(this,3,GridLayoutManager.VERTICAL,false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        xRecyclerView.setLayoutManager(layoutManager);
    }

    private int PAGE_SIZE = 20;
    private int PAGE = 1;

    @Override
    protected void onStart() {
        super.onStart();
        // Assigned here and read by both handlers in onActivityResult, which use it without a null
        // check.
        updateMediaUtils = UpdateMediaUtils.getInstance(this);
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(PlanIntroduceActivity.this);
        // Takes the first child of the content frame, which is the root of the layout set as the
        // content view, and passes it to changeStatusBar after the status bar is made transparent.
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(android.R.id.content);
        View parentView = contentFrameLayout.getChildAt(0);
        StatusBarUtils.changeStatusBar(PlanIntroduceActivity.this,(ViewGroup) parentView);
        tv_title.setText("计划介绍");

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes 4 and 6 are handled; resultCode is not passed to the helper.
        switch (requestCode) {
            case 4://上传照片
                updateMediaUtils.onPickImageActivityResult(requestCode, data, list, mAdapter);
                break;
            case 6: //查看图片
                updateMediaUtils.onPreviewImageActivityResult(requestCode, data, list, mAdapter);
                break;
        }
    }

    /**
     * Built up in onNext as a semicolon-separated list of upload URLs; for results U1 then U2 it
     * ends as "U1;U2".
     */
    private String imgUrl = "";

    @OnClick({R.id.ll_title_back, R.id.toolbar_message,R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                // Back and the message button both finish without setResult, so the caller gets
                // RESULT_CANCELED and no extras.
                finish();
                break;
            case R.id.tv_submit:
                List<String> plan_pics = new ArrayList<>();
                // Starts at 1 to skip the placeholder: list [placeholder, A, B] gives plan_pics
                // [A, B], and a list holding only the placeholder gives an empty list.
                for (int i = 1; i < list.size(); i++) {
                    plan_pics.add(list.get(i));
                }
                Observable<ResponseBody> imgCallBack = new CourseModel().requestUpFileInfoMore("0",plan_pics);

                imgCallBack.subscribe(new Subscriber<ResponseBody>() {
                    // Set when the server reports a nonzero code or the body can't be read, so
                    // onCompleted skips returning a result.
                    private boolean upFailed = false;

                    @Override
                    public void onCompleted() {
                        // On completion the result is returned only if the server sent code 0; a
                        // nonzero code has shown its error and the screen stays open.
                        dismissProgressDialog();
                        if (upFailed) {
                            return;
                        }
                        Intent intent = new Intent();
                        // The caller must read these two extra keys together with result code 107.
                        intent.putExtra("Plan_Introduce_Text", et_introduce_content.getText().toString());
                        intent.putExtra("Plan_Introduce_Img", imgUrl);
                        Log.e("imgUrl",imgUrl);
                        setResult(107, intent);
                        PlanIntroduceActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // The progress dialog opens when the response arrives, not when the
                        // request starts; onCompleted or onError closes it.
                        showProgressDialog("请稍候");
                        try {
                            String result = responseBody.string();
                            UpImageInfo upImageInfo = new Gson().fromJson(result, UpImageInfo.class);
                            if (upImageInfo.getCode() == 0) {
                                // Each returned item's OSS URL is added in order, with ";" only
                                // between entries.
                                for (int i = 0; i < upImageInfo.getResult().size(); i++) {
                                    if (imgUrl.trim().isEmpty()) {
                                        imgUrl = upImageInfo.getResult().get(i).getOssUrl();
                                    } else {
                                        imgUrl = imgUrl + ";" + upImageInfo.getResult().get(i).getOssUrl();
                                    }
                                }
                            } else {
                                upFailed = true;
                                // For code -1 the message shows extCode and extDesc when both are
                                // present; any other failure, or -1 missing either value, shows
                                // code and message, so code 2 with message M gives 错误:[2:M].
                                if (upImageInfo.getCode() == -1) {
                                    if (upImageInfo.getExtCode() != null && upImageInfo.getExtDesc() != null) {
                                        ToastUtils.showToast("错误:[" + upImageInfo.getExtCode() + ":" + upImageInfo.getExtDesc() + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + upImageInfo.getCode() + ":" + upImageInfo.getMessage() + "]");
                                    }
                                } else {
                                    ToastUtils.showToast("错误:[" + upImageInfo.getCode() + ":" + upImageInfo.getMessage() + "]");
                                }
                            }

                        } catch (IOException e) {
                            // A failed body read also blocks the result, and no toast is shown,
                            // only a stack trace.
                            upFailed = true;
                            e.printStackTrace();
                        }
                    }
                });

                break;
            case R.id.toolbar_message:


                finish();
                break;
        }
    }

}
