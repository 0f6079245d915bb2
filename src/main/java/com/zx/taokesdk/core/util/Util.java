/*
 * Static helpers for an Android SDK: reading device identifiers with fallbacks, signing requests
 * and hashing with MD5, formatting dates in a fixed GMT+08 zone, converting money and screen
 * units, reading files and assets, timing with RxJava, and opening a browser or another installed
 * app. Methods get a Context either as a parameter or from TaoKeUtil.getContext(). Many catch
 * exceptions and return a default ("", 0, null or false) instead of throwing. The class keeps no
 * state between calls apart from its constants. The Flowables returned by the timer helpers start
 * ticking only when subscribed, and the subscriber must dispose them.
 */
package com.zx.taokesdk.core.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Toast;

import com.zx.taokesdk.TaoKeUtil;
import com.zx.taokesdk.core.base.TKBaseActivity;
import com.zx.taokesdk.core.cb.TKRxCallback;
import com.zx.taokesdk.core.cb.impl.TKIRxCallback;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {
	/**
	 * Returns the subscriber ID, or "" when the platform returns null or the lookup throws (for
	 * example a SecurityException without the phone-state permission).
	 */
	public static String getIMSI() {
        String imsi = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) TaoKeUtil.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            imsi = telephonyManager.getSubscriberId();
            if (imsi == null) {
                imsi = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imsi;
    }

    /**
     * Takes the first non-empty value from three sources in order: the telephony device ID, the
     * serial from getSN, then the build-derived string from getRandomImei. The result is therefore
     * not always a real IMEI.
     */
    public final static String getIMEI() {
        String deviceId = getImei(TaoKeUtil.getContext());
        if(TextUtils.isEmpty(deviceId)){
            deviceId = getSN();
        }
        if(TextUtils.isEmpty(deviceId)){
            deviceId = getRandomImei();
        }
        return deviceId;
    }
    /**
     * Has no fallbacks, so it returns "" when the device ID can't be read. This lets callers tell
     * a real identifier from a substitute.
     */
    public final static String getPureIMEI() {
        return getImei(TaoKeUtil.getContext());
    }

    public static String getPhoneBrand(){
        String brand = android.os.Build.BRAND;
        // A null or empty Build.BRAND is replaced by a fixed placeholder.
        if(TextUtils.isEmpty(brand)){ brand = "Unknown_Brand"; }
        return brand;
    }

    public static String getPhoneModel(){
        String model = android.os.Build.MODEL;
        // Falls back from MODEL to PRODUCT, then to a fixed placeholder.
        if(TextUtils.isEmpty(model)){ model = android.os.Build.PRODUCT; }
        if(TextUtils.isEmpty(model)){ model = "unknown_model"; }
        return model;
    }

    /**
     * 获取随机IMEI
     * */
    public static String getRandomImei(){
        // Returns the first non-empty Build field among ID, HOST, DISPLAY and DEVICE. So the value
        // repeats on every call unless all four are empty, and only then is it random.
        String random="";
        try{
            random = android.os.Build.ID;
            if(TextUtils.isEmpty(random)){
                random = android.os.Build.HOST;
            }
            if(TextUtils.isEmpty(random)){
                random = android.os.Build.DISPLAY;
            }
            if(TextUtils.isEmpty(random)){
                random = android.os.Build.DEVICE;
            }
            if(TextUtils.isEmpty(random)){
                // getUUID returns 32 hex characters with the dashes removed, so substring(0,15) is
                // always in range.
                random = Util.getUUID().substring(0,15);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return random;
    }

    private final static String getImei(Context context) {
        String imei = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // API 26 (O) and above use getImei(); older releases use getDeviceId(). Any exception
            // is logged, and a null result becomes "" below.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                imei = tm.getImei();
                // Every IMEI read is logged through loge.
                loge("imei="+imei);
            }else{
                imei = tm.getDeviceId();
            }
        } catch (Exception e) {
            loge("getImei:"+e.getMessage());
            e.printStackTrace();
        }
        if (imei == null) {
            imei = "";
        }
        return imei;
    }

    public static String getSN() {
        String serial = null;
        try {
            serial = Build.SERIAL;
            // When Build.SERIAL is empty or contains "unknown", the static SystemProperties.get is
            // called by reflection for ro.serialno. The Class object is passed as the receiver,
            // which a static invoke ignores. The result can still be null or empty, which getIMEI
            // checks.
            if(TextUtils.isEmpty(serial) || serial.contains("unknown")){
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class);
                serial = (String) get.invoke(c, "ro.serialno");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serial;
    }

    public static String getUUID() {
        // A random UUID has 36 characters with four dashes; removing them leaves 32 lowercase hex
        // digits.
        String s = UUID.randomUUID().toString();
        //去掉“-”符号
        return s.replace("-", "");
    }

    public static String getRid() {
        // Decodes a fixed encoded string with AES.decode and removes every space from the result.
        return AES.decode("/Ph+PldNe0J4TA").replace(" ", "");
    }

    public static String getChannelId() {
        try {
            Context context = TaoKeUtil.getContext();
            // Reads a string entry from the application's manifest meta-data. Returns "" when
            // anything throws, including a missing meta-data bundle (metaData is null).
            // Bundle.getString gives null when the key is absent.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getSign(TreeMap<String, String> params){
        StringBuffer valueBuffer = new StringBuffer();
        StringBuffer keyBuffer = new StringBuffer();
        // TreeMap iterates its keys in ascending order, so the values are joined with '&' in key
        // order and only that value string is hashed. Keys are collected just for logging.
        // Example: {b=2, a=1} hashes "1&2"; a null value appears as "null".
        Iterator<String> it = params.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            valueBuffer.append("&" + params.get(key));
            keyBuffer.append("&" + key);
        }
        // Drops the leading '&'. An empty map leaves the buffer empty, and deleteCharAt then
        // throws StringIndexOutOfBoundsException.
        valueBuffer.deleteCharAt(0);
        keyBuffer.deleteCharAt(0);
        loge("getSign buffer:"+valueBuffer.toString());
        loge("getSign keyBuffer:"+keyBuffer.toString());
        return DigestUtils.md5DigestAsHex(valueBuffer.toString().getBytes());
    }

    public static String getReqToken(Object... args) {
        String md5src = "";
        // Each argument is prefixed with "_" by string concatenation, so null becomes "null".
        // Example: getReqToken("a", 1) builds "_a_1", and substring(1) hashes "a_1". With no
        // arguments, "".substring(1) throws.
        for(Object arg : args) {
            md5src+="_"+arg;
        }
        return md5(md5src.substring(1));
    }

    /**
     * 将时间戳转为相应的时间日期(时间戳为秒)
     */
    public static String timeStampToDate(String timeStamp, String formats) {
        // The literal text "null" is treated as a missing timestamp.
        if (timeStamp == null || timeStamp.isEmpty() || timeStamp.equals("null")) {
            return "";
        }
        if (formats == null || formats.isEmpty()) {
            formats = "yyyy-MM-dd HH:mm:ss";
        }
        // Unlike the other formatters in this class, no time zone is set here, so the device
        // default zone applies.
        SimpleDateFormat sdf = new SimpleDateFormat(formats);
        // Seconds become milliseconds by appending three zeros to the text before parsing, e.g.
        // "1600000000" becomes 1600000000000. Non-numeric text throws NumberFormatException.
        long millis = new Long(timeStamp + "000");
        return sdf.format(new Date(millis));
    }

    public static String getCurrentDate(String formats) {
        // The current instant is formatted in GMT+08 whatever the device zone is.
        SimpleDateFormat sdf = new SimpleDateFormat(formats);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return sdf.format(new Date());
    }

    public static String formatDT(String formats, long dt) {
        // Formats epoch milliseconds in GMT+08 and returns "" if formatting throws.
        SimpleDateFormat sdf = new SimpleDateFormat(formats);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        String date = "";
        try {
            date = sdf.format(new Date(dt));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }
    // 时间转毫秒
    public static long formatDT(String formats, String dt) {
        // Parses dt in GMT+08 into epoch milliseconds. A parse failure returns 0, which looks the
        // same as the epoch itself.
        SimpleDateFormat sdf = new SimpleDateFormat(formats);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        long millis = 0;
        try {
            millis = sdf.parse(dt).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * 转换时间格式
     * */
    public static String formatDT(String inFormat, String outFormat, String dt) {
        // Both formatters use GMT+08, so the conversion changes only the layout, not the clock
        // time. On any failure the input is returned unchanged; a null dt gives null.
        SimpleDateFormat inSdf = new SimpleDateFormat(inFormat);
        inSdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        SimpleDateFormat outSdf = new SimpleDateFormat(outFormat);
        outSdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        String date = "";
        try {
            date = outSdf.format(inSdf.parse(dt.trim()));
        } catch (Exception e) {
            e.printStackTrace();
            date = dt;
        }
        return date;
    }

    // timeType: 0年 1月 2日 3时 4分 5秒
    public static long getDateTime(int timeType) {
        // Fields come from the current time in the device default zone. Calendar.MONTH is 0-based,
        // hence the +1 that gives 1–12. A timeType outside 0–5 returns 0.
        Calendar cal = Calendar.getInstance();
        long result = 0;
        switch (timeType) {
            case 0:
                result = cal.get(Calendar.YEAR);
                break;
            case 1:
                result = cal.get(Calendar.MONTH) + 1;
                break;
            case 2:
                result = cal.get(Calendar.DAY_OF_MONTH);
                break;
            case 3:
                result = cal.get(Calendar.HOUR_OF_DAY);
                break;
            case 4:
                result = cal.get(Calendar.MINUTE);
                break;
            case 5:
                result = cal.get(Calendar.SECOND);
                break;
        }
        return result;
    }

    //金额转换为2位小数
    public static String convertMoneyStr(long money) {
        // Converts hundredths to a two-decimal string, e.g. 12345 becomes "123.45". Zero and
        // negative amounts both give "0.00".
        String str = "0.00";
        if (money > 0) {
            DecimalFormat df = new DecimalFormat("0.00");
            str = df.format(money * 1.0d / 100);
        }
        return str;
    }

    public static int getVersionCode() {
        int result = 0;
        try {
            Context context = TaoKeUtil.getContext();
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // On API 28 and above the long version code is narrowed with intValue(), which keeps
            // the low 32 bits. Older releases read the int field. Any failure returns 0.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                result = new Long(packageInfo.getLongVersionCode()).intValue();
            } else {
                result = packageInfo.versionCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取屏幕
     */
    public static float[] getPixels(Context context) {
        // Array layout: [0] width px, [1] height px, [2] densityDpi, [3] xdpi, [4] ydpi, all from
        // the default display.
        float[] pixels = new float[5];
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        pixels[0] = dm.widthPixels;
        pixels[1] = dm.heightPixels;
        pixels[2] = dm.densityDpi;
        pixels[3] = dm.xdpi;
        pixels[4] = dm.ydpi;
        return pixels;
    }

    // 获取icon大小
    public static int getIconSize(Context context) {
        // 144 is used when the platform icon dimension can't be read. That exception is swallowed
        // without logging.
        int size = 144;
        try {
            size = (int) context.getResources().getDimension(
                    android.R.dimen.app_icon_size);
        } catch (Exception e) {
        }
        return size;
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // Looks up the platform dimension by name. getIdentifier returns 0 when it isn't found,
        // and then the height stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public static int getStatusBarHeightForPx(Context context){
        int statusBarHeight = 0;
        float density = context.getResources().getDisplayMetrics().density;
        // Divides the pixel height by density and truncates, giving dp: 72 px at density 3.0 gives
        // 24.
        statusBarHeight = (int) (Util.getStatusBarHeight(context) / density);
        return statusBarHeight;
    }

    public static float formatAlpha(int alpha) {
        float alphaPercent = 255;
        try {
            // Example: alpha 128 gives 0.50196, formatted as "0.50", parsed as 0.5. The comma
            // check covers locales whose decimal separator is ',', which Float.parseFloat rejects.
            // On failure the result stays 255.
            float percent = alpha / 255.0f; // 透明度百分比
            DecimalFormat decimalFormat = new DecimalFormat("0.00"); // 构造保留2位小数的格式
            String result = decimalFormat.format(percent); // 格式化透明度百分比
            // 判断是否包含逗号，有则替换成点
            if (result.contains(",")) {
                result = result.replace(",", ".");
            }
            alphaPercent = Float.parseFloat(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alphaPercent;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5, so 28.
        return (int) (dpValue * scale + 0.5);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 28 px at density 2.75 is 10.18, plus 0.5 gives 10.
        return (int) (pxValue / scale + 0.5);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font-size setting, so sp values grow with it.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * 判断Assets目录下是否存在指定文件
     */
    public static boolean hasAssetsFile(Context context, String fileName) {
        try {
            // Opening the asset is the existence test, and the stream is closed at once. Any
            // exception, not only FileNotFoundException, ends in false.
            InputStream is = context.getAssets().open(fileName);
            if (is != null) {
                is.close();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (e.toString().contains("java.io.FileNotFoundException")) {
                return false;
            }
        }
        return false;
    }

    /**
     * 获取文件大小（M）
     */
    private final static int SIZETYPE_B = 0;// 获取文件大小单位为B的double值
    private final static int SIZETYPE_KB = 1;// 获取文件大小单位为KB的double值
    private final static int SIZETYPE_MB = 2;// 获取文件大小单位为MB的double值
    private final static int SIZETYPE_GB = 3;// 获取文件大小单位为GB的double值

    /**
     * Only SIZETYPE_MB is ever passed to formatFileSize. Example: 3,145,728 bytes gives 3.0. An
     * exception anywhere leaves size at 0, so the result is 0.0 with no partial sum.
     */
    public static double getFileSize(String filePath) {
        long size = 0;
        File file = new File(filePath);
        try {
            if (file.isDirectory()) {
                size = getDirSizes(file);
            } else {
                size = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatFileSize(size, SIZETYPE_MB);
    }

    private static long getFileSize(File file) throws Exception {
        long size = 0;
        // A missing file counts as 0 bytes. The stream is opened only to read its length and is
        // closed before returning.
        if (file.exists()) {
            FileInputStream fis = new FileInputStream(file);
            // available() on a FileInputStream reports the remaining bytes of a regular file.
            size = fis.available();
            fis.close();
        }
        return size;
    }

    private static long getDirSizes(File f) throws Exception {
        long size = 0;
        // listFiles returns null when the directory can't be read. The resulting exception
        // propagates to getFileSize(String), which then reports 0.
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getDirSizes(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }

    private static double formatFileSize(long fileSize, int sizeType) {
        // "#.00" rounds to two decimals, and the text is parsed back to a double: 1.5 MB becomes
        // "1.50", then 1.5. An unknown sizeType returns 0.
        DecimalFormat df = new DecimalFormat("#.00");
        double result = 0;
        switch (sizeType) {
            case SIZETYPE_B:
                result = Double.valueOf(df.format((double) fileSize));
                break;
            case SIZETYPE_KB:
                result = Double.valueOf(df.format((double) fileSize / 1024));
                break;
            case SIZETYPE_MB:
                result = Double.valueOf(df.format((double) fileSize / 1048576));
                break;
            case SIZETYPE_GB:
                result = Double.valueOf(df.format((double) fileSize / 1073741824));
                break;
            default:
                break;
        }
        return result;
    }

    // 递归删除指定目录
    public static boolean deleteDir(File dir) {
        // Deletes depth-first because File.delete only removes empty directories. It stops at the
        // first failure and returns false, leaving the entries not yet reached. A null argument
        // returns false, and a plain file is deleted directly.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null) {
            return dir.delete();
        }
        return false;
    }

    public static boolean isLegalPhone(String phone) {
        // isEmpty also rejects the strings "null" and "undefined".
        if (isEmpty(phone)) {
            return false;
        }
        // matches() requires the whole string: an optional leading 0, then 11 digits starting
        // 13 to 19. Other prefixes such as 12 are rejected.
        Pattern pattern = Pattern.compile("0?(13|14|15|16|17|18|19)[0-9]{9}");
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    public static Flowable<Long> loop(int second) {
        // Emits 0, 1, 2, … every `second` seconds, the first after a full period. It never
        // completes, so the subscriber must dispose it.
        return Flowable.interval(second, second, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
    /**
     * 用于倒计时及计时，计时间隔为一秒
     * */
    public static Flowable<Long> interval(int second) {
        // Emits 0 to second-1, the first at once and one per second after that, then completes;
        // interval(3) emits 0, 1, 2.
        return Flowable.intervalRange(0, second, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
    /**
     * 间隔1毫秒递增时间
     * */
    public static Flowable<Long> millis(int millis, TKIRxCallback<Long> cb) {
        // Emits 0 to millis-1 at 1 ms spacing, forwards each value to cb.onNext, then calls onEnd
        // on completion. onBackpressureLatest drops ticks the main thread can't take yet, keeping
        // only the newest, so the callback may skip values.
        return Flowable.intervalRange(0, millis, 0, 1, TimeUnit.MILLISECONDS)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<Long>() {
                    @Override public void accept(Long elapsed) throws Exception {
                        if(cb != null){
                            cb.onNext(elapsed);
                        }
                    }
                })
                .doOnComplete(new Action() {
                    @Override public void run() throws Exception {
                        if(cb != null){
                            cb.onEnd();
                        }
                    }
                });
    }
    /**
     * 间隔1秒倒计时
     * */
    public static Flowable<Long> millis(long time, TKIRxCallback<Long> cb) {
        // onStart runs when the Flowable is built, not on subscription. The callback then gets the
        // remaining seconds time, time-1, …, 1: with time=3 it sees 3, 2, 1, and onEnd follows the
        // last value without another one-second wait.
        if(cb != null){
            cb.onStart();
        }
        return Flowable.intervalRange(0, time, 0, 1, TimeUnit.SECONDS)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<Long>() {
                    @Override public void accept(Long elapsed) throws Exception {
                        if(cb != null){
                            cb.onNext(time-elapsed);
                        }
                    }
                })
                .doOnComplete(new Action() {
                    @Override public void run() throws Exception {
                        if(cb != null){
                            cb.onEnd();
                        }
                    }
                });
    }

    /**
     *
     获取m~n之间的随机数
     @param --起始区间（包含起始区间）
     @param --结束区间 (包含结束区间)
     */
    public static int getRandomNumber(int m, int n) {
        Random rand = new Random();
        // nextInt(n-m+1) gives 0 to n-m, so adding m yields m to n inclusive: with m=3 and n=5 the
        // result is 3, 4 or 5. When n < m the bound is not positive and nextInt throws
        // IllegalArgumentException.
        int number = rand.nextInt(n-m+1) + m;
        if(number < m) {
            number = m;
        }
        if(number > n) {
            number = n;
        }
        return number;
    }

    public static boolean match(String regex, String resource) {
        // matches() must cover the whole resource string, and the pattern is compiled again on
        // every call.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(resource);
        return matcher.matches();
    }

    /**
     * md5
     * @param str 对象
     * @return md5 value
     */
    public static String md5(String str) {
        // Null or empty input returns "" without hashing.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(str.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each byte is masked with 0xFF to its unsigned value and written as two lowercase hex
        // digits, with a leading 0 when toHexString gives one digit (0x0a gives "0a"). The 16
        // bytes give 32 characters.
        byte[] byteArray = md5.digest();
        StringBuffer md5StrBuff = new StringBuffer();
        for (int i = 0; i < byteArray.length; i++) {
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            } else {
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
            }
        }
        return md5StrBuff.toString();
    }

    public static Flowable<Long> count(final int second, final TKRxCallback<Long> cb) {
        // onStart and the initial value are delivered synchronously before subscription; the first
        // tick (elapsed=0) repeats that value.
        cb.onStart();
        cb.onNext((long) second);
        // cb must be non-null. Tick k reports second-k while that is positive, and onEnd fires
        // once at k == second. With second=2 the callback sees 2 (sent before subscription), 2, 1,
        // then onEnd. Later ticks do nothing, but the interval keeps running until disposed.
        return Flowable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<Long>() {
                    @Override public void accept(Long elapsed) throws Exception {
                        if(second-elapsed > 0) {
                            cb.onNext(second-elapsed);
                        }else if(second-elapsed == 0){
                            cb.onEnd();
                        }
                    }
                });
    }
    /**
     * Same scheme as count but per millisecond; ticks a busy main thread can't take yet are
     * buffered, so none is lost.
     */
    public static Flowable<Long> countdown(final long millis, final TKRxCallback<Long> cb) {
        cb.onStart();
        cb.onNext(millis);
        return Flowable.interval(0, 1, TimeUnit.MILLISECONDS)
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<Long>() {
                    @Override public void accept(Long elapsed) throws Exception {
                        // Same mapping as count at millisecond steps: onEnd fires once at elapsed
                        // == millis, and ticking continues until disposed.
                        if(millis-elapsed > 0) {
                            cb.onNext(millis-elapsed);
                        }else if(millis-elapsed == 0){
                            cb.onEnd();
                        }
                    }
                });
    }

    public static void hideKeyboard(TKBaseActivity activity) {
        // peekDecorView returns null when the window has no decor view yet, and then nothing is
        // done.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 判断包名是否已安装
     * */
    public static boolean hasInstalled(Context context, String packageName) {
        // GET_UNINSTALLED_PACKAGES also finds packages that were removed but kept their data, and
        // any entry found counts as installed.
        if (TextUtils.isEmpty(packageName)) return false;
        ApplicationInfo info;
        try {
            info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            info = null;
        }
        // 如果不为空，则表示已安装
        return info != null;
    }

    /**
     * 打开浏览器
     * */
    public static void openBrowser(Context context,String uri){
        try {
            Intent viewIntent =new Intent();
            viewIntent.setAction(Intent.ACTION_VIEW);
            // FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context. Failures such as
            // having no app to handle the URI are caught and printed.
            viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            viewIntent.setData(Uri.parse(uri));
            context.startActivity(viewIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static byte[] bmpToByteArray(final Bitmap bitmap, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so quality 100 has no effect. When needRecycle is set, the bitmap is
        // recycled after encoding and can't be drawn afterwards.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static float convertMoney(long money) {
        // convertMoney and convertHongbao divide hundredths by 100 with two decimals, e.g. 12345
        // gives 123.45f.
        return long2Float(money, 100, 2);
    }

    public static float formatMoney(float money) {
        // Scales to hundredths with truncation toward zero first: 1.239f gives 123, which becomes
        // 1.23.
        return long2Float((long) (100*money), 100, 2);
    }

    public static float convertHongbao(long money) {
        return long2Float(money, 100, 2);
    }

    /**
     * 金额或红包额度从分/个转换为元（小数点保留1~3位）
     * */
    public static float long2Float(long money, int baseValues, int pointSize) {
        // The divisor is raised to at least 1 and the decimals held within 1–3. The pattern gets
        // that many zeros, so pointSize 2 gives "0.00". When money is not positive, that pattern
        // text itself is parsed, giving 0.0.
        if (baseValues <= 1) baseValues = 1;
        if (pointSize < 1) pointSize = 1; // 保留小数点位数不能小于1
        if (pointSize > 3) pointSize = 3; // 保留小数点位数不能大于3
        String formatStr = "0.";
        for (int i=0; i<pointSize; i++) {
            formatStr += "0";
        }
        String moneyStr = formatStr;
        if (money > 0) {
            DecimalFormat df = new DecimalFormat(formatStr);
            moneyStr = df.format(money * 1.0d / baseValues);
        }
        return Float.parseFloat(moneyStr);
    }

    /**
     * 检验是否为空
     */
    public static boolean isEmpty(String str) {
        // Besides null and "", the literal strings "null" and "undefined" count as empty.
        return TextUtils.isEmpty(str) || str.equals("null") || str.equals("undefined");
    }

    /**
     * 检验集合是否为空
     */
    public static boolean isEmpty(List list) {
        // A null list counts as empty as well.
        return list == null || list.isEmpty();
    }

    public static void loadErrorPage(WebView webView, int statusCode) {
        try {
            // The current page is replaced with a blank one, and any exception is printed.
            webView.loadUrl("about:blank");
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loge(String msg){
        // All logging in this class goes through here, at error level under the tag "debug".
        Log.e("debug", msg);
    }

    public static void toast(String msg) {
        try {
            // The first attempt shows the toast on the calling thread; the retry below runs only
            // for the missing-Looper error.
            Toast.makeText(TaoKeUtil.getContext(), msg, Toast.LENGTH_SHORT).show();
        }catch (Exception e) {
            try {
                // A Toast needs a Looper; off the main thread it is shown from the main looper.
                if (e.getMessage().contains("has not called Looper.prepare")) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(TaoKeUtil.getContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    public static boolean isNumber(String val){
        // Requires at least one ASCII digit and nothing else, so "" gives false. A null val throws
        // NullPointerException.
        return val.matches("[0-9]+");
    }

    /**
     * 判断是否需要搜索
     * */
    public static boolean isSearchKeyword(String text) {
        // The order of checks matters. Blank or "null" text and pure digits give false. A token
        // match gives true before isSpecialChar runs, although its currency symbols such as $ and
        // ￥ would count as special. Any other text gives true only if it has no special character.
        boolean result = false;
        if (Util.isEmpty(text) || TextUtils.isEmpty(text.replace(" ",""))) {
            return false;
        }
        if (Util.isNumber(text)) {
            return  false;
        }
        if (Util.isTbToken(text)) {
            return true;
        }
        if(Util.isSpecialChar(text)) {
            result = false;
        }else {
            result = true;
        }
        return result;
    }

    /**
     * 判断是否是淘口令
     * */
    public static boolean isTbToken(String text) {
        String regex = "([\\p{Sc}])\\w{8,12}([\\p{Sc}])";// $SWIFHD5P7XVAd$
        // find() accepts the pattern anywhere in the text: a currency symbol (Unicode category
        // Sc), 8 to 12 word characters, then another currency symbol.
        Pattern p = Pattern.compile(regex);// 实例化该正则表达式对象
        Matcher m = p.matcher(text);// 实例化匹配器
        return m.find();
    }

    /**
     * 判断是否是特殊字符
     * */
    public static boolean isSpecialChar(String text) {
        String regex = "[_`!@#$%^&*+=|{}':;',\\[\\]<>/?@#￥%……&*——+|{}‘；：”“’。，、？]|\n|\r|\t";
        // find() returns true if any one listed ASCII or full-width punctuation mark, newline,
        // carriage return or tab appears anywhere.
        Pattern p = Pattern.compile(regex);// 实例化该正则表达式对象
        Matcher m = p.matcher(text);// 实例化匹配器
        return m.find();
    }

    /**
     * 读取assets下的文件
     * @param context
     * @param name assets下的文件名，包含文件类型，如test.txt
     * @return
     */
    public static byte[] getAssertsFile(Context context, String name) {
        // Returns null for a null context or a failed open. The array is sized from available()
        // and filled by a single read, and the stream is closed in finally.
        if(context == null) {
            return null;
        }
        AssetManager assetManager = context.getAssets();
        byte[] data = null;
        try {
            InputStream inputStream = assetManager.open(name);
            if (inputStream == null) {
                return null;
            }
            BufferedInputStream bis = null;
            try {
                bis = new BufferedInputStream(inputStream);
                data = new byte[bis.available()];
                bis.read(data);
            } catch (IOException e) {
                data = null;
            } finally {
                try {
                    if (bis != null) {
                        bis.close();
                    }
                } catch (Exception e) {
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    /** 转换次数显示 */
    public static String convertTimes(int times) {
        // Values below 10000, negatives included, are shown as they are. Larger counts are shown
        // in units of ten thousand with two decimals, and one trailing zero is dropped: 12345
        // gives "1.23", 15000 gives "1.5", 20000 gives "2.0".
        if (times < 10000) {
            return String.valueOf(times);
        }
        String str = "0.00";
        if (times > 0) {
            DecimalFormat df = new DecimalFormat("0.00");
            str = df.format(times * 1.0d / 10000);
        }
        if (str.contains(".") && str.endsWith("0")) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    public static void openTb(Context ctx, String url) {
        // A null or empty URL does nothing; otherwise the URL is parsed and passed to the Uri
        // overload.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        openTb(ctx, Uri.parse(url));
    }

    public static void openTb(Context ctx, Uri uri){
        if(uri==null)return;
        try {
            // When the fixed target package is missing, a toast is shown and nothing is launched.
            // Otherwise the URI opens in an explicitly named activity of that package, and any
            // launch exception is caught.
            if(!hasInstalled(ctx,"com.taobao.taobao")){
                Util.toast("请先安装手机淘宝APP");
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setClassName("com.taobao.taobao",
                    "com.taobao.browser.BrowserActivity");
            // Intent flag bits set together for the launched browser activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("is_refund_order_url", false);
            intent.putExtra("alloweWebViewHistoryBack", true);
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts a width for the trimmed text, with characters at code 161 or above counting 2 and
     * others 1. If the total fits max, the original untrimmed str is returned. Otherwise
     * characters are kept while the running width plus 3 stays within max, then "..." is appended:
     * "abcdef" with max 5 gives "ab...".
     */
    public static String subStringCN(String str, int max) {
        String result = str;
        if (result == null) return null;
        StringBuffer buffer = new StringBuffer();
        char[] chars = str.trim().toCharArray();
        int len = chars.length;
        int current = 0;
        for (int i=0; i<len; i++) {
            if ((int)chars[i] >= 161) {
                current += 2;
            }else {
                current++;
            }
        }
        if (current <= max) {
            result = str;
        }else {
            current = 0;
            for (int i=0; i<len; i++) {
                boolean appended = false;
                if ((int)chars[i] >= 161) {
                    current+=2;
                    if ((current+3) <= max) {
                        buffer.append(chars[i]);
                        appended = true;
                    }else appended = false;
                }else {
                    current++;
                    if ((current+3) <= max) {
                        buffer.append(chars[i]);
                        appended = true;
                    }else appended=false;
                }
                if (!appended) break;
            }
            result = buffer.append("...").toString();
        }
        return result;
    }

    /**
     * 拼接URL
     * */
    public static String initUrl(String baseUrl, String[]...keyAndValue) {
        // Every pair, the first included, is written as "&key=value" after "/?", so ("base",
        // {"a","1"}) gives "base/?&a=1". Values are not encoded, and each array needs at least two
        // elements.
        String result = baseUrl + "/?";
        for (String[] arr : keyAndValue) {
            result += ("" + "&" + arr[0] + "=" + arr[1]);
        }
        return result;
    }


    private static final String ZERO = "0";

    /**
     * 颜色转16进制
     * @param color
     * @return
     */
    public static String toHexEncoding(int color) {
        // Writes "0x" plus two lowercase hex digits per channel, dropping alpha:
        // Color.rgb(255,10,0) gives "0xff0a00".
        String R, G, B;
        StringBuffer sb = new StringBuffer();
        R = Integer.toHexString(Color.red(color));
        G = Integer.toHexString(Color.green(color));
        B = Integer.toHexString(Color.blue(color));
        //判断获取到的R,G,B值的长度 如果长度等于1 给R,G,B值的前边添0
        R = R.length() == 1 ? ZERO + R : R;
        G = G.length() == 1 ? ZERO + G : G;
        B = B.length() == 1 ? ZERO + B : B;
        sb.append("0x");
        sb.append(R);
        sb.append(G);
        sb.append(B);
        return sb.toString();
    }

}
