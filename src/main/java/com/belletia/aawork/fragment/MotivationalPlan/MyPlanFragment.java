/*
 * Lists the plans related to the current user for one type taken from the arguments. The same
 * presenter request is sent from three places. initData appends the reply to the shared list,
 * UpdateData clears the list before appending, and onActivityResult does the same clearing reload
 * but only when the result code is 109. Each caller starts LoginActivity on codes 100 and 901 and
 * shows an error toast for other failures. The whole list comes back in one reply, without pages.
 */
package com.belletia.aawork.fragment.MotivationalPlan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.MotivationalPlan.MyPlanAdapter;
import com.belletia.aawork.base.BaseFragment;
import com.belletia.aawork.mvp.Entity.GetMyRelatedPlanInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.MotivationPlanPersenter;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.view.MySwipeItemLayout;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class MyPlanFragment extends BaseFragment {

    @BindView(R.id.groups)
    XRecyclerView                       xRecyclerView;
    private MyPlanAdapter               mAdapter;

    MotivationPlanPersenter motivationPlanPersenter;
    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults to 0 when "MyRelatedPlan_Type" is missing. The value is sent as text in every
        // request, e.g. 2 becomes "2".
        type = getArguments().getInt("MyRelatedPlan_Type", 0);
        // The adapter receives this fragment along with the same list instance that every reply
        // handler below fills.
        mAdapter = new MyPlanAdapter(getActivity(), this, PAGE_SIZE, list);
        ExpandLinearLayoutManager linearLayoutManager = new ExpandLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(ExpandLinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        xRecyclerView.setAdapter(mAdapter);

        // This first load appends without clearing. On a fresh fragment the list is still empty,
        // so the result matches a full reload.
        motivationPlanPersenter.requestGetMyRelatedPlanInfo(""+type, new BaseModel.OnResult<GetMyRelatedPlanInfo>() {
            @Override
            public void result(GetMyRelatedPlanInfo getMyRelatedPlanInfo) throws UnsupportedEncodingException {
                if (getMyRelatedPlanInfo.getCode() == 0&& getMyRelatedPlanInfo.getResult()!=null) {
                    list.addAll(getMyRelatedPlanInfo.getResult());
                    mAdapter.notifyDataSetChanged();
                } else if (getMyRelatedPlanInfo.getCode() == 100 ||getMyRelatedPlanInfo.getCode() == 901) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    // Login is started with startActivity, so its outcome is not delivered to
                    // onActivityResult.
                    startActivity(intent);
                } else if(getMyRelatedPlanInfo.getCode() == -1) {
                    // For code -1 the extended code and description are shown only when both are
                    // non-null; otherwise the plain code and message are used.
                    if (getMyRelatedPlanInfo.getExtCode() != null && getMyRelatedPlanInfo.getExtDesc() != null)
                        ToastUtils.showToast("错误:[" + getMyRelatedPlanInfo.getExtCode() + ":" + getMyRelatedPlanInfo.getExtDesc() + "]");
                    else
                        ToastUtils.showToast("错误:[" + getMyRelatedPlanInfo.getCode() + ":" + getMyRelatedPlanInfo.getMessage() + "]");
                }else {
                    ToastUtils.showToast("错误:[" + getMyRelatedPlanInfo.getCode() + ":" + getMyRelatedPlanInfo.getMessage() + "]");
                }
            }
        });
        xRecyclerView.addOnItemTouchListener(new MySwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
    }

    /**
     * Public reload for the current type. Old rows are cleared only after a successful reply; on
     * any error code the rows already shown stay as they are.
     */
    public void UpdateData(){
        motivationPlanPersenter.requestGetMyRelatedPlanInfo(""+type, new BaseModel.OnResult<GetMyRelatedPlanInfo>() {
            @Override
            public void result(GetMyRelatedPlanInfo getMyRelatedPlanInfo) throws UnsupportedEncodingException {
                if (getMyRelatedPlanInfo.getCode() == 0&& getMyRelatedPlanInfo.getResult()!=null) {
                    // Clearing before appending keeps repeated UpdateData calls from duplicating
                    // rows.
                    list.clear();
                    list.addAll(getMyRelatedPlanInfo.getResult());
                    mAdapter.notifyDataSetChanged();
                } else if (getMyRelatedPlanInfo.getCode() == 100 ||getMyRelatedPlanInfo.getCode() == 901) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                } else if(getMyRelatedPlanInfo.getCode() == -1) {
                    if (getMyRelatedPlanInfo.getExtCode() != null && getMyRelatedPlanInfo.getExtDesc() != null)
                        ToastUtils.showToast("错误:[" + getMyRelatedPlanInfo.getExtCode() + ":" + getMyRelatedPlanInfo.getExtDesc() + "]");
                    else
                        ToastUtils.showToast("错误:[" + getMyRelatedPlanInfo.getCode() + ":" + getMyRelatedPlanInfo.getMessage() + "]");
                }else {
                    ToastUtils.showToast("错误:[" + getMyRelatedPlanInfo.getCode() + ":" + getMyRelatedPlanInfo.getMessage() + "]");
                }
            }
        });
    }
    /**
     * Only resultCode 109 triggers a reload. requestCode is not checked, and every other result
     * only reaches super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==109) {
            motivationPlanPersenter.requestGetMyRelatedPlanInfo(""+type, new BaseModel.OnResult<GetMyRelatedPlanInfo>() {
                @Override
                public void result(GetMyRelatedPlanInfo getMyRelatedPlanInfo) throws UnsupportedEncodingException {
                    if (getMyRelatedPlanInfo.getCode() == 0&& getMyRelatedPlanInfo.getResult()!=null) {
                        // This clears before appending, so rows already shown are replaced
                        // after this reload.
                        list.clear();
                        list.addAll(getMyRelatedPlanInfo.getResult());
                        mAdapter.notifyDataSetChanged();
                    } else if (getMyRelatedPlanInfo.getCode() == 100 ||getMyRelatedPlanInfo.getCode() == 901) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                    } else if(getMyRelatedPlanInfo.getCode() == -1) {
                        if (getMyRelatedPlanInfo.getExtCode() != null && getMyRelatedPlanInfo.getExtDesc() != null)
                            ToastUtils.showToast("错误:[" + getMyRelatedPlanInfo.getExtCode() + ":" + getMyRelatedPlanInfo.getExtDesc() + "]");
                        else
                            ToastUtils.showToast("错误:[" + getMyRelatedPlanInfo.getCode() + ":" + getMyRelatedPlanInfo.getMessage() + "]");
                    }else {
                        ToastUtils.showToast("错误:[" + getMyRelatedPlanInfo.getCode() + ":" + getMyRelatedPlanInfo.getMessage() + "]");
                    }
                }
            });
        }
    }

    /**
     * Set once in initData and reused by UpdateData and onActivityResult, so every reload asks for
     * the same type.
     */
    private int type = 0;

    @Override
    protected void initView(View view) {

    }

    /**
     * PAGE_SIZE only reaches the adapter constructor; none of the requests here send a page or
     * size.
     */
    private int PAGE_SIZE = 20;
    private int page = 1;
    /**
     * The one list shared by the adapter and all three reply handlers.
     */
    private List<GetMyRelatedPlanInfo.ResultBean> list = new ArrayList<>();

    @Override
    public List initPresenters() {
        List list = new ArrayList<>();
        // All three requests go through this presenter, which is only assigned here, so this must
        // run before initData.
        motivationPlanPersenter = new MotivationPlanPersenter();
        list.add(motivationPlanPersenter);
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_plan;
    }
}
