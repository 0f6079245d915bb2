package com.sydalix.camerayq.entity;

/**
 * One saved work: its file, the day it was saved (the group it is listed under) and whether it is
 * checked for share or delete.
 */
public class PhotoList {
    private String path;
    /**
     * Works with equal time strings fall into the same day group.
     */
    private String time;
    /**
     * The checked state lives on the bean, so every list holding this bean sees it.
     */
    private boolean check;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
