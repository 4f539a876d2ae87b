/*
 * Marker interface for the lounge screen, adding nothing to BaseView.
 */
package com.zennero.travel.mvp.lounge;

import com.zennero.base.view2.BaseView;

public interface LoungeView extends BaseView {

}
