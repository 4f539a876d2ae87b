/*
 * Shows a bottom sheet of seven period choices for a flight search: six consecutive calendar
 * months starting with the current one, then one entry covering all six. createContentView binds
 * the views, builds the list, reads the month passed in by showSelector and highlights the
 * matching choice. Tapping a choice dismisses the sheet and copies the chosen months and label
 * into that passed-in object. It then asks the HotSaleDetailFragment, if that is the selected
 * fragment of App.mCurrentActivity, to run showNoResult. Tapping the bottom layout dismisses the
 * sheet and calls openFindFlight on that same fragment instead.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Marked deprecated; showSelector is the intended way to open it.
 */
@Deprecated
public class DynamicFlightDateSelectFragment extends BottomSlideFragment {

    @BindView(R.id.bottom_layout)
    RelativeLayout mBottomLayout;
    @BindView(R.id.bottom_divider)
    View mBottomDivider;
    @BindView(R.id.flights_sort_content_layout)
    LinearLayout mFlightsSortContentLayout;

    @BindView(R.id.date_tv1)
    CornerTextView mDateTv1;
    @BindView(R.id.date_tv2)
    CornerTextView mDateTv2;
    @BindView(R.id.date_tv3)
    CornerTextView mDateTv3;
    @BindView(R.id.date_tv4)
    CornerTextView mDateTv4;
    @BindView(R.id.date_tv5)
    CornerTextView mDateTv5;
    @BindView(R.id.date_tv6)
    CornerTextView mDateTv6;
    @BindView(R.id.date_tv7)
    CornerTextView mDateTv7;

    /**
     * Background applied to the single highlighted choice; resolved at bind time from the view's
     * context.
     */
    @BindColor(R.color.bg_color_F0F0F0)
    int mSelectBgColor;

    /**
     * Month object passed in through the "SELECT_MONTH" argument. It decides the highlight and is
     * overwritten in place when a choice is tapped.
     */
    HotSaleDetailFragment.DynamicMonth selectedMonth = null;
    /**
     * Last tapped entry; reset to null each time the content view is created.
     */
    HotSaleDetailFragment.DynamicMonth chosenMonth = null;

    /**
     * Seven entries in display order once buildMonths has run; entry i is shown on date_tv(i+1),
     * and the seventh is the combined six-month entry.
     */
    List<HotSaleDetailFragment.DynamicMonth> months = new ArrayList<>();
    Unbinder binder;

    /**
     * The order matters: views must be bound before updateDateViews touches them, and months must
     * be filled and selectedMonth read before updateDateViews indexes 0 to 6 and calls getLabel on
     * it.
     */
    @Override
    public View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_dynamic_flights_date,
                container, false);

        binder = ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        buildMonths();
        selectedMonth = bundle.getParcelable("SELECT_MONTH");
        chosenMonth = null;
        updateDateViews();
        return view;
    }

    @OnClick({R.id.date_tv1, R.id.date_tv2, R.id.date_tv3, R.id.date_tv4, R.id.date_tv5,
            R.id.date_tv6, R.id.date_tv7, R.id.bottom_layout
    })
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the analytics agent before any handling.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.date_tv1:
                // Each date view maps to a fixed index: date_tv1 to 0 through date_tv7 to 6. So
                // date_tv7 picks the combined six-month entry.
                chosenMonth = months.get(0);
                dismiss();
                // Runs after dismiss, so the update lands on selectedMonth regardless of the
                // sheet's state.
                selectMonth(chosenMonth);
                if (App.mCurrentActivity.getSelectedFragment() instanceof HotSaleDetailFragment) {
                    ((HotSaleDetailFragment) App.mCurrentActivity.getSelectedFragment()).showNoResult();
                }
                break;
            case R.id.date_tv2:
                chosenMonth = months.get(1);
                dismiss();
                selectMonth(chosenMonth);
                if (App.mCurrentActivity.getSelectedFragment() instanceof HotSaleDetailFragment) {
                    ((HotSaleDetailFragment) App.mCurrentActivity.getSelectedFragment()).showNoResult();
                }
                break;
            case R.id.date_tv3:
                chosenMonth = months.get(2);
                dismiss();
                selectMonth(chosenMonth);
                if (App.mCurrentActivity.getSelectedFragment() instanceof HotSaleDetailFragment) {
                    ((HotSaleDetailFragment) App.mCurrentActivity.getSelectedFragment()).showNoResult();
                }
                break;
            case R.id.date_tv4:
                chosenMonth = months.get(3);
                dismiss();
                selectMonth(chosenMonth);
                if (App.mCurrentActivity.getSelectedFragment() instanceof HotSaleDetailFragment) {
                    ((HotSaleDetailFragment) App.mCurrentActivity.getSelectedFragment()).showNoResult();
                }
                break;
            case R.id.date_tv5:
                chosenMonth = months.get(4);
                dismiss();
                selectMonth(chosenMonth);
                if (App.mCurrentActivity.getSelectedFragment() instanceof HotSaleDetailFragment) {
                    ((HotSaleDetailFragment) App.mCurrentActivity.getSelectedFragment()).showNoResult();
                }
                break;
            case R.id.date_tv6:
                chosenMonth = months.get(5);
                dismiss();
                selectMonth(chosenMonth);
                if (App.mCurrentActivity.getSelectedFragment() instanceof HotSaleDetailFragment) {
                    ((HotSaleDetailFragment) App.mCurrentActivity.getSelectedFragment()).showNoResult();
                }
                break;
            case R.id.date_tv7:
                chosenMonth = months.get(6);
                dismiss();
                selectMonth(chosenMonth);
                if (App.mCurrentActivity.getSelectedFragment() instanceof HotSaleDetailFragment) {
                    ((HotSaleDetailFragment) App.mCurrentActivity.getSelectedFragment()).showNoResult();
                }
                break;
            case R.id.cancel_bt:
                dismiss();
                break;
            // Closes the sheet without changing selectedMonth, then hands over to openFindFlight
            // on the host fragment.
            case R.id.bottom_layout:
                dismiss();
                if (App.mCurrentActivity.getSelectedFragment() instanceof HotSaleDetailFragment) {
                    ((HotSaleDetailFragment) App.mCurrentActivity.getSelectedFragment()).openFindFlight();
                }
                break;
        }
    }

    /**
     * Copies fields rather than reassigning the reference, so any code holding the same
     * selectedMonth object sees the new months and label.
     */
    private void selectMonth(HotSaleDetailFragment.DynamicMonth chosen) {
        selectedMonth.setMonths(chosen.getMonths());
        selectedMonth.setLabel(chosen.getLabel());
    }

    /**
     * Highlighting uses label equality through an else-if chain, so at most one choice is
     * highlighted: the first whose label matches. None is highlighted when no label matches.
     */
    private void updateDateViews() {
        mDateTv1.setText(months.get(0).getLabel());
        mDateTv2.setText(months.get(1).getLabel());
        mDateTv3.setText(months.get(2).getLabel());
        mDateTv4.setText(months.get(3).getLabel());
        mDateTv5.setText(months.get(4).getLabel());
        mDateTv6.setText(months.get(5).getLabel());
        if (months.get(0).getLabel().equals(selectedMonth.getLabel())) {
            mDateTv1.setBackgroundColor(mSelectBgColor);
        } else if (months.get(1).getLabel().equals(selectedMonth.getLabel())) {
            mDateTv2.setBackgroundColor(mSelectBgColor);
        } else if (months.get(2).getLabel().equals(selectedMonth.getLabel())) {
            mDateTv3.setBackgroundColor(mSelectBgColor);
        } else if (months.get(3).getLabel().equals(selectedMonth.getLabel())) {
            mDateTv4.setBackgroundColor(mSelectBgColor);
        } else if (months.get(4).getLabel().equals(selectedMonth.getLabel())) {
            mDateTv5.setBackgroundColor(mSelectBgColor);
        } else if (months.get(5).getLabel().equals(selectedMonth.getLabel())) {
            mDateTv6.setBackgroundColor(mSelectBgColor);
        } else if (months.get(6).getLabel().equals(selectedMonth.getLabel())) {
            mDateTv7.setBackgroundColor(mSelectBgColor);
        }
    }

    /**
     * Releases the bound views after the base class tears down; the binding throws if unbind is
     * reached a second time.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }

    // Six single months starting with the current one, then one entry covering all six.
    private void buildMonths() {
        // Example: with the current month November, the six entries get month numbers 11, 12, 1,
        // 2, 3, 4. The +1 turns Calendar's zero-based month into 1 to 12, and calendar.add rolls
        // the year over. The seventh entry then holds the list [11, 12, 1, 2, 3, 4].
        Calendar calendar = Calendar.getInstance();
        List<Integer> months2Go = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            // Label formatted from the calendar's current position before it is advanced, so each
            // label matches the month number stored with it.
            String label = DateUtils.formatCalendar(calendar, getString(R.string.month_year));
            HotSaleDetailFragment.DynamicMonth m = new HotSaleDetailFragment.DynamicMonth(label, calendar.get(Calendar.MONTH) + 1);
            months2Go.add(calendar.get(Calendar.MONTH) + 1);
            calendar.add(Calendar.MONTH, 1);
            months.add(m);
        }
        HotSaleDetailFragment.DynamicMonth m = new HotSaleDetailFragment.DynamicMonth(getString(R.string.next_6_month), months2Go);
        months.add(m);
    }

    /**
     * Entry point: packs the current month under the key createContentView reads back, then shows
     * the sheet through the given manager.
     */
    public static void showSelector(HotSaleDetailFragment.DynamicMonth month, FragmentManager fragmentManager) {
        DynamicFlightDateSelectFragment fragment = new DynamicFlightDateSelectFragment();
        Bundle data = new Bundle();
        data.putParcelable("SELECT_MONTH", month);
        fragment.setArguments(data);
        fragment.show(fragmentManager);
    }

}
