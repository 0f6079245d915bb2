/*
 * Sends TkReqHelper's requests to a local ShopApiServer on port 18082, and parses the answers with
 * fastjson and BeanUtil the way the screens do. The requests covered are paged search by price,
 * goods detail, categories with sub-categories, sub-category goods, hot words and association
 * words. Answer adapts both callback types, records the data or the error code, and asserts that
 * every callback runs on the main looper. await idles that looper until an answer comes. TaoKeUtil
 * is initialised before each test.
 */
package com.zx.taokesdk.core.http;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpServer;
import com.zx.taokesdk.TaoKeUtil;
import com.zx.taokesdk.core.bean.TKDetailBean;
import com.zx.taokesdk.core.bean.TKHdkGoodsItem;
import com.zx.taokesdk.core.bean.TKHdkSuperCategory;
import com.zx.taokesdk.core.bean.TKTaokeBean;
import com.zx.taokesdk.core.bean.TkCatBean;
import com.zx.taokesdk.core.bean.TkSubCatBean;
import com.zx.taokesdk.core.cb.TKGenericDataCallback;
import com.zx.taokesdk.core.cb.TKGenericListCallback;
import com.zx.taokesdk.core.util.BeanUtil;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import localserver.ShopApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop's requests against the API server stand-in, read the way the screens read them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TkReqHelperTest {
    /**
     * Shared by all tests of the class: started once before them and stopped with no delay after
     * them.
     */
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The port matches the image host expected in the parsed main_pic below.
        server = ShopApiServer.start(18082);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void init() {
        TaoKeUtil.init(RuntimeEnvironment.getApplication());
    }

    /** TKSearchActivity.loadData: "夏季" by price ascending (stype 1), pages of 3 until one is empty */
    @Test
    public void searchByPriceAscendingPagesInOrderUntilEmpty() {
        List<TKTaokeBean> all = new ArrayList<>();
        for (int page = 1; page <= 2; page++) {
            // stype 1 with page size 3: page 1 is full, and page 2 holds the remaining 2 of the 5
            // matches.
            Answer a = list(new Answer(), 1, page);
            List<TKTaokeBean> beans = BeanUtil.hdkGoodsItems2TaoKeBeans(JSON.parseArray(a.data, TKHdkGoodsItem.class));
            assertEquals(page == 1 ? 3 : 2, beans.size());
            all.addAll(beans);
        }
        List<String> ids = new ArrayList<>();
        for (TKTaokeBean b : all) ids.add(b.getGoods_id());
        // Five goods in rising price order across both pages, with no repeats.
        assertEquals(Arrays.asList("6104030001", "6101020001", "6101020003", "6101030002", "6101010001"), ids);
        TKTaokeBean first = all.get(0);
        assertEquals("大容量塑料水杯夏季带吸管", first.getTitle());
        // The actual price of 25 is the original 35 minus the 10 coupon.
        assertEquals(25f, first.getActual_price(), 0);
        assertEquals(35f, first.getOriginal_price(), 0);
        assertEquals(10f, first.getCoupon_price(), 0);
        assertEquals(13300, first.getMonth_sales());
        assertEquals(1, first.getShop_type());
        assertEquals("家居生活馆", first.getShopName());
        assertEquals(0, all.get(3).getShop_type());
        assertTrue(first.getMain_pic().startsWith("http://127.0.0.1:18082/img/"));

        // Page 3 is past the five matches and returns an empty array rather than an error.
        assertEquals(0, BeanUtil.hdkGoodsItems2TaoKeBeans(JSON.parseArray(list(new Answer(), 1, 3).data, TKHdkGoodsItem.class)).size());
        // sales descending, the screen's default
        assertEquals("6101020003", JSON.parseArray(list(new Answer(), 4, 2).data, TKHdkGoodsItem.class).get(0).getItemid());
    }

    private static Answer list(Answer a, int stype, int page) {
        // This only starts the request; the callback comes later, so await has to follow.
        TkReqHelper.search("夏季", page, 3, stype, a.list());
        return a.await();
    }

    /** TKDetailActivity.getTaoBaoGoodsDetail */
    @Test
    public void detailOfKnownIdParsesAndUnknownIdReachesOnError() {
        Answer a = new Answer();
        TkReqHelper.getDetail("6101010001", a.data());
        // InitStringFieldAsEmpty turns absent string fields into empty strings, which the
        // no-coupon check below relies on.
        TKDetailBean bean = JSON.parseObject(a.await().data, TKDetailBean.class, Feature.InitStringFieldAsEmpty);
        assertEquals("6101010001", bean.getGoodsId());
        assertEquals("碎花雪纺连衣裙女夏季收腰长裙", bean.getTitle());
        assertEquals(129f, bean.getOriginalPrice(), 0);
        assertEquals(99f, bean.getActualPrice(), 0);
        assertEquals(30f, bean.getCouponPrice(), 0);
        assertEquals(3, bean.getImages().size());
        assertEquals(1, bean.getShopType());
        assertEquals("悦衣旗舰店", bean.getShopName());
        assertEquals("5", bean.getShopLevel());
        assertEquals("2027-12-31 23:59:59", bean.getCouponEndTime());
        assertTrue(bean.getCouponLink().endsWith("6101010001"));
        // no coupon: no coupon times, which the parse leaves empty, not null
        a = new Answer();
        TkReqHelper.getDetail("6101010003", a.data());
        assertEquals("", JSON.parseObject(a.await().data, TKDetailBean.class, Feature.InitStringFieldAsEmpty).getCouponStartTime());

        a = new Answer();
        // An id the server does not know reaches onError with code 1001 and leaves data null.
        TkReqHelper.getDetail("123", a.data());
        a.await();
        assertNull(a.data);
        assertEquals("1001", a.code);
    }

    /** TKHomeFragment.initCatData, the category goods a sub-category opens, TKSearchActivity's hot and association words */
    @Test
    public void categoriesHotWordsAndAssociationWords() throws Exception {
        Answer a = new Answer();
        TkReqHelper.getHdkCatList(a.list());
        // BeanUtil maps each super-category to a TkCatBean together with its sub-categories.
        List<TkCatBean> cats = BeanUtil.hdkCategoryToTkCatList(JSON.parseArray(a.await().data, TKHdkSuperCategory.class));
        assertEquals(4, cats.size());
        assertEquals("女装", cats.get(0).getCname());
        assertEquals("1", cats.get(0).getCid());
        TkSubCatBean sub = cats.get(0).getSubcats().get(0);
        assertEquals("101", sub.getSubcid());
        assertEquals("连衣裙", sub.getSubcname());
        assertTrue(sub.getScpic().endsWith("/img/sub101.png"));

        a = new Answer();
        // The same kind of request the category screen makes for a sub-category; three goods come
        // back, in the server's order.
        TkReqHelper.getHdkSubcatList(1, 20, sub.getSubcname(), cats.get(0).getCid(), 2, a.list());
        List<TKHdkGoodsItem> goods = JSON.parseArray(a.await().data, TKHdkGoodsItem.class);
        assertEquals(3, goods.size());
        assertEquals("6101010002", goods.get(0).getItemid());

        a = new Answer();
        TkReqHelper.getSearchHotKws(a.list());
        List<String> hot = JSON.parseArray(a.await().data, String.class);
        assertEquals(10, hot.size());
        assertEquals("零食", hot.get(0));

        a = new Answer();
        TkReqHelper.getAssociationWord("充", a.list());
        // Association words arrive as objects with a kw field, read here with org.json.
        JSONArray words = new JSONArray(a.await().data);
        assertEquals("充电宝", words.getJSONObject(0).getString("kw"));
        // Every returned word contains the typed character.
        for (int i = 0; i < words.length(); i++) assertTrue(words.getJSONObject(i).getString("kw").contains("充"));
    }

    /** what a request hands its callback, delivered on the main thread */
    private static class Answer {
        /**
         * The last answer: data on success, code on error, with the other left null.
         */
        String data, code;
        /**
         * Set by answered; await stops as soon as it is true.
         */
        boolean done;

        TKGenericListCallback list() {
            return new TKGenericListCallback() {
                @Override
                public void onSuccess(String d) {
                    answered(d, null);
                }

                @Override
                public void onError(String c, Exception e) {
                    answered(null, c);
                }
            };
        }

        TKGenericDataCallback data() {
            return new TKGenericDataCallback() {
                @Override
                public void onSuccess(String d) {
                    answered(d, null);
                }

                @Override
                public void onError(String c, Exception e) {
                    answered(null, c);
                }
            };
        }

        void answered(String d, String c) {
            // Fails the test if a callback runs off the main thread.
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            data = d;
            code = c;
            done = true;
        }

        Answer await() {
            // Up to 500 rounds of idling plus a 10 ms sleep, about five seconds, before giving up.
            for (int i = 0; i < 500 && !done; i++) {
                // idle runs the tasks posted to the main looper, which is where the callback is
                // delivered.
                shadowOf(Looper.getMainLooper()).idle();
                if (!done) try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            // Fails with the message "no answer" if the loop ran out before a callback came.
            assertTrue("no answer", done);
            return this;
        }
    }
}
