/*
 * Forwards wallet, recharge, purchase-history and payment requests to one PayJYBModel, handing
 * each argument and the BaseModel.OnResult callback on in the same order. The presenter holds only
 * that model and does no validation, so money strings and page values reach the model exactly as
 * given.
 */
package com.belletia.aawork.mvp.Presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.belletia.aawork.mvp.Entity.MyPurchasedInfo;
import com.belletia.aawork.mvp.Entity.MyRechargeInfo;
import com.belletia.aawork.mvp.Entity.PayJYBInfo;
import com.belletia.aawork.mvp.Entity.PayJYBRecordInfo;
import com.belletia.aawork.mvp.Entity.RechargeOrderInfo;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Entity.UserWalletInfo;
import com.belletia.aawork.mvp.Entity.WXPayInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Model.PayJYBModel;

public class PayJYBPresenter extends XPresent {
    /**
     * Single model created with the presenter and shared by every method.
     */
    private PayJYBModel payJYBModel=new PayJYBModel();

    //支持精元宝充值或冲消费
    public void requestPayJYBInfo(String money, String type, BaseModel.OnResult<PayJYBInfo> result) {
    // money and type are Strings, so an amount such as "10" is passed as text with no parsing or
    // sign check here.
    payJYBModel.requestPayJYBInfo(money,type,result);
    }

    //创建充值订单
    public void requestRechargeOrderInfo(String money, String wallet_id, String remarks, BaseModel.OnResult<RechargeOrderInfo> result) {
        payJYBModel.requestRechargeOrderInfo(money,wallet_id,remarks,result);
    }

    //分页查询用户购买的课程
    public void postMyPurchasedInfo(String catalog, String page, String size, BaseModel.OnResult<MyPurchasedInfo> result) {
        // postMyPurchasedInfo and postMyRechargeInfo share the catalog, page, size signature and
        // differ only in the model method and result type they use.
        payJYBModel.postMyPurchasedInfo(catalog,page,size,result);
    }

    //分页查询用户的充值记录
    public void postMyRechargeInfo(String catalog, String page, String size, BaseModel.OnResult<MyRechargeInfo> result) {
        payJYBModel.postMyRechargeInfo(catalog,page,size,result);
    }

    //微信预支付订单
    public void requestPayPrepayInfo(String is_create, String money, BaseModel.OnResult<WXPayInfo> result) {
        // Both prepay calls take is_create then money and are typed to WXPayInfo, so one callback
        // implementation can serve either payment channel.
        payJYBModel.requestPayPrepayInfo(is_create, money,result);
    }

    //支付宝预支付订单
    public void requestAliPayPrepayInfo(String is_create, String money, BaseModel.OnResult<WXPayInfo> result) {
        payJYBModel.requestAliPayPrepayInfo(is_create, money,result);
    }

    //充值记录
    public void requestPayJYBRecordInfo(String page, String size, BaseModel.OnResult<PayJYBRecordInfo> result) {
// Calls the model's requestPayJYBrecordInfo, whose name has a lowercase r unlike this method's, so
// a rename on either side must keep that mapping.
payJYBModel.requestPayJYBrecordInfo(page,size,result);
    }

    //获取精元宝
    public void requestUserWalletInfo(BaseModel.OnResult<UserWalletInfo> result) {
// Takes only the callback; no user identifier is passed from here.
payJYBModel.requestUserWalletInfo(result);
    }

    //订单微信支付
    public void requestWxPayInfo(String type, String total_fee, String orderId, String order_type, String card_num, BaseModel.OnResult<RegisterInfo> result) {
        // The result type is RegisterInfo rather than a payment-specific entity. Five order
        // fields are forwarded positionally.
        payJYBModel.requestWxPayInfo(type,total_fee,orderId,order_type,card_num,result);
    }
}
