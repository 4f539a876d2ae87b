/*
 * Binds the itinerary form's views, two colors and six message strings onto the fragment, and
 * later clears the views. The constructor looks up five required views and resolves the resources
 * once from the layout's context. There are no click bindings here, so unbind only nulls the view
 * fields and guards against being called twice.
 */
package com.zennero.travel.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.rey.material.widget.Button;

public class ItineraryFragment_ViewBinding implements Unbinder {
    private ItineraryFragment target;

    @UiThread
    public ItineraryFragment_ViewBinding(ItineraryFragment target, View source) {
        this.target = target;

        // Each required lookup throws at bind time if the id is missing or the view is not of the
        // requested type.
        target.optionButton = Utils.findRequiredViewAsType(source, R.id.right_options_btn, "field 'optionButton'", Button.class);
        target.recipientEt = Utils.findRequiredViewAsType(source, R.id.recipient_et, "field 'recipientEt'", EditText.class);
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
        target.addressEt = Utils.findRequiredViewAsType(source, R.id.address_et, "field 'addressEt'", EditText.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);

        // Colors and strings are resolved once at bind time, so a locale change takes effect only
        // after the fragment binds again.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.gray = ContextCompat.getColor(context, R.color.bg_color_C8C8C8);
        target.blue = ContextCompat.getColor(context, R.color.bg_color_0096FF);
        // These are the messages that submit chooses from by errorCode.
        target.empty_recipient = res.getString(R.string.empty_recipient);
        target.wrong_recipient = res.getString(R.string.wrong_recipient);
        target.empty_phoneno = res.getString(R.string.empty_phoneno);
        target.wrong_phoneno = res.getString(R.string.wrong_phoneno);
        target.empty_address = res.getString(R.string.empty_address);
        target.wrong_address = res.getString(R.string.wrong_address);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItineraryFragment target = this.target;
        // A second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view fields are cleared; the color ints and strings remain on the fragment.
        target.optionButton = null;
        target.recipientEt = null;
        target.phoneEt = null;
        target.addressEt = null;
        target.mTitleTv = null;
    }
}
