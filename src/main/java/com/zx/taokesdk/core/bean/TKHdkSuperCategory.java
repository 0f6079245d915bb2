/*
 * Maps a first-level category from the API, with its child categories nested as Son entries in the
 * data list; both levels are bare field holders with getters and setters and no logic.
 */
package com.zx.taokesdk.core.bean;

import java.util.List;

/**
 * 接口返回的一级分类，data为其子分类
 */
public class TKHdkSuperCategory {
    private int cid;
    private String main_name;
    /**
     * Returned by getData exactly as set, so it stays null until setData runs and callers must
     * check before iterating.
     */
    private List<Son> data;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getMain_name() {
        return main_name;
    }

    public void setMain_name(String main_name) {
        this.main_name = main_name;
    }

    public List<Son> getData() {
        return data;
    }

    public void setData(List<Son> data) {
        this.data = data;
    }

    /**
     * Static, so it can be created without an enclosing TKHdkSuperCategory instance.
     */
    public static class Son {
        private int son_id;
        private String son_name;
        private String imgurl;

        public int getSon_id() {
            return son_id;
        }

        public void setSon_id(int son_id) {
            this.son_id = son_id;
        }

        public String getSon_name() {
            return son_name;
        }

        public void setSon_name(String son_name) {
            this.son_name = son_name;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }
    }
}
