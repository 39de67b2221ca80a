/*
 * An empty subtype carrying every field of the shared advert page model.
 */
package com.valnezo.net.model;

public class StorePageData extends com.valnezo.common.data.StorePageData {
}
