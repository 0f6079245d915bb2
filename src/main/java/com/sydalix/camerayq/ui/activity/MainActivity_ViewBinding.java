/*
 * Wires MainActivity's layout to the activity: the constructor stores the banner view in
 * target.banner and routes clicks on six views to target.onViewClicked, which tells them apart by
 * the clicked view's id. Each clickable view is kept in its own field so that unbind can detach
 * its listener later. unbind may run only once; a second call finds target cleared and throws.
 */
package com.sydalix.camerayq.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydalix.camerayq.R;
import com.zx.taokesdk.core.other.banner.Banner;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on null here to reject a second call.
   */
  protected T target;

  private View ivSettingView;

  private View rlBeautifiView;

  private View rlHeadView;

  private View rlPuzzleView;

  private View rlTakephotoView;

  private View rlLibraryView;

  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view is not a Banner,
    // so a mismatched layout breaks binding at once rather than leaving banner null.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    ivSettingView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still pending,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The one view variable is reused for each lookup; the per-view field keeps the reference that
    // unbind needs.
    view = Utils.findRequiredView(source, R.id.rl_beautifi, "method 'onViewClicked'");
    rlBeautifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onViewClicked'");
    rlHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_puzzle, "method 'onViewClicked'");
    rlPuzzleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_takephoto, "method 'onViewClicked'");
    rlTakephotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_library, "method 'onViewClicked'");
    rlLibraryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's reference to the banner so it is not held past unbind.
    target.banner = null;

    // Each listener captures target, so it is removed before the field is cleared; otherwise the
    // views would keep the activity reachable.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    rlBeautifiView.setOnClickListener(null);
    rlBeautifiView = null;
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
    rlPuzzleView.setOnClickListener(null);
    rlPuzzleView = null;
    rlTakephotoView.setOnClickListener(null);
    rlTakephotoView = null;
    rlLibraryView.setOnClickListener(null);
    rlLibraryView = null;

    // Cleared last; this is what makes a repeated unbind throw at the check above.
    this.target = null;
  }
}
