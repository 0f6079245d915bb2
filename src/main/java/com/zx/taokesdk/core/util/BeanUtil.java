/*
 * Maps TKHdkGoodsItem and TKHdkSuperCategory lists into the beans the pages use. Goods become list
 * beans or same-item beans, and super categories become categories with their subcategories. Each
 * method builds a new list in input order and copies fields one to one. A null list returns null.
 * Elements inside a list must not be null, because their getters are called directly.
 */
package com.zx.taokesdk.core.util;

import com.zx.taokesdk.core.bean.TKHdkGoodsItem;
import com.zx.taokesdk.core.bean.TKHdkSuperCategory;
import com.zx.taokesdk.core.bean.TKSameBean;
import com.zx.taokesdk.core.bean.TKTaokeBean;
import com.zx.taokesdk.core.bean.TkCatBean;
import com.zx.taokesdk.core.bean.TkSubCatBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 接口数据转页面使用的bean，输入为null时返回null
 */
public class BeanUtil {

    public static List<TKTaokeBean> hdkGoodsItems2TaoKeBeans(List<TKHdkGoodsItem> items) {
        if (items == null) {
            return null;
        }
        List<TKTaokeBean> beans = new ArrayList<>();
        for (TKHdkGoodsItem item : items) {
            TKTaokeBean bean = new TKTaokeBean();
            bean.setGoods_id(item.getItemid());
            bean.setTitle(item.getItemtitle());
            bean.setMain_pic(item.getItempic());
            bean.setOriginal_price(item.getItemprice());
            bean.setActual_price(item.getItemendprice());
            bean.setCoupon_price(item.getCouponmoney());
            bean.setMonth_sales(item.getItemsale());
            // Only the exact string "B" maps to 1. "C", null, lowercase "b" or any other value
            // gives 0.
            bean.setShop_type("B".equals(item.getShoptype()) ? 1 : 0);// shoptype: B天猫 C淘宝
            bean.setShopName(item.getShopname());
            beans.add(bean);
        }
        return beans;
    }

    public static List<TKSameBean> hdkGoodsItems2SameBeans(List<TKHdkGoodsItem> items) {
        if (items == null) {
            return null;
        }
        List<TKSameBean> beans = new ArrayList<>();
        for (TKHdkGoodsItem item : items) {
            TKSameBean bean = new TKSameBean();
            bean.setTao_id(item.getItemid());
            bean.setTao_title(item.getItemtitle());
            bean.setPict_url(item.getItempic());
            // TKSameBean stores the item price in its size field. The after-coupon price, coupon
            // amount and sales go into their own fields.
            bean.setSize(item.getItemprice());
            bean.setQuanhou_jiage(item.getItemendprice());
            bean.setCoupon_info_money(item.getCouponmoney());
            bean.setVolume(item.getItemsale());
            beans.add(bean);
        }
        return beans;
    }

    public static List<TkCatBean> hdkCategoryToTkCatList(List<TKHdkSuperCategory> cats) {
        if (cats == null) {
            return null;
        }
        List<TkCatBean> beans = new ArrayList<>();
        for (TKHdkSuperCategory cat : cats) {
            TkCatBean bean = new TkCatBean();
            // Category and subcategory ids become strings through String.valueOf.
            bean.setCid(String.valueOf(cat.getCid()));
            bean.setCname(cat.getMain_name());
            // Every category gets a subcategory list, left empty when its data is null, so callers
            // can loop over subcats without a null check.
            List<TkSubCatBean> subs = new ArrayList<>();
            if (cat.getData() != null) {
                for (TKHdkSuperCategory.Son son : cat.getData()) {
                    TkSubCatBean sub = new TkSubCatBean();
                    sub.setSubcid(String.valueOf(son.getSon_id()));
                    sub.setSubcname(son.getSon_name());
                    sub.setScpic(son.getImgurl());
                    subs.add(sub);
                }
            }
            bean.setSubcats(subs);
            beans.add(bean);
        }
        return beans;
    }
}
