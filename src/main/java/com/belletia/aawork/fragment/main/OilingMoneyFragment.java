/*
 * Shows the user's wallet balance, read from the balance field of the wallet info, and opens
 * related screens when rows are tapped. The presenter built in initPresenters fetches the wallet
 * info on every onResume and on every refrensh call. Both callbacks follow the same branches: code
 * 0 fills the balance text, 100 or 901 goes through the loginbs flag, and any other code shows an
 * error toast. Because loginbs is shared by both paths, once either one has opened the login
 * screen, the next 100 or 901 from either path finishes the host activity.
 */
package com.belletia.aawork.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.WebViewActivity;
import com.belletia.aawork.activity.course.ShopActivity;
import com.belletia.aawork.activity.mine.DuihuanmaActivity;
import com.belletia.aawork.activity.mine.MyincomeActivity;
import com.belletia.aawork.activity.mine.PayRecordActivity;
import com.belletia.aawork.activity.mine.RechargeRecordActivity;
import com.belletia.aawork.base.BaseMainFragment;
import com.belletia.aawork.mvp.Entity.UserWalletInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.PayJYBPresenter;
import com.belletia.aawork.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OilingMoneyFragment extends BaseMainFragment {

    /**
     * Both wallet requests dereference this field, so initPresenters must have run before refrensh
     * or onResume is called.
     */
    PayJYBPresenter payJYBPresenter;



    @BindView(R.id.ll_duihuanma)
    LinearLayout ll_duihuanma;

    @BindView(R.id.tv_mymoney_balance)
    TextView tv_mymoney_balance;


    /**
     * onClick reuses this for every launch, but each branch assigns a new Intent first, so no
     * extra from an earlier tap carries over.
     */
    Intent intent;
    /**
     * Starts at 0 and becomes 1 after the first login redirect. Nothing resets it, so a later
     * successful response does not re-arm the redirect.
     */
    private int loginbs = 0;

    @Override
    protected void initView(View view) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void getPermission() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_oiling_money;
    }


    /**
     * Hides the header progress bar and stops the refresh before it checks the code, so the
     * spinner stops whatever the outcome.
     */
    public void refrensh(final SuperSwipeRefreshLayout swipeRefreshLayout, final ProgressBar headerProgressBar) {
        payJYBPresenter.requestUserWalletInfo(new BaseModel.OnResult<UserWalletInfo>() {
            @Override
            public void result(UserWalletInfo obj) {
                headerProgressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                if (obj.getCode() == 0) {
                    // This reads getBalance, where the motivational screen reads getPowerBalance
                    // from the same wallet info, and the value is turned into text by
                    // concatenation.
                    tv_mymoney_balance.setText(obj.getResult().getBalance() + "");
                } else if (obj.getCode() == 100||obj.getCode() == 901) {
                    // first time opens the login screen, the next time closes the activity
                    if (loginbs == 0) {
                        loginbs = 1;
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else if (loginbs == 1) {
                        getActivity().finish();
                    }
                } else if (obj.getCode() == -1) {
                    // For code -1 the extended code and description are shown only when both are
                    // non-null; if either is missing, the plain code and message are used instead.
                    if (obj.getExtCode() != null && obj.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + obj.getExtCode() + ":" + obj.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + obj.getCode() + ":" + obj.getMessage() + "]");
                    }
                } else {
                    // Any other code, for example 500, gets the same code-and-message toast.
                    ToastUtils.showToast("错误:[" + obj.getCode() + ":" + obj.getMessage() + "]");
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

        // Runs the same request and branches as refrensh on every resume, so the balance is
        // reloaded when the user comes back from a launched screen. Unlike refrensh, it does not
        // touch any refresh views.
        payJYBPresenter.requestUserWalletInfo(new BaseModel.OnResult<UserWalletInfo>() {
            @Override
            public void result(UserWalletInfo obj) {
                if (obj.getCode() == 0) {
                    tv_mymoney_balance.setText(obj.getResult().getBalance() + "");
                } else if (obj.getCode() == 100||obj.getCode() == 901) {
                    // This uses the same loginbs as refrensh. If the user returns from the login
                    // screen and the response is still 100 or 901, the activity finishes instead
                    // of opening login again.
                    if (loginbs == 0) {
                        loginbs = 1;
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else if (loginbs == 1) {
                        getActivity().finish();
                    }
                } else if (obj.getCode() == -1) {
                    if (obj.getExtCode() != null && obj.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + obj.getExtCode() + ":" + obj.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + obj.getCode() + ":" + obj.getMessage() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + obj.getCode() + ":" + obj.getMessage() + "]");
                }
            }
        });

    }


    /**
     * ll_back is bound here but has no case in the switch, so a tap on it reaches default and does
     * nothing in this method.
     */
    @OnClick({
            R.id.ll_back,
            R.id.ll_what_jiayoubi,
            R.id.ll_duihuanma,
            R.id.ll_wodeshouyi,
            R.id.ll_mymoney_rechargerecord,
            R.id.ll_mymoney_payrecord,
            R.id.ll_mymoney_recharge
    })

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_what_jiayoubi:
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("MAIN_HOME_BANNER_WEB_URL", "http://app.example/v1/login/coin-oil");
                startActivity(intent);
                break;

            case R.id.ll_wodeshouyi:
                intent = new Intent(getActivity(), MyincomeActivity.class);
                startActivity(intent);
                break;


            case R.id.ll_mymoney_recharge:
                intent = new Intent(getActivity(), ShopActivity.class);
                // The value 0 is what makes this launch differ from the one in
                // MotivationalMoneyFragment, which passes 1 under the same key.
                intent.putExtra("Default_Recharge_layout", 0);
                startActivity(intent);
                break;

            case R.id.ll_mymoney_rechargerecord:
                intent = new Intent(getActivity(), RechargeRecordActivity.class);
                startActivity(intent);
                break;


            case R.id.ll_mymoney_payrecord:
                intent = new Intent(getActivity(), PayRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_duihuanma:
                intent = new Intent(getActivity(), DuihuanmaActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }


    @Override
    public List initPresenters() {
        // Assigns the presenter field as a side effect and returns it in a one-element raw list.
        List list = new ArrayList();
        payJYBPresenter = new PayJYBPresenter();
        list.add(payJYBPresenter);
        return list;
    }

}
