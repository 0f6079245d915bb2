// Stand-in for the Pangle (CSJ) ad SDK, an ad service that is not rebuilt here: only the members the ad helpers use.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public static class Builder {
        public Builder appId(String appId) { return this; }
        public TTAdConfig build() { return new TTAdConfig(); }
    }
}
