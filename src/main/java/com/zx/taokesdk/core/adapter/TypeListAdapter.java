/*
 * Binds one product card in a two-column grid: it works out per-column margins and a square image
 * size from the screen width, loads the main picture with rounded corners, and fills in the title,
 * coupon, rebate, current price, struck-through original price and monthly sales. Coupon and
 * rebate labels are shown or hidden for each item from their amounts.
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
import com.by.zhangying.adhelper.R;
import com.zx.taokesdk.TaoKeUtil;
import com.zx.taokesdk.core.base.TKBaseAdapter;
import com.zx.taokesdk.core.bean.TKTaokeBean;
import com.zx.taokesdk.core.util.Arith;
import com.zx.taokesdk.core.util.CornerTransform;
import com.zx.taokesdk.core.util.RecyclerViewHolder;
import com.zx.taokesdk.core.util.Util;

import java.util.List;

/**
 * 商品分类列表
 */

public class TypeListAdapter extends TKBaseAdapter<TKTaokeBean> {

    private int width = TaoKeUtil.getWidth();
    /**
     * icsize comes from TKBaseAdapter and is already set when this initializer runs; icsize 120
     * gives a margin of 20.
     */
    private int margin = icsize / 6;

    public TypeListAdapter(int layoutResId, List<TKTaokeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void onConvert(RecyclerViewHolder helper, TKTaokeBean item) {

        // Even positions are treated as the left column and odd ones as the right. Each card puts
        // a full margin on its outer side and half a margin on its inner side, so the gap between
        // the columns is also one full margin; with margin 20, an even card gets left 20 and right
        // 10.
        int position = helper.getLayoutPosition() + getHeaderLayoutCount();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (position % 2 == 0) {
            params.leftMargin = margin;
            params.rightMargin = margin / 2;
        } else {
            params.leftMargin = margin / 2;
            params.rightMargin = margin;
        }

        params.topMargin = margin/2;
        params.bottomMargin = margin / 2;
        helper.setLayoutParams(R.id.tk_type_item, params);

        helper.addOnClickListener(R.id.tk_type_item);

        //设置图片宽高
        final int itemSize = (width - margin * 3) / 2;
        ImageView imgItem = helper.getView(R.id.tk_type_item_img);
        imgItem.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
        CornerTransform transform = new CornerTransform(getContext(), Util.dip2px(getContext(), 5));
        transform.setExceptCorner(false, false, true, true);
        Glide.with(getContext())
                .load(item.getMain_pic())
                .placeholder(R.drawable.tk_ic_tb_defimg)
                .skipMemoryCache(true)
                .transform(transform)
                .into(imgItem);

        helper.setBackground(R.id.tk_type_item_btmlayout, Color.WHITE, 0, 0, 15, 15);
        helper.setText(R.id.tk_type_item_title, item.getTitle());

        //价格赋值
        float original_price = item.getOriginal_price();
        float actual_price = item.getActual_price();
        float coupon_price = item.getCoupon_price();
        float rebate = Util.convertMoney(item.getFcode());

        LinearLayout cplayout = helper.getView(R.id.tk_type_item_cplayout);
        // Visibility is set in both branches because a recycled row may still show the previous
        // item's coupon.
        if (coupon_price > 0) {
            //优惠券赋值
            cplayout.setVisibility(View.VISIBLE);
            helper.setText(R.id.tk_type_item_coupon, Arith.toString(coupon_price) + "元");
        } else {
            cplayout.setVisibility(View.GONE);
        }

        // rebate is converted from the fcode. The rebate label appears only when the result is
        // positive.
        if (rebate > 0) {
            //返利赋值
            helper.getView(R.id.tk_type_item_fcode).setVisibility(View.VISIBLE);
            helper.setText(R.id.tk_type_item_fcode, " 返 " + Arith.toString(rebate) + " 元 ");
        } else {
            helper.getView(R.id.tk_type_item_fcode).setVisibility(View.GONE);
        }

        //优惠价
        SpannableString priceSpan = new SpannableString("￥" + Arith.toString(actual_price));
        // The 17 dp size starts at index 1, so the leading currency sign keeps the default size
        // and only the digits are enlarged.
        priceSpan.setSpan(new AbsoluteSizeSpan(17, true), 1, priceSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tk_type_item_price, priceSpan);
        //原价
        TextView sprice = helper.getView(R.id.tk_type_item_sprice);
        sprice.setText("原价:" + Arith.toString(original_price));
        // The flag is ORed in so that the view's other paint flags are kept.
        sprice.setPaintFlags(sprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //销量
        helper.setText(R.id.tk_type_item_sales, "月销量 " + item.getMonth_sales() + " 件");
    }
}
