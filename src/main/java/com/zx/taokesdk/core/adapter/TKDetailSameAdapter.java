/*
 * Binds one similar-goods item into a card in a two-column grid. Margins depend on the item's
 * column, and the image is square with its size taken from the screen width. Only the top corners
 * of the image are rounded. A coupon badge is shown only for a positive coupon, then an
 * after-coupon price with enlarged digits, a struck-through reference price and a sales count.
 */
package com.zx.taokesdk.core.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.zhangying.adhelper.R;
import com.zx.taokesdk.TaoKeUtil;
import com.zx.taokesdk.core.base.TKBaseAdapter;
import com.zx.taokesdk.core.bean.TKSameBean;
import com.zx.taokesdk.core.util.Alicdn;
import com.zx.taokesdk.core.util.Arith;
import com.zx.taokesdk.core.util.CornerTransform;
import com.zx.taokesdk.core.util.RecyclerViewHolder;
import com.zx.taokesdk.core.util.Util;

import java.util.List;

/**
 * Description: 相似商品Adapter
 */
public class TKDetailSameAdapter extends TKBaseAdapter<TKSameBean> {

    /**
     * Screen width read once per adapter from TaoKeUtil. The image size is computed from it.
     */
    private int width = TaoKeUtil.getWidth();
    /**
     * Margin in pixels: 20 on each outer edge and 10 on each side of the gap between the columns.
     */
    private int margin = 20;

    public TKDetailSameAdapter(int layoutResId, List<TKSameBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void onConvert(RecyclerViewHolder helper, final TKSameBean item) {
        //当前position
        int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
        //左右边距设置
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Even data positions are the left column. For example, pos 0 gets left 20 and right 10,
        // and pos 1 gets left 10 and right 20. Both gaps plus the centre therefore add up to three
        // margins across the row.
        if (pos % 2 == 0) {
            params.leftMargin = margin;
            params.rightMargin = margin / 2;
        } else {
            params.leftMargin = margin / 2;
            params.rightMargin = margin;
        }
        params.topMargin = margin / 2;
        params.bottomMargin = margin / 2;
        helper.setLayoutParams(R.id.tk_detail_same_layout, params);
        helper.addOnClickListener(R.id.tk_detail_same_layout);
        //设置背景图
        helper.setBackground(R.id.tk_detail_same_layout, Color.WHITE, 15);
        //商品图片
        int imgWidth = (width - margin * 3) / 2;
        ImageView imgItem = helper.getView(R.id.tk_detail_same_img);
        imgItem.setLayoutParams(new LinearLayout.LayoutParams(imgWidth, imgWidth));
        String imgUrl = item.getWhite_image();
        // Falls back to pict_url when white_image is null or empty.
        if (TextUtils.isEmpty(imgUrl)) imgUrl = item.getPict_url();
        //圆角
        CornerTransform transformation = new CornerTransform(getContext(), Util.dip2px(getContext(), 5));
        //下方两个角不做圆角，只保留上半部分圆角
        transformation.setExceptCorner(false, false, true, true);

        Glide.with(getContext()).load(Alicdn.webp(imgUrl, 500))
                .placeholder(R.drawable.tk_ic_img_def)
                .error(R.drawable.tk_ic_img_err)
                .skipMemoryCache(true)
                .transform(transformation)
                .into(imgItem);
        helper.setText(R.id.tk_detail_same_title, item.getTao_title());//商品标题
        //优惠券
        float finalPrice = item.getQuanhou_jiage();//券后
        // The getSize() value is what this card shows as the original price.
        float originalPrice = item.getSize();//原价
        float coupon = item.getCoupon_info_money();
        if (coupon > 0) {
            helper.setText(R.id.tk_detail_same_coupon, Arith.toString(coupon) + "元");
            helper.getView(R.id.tk_detail_same_coupon_layout).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tk_detail_same_coupon_layout).setVisibility(View.GONE);
        }
        //券后价
        SpannableString quanSpan = new SpannableString("￥" + Arith.toString(finalPrice));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(18, true);
        // The span starts at index 1, so the "￥" keeps its normal size and only the digits grow to
        // 18 dp.
        quanSpan.setSpan(sizeSpan, 1, quanSpan.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.tk_detail_same_price, quanSpan);
        //有优惠券则显示原价，无优惠券则显示券后价
        helper.setText(R.id.tk_detail_same_sprice, "￥" + Arith.toString(coupon > 0 ? originalPrice : finalPrice));
        TextView sprice = helper.getView(R.id.tk_detail_same_sprice);
        // The strike flag is ORed in, so binding the same recycled view again leaves it unchanged.
        sprice.setPaintFlags(sprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.tk_detail_same_sales, item.getVolume() + "人已买");//销量
    }

}
