/*
 * Shows a filter panel over a blurred background and edits a copy of the search filter passed in
 * the fragment arguments: four on/off flags, a total-budget range, a daily-budget range and a set
 * of label ids. onCreateView reads two price responses, the current filter data and the label
 * list, sets up the two range bars and builds a grid of tappable label icons. Each toggle or drag
 * changes only this fragment's fields and refreshes the icons and the clear button. Pressing done
 * copies every field back into the same data object, lets a map caller react, and closes. The
 * clear button stays gray and unclickable while every filter is at its default.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.R;
import com.zennero.travel.util.LoadingUtils;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.Label;
import com.zennero.travel.model.Where2GoData;
import com.zennero.travel.model.response.Where2GoResponse;
import com.zennero.travel.view.ImageTextView1;
import com.zennero.travel.view.RangeSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields are assigned by the binding class through ButterKnife.bind in onCreateView and
 * set back to null when the inherited unbinder is released, so they are only usable while the view
 * exists.
 */
public class Where2GoFilterFragment extends BlurFragment {
    @BindView(R.id.budget_tv)
    TextView budgetTv;

    @BindView(R.id.budget_tv1)
    TextView budgetTv1;

    @BindView(R.id.budget_rb)
    RangeSeekBar budgetRb;

    @BindView(R.id.daily_budget_tv)
    TextView dailyBudgetTv;

    @BindView(R.id.daily_budget_tv1)
    TextView dailyBudgetTv1;

    @BindView(R.id.daily_budget_rb)
    RangeSeekBar dailyBudgetRb;

    @BindView(R.id.done_btn)
    CornerButton doneBtn;

    @BindView(R.id.bottom_rl)
    RelativeLayout bottomRl;

    @BindView(R.id.direct_iv)
    ImageView directIv;

    @BindView(R.id.visa_iv)
    ImageView visaIv;

    @BindView(R.id.land_visa_iv)
    ImageView landVisaIv;

    @BindView(R.id.zennero_popular_iv)
    ImageView zenneroPopularIv;

    @BindView(R.id.direct_rl)
    com.rey.material.widget.RelativeLayout directRl;

    @BindView(R.id.visa_rl)
    com.rey.material.widget.RelativeLayout visaRl;

    @BindView(R.id.shot_gl)
    LinearLayout shotGl;

    @BindView(R.id.clear_btn)
    CornerTextView clearBtn;

    /**
     * Replaced by the argument list in onCreateView and may then be null; list index i is also the
     * tag of that label's view.
     */
    private ArrayList<Label> labels = new ArrayList<>();
    /**
     * Serves as both input and output: its values seed the fields below, and the done button
     * writes the edited values back into this same object.
     */
    Where2GoData data;
    private Where2GoResponse normalResponse;
    private Where2GoResponse directResponse;
    /**
     * Either the direct-flight response or the normal one, chosen by directFlight in
     * updateBudgetViews; it supplies the ranges and currency symbol of both bars.
     */
    private Where2GoResponse activeResponse;

    /**
     * Working copies of the filter; data is not touched until the done button is pressed.
     */
    private boolean visaOnly = false;
    private boolean landVisaOnly = false;
    private boolean zenneroPopularOnly = false;
    private boolean directFlight = false;
    /**
     * Holds its own copy of the ids from data, so toggling labels leaves data's list alone until
     * done hands this list itself to data.
     */
    private List<String> selectedLabels = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_where2go_filter, container, false);
        // Must run before any bound view is used below, since the view fields are still null until
        // then.
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // With no arguments the bars get no ranges or listeners and no label grid is built; only
        // the bound click handlers are active.
        if (bundle != null) {
            normalResponse = bundle.getParcelable("WHERE_TO_GO_RES");
            directResponse = bundle.getParcelable("WHERE_TO_GO_DIRECT_RES");
            data = bundle.getParcelable("WHERE_TO_GO_DATA");
            labels = bundle.getParcelableArrayList("LABELS");
            visaOnly = data.isVisaOnly();
            landVisaOnly = data.isVisaOnArrivalOnly();
            zenneroPopularOnly = data.isZenneroPopularOnly();
            directFlight = data.isDirectFlight();
            if (data.getLabels() != null) {
                selectedLabels.addAll(data.getLabels());
            }
            // Sets both bars to the full range of the active response; the range saved in data is
            // applied later, in onResume.
            updateBudgetViews();
            budgetRb.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
                @Override
                public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue) {
                    // Both bar listeners keep the min and max texts in step with the bar and
                    // re-check whether the clear button should be active.
                    budgetTv.setText(bar.getMinTextWithSymbol());
                    budgetTv1.setText(bar.getMaxTextWithSymbol());
                    updateClearButton();
                }
            });
            dailyBudgetRb.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
                @Override
                public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue) {
                    dailyBudgetTv.setText(bar.getMinTextWithSymbol());
                    dailyBudgetTv1.setText(bar.getMaxTextWithSymbol());
                    updateClearButton();
                }
            });
            // Makes the listeners fire during a drag, so the texts update live rather than only on
            // release.
            budgetRb.setNotifyWhileDragging(true);
            dailyBudgetRb.setNotifyWhileDragging(true);
            // Stays 0 for a null or empty label list, so no rows are built.
            int rows = 0;
            // init labels
            if (labels != null && labels.size() > 0) {
                // Five labels per row, e.g. 7 labels give (7 + 4) / 5 = 2 rows; cells past the last
                // label stay empty.
                rows = (labels.size() + 4) / 5;
            }
            for (int i = 0; i < rows; i++) {
                // Each row is a horizontal strip of five equal cells, one label per cell.
                LinearLayout hor = new LinearLayout(getContext());
                hor.setOrientation(LinearLayout.HORIZONTAL);

                for (int j = 0; j < 5; j++) {
                    RelativeLayout layout = new RelativeLayout(getContext());
                    // Row-major position, e.g. row 1, column 2 gives 1 * 5 + 2 = 7.
                    int index = i * 5 + j;
                    if (index < labels.size()) {
                        Label label = labels.get(index);
                        ImageTextView1 itv = new ImageTextView1(getContext());
                        itv.setMargin(ScreenUtil.dpToPx(5.0F));
                        // The string index lets resetLabelViews find this view again with
                        // findViewWithTag.
                        itv.setTag(index + "");
                        // preload both label states
                        ImageLoader.loadImage(itv.getImageView(), getLabelBitmapUrl(label.getId(), true), 0);
                        ImageLoader.loadImage(itv.getImageView(), getLabelBitmapUrl(label.getId(), false), 0);
                        // The state drawn is whether the label id is already in selectedLabels,
                        // i.e. the selection restored from data.
                        itv.setImage(getLabelBitmapUrl(label.getId(), selectedLabels.contains(label.getId())), getLabelIconRes(label.getId(), selectedLabels.contains(label.getId())));
                        itv.setTextSize(12);
                        itv.setTextColor(ResourceUtil.getColor(R.color.white));
                        itv.setText(LoadingUtils.isChineseLanguage() ?  label.getZhName() : label.getEnName());
                        itv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // getId returns a String, so remove takes the element by equality
                                // rather than by position.
                                if (selectedLabels.contains(label.getId())) {
                                    selectedLabels.remove(label.getId());
                                } else {
                                    selectedLabels.add(label.getId());
                                }
                                // Redraws only this icon, using the state it just toggled to.
                                itv.setImage(getLabelBitmapUrl(label.getId(), selectedLabels.contains(label.getId())), getLabelIconRes(label.getId(), selectedLabels.contains(label.getId())));
                                updateClearButton();
                            }
                        });
                        layout.setGravity(Gravity.CENTER_HORIZONTAL);
                        layout.addView(itv);
                    }
                    // Width 0 with weight 1 splits the row into five equal columns; empty cells in
                    // the last row still take their share, which keeps those icons aligned with
                    // the rows above.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.weight = 1;
                    params.bottomMargin = ScreenUtil.dpToPx(10.0F);
                    hor.addView(layout, params);
                }

                shotGl.addView(hor, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Shows the check state of the four flags restored from data.
            updateFilterIcons();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a 100 ms delay, replaces the full-range selection from updateBudgetViews with the
        // range saved in data. The null checks cover a view already released when the delay ends
        // and an empty arguments bundle. The runnable runs again on every resume, so a return to
        // this fragment resets the bars to data's saved values.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (budgetRb != null && data != null) {
                    budgetRb.setSelectedMinValue(data.getLowestPrices());
                    budgetRb.setSelectedMaxValue(data.getHighestPrices());
                    dailyBudgetRb.setSelectedMinValue(data.getLowestDailyPerCapitaConsumption());
                    dailyBudgetRb.setSelectedMaxValue(data.getHighestDailyPerCapitaConsumption());
                    budgetTv.setText(budgetRb.getMinTextWithSymbol());
                    budgetTv1.setText(budgetRb.getMaxTextWithSymbol());
                    dailyBudgetTv.setText(dailyBudgetRb.getMinTextWithSymbol());
                    dailyBudgetTv1.setText(dailyBudgetRb.getMaxTextWithSymbol());
                    updateClearButton();
                }
            }
        }, 100);
    }

    /**
     * Matches six known ids without regard to case and returns that label's drawable for the given
     * state; any other id gets the error drawable in both states.
     */
    @DrawableRes
    private int getLabelIconRes(String id, boolean isActivated) {
        switch (id.toLowerCase()) {
            case "ski":
                return isActivated ? R.drawable.ski_activated : R.drawable.ski_default;
            case "human":
                return isActivated ? R.drawable.human_activated : R.drawable.human_default;
            case "island":
                return isActivated ? R.drawable.island_activated : R.drawable.island_default;
            case "dive":
                return isActivated ? R.drawable.dive_activated : R.drawable.dive_default;
            case "hike":
                return isActivated ? R.drawable.hike_activated : R.drawable.hike_default;
            case "archit":
                return isActivated ? R.drawable.archit_activated : R.drawable.archit_default;
            default:
                return R.drawable.img_error_info; // error icon for unknown label ids
        }
    }

    /**
     * Builds the image key from the lowercase id plus a state suffix, e.g. "Ski" with true gives
     * "ski_activated", and passes it to ApiUrl to form the address.
     */
    private String getLabelBitmapUrl(String id, boolean isActivated) {
        String status = isActivated ? "_activated" : "_default";
        return ApiUrl.getInstance().getWhere2GoLabelBitmapUrl(id.toLowerCase() + status);
    }

    /**
     * Empties the selection first, so each icon below is drawn in its unselected state; it relies
     * on a view tagged with every index from 0 to the list size minus 1.
     */
    private void resetLabelViews() {
        selectedLabels.clear();
        for (int i = 0; labels != null && i < labels.size(); i++) {
            ImageTextView1 itv = shotGl.findViewWithTag(i + "");
            itv.setImage(getLabelBitmapUrl(labels.get(i).getId(), selectedLabels.contains(labels.get(i).getId())), getLabelIconRes(labels.get(i).getId(), selectedLabels.contains(labels.get(i).getId())));
        }
    }

    /**
     * If the chosen response is null the bars and texts stay as they were. Otherwise the ranges
     * and symbol are replaced and both bars select their full range, so any earlier selection is
     * dropped.
     */
    private void updateBudgetViews() {
        activeResponse = directFlight ? directResponse : normalResponse;
        if (activeResponse == null) {
            return;
        }
        budgetRb.setRangeValues(activeResponse.getLowestPrice(), activeResponse.getHighestPrice());
        dailyBudgetRb.setRangeValues(activeResponse.getLowestDailyPerCapitaConsumption(), activeResponse.getHighestDailyPerCapitaConsumption());
        budgetRb.setSymbol(activeResponse.getSymbol());
        dailyBudgetRb.setSymbol(activeResponse.getSymbol());
        budgetRb.setSelectedMinValue(activeResponse.getLowestPrice());
        budgetRb.setSelectedMaxValue(activeResponse.getHighestPrice());
        dailyBudgetRb.setSelectedMinValue(activeResponse.getLowestDailyPerCapitaConsumption());
        dailyBudgetRb.setSelectedMaxValue(activeResponse.getHighestDailyPerCapitaConsumption());

        budgetTv.setText(budgetRb.getMinTextWithSymbol());
        budgetTv1.setText(budgetRb.getMaxTextWithSymbol());
        dailyBudgetTv.setText(dailyBudgetRb.getMinTextWithSymbol());
        dailyBudgetTv1.setText(dailyBudgetRb.getMaxTextWithSymbol());
    }

    private void updateFilterIcons() {
        directIv.setImageResource(directFlight ? R.drawable.img_40x_check : R.drawable.img_40x_uncheck);
        visaIv.setImageResource(visaOnly ? R.drawable.img_40x_check : R.drawable.img_40x_uncheck);
        landVisaIv.setImageResource(landVisaOnly ? R.drawable.img_40x_check : R.drawable.img_40x_uncheck);
        zenneroPopularIv.setImageResource(zenneroPopularOnly ? R.drawable.img_40x_check : R.drawable.img_40x_uncheck);
    }

    /**
     * Handles the done button and the five filter rows that the binding class routes here.
     */
    @OnClick({R.id.done_btn, R.id.direct_rl, R.id.visa_rl, R.id.clear_btn, R.id.land_visa_rl, R.id.zennero_popular_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.done_btn:
                data.setVisaOnly(visaOnly);
                data.setDirectFlight(directFlight);
                data.setVisaOnArrivalOnly(landVisaOnly);
                data.setZenneroPopularOnly(zenneroPopularOnly);
                // The casts rely on the bars holding Integer values, which come from the response
                // ranges set in updateBudgetViews.
                data.setHighestPrices((Integer) budgetRb.getSelectedMaxValue());
                data.setLowestPrices((Integer) budgetRb.getSelectedMinValue());
                data.setHighestDailyPerCapitaConsumption((Integer) dailyBudgetRb.getSelectedMaxValue());
                data.setLowestDailyPerCapitaConsumption((Integer) dailyBudgetRb.getSelectedMinValue());
                // Hands over this list itself, so data and this fragment share it from here on.
                data.setLabels(selectedLabels);
                // Only a map caller is told about the change; other callers just see the fragment
                // close.
                if (getCallerFragment() instanceof Where2GoMapFragment) {
                    ((Where2GoMapFragment) getCallerFragment()).toggleZoneCityMode();
                }
                closeFragment();
                break;
            case R.id.direct_rl:
                // Switching the flight mode changes which response sets the budget ranges, so both
                // bars go back to the full range of the other response.
                directFlight = !directFlight;
                updateFilterIcons();
                updateBudgetViews();
                updateClearButton();
                break;
            case R.id.visa_rl:
                visaOnly = !visaOnly;
                updateFilterIcons();
                updateClearButton();
                break;
            case R.id.land_visa_rl:
                landVisaOnly = !landVisaOnly;
                updateClearButton();
                updateFilterIcons();
                break;
            case R.id.clear_btn:
                // With directFlight false, updateBudgetViews takes the normal response, so both
                // bars reset to its full range; resetLabelViews then clears every label.
                directFlight = false;
                visaOnly = false;
                landVisaOnly = false;
                zenneroPopularOnly = false;
                updateFilterIcons();
                updateBudgetViews();
                resetLabelViews();
                updateClearButton();
                break;
            case R.id.zennero_popular_rl:
                zenneroPopularOnly = !zenneroPopularOnly;
                updateClearButton();
                updateFilterIcons();
                break;
        }
    }

    /**
     * Counts as clean only with all four flags off, every bar at its absolute bounds and no label
     * selected, e.g. a total budget narrowed from 100–900 to 200–900 makes it not clean. When
     * clean, the button turns gray and ignores taps; otherwise it turns white and clickable.
     */
    private void updateClearButton() {
        boolean isDataClean = !directFlight
                && !visaOnly
                && !landVisaOnly
                && !zenneroPopularOnly
                && (((Integer) budgetRb.getSelectedMinValue()).intValue() == ((Integer) budgetRb.getAbsoluteMinValue()).intValue())
                && (((Integer) budgetRb.getSelectedMaxValue()).intValue() == ((Integer) budgetRb.getAbsoluteMaxValue()).intValue())
                && (((Integer) dailyBudgetRb.getSelectedMinValue()).intValue() == ((Integer) dailyBudgetRb.getAbsoluteMinValue()).intValue())
                && (((Integer) dailyBudgetRb.getSelectedMaxValue()).intValue() == ((Integer) dailyBudgetRb.getAbsoluteMaxValue()).intValue())
                && selectedLabels.size() == 0;
        clearBtn.setTextColor(ResourceUtil.getColor(isDataClean ? R.color.text_gray : R.color.white));
        clearBtn.setBorderColor(ResourceUtil.getColor(isDataClean ? R.color.text_gray : R.color.white));
        clearBtn.setClickable(!isDataClean);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
