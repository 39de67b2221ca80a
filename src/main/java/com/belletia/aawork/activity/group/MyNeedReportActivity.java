/*
 * Collects a report's title, content and pictures. Paths in pictures drive a grid that ends with
 * an add cell; picks come back through SendImageHelper and are appended up to the cap. submit
 * checks the fields, sets submitting so a second tap is ignored, uploads any pictures on an IO
 * thread, and then sends the report through NewGroupPresenter. Every failure path goes through
 * failed, which clears submitting so the user can try again.
 */
package com.belletia.aawork.activity.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.NewNim.uikit.business.session.helper.SendImageHelper;
import com.belletia.aawork.NewNim.uikit.common.media.picker.PickImageHelper;
import com.belletia.aawork.NewNim.uikit.common.util.media.BitmapDecoder;
import com.belletia.aawork.NewNim.uikit.common.util.storage.StorageType;
import com.belletia.aawork.NewNim.uikit.common.util.storage.StorageUtil;
import com.belletia.aawork.NewNim.uikit.common.util.string.StringUtil;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.SubmitReportInfo;
import com.belletia.aawork.mvp.Entity.UpImageInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Model.CourseModel;
import com.belletia.aawork.mvp.Presenter.NewGroupPresenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.view.MyGridView;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Files a report about the community "NowGroupId": title, content and up to 9 pictures. The pictures
 * are uploaded first (aliyun/oss/upload); the report then goes out with their URLs joined by ';'
 * (reportMessage/add). On success the result code 101 carries REPORTISSUBMIT = 1.
 */
public class MyNeedReportActivity extends BaseActivity {

    /**
     * One cap shared by the adapter's add cell, the picker's count and the append in
     * onActivityResult.
     */
    private static final int MAX_PICTURES = 9;
    private static final int REQUEST_PICK_IMAGE = 4;
    /**
     * Passed unchanged as the upload type.
     */
    private static final String UPLOAD_TYPE = "9";
    private static final String ITEM_TYPE_COMMUNITY = "community";

    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.gv_des_album)
    MyGridView gvDesAlbum;
    @BindView(R.id.tv_submit_picsize)
    TextView tv_submit_picsize;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_content)
    EditText et_content;

    private final List<String> pictures = new ArrayList<>();
    private PictureAdapter pictureAdapter;
    private NewGroupPresenter newGroupPresenter;
    /**
     * Community id from the intent, 0 when missing; sent as text with the report.
     */
    private int NowGroupId;
    /**
     * True from the start of submit until the page finishes on success or failed() runs.
     */
    private boolean submitting;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_need_report;
    }

    @Override
    public List initPresenters() {
        List list = new ArrayList();
        newGroupPresenter = new NewGroupPresenter();
        list.add(newGroupPresenter);
        return list;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("举报");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        NowGroupId = getIntent().getIntExtra("NowGroupId", 0);
        pictureAdapter = new PictureAdapter();
        gvDesAlbum.setAdapter(pictureAdapter);
        gvDesAlbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The add cell sits at index pictures.size(). With 3 pictures, cells 0–2 are
                // pictures and cell 3 adds. With 9 there is no add cell, so every tap removes a
                // picture.
                if (position == pictures.size()) {
                    PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
                    option.multiSelect = true;
                    // The picker is limited to the free slots: with 3 pictures it allows 6 more.
                    option.multiSelectMaxCount = MAX_PICTURES - pictures.size();
                    // Output path for a camera shot: a temporary file named by a fresh UUID.
                    option.outputPath = StorageUtil.getWritePath(StringUtil.get32UUID() + ".jpg", StorageType.TYPE_TEMP);
                    PickImageHelper.pickImage(MyNeedReportActivity.this, REQUEST_PICK_IMAGE, option);
                } else {
                    // A tap removes the picture right away, without asking for confirmation.
                    pictures.remove(position);
                    updatePictures();
                }
            }
        });
        updatePictures();
    }

    @OnClick({R.id.ll_title_back, R.id.toolbar_message, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, cancellations and results with no data.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        SendImageHelper.sendImageAfterSelfImagePicker(this, data, new SendImageHelper.Callback() {
            @Override
            public void sendImage(File file, boolean isOrig) {
                // Each returned file is appended while below the cap; any beyond it are dropped.
                if (pictures.size() < MAX_PICTURES) {
                    pictures.add(file.getAbsolutePath());
                    updatePictures();
                }
            }
        });
    }

    private void updatePictures() {
        tv_submit_picsize.setText(pictures.size() + "/" + MAX_PICTURES);
        pictureAdapter.notifyDataSetChanged();
    }

    private void submit() {
        final String title = et_title.getText().toString().trim();
        final String content = et_content.getText().toString().trim();
        // Validated before the submitting check, so empty fields show a toast even while a submit
        // is running.
        if (title.isEmpty() || content.isEmpty()) {
            ToastUtils.showToast("请填写标题和内容");
            return;
        }
        if (submitting) {
            return;
        }
        submitting = true;
        showProgressDialog("提交中");
        // With no pictures the upload is skipped and the images value is the empty string.
        if (pictures.isEmpty()) {
            sendReport("", title, content);
            return;
        }
        // Uploads a copy of the list so removals during the upload don't change what is sent.
        // Results are observed on the main thread, so the callbacks can touch views and dialogs.
        new CourseModel().requestUpFileInfoMore(UPLOAD_TYPE, new ArrayList<>(pictures))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        failed("图片上传失败");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The upload counts as a success only with code 0 and a non-null
                            // result list.
                            UpImageInfo info = new Gson().fromJson(responseBody.string(), UpImageInfo.class);
                            if (info == null || info.getCode() != 0 || info.getResult() == null) {
                                failed("图片上传失败");
                                return;
                            }
                            StringBuilder urls = new StringBuilder();
                            // OSS URLs are joined with ';' in the server's order: [u1, u2] gives
                            // "u1;u2".
                            for (int i = 0; i < info.getResult().size(); i++) {
                                if (i > 0) {
                                    urls.append(';');
                                }
                                urls.append(info.getResult().get(i).getOssUrl());
                            }
                            sendReport(urls.toString(), title, content);
                        } catch (Exception e) {
                            failed("图片上传失败");
                        }
                    }
                });
    }

    private void sendReport(String images, String title, String content) {
        newGroupPresenter.requestSubmitReportInfo(images, title, content, ITEM_TYPE_COMMUNITY, "" + NowGroupId,
                new BaseModel.OnResult<SubmitReportInfo>() {
                    @Override
                    public void result(SubmitReportInfo info) {
                        // On success, submitting is left true because the page finishes; the
                        // caller receives result code 101 with REPORTISSUBMIT = 1.
                        if (info.getCode() == 0) {
                            dismissProgressDialog();
                            ToastUtils.showToast("提交成功");
                            Intent intent = new Intent();
                            intent.putExtra("REPORTISSUBMIT", 1);
                            setResult(101, intent);
                            finish();
                        } else if (info.getCode() == 100 || info.getCode() == 901) {
                            failed(null);
                            startActivity(new Intent(MyNeedReportActivity.this, LoginActivity.class));
                        } else if (info.getCode() == -1 && info.getExtCode() != null && info.getExtDesc() != null) {
                            failed("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                        } else {
                            failed("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                        }
                    }
                });
    }

    private void failed(String message) {
        // Clearing submitting re-enables submit; a null message dismisses the dialog silently.
        submitting = false;
        dismissProgressDialog();
        if (message != null) {
            ToastUtils.showToast(message);
        }
    }

    /**
     * The picked pictures (tap one to remove it) followed by an add cell while fewer than 9.
     */
    private class PictureAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The add cell exists only below the cap: 8 pictures give 9 cells, 9 pictures give 9.
            return pictures.size() < MAX_PICTURES ? pictures.size() + 1 : pictures.size();
        }

        @Override
        public Object getItem(int position) {
            return position < pictures.size() ? pictures.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are plain ImageViews, created once and reused; each is full column width and
            // 80dp tall.
            ImageView image = (ImageView) convertView;
            if (image == null) {
                image = new ImageView(MyNeedReportActivity.this);
                int size = (int) (80 * getResources().getDisplayMetrics().density);
                image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            if (position < pictures.size()) {
                // Each picture is decoded from its file path through BitmapDecoder.decodeSampled
                // every time the cell is bound.
                image.setImageBitmap(BitmapDecoder.decodeSampled(pictures.get(position), 240));
            } else {
                image.setImageResource(R.mipmap.mp_addpic);
            }
            return image;
        }
    }
}
