// Stand-in for the BQMM emoji SDK's BeanConverter (com.melink.bqmmsdk.util): turns the store
// server's banner and category replies into the SDK's beans.
package com.melink.bqmmsdk.util;

import android.content.Context;

import com.melink.bqmmsdk.bean.AdBannerInfoBean;
import com.melink.bqmmsdk.bean.EmojiPackage;
import com.melink.bqmmsdk.bean.PackageCategoryBean;
import com.valnezo.store.api.response.BannerResponse;
import com.valnezo.store.api.response.CategoryResponse;
import com.valnezo.store.model.emoji.EmojiPackageInfo;

import java.util.ArrayList;
import java.util.List;

public final class BeanConverter {
    private BeanConverter() {
    }

    public static AdBannerInfoBean toAdBanner(Context context, BannerResponse response) {
        List<EmojiPackage> packages = new ArrayList<>();
        if (response != null) {
            for (EmojiPackageInfo info : response.packages) {
                if (info != null) {
                    packages.add(info.toEmojiPackage());
                }
            }
        }
        return new AdBannerInfoBean(packages);
    }

    public static List<PackageCategoryBean> toCategories(Context context, List<CategoryResponse> responses) {
        List<PackageCategoryBean> categories = new ArrayList<>();
        for (CategoryResponse response : responses) {
            PackageCategoryBean bean = new PackageCategoryBean();
            bean.setCategoryId(response.getCode());
            bean.setCategoryName(response.getName());
            List<EmojiPackage> packages = new ArrayList<>();
            for (EmojiPackageInfo info : response.getPackages()) {
                if (info != null) {
                    packages.add(info.toEmojiPackage());
                }
            }
            bean.setEmojiPackages(packages);
            categories.add(bean);
        }
        return categories;
    }
}
