package com.sydalix.camerayq.ui.beautifi.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

/**
 * Builds the filter of each type. NORMAL leaves the picture as it is; every ACV_ type is a tone
 * curve read from its .acv file in assets/acv, named after the type (ACV_AIMEI -> aimei.acv).
 */
public class GPUImageFilterTools {

    /**
     * Every constant except NORMAL must start with ACV_ and have a matching file in assets/acv, or
     * createFilterForType throws.
     */
    public enum FilterType {
        NORMAL, ACV_AIMEI, ACV_DANLAN, ACV_DANHUANG, ACV_FUGU, ACV_GAOLENG, ACV_HUAIJIU, ACV_JIAOPIAN,
        ACV_KEAI, ACV_LOMO, ACV_MORENJIAQIANG, ACV_NUANXIN, ACV_QINGXIN, ACV_RIXI, ACV_WENNUAN
    }

    public static GPUImageFilter createFilterForType(Context context, FilterType type) {
        // NORMAL has no ACV_ prefix and no curve file, so it returns before any file name is
        // derived.
        if (type == FilterType.NORMAL) {
            return new GPUImageFilter();
        }
        GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
        // Cuts the ACV_ prefix and lowercases, e.g. ACV_MORENJIAQIANG -> morenjiaqiang. Locale.US
        // keeps the letters the same under any device locale, such as Turkish dotted i.
        String name = type.name().substring("ACV_".length()).toLowerCase(Locale.US);
        try (InputStream in = context.getAssets().open("acv/" + name + ".acv")) {
            filter.setFromCurveFileInputStream(in);
        } catch (IOException e) {
            // A missing or unreadable curve file fails loudly rather than returning a tone curve
            // with no curve loaded.
            throw new IllegalStateException("curve file of " + type + " missing", e);
        }
        return filter;
    }
}
