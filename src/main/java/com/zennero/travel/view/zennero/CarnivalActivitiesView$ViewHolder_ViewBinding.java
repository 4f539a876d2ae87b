/*
 * Binds the five views of a carnival activity row into a CarnivalActivitiesView.ViewHolder by
 * resource id, and clears them again on unbind. The constructor looks each view up in the given
 * row view. unbind releases the holder and nulls its fields so the holder no longer references
 * those views.
 */
package com.zennero.travel.view.zennero;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class CarnivalActivitiesView$ViewHolder_ViewBinding implements Unbinder {
    private CarnivalActivitiesView.ViewHolder target;

    @UiThread
    public CarnivalActivitiesView$ViewHolder_ViewBinding(CarnivalActivitiesView.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or, for the typed lookups, if the
        // view has the wrong class; the quoted field name appears in that error.
        target.mActivityIv = Utils.findRequiredViewAsType(source, R.id.event_iv, "field 'mActivityIv'", ImageView.class);
        target.activityNameTv = Utils.findRequiredViewAsType(source, R.id.event_name_tv, "field 'activityNameTv'", TextView.class);
        target.activityInfoTv = Utils.findRequiredViewAsType(source, R.id.event_info_tv, "field 'activityInfoTv'", TextView.class);
        target.activityRedDotIv = Utils.findRequiredView(source, R.id.event_red_dot_iv, "field 'activityRedDotIv'");
        target.activityEndCv = Utils.findRequiredView(source, R.id.activity_end_cv, "field 'activityEndCv'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CarnivalActivitiesView.ViewHolder target = this.target;
        // A second unbind call fails here because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActivityIv = null;
        target.activityNameTv = null;
        target.activityInfoTv = null;
        target.activityRedDotIv = null;
        target.activityEndCv = null;
    }
}
