/*
 * Walks through one search session. Hot words load first. Typing shows association words, and
 * picking one runs the search. The price and sales sort buttons each reverse the order on a second
 * tap, and an empty page 2 leaves the results as they are. A search typed and sent with the button
 * then appears in the history of a new activity. Each step waits for its answer from the server
 * before asserting.
 */
package com.zx.taokesdk.core.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.by.zhangying.adhelper.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zx.taokesdk.core.other.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class TKSearchActivityTest extends ShopJobTest {

    @Test
    public void hotWordsAssociationSortedPagedResultsAndHistory() throws Exception {
        TKSearchActivity search = Robolectric.buildActivity(TKSearchActivity.class).setup().get();
        TagFlowLayout hot = search.findViewById(R.id.tk_srch_hot_tagflow);
        // the server ranks words by the sales of their goods
        waitFor(() -> hot.getChildCount() == 10);
        assertEquals("零食", ((TextView) hot.getChildAt(0)).getText().toString());

        EditText edit = search.findViewById(R.id.tk_srch_edit);
        edit.requestFocus();
        edit.setText("蓝牙");
        View assoc = search.findViewById(R.id.tk_srch_assoc_layout);
        RecyclerView words = search.findViewById(R.id.tk_srch_assoc_recycler);
        waitFor(() -> assoc.getVisibility() == View.VISIBLE);
        // The typed word itself heads the association list, followed by the server's matches.
        assertEquals(Arrays.asList("蓝牙", "真无线蓝牙耳机降噪入耳式", "头戴式蓝牙耳机游戏电竞"), texts(words, R.id.tk_srch_asso_text));

        // a word searches the goods, most sold first
        words.getChildAt(0).findViewById(R.id.tk_srch_asso_text).performClick();
        RecyclerView list = search.findViewById(R.id.tk_srch_data_recycler);
        waitFor(() -> texts(list, R.id.tk_my_same_sales).equals(Arrays.asList("15600人已买", "3900人已买")));
        assertEquals(View.GONE, assoc.getVisibility());
        // The first price tap gives the higher price first; the second tap reverses it.
        tap(search.findViewById(R.id.tk_srch_sort_price));
        waitFor(() -> texts(list, R.id.tk_my_same_price).equals(Arrays.asList("￥199", "￥169")));
        tap(search.findViewById(R.id.tk_srch_sort_price));
        waitFor(() -> texts(list, R.id.tk_my_same_price).equals(Arrays.asList("￥169", "￥199")));
        // The first sales tap gives the most sold first; the second tap reverses it.
        tap(search.findViewById(R.id.tk_srch_sort_sales));
        waitFor(() -> texts(list, R.id.tk_my_same_sales).equals(Arrays.asList("15600人已买", "3900人已买")));
        tap(search.findViewById(R.id.tk_srch_sort_sales));
        waitFor(() -> texts(list, R.id.tk_my_same_sales).equals(Arrays.asList("3900人已买", "15600人已买")));
        // page 2 is empty: the list keeps page 1 and the footer closes
        SmartRefreshLayout refresh = search.findViewById(R.id.tk_srch_data_smart_layout);
        List<RefreshState> states = states(refresh);
        pull(refresh, -600);
        waitFor(() -> states.contains(RefreshState.Loading) && refresh.getState() == RefreshState.None);
        // Still the two results of page 1 after the empty page.
        assertEquals(2, texts(list, R.id.tk_my_same_sales).size());

        edit.setText("耳机");
        // A new word sent with the button returns three results, most sold first.
        search.findViewById(R.id.tk_srch_btn).performClick();
        waitFor(() -> texts(list, R.id.tk_my_same_sales).equals(Arrays.asList("15600人已买", "11200人已买", "3900人已买")));

        // history keeps the words, newest first
        TKSearchActivity again = Robolectric.buildActivity(TKSearchActivity.class).setup().get();
        TagFlowLayout hist = again.findViewById(R.id.tk_srch_hist_tagflow);
        assertEquals("耳机", ((TextView) hist.getChildAt(0)).getText().toString());
        assertEquals("蓝牙", ((TextView) hist.getChildAt(1)).getText().toString());
    }
}
