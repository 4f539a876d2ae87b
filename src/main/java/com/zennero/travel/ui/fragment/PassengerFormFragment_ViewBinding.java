/*
 * Wires a PassengerFormFragment to the views of its inflated layout, and later undoes that wiring.
 * The constructor looks up each view in source by id, casts it to the declared field type and
 * stores it straight into the fragment's fields. Ten of those views also get a debouncing click
 * listener that forwards to target.btnClick. The ten View fields below keep those clickable views
 * so that unbind can detach their listeners. The constructor runs once with the inflated layout,
 * and unbind may run once after it; a second unbind throws.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;
import com.rey.material.widget.ImageButton;

public class PassengerFormFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. unbind sets it to null, and that null is how a later call knows the
     * bindings are already cleared.
     */
    private PassengerFormFragment target;

    /**
     * Each of these ten fields holds one view that got a click listener in the constructor. They
     * are read only in unbind, which calls setOnClickListener(null) on each one.
     */
    private View headerOptionsView;
    private View rightOptionsView;
    private View genderLayoutView;
    private View birthdayLayoutView;
    private View nationalityLayoutView;
    private View idTypeLayoutView;
    private View issuedByLayoutView;
    private View defaultIvView;
    private View expirationLayoutView;
    private View deleteBtnView;

    /**
     * Binds every field in order. Each lookup throws IllegalStateException, with the quoted
     * description in its message, if source has no view with that id or the view is not of the
     * field's type. The layout and the fragment's fields must therefore match exactly, or
     * construction stops at the first mismatch. It runs on the UI thread because it touches views
     * and sets listeners.
     */
    @UiThread
    public PassengerFormFragment_ViewBinding(final PassengerFormFragment target, View source) {
        this.target = target;

        // Scratch variable reused for every clickable view. It holds the untyped view long enough
        // to cast it into the target field, store it in the matching View field and attach the
        // listener.
        View view;
        // Clickable views use findRequiredView plus castView rather than findRequiredViewAsType,
        // because the untyped View is also needed for the listener and for unbind. The description
        // names both the field and the method, so an error message points at the binding that
        // failed.
        view = Utils.findRequiredView(source, R.id.header_options_ib, "field 'headerEditIb' and method 'btnClick'");
        target.headerEditIb = Utils.castView(view, R.id.header_options_ib, "field 'headerEditIb'", ImageButton.class);
        headerOptionsView = view;
        // DebouncingOnClickListener drops a click that arrives before the re-enable step of the
        // previous accepted click has run on the main thread, so a quick double tap reaches
        // btnClick once. The listener captures the final target, which is why unbind must detach
        // it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every clickable view in this class calls the same btnClick with the tapped view,
                // so btnClick has to tell them apart by that view.
                target.btnClick(clicked);
            }
        });
        // The right-hand options button is bound as submitTv but cast to Button. If the layout
        // element were a plain TextView, castView would throw.
        view = Utils.findRequiredView(source, R.id.right_options_btn, "field 'submitTv' and method 'btnClick'");
        target.submitTv = Utils.castView(view, R.id.right_options_btn, "field 'submitTv'", Button.class);
        rightOptionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnClick(clicked);
            }
        });
        // Views that need no listener are found and cast in one call and are not kept here, so
        // unbind only has to null the fragment field.
        target.lastNameErrorIv = Utils.findRequiredViewAsType(source, R.id.last_name_error_iv, "field 'lastNameErrorIv'", ImageView.class);
        target.lastNameTv = Utils.findRequiredViewAsType(source, R.id.last_name_tv, "field 'lastNameTv'", TextView.class);
        target.lastNameEt = Utils.findRequiredViewAsType(source, R.id.last_name_et, "field 'lastNameEt'", EditText.class);
        target.lastNameLayout = Utils.findRequiredViewAsType(source, R.id.last_name_layout, "field 'lastNameLayout'", RelativeLayout.class);
        target.firstNameErrorIv = Utils.findRequiredViewAsType(source, R.id.first_name_error_iv, "field 'firstNameErrorIv'", ImageView.class);
        target.firstNameTv = Utils.findRequiredViewAsType(source, R.id.first_name_tv, "field 'firstNameTv'", TextView.class);
        target.firstNameEt = Utils.findRequiredViewAsType(source, R.id.first_name_et, "field 'firstNameEt'", EditText.class);
        target.firstNameLayout = Utils.findRequiredViewAsType(source, R.id.first_name_layout, "field 'firstNameLayout'", RelativeLayout.class);
        target.middleNameErrorIv = Utils.findRequiredViewAsType(source, R.id.middle_name_error_iv, "field 'middleNameErrorIv'", ImageView.class);
        target.middleNameTv = Utils.findRequiredViewAsType(source, R.id.middle_name_tv, "field 'middleNameTv'", TextView.class);
        target.middleNameEt = Utils.findRequiredViewAsType(source, R.id.middle_name_et, "field 'middleNameEt'", EditText.class);
        target.middleNameLayout = Utils.findRequiredViewAsType(source, R.id.middle_name_layout, "field 'middleNameLayout'", RelativeLayout.class);
        target.genderErrorIv = Utils.findRequiredViewAsType(source, R.id.gender_error_iv, "field 'genderErrorIv'", ImageView.class);
        target.genderArrowIv = Utils.findRequiredViewAsType(source, R.id.gender_arrow_iv, "field 'genderArrowIv'", ImageView.class);
        target.genderTv = Utils.findRequiredViewAsType(source, R.id.gender_tv, "field 'genderTv'", TextView.class);
        // In the gender row, the RelativeLayout itself carries the listener, not its arrow or
        // text, so btnClick receives the layout view.
        view = Utils.findRequiredView(source, R.id.gender_layout, "field 'genderLayout' and method 'btnClick'");
        target.genderLayout = Utils.castView(view, R.id.gender_layout, "field 'genderLayout'", RelativeLayout.class);
        genderLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnClick(clicked);
            }
        });
        target.birthdayErrorIv = Utils.findRequiredViewAsType(source, R.id.birthday_error_iv, "field 'birthdayErrorIv'", ImageView.class);
        target.birthdayArrowIv = Utils.findRequiredViewAsType(source, R.id.birthday_arrow_iv, "field 'birthdayArrowIv'", ImageView.class);
        target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthdayTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.birthday_layout, "field 'birthdayLayout' and method 'btnClick'");
        target.birthdayLayout = Utils.castView(view, R.id.birthday_layout, "field 'birthdayLayout'", RelativeLayout.class);
        birthdayLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnClick(clicked);
            }
        });
        target.nationalityErrorIv = Utils.findRequiredViewAsType(source, R.id.nationality_error_iv, "field 'nationalityErrorIv'", ImageView.class);
        target.nationalityArrowIv = Utils.findRequiredViewAsType(source, R.id.nationality_arrow_iv, "field 'nationalityArrowIv'", ImageView.class);
        target.nationalityTv = Utils.findRequiredViewAsType(source, R.id.nationality_tv, "field 'nationalityTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.nationality_layout, "field 'nationalityLayout' and method 'btnClick'");
        target.nationalityLayout = Utils.castView(view, R.id.nationality_layout, "field 'nationalityLayout'", RelativeLayout.class);
        nationalityLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnClick(clicked);
            }
        });
        target.idTypeErrorIv = Utils.findRequiredViewAsType(source, R.id.id_type_error_iv, "field 'idTypeErrorIv'", ImageView.class);
        target.idTypeArrowIv = Utils.findRequiredViewAsType(source, R.id.id_type_arrow_iv, "field 'idTypeArrowIv'", ImageView.class);
        target.idTypeTv = Utils.findRequiredViewAsType(source, R.id.id_type_tv, "field 'idTypeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_type_layout, "field 'idTypeLayout' and method 'btnClick'");
        target.idTypeLayout = Utils.castView(view, R.id.id_type_layout, "field 'idTypeLayout'", RelativeLayout.class);
        idTypeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnClick(clicked);
            }
        });
        // The ID number row has an EditText and no arrow, and its layout gets no listener, unlike
        // the picker rows around it.
        target.idNoErrorIv = Utils.findRequiredViewAsType(source, R.id.id_no_error_iv, "field 'idNoErrorIv'", ImageView.class);
        target.idNoEt = Utils.findRequiredViewAsType(source, R.id.id_no_et, "field 'idNoEt'", EditText.class);
        target.idNoLayout = Utils.findRequiredViewAsType(source, R.id.id_no_layout, "field 'idNoLayout'", RelativeLayout.class);
        target.issuedByErrorIv = Utils.findRequiredViewAsType(source, R.id.issued_by_error_iv, "field 'issuedByErrorIv'", ImageView.class);
        target.issuedByArrowIv = Utils.findRequiredViewAsType(source, R.id.issued_by_arrow_iv, "field 'issuedByArrowIv'", ImageView.class);
        target.issuedByTv = Utils.findRequiredViewAsType(source, R.id.issued_by_tv, "field 'issuedByTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.issued_by_layout, "field 'issuedByLayout' and method 'btnClick'");
        target.issuedByLayout = Utils.castView(view, R.id.issued_by_layout, "field 'issuedByLayout'", RelativeLayout.class);
        issuedByLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnClick(clicked);
            }
        });
        // Here the click target is the image itself. Its surrounding defaultLayout is bound below
        // without a listener.
        view = Utils.findRequiredView(source, R.id.default_iv, "field 'defaultIv' and method 'btnClick'");
        target.defaultIv = Utils.castView(view, R.id.default_iv, "field 'defaultIv'", ImageView.class);
        defaultIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnClick(clicked);
            }
        });
        target.defaultTv = Utils.findRequiredViewAsType(source, R.id.default_tv, "field 'defaultTv'", TextView.class);
        // defaultTV2 is looked up by R.id.default_text, while defaultTv uses R.id.default_tv. Both
        // ids are required and must be present in the layout.
        target.defaultTV2 = Utils.findRequiredViewAsType(source, R.id.default_text, "field 'defaultTV2'", TextView.class);
        target.defaultLayout = Utils.findRequiredViewAsType(source, R.id.default_layout, "field 'defaultLayout'", RelativeLayout.class);
        target.expirationErrorIv = Utils.findRequiredViewAsType(source, R.id.expiration_error_iv, "field 'expirationErrorIv'", ImageView.class);
        target.expirationArrowIv = Utils.findRequiredViewAsType(source, R.id.expiration_arrow_iv, "field 'expirationArrowIv'", ImageView.class);
        target.expirationTv = Utils.findRequiredViewAsType(source, R.id.expiration_tv, "field 'expirationTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.expiration_layout, "field 'expirationLayout' and method 'btnClick'");
        target.expirationLayout = Utils.castView(view, R.id.expiration_layout, "field 'expirationLayout'", RelativeLayout.class);
        expirationLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnClick(clicked);
            }
        });
        target.baggageOptionLayout = Utils.findRequiredViewAsType(source, R.id.baggage_option_layout, "field 'baggageOptionLayout'", RelativeLayout.class);
        // The delete button is cast to CornerButton, so the layout element must be that class or a
        // subclass of it.
        view = Utils.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn' and method 'btnClick'");
        target.deleteBtn = Utils.castView(view, R.id.delete_btn, "field 'deleteBtn'", CornerButton.class);
        deleteBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnClick(clicked);
            }
        });
        // The remaining containers, recycler views and title are bound without listeners. Each one
        // is still required, so removing any of these ids from the layout makes construction
        // throw.
        target.passengerInfoLayout = Utils.findRequiredViewAsType(source, R.id.passenger_info_layout, "field 'passengerInfoLayout'", LinearLayout.class);
        target.passengerDetailLayout = Utils.findRequiredViewAsType(source, R.id.passenger_detail_layout, "field 'passengerDetailLayout'", ScrollView.class);
        target.baggageRv = Utils.findRequiredViewAsType(source, R.id.baggage_recycler_view, "field 'baggageRv'", RecyclerView.class);
        target.insuranceRl = Utils.findRequiredViewAsType(source, R.id.insurance_rl, "field 'insuranceRl'", RelativeLayout.class);
        target.accidentLl = Utils.findRequiredViewAsType(source, R.id.accident_ll, "field 'accidentLl'", LinearLayout.class);
        target.delayLl = Utils.findRequiredViewAsType(source, R.id.delay_ll, "field 'delayLl'", LinearLayout.class);
        target.accidentRv = Utils.findRequiredViewAsType(source, R.id.accident_rv, "field 'accidentRv'", RecyclerView.class);
        target.delayRv = Utils.findRequiredViewAsType(source, R.id.delay_rv, "field 'delayRv'", RecyclerView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    }

    /**
     * Clears every binding made by the constructor and may run only once. The target is read into
     * a local and this.target is set to null before anything else, so a second call hits the null
     * check and throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        PassengerFormFragment _target = this.target;
        if (_target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each fragment field drops the fragment's references to the old view tree. After
        // this the fields stay null until a new binding assigns them, so fragment code that runs
        // later must not assume they are set.
        _target.headerEditIb = null;
        _target.submitTv = null;
        _target.lastNameErrorIv = null;
        _target.lastNameTv = null;
        _target.lastNameEt = null;
        _target.lastNameLayout = null;
        _target.firstNameErrorIv = null;
        _target.firstNameTv = null;
        _target.firstNameEt = null;
        _target.firstNameLayout = null;
        _target.middleNameErrorIv = null;
        _target.middleNameTv = null;
        _target.middleNameEt = null;
        _target.middleNameLayout = null;
        _target.genderErrorIv = null;
        _target.genderArrowIv = null;
        _target.genderTv = null;
        _target.genderLayout = null;
        _target.birthdayErrorIv = null;
        _target.birthdayArrowIv = null;
        _target.birthdayTv = null;
        _target.birthdayLayout = null;
        _target.nationalityErrorIv = null;
        _target.nationalityArrowIv = null;
        _target.nationalityTv = null;
        _target.nationalityLayout = null;
        _target.idTypeErrorIv = null;
        _target.idTypeArrowIv = null;
        _target.idTypeTv = null;
        _target.idTypeLayout = null;
        _target.idNoErrorIv = null;
        _target.idNoEt = null;
        _target.idNoLayout = null;
        _target.issuedByErrorIv = null;
        _target.issuedByArrowIv = null;
        _target.issuedByTv = null;
        _target.issuedByLayout = null;
        _target.defaultIv = null;
        _target.defaultTv = null;
        _target.defaultTV2 = null;
        _target.defaultLayout = null;
        _target.expirationErrorIv = null;
        _target.expirationArrowIv = null;
        _target.expirationTv = null;
        _target.expirationLayout = null;
        _target.baggageOptionLayout = null;
        _target.deleteBtn = null;
        _target.passengerInfoLayout = null;
        _target.passengerDetailLayout = null;
        _target.baggageRv = null;
        _target.insuranceRl = null;
        _target.accidentLl = null;
        _target.delayLl = null;
        _target.accidentRv = null;
        _target.delayRv = null;
        _target.mTitleTv = null;

        // Each anonymous listener reaches the fragment through the captured target. The ten
        // clickable views therefore have their listeners removed before their fields are cleared,
        // and a tap on one of them afterwards no longer reaches btnClick.
        headerOptionsView.setOnClickListener(null);
        headerOptionsView = null;
        rightOptionsView.setOnClickListener(null);
        rightOptionsView = null;
        genderLayoutView.setOnClickListener(null);
        genderLayoutView = null;
        birthdayLayoutView.setOnClickListener(null);
        birthdayLayoutView = null;
        nationalityLayoutView.setOnClickListener(null);
        nationalityLayoutView = null;
        idTypeLayoutView.setOnClickListener(null);
        idTypeLayoutView = null;
        issuedByLayoutView.setOnClickListener(null);
        issuedByLayoutView = null;
        defaultIvView.setOnClickListener(null);
        defaultIvView = null;
        expirationLayoutView.setOnClickListener(null);
        expirationLayoutView = null;
        deleteBtnView.setOnClickListener(null);
        deleteBtnView = null;
    }
}
