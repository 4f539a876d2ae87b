/*
 * Callback for a ViewRefreshHelper that refreshes the fragment's current view through its
 * viewRefresher, skipping the call when the fragment has no view.
 */
package com.zennero.travel.ui.fragment;

import com.zennero.travel.util.refresh.ViewRefreshHelper;

final class ValidationFragment$1 implements ViewRefreshHelper.OnRefreshCallback {
    private final ValidationFragment fragment;
    ValidationFragment$1(final ValidationFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void refresh() {
        if (fragment.getView() != null)
            fragment.viewRefresher.refresh(fragment.getView());
    }
}
