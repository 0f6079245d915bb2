/*
 * Binds one same-style goods item into a card in a two-column grid. Margins are set by column, and
 * the square image is sized from the screen width and decoded at that size. Only the top corners
 * of the image are rounded. The title gets a shop-type image prefix. A coupon badge, an
 * after-coupon price with enlarged digits, a struck-through reference price, 30-day sales and the
 * shop name fill the rest.
 */
package com.zx.taokesdk.core.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.by.zhangying.adhelper.R;
import com.zx.taokesdk.TaoKeUtil;
import com.zx.taokesdk.core.base.TKBaseAdapter;
import com.zx.taokesdk.core.bean.TKTaokeBean;
import com.zx.taokesdk.core.util.Alicdn;
import com.zx.taokesdk.core.util.Arith;
import com.zx.taokesdk.core.util.CornerTransform;
import com.zx.taokesdk.core.util.RecyclerViewHolder;
import com.zx.taokesdk.core.util.TextViewHelper;
import com.zx.taokesdk.core.util.Util;

import java.util.List;

/**
 * Description: 我的同款
 */
public class TKShopDataAdapter extends TKBaseAdapter<TKTaokeBean> {

    private int width = TaoKeUtil.getWidth();
    /**
     * Pixel margin: 30 on the outer edges and 15 on each side of the centre gap.
     */
    private int margin = 30;//左右的边距

    public TKShopDataAdapter(int layoutResId, List<TKTaokeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void onConvert(RecyclerViewHolder helper, final TKTaokeBean item) {
        //当前position
        int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
        //左右边距设置
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Even positions get left 30 and right 15, and odd ones the reverse, so the three vertical
        // gaps are each 30 px.
        if (pos % 2 == 0) {
            params.leftMargin = margin;
            params.rightMargin = margin / 2;
        } else {
            params.leftMargin = margin / 2;
            params.rightMargin = margin;
        }
        params.topMargin = margin / 2;
        params.bottomMargin = margin / 2;
        helper.setLayoutParams(R.id.tk_my_same_layout, params);
        helper.addOnClickListener(R.id.tk_my_same_layout);
        //设置背景图
        helper.setBackground(R.id.tk_my_same_layout, Color.WHITE, 15);
        //商品图片
        int imgWidth = (width - margin * 3) / 2;
        ImageView imgItem = helper.getView(R.id.tk_my_same_img);
        imgItem.setLayoutParams(new LinearLayout.LayoutParams(imgWidth, imgWidth));
        String imgUrl = item.getMain_pic();
        //圆角
        CornerTransform transformation = new CornerTransform(getContext(), Util.dip2px(getContext(), 5));
        //下方两个角不做圆角，只保留上半部分圆角
        transformation.setExceptCorner(false, false, true, true);
        Glide.with(getContext()).load(Alicdn.webp(imgUrl, 500))
                .placeholder(R.drawable.tk_ic_img_def)
                .error(R.drawable.tk_ic_img_err)
                .skipMemoryCache(true)
                .transform(transformation)
                .apply(new RequestOptions().override(imgWidth, imgWidth))
                .into(imgItem);
        TextView title = helper.getView(R.id.tk_my_same_title);
        // The shop type is passed as a string to choose the title's left image.
        title.setText(TextViewHelper.setLeftImage(getContext(), "" + item.getShop_type(), item.getTitle()));//商品标题
        //优惠券
        float price = item.getActual_price();//券后价
        float originalPrice = item.getOriginal_price();//原价
        float coupon = item.getCoupon_price();//优惠券金额
        TextView spriceTxt;
        if (coupon > 0) {
            helper.getView(R.id.tk_my_same_coupon_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.tk_my_same_coupon, Arith.toString(coupon) + "元");
        } else {
            helper.getView(R.id.tk_my_same_coupon_layout).setVisibility(View.GONE);
        }
        //券后价
        SpannableString quanSpan = new SpannableString("￥" + Arith.toString(price));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(18, true);
        // The span starts at index 1, so only the number after "￥" is drawn at 18 dp.
        quanSpan.setSpan(sizeSpan, 1, quanSpan.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.tk_my_same_price, quanSpan);
        //原价,有优惠券则显示原价，无优惠券则显示券后价
        helper.setText(R.id.tk_my_same_sprice, "￥" + Arith.toString(coupon > 0 ? originalPrice : price));
        spriceTxt = helper.getView(R.id.tk_my_same_sprice);
        spriceTxt.setPaintFlags(spriceTxt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.tk_my_same_sales, item.getMonth_sales() + "人已买");//30天销量
        helper.setText(R.id.tk_my_same_shop, item.getShopName());
    }

}
