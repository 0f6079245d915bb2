/*
 * Runs the shop screens with the inherited setup but no API server, because serverUp is overridden
 * to false. It checks that the category, material and search lists each fall back to their error
 * view with the matching text and icon.
 */
package com.zx.taokesdk.core.activity;

import android.content.Intent;
import android.widget.TextView;

import com.by.zhangying.adhelper.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ServerDownTest extends ShopJobTest {

    @Override
    protected boolean serverUp() {
        return false;
    }

    @Test
    public void listsShowTheirErrorView() throws Exception {
        Intent category = new Intent(RuntimeEnvironment.getApplication(), TKCategoryActivity.class)
                .putExtra("cid", "1").putExtra("keyword", "连衣裙");
        assertErrorView(Robolectric.buildActivity(TKCategoryActivity.class, category).setup().get(), "暂无数据");
        assertErrorView(Robolectric.buildActivity(TKMaterialActivity.class).setup().get(), "暂无数据");
        TKSearchActivity search = Robolectric.buildActivity(TKSearchActivity.class).setup().get();
        ((TextView) search.findViewById(R.id.tk_srch_edit)).setText("耳机");
        // Pressing the button with a keyword set sends a search; its failure shows the search
        // screen's own no-result text.
        search.findViewById(R.id.tk_srch_btn).performClick();
        assertErrorView(search, "没有查询到相应商品");
    }
}
