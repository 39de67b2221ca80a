package com.valnezo.store.sync;

/**
 * Loads the keyboard's recommend group and the user's server-side packages, then delivers the
 * shown package ids (see LoadCallback).
 */
class PackagesLoadTask implements Runnable {
    final EmojiPackageManager cache;
    final EmojiPackageManager.PackagesCallback callback;
    final EmojiPackageManager.PackageListener listener;

    PackagesLoadTask(EmojiPackageManager cache, EmojiPackageManager.PackagesCallback callback,
                     EmojiPackageManager.PackageListener listener) {
        this.cache = cache;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Every run starts a new keyboard request. LoadCallback gets the result.
        new CategoryLoader().load(new LoadCallback(cache, callback, listener));
    }
}
