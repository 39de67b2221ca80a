package com.valnezo.sdk.model.target;

/**
 * The store page an overlay cell opens: a package or a search keyword.
 */
public class TargetStore {
    public final String packageId;
    public final String keyword;

    public TargetStore(String packageId, String keyword) {
        this.packageId = packageId;
        this.keyword = keyword;
    }
}
