/*
 * Shows a paged, searchable list of groups, with links to creating a group and to the user's own
 * groups. Every fetch goes through newGroupPresenter.requestFindCommunityListInfo with the search
 * text, a page number, PAGE_SIZE and a trailing flag. The initial load, each text change and each
 * search key replace the contents of list, while load-more appends to it. Replies share one
 * outcome scheme: code 0 carries data, 100 or 901 leads to LoginActivity, -1 shows the extended
 * code and description when both exist, and any other code shows the code and message. A
 * permission callback offers a dialog leading to system settings when a needed permission was
 * refused without further prompting.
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
import com.belletia.aawork.adapter.GroupMainAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.NewGroupListInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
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

/**
 * Every request path dereferences newGroupPresenter, so initPresenters must have set it before
 * initData runs.
 */
public class GroupMainActivity extends BaseActivity {


    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;
    @BindView(R.id.et_query)
    EditText query;
    /**
     * Reused by onClick for each screen it opens, so it holds only the most recent intent; the
     * reply callbacks build their own local intents instead.
     */
    Intent intent;
    NewGroupPresenter newGroupPresenter;
    private GroupMainAdapter mAdapter;
    /**
     * The same list object is given to the adapter; callbacks only clear it or add to it, never
     * reassign it, and call notifyDataSetChanged after each change.
     */
    private List<NewGroupListInfo.ResultBean> list = new ArrayList<>();
    /**
     * Sent as the page size on every request and also passed to the adapter.
     */
    private int PAGE_SIZE = 20;
    /**
     * Never changed here, so the initial load, each search and each text change always request
     * this page and then leave PAGE+1 open as the next page.
     */
    private int PAGE = 1;

    private PermissionUtils permissionUtils;
    /**
     * Only the initial load's reply reads this: it becomes 1 when that reply first opens
     * LoginActivity.
     */
    private int loginbs=0;//判断是否已重新登录


    @Override
    public void initData(Bundle savedInstanceState) {
        // Kept for the settings dialog in onRequestPermissionsResult, which opens a permission
        // screen through it.
        permissionUtils = PermissionUtils.getInstance(this);

        mAdapter = new GroupMainAdapter(this, PAGE_SIZE, list);
        ExpandLinearLayoutManager manager = new ExpandLinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        // Tells the RecyclerView that its own size does not depend on the adapter contents, so
        // content changes do not resize the view itself.
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);

        // Refresh does nothing; only load-more fetches, and it appends the next page for the
        // current search text.
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore(final int page) {
                // Flag "1" is sent here whatever the text is, whereas the text watcher sends "1"
                // only for an empty box and the search key always sends "0".
                newGroupPresenter.requestFindCommunityListInfo(query.getText().toString(), "", "", page + "", PAGE_SIZE+"", "1", new BaseModel.OnResult<NewGroupListInfo>() {
                    @Override
                    public void result(NewGroupListInfo newGroupListInfo)  throws UnsupportedEncodingException {
                        // Branches are tested in order. A code of 0 with a null result passes none
                        // of the first three tests and ends in the generic error toast.
                        if (newGroupListInfo.getCode() == 0 && newGroupListInfo.getResult() != null && newGroupListInfo.getResult().size() != 0) {
                            list.addAll(newGroupListInfo.getResult());
                            mAdapter.notifyDataSetChanged();
                            // For example, after page 2 arrives the view records current 2 and
                            // total 3, so another load-more can follow.
                            xRecyclerView.setPage(page, page + 1);
                        } else if (newGroupListInfo.getCode() == 100 || newGroupListInfo.getCode() == 901) {
                            Intent intent = new Intent(GroupMainActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else if (newGroupListInfo.getCode() == 0 && newGroupListInfo.getResult() != null && newGroupListInfo.getResult().size() == 0) {
                            // Equal current and total pages, such as 3 and 3, tell the view that
                            // no further page exists, which ends load-more.
                            xRecyclerView.setPage(page, page);
                        }else if (newGroupListInfo.getCode()==-1){
                            // The extended code and description are shown only when both are
                            // non-null; otherwise the plain code and message are shown. The other
                            // reply handlers below follow the same rule.
                            if (newGroupListInfo.getExtCode()!=null&&newGroupListInfo.getExtDesc()!=null){
                                ToastUtils.showToast("错误:[" + newGroupListInfo.getExtCode()+":"+newGroupListInfo.getExtDesc()+ "]");
                            }else
                                ToastUtils.showToast("错误:[" + newGroupListInfo.getCode()+":"+newGroupListInfo.getMessage() + "]");

                        }else{
                            ToastUtils.showToast("错误:[" + newGroupListInfo.getCode()+":"+newGroupListInfo.getMessage() + "]");
                        }
                    }
                });

            }

        });
        xRecyclerView.useDefLoadMoreView();

        //实现搜索的功能
        //监听键盘
        query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Either the keyboard's search action or an Enter key event starts a search; event
                // can be null when the action comes from the IME, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //隐藏软键盘
                    String s = query.getText().toString().trim();
                    KeyboardUtils.hideKeyboard(query);
                    if (!TextUtils.isEmpty(s)) {//是否有搜索内容
                        // The emptiness check uses the trimmed text, but the request sends the
                        // untrimmed text with page PAGE and flag "0". Unlike the text watcher,
                        // this reply is applied without comparing it against the current box text.
                        newGroupPresenter.requestFindCommunityListInfo(query.getText().toString(), "", "", PAGE + "", PAGE_SIZE + "", "0", new BaseModel.OnResult<NewGroupListInfo>() {
                            @Override
                            public void result(NewGroupListInfo newGroupListInfo) {
                                if (newGroupListInfo.getCode() == 0) {
                                    list.clear();
                                    // A null result leaves the list empty, since only the code is
                                    // checked here.
                                    if (newGroupListInfo.getResult() != null) {
                                        list.addAll(newGroupListInfo.getResult());
                                    }
                                    mAdapter.notifyDataSetChanged();
                                    xRecyclerView.setPage(PAGE, PAGE + 1);
                                } else if (newGroupListInfo.getCode() == 100 || newGroupListInfo.getCode() == 901) {
                                    Intent intent = new Intent(GroupMainActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                } else if (newGroupListInfo.getCode()==-1){
                                    if (newGroupListInfo.getExtCode()!=null&&newGroupListInfo.getExtDesc()!=null){
                                        ToastUtils.showToast("错误:[" + newGroupListInfo.getExtCode()+":"+newGroupListInfo.getExtDesc()+ "]");
                                    }else
                                        ToastUtils.showToast("错误:[" + newGroupListInfo.getCode()+":"+newGroupListInfo.getMessage() + "]");

                                }else{
                                    ToastUtils.showToast("错误:[" + newGroupListInfo.getCode()+":"+newGroupListInfo.getMessage() + "]");
                                }
                            }
                        });
                    } else {
                        ToastUtils.showToast("请输入搜索内容", true);
                    }
                    // Returning true consumes the action even when the box was empty, so the
                    // editor does not also apply its default handling.
                    return true;
                }
                // Any other action or key is left to the editor's default handling.
                return false;
            }
        });
        // A request goes out on every change, so typing "ab" sends one request for "a" and one for
        // "ab"; each reply replaces the whole list.
        query.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final String text = query.getText().toString();
                boolean isCleared = text.isEmpty();

                // Replies whose text no longer matches the box are dropped, so a slow earlier
                // reply cannot overwrite the list shown for later text.
                newGroupPresenter.requestFindCommunityListInfo(text, "", "", PAGE + "", PAGE_SIZE + "", (isCleared ? 1 : 0) + "" , new BaseModel.OnResult<NewGroupListInfo>() {
                    @Override
                    public void result(NewGroupListInfo newGroupListInfo) {
                        if (!text.equals(query.getText().toString())) {
                            return;
                        }
                        if (newGroupListInfo.getCode() == 0) {
                            list.clear();
                            if (newGroupListInfo.getResult() != null) {
                                list.addAll(newGroupListInfo.getResult());
                            }
                            mAdapter.notifyDataSetChanged();
                            xRecyclerView.setPage(PAGE, PAGE + 1);
                        } else if (newGroupListInfo.getCode() == 100 || newGroupListInfo.getCode() == 901) {
                            Intent intent = new Intent(GroupMainActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else if (newGroupListInfo.getCode()==-1){
                            if (newGroupListInfo.getExtCode()!=null&&newGroupListInfo.getExtDesc()!=null){
                                ToastUtils.showToast("错误:[" + newGroupListInfo.getExtCode()+":"+newGroupListInfo.getExtDesc()+ "]");
                            }else
                                ToastUtils.showToast("错误:[" + newGroupListInfo.getCode()+":"+newGroupListInfo.getMessage() + "]");

                        }else{
                            ToastUtils.showToast("错误:[" + newGroupListInfo.getCode()+":"+newGroupListInfo.getMessage() + "]");
                        }
                    }
                });

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Initial load of the unfiltered first page, with the same empty text and flag "1" that
        // the text watcher sends when the box is cleared.
        newGroupPresenter.requestFindCommunityListInfo("", "", "", PAGE + "", PAGE_SIZE + "", "1", new BaseModel.OnResult<NewGroupListInfo>() {
            @Override
            public void result(NewGroupListInfo newGroupListInfo) {
                if (newGroupListInfo.getCode() == 0) {
                    list.clear();
                    if (newGroupListInfo.getResult() != null) {
                        list.addAll(newGroupListInfo.getResult());
                    }
                    mAdapter.notifyDataSetChanged();
                    xRecyclerView.setPage(PAGE, PAGE + 1);
                } else if (newGroupListInfo.getCode() == 100 || newGroupListInfo.getCode() == 901) {
                    // On the first 100 or 901 reply loginbs is still 0, so login opens and loginbs
                    // becomes 1; a later matching reply while it is 1 finishes the activity
                    // instead of opening login again.
                    if (loginbs==0){
                        Intent intent = new Intent(GroupMainActivity.this, LoginActivity.class);
                        loginbs=1;
                        startActivity(intent);
                    }else if (loginbs==1){
                        finish();
                    }
                } else if (newGroupListInfo.getCode()==-1){
                    if (newGroupListInfo.getExtCode()!=null&&newGroupListInfo.getExtDesc()!=null){
                        ToastUtils.showToast("错误:[" + newGroupListInfo.getExtCode()+":"+newGroupListInfo.getExtDesc()+ "]");
                    }else
                        ToastUtils.showToast("错误:[" + newGroupListInfo.getCode()+":"+newGroupListInfo.getMessage() + "]");

                }else{
                    ToastUtils.showToast("错误:[" + newGroupListInfo.getCode()+":"+newGroupListInfo.getMessage() + "]");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        boolean isCleared = query.getText().toString().isEmpty();

    }

    /**
     * Both back views close the screen, and the other two open the create-group and my-group
     * screens through the shared intent field.
     */
    @OnClick({R.id.ll_back,R.id.iv_back,R.id.ll_newgroup,R.id.ll_minegroup})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_newgroup:

                intent = new Intent(this, NewCreateGroupNameActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_minegroup:
                intent = new Intent(this, NewMyGroupActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initView() {

        super.initView();
        StatusBarUtils.transportStatus(this);
        // The root of the inflated layout is the first child of android.R.id.content, so the
        // content view must already be set here, or getChildAt(0) returns null and the helper gets
        // no view.
        StatusBarUtils.changeStatusBar(GroupMainActivity.this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));

    }


    @Override
    public List initPresenters() {
        // Creates the presenter that every request path in initData uses and returns it in a
        // one-element list.
        List presenterList = new ArrayList<>();
        newGroupPresenter = new NewGroupPresenter();

        presenterList.add(newGroupPresenter);
        return presenterList;
    }

    /**
     * 权限申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Looks for a result that is denied (-1 is the value of PackageManager.PERMISSION_DENIED)
        // and for which the system will not show a rationale, as after the user has chosen not to
        // be asked again.
        for (int i = 0; i < grantResults.length; i++) {
            // 判断权限未授予且不在提示
            if (grantResults[i] == -1 && !ActivityCompat.shouldShowRequestPermissionRationale(GroupMainActivity.this, permissions[i])) {
                // 如果用户点击了禁止后不在询问 提示他以后在从哪里更改权限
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
                            // Picks a permission screen from the lowercased device brand through
                            // PermissionUtils, with four brand-specific cases and the app details
                            // settings page as the fallback.
                            String phoneBrand = Build.BRAND;
                            //根据不同手机跳转到不同应用详情界面
                            if (TextUtils.equals(phoneBrand.toLowerCase(), "redmi") || TextUtils.equals(phoneBrand.toLowerCase(), "xiaomi")) {
                                permissionUtils.gotoMiuiPermission();
                            } else if (TextUtils.equals(phoneBrand.toLowerCase(), "meizu")) {
                                permissionUtils.gotoMeizuPermission();
                            } else if (TextUtils.equals(phoneBrand.toLowerCase(), "huawei") || TextUtils.equals(phoneBrand.toLowerCase(), "honor")) {
                                permissionUtils.gotoHuaweiPermission();
                            } else if (TextUtils.equals(phoneBrand.toLowerCase(), "oppo")) {
                                permissionUtils.gotoOppoPermission();
                            } else {
                                startActivity(permissionUtils.getAppDetailSettingIntent());
                            }
                        }
                    });
                    // Cancel only dismisses the dialog, and the permissions stay as they are.
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                    // Returning here skips verifyPermissions, so the dialog and that check never
                    // both run for one callback.
                    return;
                }
            }
        }
        // Reached only when no refused permission led to the dialog; the full set of results goes
        // to CheckPermissionsUtils.
        CheckPermissionsUtils helper = new CheckPermissionsUtils();
        helper.verifyPermissions(grantResults);


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_main;
    }
}
