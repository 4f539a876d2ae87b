/*
 * Binds ShareFragment to its inflated view. The constructor looks up each clickable id, stores the
 * refresh view in target.mRefresh, and gives each view found a debouncing listener that forwards
 * to target.onClick. Ids absent from the layout are skipped and their fields stay null. unbind
 * reverses this by clearing the target reference, mRefresh and every attached listener. A second
 * unbind throws.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.zennero.travel.R;

public class ShareFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a repeated call.
   */
  private ShareFragment target;

  /**
   * Each field holds a view that got a listener, so unbind can detach it. It stays null when the
   * id was not found.
   */
  private View refreshLayoutView;
  private View wechatLayoutView;
  private View wechatMomentsLayoutView;
  private View weiboLayoutView;
  private View qqLayoutView;
  private View qqZoneLayoutView;
  private View shareNewWechatView;
  private View shareNewWechatMomentView;
  private View shareNewCancelView;
  private View shareNewQrCodeView;
  private View copyUrlLayoutView;

  /**
   * Must run on the UI thread, since it looks up views and sets listeners.
   */
  @UiThread
  public ShareFragment_ViewBinding(final ShareFragment target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.refresh_layout);
    // Assigned before the null check, so mRefresh becomes null when the layout lacks
    // refresh_layout.
    target.mRefresh = view;
    if (view != null) {
      refreshLayoutView = view;
      // ButterKnife's debouncing listener shares one enabled flag across instances, so a rapid
      // second tap on any bound view is dropped instead of running onClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // The remaining ids follow the same find, store and listen pattern. Each is optional, matching
    // @Optional on onClick.
    view = source.findViewById(R.id.wechat_layout);
    if (view != null) {
      wechatLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.wechat_moments_layout);
    if (view != null) {
      wechatMomentsLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.weibo_layout);
    if (view != null) {
      weiboLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.qq_layout);
    if (view != null) {
      qqLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.qq_zone_layout);
    if (view != null) {
      qqZoneLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.share_new_wechat);
    if (view != null) {
      shareNewWechatView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.share_new_wechat_moment);
    if (view != null) {
      shareNewWechatMomentView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.share_new_cancel);
    if (view != null) {
      shareNewCancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.share_new_qrcode);
    if (view != null) {
      shareNewQrCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.copy_url_layout);
    if (view != null) {
      copyUrlLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFragment target = this.target;
    // A second call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so a repeated call is detected even if a later step
    // fails.
    this.target = null;

    // Drops the fragment's view reference so it does not outlive the view.
    target.mRefresh = null;

    // Only views found at bind time are detached. Null fields are skipped.
    if (refreshLayoutView != null) {
      refreshLayoutView.setOnClickListener(null);
      refreshLayoutView = null;
    }
    if (wechatLayoutView != null) {
      wechatLayoutView.setOnClickListener(null);
      wechatLayoutView = null;
    }
    if (wechatMomentsLayoutView != null) {
      wechatMomentsLayoutView.setOnClickListener(null);
      wechatMomentsLayoutView = null;
    }
    if (weiboLayoutView != null) {
      weiboLayoutView.setOnClickListener(null);
      weiboLayoutView = null;
    }
    if (qqLayoutView != null) {
      qqLayoutView.setOnClickListener(null);
      qqLayoutView = null;
    }
    if (qqZoneLayoutView != null) {
      qqZoneLayoutView.setOnClickListener(null);
      qqZoneLayoutView = null;
    }
    if (shareNewWechatView != null) {
      shareNewWechatView.setOnClickListener(null);
      shareNewWechatView = null;
    }
    if (shareNewWechatMomentView != null) {
      shareNewWechatMomentView.setOnClickListener(null);
      shareNewWechatMomentView = null;
    }
    if (shareNewCancelView != null) {
      shareNewCancelView.setOnClickListener(null);
      shareNewCancelView = null;
    }
    if (shareNewQrCodeView != null) {
      shareNewQrCodeView.setOnClickListener(null);
      shareNewQrCodeView = null;
    }
    if (copyUrlLayoutView != null) {
      copyUrlLayoutView.setOnClickListener(null);
      copyUrlLayoutView = null;
    }
  }
}
