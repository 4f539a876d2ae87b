/*
 * Computes the content height in pixels of a Weex component's native view, picking the measurement
 * by component type. Lists report their inner recycler view's full vertical scroll range. Vertical
 * scrollers with exactly one child report that child's measured height. Everything else falls back
 * to the host view's measured height, and a component without a host view yields 0.
 */
package com.taobao.weex.analyzer.core;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.weex.analyzer.utils.ViewUtils;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXScroller;
import com.taobao.weex.ui.component.list.WXListComponent;
import com.taobao.weex.ui.view.listview.WXRecyclerView;
import com.taobao.weex.ui.view.refresh.wrapper.BounceRecyclerView;

public class ComponentHeightComputer {
  /**
   * Private constructor, so the class is used only through its static method.
   */
  private ComponentHeightComputer() {}

  public static int computeComponentContentHeight(@NonNull WXComponent component) {
    int componentHeight = 0;
    View hostView = component.getHostView();
    if (hostView == null) {
      return componentHeight;
    }
    // Lists are checked first because the scroll range also counts rows outside the visible area.
    // It falls back to the wrapper's measured height if no inner view exists.
    if (component instanceof WXListComponent) {
      BounceRecyclerView view = ((WXListComponent) component).getHostView();
      if (view == null) {
        return componentHeight;
      }
      WXRecyclerView recyclerView = view.getInnerView();
      componentHeight = (recyclerView == null ? view.getMeasuredHeight() : recyclerView.computeVerticalScrollRange());
    } else if (component instanceof WXScroller) {
      WXScroller scroller = (WXScroller) component;
      // A horizontal scroller does not extend vertically, so its own measured height is its
      // content height.
      if (!ViewUtils.isVerticalScroller(scroller)) {
        componentHeight = hostView.getMeasuredHeight();
      } else {
        ViewGroup viewGroup = scroller.getInnerView();
        if (viewGroup == null) {
          componentHeight = hostView.getMeasuredHeight();
        } else {
          // a vertical scroller with a single child reports that child's height
          componentHeight = (viewGroup.getChildCount() != 1 ? hostView.getMeasuredHeight() : viewGroup.getChildAt(0).getMeasuredHeight());
        }
      }
    } else {
      componentHeight = hostView.getMeasuredHeight();
    }
    return componentHeight;
  }
}
