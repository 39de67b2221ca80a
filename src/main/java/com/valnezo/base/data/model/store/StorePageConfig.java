/*
 * An empty subtype carrying the shared slot, advert id and position fields.
 */
package com.valnezo.base.data.model.store;

public class StorePageConfig extends com.valnezo.base.net.response.store.StorePageConfig {
}
