/*
 * Binds SearchHistoryFragment's five annotated view fields to views in the inflated layout and
 * clears them again on unbind. The constructor looks each view up by id, and by type where one is
 * given, and fails if a required view is missing. unbind nulls the fields so the fragment keeps no
 * reference to a destroyed view tree.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;

public class SearchHistoryFragment_ViewBinding implements Unbinder {
  private SearchHistoryFragment target;

  @UiThread
  public SearchHistoryFragment_ViewBinding(SearchHistoryFragment target, View source) {
    this.target = target;

    target.searchListView = Utils.findRequiredViewAsType(source, R.id.search_list_view, "field 'searchListView'", ListView.class);
    target.clearBtn = Utils.findRequiredViewAsType(source, R.id.right_options_btn, "field 'clearBtn'", CornerButton.class);
    target.noHistoryLayout = Utils.findRequiredViewAsType(source, R.id.no_history_layout, "field 'noHistoryLayout'", RelativeLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // The header is looked up as a plain View, so no type check is made for it.
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
  }

  @CallSuper
  @Override
  public void unbind() {
    SearchHistoryFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchListView = null;
    target.clearBtn = null;
    target.noHistoryLayout = null;
    target.mTitleTv = null;
    target.mHeaderLayout = null;
  }
}
