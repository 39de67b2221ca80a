/*
 * Each constant pairs a folder name under the IM storage root, ending in "/", with the free bytes
 * needed before writing there; only TYPE_VIDEO asks for any: 30 × 1024 × 1024 = 31,457,280 bytes.
 */
package com.belletia.aawork.NewNim.uikit.common.util.storage;

public enum StorageType {
    TYPE_LOG("log/", 0),
    TYPE_TEMP("temp/", 0),
    TYPE_FILE("file/", 0),
    TYPE_AUDIO("audio/", 0),
    TYPE_IMAGE("image/", 0),
    TYPE_VIDEO("video/", 30L * 1024 * 1024),
    TYPE_THUMB_IMAGE("thumb/", 0),
    /**
     * Uses the same "thumb/" folder as TYPE_THUMB_IMAGE, so both kinds of thumbnail share one
     * directory.
     */
    TYPE_THUMB_VIDEO("thumb/", 0);

    private final String storageDirectoryName;
    private final long storageMinSize;

    StorageType(String storageDirectoryName, long storageMinSize) {
        this.storageDirectoryName = storageDirectoryName;
        this.storageMinSize = storageMinSize;
    }

    public String getStoragePath() {
        return storageDirectoryName;
    }

    public long getStorageMinSize() {
        return storageMinSize;
    }
}
