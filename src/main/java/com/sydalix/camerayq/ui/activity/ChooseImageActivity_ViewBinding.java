/*
 * Assigns ChooseImageActivity's five view fields from the inflated layout and nulls them again on
 * unbind; it adds no listeners, since the activity wires the back button itself.
 */
package com.sydalix.camerayq.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydalix.camerayq.R;

public class ChooseImageActivity_ViewBinding<T extends ChooseImageActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws IllegalStateException if its id is missing or the view has another type, so
   * the activity's layout must contain all five.
   */
  public ChooseImageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolBarOnBack = Utils.findRequiredViewAsType(source, R.id.toolBar_onBack, "field 'toolBarOnBack'", RelativeLayout.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tvLoad'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.toolBar = null;
    target.mRecyclerView = null;
    target.tvLoad = null;

    this.target = null;
  }
}
