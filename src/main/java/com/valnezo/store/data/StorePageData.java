/*
 * Empty subclass that gives the common store page data a type in this package.
 */
package com.valnezo.store.data;

public class StorePageData extends com.valnezo.common.data.StorePageData {
}
