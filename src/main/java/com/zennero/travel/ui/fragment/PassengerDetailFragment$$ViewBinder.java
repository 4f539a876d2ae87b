/*
 * Binds eleven required text views in a PassengerDetailFragment's layout to its fields in bind,
 * and nulls the same eleven in unbind. Each lookup throws if the id is missing or the view is not
 * of the field's type, naming the field in the message. Some field names differ from their ids:
 * the three name fields use *_et ids and issuedByTv uses issued_at_tv. When a layout id changes,
 * both the lookup and the cast for it must change together.
 */
package com.zennero.travel.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zennero.travel.R;

public class PassengerDetailFragment$$ViewBinder<T extends PassengerDetailFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // castView checks the found view against the field's declared type. The description string
    // appears only in the error message.
    view = finder.findRequiredView(source, R.id.first_name_et, "field 'firstNameTv'");
    target.firstNameTv = finder.castView(view, R.id.first_name_et, "field 'firstNameTv'");
    view = finder.findRequiredView(source, R.id.middle_name_et, "field 'middleNameTv'");
    target.middleNameTv = finder.castView(view, R.id.middle_name_et, "field 'middleNameTv'");
    view = finder.findRequiredView(source, R.id.last_name_et, "field 'lastNameTv'");
    target.lastNameTv = finder.castView(view, R.id.last_name_et, "field 'lastNameTv'");
    view = finder.findRequiredView(source, R.id.gender_tv, "field 'genderTv'");
    target.genderTv = finder.castView(view, R.id.gender_tv, "field 'genderTv'");
    view = finder.findRequiredView(source, R.id.birth_tv, "field 'birthTv'");
    target.birthTv = finder.castView(view, R.id.birth_tv, "field 'birthTv'");
    view = finder.findRequiredView(source, R.id.nationality_tv, "field 'nationalityTv'");
    target.nationalityTv = finder.castView(view, R.id.nationality_tv, "field 'nationalityTv'");
    view = finder.findRequiredView(source, R.id.id_tv, "field 'idTv'");
    target.idTv = finder.castView(view, R.id.id_tv, "field 'idTv'");
    view = finder.findRequiredView(source, R.id.id_number_tv, "field 'idNumberTv'");
    target.idNumberTv = finder.castView(view, R.id.id_number_tv, "field 'idNumberTv'");
    // The field issuedByTv is bound to id issued_at_tv, so the field name and the id differ.
    view = finder.findRequiredView(source, R.id.issued_at_tv, "field 'issuedByTv'");
    target.issuedByTv = finder.castView(view, R.id.issued_at_tv, "field 'issuedByTv'");
    view = finder.findRequiredView(source, R.id.issued_date_tv, "field 'issuedDateTv'");
    target.issuedDateTv = finder.castView(view, R.id.issued_date_tv, "field 'issuedDateTv'");
    view = finder.findRequiredView(source, R.id.expiration_tv, "field 'expirationTv'");
    target.expirationTv = finder.castView(view, R.id.expiration_tv, "field 'expirationTv'");
  }

  /**
   * Clears exactly the fields set in bind. No listeners were attached, so nothing else needs
   * undoing.
   */
  @Override public void unbind(T target) {
    target.firstNameTv = null;
    target.middleNameTv = null;
    target.lastNameTv = null;
    target.genderTv = null;
    target.birthTv = null;
    target.nationalityTv = null;
    target.idTv = null;
    target.idNumberTv = null;
    target.issuedByTv = null;
    target.issuedDateTv = null;
    target.expirationTv = null;
  }
}
