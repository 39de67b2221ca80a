/*
 * Lists groups fetched page by page through newGroupPresenter and filters them by the text in the
 * query field. It passes the adapter a share attachment and a share type. launch stores the share
 * type in a static field and puts the attachment in the intent, and initData reads both when it
 * builds the adapter, so launch has to run first. All requests share one list that backs the
 * adapter: the first load and load-more append to it, while search and typing clear it and reload
 * page 1. Each response is handled by result code: 0 updates the list, 100 or 901 opens the login
 * screen, and any other code shows an error toast.
 */
package com.belletia.aawork.activity.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.NewNim.uikit.business.session.custom.MShareAttachment;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.NewMyShareGroupAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.NewMyGroupInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.mvp.Presenter.NewGroupPresenter;
import com.belletia.aawork.util.KeyboardUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class NewMyShareGroupActivity extends BaseActivity {
    /**
     * Extra key used by launch, which writes the attachment, and by initData, which reads it back,
     * so both sides must use this constant.
     */
    private static final String KEY_ATTCHMENT = "NEWMYSHAREFX";

    CoursePresenter coursePresenter;
    NewGroupPresenter newGroupPresenter;
    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;
    private NewMyShareGroupAdapter mAdapter;
    /**
     * The adapter is built with this list, and every callback changes it in place and then calls
     * notifyDataSetChanged instead of assigning a new list.
     */
    private List<NewMyGroupInfo.ResultBean> list = new ArrayList<>();
    /**
     * Sent as the page size of every request. In load-more it is also the test for the last page:
     * fewer than 20 results means no further page.
     */
    private int PAGE_SIZE = 20;
    /**
     * Never changed, so the first load, search and typing all request page 1.
     */
    private int PAGE = 1;

    Intent intent;
    /**
     * Static, so it holds the value from the most recent launch call; initData reads it when it
     * builds the adapter.
     */
    private static String mysharetype;

    /**
     * initData calls newGroupPresenter, so it has to be created here before then; only
     * coursePresenter goes into the returned list.
     */
    @Override
    public List initPresenters() {
        List list = new ArrayList();
        coursePresenter = new CoursePresenter();
        newGroupPresenter =new NewGroupPresenter();
        list.add(coursePresenter);
        return list;
    }
    @BindView(R.id.tv_title_name)
    TextView tv_title;

    @Override
    public void initData(Bundle savedInstanceState) {

        // Null when the intent has no extra under KEY_ATTCHMENT; the value goes to the adapter as
        // it is.
        MShareAttachment attachment = (MShareAttachment) getIntent().getSerializableExtra(KEY_ATTCHMENT);
        mAdapter = new NewMyShareGroupAdapter(this,this,PAGE_SIZE,list,attachment,mysharetype);
        ExpandLinearLayoutManager linearLayoutManager = new ExpandLinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);
        // Load-more appends the page the list asks for, filtered by the current query text.
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onLoadMore(final int page) {
                 // Page and size are sent as strings. The first argument is the current query
                 // text, as in the search calls.
                 newGroupPresenter.requestGetMyGroupInfo(query.getText().toString(),""+page,""+PAGE_SIZE,new BaseModel.OnResult<NewMyGroupInfo>() {

                    @Override
                    public void result(NewMyGroupInfo success) throws UnsupportedEncodingException {
                        // Code 0 is success, 100 and 901 open LoginActivity, and -1 and any other
                        // code end in an error toast; the list changes only on 0.
                        if (success.getCode() == 0) {
                            // Appends, so the rows from earlier pages stay above the new ones.
                            list.addAll(success.getResult());
                            mAdapter.notifyDataSetChanged();
                            // Tells the list which page is loaded and which comes next, e.g. a
                            // full page 2 makes 3 the next load-more page; a short one is the last.
                            xRecyclerView.setPage(page, success.getResult().size() < PAGE_SIZE ? page : page + 1);
                        }else if(success.getCode()==100||success.getCode()==901){
                            Intent loginIntent = new Intent(NewMyShareGroupActivity.this, LoginActivity.class);
                            startActivity(loginIntent);
                        }else if (success.getCode()==-1){
                            // For -1 the extended code and description are shown only when both
                            // are non-null; otherwise the plain code and message are shown, as for
                            // other failures.
                            if (success.getExtCode()!=null&&success.getExtDesc()!=null)
                                ToastUtils.showToast("错误:["+success.getExtCode()+":"+success.getExtDesc()+"]");
                            else
                                ToastUtils.showToast("错误:["+success.getCode()+":"+success.getMessage()+"]");
                        }else {
                            ToastUtils.showToast("错误:["+success.getCode()+":"+success.getMessage()+"]");
                        }
                    }
                });
            }

            @Override
            public void onRefresh() {
            }
        });
        xRecyclerView.useDefLoadMoreView();

         // Initial load with an empty query: page 1 is appended to the empty list, and setPage(1,
         // 2) makes page 2 the first load-more request whatever the result size.
         newGroupPresenter.requestGetMyGroupInfo("",""+PAGE,""+PAGE_SIZE,new BaseModel.OnResult<NewMyGroupInfo>() {

            @Override
            public void result(NewMyGroupInfo success) throws UnsupportedEncodingException{
                if (success.getCode() == 0) {
                    list.addAll(success.getResult());
                    mAdapter.notifyDataSetChanged();
                    xRecyclerView.setPage(PAGE, PAGE + 1);
                }else if(success.getCode()==100||success.getCode()==901){
                    Intent loginIntent = new Intent(NewMyShareGroupActivity.this, LoginActivity.class);
                    startActivity(loginIntent);
                }else if (success.getCode()==-1){
                    if (success.getExtCode()!=null&&success.getExtDesc()!=null)
                        ToastUtils.showToast("错误:["+success.getExtCode()+":"+success.getExtDesc()+"]");
                    else
                        ToastUtils.showToast("错误:["+success.getCode()+":"+success.getMessage()+"]");
                }else {
                    ToastUtils.showToast("错误:["+success.getCode()+":"+success.getMessage()+"]");
                }
            }
        });

        // Searches on the keyboard's search action or on Enter. event is null for plain IME
        // actions, so it is checked before its key code is read.
        query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // The trimmed text only decides whether to search; the request sends the
                    // field's text as typed, e.g. " ab " with its spaces.
                    String keyword = query.getText().toString().trim();
                    KeyboardUtils.hideKeyboard(query);
                    if (!TextUtils.isEmpty(keyword)) {
                         newGroupPresenter.requestGetMyGroupInfo(query.getText().toString(),""+PAGE,""+PAGE_SIZE,new BaseModel.OnResult<NewMyGroupInfo>() {

                            @Override
                            public void result(NewMyGroupInfo success) throws UnsupportedEncodingException{
                                if (success.getCode() == 0) {
                                    // Clearing first leaves only this query's page 1 in the list.
                                    // setPage(1, 2) then resets load-more so that its next request
                                    // is page 2 for the same text.
                                    list.clear();
                                    list.addAll(success.getResult());
                                    mAdapter.notifyDataSetChanged();
                                    xRecyclerView.setPage(PAGE, PAGE + 1);
                                }else if(success.getCode()==100||success.getCode()==901){
                                    Intent loginIntent = new Intent(NewMyShareGroupActivity.this, LoginActivity.class);
                                    startActivity(loginIntent);
                                }else if (success.getCode()==-1){
                                    if (success.getExtCode()!=null&&success.getExtDesc()!=null)
                                        ToastUtils.showToast("错误:["+success.getExtCode()+":"+success.getExtDesc()+"]");
                                    else
                                        ToastUtils.showToast("错误:["+success.getCode()+":"+success.getMessage()+"]");
                                }else {
                                    ToastUtils.showToast("错误:["+success.getCode()+":"+success.getMessage()+"]");
                                }
                            }
                        });
                    }else{
                        // Blank input sends no request and only shows a toast; the action is still
                        // consumed below.
                        ToastUtils.showToast("请输入搜索内容",true);
                    }
                    // Returning true consumes the action so the keyboard's default handling does
                    // not run as well; other actions and keys fall through with false.
                    return true;
                }
                return false;
            }
        });

        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit, including deleting back to empty, requests page 1 for the new text.
                // Each response clears and refills the list, so the list shows whichever response
                // is handled last.
                newGroupPresenter.requestGetMyGroupInfo(query.getText().toString(),""+PAGE,""+PAGE_SIZE,new BaseModel.OnResult<NewMyGroupInfo>() {

                    @Override
                    public void result(NewMyGroupInfo success) throws UnsupportedEncodingException{
                        if (success.getCode() == 0) {
                            list.clear();
                            list.addAll(success.getResult());
                            mAdapter.notifyDataSetChanged();
                            xRecyclerView.setPage(PAGE, PAGE + 1);
                        } else if(success.getCode()==100||success.getCode()==901){
                            Intent loginIntent = new Intent(NewMyShareGroupActivity.this, LoginActivity.class);
                            startActivity(loginIntent);
                        }else if (success.getCode()==-1){
                            if (success.getExtCode()!=null&&success.getExtDesc()!=null)
                                ToastUtils.showToast("错误:["+success.getExtCode()+":"+success.getExtDesc()+"]");
                            else
                                ToastUtils.showToast("错误:["+success.getCode()+":"+success.getMessage()+"]");
                        }else {
                            ToastUtils.showToast("错误:["+success.getCode()+":"+success.getMessage()+"]");
                        }
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }
    @BindView(R.id.et_query)
    EditText query;


    /**
     * Sets mysharetype, which exists only in the static field, then starts the screen with item
     * stored as a serializable extra under KEY_ATTCHMENT.
     */
    public static void launch(Activity activity, MShareAttachment item,String mysharetype1) {
        mysharetype = mysharetype1;
        Router.newIntent(activity)
                .to(NewMyShareGroupActivity.class)
                .putSerializable(KEY_ATTCHMENT, item)
                .launch();

    }

    /**
     * Back and the message button both just finish the screen; rl_toolbar_more is bound here but
     * has no case, so its clicks do nothing.
     */
    @OnClick({R.id.ll_title_back,R.id.toolbar_message,R.id.rl_toolbar_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;

            case R.id.toolbar_message:
                finish();
                break;
        }
    }

    /**
     * After making the status bar transparent, it passes the root of the inflated layout (the
     * first child of the window's content frame) to changeStatusBar and then sets the title.
     */
    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
        View parentView = contentFrameLayout.getChildAt(0);
        StatusBarUtils.changeStatusBar(this,(ViewGroup) parentView);
        tv_title.setText("我的社群");
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every view bound above: groups, tv_title_name, et_query and the
        // three click targets.
        return R.layout.activity_new_my_group;
    }
}
