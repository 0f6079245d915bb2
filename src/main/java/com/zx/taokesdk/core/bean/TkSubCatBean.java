/*
 * Describes one sub-category as a serializable holder, so it can travel inside TkCatBean through a
 * Bundle.
 */
package com.zx.taokesdk.core.bean;

import java.io.Serializable;

/**
 * 子分类
 */
public class TkSubCatBean implements Serializable {
    private String subcid; // "0"展开 "1"收起
    private String subcname;
    private String scpic; // 图标
    /**
     * Not filled from the API: TkTypeFragment sets it to true on the tapped entry and false on all
     * others before redrawing the grid.
     */
    private boolean selected;

    public String getSubcid() {
        return subcid;
    }

    public void setSubcid(String subcid) {
        this.subcid = subcid;
    }

    public String getSubcname() {
        return subcname;
    }

    public void setSubcname(String subcname) {
        this.subcname = subcname;
    }

    public String getScpic() {
        return scpic;
    }

    public void setScpic(String scpic) {
        this.scpic = scpic;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
