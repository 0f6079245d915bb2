/*
 * Carries one material goods entry from the API as plain getter and setter pairs; the price and
 * coupon values are floats while the rebate is a whole long, and nothing here converts one into
 * the other.
 */
package com.zx.taokesdk.core.bean;

/**
 * 淘宝物料商品
 */
public class TKMaterialBean {
    private String item_id;
    private String pict_url;
    private String title;
    /**
     * Same coding as TKTaokeBean.shop_type, 1 for Tmall and 0 for Taobao, whereas TKHdkGoodsItem
     * codes the shop as the strings B and C.
     */
    private int user_type; // 0淘宝 1天猫
    private float zk_final_price; // 折扣价
    private float coupon_amount; // 优惠券面额
    private int volume; // 销量
    /**
     * Kept in whole fen, so 150 stands for 1.50 yuan once divided by 100 for display.
     */
    private long fcode; // 返利(分)

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getPict_url() {
        return pict_url;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public float getZk_final_price() {
        return zk_final_price;
    }

    public void setZk_final_price(float zk_final_price) {
        this.zk_final_price = zk_final_price;
    }

    public float getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(float coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public long getFcode() {
        return fcode;
    }

    public void setFcode(long fcode) {
        this.fcode = fcode;
    }
}
