/*
 * Connects a Where2GoCityAdapter.ViewHolder to one city row. The constructor finds each view by id
 * in source and stores it in the holder's field: typed as ImageView or TextView where the field
 * needs it, and as a plain View for cityLayout. unbind clears the five fields and throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class Where2GoCityAdapter$ViewHolder_ViewBinding implements Unbinder {
	private Where2GoCityAdapter.ViewHolder target;

	@UiThread
	public Where2GoCityAdapter$ViewHolder_ViewBinding(Where2GoCityAdapter.ViewHolder target, View source) {
		this.target = target;

		// cityLayout is a plain View, so no type check applies and only the id must be present.
		target.cityLayout = Utils.findRequiredView(source, R.id.city_layout, "field 'cityLayout'");
		target.locationIv = Utils.findRequiredViewAsType(source, R.id.location_iv, "field 'locationIv'", ImageView.class);
		target.cityCodeText = Utils.findRequiredViewAsType(source, R.id.city_code_tv, "field 'cityCodeText'", TextView.class);
		target.countryNameText = Utils.findRequiredViewAsType(source, R.id.country_name_tv, "field 'countryNameText'", TextView.class);
		target.cityNameText = Utils.findRequiredViewAsType(source, R.id.city_name_tv, "field 'cityNameText'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		Where2GoCityAdapter.ViewHolder target = this.target;
		// Guards against a second unbind on the same binding.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.cityLayout = null;
		target.locationIv = null;
		target.cityCodeText = null;
		target.countryNameText = null;
		target.cityNameText = null;
	}
}
