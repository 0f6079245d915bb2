/*
 * Does price arithmetic in BigDecimal, built from each float's decimal text. The result is
 * converted back to a float or to a display string.
 */
package com.zx.taokesdk.core.util;

import java.math.BigDecimal;

/**
 * 价格的精确运算，用float的十进制写法计算，避免29.9-10=19.900002
 */
public class Arith {

    /**
     * v1依次减去others，没有others时返回v1
     */
    public static float sub(float v1, float... others) {
        BigDecimal result = decimal(v1);
        for (float v : others) {
            result = result.subtract(decimal(v));
        }
        return result.floatValue();
    }

    /**
     * v1/v2，保留10位小数(四舍五入)；v2为0时返回0
     */
    public static float div(float v1, float v2) {
        if (v2 == 0) {
            return 0;
        }
        return decimal(v1).divide(decimal(v2), 10, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 显示用：四舍五入到2位小数，去掉末尾的0，如19.90 -> "19.9"，20.00 -> "20"
     */
    public static String toString(float v) {
        return decimal(v).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static BigDecimal decimal(float v) {
        // Float.toString gives the shortest decimal form, e.g. 29.9f becomes "29.9" rather than
        // the float's long binary expansion. That keeps subtraction exact in decimal.
        return new BigDecimal(Float.toString(v));
    }
}
