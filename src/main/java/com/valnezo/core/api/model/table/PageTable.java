package com.valnezo.core.api.model.table;

/**
 * One table of a served page: a titled list of package ids.
 */
public class PageTable {
    public final String title;
    public final String[] packageIds;

    public PageTable(String title, String[] packageIds) {
        this.title = title;
        // Stores the array reference, not a copy, so later changes to it show here.
        this.packageIds = packageIds;
    }
}
