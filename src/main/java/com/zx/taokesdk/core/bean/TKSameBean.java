/*
 * Holds one similar-goods entry as getter and setter pairs with no logic; the field names follow
 * the response keys, so the original price lives in a field called size.
 */
package com.zx.taokesdk.core.bean;

/**
 * 相似商品
 */
public class TKSameBean {
    private String tao_id;
    /**
     * Two picture fields are kept side by side; nothing here picks between white_image and
     * pict_url, and that choice is left to the caller.
     */
    private String white_image;
    private String pict_url;
    private String tao_title;
    private float quanhou_jiage; // 券后价
    /**
     * Reached through getSize and setSize, so code wanting the original price has to use that
     * pair.
     */
    private float size; // 原价
    private float coupon_info_money; // 优惠券面额
    private int volume; // 销量

    public String getTao_id() {
        return tao_id;
    }

    public void setTao_id(String tao_id) {
        this.tao_id = tao_id;
    }

    public String getWhite_image() {
        return white_image;
    }

    public void setWhite_image(String white_image) {
        this.white_image = white_image;
    }

    public String getPict_url() {
        return pict_url;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public String getTao_title() {
        return tao_title;
    }

    public void setTao_title(String tao_title) {
        this.tao_title = tao_title;
    }

    public float getQuanhou_jiage() {
        return quanhou_jiage;
    }

    public void setQuanhou_jiage(float quanhou_jiage) {
        this.quanhou_jiage = quanhou_jiage;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public float getCoupon_info_money() {
        return coupon_info_money;
    }

    public void setCoupon_info_money(float coupon_info_money) {
        this.coupon_info_money = coupon_info_money;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
