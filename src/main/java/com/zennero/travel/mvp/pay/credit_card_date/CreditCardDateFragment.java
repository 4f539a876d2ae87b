/*
 * Shows a bottom sheet with month and year pickers for a card expiry date. The constructor creates
 * the presenter, and createContentView binds the views and then asks the presenter to fill the
 * pickers, which calls back into showPickers. Confirm posts the chosen month and year as plain
 * digit strings; cancel only closes the sheet. An optional "extra_month_year" argument overrides
 * the default selection.
 */
package com.zennero.travel.mvp.pay.credit_card_date;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennero.travel.R;
import com.zennero.travel.event.StringPairEvent;
import com.zennero.travel.ui.fragment.BottomSlideFragment;
import com.zennero.travel.view.PickerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CreditCardDateFragment extends BottomSlideFragment implements DateContract.DateView {

    @BindView(R.id.cancel_tv) TextView mCancelTv;
    @BindView(R.id.confirm_tv) TextView mConfirmTv;
    @BindView(R.id.pv_year) PickerView mPvYear;
    @BindView(R.id.pv_month) PickerView mPvMonth;

    private DatePickerPresenter presenter;

    public CreditCardDateFragment() {
        this.presenter = new DatePickerPresenter(this);
    }

    @Override
    public View createContentView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_credit_card_date, container, false);
        ButterKnife.bind(this, contentView);
        // Must run after ButterKnife.bind, because showPickers writes straight to the picker
        // fields.
        presenter.updatePickers();
        return contentView;
    }

    @OnClick({R.id.cancel_tv, R.id.confirm_tv})
    public void onViewClicked(View view) {
        // The pickers keep their values after dismiss, so the confirm branch can still read them.
        dismiss();
        switch (view.getId()) {
            case R.id.cancel_tv:
                break;
            case R.id.confirm_tv:
                // The month comes first and the year second; stripping the Chinese suffixes makes
                // both label styles give bare numbers, for example "7月" becomes "7".
                EventBus.getDefault().post(new StringPairEvent(
                        mPvMonth.getCurrentSelectText().replace("月", ""),
                        mPvYear.getCurrentSelectText().replace("年", "")
                ));
                break;
        }
    }

    @Override
    public void showPickers(List<String> monthItems, List<String> yearItems, int currentMonth, int currentYear) {
        try {
            mPvMonth.setData(monthItems);
            mPvMonth.setCurIndex(currentMonth);
            mPvYear.setData(yearItems);
            mPvYear.setCurIndex(currentYear);
            Bundle bundle = getArguments();
            if (bundle != null) {
                int[] ret = bundle.getIntArray("extra_month_year");
                if (ret != null && ret.length == 2) {
                    // The argument holds a 1-based month and a full year, so month 7 becomes index
                    // 6.
                    mPvMonth.setCurIndex(ret[0] - 1);
                    // Index 0 is moved to first so its label gives the first year in the list; the
                    // requested year minus that base gives the index. For example, base + 3 gives
                    // index 3, and a year before the base is clamped to 0.
                    mPvYear.setCurIndex(0);
                    int index = ret[1] - Integer.parseInt(mPvYear.getCurrentSelectText().replace("年", ""));
                    mPvYear.setCurIndex(index < 0 ? 0 : index);
                }
            }
        } catch (Exception e) {
            // A parse failure or other error leaves whatever selection was already set.
            e.printStackTrace();
        }
    }
}
