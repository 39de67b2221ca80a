/*
 * Lets the user search other users by keyword and shows the matches in a paged list. Searches
 * start from four places: a keyword already in the query box when initData runs, the keyboard's
 * search action, every text change, and load-more in initAdapter for later pages. Each calls
 * HomePagePresenter.requestSearchUserInfo and handles the reply the same way. Code 0 fills the
 * adapter and a parallel list of add-type flags, 100 or 901 opens the login screen, and any other
 * code shows a toast. homePagePresenter is set in initPresenters, and BUDDY_ADD_TYPE must exist
 * before initAdapter hands it to the adapter.
 */
package com.belletia.aawork.activity.buddy;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.LookRecyclerViewAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.SearchUserInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.HomePagePresenter;
import com.belletia.aawork.util.KeyboardUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class AddBuddyActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tv_title;


    @BindView(R.id.rv_contacts)
    XRecyclerView rv_contacts;

    @BindView(R.id.et_query)
    EditText query;

    @BindView(R.id.ib_clear)
    ImageButton ib_clear;

    @BindView(R.id.tv_nodata)
    TextView tv_nodata;


    /**
     * 搜萦关键字
     */

    String keyword = "";
    /**
     * 用户当前页
     */

    private int PAGE = 1;
    /**
     * 用户每页大小
     */
    private int PAGE_SIZE = 20;
    /**
     * Created in initPresenters; every search goes through it, so it must be set before initData
     * runs.
     */
    HomePagePresenter homePagePresenter;
    LookRecyclerViewAdapter lookRecyclerViewAdapter;
    /**
     * Holds one flag per row shown, each set to 0 when rows arrive; the adapter gets this same
     * list at construction and again through change_BUDDY_ADD_TYPE after each reply.
     */
    private List<Integer> BUDDY_ADD_TYPE;

    Intent intent;





    /**
     * The flag list is built before initAdapter because the adapter constructor receives it;
     * swapping the two calls would hand the adapter null.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        BUDDY_ADD_TYPE = new ArrayList<>();
        keyword = query.getText().toString();
        initAdapter();
        // An initial search runs only if the box already holds non-empty text at this point; it
        // asks for page 1 with 20 rows per page.
        if (!TextUtils.isEmpty(keyword)) {
            query.setText(keyword);
            // Puts the cursor after the last character, e.g. position 3 for "abc".
            query.setSelection(keyword.length());
            ib_clear.setVisibility(View.VISIBLE);
            homePagePresenter.requestSearchUserInfo(PAGE + "", PAGE_SIZE + "", query.getText().toString(), new BaseModel.OnResult<SearchUserInfo>() {
                @Override
                public void result(SearchUserInfo result) throws UnsupportedEncodingException {
                    // Unlike the other reply handlers, this one appends to the adapter without
                    // clearing it first.
                    if (result.getCode() == 0) {
                        // The flags are rebuilt to match the reply, e.g. 5 results give five
                        // zeros.
                        BUDDY_ADD_TYPE.clear();
                        for (int position = 0; position < result.getResult().size(); position++) {
                            BUDDY_ADD_TYPE.add(0);
                        }

                        lookRecyclerViewAdapter.change_BUDDY_ADD_TYPE(BUDDY_ADD_TYPE);
                        lookRecyclerViewAdapter.addData(result.getResult());
                        // Always passes 1 and 2 whatever the row count, so a later load-more can
                        // ask for page 2.
                        rv_contacts.setPage(PAGE, PAGE + 1);
                    } else if (result.getCode() == 100 || result.getCode() == 901) {
                        Intent intent = new Intent(AddBuddyActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else if (result.getCode() == -1) {
                        {
                            // For code -1 the extended code and description are shown, but only
                            // when both are present; otherwise the plain code and message are
                            // used.
                            if (result.getExtCode() != null && result.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + result.getExtCode() + ":" + result.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                            }
                        }
                    } else {
                        ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                    }
                }
            });
        }

        query.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // A hardware Enter arrives with a non-null KeyEvent, while the soft keyboard's
                // search action is matched by its action id; returning true consumes either.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // The trimmed text is used only to test for blank input; the request below
                    // sends the untrimmed text.
                    String key = query.getText().toString().trim();
                    // The keyboard is hidden before the check, so it closes even when the input is
                    // rejected.
                    KeyboardUtils.hideKeyboard(query);
                    // Blank input shows a toast and consumes the action without sending a request.
                    if (TextUtils.isEmpty(key)) {
                        ToastUtils.showToast("请输入搜索内容", true);
                        return true;
                    }
                    showProgressDialog("正在查找中...");
                    homePagePresenter.requestSearchUserInfo(PAGE + "", PAGE_SIZE + "", query.getText().toString(), new BaseModel.OnResult<SearchUserInfo>() {
                        @Override
                        public void result(SearchUserInfo result) throws UnsupportedEncodingException {
                            // The progress dialog is dismissed on every reply, before its
                            // branches.
                            dismissProgressDialog();
                            if (result.getCode() == 0) {
                                // Old rows are cleared so the new search replaces them rather than
                                // adding to them.
                                lookRecyclerViewAdapter.clearData();
                                BUDDY_ADD_TYPE.clear();
                                for (int position = 0; position < result.getResult().size(); position++) {
                                    BUDDY_ADD_TYPE.add(0);
                                }

                                lookRecyclerViewAdapter.change_BUDDY_ADD_TYPE(BUDDY_ADD_TYPE);
                                lookRecyclerViewAdapter.addData(result.getResult());
                                rv_contacts.setPage(PAGE, PAGE + 1);
                            } else if (result.getCode() == 100 || result.getCode() == 901) {
                                Intent intent = new Intent(AddBuddyActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else if (result.getCode() == -1) {
                                {
                                    if (result.getExtCode() != null && result.getExtDesc() != null) {
                                        ToastUtils.showToast("错误:[" + result.getExtCode() + ":" + result.getExtDesc() + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                                    }
                                }
                            } else {
                                ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                            }
                        }
                    });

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
                // Runs on every edit: each non-empty text sends a new first-page request whose
                // reply clears and replaces the list, so whichever reply arrives last decides what
                // is shown.
                String terms = query.getText().toString().trim();
                if (!TextUtils.isEmpty(terms)) {
                    ib_clear.setVisibility(View.VISIBLE);
                    homePagePresenter.requestSearchUserInfo(PAGE + "", PAGE_SIZE + "", query.getText().toString(), new BaseModel.OnResult<SearchUserInfo>() {
                        @Override
                        public void result(SearchUserInfo result) throws UnsupportedEncodingException {
                            if (result.getCode() == 0) {
                                lookRecyclerViewAdapter.clearData();
                                BUDDY_ADD_TYPE.clear();
                                for (int position = 0; position < result.getResult().size(); position++) {
                                    BUDDY_ADD_TYPE.add(0);
                                }

                                lookRecyclerViewAdapter.change_BUDDY_ADD_TYPE(BUDDY_ADD_TYPE);
                                lookRecyclerViewAdapter.addData(result.getResult());
                                rv_contacts.setPage(PAGE, PAGE + 1);
                            } else if (result.getCode() == 100 || result.getCode() == 901) {
                                Intent intent = new Intent(AddBuddyActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else if (result.getCode() == -1) {
                                {
                                    if (result.getExtCode() != null && result.getExtDesc() != null) {
                                        ToastUtils.showToast("错误:[" + result.getExtCode() + ":" + result.getExtDesc() + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                                    }
                                }
                            } else {
                                ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                            }
                        }
                    });
                } else {
                    // Empty text clears the adapter's backing list directly, then notifies it;
                    // INVISIBLE keeps the clear button's space in the layout.
                    lookRecyclerViewAdapter.getDataSource().clear();
                    lookRecyclerViewAdapter.notifyDataSetChanged();
                    ib_clear.setVisibility(View.INVISIBLE);
                    tv_nodata.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Sets up the result list with a vertical layout, the adapter and a load-more callback that
     * fetches later pages of the current query.
     */
    void initAdapter() {

        lookRecyclerViewAdapter = new LookRecyclerViewAdapter(context,BUDDY_ADD_TYPE);
        rv_contacts.setHasFixedSize(true);
        rv_contacts.verticalLayoutManager(context);
        rv_contacts.setAdapter(lookRecyclerViewAdapter);
        rv_contacts.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {


            }

            @Override
            public void onLoadMore(int page) {
                String terms = query.getText().toString().trim();
                // Requests the page number supplied by the list view, with the same page size of
                // 20 and the current box text.
                homePagePresenter.requestSearchUserInfo(page + "", PAGE_SIZE + "", query.getText().toString(), new BaseModel.OnResult<SearchUserInfo>() {
                    @Override
                    public void result(SearchUserInfo result) throws UnsupportedEncodingException {
                        if (result.getCode() == 0) {
                            // Flags are appended, not rebuilt, so there stays one per row across
                            // pages: 20 rows from page 1 plus 7 from page 2 give 27 flags.
                            for (int position = 0; position < result.getResult().size(); position++) {
                                BUDDY_ADD_TYPE.add(0);
                            }
                            lookRecyclerViewAdapter.change_BUDDY_ADD_TYPE(BUDDY_ADD_TYPE);
                            lookRecyclerViewAdapter.addData(result.getResult());
                            // A short page ends paging: page 2 returning 7 rows (fewer than 20)
                            // passes 2 for both values, while a full page of 20 passes 3 as the
                            // next page.
                            rv_contacts.setPage(page, result.getResult().size() < PAGE_SIZE ? page : page + 1);
                        } else if (result.getCode() == 100 || result.getCode() == 901) {
                            Intent intent = new Intent(AddBuddyActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else if (result.getCode() == -1) {
                            {
                                if (result.getExtCode() != null && result.getExtDesc() != null) {
                                    ToastUtils.showToast("错误:[" + result.getExtCode() + ":" + result.getExtDesc() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                                }
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                        }
                    }
                });
            }
        });
        rv_contacts.useDefLoadMoreView();
    }
    @Override

        public void initView() {
        super.initView();
        /* topbar 抽出 */
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("添加学伴");
    }

    @OnClick({R.id.ll_title_back, R.id.toolbar_message,R.id.vg_invite,R.id.ib_clear})
    public void onClick(View view) {
        switch (view.getId()) {

            // Both the back area and the toolbar message view just close this screen.
            case R.id.ll_title_back:
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.vg_invite:
                // Only makes the query box focusable; it doesn't request focus or open the
                // keyboard.
                query.setFocusable(true);
                query.setFocusableInTouchMode(true);
                break;
            case R.id.ib_clear:
                // Emptying the text fires onTextChanged, whose empty branch clears the results and
                // hides this button.
                query.setText("");
                break;


        }
    }

    @Override
    public List initPresenters() {
        List list = new ArrayList();
        homePagePresenter = new HomePagePresenter();
        list.add(homePagePresenter);
        return list;
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_add_buddy;

    }
}
