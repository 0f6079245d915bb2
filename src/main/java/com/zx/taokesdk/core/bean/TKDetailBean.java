/*
 * Holds the details of one goods item: ids, title, prices, the coupon dates and link, pictures,
 * notes, region, sales, shop facts and three scores. Each field has one getter and one setter that
 * store or return the value as is, with no checks or conversion. Until they are set, numbers read
 * 0 and strings and lists read null.
 */
package com.zx.taokesdk.core.bean;

import java.util.List;

/**
 * 商品详情
 */
public class TKDetailBean {
    /**
     * A whole number kept apart from goodsId, which is text; setting one does not change the
     * other.
     */
    private int id;
    private String goodsId; // 商品id
    private String title;
    /**
     * The three prices are set one by one; nothing here derives actualPrice from originalPrice and
     * couponPrice, so each holds whatever was last set.
     */
    private float originalPrice; // 原价
    private float actualPrice; // 券后价
    private float couponPrice; // 优惠券面额
    /**
     * The coupon's start and end are text, stored without parsing and with no check that the start
     * comes first.
     */
    private String couponStartTime;
    private String couponEndTime;
    private String couponLink; // 领券链接
    private List<String> images; // 轮播图
    private String mainPic; // 主图
    private List<String> specialText; // 特色提示
    /**
     * Unlike the three float prices above, this is text and is stored without parsing.
     */
    private String reservePrice;
    /**
     * Any int is accepted; values other than 1 and 0 are stored as they come.
     */
    private int shopType; // 1天猫 0淘宝
    private String freeShipmentText;
    private String provcity; // 地区
    /**
     * Reads 0 both when it is unset and when it is set to 0.
     */
    private int monthSales; // 月销量
    private String shopName;
    private String shopLogo;
    private String shopLevel;
    /**
     * The three scores are text, not numbers, and are not parsed here.
     */
    private String dsrScore; // 宝贝描述
    private String shipScore; // 卖家服务
    private String serviceScore; // 物流服务

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(float originalPrice) {
        this.originalPrice = originalPrice;
    }

    public float getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(float actualPrice) {
        this.actualPrice = actualPrice;
    }

    public float getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(float couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getCouponStartTime() {
        return couponStartTime;
    }

    public void setCouponStartTime(String couponStartTime) {
        this.couponStartTime = couponStartTime;
    }

    public String getCouponEndTime() {
        return couponEndTime;
    }

    public void setCouponEndTime(String couponEndTime) {
        this.couponEndTime = couponEndTime;
    }

    public String getCouponLink() {
        return couponLink;
    }

    public void setCouponLink(String couponLink) {
        this.couponLink = couponLink;
    }

    /**
     * Returns the stored list itself, or null when setImages was never called.
     */
    public List<String> getImages() {
        return images;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes to that list show through
     * getImages.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public List<String> getSpecialText() {
        return specialText;
    }

    /**
     * As with setImages, the list is kept, not copied.
     */
    public void setSpecialText(List<String> specialText) {
        this.specialText = specialText;
    }

    public String getReservePrice() {
        return reservePrice;
    }

    public void setReservePrice(String reservePrice) {
        this.reservePrice = reservePrice;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public String getFreeShipmentText() {
        return freeShipmentText;
    }

    public void setFreeShipmentText(String freeShipmentText) {
        this.freeShipmentText = freeShipmentText;
    }

    public String getProvcity() {
        return provcity;
    }

    public void setProvcity(String provcity) {
        this.provcity = provcity;
    }

    public int getMonthSales() {
        return monthSales;
    }

    public void setMonthSales(int monthSales) {
        this.monthSales = monthSales;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getShopLevel() {
        return shopLevel;
    }

    public void setShopLevel(String shopLevel) {
        this.shopLevel = shopLevel;
    }

    public String getDsrScore() {
        return dsrScore;
    }

    public void setDsrScore(String dsrScore) {
        this.dsrScore = dsrScore;
    }

    public String getShipScore() {
        return shipScore;
    }

    public void setShipScore(String shipScore) {
        this.shipScore = shipScore;
    }

    public String getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(String serviceScore) {
        this.serviceScore = serviceScore;
    }
}
