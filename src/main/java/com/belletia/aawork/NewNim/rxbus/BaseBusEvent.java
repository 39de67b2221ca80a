package com.belletia.aawork.NewNim.rxbus;

import com.belletia.aawork.mvp.BaseBean;

/**
 * 根 RxBus 事件对象
 */
public class BaseBusEvent extends BaseBean {
}
