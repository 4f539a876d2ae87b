/*
 * Binds the Weex container of H5FragmentWithWeex on top of the H5Fragment bindings, and clears it
 * again on unbind.
 */
package com.zennero.travel.mvp.h5;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.zennero.travel.R;

public class H5FragmentWithWeex_ViewBinding extends H5Fragment_ViewBinding {
    private H5FragmentWithWeex target;

    @UiThread
    public H5FragmentWithWeex_ViewBinding(H5FragmentWithWeex target, View source) {
        // The parent bindings go first, and unbind() reverses that order by clearing this field
        // before super.unbind(); a second unbind() throws.
        super(target, source);
        this.target = target;

        target.weexContainer = Utils.findRequiredView(source, R.id.fragment_h5_weex_container, "field 'weexContainer'");
    }

    @Override
    public void unbind() {
        H5FragmentWithWeex target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.weexContainer = null;

        super.unbind();
    }
}
