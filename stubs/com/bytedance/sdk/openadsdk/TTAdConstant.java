// Stand-in for the Pangle (CSJ) ad SDK, an ad service that is not rebuilt here: only the members the ad helpers use.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
    public static final int HORIZONTAL = 2;
    public static final int VERTICAL = 1;

    public enum RitScenes { GAME_GIFT_BONUS }
}
