/*
 * Shows the signed-in user's courses of one type in a vertical list. initData reads the type from
 * the arguments, builds the adapter over the shared list field and asks the course presenter for
 * all courses. The callback clears the list, refills it with only the entries whose type matches,
 * and redraws. initData calls coursePresenter directly, so initPresenters must have run first.
 * Codes 100 and 901 open the login screen, and other nonzero codes show an error toast.
 */
package com.belletia.aawork.fragment.fanxue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.MyCourseAdapter;
import com.belletia.aawork.base.BaseFragment;
import com.belletia.aawork.mvp.Entity.MyCourseListInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.util.ToastUtils;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class MyCouresFragment extends BaseFragment {
    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;
    /**
     * Built in initData over list, which the callback then changes in place, so each change is
     * followed by a notify call.
     */
    private MyCourseAdapter mAdapter;
    CoursePresenter coursePresenter;
    List<MyCourseListInfo.ResultBean> list = new ArrayList<>();

    /**
     * Course type to show: 0, 1 or 2, read from the My_Course_Type argument and 0 when there are
     * no arguments. Any other value leaves the list empty after a load.
     */
    private int CourseType;

    private int PAGE_SIZE = 20;
    /**
     * Page number passed to XRecyclerView.setPage. Only refrensh changes it, setting it back to 1.
     */
    private int PAGE = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fanxue_list;
    }

    @Override
    protected void initView(View view) {
    }

    //刷新时重置页码
    public void refrensh(final SwipeRefreshLayout swipeRefreshLayout) {
        PAGE = 1;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        if (getArguments()!=null) {
            this.CourseType = getArguments().getInt("My_Course_Type", 0);
        }

        // CourseType is read above first, so the adapter gets the type from the arguments rather
        // than the default.
        mAdapter = new MyCourseAdapter(getActivity(), PAGE_SIZE, list,CourseType);
        ExpandLinearLayoutManager stagger=new ExpandLinearLayoutManager(context);
        stagger.setOrientation(ExpandLinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(stagger);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.useDefLoadMoreView();


        coursePresenter.requestMyAllCourseInfo(new BaseModel.OnResult<MyCourseListInfo>() {
            @Override
            public void result(MyCourseListInfo myCourseListInfo) {
                // The list is cleared and redrawn before the code is checked, so a failed request
                // also leaves the list empty instead of showing old rows.
                list.clear();
                mAdapter.notifyDataSetChanged();
                if (myCourseListInfo.getCode() == 0) {

                    // Keeps only entries whose getType equals CourseType. For example, with
                    // CourseType 1 and result types [0, 1, 1, 2], the list ends up with the two
                    // type-1 entries.
                    if (CourseType == 0){
                        for (int i=0;i<myCourseListInfo.getResult().size();i++){
                            if (myCourseListInfo.getResult().get(i).getType() == 0){
                                list.add(myCourseListInfo.getResult().get(i));
                            }
                        }
                    }else if (CourseType == 1){
                        for (int i=0;i<myCourseListInfo.getResult().size();i++){
                            if (myCourseListInfo.getResult().get(i).getType() == 1){
                                list.add(myCourseListInfo.getResult().get(i));
                            }
                        }
                    }else if (CourseType == 2){
                        for (int i=0;i<myCourseListInfo.getResult().size();i++){
                            if (myCourseListInfo.getResult().get(i).getType() == 2){
                                list.add(myCourseListInfo.getResult().get(i));
                            }
                        }
                    }

                    mAdapter.notifyDataSetChanged();

                    // Passes PAGE and PAGE + 1, for example 1 and 2 after a refresh.
                    xRecyclerView.setPage(PAGE, PAGE + 1);
                } else if (myCourseListInfo.getCode() == 100 ||myCourseListInfo.getCode() == 901){
                    Intent mainActivityIntent = new Intent(getActivity(),LoginActivity.class);
                    startActivity(mainActivityIntent);
                }else if (myCourseListInfo.getCode() == -1){
                    // Uses the extended code and description when both are present. Otherwise it
                    // falls back to the main code and message, as the last branch does.
                    if (myCourseListInfo.getExtCode() != null && myCourseListInfo.getExtDesc() != null){
                        ToastUtils.showToast("错误:["+myCourseListInfo.getExtCode() +":"+myCourseListInfo.getExtDesc()+"]");
                    }else {
                        ToastUtils.showToast("错误:["+myCourseListInfo.getCode() +":"+myCourseListInfo.getMessage()+"]");
                    }
                }else {
                    ToastUtils.showToast("错误:["+myCourseListInfo.getCode() +":"+myCourseListInfo.getMessage()+"]");
                }
            }
        });
    }



    @Override
    public List initPresenters() {
        // The returned list is how the base fragment learns of the presenter. coursePresenter is
        // assigned here and called later in initData.
        List presents = new ArrayList();
        coursePresenter = new CoursePresenter();
        presents.add(coursePresenter);
        return presents;
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume","onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("onStart","onStart");
    }
}
