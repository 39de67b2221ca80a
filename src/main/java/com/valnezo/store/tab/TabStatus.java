/*
 * content holds either a LoadState or a placeholder array, so readers must check its type.
 */
package com.valnezo.store.tab;

public class TabStatus {
    public final Object content;

    public enum LoadState {
        INITIALIZING, FAILED
    }

    TabStatus(LoadState state) {
        content = state;
    }

    TabStatus(TabPlaceholder[] placeholders) {
        content = placeholders;
    }
}
