/*
 * Lazily created singleton that supplies the fixed catalogue of built-in filters. Each call to
 * getLocalFilters builds a fresh list of 15 FilterEffect entries. Every entry pairs a Chinese
 * display title with a GPUImageFilterTools.FilterType and passes 0 as the third argument. The list
 * order is the display order, and NORMAL comes first.
 */
package com.sydalix.camerayq.ui.beautifi.util;

import com.sydalix.camerayq.ui.beautifi.FilterEffect;

import java.util.ArrayList;
import java.util.List;

public class EffectService {

  private static EffectService mInstance;

  private EffectService() {
  }

  /**
   * Double-checked creation: the outer check skips the lock once the instance exists. The inner
   * check, made while holding the class lock, stops two threads that both saw null from each
   * building an instance.
   */
  public static EffectService getInst() {
    if (null == mInstance) {
      synchronized (EffectService.class) {
        if (null == mInstance) {
          mInstance = new EffectService();
        }
      }
    }
    return mInstance;
  }

  /**
   * 获取本地滤镜
   *
   * @return Effects
   */
  public List<FilterEffect> getLocalFilters() {
    // A new list is built on every call, so a caller that edits it does not change what later
    // calls return.
    List<FilterEffect> data = new ArrayList<FilterEffect>();
    // The unfiltered NORMAL entry goes first, so index 0 in a list built from this is the original
    // image.
    data.add(
        new FilterEffect("原始", GPUImageFilterTools.FilterType.NORMAL, 0));
		data.add(new FilterEffect(
				"暧昧", GPUImageFilterTools.FilterType.ACV_AIMEI, 0));
		data.add(new FilterEffect(
				"淡蓝", GPUImageFilterTools.FilterType.ACV_DANLAN, 0));
		data.add(new FilterEffect(
				"蛋黄", GPUImageFilterTools.FilterType.ACV_DANHUANG, 0));
		data.add(new FilterEffect(
				"复古", GPUImageFilterTools.FilterType.ACV_FUGU, 0));
		data.add(new FilterEffect(
				"高冷", GPUImageFilterTools.FilterType.ACV_GAOLENG, 0));
		data.add(new FilterEffect(
				"怀旧", GPUImageFilterTools.FilterType.ACV_HUAIJIU, 0));
		data.add(new FilterEffect(
				"胶片", GPUImageFilterTools.FilterType.ACV_JIAOPIAN, 0));
		data.add(new FilterEffect(
				"可爱", GPUImageFilterTools.FilterType.ACV_KEAI, 0));
		data.add(new FilterEffect(
				"落寞", GPUImageFilterTools.FilterType.ACV_LOMO, 0));
		data.add(new FilterEffect(
				"加强", GPUImageFilterTools.FilterType.ACV_MORENJIAQIANG, 0));
		data.add(new FilterEffect(
				"暖心", GPUImageFilterTools.FilterType.ACV_NUANXIN, 0));
		data.add(new FilterEffect(
				"清新", GPUImageFilterTools.FilterType.ACV_QINGXIN, 0));
		data.add(new FilterEffect(
				"日系", GPUImageFilterTools.FilterType.ACV_RIXI, 0));
		data.add(new FilterEffect(
				"温暖", GPUImageFilterTools.FilterType.ACV_WENNUAN, 0));

    return data;
  }

}
