// Stand-in for the BQMM emoji SDK's DownloadManager (com.melink.bqmmsdk.manager): the packages and
// emojis stored on this device, saved with CacheStore. The download.DownloadManager and
// service.DownloadManager of the SDK hand on to it; DownloadObserverHub does the downloading.
package com.melink.bqmmsdk.manager;

import android.content.Context;

import com.melink.baseframe.cache.CacheStore;
import com.melink.bqmmsdk.bean.Emoji;
import com.melink.bqmmsdk.bean.EmojiPackage;
import com.melink.bqmmsdk.download.DownloadObserverHub;
import com.valnezo.store.ValnezoStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DownloadManager {
    private ArrayList<EmojiPackage> packages;
    private ArrayList<Emoji> emojis;

    protected DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return com.melink.bqmmsdk.download.DownloadManager.getInstance();
    }

    @SuppressWarnings("unchecked")
    private synchronized void load() {
        if (packages != null) {
            return;
        }
        Context context = ValnezoStore.getContext();
        Object savedPackages = context != null ? CacheStore.readObject(context, "bqmm_download", "packages") : null;
        Object savedEmojis = context != null ? CacheStore.readObject(context, "bqmm_download", "emojis") : null;
        packages = savedPackages instanceof ArrayList ? (ArrayList<EmojiPackage>) savedPackages : new ArrayList<EmojiPackage>();
        emojis = savedEmojis instanceof ArrayList ? (ArrayList<Emoji>) savedEmojis : new ArrayList<Emoji>();
    }

    private void save() {
        Context context = ValnezoStore.getContext();
        if (context != null) {
            CacheStore.saveObject(context, "bqmm_download", "packages", packages);
            CacheStore.saveObject(context, "bqmm_download", "emojis", emojis);
        }
    }

    public synchronized List<EmojiPackage> getLocalPackages() {
        load();
        return new ArrayList<>(packages);
    }

    public synchronized List<Emoji> getLocalEmojis() {
        load();
        return new ArrayList<>(emojis);
    }

    public synchronized boolean isDownloaded(String guid) {
        load();
        for (EmojiPackage pkg : packages) {
            if (pkg.getGuid() != null && pkg.getGuid().equals(guid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the package, replacing a stored one with the same guid.
     */
    public synchronized void addPackage(EmojiPackage pkg) {
        load();
        for (Iterator<EmojiPackage> it = packages.iterator(); it.hasNext(); ) {
            if (pkg.getGuid() != null && pkg.getGuid().equals(it.next().getGuid())) {
                it.remove();
            }
        }
        packages.add(pkg);
        save();
    }

    public synchronized void addEmoji(Emoji emoji) {
        load();
        for (Iterator<Emoji> it = emojis.iterator(); it.hasNext(); ) {
            Emoji present = it.next();
            if (emoji.getGuid() != null && emoji.getGuid().equals(present.getGuid())) {
                it.remove();
            }
        }
        emojis.add(emoji);
        save();
    }

    /**
     * Removes a stored package and its emojis, and tells the store.
     */
    public void removePackage(String guid) {
        EmojiPackage removed = null;
        synchronized (this) {
            load();
            for (Iterator<EmojiPackage> it = packages.iterator(); it.hasNext(); ) {
                EmojiPackage pkg = it.next();
                if (guid != null && guid.equals(pkg.getGuid())) {
                    removed = pkg;
                    it.remove();
                }
            }
            for (Iterator<Emoji> it = emojis.iterator(); it.hasNext(); ) {
                if (guid != null && guid.equals(it.next().getPackageId())) {
                    it.remove();
                }
            }
            save();
        }
        if (removed == null) {
            removed = new EmojiPackage();
            removed.setGuid(guid);
        }
        DownloadObserverHub.announce(removed, "packagechange_action_remove");
    }
}
