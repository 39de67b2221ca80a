/*
 * Wraps the app's coin purchase, recharge order, payment prepay, purchase and recharge record, and
 * wallet requests as void calls. Every method follows one path: it collects its arguments into a
 * RequestParam through the builder, takes the matching post endpoint from ModelApiManage.API(n),
 * and hands that call to ModelApiManage.requestApiOnResult together with a BaseModel.ModelResult
 * wrapping the caller's OnResult. Results therefore reach the caller only through onResult. The
 * class holds no state, and every method except requestWxPayInfo reads the token from
 * App.getToken() each time it runs.
 */
package com.belletia.aawork.mvp.Model;

import com.belletia.aawork.App;
import com.belletia.aawork.mvp.Entity.MyPurchasedInfo;
import com.belletia.aawork.mvp.Entity.MyRechargeInfo;
import com.belletia.aawork.mvp.Entity.PayJYBInfo;
import com.belletia.aawork.mvp.Entity.PayJYBRecordInfo;
import com.belletia.aawork.mvp.Entity.RechargeOrderInfo;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Entity.UserWalletInfo;
import com.belletia.aawork.mvp.Entity.WXPayInfo;
import com.belletia.aawork.mvp.ModelApiManage;
import com.belletia.aawork.mvp.RequestParam;

public class PayJYBModel {

    //获取购买精元宝的简介
    public void requestPayJYBInfo(String amount, String channel, BaseModel.OnResult<PayJYBInfo> onResult) {
        // The token goes both into the body params here and as a separate argument to
        // postPayJYBInfo below. amount and channel pass through as strings with no local check.
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .setParam("amount", amount)
                .setParam("channel", channel)
                .builder();
        // Every method here except requestWxPayInfo passes 1 to API. The caller's onResult
        // receives the outcome only through the BaseModel.ModelResult wrapper, typed as
        // PayJYBInfo.
        ModelApiManage.requestApiOnResult(ModelApiManage.API(1)
                .postPayJYBInfo("YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info, params.getParams()),
                new BaseModel.ModelResult<PayJYBInfo>(onResult));
    }

    //获取充值订单
    public void requestRechargeOrderInfo(String coinType,String amount,String couponId, BaseModel.OnResult<RechargeOrderInfo> onResult) {
        // couponId is set on every order request whatever value the caller passes, so callers
        // decide what an absent coupon looks like.
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .setParam("coinType", coinType)
                .setParam("amount", amount)
                .setParam("couponId",couponId)
                .builder();
        ModelApiManage.requestApiOnResult(ModelApiManage.API(1)
                .postRecharge_OrderInfo("YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info, params.getParams()),
                new BaseModel.ModelResult<RechargeOrderInfo>(onResult));
    }


    //获取购买记录
    public void postMyPurchasedInfo(String page, String pageSize,String coinType, BaseModel.OnResult<MyPurchasedInfo> onResult) {
        // The query key is spelled pagesize in lowercase although the parameter is pageSize. page
        // and pageSize stay strings, so any paging arithmetic happens in the caller.
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .setParam("page",page)
                .setParam("pagesize",pageSize)
                .setParam("coinType",coinType)
                .builder();
        ModelApiManage.requestApiOnResult(ModelApiManage.API(1)
                .postMyPurchasedInfo("YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info,params.getParams()),
                new BaseModel.ModelResult<MyPurchasedInfo>(onResult));
    }

    //获取充值记录
    public void postMyRechargeInfo(String page, String pageSize,String coinType, BaseModel.OnResult<MyRechargeInfo> onResult) {
        // Uses the same keys and spelling as postMyPurchasedInfo, including the lowercase
        // pagesize; only the endpoint and result type differ.
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .setParam("page",page)
                .setParam("pagesize",pageSize)
                .setParam("coinType",coinType)
                .builder();
        ModelApiManage.requestApiOnResult(ModelApiManage.API(1)
                .postMyRechargeInfo("YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info, params.getParams()),
                new BaseModel.ModelResult<MyRechargeInfo>(onResult));
    }

    /**
     * Sends an orderId and payType to postPayPrepayInfo and reports the reply as a WXPayInfo
     * through onResult.
     */
    public void requestPayPrepayInfo(String orderId, String payType, BaseModel.OnResult<WXPayInfo> onResult) {
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .setParam("orderId", orderId)
                .setParam("payType", payType)
                .builder();
        ModelApiManage.requestApiOnResult(ModelApiManage.API(1)
                .postPayPrepayInfo("YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info, params.getParams()),
                new BaseModel.ModelResult<WXPayInfo>(onResult));
    }

    /**
     * The body is identical to requestPayPrepayInfo but is posted to postAliPayPrepayInfo. The
     * result is still typed as WXPayInfo, so both payment paths share one response class.
     */
    public void requestAliPayPrepayInfo(String orderId, String payType, BaseModel.OnResult<WXPayInfo> onResult) {
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .setParam("orderId", orderId)
                .setParam("payType", payType)
                .builder();
        ModelApiManage.requestApiOnResult(ModelApiManage.API(1)
                .postAliPayPrepayInfo("YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info,params.getParams()),
                new BaseModel.ModelResult<WXPayInfo>(onResult));
    }

    //通过订单Id查询充值记录
    public void requestPayJYBrecordInfo(String coinType, String orderId, BaseModel.OnResult<PayJYBRecordInfo> onResult) {
        // Looks up a single record by coinType and orderId. As in the other token-bearing calls
        // here, the token is sent both as a body param and as an endpoint argument.
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .setParam("coinType", coinType)
                .setParam("orderId", orderId)
                .builder();
        ModelApiManage.requestApiOnResult(ModelApiManage.API(1)
                .postPayJYBRecordInfo("YOUR_APP_ID", "YOUR_APP_KEY", App.getToken(), App.enjoyapp_info ,params.getParams()),
                new BaseModel.ModelResult<PayJYBRecordInfo>(onResult));
    }


    //查询精义包和精元包的金额，查询用户钱包信息
    public void requestUserWalletInfo(BaseModel.OnResult<UserWalletInfo> onResult){
        // Only the token is sent, so the wallet reported is the one tied to whatever
        // App.getToken() returns at the moment this runs.
        RequestParam params = new RequestParam.Builder()
                .setParam("token", App.getToken())
                .builder();
        ModelApiManage.requestApiOnResult(ModelApiManage.API(1)
                .postUserWalletInfo("YOUR_APP_ID","YOUR_APP_KEY",App.getToken(),App.enjoyapp_info,params.getParams()),
                new BaseModel.ModelResult<UserWalletInfo>(onResult));
    }
    /**
     * This call alone uses API(4), sends no token and no app id/key/info arguments, and forwards
     * the five payment fields unchanged. The result is typed as RegisterInfo, like postWxPayInfo.
     */
    public void requestWxPayInfo(String appid, String mch_id,String transaction_id,String nonce_str,String sign, BaseModel.OnResult<RegisterInfo> onResult){
        // The keys mch_id, transaction_id and nonce_str keep the underscore spelling. sign is
        // forwarded as received and is not computed here.
        RequestParam params = new RequestParam.Builder()
                .setParam("appid",appid)
                .setParam("mch_id",mch_id)
                .setParam("transaction_id",transaction_id)
                .setParam("nonce_str",nonce_str)
                .setParam("sign",sign)
                .builder();
        ModelApiManage.requestApiOnResult(ModelApiManage.API(4)
                .postWxPayInfo(params.getParams()),
                new BaseModel.ModelResult<RegisterInfo>(onResult));
    }
}
