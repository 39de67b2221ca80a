// Stand-in for the BQMM emoji SDK's PackageCategoryBean (com.melink.bqmmsdk.bean): a category of
// the store list with its packages.
package com.melink.bqmmsdk.bean;

import java.util.ArrayList;
import java.util.List;

public class PackageCategoryBean {
    private String categoryId;
    private String categoryName;
    private List<EmojiPackage> emojiPackages = new ArrayList<>();

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<EmojiPackage> getEmojiPackages() {
        return emojiPackages;
    }

    public void setEmojiPackages(List<EmojiPackage> emojiPackages) {
        this.emojiPackages = emojiPackages != null ? emojiPackages : new ArrayList<EmojiPackage>();
    }
}
