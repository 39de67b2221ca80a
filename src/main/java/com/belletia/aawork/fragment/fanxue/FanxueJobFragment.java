/*
 * Shows a paged list of work rows for one course, whose id comes from the host activity's
 * "Course_Id" extra, and keeps that list editable in memory. initData builds the adapter around
 * one shared row list and three integer lists that run parallel to it, then loads page 1.
 * onLoadMore appends later pages, and refrensh reloads page 1. After each page arrives, every row
 * triggers two more requests, one for its discussion list and one for its praise-user list; each
 * answer is matched back to its row by id. Public methods called with row positions add rows,
 * discussions or avatars, or delete a row, and keep index i of every parallel list aligned with
 * row i.
 */
package com.belletia.aawork.fragment.fanxue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.Helper.FanxueJobHelper;
import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.FanxueJobAdapter;
import com.belletia.aawork.base.BaseFragment;
import com.belletia.aawork.mvp.Entity.ExtensiveWorkInfo;
import com.belletia.aawork.mvp.Entity.GetWorkDiscussInfo;
import com.belletia.aawork.mvp.Entity.PraiseUserInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.TimeUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FanxueJobFragment extends BaseFragment {
    /**
     * The same instance is handed to the adapter in initData and is never reassigned, so the
     * adapter sees every edit here once notifyDataSetChanged is called; index i must also describe
     * entry i of the three status lists below.
     */
    List<ExtensiveWorkInfo.ResultBean> list = new ArrayList<>();
    private FanxueJobAdapter mAdapter;
    /**
     * Holds each row's getIsPraise value in row order; it is null until initData creates it, so
     * refrensh must not run earlier.
     */
    private List<Integer> FANXUEJOB_ZKORSQ_STATUS_DIANZAN;
    /**
     * Holds each row's getPraiseCount value, index-aligned with list and with
     * FANXUEJOB_ZKORSQ_STATUS_DIANZAN.
     */
    private List<Integer> FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT;
    /**
     * Filled with 0 for every row whenever rows are loaded or added, so each row starts in the
     * same state.
     */
    private List<Integer> FANXUEJOB_ZKORSQ_STATUS;
    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;
    /**
     * Sent as the page size in every request, including the per-row discussion and praise-user
     * requests, and also passed to the adapter.
     */
    private int PAGE_SIZE = 6;
    /**
     * Nothing in the class changes PAGE, so the first-page loads and every nested per-row request
     * ask for page 1.
     */
    private int PAGE = 1;
    /**
     * Replaced in initData by the intent extra; getStringExtra returns null when the extra is
     * absent, and that value would then go to the requests and the adapter.
     */
    private String CourseId = "";
    CoursePresenter coursePresenter;
    /**
     * A new Dialog is built on each CreateDeleteDialog call, so this only ever refers to the
     * latest one.
     */
    private Dialog mDeleteDialog;

    /**
     * Reloads page 1 and replaces all rows; the caller's header progress bar and swipe layout are
     * reset on every response, success or failure, before the code is checked.
     */
    public void refrensh(final SuperSwipeRefreshLayout swipeRefreshLayout, final ProgressBar headerProgressBar) {
        coursePresenter.requestExtensiveWorkInfo(CourseId, PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<ExtensiveWorkInfo>() {
            @Override
            public void result(ExtensiveWorkInfo Info) {
                headerProgressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                // Code 0 is the only branch that touches the rows; any other code leaves the
                // current list and status lists exactly as they were.
                if (Info.getCode() == 0) {

                    // Clearing before addAll makes this a full replacement, and a null result
                    // leaves the list empty rather than keeping stale rows.
                    list.clear();
                    if (Info.getResult() != null) list.addAll(Info.getResult());
                    // With PAGE fixed at 1 the start index is (1 - 1) * 6 = 0, so every row gets
                    // fresh empty nested lists; UpdateTaskDiscuss and UpdateCommentAvatar call add
                    // on these lists, so they must not be null.
                    for (int i = (PAGE - 1) * PAGE_SIZE; i < list.size(); i++) {
                        list.get(i).setResultBeans(new ArrayList<GetWorkDiscussInfo.ResultBean>());
                        list.get(i).setResultImgBeans(new ArrayList<PraiseUserInfo.ResultBean>());
                    }
                    // The three lists are cleared and refilled in row order so that index i again
                    // matches list index i; the loop can read Info.getResult().get(i) because list
                    // now holds exactly those results.
                    FANXUEJOB_ZKORSQ_STATUS_DIANZAN.clear();
                    FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT.clear();
                    FANXUEJOB_ZKORSQ_STATUS.clear();
                    for (int i = 0; i < list.size(); i++) {
                        FANXUEJOB_ZKORSQ_STATUS_DIANZAN.add(Info.getResult().get(i).getIsPraise());
                        FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT.add(Info.getResult().get(i).getPraiseCount());

                        FANXUEJOB_ZKORSQ_STATUS.add(0);

                    }

                    mAdapter.notifyDataSetChanged();

                    // Passes page 1 and one past it; the load-more path passes equal values
                    // instead once a page comes back empty.
                    xRecyclerView.setPage(PAGE, PAGE + 1);
                    // Hands the same list instances back to the adapter after they were refilled
                    // in place.
                    mAdapter.Change_FANXUEJOB_ZKORSQ_STATUS_DIANZAN(FANXUEJOB_ZKORSQ_STATUS_DIANZAN, FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT, FANXUEJOB_ZKORSQ_STATUS);


                    // Each row fires two independent requests, so six rows mean twelve calls whose
                    // answers may arrive in any order; that is why each answer is matched by id
                    // instead of by the loop index.
                    for (int i = 0; i < list.size(); i++) {
                        coursePresenter.requestGetTaskdiscussListInfo(list.get(i).getId() + "", PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<GetWorkDiscussInfo>() {
                            @Override
                            public void result(GetWorkDiscussInfo Info) throws UnsupportedEncodingException {
                                if (Info.getCode() == 0) {

                                    // A discussion answer is attached to the first row whose id
                                    // equals the taskId of its first item; an empty answer carries
                                    // no id to match, so that row keeps its empty list.
                                    for (int i = 0; i < list.size(); i++) {
                                        if (Info.getResult().size() != 0) {
                                            if (list.get(i).getId() == Info.getResult().get(0).getTaskId()) {
                                                list.get(i).setResultBeans(Info.getResult());
                                                mAdapter.notifyDataSetChanged();
                                                break;
                                            }
                                        }

                                    }
                                } else {
                                    // Codes 100 and 901 open LoginActivity; code -1 shows the ext
                                    // code and description when both are present, otherwise the
                                    // code and message. For example, code -1 with a null ext code
                                    // shows -1 and getMessage. Any other code shows the code and
                                    // message.
                                    if (Info.getCode() == 100 || Info.getCode() == 901) {
                                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                                        startActivity(intent);
                                    } else {
                                        if (Info.getCode() == -1) {
                                            if (Info.getExtCode() == null || Info.getExtDesc() == null) {
                                                ToastUtils.showToast("错误:" + "[" + Info.getCode() + ":" + Info.getMessage() + "]");
                                            } else {
                                                ToastUtils.showToast("错误:" + "[" + Info.getExtCode() + ":" + Info.getExtDesc() + "]");
                                            }
                                        } else {
                                            ToastUtils.showToast("错误:" + "[" + Info.getCode() + ":" + Info.getMessage() + "]");
                                        }
                                    }

                                }
                            }
                        });

                        // Same pattern as the discussion request, but the answer is stored with
                        // setResultImgBeans.
                        coursePresenter.requestGetTaskPraiseUserInfo(list.get(i).getId() + "", PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<PraiseUserInfo>() {
                            @Override
                            public void result(PraiseUserInfo Info) {
                                if (Info.getCode() == 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        if (Info.getResult().size() != 0) {
                                            // Praise-user answers are matched through getItemId of
                                            // their first entry instead of getTaskId.
                                            if (list.get(i).getId() == Info.getResult().get(0).getItemId()) {
                                                list.get(i).setResultImgBeans(Info.getResult());
                                                mAdapter.notifyDataSetChanged();
                                                break;
                                            }
                                        }

                                    }
                                } else {
                                    if (Info.getCode() == 100 || Info.getCode() == 901) {
                                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                                        startActivity(intent);
                                    } else {
                                        if (Info.getCode() == -1) {
                                            if (Info.getExtCode() == null || Info.getExtDesc() == null) {
                                                ToastUtils.showToast("错误:" + "[" + Info.getCode() + ":" + Info.getMessage() + "]");
                                            } else {
                                                ToastUtils.showToast("错误:" + "[" + Info.getExtCode() + ":" + Info.getExtDesc() + "]");
                                            }
                                        } else {
                                            ToastUtils.showToast("错误:" + "[" + Info.getCode() + ":" + Info.getMessage() + "]");
                                        }
                                    }

                                }
                            }
                        });
                    }

                } else {
                    // A failed page-1 reload keeps the rows already shown; only login redirection
                    // or a toast follows, with the same code rules as the nested requests.
                    if (Info.getCode() == 100 || Info.getCode() == 901) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (Info.getCode() == -1) {
                            if (Info.getExtCode() == null || Info.getExtDesc() == null) {
                                ToastUtils.showToast("错误:" + "[" + Info.getCode() + ":" + Info.getMessage() + "]");
                            } else {
                                ToastUtils.showToast("错误:" + "[" + Info.getExtCode() + ":" + Info.getExtDesc() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:" + "[" + Info.getCode() + ":" + Info.getMessage() + "]");
                        }
                    }

                }
            }
        });
    }

    /**
     * Does no setup; the recycler view and adapter are configured in initData.
     */
    @Override
    protected void initView(View view) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {


        // Read from the hosting activity's intent, so every instance of this fragment in that
        // activity shows the same course.
        CourseId = getActivity().getIntent().getStringExtra("Course_Id");

        // The lists must exist before the adapter is constructed on the next lines, because the
        // adapter keeps these exact instances.
        FANXUEJOB_ZKORSQ_STATUS_DIANZAN = new ArrayList<>();
        FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT = new ArrayList<>();
        /**
         * 展开收起状态的链表
         */
        FANXUEJOB_ZKORSQ_STATUS = new ArrayList<>();

        // The adapter receives this fragment, the shared row list, the three status lists, the
        // recycler view and the course id, all by reference.
        mAdapter = new FanxueJobAdapter(this, getActivity(), PAGE_SIZE, list, FANXUEJOB_ZKORSQ_STATUS_DIANZAN, FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT, FANXUEJOB_ZKORSQ_STATUS, xRecyclerView, CourseId);
        ExpandLinearLayoutManager mExpandLinearLayoutManagerVideo = new ExpandLinearLayoutManager(context);
        // 1 = vertical orientation
        mExpandLinearLayoutManagerVideo.setOrientation(1);
        xRecyclerView.setLayoutManager(mExpandLinearLayoutManagerVideo);
        // The list keeps its fixed-size setting no matter how many rows are loaded.
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);
        // onLoadMore fetches the page number the recycler view supplies; onRefresh below sends no
        // request.
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onLoadMore(final int page) {
                // Unlike the first load, this uses the page argument from the recycler view rather
                // than PAGE, so each call asks for a later page.
                coursePresenter.requestExtensiveWorkInfo(CourseId, page + "", PAGE_SIZE + "", new BaseModel.OnResult<ExtensiveWorkInfo>() {
                    @Override
                    public void result(ExtensiveWorkInfo Info) {
                        if (Info.getCode() == 0) {
                            // A null or empty page appends nothing and goes to the else branch,
                            // which stops paging.
                            if (Info.getResult() != null && Info.getResult().size() != 0) {

                                // Declared final so the nested response callbacks can capture it;
                                // with six rows already shown, start is 6 and the new rows occupy
                                // indexes 6 to 11.
                                final int start = list.size();
                                list.addAll(Info.getResult());
                                // Only rows from the new page onward get empty nested lists. The
                                // new rows start at the size list had before they were appended.
                                for (int i = start; i < list.size(); i++) {
                                    list.get(i).setResultBeans(new ArrayList<GetWorkDiscussInfo.ResultBean>());
                                    list.get(i).setResultImgBeans(new ArrayList<PraiseUserInfo.ResultBean>());
                                }
                                // The status values are appended from this page's results in
                                // order, so entry start + i lines up with the row appended at
                                // start + i.
                                for (int i = 0; i < Info.getResult().size(); i++) {
                                    FANXUEJOB_ZKORSQ_STATUS_DIANZAN.add(Info.getResult().get(i).getIsPraise());
                                    FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT.add(Info.getResult().get(i).getPraiseCount());

                                    FANXUEJOB_ZKORSQ_STATUS.add(0);

                                }

                                mAdapter.Change_FANXUEJOB_ZKORSQ_STATUS_DIANZAN(FANXUEJOB_ZKORSQ_STATUS_DIANZAN, FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT, FANXUEJOB_ZKORSQ_STATUS);
                                mAdapter.notifyDataSetChanged();

                                // Advances the recycler view's page state to the page just loaded,
                                // with the next page as the second argument.
                                xRecyclerView.setPage(page, page + 1);


                                // Requests go out only for the newly appended rows, keyed by each
                                // new row's id; their own page arguments still use PAGE and
                                // PAGE_SIZE.
                                for (int i = 0; i < Info.getResult().size(); i++) {
                                    coursePresenter.requestGetTaskdiscussListInfo(Info.getResult().get(i).getId() + "", PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<GetWorkDiscussInfo>() {
                                        @Override
                                        public void result(GetWorkDiscussInfo Info) throws UnsupportedEncodingException {
                                            if (Info.getCode() == 0) {

                                                // The search starts at start, so a nested answer can
                                                // only attach to a row from this page; rows loaded
                                                // earlier are never overwritten here.
                                                for (int i = start; i < list.size(); i++) {

                                                    if (Info.getResult().size() != 0) {
                                                        if (list.get(i).getId() == Info.getResult().get(0).getTaskId()) {
                                                            list.get(i).setResultBeans(Info.getResult());
                                                            mAdapter.notifyDataSetChanged();
                                                            break;

                                                        }
                                                    }

                                                }
                                            } else {
                                                // Same login and toast rules as the page-1 requests.
                                                if (Info.getCode() == 100 || Info.getCode() == 901) {
                                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                                    startActivity(intent);
                                                } else {
                                                    if (Info.getCode() == -1) {
                                                        if (Info.getExtCode() == null || Info.getExtDesc() == null) {
                                                            ToastUtils.showToast("错误:" + "[" + Info.getCode() + ":" + Info.getMessage() + "]");
                                                        } else {
                                                            ToastUtils.showToast("错误:" + "[" + Info.getExtCode() + ":" + Info.getExtDesc() + "]");
                                                        }
                                                    } else {
                                                        ToastUtils.showToast("错误:" + "[" + Info.getCode() + ":" + Info.getMessage() + "]");
                                                    }
                                                }

                                            }
                                        }
                                    });

                                    // Praise users for the new row, matched by getItemId against
                                    // the rows from start onward.
                                    coursePresenter.requestGetTaskPraiseUserInfo(Info.getResult().get(i).getId() + "", PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<PraiseUserInfo>() {
                                        @Override
                                        public void result(PraiseUserInfo Info) {
                                            if (Info.getCode() == 0) {
                                                // As with the discussion answers, only rows appended
                                                // by this page are searched, and the first id match
                                                // wins.
                                                for (int i = start; i < list.size(); i++) {
                                                    if (Info.getResult().size() != 0) {
                                                        if (list.get(i).getId() == Info.getResult().get(0).getItemId()) {

                                                            list.get(i).setResultImgBeans(Info.getResult());
                                                            mAdapter.notifyDataSetChanged();
                                                            break;

                                                        }
                                                    }

                                                }
                                            } else {
                                                // Same login and toast rules as above.
                                                if (Info.getCode() == 100 || Info.getCode() == 901) {
                                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                                    startActivity(intent);
                                                } else {
                                                    if (Info.getCode() == -1) {
                                                        if (Info.getExtCode() == null || Info.getExtDesc() == null) {
                                                            ToastUtils.showToast("错误:" + "[" + Info.getCode() + ":" + Info.getMessage() + "]");
                                                        } else {
                                                            ToastUtils.showToast("错误:" + "[" + Info.getExtCode() + ":" + Info.getExtDesc() + "]");
                                                        }
                                                    } else {
                                                        ToastUtils.showToast("错误:" + "[" + Info.getCode() + ":" + Info.getMessage() + "]");
                                                    }
                                                }

                                            }
                                        }
                                    });
                                }

                            } else {
                                // An empty page passes the same value twice, so the list records
                                // no further page and shows no new rows.
                                xRecyclerView.setPage(page, page);
                            }
                        } else {
                            // A failed page request changes no rows; it only redirects to login or
                            // shows a toast.
                            if (Info.getCode() == 100 || Info.getCode() == 901) {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                            } else {
                                if (Info.getCode() == 0) {
                                } else {
                                    if (Info.getCode() == -1) {
                                        if (Info.getExtCode() == null || Info.getExtDesc() == null) {
                                            ToastUtils.showToast("错误:" + "[" + Info.getCode() + ":" + Info.getMessage() + "]");
                                        } else {
                                            ToastUtils.showToast("错误:" + "[" + Info.getExtCode() + ":" + Info.getExtDesc() + "]");
                                        }
                                    } else {
                                        ToastUtils.showToast("错误:" + "[" + Info.getCode() + ":" + Info.getMessage() + "]");
                                    }
                                }
                            }
                        }
                    }
                });
            }

            // Pull-to-refresh on the recycler view sends no request; refrensh is the method that
            // reloads page 1.
            @Override
            public void onRefresh() {

            }
        });
        // Uses the library's default footer view for load-more.
        xRecyclerView.useDefLoadMoreView();

        // The first load, with the same page-1 flow as refrensh but without a progress bar or
        // swipe layout to reset.
        coursePresenter.requestExtensiveWorkInfo(CourseId, PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<ExtensiveWorkInfo>() {
            @Override
            public void result(ExtensiveWorkInfo Info) {
                if (Info.getCode() == 0) {

                    list.clear();
                    if (Info.getResult() != null) list.addAll(Info.getResult());
                    // With PAGE at 1 this covers every row from index 0, giving each a non-null
                    // empty discussion and praise-user list before any nested answer arrives.
                    for (int i = (PAGE - 1) * PAGE_SIZE; i < list.size(); i++) {
                        list.get(i).setResultBeans(new ArrayList<GetWorkDiscussInfo.ResultBean>());
                        list.get(i).setResultImgBeans(new ArrayList<PraiseUserInfo.ResultBean>());
                    }
                    FANXUEJOB_ZKORSQ_STATUS_DIANZAN.clear();
                    FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT.clear();
                    FANXUEJOB_ZKORSQ_STATUS.clear();
                    // Rebuilds the three status lists from the same results, one entry per row, in
                    // row order.
                    for (int i = 0; i < list.size(); i++) {
                        FANXUEJOB_ZKORSQ_STATUS_DIANZAN.add(Info.getResult().get(i).getIsPraise());
                        FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT.add(Info.getResult().get(i).getPraiseCount());

                        FANXUEJOB_ZKORSQ_STATUS.add(0);

                    }


                    // Here the status lists are handed to the adapter before the change
                    // notification, the reverse of refrensh.
                    mAdapter.Change_FANXUEJOB_ZKORSQ_STATUS_DIANZAN(FANXUEJOB_ZKORSQ_STATUS_DIANZAN, FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT, FANXUEJOB_ZKORSQ_STATUS);
                    mAdapter.notifyDataSetChanged();

                    xRecyclerView.setPage(PAGE, PAGE + 1);


                    // Two requests per row, matched back by id as in refrensh.
                    for (int i = 0; i < list.size(); i++) {
                        coursePresenter.requestGetTaskdiscussListInfo(list.get(i).getId() + "", PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<GetWorkDiscussInfo>() {
                            @Override
                            public void result(GetWorkDiscussInfo Info) throws UnsupportedEncodingException {
                                if (Info.getCode() == 0) {

                                    for (int i = 0; i < list.size(); i++) {
                                        if (Info.getResult().size() != 0) {
                                            if (list.get(i).getId() == Info.getResult().get(0).getTaskId()) {

                                                // Logs the matched pair under the tag "taskid"; both
                                                // sides are equal whenever this line runs.
                                                Log.e("taskid", list.get(i).getId() + "=" + Info.getResult().get(0).getTaskId());
                                                list.get(i).setResultBeans(Info.getResult());
                                                mAdapter.notifyDataSetChanged();
                                                break;
                                            }
                                        }

                                    }
                                } else {
                                    if (Info.getCode() == 100 || Info.getCode() == 901) {
                                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                                        startActivity(intent);
                                    } else {
                                        if (Info.getCode() == -1) {
                                            if (Info.getExtCode() == null || Info.getExtDesc() == null) {
                                                ToastUtils.showToast("错误:" + "[" + Info.getCode() + ":" + Info.getMessage() + "]");
                                            } else {
                                                ToastUtils.showToast("错误:" + "[" + Info.getExtCode() + ":" + Info.getExtDesc() + "]");
                                            }
                                        } else {
                                            ToastUtils.showToast("错误:" + "[" + Info.getCode() + ":" + Info.getMessage() + "]");
                                        }
                                    }

                                }
                            }
                        });

                        coursePresenter.requestGetTaskPraiseUserInfo(list.get(i).getId() + "", PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<PraiseUserInfo>() {
                            @Override
                            public void result(PraiseUserInfo Info) {
                                if (Info.getCode() == 0) {
                                    // Scans from index 0, because the first load replaced the
                                    // whole list.
                                    for (int i = 0; i < list.size(); i++) {
                                        if (Info.getResult().size() != 0) {
                                            if (list.get(i).getId() == Info.getResult().get(0).getItemId()) {
                                                list.get(i).setResultImgBeans(Info.getResult());
                                                mAdapter.notifyDataSetChanged();
                                                break;
                                            }
                                        }

                                    }
                                } else {
                                    if (Info.getCode() == 100 || Info.getCode() == 901) {
                                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                                        startActivity(intent);
                                    } else {
                                        if (Info.getCode() == -1) {
                                            if (Info.getExtCode() == null || Info.getExtDesc() == null) {
                                                ToastUtils.showToast("错误:" + "[" + Info.getCode() + ":" + Info.getMessage() + "]");
                                            } else {
                                                ToastUtils.showToast("错误:" + "[" + Info.getExtCode() + ":" + Info.getExtDesc() + "]");
                                            }
                                        } else {
                                            ToastUtils.showToast("错误:" + "[" + Info.getCode() + ":" + Info.getMessage() + "]");
                                        }
                                    }

                                }
                            }
                        });
                    }

                } else {
                    // Same login and toast rules as the other failures; the list stays empty if
                    // the first load fails.
                    if (Info.getCode() == 100 || Info.getCode() == 901) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (Info.getCode() == -1) {
                            if (Info.getExtCode() == null || Info.getExtDesc() == null) {
                                ToastUtils.showToast("错误:" + "[" + Info.getCode() + ":" + Info.getMessage() + "]");
                            } else {
                                ToastUtils.showToast("错误:" + "[" + Info.getExtCode() + ":" + Info.getExtDesc() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:" + "[" + Info.getCode() + ":" + Info.getMessage() + "]");
                        }
                    }

                }
            }
        });
    }

    /**
     * Updates the current user's avatar in the praise-user list of row pos; the callback uses the
     * pos and flag it receives from FanxueJobHelper, not the outer arguments.
     */
    public void UpdateCommentAvatar(int pos, int flag) {
        new FanxueJobHelper().UpdateAvatarForJobFragment(pos, flag, new FanxueJobHelper.Callback() {
            @Override
            public void UpdateAvatarList(int pos, int flag) {
                // Flag 1 appends an entry holding the current user's avatar and id; flag 0 removes
                // entries with that id; any other flag changes nothing.
                if (flag == 1) {
                    PraiseUserInfo.ResultBean resultBean_modelo = new PraiseUserInfo.ResultBean();
                    resultBean_modelo.setAvatar(UserConfigManage.getInstance().getUserAvatar());
                    resultBean_modelo.setId(Integer.valueOf(UserConfigManage.getInstance().getUserId()));
                    // Relies on the row's praise-user list being non-null, which every load path
                    // and UpdateTask ensure by giving each row an empty list.
                    list.get(pos).getResultImgBeans().add(resultBean_modelo);
                    mAdapter.notifyDataSetChanged();
                } else {
                    if (flag == 0) {
                        // Compares each entry's id with the current user id, removes a match by
                        // object and notifies the adapter once per removal.
                        for (int j = 0; j < list.get(pos).getResultImgBeans().size(); j++) {
                            if (list.get(pos).getResultImgBeans().get(j).getId() == Integer.valueOf(UserConfigManage.getInstance().getUserId()).intValue()) {
                                list.get(pos).getResultImgBeans().remove(list.get(pos).getResultImgBeans().get(j));
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * Appends a new row built only in memory from the current user's profile, the content the
     * helper passes back, the given image string and jobid; no list request is sent.
     */
    public void UpdateTask(String content, final String images, final int jobid) {
        new FanxueJobHelper().UpdateJobForJobFragment(content, new FanxueJobHelper.CallbackJob() {
            @Override
            public void UpdateJobList(final String jobcontent) {
                ExtensiveWorkInfo.ResultBean resultBean_model = new ExtensiveWorkInfo.ResultBean();
                ExtensiveWorkInfo.ResultBean.UserBean userBean = new ExtensiveWorkInfo.ResultBean.UserBean();
                userBean.setAvatar(UserConfigManage.getInstance().getUserAvatar());
                userBean.setNickName(UserConfigManage.getInstance().getUserName());
                userBean.setId(Integer.valueOf(UserConfigManage.getInstance().getUserId()));
                resultBean_model.setUser(userBean);

                resultBean_model.setId(jobid);
                resultBean_model.setContent(jobcontent);
                // The row's time is set to now, because it was not loaded from the list response.
                resultBean_model.setCreateTime(TimeUtils.getCurrentTimeMillis());

                // A new row starts with no comments, no praise and empty nested lists, so the
                // adapter and later calls can use them like loaded rows.
                resultBean_model.setCommentCount(0);
                resultBean_model.setPraiseCount(0);
                resultBean_model.setIsPraise(0);
                resultBean_model.setResultImgBeans(new ArrayList<PraiseUserInfo.ResultBean>());
                resultBean_model.setResultBeans(new ArrayList<GetWorkDiscussInfo.ResultBean>());
                List<ExtensiveWorkInfo.ResultBean.TaskImagesListBean> dataList = new ArrayList<>();
                // The image string is split on ";", one TaskImagesListBean per piece; for example
                // "a.jpg;b.jpg" gives two images in that order.
                List<String> distinctHost = Arrays.asList(images.split(";"));
                for (int i = 0; i < distinctHost.size(); i++) {
                    ExtensiveWorkInfo.ResultBean.TaskImagesListBean dataBean = new ExtensiveWorkInfo.ResultBean.TaskImagesListBean();
                    dataBean.setImageUrl(distinctHost.get(i));
                    dataList.add(dataBean);
                }

                resultBean_model.setTaskImagesList(dataList);
                // The praise state, count and expand state are appended so they stay aligned with
                // the row added right after.
                FANXUEJOB_ZKORSQ_STATUS_DIANZAN.add(resultBean_model.getIsPraise());
                FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT.add(resultBean_model.getPraiseCount());
                FANXUEJOB_ZKORSQ_STATUS.add(0);
                list.add(resultBean_model);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Adds the given content as a new discussion on row p, which the helper passes back, and
     * raises that row's comment count by one.
     */
    public void UpdateTaskDiscuss(int pos, final String content) {
        new FanxueJobHelper().UpdateDiscussForJobFragment(pos, new FanxueJobHelper.CallbackDiscuss() {
            @Override
            public void UpdateDiscussList(int p) {
                // The entry is built locally from the current user's avatar and name with zero
                // praise, so it can be shown without a reload.
                GetWorkDiscussInfo.ResultBean resultBean_model_p = new GetWorkDiscussInfo.ResultBean();
                resultBean_model_p.setIsPraise(0);
                resultBean_model_p.setPraiseCount(0);
                GetWorkDiscussInfo.ResultBean.UserBean userBean = new GetWorkDiscussInfo.ResultBean.UserBean();
                userBean.setAvatar(UserConfigManage.getInstance().getUserAvatar());
                userBean.setNickName(UserConfigManage.getInstance().getUserName());
                resultBean_model_p.setUser(userBean);
                resultBean_model_p.setCreateTime(TimeUtils.getCurrentTimeMillis());
                resultBean_model_p.setContent(content);
                // With zero or one discussions, the new entry is appended at the end.
                if (list.get(p).getResultBeans().size() == 0) {
                    list.get(p).getResultBeans().add(resultBean_model_p);
                } else if (list.get(p).getResultBeans().size() == 1) {
                    list.get(p).getResultBeans().add(resultBean_model_p);
                } else if (list.get(p).getResultBeans().size() >= 2) {
                    // With two or more, the old first entry moves to index 1 and the new one takes
                    // index 0; for example [A, B, C] becomes [N, A, C], so B is dropped and the
                    // size stays the same.
                    list.get(p).getResultBeans().set(1, list.get(p).getResultBeans().get(0));
                    list.get(p).getResultBeans().set(0, resultBean_model_p);
                }
                // The count goes up even when the list size stays fixed, so it can exceed the
                // number of entries held.
                list.get(p).setCommentCount(list.get(p).getCommentCount() + 1);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Adds nothing to the base behavior.
     */
    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Deletion waits for the user to confirm in the dialog.
     */
    public void DeleteJob(int position) {
        CreateDeleteDialog(position);
    }

    /**
     * Builds a centered, padding-free dialog of 260 by 120 dp, converted to pixels by
     * DimenUtils.dp2px.
     */
    public void CreateDeleteDialog(final int position) {
        mDeleteDialog = new Dialog(getActivity(), R.style.NotFloatTransparentDialogStyle);
        Window dialogWindow = mDeleteDialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DimenUtils.dp2px(260);
        lp.height = DimenUtils.dp2px(120);
        dialogWindow.setAttributes(lp);
        // Reuses the dialog_jyb_notenough layout and replaces its message text with the delete
        // prompt.
        View view = View.inflate(getActivity(), R.layout.dialog_jyb_notenough, null);
        TextView dialog_notenough_tv = (TextView) view.findViewById(R.id.dialog_notenough_tv);
        dialog_notenough_tv.setText("是否确定删除该作业");
        // The confirm button shows a toast, closes the dialog, then removes the row.
        view.findViewById(R.id.dialog_notenough_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast("删除成功");
                dismissmDeleteDialog();
                // The row and its status entries are removed only in memory, and `position` is the
                // index captured when the dialog was built.
                list.remove(position);
                // The same index is removed from all three status lists right after the row, which
                // keeps them aligned with list.
                FANXUEJOB_ZKORSQ_STATUS_DIANZAN.remove(position);
                FANXUEJOB_ZKORSQ_STATUS_DIANZAN_COUNT.remove(position);
                FANXUEJOB_ZKORSQ_STATUS.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        // Cancel only closes the dialog and leaves every list unchanged.
        view.findViewById(R.id.dialog_notenough_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmDeleteDialog();
            }
        });

        mDeleteDialog.setContentView(view);
        // The dialog was just built, so it is not yet showing and this call always shows it.
        if (!mDeleteDialog.isShowing()) {
            mDeleteDialog.show();
        }
    }

    /**
     * The null check covers calls made before any dialog has been built.
     */
    public void dismissmDeleteDialog() {
        if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
            mDeleteDialog.dismiss();
        }
    }

    /* 在Fragment里面重写onActivityResult,调用super.onActivityResult()*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Calls the base class first, then handles only request and result code 102.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102) {
            if (resultCode == 102) {
                // Missing int extras default to 0, so an absent JOBISSUBMIT matches neither branch
                // and nothing changes.
                int isSubmit = data.getIntExtra("JOBISSUBMIT", 0);
                int job_position = data.getIntExtra("COURSETASKFORPOS", 0);
                String jobcontent = data.getStringExtra("COURSETASKCONTENTFORPOS");
                String images = data.getStringExtra("COURSEJOBIMAGELIST");
                int jobid = data.getIntExtra("COURSEJOBID", 0);
                // Value 1 adds a discussion to row job_position, and value 2 appends a new row
                // with the returned content, images and id.
                if (isSubmit == 1) {
                    UpdateTaskDiscuss(job_position, jobcontent);
                } else if (isSubmit == 2) {
                    UpdateTask(jobcontent, images, jobid);
                }
            }
        }
    }

    @Override
    public List initPresenters() {
        List presenters = new ArrayList<>();
        coursePresenter = new CoursePresenter();
        presenters.add(coursePresenter);
        return presenters;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fanxue_job;
    }
}
