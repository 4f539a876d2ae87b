/*
 * Connects RegionSelectionFragment's annotated fields and click handler to the views of its
 * inflated layout. The constructor looks up each view by id, stores it in the fragment's field and
 * routes clicks on the clear, cancel and static-header views to onClick. Those three views are
 * also kept here, so unbind can detach their listeners after nulling the fragment's fields. unbind
 * can run only once.
 */
package com.zennero.travel.mvp.region;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class RegionSelectionFragment_ViewBinding implements Unbinder {
  private RegionSelectionFragment target;

  private View viewClearInput;

  private View viewStaticListHeader;

  private View viewCancelSearch;

  @UiThread
  public RegionSelectionFragment_ViewBinding(final RegionSelectionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description when the id is absent or the view
    // has another type, so a layout mismatch shows up at bind time.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
    target.mTitleDivider = Utils.findRequiredView(source, R.id.bottom_line, "field 'mTitleDivider'");
    target.mSearchBarEt = Utils.findRequiredViewAsType(source, R.id.region_selection_search_bar_et, "field 'mSearchBarEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.region_selection_clear_input_iv, "field 'mClearInputView' and method 'onClick'");
    target.mClearInputView = view;
    viewClearInput = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding one to the
    // fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.region_selection_cancel_search_tv, "field 'mCancelSearchView' and method 'onClick'");
    target.mCancelSearchView = view;
    viewCancelSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLetterBarLl = Utils.findRequiredViewAsType(source, R.id.region_selection_letter_bar_ll, "field 'mLetterBarLl'", LinearLayout.class);
    target.mDetailListRv = Utils.findRequiredViewAsType(source, R.id.region_selection_detail_list_rv, "field 'mDetailListRv'", RecyclerView.class);
    target.mNoResultView = Utils.findRequiredView(source, R.id.region_selection_no_result_ll, "field 'mNoResultView'");
    view = Utils.findRequiredView(source, R.id.region_selection_static_list_header_tv, "field 'mStaticListHeaderTv' and method 'onClick'");
    // The static header is looked up as a plain view for the click listener, then cast to TextView
    // for the field.
    target.mStaticListHeaderTv = Utils.castView(view, R.id.region_selection_static_list_header_tv, "field 'mStaticListHeaderTv'", TextView.class);
    viewStaticListHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionSelectionFragment target = this.target;
    // A second call fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so that it no longer references these views.
    target.mTitleTv = null;
    target.mBackIv = null;
    target.mTitleDivider = null;
    target.mSearchBarEt = null;
    target.mClearInputView = null;
    target.mCancelSearchView = null;
    target.mLetterBarLl = null;
    target.mDetailListRv = null;
    target.mNoResultView = null;
    target.mStaticListHeaderTv = null;

    // Removing the click listeners stops the views from holding the listeners that refer to the
    // fragment.
    viewClearInput.setOnClickListener(null);
    viewClearInput = null;
    viewCancelSearch.setOnClickListener(null);
    viewCancelSearch = null;
    viewStaticListHeader.setOnClickListener(null);
    viewStaticListHeader = null;
  }
}
