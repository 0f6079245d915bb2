/*
 * Checks the shop home. Its tab strip holds a first tab followed by four categories, and a
 * category tab shows its sub-categories. A sub-category opens TKCategoryActivity, whose list sorts
 * by price and by sales and keeps its rows when the next page is empty. The second test recreates
 * the home with a HeadConfig and checks the fragment count, the header colour and both kinds of
 * restored page. The third binds the expand entry of the sub-category adapter. collect gathers the
 * tab titles from the view tree under the MagicIndicator.
 */
package com.zx.taokesdk.core.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.by.zhangying.adhelper.R;
import com.zx.taokesdk.HeadConfig;
import com.zx.taokesdk.core.adapter.TKSubcatAdapter;
import com.zx.taokesdk.core.bean.TkSubCatBean;
import com.zx.taokesdk.core.util.RecyclerViewHolder;
import com.zx.taokesdk.core.util.widget.magic.MagicIndicator;
import com.zx.taokesdk.core.util.widget.magic.TabTitleView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

public class TKShopHomeActivityTest extends ShopJobTest {

    @Test
    public void homeTabsAreTheCategoriesAndASubCategoryListsItsGoods() throws Exception {
        TKShopHomeActivity home = Robolectric.buildActivity(TKShopHomeActivity.class).setup().get();
        List<TabTitleView> tabs = new ArrayList<>();
        // Five titles: the first tab plus the four categories the server lists.
        waitFor(() -> collect(home.findViewById(R.id.tk_main_magic_indicator), tabs).size() == 5);
        List<String> titles = new ArrayList<>();
        for (TabTitleView tab : tabs) titles.add(tab.getText().toString());
        assertEquals(Arrays.asList("精选", "女装", "美食", "数码", "居家"), titles);

        // Tab 1 is the first category, whose page shows its sub-categories in a grid.
        tabs.get(1).performClick();
        RecyclerView grid = home.findViewById(R.id.tk_type_sub_recycler);
        assertEquals(Arrays.asList("连衣裙", "T恤", "半身裙"), texts(grid, R.id.tk_type_sub_name));
        // Clicking the first sub-category opens the category screen with the parent cid and the
        // sub-category's name as keyword.
        grid.getChildAt(0).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(TKCategoryActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("cid"));
        assertEquals("连衣裙", open.getStringExtra("keyword"));

        TKCategoryActivity cat = Robolectric.buildActivity(TKCategoryActivity.class, open).setup().get();
        RecyclerView list = cat.findViewById(R.id.cate_recycler);
        waitFor(() -> texts(list, R.id.tk_type_item_title).size() == 3);
        // Price sort: the first tap gives the lowest price first, and the second tap reverses it,
        // with the two 99 entries kept together.
        tap(cat.findViewById(R.id.tk_type_sort_tbprice));
        waitFor(() -> texts(list, R.id.tk_type_item_price).equals(Arrays.asList("￥99", "￥99", "￥119.9")));
        tap(cat.findViewById(R.id.tk_type_sort_tbprice));
        waitFor(() -> texts(list, R.id.tk_type_item_price).equals(Arrays.asList("￥119.9", "￥99", "￥99")));
        // Sales sort gives the most sold first.
        tap(cat.findViewById(R.id.tk_type_sort_tbsale));
        waitFor(() -> texts(list, R.id.tk_type_item_sales).equals(Arrays.asList("月销量 5210 件", "月销量 2380 件", "月销量 870 件")));
        // page 2 of the 3 goods is empty: the list keeps them
        cat.onLoadMore(null);
        waitFor(() -> texts(list, R.id.tk_type_item_title).size() == 3);
    }

    @Test
    public void recreatedHomeHasOneHomeFragmentWithItsHeaderColours() throws Exception {
        // The HeadConfig colours travel in the intent; the first one is read back as the header
        // background after recreation.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TKShopHomeActivity.class)
                .putExtra("headConfig", new HeadConfig(Color.BLUE, Color.WHITE, Color.YELLOW));
        ActivityController<TKShopHomeActivity> controller = Robolectric.buildActivity(TKShopHomeActivity.class, intent).setup();
        List<TabTitleView> tabs = new ArrayList<>();
        // Waiting for the tabs before recreating ensures the categories had loaded once.
        waitFor(() -> collect(controller.get().findViewById(R.id.tk_main_magic_indicator), tabs).size() == 5);
        // as after a rotation
        controller.recreate();
        TKShopHomeActivity home = controller.get();
        // After recreation the fragment manager holds exactly one fragment, the restored home,
        // with no second copy beside it.
        assertEquals(1, home.getSupportFragmentManager().getFragments().size());
        // collect clears tabs when it reaches the MagicIndicator, so the list now holds only the
        // new activity's titles.
        waitFor(() -> collect(home.findViewById(R.id.tk_main_magic_indicator), tabs).size() == 5);
        assertEquals(Color.BLUE, ((ColorDrawable) home.findViewById(R.id.tk_main_header).getBackground()).getColor());
        // the pages come back with their web page and sub-categories
        assertEquals("https://h5.example/tkSdk/", shadowOf((WebView) home.findViewById(R.id.tk_h5_web_view)).getLastLoadedUrl());
        tabs.get(1).performClick();
        assertEquals(Arrays.asList("连衣裙", "T恤", "半身裙"), texts(home.findViewById(R.id.tk_type_sub_recycler), R.id.tk_type_sub_name));
    }

    @Test
    public void expandEntryOfTheSubCategoriesShowsItsIcon() throws Exception {
        TkSubCatBean expand = new TkSubCatBean();
        // The expand entry is built by hand, with subcid 0 and its label.
        expand.setSubcid("0");
        expand.setSubcname("展开");
        TKSubcatAdapter adapter = new TKSubcatAdapter(R.layout.tk_type_sub_item, Collections.singletonList(expand));
        RecyclerViewHolder cell = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(cell, 0);
        ImageView icon = cell.itemView.findViewById(R.id.tk_type_sub_icon);
        // The icon starts as the default placeholder. Waiting until it changes and then ruling out
        // the error drawable shows that a real image was set.
        waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() != R.drawable.tk_ic_img_def);
        assertNotEquals(R.drawable.tk_ic_img_err, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** the tab titles under view, into tabs */
    private static List<TabTitleView> collect(View view, List<TabTitleView> tabs) {
        // Reaching the indicator resets the list, so calling collect again with the same list
        // replaces the earlier titles.
        if (view instanceof MagicIndicator) tabs.clear();
        if (view instanceof TabTitleView) tabs.add((TabTitleView) view);
        if (view instanceof ViewGroup) {
            // Visits the children depth-first, so the titles come in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), tabs);
        }
        return tabs;
    }
}
