package com.zx.taokesdk.core.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ArithTest {

    @Test
    public void priceMathsIsDecimalAndShownWithoutTrailingZeros() {
        // TKMaterial2Adapter: price after coupon
        assertEquals(19.9f, Arith.sub(29.9f, 10f), 0);
        assertEquals(20f, Arith.sub(35f, 10f, 5f), 0);
        // TKDetailActivity: what the buyer pays is the actual price itself
        assertEquals(99f, Arith.sub(99f), 0);
        // TKDetailActivity: discount = actual / original, no original price gives 0
        assertEquals(0.76744186f, Arith.div(99f, 129f), 1e-7);
        assertEquals(0f, Arith.div(10f, 0f), 0);

        assertEquals("19.9", Arith.toString(19.9f));
        assertEquals("20", Arith.toString(20f));
        assertEquals("0.77", Arith.toString(0.76744186f));
        assertEquals("0", Arith.toString(0f));
        // 1.005f is stored just below 1.005; expecting 1.01 pins two-place rounding that keeps the
        // half cent.
        assertEquals("1.01", Arith.toString(1.005f));
    }
}
