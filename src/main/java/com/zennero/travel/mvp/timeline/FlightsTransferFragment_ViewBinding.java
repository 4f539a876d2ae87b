/*
 * Binds the transfer fragment's detail container, title text and scroll view from the inflated
 * layout. It routes both the cancel and the confirm button to the fragment's onBtnClick through
 * debouncing listeners. The fragment and the two button views are kept so that unbind can null the
 * fields and detach the listeners, and unbind throws if it is called a second time.
 */
package com.zennero.travel.mvp.timeline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class FlightsTransferFragment_ViewBinding implements Unbinder {
  private FlightsTransferFragment target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public FlightsTransferFragment_ViewBinding(final FlightsTransferFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException with the quoted description when the id is missing
    // from source, or, through castView, when the view has a different class.
    view = Utils.findRequiredView(source, R.id.booking_flight_detail_view, "field 'flightDetailView'");
    target.flightDetailView = Utils.castView(view, R.id.booking_flight_detail_view, "field 'flightDetailView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = Utils.castView(view, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.content_sc, "field 'mScrollView'");
    target.mScrollView = Utils.castView(view, R.id.content_sc, "field 'mScrollView'", ScrollView.class);
    // Neither button has a field in the fragment, so each view is saved here only so that unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.cancel_bt, "method 'onBtnClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners call the same onBtnClick, which tells the buttons apart by the view's id.
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.flight_confirm_btn, "method 'onBtnClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightsTransferFragment target = this.target;
    // Nulling this.target before clearing anything makes a repeated unbind throw here instead of
    // running again on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flightDetailView = null;
    target.titleTv = null;
    target.mScrollView = null;

    // The listeners capture the constructor's target parameter, so detaching them is what stops
    // the buttons from referring to the fragment.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
