/*
 * Describes one item of a goods list, with one getter and setter per field and no validation or
 * computed values. It carries the post-coupon price, original price and coupon value as three
 * independent floats, the rebate as a long count of fen, and the shop type as an int code.
 */
package com.zx.taokesdk.core.bean;

/**
 * 商品列表项
 */
public class TKTaokeBean {
    private String goods_id;
    /**
     * A long of fen, so 1234 means 12.34 yuan; unlike the prices it is never a fraction.
     */
    private long fcode; // 返利(分)
    private int shop_type; // 1天猫 0淘宝
    private String main_pic;
    private String title;
    private float actual_price; // 券后价
    private float original_price; // 原价
    private float coupon_price; // 优惠券面额
    private int month_sales;
    /**
     * The only camelCase field here, so its accessors are getShopName and setShopName rather than
     * an underscore form.
     */
    private String shopName;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public long getFcode() {
        return fcode;
    }

    public void setFcode(long fcode) {
        this.fcode = fcode;
    }

    public int getShop_type() {
        return shop_type;
    }

    public void setShop_type(int shop_type) {
        this.shop_type = shop_type;
    }

    public String getMain_pic() {
        return main_pic;
    }

    public void setMain_pic(String main_pic) {
        this.main_pic = main_pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getActual_price() {
        return actual_price;
    }

    public void setActual_price(float actual_price) {
        this.actual_price = actual_price;
    }

    public float getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(float original_price) {
        this.original_price = original_price;
    }

    public float getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(float coupon_price) {
        this.coupon_price = coupon_price;
    }

    public int getMonth_sales() {
        return month_sales;
    }

    public void setMonth_sales(int month_sales) {
        this.month_sales = month_sales;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
