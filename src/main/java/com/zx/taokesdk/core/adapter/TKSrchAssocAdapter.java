/*
 * Binds each search-suggestion keyword into a clickable text row whose height is icsize × 0.8,
 * truncated to whole pixels.
 */
package com.zx.taokesdk.core.adapter;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.by.zhangying.adhelper.R;
import com.zx.taokesdk.core.base.TKBaseAdapter;
import com.zx.taokesdk.core.util.RecyclerViewHolder;

import java.util.List;

/**
 * Description: 搜索联想
 */
public class TKSrchAssocAdapter extends TKBaseAdapter<String> {

    public TKSrchAssocAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void onConvert(RecyclerViewHolder helper, final String keyword) {
        helper.addOnClickListener(R.id.tk_srch_asso_text);
        helper.setText(R.id.tk_srch_asso_text, keyword);

        // The product is a double and is cast to int below, dropping any fraction.
        double height = icsize * 0.8;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height);
        helper.setLayoutParams(R.id.tk_srch_asso_text, params);
    }

}
