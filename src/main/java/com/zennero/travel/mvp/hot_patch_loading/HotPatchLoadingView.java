/*
 * Declares the loading screen's view contract and adds nothing to BaseView.
 */
package com.zennero.travel.mvp.hot_patch_loading;

import com.zennero.base.view2.BaseView;

public interface HotPatchLoadingView extends BaseView {

}
