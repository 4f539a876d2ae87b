/*
 * Fills a CouponAdapter.ViewHolder's view fields from its row layout and clears them again. The
 * constructor, reached through ButterKnife.bind in the holder's constructor, looks up each id
 * under the given root view and loads two drawables from that view's context. unbind later drops
 * the references, and it can run only once per instance.
 */
package com.zennero.travel.ui.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.R;

public class CouponAdapter$ViewHolder_ViewBinding implements Unbinder {
   /**
    * Holder being filled; unbind sets it to null, which is how a second unbind call is detected.
    */
   private CouponAdapter.ViewHolder target;

   /**
    * Runs on the UI thread; after it returns, every view field on the holder points into the given
    * row.
    */
   @UiThread
   public CouponAdapter$ViewHolder_ViewBinding(CouponAdapter.ViewHolder target, View source) {
      this.target = target;
      // Each lookup throws an exception naming the quoted field when the id is absent from the
      // layout or the view is not of the given class, so the row layout must contain all fourteen
      // ids.
      target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
      target.mExpiringIv = Utils.findRequiredViewAsType(source, R.id.expiring_iv, "field 'mExpiringIv'", ImageView.class);
      target.mPriceLl = Utils.findRequiredViewAsType(source, R.id.price_ll, "field 'mPriceLl'", LinearLayout.class);
      target.mCouponTypeTv = Utils.findRequiredViewAsType(source, R.id.coupon_type_tv, "field 'mCouponTypeTv'", TextView.class);
      target.mCouponFromTv = Utils.findRequiredViewAsType(source, R.id.coupon_from_tv, "field 'mCouponFromTv'", TextView.class);
      target.mValidDateTv = Utils.findRequiredViewAsType(source, R.id.valid_date_tv, "field 'mValidDateTv'", TextView.class);
      target.mSelectTv = Utils.findRequiredViewAsType(source, R.id.select_tv, "field 'mSelectTv'", TextView.class);
      target.mUseNowTv = Utils.findRequiredViewAsType(source, R.id.use_now_tv, "field 'mUseNowTv'", CornerTextView.class);
      target.mDescTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'mDescTv'", TextView.class);
      target.mFlightDateTv = Utils.findRequiredViewAsType(source, R.id.flight_date_tv, "field 'mFlightDateTv'", TextView.class);
      target.mGrayIv = Utils.findRequiredViewAsType(source, R.id.gray_iv, "field 'mGrayIv'", ImageView.class);
      target.mCouponCardView = Utils.findRequiredViewAsType(source, R.id.coupon_card_view, "field 'mCouponCardView'", RelativeLayout.class);
      target.mQuestionTv = Utils.findRequiredViewAsType(source, R.id.question_tv, "field 'mQuestionTv'", TextView.class);
      target.mCouponDotIv = Utils.findRequiredViewAsType(source, R.id.coupon_dot_iv, "field 'mCouponDotIv'", ImageView.class);
      // The row view's context supplies the resources for both drawables.
      Context context = source.getContext();
      target.expiringDrawable = ContextCompat.getDrawable(context, R.drawable.img_red_expiring);
      target.newDrawable = ContextCompat.getDrawable(context, R.drawable.img_red_new);
   }

   @Override
   @CallSuper
   public void unbind() {
      CouponAdapter.ViewHolder target = this.target;
      // A second call finds the field already null and throws instead of clearing twice.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Only the fourteen view fields are released; the two drawable fields keep their values.
         this.target = null;
         target.mPriceTv = null;
         target.mExpiringIv = null;
         target.mPriceLl = null;
         target.mCouponTypeTv = null;
         target.mCouponFromTv = null;
         target.mValidDateTv = null;
         target.mSelectTv = null;
         target.mUseNowTv = null;
         target.mDescTv = null;
         target.mFlightDateTv = null;
         target.mGrayIv = null;
         target.mCouponCardView = null;
         target.mQuestionTv = null;
         target.mCouponDotIv = null;
      }
   }
}
