package com.valnezo.base.data.model.store.source;

/**
 * The list an overlay cell was shown in.
 */
public enum SourceType {
    /**
     * These are the only two lists, so a cell shown anywhere else has no source value.
     */
    OVERLAY_TRENDING_LIST,
    OVERLAY_SEARCH_LIST
}
