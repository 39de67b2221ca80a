package com.valnezo.sdk.helper;

public class DensityUtil extends com.valnezo.sdk.util.DensityUtil {
    private DensityUtil() {
    }
}
