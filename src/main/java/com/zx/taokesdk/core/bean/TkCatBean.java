/*
 * Serializable so TkTypeFragment can put a whole category into a fragment's argument Bundle; the
 * nested TkSubCatBean is Serializable too, which the subcats list needs for that to succeed.
 */
package com.zx.taokesdk.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一级分类及其子分类
 */
public class TkCatBean implements Serializable {
    private String cid;
    private String cname;
    private List<TkSubCatBean> subcats;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public List<TkSubCatBean> getSubcats() {
        return subcats;
    }

    public void setSubcats(List<TkSubCatBean> subcats) {
        this.subcats = subcats;
    }
}
