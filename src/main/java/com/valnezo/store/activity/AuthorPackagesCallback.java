/*
 * Takes the emoji packages found for an author homepage, stores them on the activity's category,
 * then calls the activity's fetchPackages. A failure is dropped with no UI change.
 */
package com.valnezo.store.activity;

import com.melink.bqmmsdk.bean.EmojiPackage;

import java.util.List;

class AuthorPackagesCallback implements EmojiPackage.FindManyCallback {
    final DTStoreAuthorHomepageActivity activity;

    AuthorPackagesCallback(DTStoreAuthorHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<EmojiPackage> emojiPackages) {
        this.activity.category.setEmojiPackages(emojiPackages);
        this.activity.fetchPackages(this.activity);
    }

    @Override
    public void onFailure(String errorMessage) {
    }
}
