/*
 * Holds a report category as an id and a display name that never change, and is Serializable so
 * that a list of them can travel in a Bundle.
 */
package com.eldero.android.product.components.interaction.report.logic;

import java.io.Serializable;

/** A report category: a numeric id and its name. */
public class ReportSortItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String id;
    private final String name;

    public ReportSortItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
