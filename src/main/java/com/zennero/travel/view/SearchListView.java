/*
 * A vertical list of search rows, each holding a from city, a to city and a date, with no more
 * than maxCount rows. setRowData and addRow create rows on demand. Each SearchRow wraps one
 * inflated child view, and the rows list stays in the same order as the child views. After every
 * change, refreshRows renumbers the rows and pushes a row's date forward when it falls before the
 * previous row's date. It also fills an empty from city from the previous row's to city and, once
 * initialized is true, notifies the change listener. Taps inside a row open the calendar or city
 * picker and write the result back into that row.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.share.CityResultListener;
import com.zennero.travel.model.City;
import com.zennero.travel.model.SearchItem;
import com.zennero.travel.mvp.calendar.CalendarContract;
import com.zennero.travel.mvp.calendar.CalendarFragment;
import com.zennero.travel.mvp.cityPicker.CityPickerFragmentV2;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.LocationUtils;
import com.fenvotor.view.sharpview.SharpTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SearchListView extends LinearLayout {

    /**
     * Read from the first SearchListView attribute, defaulting to 3; addRow and setRowData refuse
     * to go beyond it.
     */
    public int maxCount; //最多允许的查询列表条目

    public List<SearchRow> rows = new ArrayList<>();

    private List<SearchItem> searchItems = new ArrayList<>();

    private OnSwapClickListener swapListener;

    private OnItemsChangeListener changeListener;

    /**
     * Set by setSearchItems only after the initial rows are filled, so the refreshes during that
     * fill do not reach the change listener.
     */
    public boolean initialized;

    public SearchListView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public SearchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public SearchListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle, 0);
    }

    public int getCount() {
        return rows.size();
    }

    public int getCompleteCount() {
        int count = 0;
        for (SearchRow row : rows) {
            if (row.isComplete()) {
                count++;
            }
        }
        return count;
    }

    /**
     * A position with no row counts as complete, so a check past the end passes.
     */
    public boolean isRowComplete(int position) {
        if (rows != null && rows.size() > position) {
            return rows.get(position).isComplete();
        } else {
            return true;
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyle2, int defStyle3) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SearchListView, defStyle2, defStyle2);
        maxCount = array.getInteger(0, 3);

        setOrientation(LinearLayout.VERTICAL);

        array.recycle();
    }

    public boolean isAllComplete() {
        for (SearchRow row : rows) {
            if (!row.isComplete()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 按行号设置一行的数据.
     *
     * @param item     数据
     * @param position 行号
     */
    public void setRow(SearchItem item, int position) {
        // A null item clears the row's cities and date. The date is taken from getCalendar only
        // when the item has a day.
        if (item == null) {
            setRowData(null, null, null, position);
        } else {
            setRowData(item.getDay() != null ? item.getCalendar() : null, item.getFromCity(), item.getToCity(), position);
        }
    }

    public boolean isFull() {
        return getCount() >= maxCount;
    }

    /**
     * The row layout takes this view as parent for its layout params but is attached through
     * addView. This keeps rows and child views index-aligned.
     */
    public void addRow() {
        if (isFull()) {
            return;
        }
        View view = LayoutInflater.from(App.getContext()).inflate(R.layout.row_search_item, this, false);
        SearchRow row = new SearchRow(view, null, null, null);
        rows.add(row);
        addView(view);
        refreshRows();
    }

    public void setSearchItems(List<SearchItem> searchItems) {
        // Iterates a copy of the argument. Rows past the end of the list are left as they are, not
        // removed.
        List<SearchItem> copyList = new ArrayList<>();
        copyList.addAll(searchItems);
        for (int i = 0; i < copyList.size(); i++) {
            setRow(copyList.get(i), i);
        }
        initialized = true;
    }

    /**
     * 设置指定行的数据, 行数不足时先补足行.
     *
     * @param depDate 日期
     * @param fromCity 出发城市
     * @param toCity 目的城市
     * @param tab Tab 值
     */
    public void setRowData(Calendar depDate, City fromCity, City toCity, int tab) {
        if (tab < 0) {
            Exception ex = null;
            try {
                throw new Exception("mTab can not less than 0");
            } catch (Exception e) {
                ex = e;
            }
            ex.printStackTrace();
        }

        // Indexes at or beyond maxCount are dropped. Below that bound the loop ends, because each
        // addRow call adds one row until the tab exists.
        if (tab >= maxCount) {
            return;
        }

        while (tab >= getCount()) {
            addRow();
        }

        rows.get(tab).setDate(depDate);
        rows.get(tab).setFromCity(fromCity);
        rows.get(tab).setToCity(toCity);
        refreshRows();
    }

    /**
     * 移除一行.
     *
     * @param position 行号
     */
    public void removeRow(int position) {
        // The child view is removed at the same index as the SearchRow, which relies on the two
        // staying aligned. An out-of-range position is ignored.
        if (position < rows.size()) {
            removeViewAt(position);
            rows.remove(position);
            refreshRows();
        }
    }

    private void refreshRows() {
        for (int i = 0; i < rows.size(); i++) {
            SearchRow row = rows.get(i);
            row.setIndex(i);
            // If a row's date is after the next row's, the next row gets this row's date plus
            // three days, so day 10 followed by day 8 turns the second into day 13. Rows are
            // visited in order, so one change can carry down the list in the same pass.
            if (rows.size() > i + 1) {
                Calendar dateThis = rows.get(i).getDate();
                Calendar dateNext = rows.get(i + 1).getDate();
                if (dateThis != null && dateNext != null && dateThis.after(dateNext)) {
                    dateThis.add(Calendar.DATE, 3);
                    rows.get(i + 1).setDate(dateThis);
                }
            }

            // An empty from city in the next row is filled with this row's to city, so the rows
            // form connected legs. A from city already set is kept.
            if (rows.size() > i + 1) {
                if (rows.get(i + 1).getFromCity() == null) {
                    rows.get(i + 1).setFromCity(rows.get(i).getToCity());
                }
            }
            // The delete icon is INVISIBLE on the first two rows, keeping its space, so only the
            // third row onwards can be removed through the UI.
            row.setDeleteVisible(i >= 2);
        }
        if (changeListener != null && initialized) {
            changeListener.onChanged();
        }
    }

    /**
     * Returns the same list instance each time, cleared and rebuilt from the current rows, so a
     * list obtained earlier changes on the next call.
     */
    public List<SearchItem> getSearchItems() {
        searchItems.clear();
        for (SearchRow row : rows) {
            searchItems.add(new SearchItem(row.getDate(), row.getFromCity(), row.getToCity()));
        }
        return searchItems;
    }

    public void setOnSearchItemsChangeListener(OnItemsChangeListener listener) {
        this.changeListener = listener;
    }

    public void setOnSwapClickListener(OnSwapClickListener listener) {
        this.swapListener = listener;
    }

    /**
     * Binds one inflated row view. It holds the child views, acts as their click listener and
     * reads its values back from them, so those views are the row's only state.
     */
    public class SearchRow implements OnClickListener {

        public CityView fromCity;

        public final View fromCityLayout;

        public CityView toCity;

        public final View toCityLayout;

        private CalendarView dateView;

        private ImageView deleteIcon;

        public ImageView swapIcon;

        private SharpTextView indexText;

        SearchRow(View view, City fromCity, City toCity, Calendar day) {
            this.fromCity = view.findViewById(R.id.from_city_view);
            this.fromCityLayout = view.findViewById(R.id.from_city_rl);
            this.toCity = view.findViewById(R.id.to_city_view);
            this.toCityLayout = view.findViewById(R.id.to_city_rl);
            this.dateView = view.findViewById(R.id.date_view);
            this.deleteIcon = view.findViewById(R.id.delete_iv);
            this.swapIcon = view.findViewById(R.id.my_swap_iv);
            this.indexText = view.findViewById(R.id.dot_view);

            this.fromCityLayout.setOnClickListener(this);
            this.toCityLayout.setOnClickListener(this);
            this.dateView.setOnClickListener(this);
            this.deleteIcon.setOnClickListener(this);
            this.swapIcon.setOnClickListener(this);

            this.fromCity.setCity(fromCity);
            this.toCity.setCity(toCity);
            this.dateView.setCalendar(day);
        }

        void setDeleteVisible(boolean visible) {
            this.deleteIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }

        void setIndex(int index) {
            // A negative index leaves the label unchanged; otherwise the label is 1-based.
            if (index >= 0) {
                indexText.setText((index + 1) + "");
            }
        }

        public void setFromCity(City fromCity) {
            this.fromCity.setCity(fromCity);
        }

        public void setToCity(City toCity) {
            this.toCity.setCity(toCity);
        }

        public void setDate(Calendar date) {
            this.dateView.setCalendar(date);
        }

        public City getFromCity() {
            return fromCity.getCity();
        }

        boolean isComplete() {
            return getFromCity() != null
                    && getToCity() != null
                    && getDate() != null;
        }

        public City getToCity() {
            return toCity.getCity();
        }

        public Calendar getDate() {
            return dateView.getCalendar();
        }

        /**
         * Looks the row up in rows on each call, so the index stays correct after earlier rows are
         * removed. It is -1 once this row itself is removed.
         */
        public int getIndex() {
            return rows.indexOf(this);
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Repeated taps are filtered through App.isDoubleRequest before any action.
            if (App.isDoubleRequest(v)) return;
            switch (v.getId()) {
                case R.id.date_view:
                    if (getContext() instanceof MainActivity) {
                        Calendar prevDay = null;
                        // The first row has no previous date. Later rows pass the date of the row
                        // above to the calendar.
                        if (getIndex() > 0) {
                            prevDay = rows.get(getIndex() - 1).getDate();
                        }
                        CalendarFragment.startCalendarSimple(getDate(), prevDay,
                                new CalendarContract.OnDatesSelectedListener() {
                                    @Override
                                    public void onDatesSelected(boolean isRoundTrip, Calendar mFrom, Calendar mTo) {
                                        // Only the start date of the selection is used.
                                        // refreshRows then pushes later rows' dates forward where
                                        // needed.
                                        setDate(mFrom);
                                        refreshRows();
                                    }
                                });
                    }
                    break;
                case R.id.delete_iv:
                    removeRow(getIndex());
                    break;
                case R.id.from_city_rl:
                    pickCity(true, fromCity);
                    break;
                case R.id.to_city_rl:
                    pickCity(false, toCity);
                    break;
                case R.id.my_swap_iv:
                    // Swapping is left to the listener set through setOnSwapClickListener, which
                    // receives the row's current index.
                    swapListener.onSwap(getIndex());
                    break;
                default:
                    break;
            }
        }

        private void pickCity(boolean isFrom, final CityView targetView) {
            // The picker opens only when the view is in a MainActivity. The chosen city goes to
            // the tapped view and is recorded as a recent city. refreshRows then copies it into
            // the next row's empty from city.
            if (getContext() instanceof MainActivity) {
                CityPickerFragmentV2.showCityPicker(isFrom, new CityResultListener() {
                    @Override
                    public void onCitySelected(boolean isFrom, City city) {
                        targetView.setCity(city);
                        LocationUtils.addFlightRecentCity(city);
                        refreshRows();
                    }
                });
            }
        }
    }

    public interface OnSwapClickListener {
        void onSwap(int pos);
    }

    public interface OnItemsChangeListener {
        void onChanged();
    }
}
