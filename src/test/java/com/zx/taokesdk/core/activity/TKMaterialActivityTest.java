/*
 * Covers the material list and the H5 screens. The tests check paging of the material list by
 * pulling up, and the URLs that the home's first tab and the classify H5 activity load. They check
 * that the search-bar H5 fragment ends its pull-down and keeps its URL after recreation, and that
 * a material row's rebate tag resets on rebinding. They also check which WebView errors reach
 * onPageError. For that last check, the activity and fragment are replaced by subclasses that
 * record each error type, and their WebViewClients receive requests built with a dynamic proxy.
 */
package com.zx.taokesdk.core.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.by.zhangying.adhelper.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zx.taokesdk.core.adapter.TKMaterial2Adapter;
import com.zx.taokesdk.core.bean.TKMaterialBean;
import com.zx.taokesdk.core.util.RecyclerViewHolder;
import com.zx.taokesdk.core.fragment.TKH5Fragment;
import com.zx.taokesdk.core.fragment.TKSearchBarH5Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
        // 36 is the 30 goods of page 1 plus the 6 of page 2.
        waitFor(() -> list.getAdapter().getItemCount() == 36 && refresh.getState() == RefreshState.None);
        // Cleared so that the next check needs a fresh Loading from the third pull, not the one
        // left from page 2.
        states.clear();
        list.scrollBy(0, 100000);
        pull(refresh, -600);
        waitFor(() -> states.contains(RefreshState.Loading) && refresh.getState() == RefreshState.None);
        // The empty page 3 adds nothing, so the count stays at 36.
        assertEquals(36, list.getAdapter().getItemCount());

        TKShopHomeActivity home = Robolectric.buildActivity(TKShopHomeActivity.class).setup().get();
        WebView tab0 = home.findViewById(R.id.tk_h5_web_view);
        // The home's first tab is an H5 page that loads its start URL on creation.
        assertEquals("https://h5.example/tkSdk/", shadowOf(tab0).getLastLoadedUrl());
        home.findViewById(R.id.tk_main_scroll_btn).performClick();
        // The scroll button starts TKH5Activity. Building that activity from the same intent shows
        // which URL it loads.
        Intent open = shadowOf(home).getNextStartedActivity();
        TKH5Activity h5 = Robolectric.buildActivity(TKH5Activity.class, open).setup().get();
        assertEquals("https://shop.example/mall/classify/classify?", shadowOf((WebView) h5.findViewById(R.id.tk_h5_webview)).getLastLoadedUrl());
    }

    @Test
    public void searchBarPagePullsEndAndItKeepsItsUrlWhenRecreated() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the fragment at once, so its views can be looked up on the next line.
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new TKSearchBarH5Fragment("https://h5.example/tkSdk/")).commitNow();
        // a pull down after the page went elsewhere closes too
        ((WebView) controller.get().findViewById(R.id.tk_h5_web_view)).loadUrl("https://h5.example/tkSdk/goods");
        SmartRefreshLayout refresh = controller.get().findViewById(R.id.tk_h5_smart_refresh);
        List<RefreshState> states = states(refresh);
        pull(refresh, 600);
        // Refreshing and then None: the header opened and then closed on its own.
        waitFor(() -> states.contains(RefreshState.Refreshing) && refresh.getState() == RefreshState.None);

        // as after a rotation: the start page again, and its pull down closes
        controller.recreate();
        assertEquals("https://h5.example/tkSdk/", shadowOf((WebView) controller.get().findViewById(R.id.tk_h5_web_view)).getLastLoadedUrl());
        // The views are new after recreation, so the layout and its states are looked up again.
        SmartRefreshLayout again = controller.get().findViewById(R.id.tk_h5_smart_refresh);
        List<RefreshState> againStates = states(again);
        pull(again, 600);
        waitFor(() -> againStates.contains(RefreshState.Refreshing) && again.getState() == RefreshState.None);
    }

    @Test
    public void reusedRowShowsNoRebateOfTheGoodsBefore() {
        // Only the first bean gets an fcode; the second keeps the default.
        TKMaterialBean rebate = new TKMaterialBean(), none = new TKMaterialBean();
        rebate.setFcode(500);
        TKMaterial2Adapter adapter = new TKMaterial2Adapter(R.layout.tk_mate_item2, Arrays.asList(rebate, none));
        // A bare FrameLayout is enough as the parent for inflating the row; the view type is 0.
        RecyclerViewHolder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        TextView tag = row.itemView.findViewById(R.id.mt_fanli);
        // Per the expected text, an fcode of 500 shows as 5.00 in the tag.
        adapter.bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, tag.getVisibility());
        assertEquals("返利￥5.00", tag.getText().toString());
        // Rebinding the same holder to the bean without a rebate must hide the tag, so the earlier
        // goods' rebate is not left showing.
        adapter.bindViewHolder(row, 1);
        assertEquals(View.GONE, tag.getVisibility());
    }

    @Test
    public void h5PagesReportAnErrorOfThePageButNotOfAPictureInIt() {
        // ErrorsH5Activity is built directly with a url extra instead of being started from the
        // home.
        ErrorsH5Activity h5 = Robolectric.buildActivity(ErrorsH5Activity.class,
                new Intent().putExtra("url", "https://shop.example/mall/")).setup().get();
        // The fragment is hosted in a plain FragmentActivity so that it gets a view.
        ErrorsH5Fragment tab = new ErrorsH5Fragment();
        Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager()
                .beginTransaction().add(android.R.id.content, tab).commitNow();
        // A failed host lookup, sent below with a request that is not for the main frame.
        WebResourceError notFound = new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        };
        // Each WebView gets the same three errors: an image 404 and a failed lookup on
        // sub-requests, then a 404 of the main frame.
        for (WebView web : new WebView[]{h5.findViewById(R.id.tk_h5_webview), tab.getView().findViewById(R.id.tk_h5_web_view)}) {
            WebViewClient client = shadowOf(web).getWebViewClient();
            client.onReceivedHttpError(web, request(false), new WebResourceResponse("image/png", null, 404, "Not Found", null, null));
            client.onReceivedError(web, request(false), notFound);
            client.onReceivedHttpError(web, request(true), new WebResourceResponse("text/html", "utf-8", 404, "Not Found", null, null));
        }
        // Only the main-frame 404 is reported, as type 3, and it is the same for both screens.
        assertEquals(Collections.singletonList(3), h5.errors);
        assertEquals(Collections.singletonList(3), tab.errors);
    }

    /** a request of the page itself or of a picture in it */
    private static WebResourceRequest request(boolean mainFrame) {
        // Answers isForMainFrame with mainFrame and every other method with null.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(), new Class[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("isForMainFrame") ? mainFrame : null);
    }

    /** the H5 page, keeping the page errors it reports */
    public static class ErrorsH5Activity extends TKH5Activity {
        /**
         * Error types in the order onPageError received them.
         */
        final List<Integer> errors = new ArrayList<>();

        @Override
        protected void onPageError(int errorType) {
            errors.add(errorType);
        }
    }

    /** the home's H5 tab, keeping the page errors it reports */
    public static class ErrorsH5Fragment extends TKH5Fragment {
        final List<Integer> errors = new ArrayList<>();

        /**
         * A no-argument constructor that passes a fixed start URL and null to TKH5Fragment, so the
         * test can create the fragment directly.
         */
        public ErrorsH5Fragment() {
            super("https://h5.example/tkSdk/", null);
        }

        @Override
        protected void onPageError(int errorType) {
            errors.add(errorType);
        }
    }
}
