/*
 * Binds one subcategory entry in a RecyclerView list: it sizes a round icon from the screen width,
 * then either shows a local expand or fold icon (subcid "0" or "1") or loads the entry's remote
 * picture with a ring border and colours the name to show selection. The size fields are fixed
 * when the adapter is built, and each bind call only reads them.
 */
package com.zx.taokesdk.core.adapter;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.by.zhangying.adhelper.R;
import com.zx.taokesdk.TaoKeUtil;
import com.zx.taokesdk.core.base.TKBaseAdapter;
import com.zx.taokesdk.core.bean.TkSubCatBean;
import com.zx.taokesdk.core.util.CircleTransform;
import com.zx.taokesdk.core.util.RecyclerViewHolder;

import java.util.List;

public class TKSubcatAdapter extends TKBaseAdapter<TkSubCatBean> {

    private int width = TaoKeUtil.getWidth();
    /**
     * Icons are one eighth of the screen width, so a width of 1080 gives 135 px.
     */
    private int size = width / 8;
    /**
     * icsize is inherited and is set by the TKBaseAdapter initializer, which runs before these
     * subclass fields, so margin sees its value; icsize 120 gives a margin of 20.
     */
    private int margin = icsize / 6;
    private int border = 1;

    public TKSubcatAdapter(int layoutResId, List<TkSubCatBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void onConvert(RecyclerViewHolder helper, TkSubCatBean item) {
        helper.addOnClickListener(R.id.tk_type_sub_layout);

        //图标
        ImageView icon = helper.getView(R.id.tk_type_sub_icon);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(size, size);
        iconParams.setMargins(0, margin, 0, margin);
        icon.setLayoutParams(iconParams);
        GradientDrawable drawable = new GradientDrawable();
        // The radius is a fifth of the width while the icon side is an eighth, so for width 1080
        // the radius of 216 is larger than half of the 135 px side.
        drawable.setCornerRadius(width / 5);
        drawable.setColor(getContext().getResources().getColor(R.color.tk_bgcolor));
        icon.setBackground(drawable);

        //subcid为0或1时显示本地的展开/收起图标
        String subcid = item.getSubcid();
        // A null subcid throws here; TKBaseAdapter.convert catches it, and the rest of this item's
        // binding is skipped.
        if (subcid.equals("0") || subcid.equals("1")) {
            int iconRes = subcid.equals("0") ? R.drawable.tk_ic_sub_expn : R.drawable.tk_ic_sub_fold;
            Glide.with(getContext())
                    .load(iconRes)
                    .placeholder(R.drawable.tk_ic_img_def)
                    .error(R.drawable.tk_ic_img_err)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(icon);
            helper.setText(R.id.tk_type_sub_name, item.getSubcname());
            ((TextView) helper.getView(R.id.tk_type_sub_name)).setTextColor(getContext().getResources().getColor(R.color.tk_darkgray));
        } else {
            //选中时显示边框颜色
            int borderColorRes = item.isSelected() ? R.color.tk_theme : R.color.tk_transparent;
            // Unselected entries still get a border of the same width, but it is transparent, so
            // only the colour changes with selection.
            CircleTransform transform = new CircleTransform(getContext(), border, ContextCompat.getColor(getContext(), borderColorRes));
            Glide.with(getContext())
                    .load(item.getScpic())
                    .placeholder(R.drawable.tk_ic_img_def)
                    .error(R.drawable.tk_ic_img_err)
                    .skipMemoryCache(true)
                    .transform(transform)
                    .into(icon);

            TextView name = helper.getView(R.id.tk_type_sub_name);
            name.setText(item.getSubcname());
            // Both branches set a colour because a recycled row may still carry the colour of the
            // other state.
            if (item.isSelected()) {
                name.setTextColor(getContext().getResources().getColor(R.color.tk_theme));
            } else {
                name.setTextColor(getContext().getResources().getColor(R.color.tk_darkgray));
            }
        }
    }
}
