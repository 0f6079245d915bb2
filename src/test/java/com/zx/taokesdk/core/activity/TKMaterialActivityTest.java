package com.zx.taokesdk.core.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.by.zhangying.adhelper.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TKMaterialActivityTest extends ShopJobTest {

    @Test
    public void materialListsGoodsByPagesAndH5PagesLoadTheirUrl() throws Exception {
        TKMaterialActivity material = Robolectric.buildActivity(TKMaterialActivity.class).setup().get();
        RecyclerView list = material.findViewById(R.id.mat_recycler);
        // material 3756 holds all 36 goods: 30 on page 1, 6 more on page 2
        waitFor(() -> list.getAdapter().getItemCount() == 30);
        assertEquals("31500人已买", texts(list, R.id.mt_sales).get(0));
        material.onLoadMore(null);
        waitFor(() -> list.getAdapter().getItemCount() == 36);

        TKShopHomeActivity home = Robolectric.buildActivity(TKShopHomeActivity.class).setup().get();
        WebView tab0 = home.findViewById(R.id.tk_h5_web_view);
        assertEquals("https://h5.example/tkSdk/", shadowOf(tab0).getLastLoadedUrl());
        home.findViewById(R.id.tk_main_scroll_btn).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        TKH5Activity h5 = Robolectric.buildActivity(TKH5Activity.class, open).setup().get();
        assertEquals("https://shop.example/mall/classify/classify?", shadowOf((WebView) h5.findViewById(R.id.tk_h5_webview)).getLastLoadedUrl());
    }
}
