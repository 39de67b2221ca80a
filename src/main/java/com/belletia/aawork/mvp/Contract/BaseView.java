/*
 * Empty marker interface; contract View interfaces such as IWpsLocalPhotoContract.View extend it.
 */
package com.belletia.aawork.mvp.Contract;

public interface BaseView {
}
