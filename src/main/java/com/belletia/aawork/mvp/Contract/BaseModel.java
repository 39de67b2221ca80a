/*
 * Empty marker interface; contract Model interfaces such as IWpsLocalPhotoContract.Model extend
 * it.
 */
package com.belletia.aawork.mvp.Contract;

public interface BaseModel {
}
