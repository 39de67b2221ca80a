/*
 * Shows the signed-in user's groups as a paged, searchable list, with a settings dialog when
 * storage, camera or audio permissions are refused for good. initData wires an adapter to the
 * shared `list`, then sends four kinds of request through
 * `newGroupPresenter.requestGetMyGroupInfo`: the first page, later pages on load-more, a search on
 * the keyboard action, and a search on each text change. Every callback handles the result code
 * the same way: 0 updates the list and the pager, 100 or 901 opens the login screen, -1 shows the
 * extended code and description when both are present, and any other code shows the code and
 * message. The first page and later pages append rows, while both kinds of search clear the list
 * first. initData depends on `newGroupPresenter`, which is only assigned in initPresenters.
 */
package com.belletia.aawork.activity.group;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.NewMyGroupAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.NewMyGroupInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.mvp.Presenter.NewGroupPresenter;
import com.belletia.aawork.util.CheckPermissionsUtils;
import com.belletia.aawork.util.KeyboardUtils;
import com.belletia.aawork.util.PermissionUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class NewMyGroupActivity extends BaseActivity {

    CoursePresenter coursePresenter;
    NewGroupPresenter newGroupPresenter;

    /**
     * The one list instance given to the adapter; callbacks change it in place and then call
     * notifyDataSetChanged, and it is never reassigned.
     */
    List<NewMyGroupInfo.ResultBean> list = new ArrayList<>();

    @BindView(R.id.groups) XRecyclerView xRecyclerView;
    @BindView(R.id.tv_title_name) TextView tv_title;
    @BindView(R.id.et_query) EditText query;

    Intent intent;
    private NewMyGroupAdapter mAdapter;
    /**
     * Sent as the page size with every request; load-more also compares the returned row count
     * against it to decide whether another page exists.
     */
    private int PAGE_SIZE=20;
    /**
     * Never changed, so every first-page, search and text-change request asks for page 1.
     */
    private int PAGE=1;
    private PermissionUtils permissionUtils;

    /**
     * Sets up the list, its load-more paging, the initial unfiltered fetch and both search
     * triggers; nothing here resets `list`, so calling it twice would duplicate rows.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        permissionUtils = PermissionUtils.getInstance(this);

        // The adapter gets the page size along with the backing list it renders.
        mAdapter = new NewMyGroupAdapter(NewMyGroupActivity.this, PAGE_SIZE, list);
        ExpandLinearLayoutManager mgr = new ExpandLinearLayoutManager(context);
        mgr.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(mgr);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);


        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(final int page) {
                // The current keyword is sent so later pages follow any active search; results
                // are appended to whatever the list holds.
                newGroupPresenter.requestGetMyGroupInfo(query.getText().toString(),"" + page, "" + PAGE_SIZE, new BaseModel.OnResult<NewMyGroupInfo>(){

                    @Override
                    public void result(NewMyGroupInfo newMyGroupInfo) throws UnsupportedEncodingException {

                        // Code 0 means success; the returned rows are added after those already
                        // shown, so pages accumulate.
                        if(newMyGroupInfo.getCode()==0){
                            //数据刷新
                            list.addAll(newMyGroupInfo.getResult());
                            // The next page stays `page` when a short page arrives and moves on
                            // otherwise; for example, page 3 with 12 rows (under 20) passes (3,
                            // 3), while a full 20 rows passes (3, 4).
                            mAdapter.notifyDataSetChanged();
                            //重载上下拉两个控件 传递上下拉时当前的页数
                            xRecyclerView.setPage(page, newMyGroupInfo.getResult().size() < PAGE_SIZE ? page : page + 1);
                        }else if(newMyGroupInfo.getCode()==100||newMyGroupInfo.getCode()==901){
                            // Codes 100 and 901 send the user to LoginActivity; this screen is
                            // left open underneath it.
                            Intent intent = new Intent(NewMyGroupActivity.this , LoginActivity.class);
                            startActivity(intent);
                        }else if(newMyGroupInfo.getCode()==-1){
                            // The extended code and description are shown only when both are
                            // non-null; otherwise the plain code and message are used.
                            if (newMyGroupInfo.getExtCode() != null && newMyGroupInfo.getExtDesc() != null){
                                ToastUtils.showToast("错误:[" + newMyGroupInfo.getExtCode() + ":" + newMyGroupInfo.getExtDesc() + "]");
                            }else {
                                ToastUtils.showToast("错误:[" + newMyGroupInfo.getCode() + ":" + newMyGroupInfo.getMessage() + "]");
                            }
                        }else{
                            ToastUtils.showToast("错误:["+newMyGroupInfo.getCode()+":"+newMyGroupInfo.getMessage()+"]");
                        }

                    }
                });
            }
        });
        // After the default load-more footer is set, the first page is requested with an empty
        // keyword, meaning no filter.
        xRecyclerView.useDefLoadMoreView();
        //为刷新控件设值
        newGroupPresenter.requestGetMyGroupInfo("","" + PAGE, "" + PAGE_SIZE, new BaseModel.OnResult<NewMyGroupInfo>(){

            @Override
            public void result(NewMyGroupInfo newMyGroupInfo) throws UnsupportedEncodingException {

                // The first load appends rather than replaces, and it always marks page 2 as next,
                // even when fewer than PAGE_SIZE rows come back.
                if(newMyGroupInfo.getCode()==0){
                    list.addAll(newMyGroupInfo.getResult());
                    mAdapter.notifyDataSetChanged();
                    //重载上下拉两个控件
                    xRecyclerView.setPage(PAGE, PAGE + 1);
                }else if(newMyGroupInfo.getCode()==100||newMyGroupInfo.getCode()==901){
                    Intent intent = new Intent(NewMyGroupActivity.this , LoginActivity.class);
                    startActivity(intent);
                }else if(newMyGroupInfo.getCode()==-1){
                    if (newMyGroupInfo.getExtCode() != null && newMyGroupInfo.getExtDesc() != null){
                        ToastUtils.showToast("错误:[" + newMyGroupInfo.getExtCode() + ":" + newMyGroupInfo.getExtDesc() + "]");
                    }else {
                        ToastUtils.showToast("错误:[" + newMyGroupInfo.getCode() + ":" + newMyGroupInfo.getMessage() + "]");
                    }
                }else{
                    ToastUtils.showToast("错误:["+newMyGroupInfo.getCode()+":"+newMyGroupInfo.getMessage()+"]");
                }

            }
        });
        //search action 全局搜索完成
        query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Accepts the IME search action, or a hardware Enter key; `event` is null for
                // plain IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // The trimmed text is used only for the emptiness test; the request below
                    // sends the untrimmed text.
                    String query_S = query.getText().toString().trim();
                    KeyboardUtils.hideKeyboard(query);
                    // Blank or whitespace-only input shows a prompt instead of sending a request.
                    if (!TextUtils.isEmpty(query_S)) {
                        newGroupPresenter.requestGetMyGroupInfo(query.getText().toString(),"" + PAGE, "" + PAGE_SIZE, new BaseModel.OnResult<NewMyGroupInfo>() {
                        @Override
                            public void result(NewMyGroupInfo newMyGroupInfo) throws UnsupportedEncodingException {
                                if(newMyGroupInfo.getCode()==0){
                                    // Search results replace the current rows rather than adding
                                    // to them.
                                    list.clear();
                                    list.addAll(newMyGroupInfo.getResult());
                                    mAdapter.notifyDataSetChanged();
                                    //重载上下拉两个控件
                                    xRecyclerView.setPage(PAGE, PAGE + 1);
                                }else if(newMyGroupInfo.getCode()==100||newMyGroupInfo.getCode()==901){
                                    Intent intent = new Intent(NewMyGroupActivity.this , LoginActivity.class);
                                    startActivity(intent);
                                }else if(newMyGroupInfo.getCode()==-1){
                                    if (newMyGroupInfo.getExtCode() != null && newMyGroupInfo.getExtDesc() != null) {
                                    ToastUtils.showToast("错误:[" + newMyGroupInfo.getExtCode() + ":" + newMyGroupInfo.getExtDesc() + "]");
                                    }else {
                                        ToastUtils.showToast("错误:[" + newMyGroupInfo.getCode() + ":" + newMyGroupInfo.getMessage() + "]");
                                    }
                                }else{
                                    ToastUtils.showToast("错误:["+newMyGroupInfo.getCode()+":"+newMyGroupInfo.getMessage()+"]");
                                }
                            }
                        });
                    }else{
                        ToastUtils.showToast("请输入搜索内容",true);
                    }
                    // The action is consumed whether or not a search was sent, so the editor does
                    // not run its default handling.
                    handled = true;
                }
                return handled;
            }
        });
        //监听关键字
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //监听前的文本
            }
            // Fires on every edit, including deleting all text; an empty keyword then reloads the
            // unfiltered first page, replacing the list.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //监听变化时的文本
                newGroupPresenter.requestGetMyGroupInfo(query.getText().toString(),"" + PAGE, "" + PAGE_SIZE, new BaseModel.OnResult<NewMyGroupInfo>() {
                    @Override
                    public void result(NewMyGroupInfo newMyGroupInfo) throws UnsupportedEncodingException {
                        // Each change sends its own request, and each successful callback clears
                        // and refills the list.
                        if(newMyGroupInfo.getCode()==0){
                            list.clear();
                            list.addAll(newMyGroupInfo.getResult());
                            mAdapter.notifyDataSetChanged();
                            //重载上下拉两个控件
                            xRecyclerView.setPage(PAGE, PAGE + 1);
                        }else if(newMyGroupInfo.getCode()==100||newMyGroupInfo.getCode()==901){
                            Intent intent = new Intent(NewMyGroupActivity.this , LoginActivity.class);
                            startActivity(intent);
                        }else if(newMyGroupInfo.getCode()==-1){
                            if (newMyGroupInfo.getExtCode() != null && newMyGroupInfo.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + newMyGroupInfo.getExtCode() + ":" + newMyGroupInfo.getExtDesc() + "]");
                            }else {
                                ToastUtils.showToast("错误:[" + newMyGroupInfo.getCode() + ":" + newMyGroupInfo.getMessage() + "]");
                            }
                        }else{
                            ToastUtils.showToast("错误:["+newMyGroupInfo.getCode()+":"+newMyGroupInfo.getMessage()+"]");
                        }
                    }
                });
            }
            @Override
            public void afterTextChanged(Editable s) {
                //监听后的文本
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_new_my_group;
    }
    /**
     * Returns only `coursePresenter` in the presenter list, but also creates `newGroupPresenter`,
     * which initData needs to be non-null.
     */
    @Override
    public List initPresenters() {
        // This local `list` hides the field of the same name; it holds only presenters.
        List list = new ArrayList();
        coursePresenter = new CoursePresenter();
        newGroupPresenter = new NewGroupPresenter();
        list.add(coursePresenter);
        return list;
    }
    /**
     * rl_toolbar_more opens the list of the user's join applications.
     */
    @OnClick({R.id.ll_title_back,  R.id.toolbar_message, R.id.rl_toolbar_more})
    public void onClick(View v){
        // The back arrow and the message icon both just close this screen.
        switch (v.getId()){
            case R.id.rl_toolbar_more:
                startActivity(new Intent(this, ApplyGroupListActivity.class));
                break;
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.ll_title_back:
                finish();
                break;
        }
    }
    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        // The status-bar helper is given the first child of the content frame, which is this
        // layout's root view.
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("我的社群");
    }

    /**
     * Walks the results in order and stops at the first denied permission whose rationale the
     * system will no longer show, meaning the user picked "don't ask again". It then shows the
     * settings dialog if any of the four storage, camera or audio permissions is still missing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The results are read by the same index as `permissions`, so both arrays must line up.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {//如果用户选择禁止权限
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("申请权限");
                        builder.setMessage("请前往设置-权限管理,开启存储/相机/录音权限(该权限未开启会影响您的正常使用)");
                        builder.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //跳转到当前App的权限管理界面 如果没有找到对应的ROM 则跳转到应用程序详情界面
                                String brand = android.os.Build.BRAND;//获取手机品牌
                                // The brand is lowercased before comparing: Redmi and Xiaomi share
                                // one helper, Huawei and Honor share another, Meizu and Oppo each
                                // have their own, and any other brand opens the app-details
                                // settings screen.
                                if (TextUtils.equals(brand.toLowerCase(), "redmi") || TextUtils.equals(brand.toLowerCase(), "xiaomi")) {//小米手机
                                    permissionUtils.gotoMiuiPermission();
                                } else if (TextUtils.equals(brand.toLowerCase(), "meizu")) {//魅族手机
                                    permissionUtils.gotoMeizuPermission();
                                } else if (TextUtils.equals(brand.toLowerCase(), "huawei") || TextUtils.equals(brand.toLowerCase(), "honor")) {//华为手机
                                    permissionUtils.gotoHuaweiPermission();
                                } else if (TextUtils.equals(brand.toLowerCase(), "oppo")) {
                                    permissionUtils.gotoOppoPermission();
                                } else {
                                    startActivity(permissionUtils.getAppDetailSettingIntent());
                                }
                            }
                        });
                        // Cancel only dismisses the dialog; nothing is re-requested.
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.show();
                        // Returning here means verifyPermissions below is skipped whenever the
                        // dialog is shown.
                        return;// 只处理第一个被拒绝的权限
                    }
                }
            }
        }
        // Reached only when no settings dialog was shown, including when every permission was
        // granted.
        new CheckPermissionsUtils().verifyPermissions(grantResults);
    }
}
