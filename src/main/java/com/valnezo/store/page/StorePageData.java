/*
 * Empty subclass that gives the common store page data its own type in this page package.
 */
package com.valnezo.store.page;

public class StorePageData extends com.valnezo.common.data.StorePageData {
}
