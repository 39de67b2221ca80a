package com.valnezo.store.activity;

/**
 * The detail page of a package opened from the store list or a banner: the package page of
 * DTStoreEmojiDetailActivity without a chosen emoji.
 */
public class DTStorePackageDetailActivity extends DTStoreEmojiDetailActivity {
}
