/*
 * Drives the goods detail screen, opened with a sid extra, under Robolectric. The first test reads
 * the header fields and the same-category list. It then follows a list item to that item's own
 * detail intent, and clicks the buy button before and after a Taobao package is registered with
 * the shadow package manager. The second test scrolls the list to check which head tab is selected
 * and pulls up to load more. Assertions that need an answer from the server wait behind waitFor
 * conditions, because the screen fills in later.
 */
package com.zx.taokesdk.core.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.by.zhangying.adhelper.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Extends ShopJobTest for the waitFor, texts, states, pull and tap helpers used throughout.
 */
public class TKDetailActivityTest extends ShopJobTest {

    @Test
    public void detailShowsTheGoodsAndBuyHandsTheLinkToTaobao() throws Exception {
        // The sid extra selects the goods shown, and the same sid ends the coupon link checked at
        // the end of the test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TKDetailActivity.class).putExtra("sid", "6103010001");
        // setup() runs create, start and resume, so the views exist before they are looked up.
        TKDetailActivity detail = Robolectric.buildActivity(TKDetailActivity.class, intent).setup().get();
        RecyclerView same = detail.findViewById(R.id.tk_detail_recycler);
        // the other 8 goods of its category, most sold first
        waitFor(() -> texts(same, R.id.tk_detail_same_sales).size() == 8);
        assertEquals("25400人已买", texts(same, R.id.tk_detail_same_sales).get(0));
        // The carousel indicator reads position over count: the first of three images.
        assertEquals("1/3", text(detail, R.id.tk_detail_loop_inds));
        assertEquals("￥199", text(detail, R.id.tk_detail_info_price));
        assertEquals("价格:￥299", text(detail, R.id.tk_detail_info_reserve_price));
        assertEquals("￥100", text(detail, R.id.tk_detail_info_coupon));
        assertEquals("2026.01.01-2027.12.31", text(detail, R.id.detail_info_coupon_time));
        assertEquals("极客数码旗舰店", text(detail, R.id.tk_detail_info_shop_title));
        assertEquals("宝贝描述: 4.8", text(detail, R.id.tk_detail_info_shop_score_desc));
        assertEquals("券后价￥199", text(detail, R.id.tk_detail_btm_price));
        // below the header (info and title), a goods item opens its own detail
        same.getChildAt(1).findViewById(R.id.tk_detail_same_layout).performClick();
        // Child 0 is the header, so child 1 is the first goods row. Its click starts a detail with
        // that goods' sid, and getNextStartedActivity also takes the intent off the queue.
        assertEquals("6103030001", shadowOf(detail).getNextStartedActivity().getStringExtra("sid"));

        // without the Taobao app the code says so; with it the coupon link goes there
        detail.findViewById(R.id.tk_detail_btm_btn_layout).performClick();
        // The first click comes before any com.taobao.taobao package exists, so the check is for
        // the install toast.
        waitFor(() -> "请先安装手机淘宝APP".equals(ShadowToast.getTextOfLatestToast()));
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        // Registering the package in the shadow PackageManager makes the second click take the
        // Taobao branch.
        shadowOf(detail.getPackageManager()).installPackage(taobao);
        detail.findViewById(R.id.tk_detail_btm_btn_layout).performClick();
        // peek leaves the intent queued, so the get on the next line can still read it.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent taobaoIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.taobao.taobao", taobaoIntent.getComponent().getPackageName());
        // The intent's data is the coupon link, ending in this goods' sid.
        assertEquals("https://uland.taobao.com/coupon/edetail?itemId=6103010001", taobaoIntent.getDataString());
    }

    @Test
    public void scrollingChecksEachHeadTabInTurnAndAPullUpAtTheEndCloses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TKDetailActivity.class).putExtra("sid", "6103010001");
        TKDetailActivity detail = Robolectric.buildActivity(TKDetailActivity.class, intent).setup().get();
        RecyclerView same = detail.findViewById(R.id.tk_detail_recycler);
        SmartRefreshLayout refresh = detail.findViewById(R.id.tk_detail_smart_refresh);
        // Collects the layout's states from here on, so a brief Loading still shows even though
        // the layout is back at None when checked.
        List<RefreshState> states = states(refresh);
        // the info header and the 8 other goods of its category
        waitFor(() -> same.getAdapter().getItemCount() == 9);
        // below the carousel the details tab, below the goods info the recommendations tab
        same.scrollBy(0, detail.findViewById(R.id.tk_detail_loop_layout).getHeight());
        assertTrue(((RadioButton) detail.findViewById(R.id.tk_detail_head_titleb)).isChecked());
        // 100000 overshoots the end of the list, leaving the last rows in view and the third tab
        // checked.
        same.scrollBy(0, 100000);
        assertTrue(((RadioButton) detail.findViewById(R.id.tk_detail_head_titlec)).isChecked());
        // page 2 of them is empty: the footer closes on no more data
        pull(refresh, -600);
        // Both parts are needed: Loading proves the load ran, and None proves the footer closed
        // again afterwards.
        waitFor(() -> states.contains(RefreshState.Loading) && refresh.getState() == RefreshState.None);
    }

    /**
     * Reads a TextView's current text by id, for the string assertions.
     */
    private static String text(TKDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }
}
