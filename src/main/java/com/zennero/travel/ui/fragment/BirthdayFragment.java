/*
 * Lets the user set a birthday once. If the account has none, a row opens a date picker limited to
 * 1 January 1900 through a date in 2018. Each pick is cached in the "share_member" preferences
 * under AccountPresenter.birthdayKey and shown in place. Submit saves the date to the profile
 * through AccountPresenter; on success it notifies the listener and switches to a success panel.
 * If the account already has a birthday, only that panel is shown, with the formatted date, and no
 * click handlers are set. The birthday field is shared by the picker callback and the submit
 * handler.
 */
package com.zennero.travel.ui.fragment;

import com.zennero.travel.util.PreferenceUtils;
import android.app.DatePickerDialog;
import android.app.Dialog;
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
import com.zennero.base.util.NetworkUtils;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.presenter.AccountPresenter;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.DateUtils;
import com.fenvotor.view.sharpview.SharpTextView;

import java.util.Calendar;
import java.util.Date;

public class BirthdayFragment extends BaseFragment {

    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.bday_tv)
    TextView mBDayTv;
    @BindView(R.id.bday_date_tv)
    TextView mBdateTv;
    @BindView(R.id.set_bday_tv)
    TextView mBDateTv1;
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

    /**
     * A yyyy-MM-dd string that stays null or empty until it is restored from preferences or
     * picked; submit refuses to proceed while it is empty.
     */
    private String birthday;
    private OnBirthdaySelectedListener listener;

    public static void show(MemberShipInfoFragment fragment, OnBirthdaySelectedListener listener) {
        BirthdayFragment birthdayFragment = new BirthdayFragment();
        // The listener is set directly, and the host fragment's activity must be a MainActivity
        // for the cast.
        birthdayFragment.listener = listener;
        ((MainActivity) fragment.getActivity()).addFragmentView(birthdayFragment);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_bind_birthday, container, false);
        unbinder = ButterKnife.bind(this, view);

        mBottomLine.setBackgroundResource(R.color.line_gray);
        initBackView(mBackIv);
        setTitle(mTitleTv, ResourceUtil.getString(R.string.bdayinfo));

        // The editing UI is wired only when the account has no birthday; otherwise the else branch
        // shows the stored date.
        if (TextUtils.isEmpty(AccountPresenter.getBirthday())) {
            // Restores a date cached by an earlier pick, so reopening the screen prefills it and
            // submit can use it without a new pick.
            if (!TextUtils.isEmpty((String) PreferenceUtils.getAppPreference("share_member", AccountPresenter.birthdayKey, ""))) {

                birthday = (String) PreferenceUtils.getAppPreference("share_member", AccountPresenter.birthdayKey, "");
                mBDayTv.setText(birthday);
            }

            mNicknameRl.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (App.isDoubleRequest(view)) {
                        return;
                    }
                    final Long minDate;
                    Long maxDate;
                    // Calendar.getInstance keeps the current time of day, so the lower bound is 1
                    // January 1900 at the current clock time.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, 1900);
                    calendar.set(Calendar.MONTH, 0);
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    minDate = calendar.getTimeInMillis();
                    // Only the year is changed, so month, day and time stay today's. For example,
                    // opening the picker on 15 June gives a maximum of 15 June 2018.
                    Calendar calendar1 = Calendar.getInstance();
                    calendar1.set(Calendar.YEAR, 2018);

                    maxDate = calendar1.getTimeInMillis();

                    // The picker opens on 1 January 1980 when nothing has been chosen, otherwise
                    // on the parsed current birthday.
                    if (TextUtils.isEmpty(birthday)) {
                        Calendar calendar2 = Calendar.getInstance();
                        calendar2.set(Calendar.YEAR, 1980);
                        calendar2.set(Calendar.MONTH, 0);
                        calendar2.set(Calendar.DAY_OF_MONTH, 1);
                        showDatePicker(minDate, maxDate, calendar2);
                    } else {
                        Date date = DateUtils.parseDate(birthday, "yyyy-MM-dd");
                        Calendar calendar1s = Calendar.getInstance();
                        calendar1s.setTime(date);
                        showDatePicker(minDate, maxDate, calendar1s);
                    }
                }
            });

            mSubmitStv.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (App.isDoubleRequest(view)) {
                        return;
                    }
                    if (NetworkUtils.isNetworkUnavailable()) {
                        ((MainActivity) mActivity).showNewNetworkError();
                        return;
                    }
                    // An empty birthday shows a toast; with a null listener the tap does nothing
                    // at all.
                    if (TextUtils.isEmpty(birthday)){
                        ToastUtils.showMessage(ResourceUtil.getString(R.string.select_bday));
                    } else if (listener != null) {
                        // The loading indicator is shown before the request and hidden in the
                        // callback on both the success path and the failure path.
                        mActivity.showNewLoading();
                        // The birthday is set locally before updateProfile. The failure branch
                        // resets it to "", so the account is left without a birthday.
                        AccountPresenter.setBirthday(birthday);
                        AccountPresenter.updateProfile(new AccountPresenter.AccountCallback() {
                            @Override
                            public void onResult(boolean success, boolean emailVerified) {
                                if (success) {
                                    // On success the listener gets the string, the editing
                                    // controls are hidden, and the success panel shows the date
                                    // formatted with an ordinal using the month_day pattern.
                                    listener.onBirthdaySelected(birthday);
                                    mSubmitStv.setVisibility(View.GONE);
                                    mNicknameRl.setVisibility(View.GONE);
                                    mBNoticeTv.setVisibility(View.GONE);
                                    mSuccessLl.setVisibility(View.VISIBLE);
                                    mBdateTv.setText(String.format(ResourceUtil.getString(R.string.bdate), DateUtils.formatDateWithOrdinal(DateUtils.parseDate(birthday, "yyyy-MM-dd"), ResourceUtil.getString(R.string.month_day), true)));

                                    // The account profile is re-fetched after the update, and its
                                    // result is ignored.
                                    AccountPresenter.refreshProfile(new AccountPresenter.AccountCallback() {
                                        @Override
                                        public void onResult(boolean success, boolean emailVerified) {

                                        }
                                    });

                                } else {
                                    AccountPresenter.setBirthday("");
                                    // Any failure shows the no_network message, whatever the
                                    // cause.
                                    ToastUtils.showMessage(ResourceUtil.getString(R.string.no_network));
                                }
                                mActivity.hideNewLoading();
                            }
                        });
                    }
                }
            });
        } else {
            // For an existing birthday, the editing views are hidden and the stored date is
            // formatted the same way as after a successful submit.
            mSubmitStv.setVisibility(View.GONE);
            mNicknameRl.setVisibility(View.GONE);
            mBNoticeTv.setVisibility(View.GONE);
            mSuccessLl.setVisibility(View.VISIBLE);
            mBdateTv.setText(String.format(ResourceUtil.getString(R.string.bdate), DateUtils.formatDateWithOrdinal(DateUtils.parseDate(AccountPresenter.getBirthday(), "yyyy-MM-dd"), ResourceUtil.getString(R.string.month_day), true)));
        }

        return view;
    }

    /**
     * Opens a date picker at selectedDate's year, zero-based month and day, bounded by minDate and
     * maxDate given in epoch milliseconds.
     */
    protected void showDatePicker(long minDate, long maxDate, Calendar selectedDate) {
        Dialog dialog = new DatePickerDialog(mActivity, R.style.AppTheme_Dialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // If the fragment's view has been destroyed while the dialog was open, the picked
                // date is dropped.
                if (getView() == null) {
                    return;
                }
                // Rebuilds the date from the picker's values; because the month is zero-based,
                // year 1990, month 4, day 7 is formatted as 1990-05-07.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                birthday = DateUtils.formatCalendar(calendar, "yyyy-MM-dd");
                mBDayTv.setText(birthday);
                // Cached right away, so later openings are prefilled even if submit never runs.
                PreferenceUtils.putAppPreference("share_member", AccountPresenter.birthdayKey, birthday);
            }
        }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        ((DatePickerDialog) dialog).getDatePicker().setMinDate(minDate);
        ((DatePickerDialog) dialog).getDatePicker().setMaxDate(maxDate);
        if (!(dialog instanceof DatePickerDialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog((DatePickerDialog) dialog);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Called with the yyyy-MM-dd birthday only after the profile update succeeds.
     */
    public interface OnBirthdaySelectedListener {
        void onBirthdaySelected(String b);
    }

}
