/*
 * Binds each field of FlightOtaAdapter.ViewHolder to the view with the matching id in a row, and
 * unbind clears the fields again. The class follows the naming pattern ButterKnife.bind looks up
 * for the holder class. bind must finish before the adapter reads any holder field.
 */
package com.zennero.travel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.R;

public class FlightOtaAdapter$ViewHolder$$ViewBinder<T extends FlightOtaAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.corner_tv, "field 'cornerTextView'");
        target.cornerTextView = finder.castView(view, R.id.corner_tv, "field 'cornerTextView'");
        view = (View) finder.findRequiredView(source, R.id.policy_tv, "field 'policyTv'");
        target.policyTv = finder.castView(view, R.id.policy_tv, "field 'policyTv'");
        view = (View) finder.findRequiredView(source, R.id.ota_iv, "field 'otaIv'");
        target.otaIv = finder.castView(view, R.id.ota_iv, "field 'otaIv'");
        view = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
        // line and cardView are declared as plain View, so they are assigned without castView.
        target.line = view;
        view = (View) finder.findRequiredView(source, R.id.notice_tv, "field 'noticeTv'");
        target.noticeTv = finder.castView(view, R.id.notice_tv, "field 'noticeTv'");
        view = (View) finder.findRequiredView(source, R.id.ota_magic_iv, "field 'otaMagicIv'");
        target.otaMagicIv = finder.castView(view, R.id.ota_magic_iv, "field 'otaMagicIv'");
        view = (View) finder.findRequiredView(source, R.id.ota_price_tv, "field 'otaPriceTv'");
        target.otaPriceTv = finder.castView(view, R.id.ota_price_tv, "field 'otaPriceTv'");
        view = (View) finder.findRequiredView(source, R.id.ota_jump_layout, "field 'otaJumpLayout'");
        target.otaJumpLayout = finder.castView(view, R.id.ota_jump_layout, "field 'otaJumpLayout'");
        view = (View) finder.findRequiredView(source, R.id.class_tv, "field 'classTv'");
        target.classTv = finder.castView(view, R.id.class_tv, "field 'classTv'");
        view = (View) finder.findRequiredView(source, R.id.ota_book_layout, "field 'otaBookLayout'");
        target.otaBookLayout = finder.castView(view, R.id.ota_book_layout, "field 'otaBookLayout'");
        // The id lower_ll fills the field named lowerRl, and the description string uses the field
        // name.
        view = (View) finder.findRequiredView(source, R.id.lower_ll, "field 'lowerRl'");
        target.lowerRl = finder.castView(view, R.id.lower_ll, "field 'lowerRl'");
        view = (View) finder.findRequiredView(source, R.id.ota_layout, "field 'otaLayout'");
        target.otaLayout = finder.castView(view, R.id.ota_layout, "field 'otaLayout'");
        view = (View) finder.findRequiredView(source, R.id.ota_iv2, "field 'otaIv2'");
        target.otaIv2 = finder.castView(view, R.id.ota_iv2, "field 'otaIv2'");
        view = (View) finder.findRequiredView(source, R.id.price_rl, "field 'priceRl'");
        target.priceRl = finder.castView(view, R.id.price_rl, "field 'priceRl'");
        view = (View) finder.findRequiredView(source, R.id.booking_flight_card_view, "field 'cardView'");
        target.cardView = view;
    }

    @Override
    public void unbind(T target) {
        target.cornerTextView = null;
        target.policyTv = null;
        target.otaIv = null;
        target.line = null;
        target.noticeTv = null;
        target.otaMagicIv = null;
        target.otaPriceTv = null;
        target.otaJumpLayout = null;
        target.classTv = null;
        target.otaBookLayout = null;
        target.lowerRl = null;
        target.otaLayout = null;
        target.otaIv2 = null;
        target.priceRl = null;
        target.cardView = null;
    }
}
