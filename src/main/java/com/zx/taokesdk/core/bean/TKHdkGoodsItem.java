/*
 * A plain data holder for one goods entry from the API: each field maps one-to-one to a response
 * key and is read and written only through its getter and setter, with no checks and no derived
 * values.
 */
package com.zx.taokesdk.core.bean;

/**
 * 接口返回的商品
 */
public class TKHdkGoodsItem {
    /**
     * Ids are kept as strings here, unlike the int cid of TKHdkSuperCategory.
     */
    private String itemid;
    private String itemtitle;
    private String itempic;
    private float itemprice; // 原价
    /**
     * Stored as given, like every field here; no setter keeps it equal to itemprice minus
     * couponmoney, so a caller showing both should not assume they agree.
     */
    private float itemendprice; // 券后价
    private float couponmoney; // 优惠券面额
    private int itemsale; // 销量
    private String shoptype; // B天猫 C淘宝
    private String shopname;

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getItemtitle() {
        return itemtitle;
    }

    public void setItemtitle(String itemtitle) {
        this.itemtitle = itemtitle;
    }

    public String getItempic() {
        return itempic;
    }

    public void setItempic(String itempic) {
        this.itempic = itempic;
    }

    public float getItemprice() {
        return itemprice;
    }

    public void setItemprice(float itemprice) {
        this.itemprice = itemprice;
    }

    public float getItemendprice() {
        return itemendprice;
    }

    public void setItemendprice(float itemendprice) {
        this.itemendprice = itemendprice;
    }

    public float getCouponmoney() {
        return couponmoney;
    }

    public void setCouponmoney(float couponmoney) {
        this.couponmoney = couponmoney;
    }

    public int getItemsale() {
        return itemsale;
    }

    public void setItemsale(int itemsale) {
        this.itemsale = itemsale;
    }

    public String getShoptype() {
        return shoptype;
    }

    public void setShoptype(String shoptype) {
        this.shoptype = shoptype;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }
}
