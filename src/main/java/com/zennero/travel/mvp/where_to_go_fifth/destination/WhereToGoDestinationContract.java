/*
 * Declares the destination screen's view and model contracts. Both interfaces are empty markers
 * that the fragment and DefaultModel implement.
 */
package com.zennero.travel.mvp.where_to_go_fifth.destination;

import com.zennero.base.view2.BaseView;

public interface WhereToGoDestinationContract {

    interface WhereToGoDestinationView extends BaseView {
    }

    interface Model {
    }
}
