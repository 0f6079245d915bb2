package com.zx.taokesdk.core.util;

/**
 * Stands where the SDK's decoder of its hidden constants was (Util.getRid). It decodes nothing: the
 * text is handed back as it is.
 */
public class AES {
    /**
     * Returns the argument unchanged, so null in gives null out.
     */
    public static String decode(String text) {
        return text;
    }
}
