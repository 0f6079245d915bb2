/*
 * Every public method funnels into get, which builds the query URL from alternating name/value
 * arguments, fetches it through read on RxJava's io scheduler, and hands the result to the
 * callback on the Android main thread. read checks the HTTP status and the JSON envelope and
 * returns only the data part, throwing ApiException with a code otherwise. get then maps any
 * failure to the code passed to onError.
 */
package com.zx.taokesdk.core.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.by.zhangying.adhelper.R;
import com.zx.taokesdk.TaoKeUtil;
import com.zx.taokesdk.core.cb.TKGenericDataCallback;
import com.zx.taokesdk.core.cb.TKGenericListCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 淘客接口请求。地址为字符串资源tk_api_url，接口返回 {"code":0,"msg":"","data":...}，
 * 回调在主线程：onSuccess收到data的JSON文本；无应答为"-1"，HTTP错误为状态码，接口错误为其code
 */
public class TkReqHelper {

    /**
     * 商品详情
     */
    public static void getDetail(String sid, TKGenericDataCallback cb) {
        get("goods/detail", cb::onSuccess, cb::onError, "id", sid);
    }

    /**
     * 高佣转链
     */
    public static void convert(String sid, TKGenericDataCallback cb) {
        get("goods/convert", cb::onSuccess, cb::onError, "id", sid);
    }

    /**
     * 相似商品(同类目)
     */
    public static void samelist(int page, int psize, String sid, TKGenericListCallback cb) {
        get("goods/same", cb::onSuccess, cb::onError, "id", sid, "page", page, "psize", psize);
    }

    /**
     * 分类商品，otype: 0综合 4销量 1价格升序 2价格降序
     */
    public static void getHdkSubcatList(int page, int psize, String keyword, String cid, int otype, TKGenericListCallback cb) {
        get("goods/category", cb::onSuccess, cb::onError, "cid", cid, "keyword", keyword, "otype", otype, "page", page, "psize", psize);
    }

    /**
     * 搜索商品，stype: 4销量降序 7销量升序 1价格升序 2价格降序
     */
    public static void search(String keyword, int page, int psize, int stype, TKGenericListCallback cb) {
        get("goods/search", cb::onSuccess, cb::onError, "keyword", keyword, "stype", stype, "page", page, "psize", psize);
    }

    /**
     * 淘宝物料
     */
    public static void material(int page, int psize, int sex, String mid, TKGenericListCallback cb) {
        get("material", cb::onSuccess, cb::onError, "mid", mid, "sex", sex, "page", page, "psize", psize);
    }

    /**
     * 热搜词
     */
    public static void getSearchHotKws(TKGenericListCallback cb) {
        get("words/hot", cb::onSuccess, cb::onError);
    }

    /**
     * 联想词
     */
    public static void getAssociationWord(String word, TKGenericListCallback cb) {
        get("words/assoc", cb::onSuccess, cb::onError, "word", word);
    }

    /**
     * 分类列表
     */
    public static void getHdkCatList(TKGenericListCallback cb) {
        get("category/list", cb::onSuccess, cb::onError);
    }

    /**
     * params are name, value pairs
     */
    private static void get(String path, Consumer<String> ok, BiConsumer<String, Exception> err, Object... params) {
        // fromCallable runs lazily, so nothing is requested until the subscribe at the end, which
        // also starts the work on the io scheduler.
        Observable.fromCallable(() -> {
            // The path is appended right after the resource's text with no separator added.
            StringBuilder url = new StringBuilder(TaoKeUtil.getContext().getString(R.string.tk_api_url)).append(path);
            // Steps two at a time over name, value pairs; for example search("a b", 1, 20, 4, cb)
            // yields ?keyword=a+b&stype=4&page=1&psize=20, and a null value is sent empty, as in
            // id=. An odd number of params would read past the end.
            for (int i = 0; i < params.length; i += 2) {
                url.append(i == 0 ? '?' : '&').append(params[i]).append('=')
                        .append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1].toString(), "UTF-8"));
            }
            return read(url.toString());
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok, e -> err.accept(e instanceof ApiException ? ((ApiException) e).code : "-1",
                        e instanceof Exception ? (Exception) e : new Exception(e)));
    }

    private static String read(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(15000);
        try {
            int status = conn.getResponseCode();
            // A 404, for example, reaches onError with code "404" and message "HTTP 404".
            if (status != HttpURLConnection.HTTP_OK) {
                throw new ApiException(String.valueOf(status), "HTTP " + status);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = conn.getInputStream();
            byte[] buf = new byte[4096];
            // InputStream.read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            JSONObject result = JSON.parseObject(out.toString("UTF-8"));
            // fastjson's getIntValue yields 0 for an absent code, so a body without one is treated
            // as success.
            if (result.getIntValue("code") != 0) {
                throw new ApiException(result.getString("code"), result.getString("msg"));
            }
            // The data value comes back as its JSON text, object or array; if it is absent this is
            // null, which RxJava 2's fromCallable turns into an error reported as "-1".
            return result.getString("data");
        } finally {
            conn.disconnect();
        }
    }

    private static class ApiException extends Exception {
        final String code;

        ApiException(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
