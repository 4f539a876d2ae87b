/*
 * Looks up the four views of a supplier row by id, stores them in a SupplierOtaAdapter.ViewHolder,
 * and on unbind clears the holder reference and those fields so the views can be released.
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

public class SupplierOtaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SupplierOtaAdapter.ViewHolder target;

  @UiThread
  public SupplierOtaAdapter$ViewHolder_ViewBinding(SupplierOtaAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // otaIv and otaIv2 are the two logo slots. Each lookup throws if its id is missing from the
    // row layout.
    target.otaIv = Utils.findRequiredViewAsType(source, R.id.ota_iv, "field 'otaIv'", ImageView.class);
    target.otaIv2 = Utils.findRequiredViewAsType(source, R.id.ota_iv2, "field 'otaIv2'", ImageView.class);
    target.otaLabelIv = Utils.findRequiredViewAsType(source, R.id.ota_label_iv, "field 'otaLabelIv'", ImageView.class);
    target.otaPhoneTv = Utils.findRequiredViewAsType(source, R.id.ota_phone_tv, "field 'otaPhoneTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierOtaAdapter.ViewHolder target = this.target;
    // unbind works only once: a second call finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otaIv = null;
    target.otaIv2 = null;
    target.otaLabelIv = null;
    target.otaPhoneTv = null;
  }
}
