/*
 * Lets the user pick one of six fixed recharge amounts and pay for it through the WeChat Open SDK.
 * initData builds a RecyclerView whose header holds six tappable LinearLayouts, and each of them
 * is routed to onClick, which maps the view id to an amount and calls recharge with type 0.
 * recharge chains two calls on payJYBPresenter. It first requests a recharge order, then uses the
 * returned order id to request prepay data, and finally fills a PayReq and sends it to the WeChat
 * app. Both callbacks open LoginActivity on codes 100 or 901 and show a toast for any other
 * non-zero code.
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
import com.belletia.aawork.adapter.Shop.PayJYBAdapter;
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

public class PayJYBFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.groups)
    RecyclerView xRecyclerView;
    private PayJYBAdapter mAdapter;
    private int PAGE_SIZE = 20;
    private List<Integer> list = new ArrayList<>();
    private LinearLayout ll_100_jiayoubi, ll_200_jiayoubi, ll_500_jiayoubi, ll_2000_jiayoubi, ll_5000_jiayoubi, ll_10_jiayoubi;

    @Override
    public void initData(Bundle savedInstanceState) {
        mAdapter = new PayJYBAdapter(getActivity(), PAGE_SIZE, list);
        ExpandLinearLayoutManager manager = new ExpandLinearLayoutManager(context);
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.setHasFixedSize(true);

        // The RecyclerView holds this wrapper, not mAdapter itself, so
        // RecyclerViewUtils.setHeaderView can put a header above the adapter's items.
        HeaderAndFooterRecyclerViewAdapter mHeaderAdapter = new HeaderAndFooterRecyclerViewAdapter(mAdapter);
        xRecyclerView.setAdapter(mHeaderAdapter);
        // Inflating with a null parent drops the root's layout params, so the next line sets
        // MATCH_PARENT width and WRAP_CONTENT height explicitly.
        Recycler_header = LayoutInflater.from(getActivity()).inflate(R.layout.header_pay_jyb, null);
        Recycler_header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        RecyclerViewUtils.setHeaderView(xRecyclerView, Recycler_header);

        // The buttons exist only inside header_pay_jyb, so they are looked up in the header view
        // rather than in the fragment's own view.
        ll_10_jiayoubi = Recycler_header.findViewById(R.id.ll_10_jiayoubi);
        ll_100_jiayoubi = Recycler_header.findViewById(R.id.ll_100_jiayoubi);
        ll_200_jiayoubi = (LinearLayout) Recycler_header.findViewById(R.id.ll_200_jiayoubi);
        ll_500_jiayoubi = (LinearLayout) Recycler_header.findViewById(R.id.ll_500_jiayoubi);
        ll_2000_jiayoubi = (LinearLayout) Recycler_header.findViewById(R.id.ll_2000_jiayoubi);
        ll_5000_jiayoubi = (LinearLayout) Recycler_header.findViewById(R.id.ll_5000_jiayoubi);

        ll_10_jiayoubi.setOnClickListener(this);
        ll_100_jiayoubi.setOnClickListener(this);
        ll_200_jiayoubi.setOnClickListener(this);
        ll_500_jiayoubi.setOnClickListener(this);
        ll_2000_jiayoubi.setOnClickListener(this);
        ll_5000_jiayoubi.setOnClickListener(this);

    }

    /**
     * Assigned in initPresenters, and recharge dereferences it, so initPresenters must have run
     * before any amount is tapped.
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
        // Each header button maps to a fixed amount, always with type 0; tapping ll_200_jiayoubi,
        // for example, calls recharge(20, 0). Clicks from any other view match no case and do
        // nothing.
        switch (view.getId()) {
            case R.id.ll_10_jiayoubi:
                recharge(1, 0);
                break;
            case R.id.ll_100_jiayoubi:
                recharge(10, 0);
                break;
            case R.id.ll_200_jiayoubi:
                recharge(20, 0);
                break;
            case R.id.ll_500_jiayoubi:
                recharge(50, 0);
                break;
            case R.id.ll_2000_jiayoubi:
                recharge(200, 0);
                break;
            case R.id.ll_5000_jiayoubi:
                recharge(500, 0);
                break;
        }


    }

    /**
     * The arguments are sent as strings, so recharge(10, 0) passes type "0", amount "10.0" (a
     * double concatenated with "") and a third value "0". The prepay request is made only from
     * inside the first callback, so it always uses the order id the server has just returned.
     */
    public void recharge(double amount, int type) {
        payJYBPresenter.requestRechargeOrderInfo(type + "", amount + "", 0 + "", new BaseModel.OnResult<RechargeOrderInfo>() {
            @Override
            public void result(RechargeOrderInfo rechargeOrderInfo) throws UnsupportedEncodingException {
                if (rechargeOrderInfo.getCode() == 0) {

                    String orderId = rechargeOrderInfo.getResult().getOrderInfo().getId() + "";

                    payJYBPresenter.requestPayPrepayInfo(orderId, 0 + "", new BaseModel.OnResult<WXPayInfo>() {
                        @Override
                        public void result(WXPayInfo wxPayInfo) throws UnsupportedEncodingException {

                            // On code 0, the prepay fields from the response fill a PayReq. The
                            // same app id string goes to createWXAPI, registerApp and req.appId,
                            // and packageValue is the fixed "Sign=WXPay".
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
                    // For code -1 the toast shows extCode and extDesc, but only when both are
                    // non-null. If either is null it falls back to code and message, like the
                    // other errors.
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
