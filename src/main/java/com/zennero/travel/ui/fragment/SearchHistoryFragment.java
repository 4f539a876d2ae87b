/*
 * Shows the stored flight search history as a list where each row sums up one past search, and
 * lets the user rerun a search by tapping a row, delete one by long-pressing it, or clear
 * everything. An anonymous BaseAdapter reads straight from SearchData's static history, so every
 * change goes through SearchData first and is then followed by notifyDataSetChanged and
 * showNoResult to redraw the rows and switch between the list and the empty layout. When the
 * previous fragment is a FindFlightsFragment, it is told to refresh its own history after each
 * change, which keeps both screens in step.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.City;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.mvp.findFlights.FindFlightsFragment;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@Deprecated
public class SearchHistoryFragment extends BaseFragment {

    @Override
    public boolean isDisplayable() {
        return false;
    }

    @BindView(R.id.search_list_view)
    ListView searchListView;
    @BindView(R.id.right_options_btn)
    CornerButton clearBtn;
    @BindView(R.id.no_history_layout)
    RelativeLayout noHistoryLayout;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.header_layout)
    View mHeaderLayout;
    /**
     * Shared by the row handlers, the clear button and showNoResult; it holds no list of its own,
     * because its count is always the live SearchData history size.
     */
    BaseAdapter historyAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("SearchHistoryFragment");
        View view = inflater.inflate(R.layout.fragment_search_history, container, false);
        // Binding has to happen before the button is styled below, because clearBtn is only set by
        // ButterKnife; the returned Unbinder is stored in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);
        // Restyles the header's right-hand button as a small clear-history pill: transparent
        // background, 65x26 dp, with a 13 dp radius that is half the height so both ends are fully
        // rounded.
        clearBtn.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_000000_0));
        ViewGroup.LayoutParams layoutParams = clearBtn.getLayoutParams();
        layoutParams.height = ScreenUtil.dpToPx(26.0F);
        layoutParams.width = ScreenUtil.dpToPx(65.0F);
        clearBtn.setLayoutParams(layoutParams);
        clearBtn.setPadding(0, 0, 0, 0);
        clearBtn.setRadius(ScreenUtil.dpToPx(13.0F));
        clearBtn.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
        clearBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        clearBtn.setText(getString(R.string.clear_history));
        clearBtn.setVisibility(View.VISIBLE);
        setTitle(mTitleTv, getString(R.string.history));
        historyAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // The size is read on every call, so a removal in SearchData shows up at the next
                // notifyDataSetChanged with no local copy to update.
                return SearchData.getHistorySize();
            }

            @Override
            public Object getItem(int position) {
                return SearchData.getHistoryData(position);
            }

            @Override
            public long getItemId(int position) {
                // Positions double as ids, so an id shifts after any removal above it and is not
                // stable across changes.
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Every part of the row is set again below, including visibility, colors and
                // listeners, because convertView may be a recycled row that showed a different
                // search.
                final SearchData historyData = SearchData.getHistoryData(position);
                if (convertView == null)
                    convertView = LayoutInflater.from(App.getContext()).inflate(R.layout.row_search_history, parent, false);
                final TextView locationTv = convertView.findViewById(R.id.text_1);
                TextView calendarTv = convertView.findViewById(R.id.text_2);
                final TextView calendar2Tv = convertView.findViewById(R.id.text_3);
                final ImageView arrowBothIv = convertView.findViewById(R.id.image_iv_2);
                final ImageView arrowOneWayIv = convertView.findViewById(R.id.image_iv_3);
                final TextView seatClassTv = convertView.findViewById(R.id.seat_class_tv);
                final CornerTextView tripTypeTv = convertView.findViewById(R.id.trip_type_tv);
                final String seatClassStr = historyData.getSeatClass().toString();
                final String tripTypeStr = historyData.getTripType().toString();
                seatClassTv.setText(seatClassStr);
                tripTypeTv.setText(tripTypeStr);
                arrowBothIv.setImageResource(R.drawable.img_24x_depart);
                arrowOneWayIv.setImageResource(R.drawable.img_24x_return);
                // The title and first date come from leg 0 and the second date from the last leg,
                // so a round trip shows outbound and return dates and a multi-city search shows
                // its first and final dates.
                City cityFrom = historyData.getFromCity(0);
                City cityTo = historyData.getToCity(0);
                Calendar cal1 = historyData.getCalender(0);
                Calendar cal2 = historyData.getCalender(historyData.getItemSize() - 1);
                String title = cityFrom.getName() + " - " + cityTo.getName();
                tripTypeTv.setPadding(ScreenUtil.dpToPx(8.0F), 0, ScreenUtil.dpToPx(8.0F), 0);
                if (historyData.isMultiCity()) {
                    // String.replace swaps every 'x' character in the template for the leg count,
                    // so with 3 legs each x becomes 3; the template must contain no other x.
                    title += " (" + ResourceUtil.getString(R.string.x_more_trips).replace("x", historyData.getItemSize() + "") + ")";
                }
                locationTv.setText(title);
                calendarTv.setText(DateUtils.formatDate(cal1.getTime(), ResourceUtil.getString(R.string.month_day_week)));
                // One-way rows show only the departure date and no return arrow.
                if (historyData.isOneWay()) {
                    calendar2Tv.setVisibility(View.GONE);
                    arrowOneWayIv.setVisibility(View.GONE);
                } else {
                    String date2 = DateUtils.formatDate(cal2.getTime(), ResourceUtil.getString(R.string.month_day_week));
                    calendar2Tv.setText(date2);
                    // recycled rows may have been hidden for a one-way search
                    calendar2Tv.setVisibility(View.VISIBLE);
                    arrowOneWayIv.setVisibility(View.VISIBLE);
                }

                // Rows whose first leg departs before today are greyed out, and only rows with a
                // later departure get a tap handler.
                if (DateUtils.isBeforeToday(historyData.getCalender(0))) {
                    locationTv.setTextColor(ResourceUtil.getColor(R.color.text_color_C8C8C8));
                    calendarTv.setTextColor(ResourceUtil.getColor(R.color.text_color_C8C8C8));
                    calendar2Tv.setTextColor(ResourceUtil.getColor(R.color.text_color_C8C8C8));
                    // past searches are not clickable; drop a listener left on a recycled row
                    convertView.setOnClickListener(null);
                } else {
                    locationTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
                    calendarTv.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
                    calendar2Tv.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
                    // Tapping reruns the search: goBack runs first, the entry is removed at its
                    // bound position and saved again via saveToSP, MainActivity runs findFlights
                    // with it, and a previous FindFlightsFragment gets its form reset and its
                    // history refreshed.
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            goBack();
                            SearchData.removeHistory(position);
                            historyData.saveToSP();
                            ((MainActivity) getActivity()).findFlights(historyData);
                            if (getPreviousFragment() instanceof FindFlightsFragment) {
                                ((FindFlightsFragment) getPreviousFragment()).resetSearch(historyData);
                                ((FindFlightsFragment) getPreviousFragment()).refreshHistory();
                            }
                        }
                    });
                }
                // A long press offers a one-item options list; the chosen option and index are not
                // checked, and the entry at the bound position is removed, then this list, its
                // empty state and the previous FindFlightsFragment are refreshed.
                convertView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        List<String> list = new ArrayList<>();
                        list.add(ResourceUtil.getString(R.string.delete));
                        StringListDialogFragment.showOptions(list, getChildFragmentManager(), new FindFlightOptionDialog.OptionSelectedListener() {
                            @Override
                            public void onOptionSelected(Object option, int which) {
                                SearchData.removeHistory(position);
                                historyAdapter.notifyDataSetChanged();
                                showNoResult();
                                if (getPreviousFragment() instanceof FindFlightsFragment) {
                                    ((FindFlightsFragment) getPreviousFragment()).refreshHistory();
                                }
                            }
                        });
                        // Returning true consumes the long press, so the row's click listener does
                        // not also fire.
                        return true;
                    }
                });
                return convertView;
            }
        };
        searchListView.setAdapter(historyAdapter);
        // Clear empties the whole history, then refreshes the previous fragment, this list and the
        // empty-state visibility.
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                SearchData.clearHistory();
                if (getPreviousFragment() instanceof FindFlightsFragment) {
                    ((FindFlightsFragment) getPreviousFragment()).refreshHistory();
                }
                historyAdapter.notifyDataSetChanged();
                showNoResult();
            }
        });
        showNoResult();
        return view;
    }

    /**
     * Switches between the list and the empty layout by adapter count and hides the clear button
     * when nothing is left; it runs at the end of onCreateView and after every removal.
     */
    private void showNoResult() {
        noHistoryLayout.setVisibility(historyAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        searchListView.setVisibility(historyAdapter.getCount() == 0 ? View.GONE : View.VISIBLE);
        clearBtn.setVisibility(historyAdapter.getCount() == 0 ? View.GONE : View.VISIBLE);
    }

}
