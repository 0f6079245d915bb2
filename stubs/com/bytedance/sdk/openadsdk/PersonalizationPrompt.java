// Stand-in for the Pangle (CSJ) ad SDK, an ad service that is not rebuilt here: only the members the ad helpers use.
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
}
