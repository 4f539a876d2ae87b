/*
 * Lets a member pick a birthday and save it once. When the account has no birthday yet, a picker
 * row opens a date dialog, and each picked date is shown and cached in preferences. Submit then
 * writes the date to MemberAccount and asks BirthdayPresenter to save it. onSaveResult switches to
 * a success panel and notifies the caller, or clears the account value again on failure. When the
 * account already holds a birthday, only the read-only success panel with the formatted date is
 * shown.
 */
package com.zennero.travel.mvp.birthday;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.mvp.birthday.BirthdayContract.BirthdayView;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.fragment.MemberShipInfoFragment;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.PreferenceUtils;
import com.fenvotor.view.sharpview.SharpTextView;

import java.util.Calendar;
import java.util.Date;

public class BirthdayFragment extends BaseFragment implements BirthdayView {

    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.bottom_line)
    View mBottomLine;
    @BindView(R.id.submit_stv)
    SharpTextView mSubmitStv;
    @BindView(R.id.nickname_rl)
    RelativeLayout mNicknameRl;
    @BindView(R.id.bnotice_tv)
    TextView mBNoticeTv;
    @BindView(R.id.success_ll)
    LinearLayout mSuccessLl;
    @BindView(R.id.bday_date_tv)
    TextView mBdateTv;
    @BindView(R.id.set_bday_tv)
    TextView mBDateTv1;
    @BindView(R.id.bday_tv)
    TextView mBDayTv;
    @BindView(R.id.desc_tv)
    TextView mDescTv;

    /**
     * Selected date as "yyyy-MM-dd" text, null or empty until picked or restored from preferences;
     * it is parsed back with that same pattern when the picker opens and in onSaveResult, so it
     * must keep that format.
     */
    private String birthday;

    /**
     * Set only by show(), not through fragment arguments; while it is null, submit neither shows
     * loading nor starts a save.
     */
    private BirthdayCallback birthdayListener;

    /**
     * Built at field initialisation with this fragment as its view, so onSaveResult is the only
     * place save results arrive.
     */
    private BirthdayPresenter presenter = new BirthdayPresenter(this);

    @Override
    public boolean isDisplayable() {
        return false;
    }

    /**
     * The given fragment's activity is cast to MainActivity, so it must be one or the cast throws
     * ClassCastException.
     */
    public static void show(MemberShipInfoFragment fragment, BirthdayCallback listener) {
        BirthdayFragment birthdayFragment = new BirthdayFragment();
        birthdayFragment.birthdayListener = listener;
        ((MainActivity) fragment.getActivity()).addFragmentView(birthdayFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view;
        view = inflater.inflate(R.layout.fragment_bind_birthday, container, false);
        unbinder = ButterKnife.bind(this, view);
        mBottomLine.setBackgroundResource(R.color.bg_color_E6E6E6);
        setBackButton(mBackIv);
        setTitle(mTitleTv, ResourceUtil.getString(R.string.bdayinfo));
        // An empty account birthday selects edit mode; any other value selects the read-only
        // success panel in the else branch.
        if (TextUtils.isEmpty(MemberAccount.getBirthday())) {
            // Restores a date that onDateSet cached under KEY_MY_BIRTHDAY, so a pick that was
            // never saved successfully still appears and is used by submit.
            if (!TextUtils.isEmpty((String)PreferenceUtils.getAppPreference("share_member", MemberAccount.KEY_MY_BIRTHDAY, ""))) {
                birthday = (String)PreferenceUtils.getAppPreference("share_member", MemberAccount.KEY_MY_BIRTHDAY, "");
                mBDayTv.setText(birthday);
            }
            mNicknameRl.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Ignores the tap when App.isDoubleRequest reports it as a repeat.
                    if (App.isDoubleRequest(v)) return;

                    long minDateMillis = presenter.getMinDateMillis();
                    long nowMillis = presenter.getNowMillis();
                    // With no date yet the dialog opens at 1 January 1980; only year, month and
                    // day of this calendar are read by showDatePicker.
                    if (TextUtils.isEmpty(birthday)) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, 1980);
                        calendar.set(Calendar.MONTH, Calendar.JANUARY);
                        calendar.set(Calendar.DATE, 1);
                        showDatePicker(minDateMillis, nowMillis, calendar);
                    } else {
                        Date date = DateUtils.parseDate(birthday, "yyyy-MM-dd");
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        showDatePicker(minDateMillis, nowMillis, calendar);
                    }
                }
            });

            mSubmitStv.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (App.isDoubleRequest(v)) return;

                    // Nothing has been picked or restored, so a toast asks for a date and no
                    // request is made.
                    if (TextUtils.isEmpty(birthday)) {
                        ToastUtils.showLongMessage(ResourceUtil.getString(R.string.select_bday));
                        return;
                    }
                    if (birthdayListener != null) {
                        activity.showNewLoading();
                        // The account value is set before requestSave because the model's update
                        // call takes no birthday argument; onSaveResult clears it again if the
                        // save fails.
                        MemberAccount.setBirthday(birthday);
                        presenter.requestSave();
                    }
                }
            });

        } else {
            // Same success layout that onSaveResult builds, here filled from the account's stored
            // birthday.
            mSubmitStv.setVisibility(View.GONE);
            mNicknameRl.setVisibility(View.GONE);
            mBNoticeTv.setVisibility(View.GONE);
            mSuccessLl.setVisibility(View.VISIBLE);
            mBdateTv.setText(String.format(ResourceUtil.getString(R.string.bdate), DateUtils.formatDateWithOrdinal(DateUtils.parseDate(MemberAccount.getBirthday(), "yyyy-MM-dd"), ResourceUtil.getString(R.string.month_day), true)));
        }
        if (MemberAccount.isChinaSite()) mDescTv.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * Opens a date dialog at the calendar's year, month and day, limited to minDate..maxDate; from
     * the submit row these are 1 January 1900 and the current moment.
     */
    protected void showDatePicker(long minDate, long maxDate, Calendar calendar) {
        final DatePickerDialog dialog = new DatePickerDialog(activity, R.style.AppTheme_Dialog, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The dialog can outlive the fragment's view; with the view gone the bound fields
                // are unusable, so the pick is dropped.
                if (getView() == null) {
                    return;
                }
                // DatePicker months are 0-based: picking 5 March 1990 passes month 2, and
                // formatting the calendar yields "1990-03-05".
                Calendar calendar = presenter.createCalendar(year, month, dayOfMonth);

                birthday = DateUtils.formatCalendar(calendar, "yyyy-MM-dd");
                mBDayTv.setText(birthday);
                // Cached right away, so the date is restored if this screen is reopened before a
                // successful save.
                PreferenceUtils.putAppPreference("share_member", MemberAccount.KEY_MY_BIRTHDAY, birthday);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        dialog.getDatePicker().setMinDate(minDate);
        dialog.getDatePicker().setMaxDate(maxDate);
        VdsAgent.showDialog(dialog);

    }

    /**
     * On success, notifies the listener, shows the success panel and refreshes member info with
     * its result ignored. On failure, it resets the account birthday to empty and shows the
     * no-network message whatever isNoNetwork says. Loading is hidden in both cases.
     */
    @Override
    public void onSaveResult(boolean success, boolean isNoNetwork) {
        if (success) {
            // The listener is non-null here because requestSave is only started after submit
            // checks it.
            birthdayListener.onBirthdaySelected(birthday);

            mSubmitStv.setVisibility(View.GONE);
            mNicknameRl.setVisibility(View.GONE);
            mBNoticeTv.setVisibility(View.GONE);
            mSuccessLl.setVisibility(View.VISIBLE);
            mBdateTv.setText(String.format(ResourceUtil.getString(R.string.bdate), DateUtils.formatDateWithOrdinal(DateUtils.parseDate(birthday, "yyyy-MM-dd"), ResourceUtil.getString(R.string.month_day), true)));

            MemberAccount.refreshMemberInfo(new MemberAccount.ResultCallback() {
                @Override
                public void onResult(boolean success, boolean isNoNetwork) {

                }
            });
        } else {
            MemberAccount.setBirthday("");
            ToastUtils.showLongMessage(ResourceUtil.getString(R.string.no_network));
        }
        activity.hideNewLoading();
    }

    /**
     * Receives the saved birthday as "yyyy-MM-dd" text once the save has succeeded.
     */
    public interface BirthdayCallback {
        void onBirthdaySelected(String birthday);
    }
}
