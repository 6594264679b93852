package com.eldero.android.product.components.interaction.report.common;

/** Shared report state: set after a report was sent, so the report list loads again. */
public class ReportFlags {
    public static boolean refreshNeeded;
}
