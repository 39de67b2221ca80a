/*
 * An empty subtype carrying every field of the shared advert page model.
 */
package com.valnezo.ads.model;

public class StorePageData extends com.valnezo.common.data.StorePageData {
}
