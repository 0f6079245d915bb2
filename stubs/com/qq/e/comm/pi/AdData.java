// Stand-in for the Tencent GDT ad SDK, an ad service that is not rebuilt here: only the members the ad helpers use.
package com.qq.e.comm.pi;

public interface AdData {
    int getAdPatternType();
}
