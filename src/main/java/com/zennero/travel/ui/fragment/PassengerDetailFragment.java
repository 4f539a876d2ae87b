/*
 * Shows one passenger's saved details in read-only text views. onCreateView reads a Passenger
 * parcelable from the arguments under SELECTED_PASSENGER, binds the views, sets the title, and
 * fills them in renderView. The arguments must be set and hold that passenger before the view is
 * created.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennero.travel.R;
import com.zennero.travel.model.Passenger;
import com.zennero.travel.util.Language;
import com.zennero.travel.util.StringUtils;

public class PassengerDetailFragment extends BaseFragment {
    private static final String TAG = "PassengerDetailFragment";

    @Bind(R.id.first_name_et)
    TextView firstNameTv;
    @Bind(R.id.middle_name_et)
    TextView middleNameTv;
    @Bind(R.id.last_name_et)
    TextView lastNameTv;
    @Bind(R.id.gender_tv)
    TextView genderTv;
    @Bind(R.id.birth_tv)
    TextView birthTv;
    @Bind(R.id.nationality_tv)
    TextView nationalityTv;
    @Bind(R.id.id_tv)
    TextView idTv;
    @Bind(R.id.id_number_tv)
    TextView idNumberTv;
    @Bind(R.id.issued_at_tv)
    TextView issuedByTv;
    @Bind(R.id.issued_date_tv)
    TextView issuedDateTv;
    @Bind(R.id.expiration_tv)
    TextView expirationTv;

    private Passenger mSelectedPassenger;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentName(TAG);

        View rootView = inflater.inflate(R.layout.fragment_passenger_detail, container, false);

        // getArguments returns null when no arguments were set, so callers must supply a Bundle.
        Bundle bundle = getArguments();
        mSelectedPassenger = bundle.getParcelable("SELECTED_PASSENGER");

        // Binding must come before renderView, which writes to every bound field.
        ButterKnife.bind(this, rootView);

        setFragmentTitle(rootView, getString(R.string.passenger));

        renderView();

        return rootView;
    }

    private void renderView() {
        firstNameTv.setText(mSelectedPassenger.getFirstName());
        middleNameTv.setText(mSelectedPassenger.getMiddleName());
        lastNameTv.setText(mSelectedPassenger.getLastName());
        // Gender, country and card issue type are dereferenced directly, so they must be present.
        // Only issued place and issue date are checked below.
        genderTv.setText(mSelectedPassenger.getGender().getName());
        birthTv.setText(mSelectedPassenger.getBirthday());

        Language.systemLanguage(getContext());
        nationalityTv.setText(mSelectedPassenger.getCountry().getName());
        idTv.setText(mSelectedPassenger.getCardIssueType().getName());
        idNumberTv.setText(mSelectedPassenger.getIdNo());
        // When no issued place is set, issuedByTv keeps the text the layout gives it.
        if (mSelectedPassenger.getIssuedPlace() != null) {
            issuedByTv.setText(mSelectedPassenger.getIssuedPlace().getName());

        }

        // A null or empty issue date leaves issuedDateTv with its layout text.
        if (!StringUtils.isEmpty(mSelectedPassenger.getIssueDate())) {
            issuedDateTv.setText(mSelectedPassenger.getIssueDate());
        }
        expirationTv.setText(mSelectedPassenger.getCardExpired());
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);
    }
}
