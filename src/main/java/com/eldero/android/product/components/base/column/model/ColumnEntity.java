/*
 * Serializable so a category can travel as an Intent extra. It is mapped by xUtils DbUtils to a
 * table whose rows ColumnModel writes and then looks up by the parent column.
 */
package com.eldero.android.product.components.base.column.model;

import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;

/**
 * 分类（栏目）：名称、图片及上级分类，保存在本地数据库中
 */
public class ColumnEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Primary key: saving a category with an existing resourceId updates that row instead of
     * adding a new one.
     */
    @Id
    private String resourceId;
    private String resourceName;
    private String cateimgUrl;
    /** 上级分类（或频道）的id */
    private String parent;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getCateimgUrl() {
        return cateimgUrl;
    }

    public void setCateimgUrl(String cateimgUrl) {
        this.cateimgUrl = cateimgUrl;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }
}
