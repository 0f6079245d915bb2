package com.zx.taokesdk.core.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.by.zhangying.adhelper.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zx.taokesdk.core.fragment.TKSearchBarH5Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TKMaterialActivityTest extends ShopJobTest {

    @Test
    public void materialListsGoodsByPagesAndH5PagesLoadTheirUrl() throws Exception {
        TKMaterialActivity material = Robolectric.buildActivity(TKMaterialActivity.class).setup().get();
        RecyclerView list = material.findViewById(R.id.mat_recycler);
        // material 3756 holds all 36 goods: 30 on page 1, 6 more on page 2, and page 3 is empty
        waitFor(() -> list.getAdapter().getItemCount() == 30);
        assertEquals("31500人已买", texts(list, R.id.mt_sales).get(0));
        SmartRefreshLayout refresh = material.findViewById(R.id.mat_smart_layout);
        List<RefreshState> states = states(refresh);
        list.scrollBy(0, 100000);
        pull(refresh, -600);
        waitFor(() -> list.getAdapter().getItemCount() == 36 && refresh.getState() == RefreshState.None);
        states.clear();
        list.scrollBy(0, 100000);
        pull(refresh, -600);
        waitFor(() -> states.contains(RefreshState.Loading) && refresh.getState() == RefreshState.None);
        assertEquals(36, list.getAdapter().getItemCount());

        TKShopHomeActivity home = Robolectric.buildActivity(TKShopHomeActivity.class).setup().get();
        WebView tab0 = home.findViewById(R.id.tk_h5_web_view);
        assertEquals("https://h5.example/tkSdk/", shadowOf(tab0).getLastLoadedUrl());
        home.findViewById(R.id.tk_main_scroll_btn).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        TKH5Activity h5 = Robolectric.buildActivity(TKH5Activity.class, open).setup().get();
        assertEquals("https://shop.example/mall/classify/classify?", shadowOf((WebView) h5.findViewById(R.id.tk_h5_webview)).getLastLoadedUrl());
    }

    @Test
    public void searchBarPagePullsEndAndItKeepsItsUrlWhenRecreated() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new TKSearchBarH5Fragment("https://h5.example/tkSdk/")).commitNow();
        // a pull down after the page went elsewhere closes too
        ((WebView) controller.get().findViewById(R.id.tk_h5_web_view)).loadUrl("https://h5.example/tkSdk/goods");
        SmartRefreshLayout refresh = controller.get().findViewById(R.id.tk_h5_smart_refresh);
        List<RefreshState> states = states(refresh);
        pull(refresh, 600);
        waitFor(() -> states.contains(RefreshState.Refreshing) && refresh.getState() == RefreshState.None);

        // as after a rotation: the start page again, and its pull down closes
        controller.recreate();
        assertEquals("https://h5.example/tkSdk/", shadowOf((WebView) controller.get().findViewById(R.id.tk_h5_web_view)).getLastLoadedUrl());
        SmartRefreshLayout again = controller.get().findViewById(R.id.tk_h5_smart_refresh);
        List<RefreshState> againStates = states(again);
        pull(again, 600);
        waitFor(() -> againStates.contains(RefreshState.Refreshing) && again.getState() == RefreshState.None);
    }
}
