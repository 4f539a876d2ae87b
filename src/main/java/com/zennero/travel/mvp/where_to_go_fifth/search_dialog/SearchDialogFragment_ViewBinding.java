/*
 * ButterKnife binder for `SearchDialogFragment`, which `ButterKnife.bind` in `createContentView`
 * returns as the fragment's `Unbinder`. The constructor looks up each id under `source`, checks
 * its type and stores the view in the matching package-private field. `unbind` then sets every one
 * of those fields back to null.
 */
package com.zennero.travel.mvp.where_to_go_fifth.search_dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.CityView;

public class SearchDialogFragment_ViewBinding implements Unbinder {
    private SearchDialogFragment target;

    @UiThread
    public SearchDialogFragment_ViewBinding(SearchDialogFragment target, View source) {
        this.target = target;

        // `findRequiredViewAsType` throws if the id is missing or the view has the wrong type. The
        // quoted field name is used in that error message.
        target.mFromCv = Utils.findRequiredViewAsType(source, R.id.from_cv, "field 'mFromCv'", CityView.class);
        target.mToTv = Utils.findRequiredViewAsType(source, R.id.to_tv, "field 'mToTv'", TextView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
        target.mPreferenceTv = Utils.findRequiredViewAsType(source, R.id.preference_tv, "field 'mPreferenceTv'", TextView.class);
        target.mFromBtn = Utils.findRequiredViewAsType(source, R.id.from_btn, "field 'mFromBtn'", Button.class);
        target.mToBtn = Utils.findRequiredViewAsType(source, R.id.to_btn, "field 'mToBtn'", Button.class);
        target.mTimeBtn = Utils.findRequiredViewAsType(source, R.id.time_btn, "field 'mTimeBtn'", Button.class);
        target.mPreferenceBtn = Utils.findRequiredViewAsType(source, R.id.preference_btn, "field 'mPreferenceBtn'", Button.class);
        target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'mCloseBtn'", Button.class);
        target.mSearchRl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'mSearchRl'", CardView.class);
        target.mSearchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'mSearchBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchDialogFragment target = this.target;
        // A second `unbind` call throws, because the first call clears `target` before nulling the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, `refreshPreferenceText` in the fragment returns early
        // because `mFromCv` is null.
        target.mFromCv = null;
        target.mToTv = null;
        target.mTimeTv = null;
        target.mPreferenceTv = null;
        target.mFromBtn = null;
        target.mToBtn = null;
        target.mTimeBtn = null;
        target.mPreferenceBtn = null;
        target.mCloseBtn = null;
        target.mSearchRl = null;
        target.mSearchBtn = null;
    }
}
