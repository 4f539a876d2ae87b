/*
 * Connects the four text fields of an activity value row holder to their views by resource id and
 * clears them again. The constructor binds all of them; unbind sets each back to null and works
 * once per binding.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class MemberActivityValueDetailAdapter$ValueHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets this to null so a second call can be detected.
   */
  private MemberActivityValueDetailAdapter.ValueHolder target;

  @UiThread
  public MemberActivityValueDetailAdapter$ValueHolder_ViewBinding(MemberActivityValueDetailAdapter.ValueHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails with an exception naming the quoted field.
    target.mName = Utils.findRequiredViewAsType(source, R.id.row_memeber_activity_value_detail_name_tv, "field 'mName'", TextView.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.row_memeber_activity_value_detail_value_tv, "field 'mValue'", TextView.class);
    target.mExpire = Utils.findRequiredViewAsType(source, R.id.row_memeber_activity_value_detail_expire_tv, "field 'mExpire'", TextView.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.row_memeber_activity_value_detail_footer_tv, "field 'mFooter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberActivityValueDetailAdapter.ValueHolder target = this.target;
    // A repeated unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mValue = null;
    target.mExpire = null;
    target.mFooter = null;
  }
}
