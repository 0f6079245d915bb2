/*
 * Binds one material goods item into a card with rounded corners for the material grid. Its parts
 * are parity-based margins, a title prefixed by a Taobao or Tmall icon and a coupon badge with an
 * outlined background. It also shows the after-coupon price, the struck-through discounted price
 * and the sales count. An optional rebate tag built from fcode completes the card. The card root
 * is registered as a child-click target, so the hosting screen's onItemChildClick handles taps.
 */
package com.zx.taokesdk.core.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.zhangying.adhelper.R;
import com.zx.taokesdk.core.base.TKBaseAdapter;
import com.zx.taokesdk.core.bean.TKMaterialBean;
import com.zx.taokesdk.core.util.Arith;
import com.zx.taokesdk.core.util.CornerTransform;
import com.zx.taokesdk.core.util.RecyclerViewHolder;
import com.zx.taokesdk.core.util.Util;
import com.zx.taokesdk.core.util.widget.CenterAlignImageSpan;

import java.util.List;

/**
 * Description: 淘宝物料2
 */
public class TKMaterial2Adapter extends TKBaseAdapter<TKMaterialBean> {
    /**
     * Card spacing in pixels, public so other code can read it.
     */
    public final static int default_spacing = 20;
    private int height = icsize * 2;

    public TKMaterial2Adapter(int layoutResId, List<TKMaterialBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void onConvert(RecyclerViewHolder helper, TKMaterialBean item) {
        // Parity of this value selects the margins. With no header it is just the layout position,
        // so position 0 gets left 20 and right 10.
        int pos = helper.getLayoutPosition() + getHeaderLayoutCount();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = default_spacing;
        if (pos % 2 == 0) {
            params.leftMargin = default_spacing;
            params.rightMargin = default_spacing/2;
        } else {
            params.leftMargin = default_spacing/2;
            params.rightMargin = default_spacing;
        }
        helper.setLayoutParams(R.id.mt_item, params);

        // White card background with a corner radius of 15.
        helper.setBackground(R.id.mt_item, getContext().getResources().getColor(R.color.tk_white), 15.0f);

        ImageView imgItem = helper.getView(R.id.mt_img);
        CornerTransform transformation = new CornerTransform(getContext(), Util.dip2px(getContext(), 5));

        // Placeholder and error use the same default image.
        Glide.with(getContext()).load(item.getPict_url()).
                placeholder(R.drawable.tk_ic_tb_defimg).error(R.drawable.tk_ic_tb_defimg).
                skipMemoryCache(true).transform(transformation).into(imgItem);

        // The leading space is the anchor that the icon span covers at range 0–1.
        SpannableString titleSpan = new SpannableString(" " + item.getTitle());
        int size = icsize / 3;
        // A user_type of 0 shows the Taobao icon. Any other value shows the Tmall icon.
        Drawable drawableImg = getContext().getResources().getDrawable(item.getUser_type() == 0 ? R.drawable.tk_taobao : R.drawable.tk_tmall);
        // The icon is a square whose side is icsize / 3 pixels in integer division.
        drawableImg.setBounds(0, 0, size, size);
        CenterAlignImageSpan span = new CenterAlignImageSpan(drawableImg);
        titleSpan.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        TextView nameTxt = helper.getView(R.id.mt_name);
        nameTxt.setText(titleSpan);

        float discountPrice = item.getZk_final_price();//折扣价
        float coupon = item.getCoupon_amount();//普通劵
        // The shown price is zk_final_price with coupon_amount taken off via Arith.sub.
        float finalPrice =Arith.sub(discountPrice,coupon);//券后价

        if (coupon > 0.0f) {
            String cStr = Arith.toString(coupon) + "元";
            LinearLayout bgCop = helper.getView(R.id.mt_cop_layout);
            bgCop.setVisibility(View.VISIBLE);
            // A new outlined drawable is created on each bind: a 3 px theme-colour stroke on
            // white.
            GradientDrawable gd = new GradientDrawable();
            gd.setStroke(3, getContext().getResources().getColor(R.color.tk_theme));
            gd.setColor(Color.WHITE);
            bgCop.setBackground(gd);
            helper.setText(R.id.mt_cop, cStr);
        } else {
            helper.getView(R.id.mt_cop_layout).setVisibility(View.GONE);
        }

        helper.setText(R.id.mt_sales, item.getVolume() + "人已买");//付款人数

        String priceStr = "￥" + Arith.toString(finalPrice);
        SpannableString priceSpan = new SpannableString(priceStr);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(16, true);
        // The enlarged 16 dp span starts after the "￥" so only the digits grow.
        priceSpan.setSpan(sizeSpan, 1, priceSpan.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        helper.setText(R.id.mt_price, priceSpan);//商品价格

        TextView spriceTxt = helper.getView(R.id.mt_sprice);
        // The struck-through discounted price is shown without a currency sign.
        spriceTxt.setText(Arith.toString(discountPrice));
        // The strike flag is ORed into the existing paint flags, so repeat binds keep the same
        // state.
        spriceTxt.getPaint().setFlags(spriceTxt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The rebate tag is hidden unless the formatted amount is shown, so a reused row drops
        // the previous goods' tag.
        helper.getView(R.id.mt_fanli).setVisibility(View.GONE);
        // Only a positive fcode is formatted. Zero or negative values leave the tag hidden.
        if (item.getFcode() > 0) {
            String rebateStr = Util.convertMoneyStr(item.getFcode());
            // The rebate tag is skipped when the formatted amount starts with "0.0".
            if (!rebateStr.startsWith("0.0")) {
                TextView rebateTxt = helper.getView(R.id.mt_fanli);
                rebateTxt.setVisibility(View.VISIBLE);
                GradientDrawable rebateBg = new GradientDrawable();//创建drawable
                // Left-to-right gradient from the theme colour to orange, with icsize as the
                // corner radius.
                rebateBg.setColors(new int[]{
                        getContext().getResources().getColor(R.color.tk_theme),
                        getContext().getResources().getColor(R.color.tk_orange)
                });
                rebateBg.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                rebateBg.setCornerRadius(icsize);
                rebateTxt.setBackground(rebateBg);
                rebateTxt.setPadding(25, 8, 25, 8);
                // The hint string is formatted with "￥" as its argument, and the formatted rebate
                // amount is appended after it.
                String hint = getContext().getResources().getString(R.string.tk_fanli_hint, "￥");
                rebateTxt.setText(hint + rebateStr);
            }
        }
        helper.addOnClickListener(R.id.mt_item);
    }

}
