/*
 * Pairs an empty BaseView-based view interface with an empty model interface.
 */
package com.zennero.travel.mvp.where_to_go_fifth.preference;

import com.zennero.base.view2.BaseView;

public interface PreferenceContract {
    interface PreferenceView extends BaseView {
    }

    interface Model {
    }
}
