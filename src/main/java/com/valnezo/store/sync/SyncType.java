package com.valnezo.store.sync;

/**
 * The kinds of collected items, by the type key the server uses.
 */
public final class SyncType {
    private SyncType() {
    }

    public enum Category {
        EMOJI("emoji", CollectionSync.ItemType.STICKER),
        GIF("gif", CollectionSync.ItemType.GIF);

        public final String key;
        public final CollectionSync.ItemType itemType;

        Category(String key, CollectionSync.ItemType itemType) {
            this.key = key;
            this.itemType = itemType;
        }

        /**
         * Returns null for an unknown key.
         */
        public static Category fromKey(String key) {
            // The keys match ItemType.typeName, so both enums name a kind by the same server key.
            for (Category category : values()) {
                if (category.key.equals(key)) {
                    return category;
                }
            }
            return null;
        }
    }
}
