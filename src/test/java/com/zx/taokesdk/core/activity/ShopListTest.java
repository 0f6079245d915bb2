/*
 * Runs shop list screens against the local API server the base class starts for each test. It
 * checks list behaviour that state left over in reused or reloaded views could break. The rows of
 * the detail and material lists are bound to every goods in turn, and their coupon boxes are
 * compared with those of new rows. A category list is sorted, pulled down and pulled up, with the
 * server stopped partway, and must end with its error view and none of the goods from the earlier
 * load.
 */
package com.zx.taokesdk.core.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.by.zhangying.adhelper.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShopListTest extends ShopJobTest {

    @Test
    public void reusedRowsShowTheCouponWhereTheGoodsHasOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TKDetailActivity.class).putExtra("sid", "6103010001");
        RecyclerView same = Robolectric.buildActivity(TKDetailActivity.class, intent).setup().get().findViewById(R.id.tk_detail_recycler);
        // The detail list is ready once eight rows with a tk_detail_same_sales text are laid out.
        waitFor(() -> texts(same, R.id.tk_detail_same_sales).size() == 8);
        assertReusedRowsAgree(same, R.id.tk_detail_same_coupon_layout);
        RecyclerView material = Robolectric.buildActivity(TKMaterialActivity.class).setup().get().findViewById(R.id.mat_recycler);
        // The material list is ready once its adapter holds 30 items.
        waitFor(() -> material.getAdapter().getItemCount() == 30);
        assertReusedRowsAgree(material, R.id.mt_cop_layout);
    }

    @Test
    public void sortThatFailsToReloadLeavesNoStaleGoods() throws Exception {
        TKCategoryActivity category = openCategory();
        RecyclerView list = category.findViewById(R.id.cate_recycler);
        waitFor(() -> !texts(list, R.id.tk_type_item_title).isEmpty());
        // Stopping the server after the first load makes the reload for the sort fail. The list
        // must then be empty rather than still show the earlier goods.
        server.stop(0);
        tap(category.findViewById(R.id.tk_type_sort_tbsale));
        assertErrorView(category, "暂无数据");
        assertTrue(texts(list, R.id.tk_type_item_title).isEmpty());
    }

    @Test
    public void pullsUpAtTheEndAndDownCloseAndLeaveNoStaleGoods() throws Exception {
        TKCategoryActivity category = openCategory();
        RecyclerView list = category.findViewById(R.id.cate_recycler);
        SmartRefreshLayout refresh = category.findViewById(R.id.cate_smart);
        List<RefreshState> states = states(refresh);
        waitFor(() -> texts(list, R.id.tk_type_item_title).size() == 3);
        // a pull down asks again and the header closes
        pull(refresh, 600);
        waitFor(() -> states.contains(RefreshState.Refreshing) && refresh.getState() == RefreshState.None);
        assertEquals(3, texts(list, R.id.tk_type_item_title).size());
        // page 2 of the 3 goods is empty: the footer closes on no more data
        pull(refresh, -600);
        waitFor(() -> states.contains(RefreshState.Loading) && refresh.getState() == RefreshState.None);

        // a pull down that fails leaves no stale goods
        server.stop(0);
        pull(refresh, 600);
        assertErrorView(category, "暂无数据");
        assertTrue(texts(list, R.id.tk_type_item_title).isEmpty());
        // Even after the failure the header must close, so the layout does not stay in a
        // refreshing state.
        waitFor(() -> refresh.getState() == RefreshState.None);
    }

    /** category 3 (耳机), with its 3 goods */
    private static TKCategoryActivity openCategory() {
        // The cid and keyword extras choose which category the local server answers for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TKCategoryActivity.class)
                .putExtra("cid", "3").putExtra("keyword", "耳机");
        return Robolectric.buildActivity(TKCategoryActivity.class, intent).setup().get();
    }

    /**
     * One row bound to each goods in turn shows the coupon box as a new row for that goods does.
     */
    private static void assertReusedRowsAgree(RecyclerView list, int couponLayout) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // One holder is kept across all positions, so each bind starts from the previous goods'
        // state, as a recycled row does.
        RecyclerView.ViewHolder reused = adapter.createViewHolder(list, 0);
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The holders are created for view type 0, so rows of any other type are skipped.
            if (adapter.getItemViewType(i) != 0) continue;
            RecyclerView.ViewHolder fresh = adapter.createViewHolder(list, 0);
            // Each position is bound both to a new holder and to the reused one, and the coupon
            // box visibility must match between them.
            adapter.bindViewHolder(fresh, i);
            adapter.bindViewHolder(reused, i);
            int shown = fresh.itemView.findViewById(couponLayout).getVisibility();
            assertEquals(shown, reused.itemView.findViewById(couponLayout).getVisibility());
            seen.add(shown);
        }
        // goods with and without a coupon were both bound
        assertEquals(2, seen.size());
    }
}
