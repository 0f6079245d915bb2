/*
 * Finds the view with id viewPager in the given root, casts it to ViewPager and stores it in the
 * target's field; unbind clears that field and drops the target.
 */
package com.sydalix.camerayq.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydalix.camerayq.R;

/**
 * Binds the activity's viewPager field.
 */
public class GuidePagerActivity_ViewBinding<T extends GuidePagerActivity> implements Unbinder {
  protected T target;

  public GuidePagerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;

    this.target = null;
  }
}
