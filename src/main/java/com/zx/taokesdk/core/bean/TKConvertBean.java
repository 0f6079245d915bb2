/*
 * Plain holder of four link strings, each with one getter and one setter. Fields start null and
 * nothing is checked or converted.
 */
package com.zx.taokesdk.core.bean;

/**
 * 高佣转链结果
 */
public class TKConvertBean {
    /**
     * Each setter stores what it gets, null included, and each getter returns it unchanged.
     */
    private String coupon_click_url;
    private String coupon_short_url;
    private String sclick_url;
    private String item_url;

    public String getCoupon_click_url() {
        return coupon_click_url;
    }

    public void setCoupon_click_url(String coupon_click_url) {
        this.coupon_click_url = coupon_click_url;
    }

    public String getCoupon_short_url() {
        return coupon_short_url;
    }

    public void setCoupon_short_url(String coupon_short_url) {
        this.coupon_short_url = coupon_short_url;
    }

    public String getSclick_url() {
        return sclick_url;
    }

    public void setSclick_url(String sclick_url) {
        this.sclick_url = sclick_url;
    }

    public String getItem_url() {
        return item_url;
    }

    public void setItem_url(String item_url) {
        this.item_url = item_url;
    }
}
