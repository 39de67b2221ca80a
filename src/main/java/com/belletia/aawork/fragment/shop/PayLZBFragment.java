/*
 * Runs the same recharge-then-pay flow as PayJYBFragment, but with two amount buttons and type 1.
 * initData wraps PayLZBAdapter in a header adapter, adds header_pay_lzb as the list header, and
 * registers this fragment as the click listener for both buttons. onClick turns the button id into
 * an amount and calls recharge. recharge asks payJYBPresenter for an order, then for prepay data
 * on that order, and passes the result to the WeChat SDK as a PayReq. Codes 100 and 901 in either
 * response open LoginActivity; other failures become toasts.
 */
package com.belletia.aawork.fragment.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.Shop.PayLZBAdapter;
import com.belletia.aawork.base.BaseFragment;
import com.belletia.aawork.mvp.Entity.RechargeOrderInfo;
import com.belletia.aawork.mvp.Entity.WXPayInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.HomePagePresenter;
import com.belletia.aawork.mvp.Presenter.PayJYBPresenter;
import com.belletia.aawork.util.ToastUtils;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.RecyclerViewUtils;
import com.lzy.widget.manager.ExpandLinearLayoutManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class PayLZBFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bound from the fragment layout by ButterKnife; initData uses it straight away, so the
     * binding must already be done when initData runs.
     */
    @BindView(R.id.groups)
    RecyclerView xRecyclerView;
    private PayLZBAdapter mAdapter;
    private int PAGE_SIZE = 20;
    private List<Integer> list = new ArrayList<>();
    private LinearLayout ll_1_lizhibi, ll_10_lizhibi;

    @Override
    public void initData(Bundle savedInstanceState) {
        mAdapter = new PayLZBAdapter(getActivity(), PAGE_SIZE, list);
        ExpandLinearLayoutManager manager = new ExpandLinearLayoutManager(context);
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.setHasFixedSize(true);

        HeaderAndFooterRecyclerViewAdapter mHeaderAdapter = new HeaderAndFooterRecyclerViewAdapter(mAdapter);
        xRecyclerView.setAdapter(mHeaderAdapter);
        // The header is inflated without a parent, which discards its root layout params, so
        // full-width, wrap-height params are set before it is attached.
        Recycler_header = LayoutInflater.from(getActivity()).inflate(R.layout.header_pay_lzb, null);
        Recycler_header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        RecyclerViewUtils.setHeaderView(xRecyclerView, Recycler_header);

        // Both buttons live in the header layout, not the fragment layout, so they are found
        // through Recycler_header.
        ll_1_lizhibi = Recycler_header.findViewById(R.id.ll_1_lizhibi);
        ll_10_lizhibi = Recycler_header.findViewById(R.id.ll_10_lizhibi);

        ll_1_lizhibi.setOnClickListener(this);
        ll_10_lizhibi.setOnClickListener(this);


    }

    /**
     * Set in initPresenters; every recharge goes through this presenter, so recharge depends on
     * initPresenters having run first.
     */
    PayJYBPresenter payJYBPresenter;
    HomePagePresenter homePagePresenter;

    @Override
    public List initPresenters() {
        List list = new ArrayList();
        payJYBPresenter = new PayJYBPresenter();
        homePagePresenter = new HomePagePresenter();
        list.add(payJYBPresenter);
        list.add(homePagePresenter);
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_jyb;
    }

    @Override
    protected void initView(View view) {

    }

    private View Recycler_header;


    @Override
    public void onClick(View view) {

        // Only these two ids are handled, both with type 1: ll_1_lizhibi calls recharge(10, 1) and
        // ll_10_lizhibi calls recharge(100, 1). Any other view id matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.ll_1_lizhibi:
                recharge(10, 1);
                break;
            case R.id.ll_10_lizhibi:
                recharge(100, 1);
                break;
        }


    }

    /**
     * The values go out as strings, so recharge(100, 1) sends type "1", amount "100.0" and a fixed
     * "0". The prepay request is nested inside the order callback because it needs the order id
     * from that response.
     */
    public void recharge(double amount, int type) {
        payJYBPresenter.requestRechargeOrderInfo(type + "", amount + "", 0 + "", new BaseModel.OnResult<RechargeOrderInfo>() {
            @Override
            public void result(RechargeOrderInfo rechargeOrderInfo) throws UnsupportedEncodingException {
                if (rechargeOrderInfo.getCode() == 0) {

                    // The order id comes from result.orderInfo.id and is turned into a string by
                    // concatenation before the second request.
                    String orderId = rechargeOrderInfo.getResult().getOrderInfo().getId() + "";

                    payJYBPresenter.requestPayPrepayInfo(orderId, 0 + "", new BaseModel.OnResult<WXPayInfo>() {
                        @Override
                        public void result(WXPayInfo wxPayInfo) throws UnsupportedEncodingException {

                            // Code 0 copies mch_id, prepay_id, nonce_str, timeStamp and sign from
                            // the response into the PayReq. The app id is the same string in all
                            // three places, and the request is sent through the SDK instance just
                            // registered.
                            if (wxPayInfo.getCode() == 0) {
                                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "WECHAT_APP_ID_PLACEHOLDER");
                                api.registerApp("WECHAT_APP_ID_PLACEHOLDER");

                                PayReq req = new PayReq();
                                req.appId = "WECHAT_APP_ID_PLACEHOLDER";
                                req.partnerId = wxPayInfo.getData().getMch_id();
                                req.prepayId = wxPayInfo.getData().getPrepay_id();
                                req.packageValue = "Sign=WXPay";
                                req.nonceStr = wxPayInfo.getData().getNonce_str();
                                req.timeStamp = wxPayInfo.getData().getTimeStamp();
                                req.sign = wxPayInfo.getData().getSign();
                                api.sendReq(req);
                            }else  if (wxPayInfo.getCode() == 100 || wxPayInfo.getCode() == 901) {
                                Intent intentLogin = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intentLogin);
                            }else {
                                ToastUtils.showToast("错误:[" + wxPayInfo.getCode() + ":" + wxPayInfo.getMsg() + "]");
                            }
                        }
                    });
                } else if (rechargeOrderInfo.getCode() == 100 || rechargeOrderInfo.getCode() == 901) {
                    Intent intentLogin = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intentLogin);
                } else {
                    // Code -1 shows extCode and extDesc only when both are present; otherwise
                    // every non-login error shows code and message.
                    if (rechargeOrderInfo.getCode() == -1) {
                        if (rechargeOrderInfo.getExtCode() == null || rechargeOrderInfo.getExtDesc() == null) {
                            ToastUtils.showToast("错误:[" + rechargeOrderInfo.getCode() + ":" + rechargeOrderInfo.getMessage() + "]");
                        } else {
                            ToastUtils.showToast("错误:[" + rechargeOrderInfo.getExtCode() + ":" + rechargeOrderInfo.getExtDesc() + "]");
                        }
                    } else {
                        ToastUtils.showToast("错误:[" + rechargeOrderInfo.getCode() + ":" + rechargeOrderInfo.getMessage() + "]");
                    }
                }


            }
        });

    }

}
