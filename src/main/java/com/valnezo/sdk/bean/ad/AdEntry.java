package com.valnezo.sdk.bean.ad;

import com.valnezo.base.common.SizeProvider;
import com.valnezo.base.data.model.ad.AdTargetInfo;
import com.valnezo.base.data.model.store.StorePageConfig;
import com.valnezo.sdk.model.target.TargetStore;
import com.valnezo.store.page.StorePageData;

/**
 * One entry of the overlay list: either an advert (targetInfo) or a served page (pageData with
 * pageConfig).
 */
public class AdEntry implements SizeProvider {
    public final AdTargetInfo targetInfo;
    public final TargetStore targetStore;
    public final StorePageData pageData;
    public final StorePageConfig pageConfig;
    private final int width;
    private final int height;

    public AdEntry(AdTargetInfo targetInfo, TargetStore targetStore, int width, int height) {
        this.targetInfo = targetInfo;
        this.targetStore = targetStore;
        this.pageData = null;
        this.pageConfig = null;
        this.width = width;
        this.height = height;
    }

    public AdEntry(StorePageConfig pageConfig, StorePageData pageData) {
        this.targetInfo = null;
        this.targetStore = null;
        this.pageData = pageData;
        this.pageConfig = pageConfig;
        this.width = pageData == null ? 0 : pageData.width;
        this.height = pageData == null ? 0 : pageData.height;
    }

    @Override
    public void getSize(int[] size) {
        size[0] = width > 0 ? width : 1;
        size[1] = height > 0 ? height : 1;
    }
}
