/*
 * Binds the layout's views to fields of a BeautifiActivity and sends their clicks to it, then
 * undoes all of that on unbind. The constructor looks up each required view by id in source, casts
 * it to the field's type and stores it on target. For each clickable view it also keeps its own
 * reference and installs a debouncing listener. Every listener calls the single
 * target.onViewClicked, which has to tell the views apart by id. unbind must run at most once
 * after construction: it nulls the target's fields, removes each listener it installed and drops
 * target, and a second call throws.
 */
package com.sydalix.camerayq.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydalix.camerayq.R;
import com.sydalix.camerayq.view.CorpToView;

/**
 * T lets the same binding serve BeautifiActivity and any subclass; target is non-null from
 * construction until unbind.
 */
public class BeautifiActivity_ViewBinding<T extends BeautifiActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these private View fields holds a view that got a click listener, so unbind can remove
   * it without the target's fields, some of which are never assigned.
   */
  private View toolBarOnBackView;

  private View toolBarSettingView;

  private View rbtChooseClipView;

  private View rbtClipView;

  private View rbtFilterView;

  private View rbtPasterView;

  private View rbtLabelView;

  private View rbtPhotoView;

  private View rbtChooseRotateView;

  private View ivSureView;

  private View ivCancelView;

  private View tvXinqingView;

  private View tvDidianView;

  public BeautifiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // view is not the given type; the quoted text is only used in that error message.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", CorpToView.class);
    View view;
    // The view is fetched once and then both cast into the field and given a listener, which is
    // why the untyped local is reused across blocks.
    view = Utils.findRequiredView(source, R.id.toolBar_onBack, "field 'toolBarOnBack' and method 'onViewClicked'");
    target.toolBarOnBack = Utils.castView(view, R.id.toolBar_onBack, "field 'toolBarOnBack'", RelativeLayout.class);
    toolBarOnBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'toolBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolBar_setting, "field 'toolBarSetting' and method 'onViewClicked'");
    target.toolBarSetting = Utils.castView(view, R.id.toolBar_setting, "field 'toolBarSetting'", ImageView.class);
    toolBarSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rbt_choose_clip, "field 'rbtChooseClip' and method 'onViewClicked'");
    target.rbtChooseClip = Utils.castView(view, R.id.rbt_choose_clip, "field 'rbtChooseClip'", RadioButton.class);
    rbtChooseClipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Fields bound with no method get no listener and no private View reference, so unbind only
    // nulls them.
    target.rcyClip = Utils.findRequiredViewAsType(source, R.id.rcy_clip, "field 'rcyClip'", RecyclerView.class);
    target.layoutClip = Utils.findRequiredViewAsType(source, R.id.layout_clip, "field 'layoutClip'", LinearLayout.class);
    target.layoutFilter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'layoutFilter'", LinearLayout.class);
    target.rcyFilter = Utils.findRequiredViewAsType(source, R.id.rcy_filter, "field 'rcyFilter'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rbt_clip, "field 'rbtClip' and method 'onViewClicked'");
    target.rbtClip = Utils.castView(view, R.id.rbt_clip, "field 'rbtClip'", RadioButton.class);
    rbtClipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_filter, "field 'rbtFilter' and method 'onViewClicked'");
    target.rbtFilter = Utils.castView(view, R.id.rbt_filter, "field 'rbtFilter'", RadioButton.class);
    rbtFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_paster, "field 'rbtPaster' and method 'onViewClicked'");
    target.rbtPaster = Utils.castView(view, R.id.rbt_paster, "field 'rbtPaster'", RadioButton.class);
    rbtPasterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_label, "field 'rbtLabel' and method 'onViewClicked'");
    target.rbtLabel = Utils.castView(view, R.id.rbt_label, "field 'rbtLabel'", RadioButton.class);
    rbtLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_photo, "field 'rbtPhoto' and method 'onViewClicked'");
    target.rbtPhoto = Utils.castView(view, R.id.rbt_photo, "field 'rbtPhoto'", RadioButton.class);
    rbtPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Despite its prefix this field is typed GridView, so the rcy_paster element must be a
    // GridView or a subclass, or the cast throws.
    target.rcyPaster = Utils.findRequiredViewAsType(source, R.id.rcy_paster, "field 'rcyPaster'", GridView.class);
    target.layoutPaster = Utils.findRequiredViewAsType(source, R.id.layout_paster, "field 'layoutPaster'", LinearLayout.class);
    // The field name and id differ, so search the layout for drawing_view_container, not drawArea,
    // when editing this view.
    target.drawArea = Utils.findRequiredViewAsType(source, R.id.drawing_view_container, "field 'drawArea'", RelativeLayout.class);
    target.photoFrame = Utils.findRequiredViewAsType(source, R.id.photo_frame, "field 'photoFrame'", ImageView.class);
    target.layoutLabel = Utils.findRequiredViewAsType(source, R.id.layout_label, "field 'layoutLabel'", LinearLayout.class);
    target.layoutPhoto = Utils.findRequiredViewAsType(source, R.id.layout_photo, "field 'layoutPhoto'", RelativeLayout.class);
    target.rcyLabel = Utils.findRequiredViewAsType(source, R.id.rcy_label, "field 'rcyLabel'", RecyclerView.class);
    target.rcyPhoto = Utils.findRequiredViewAsType(source, R.id.rcy_photo, "field 'rcyPhoto'", RecyclerView.class);
    // Bound for the click only: the activity has no field for this view, and the private reference
    // is the sole handle unbind can use.
    view = Utils.findRequiredView(source, R.id.rbt_choose_rotate, "method 'onViewClicked'");
    rbtChooseRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sure, "method 'onViewClicked'");
    ivSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xinqing, "method 'onViewClicked'");
    tvXinqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_xinqing and tv_didian are text views routed to the same handler, so onViewClicked has to
    // handle their ids alongside the radio buttons and toolbar items.
    view = Utils.findRequiredView(source, R.id.tv_didian, "method 'onViewClicked'");
    tvDidianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local lets the null check and every clear below work on one value while
    // this.target is set to null at the end.
    T target = this.target;
    // A null target means unbind already ran, so calling it twice fails fast instead of
    // dereferencing the cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;
    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.toolBarSetting = null;
    target.toolBar = null;
    target.rbtChooseClip = null;
    target.rcyClip = null;
    target.layoutClip = null;
    target.layoutFilter = null;
    target.rcyFilter = null;
    target.rbtClip = null;
    target.rbtFilter = null;
    target.rbtPaster = null;
    target.rbtLabel = null;
    target.rbtPhoto = null;
    target.rcyPaster = null;
    target.layoutPaster = null;
    target.drawArea = null;
    target.photoFrame = null;
    target.layoutLabel = null;
    target.layoutPhoto = null;
    target.rcyLabel = null;
    target.rcyPhoto = null;

    // Listeners are removed before references are dropped so the views, if still attached, stop
    // calling into an activity whose fields are now null.
    toolBarOnBackView.setOnClickListener(null);
    toolBarOnBackView = null;
    toolBarSettingView.setOnClickListener(null);
    toolBarSettingView = null;
    rbtChooseClipView.setOnClickListener(null);
    rbtChooseClipView = null;
    rbtClipView.setOnClickListener(null);
    rbtClipView = null;
    rbtFilterView.setOnClickListener(null);
    rbtFilterView = null;
    rbtPasterView.setOnClickListener(null);
    rbtPasterView = null;
    rbtLabelView.setOnClickListener(null);
    rbtLabelView = null;
    rbtPhotoView.setOnClickListener(null);
    rbtPhotoView = null;
    rbtChooseRotateView.setOnClickListener(null);
    rbtChooseRotateView = null;
    ivSureView.setOnClickListener(null);
    ivSureView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    tvXinqingView.setOnClickListener(null);
    tvXinqingView = null;
    tvDidianView.setOnClickListener(null);
    tvDidianView = null;

    // Clearing target last marks the binding as spent, which is what the guard above checks.
    this.target = null;
  }
}
