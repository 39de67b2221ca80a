/*
 * A non-instantiable alias that inherits every unit conversion from
 * com.valnezo.sdk.util.DensityUtil.
 */
package com.valnezo.sdk.ui;

public class DensityUtil extends com.valnezo.sdk.util.DensityUtil {
    private DensityUtil() {
    }
}
