/*
 * Exposes one key object that identifies an instance.
 */
package com.valnezo.common.identity;

public interface Identifiable {
    Object getKey();
}
