/*
 * Common base for the bus event beans, adding nothing to BaseBean.
 */
package com.belletia.aawork.NewNim.rxbus.bean;

import com.belletia.aawork.mvp.BaseBean;

public class BaseBusEvent extends BaseBean {
}
