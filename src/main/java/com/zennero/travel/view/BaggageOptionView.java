/*
 * Builds a vertical list of selectable baggage options for one passenger, with one inflated row
 * per option, grouped by city index. bindOptions appends optionCount rows for a city and records
 * each row's generated id, city index and option in viewParamsList. It then marks the passenger's
 * current choice or picks the first option as the default. The chosen option per city lives in a
 * map shared by reference with the Passenger, so every change made here is visible on that
 * Passenger. Each default or clicked selection is broadcast as a BaggageOptionsEvent on the
 * default EventBus together with passengerIndex.
 */
package com.zennero.travel.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.event.BaggageOptionsEvent;
import com.zennero.travel.model.BaggageOptionInfo;
import com.zennero.travel.model.CityList;
import com.zennero.travel.model.Passenger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class BaggageOptionView extends LinearLayout {
    private Context context;
    private int optionCount = 0;
    private int textSize;
    private List<Integer> selectedCityIndexes = new ArrayList<>();
    private Passenger passenger;
    private int passengerIndex;
    private Map<Integer, BaggageOptionInfo> selectedOptions = new HashMap<>();

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public BaggageOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Only indices actually present in the XML are visited; index 0 is the option count and
        // index 1 the text size, which defaults to 16 sp converted to pixels.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaggageOptionView);
        int indexCount = typedArray.getIndexCount();
        try {
            for (int i = 0; i < indexCount; i++) {
                int index = typedArray.getIndex(i);
                switch (index) {
                    case 0:
                        optionCount = typedArray.getInt(index, 0);
                        break;
                    case 1:
                        textSize = typedArray.getDimensionPixelSize(index, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
                        break;
                }
            }
        } finally {
            typedArray.recycle();
        }

        setOrientation(LinearLayout.VERTICAL);
        // SHOW_DIVIDER_END draws the gray divider once after the last row rather than between
        // rows.
        setShowDividers(LinearLayout.SHOW_DIVIDER_END);
        setDividerDrawable(ResourceUtil.getDrawable(R.drawable.thicker_gray_divider));
    }

    public int getBaggageOptionListSize() {
        return optionCount;
    }

    public void setBaggageOptionListSize(int count) {
        optionCount = count;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int size) {
        textSize = size;
    }

    public List<BaggageOptionView.ViewParams> getViewParamsList() {
        return viewParamsList;
    }

    public void setViewParamsList(List<ViewParams> list) {
        viewParamsList = list;
    }

    private List<ViewParams> viewParamsList = new ArrayList<>();

    public BaggageOptionView(Context context) {
        this(context, null);
    }

    public BaggageOptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * optionCount must be set before this call, and baggageOptionInfoList must hold at least
     * optionCount entries or get(i) throws; cityIndex must be a valid index into cityList. Each
     * call appends rows and nothing removes earlier ones, so several cities can share one view.
     */
    public void bindOptions(List<BaggageOptionInfo> baggageOptionInfoList, int cityIndex, List<CityList> cityList, int passengerIndex, Passenger passenger, boolean needExpand) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Only the first passenger passed in is kept; later calls reuse it and only update
        // passengerIndex.
        if (this.passenger == null) {
            this.passenger = passenger;
        }
        this.passengerIndex = passengerIndex;
        // Either adopts the passenger's existing map or hands ours to the passenger, so both
        // references point at one map object.
        if (this.passenger.getBaggageOptionInfoMap() != null) {
            this.selectedOptions = this.passenger.getBaggageOptionInfoMap();
        } else {
            this.passenger.setBaggageOptionInfoMap(this.selectedOptions);
        }
        if (optionCount > 0) {
            for (int i = 0; i < optionCount; i++) {
                BaggageOptionView.ViewParams viewParams = new BaggageOptionView.ViewParams();

                View view = inflater.inflate(R.layout.magic_view, this, false);
                // A generated id lets the click listener and markUnavailable map a row back to its
                // ViewParams.
                int viewId = nextViewId();
                LogUtil.info("MagicFareView", "viewId: " + viewId);
                viewParams.viewId = viewId;
                viewParams.cityIndex = cityIndex;
                viewParams.info = baggageOptionInfoList.get(i);
                view.setId(viewId);

                RelativeLayout rl = view.findViewById(R.id.flight_rl);

                // Only the first row of a city shows the flight header, and no row does when
                // needExpand is false; with three options and needExpand true, rows 1 and 2 hide
                // it.
                if (i > 0) rl.setVisibility(GONE);
                if (!needExpand) rl.setVisibility(GONE);


                TextView departure = view.findViewById(R.id.depature_tv);
                TextView returnTV = view.findViewById(R.id.return_tv);
                departure.setText(cityList.get(cityIndex).getDepartureCity());
                returnTV.setText(cityList.get(cityIndex).getReturnCity());

                TextView baggageInfo = view.findViewById(R.id.baggage_tv);
                baggageInfo.setText(String.format(App.getContext().getString(R.string.baggage_option_text), baggageOptionInfoList.get(i).getPieces(), baggageOptionInfoList.get(i).getWeight())
                        + String.format(App.getContext().getString(R.string.money), baggageOptionInfoList.get(i).getFee()));
                ImageView ctv = view.findViewById(R.id.check_iv);
                ctv.setImageDrawable(ResourceUtil.getDrawable(R.drawable.img_36x_unavailable));
                // Rows start marked unavailable. When the passenger already has a choice for this
                // city, the row whose code matches it is activated, but only the first time that
                // city is seen, because selectedCityIndexes then holds it.
                if (this.passenger.getBaggageOptionInfoMap().get(cityIndex) != null) {
                    if (baggageOptionInfoList.get(i).getCode().equals(this.passenger.getBaggageOptionInfoMap().get(cityIndex).getCode())) {
                        if (!selectedCityIndexes.contains(cityIndex)) {
                            selectedCityIndexes.add(cityIndex);
                            ctv.setImageDrawable(getResources().getDrawable(R.drawable.img_36x_check_activated));
                        }
                    }
                } else {
                    // With no choice yet, row 0 becomes the default and is announced at once;
                    // since selectedOptions is the passenger's map, rows 1 and later see that
                    // entry and take the branch above.
                    if (i == 0) {
                        selectedOptions.put(cityIndex, baggageOptionInfoList.get(i));
                        EventBus.getDefault().post(new BaggageOptionsEvent(selectedOptions, this.passengerIndex));
                        ctv.setImageDrawable(getResources().getDrawable(R.drawable.img_36x_check_activated));
                    }
                }
                viewParamsList.add(viewParams);
                view.setOnClickListener(optionClickListener);
                addView(view);
            }
        }
    }

    OnClickListener optionClickListener = new OnClickListener() {

        @Override
        @Instrumented
        public void onClick(View v) {
            // Reports the click to the GrowingIO VdsAgent before handling it.
            VdsAgent.onClick(this, v);
            BaggageOptionInfo info = null;
            for (BaggageOptionView.ViewParams fragment : viewParamsList) {
                if (fragment.viewId == v.getId()) {
                    info = fragment.info;
                    int cityIndex = fragment.cityIndex;
                    selectedOptions.put(cityIndex, info);
                    // All rows of the city are reset to unavailable before the clicked row is
                    // activated; in the other order the clicked row would be reset too.
                    markUnavailable(cityIndex);
                    ImageView ctv = v.findViewById(R.id.check_iv);
                    ctv.setImageDrawable(ResourceUtil.getDrawable(R.drawable.img_36x_check_activated));
                    break;
                }
            }
            // A click on a view with no matching ViewParams changes nothing and posts no event.
            if (info != null)
                EventBus.getDefault().post(new BaggageOptionsEvent(selectedOptions, passengerIndex));

        }
    };


    private void markUnavailable(int cityIndex) {
        // Ids are collected first and then looked up with findViewById in this view's subtree;
        // only rows of the given city are touched, so other cities keep their marks.
        List<Integer> idList = new ArrayList<>();
        for (BaggageOptionView.ViewParams viewParam : viewParamsList) {
            if (viewParam.cityIndex == cityIndex)
                idList.add(viewParam.viewId);
        }

        for (int i = 0; i < idList.size(); i++) {
            View itemView = findViewById(idList.get(i));
            ImageView ctv = itemView.findViewById(R.id.check_iv);
            ctv.setImageDrawable(ResourceUtil.getDrawable(R.drawable.img_36x_unavailable));
        }
    }

    /**
     * Fallback id source for systems before API 17; it starts at 0x000007d0 and is shared by every
     * instance.
     */
    private static final AtomicInteger viewIdCounter = new AtomicInteger(0x000007d0);

    public static int nextViewId() {
        // The compare-and-set loop returns the current value and stores the next one, retrying
        // when another thread changed the counter in between. With the counter at 0x00FFFFFF it
        // returns 0x00FFFFFF and stores 1, so ids stay positive and never 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            while (true) {
                final int result = viewIdCounter.get();
                int newValue = result + 1;
                if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
                if (viewIdCounter.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        } else {
            // From API 17 the platform generator is used, whose ids do not clash with the R.id
            // values generated at build time.
            return View.generateViewId();
        }
    }

    /**
     * Links one inflated row, through its generated id, to the city it belongs to and the option
     * it offers.
     */
    static class ViewParams {
        int viewId;
        int cityIndex;
        BaggageOptionInfo info;
    }

}
