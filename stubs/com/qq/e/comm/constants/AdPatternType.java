// Stand-in for the Tencent GDT ad SDK, an ad service that is not rebuilt here: only the members the ad helpers use.
package com.qq.e.comm.constants;

public class AdPatternType {
    public static final int NATIVE_VIDEO = 2;
}
