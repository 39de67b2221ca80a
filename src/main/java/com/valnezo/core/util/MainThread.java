/*
 * Exposes the common MainThread statics here; the private constructor blocks instances.
 */
package com.valnezo.core.util;

public class MainThread extends com.valnezo.common.util.MainThread {
    private MainThread() {
    }
}
