/*
 * Holds one report for its detail view: the report text, when it was created, and the reply's time
 * and text, as plain get/set pairs with no checks.
 */
package com.eldero.android.product.components.interaction.report.logic;

/** A report as its detail shows it. The times are milliseconds as text; null when not set. */
public class ReportDetailEntity {
    private String content;
    private String createTime;
    /**
     * The reply fields stay null until a reply is set, so a reader must handle a report with no
     * reply yet.
     */
    private String replyTime;
    private String replyContent;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }
}
