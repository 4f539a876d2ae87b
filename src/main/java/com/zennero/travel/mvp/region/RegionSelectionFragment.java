/*
 * Shows a searchable, alphabetised country picker with a side letter bar and a sticky group
 * header. onCreateView binds the views and creates the presenter, and setupListeners wires the
 * search field before asking the presenter for countries. showCountries then adds the located
 * country, builds the letter bar and group flags, and installs the adapter. The touch, scroll,
 * search and click handlers share letterPositions, currentLetterIndex and searchActive. Picking a
 * country either asks the presenter for site info, which returns through showSiteResult to the
 * SiteResultCallback, or closes the page when no callback is set.
 */
package com.zennero.travel.mvp.region;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.InputUtil;
import com.zennero.base.util.LogUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.Country;
import com.zennero.travel.model.SiteResponse;
import com.zennero.travel.ui.adapter.RegionSelectionAdapter;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.LocationUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class RegionSelectionFragment extends BaseFragment implements RegionContract.View2 {

    private RegionContract.Presenter presenter;

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;
    @BindView(R.id.bottom_line)
    View mTitleDivider;
    @BindView(R.id.region_selection_search_bar_et)
    EditText mSearchBarEt;
    @BindView(R.id.region_selection_clear_input_iv)
    View mClearInputView;
    @BindView(R.id.region_selection_cancel_search_tv)
    View mCancelSearchView;
    @BindView(R.id.region_selection_letter_bar_ll)
    LinearLayout mLetterBarLl;
    @BindView(R.id.region_selection_detail_list_rv)
    RecyclerView mDetailListRv;
    @BindView(R.id.region_selection_no_result_ll)
    View mNoResultView;
    @BindView(R.id.region_selection_static_list_header_tv)
    TextView mStaticListHeaderTv;

    private RegionSelectionAdapter adapter;
    private List<Country> countries;
    /**
     * Start index in countries of each letter group, in the same order as the letter bar's
     * children, so entry i here matches child i there.
     */
    private List<Integer> letterPositions = new ArrayList<>();
    /**
     * Index into letterPositions of the group last highlighted by scrolling; it stays -1 until the
     * first scroll.
     */
    private int currentLetterIndex = -1;
    private LinearLayoutManager layoutManager;
    /**
     * Set when the search field gains focus and reset only by the cancel button; it hides the
     * sticky header and makes isDisplayable end the search.
     */
    private boolean searchActive = false;

    /**
     * When set, a selected country triggers a site lookup instead of closing the page.
     */
    private SiteResultCallback callback;
    private SelectionListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_region_selection, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        setTitleAndBackButton(mTitleTv, getContext().getResources().getString(R.string.region_selection_title), mBackIv);
        mTitleDivider.setVisibility(View.GONE);

        // The presenter must exist before setupListeners runs, because that method ends by asking
        // it to load countries.
        presenter = new RegionPresenter(this);

        setupListeners();

        return rootView;
    }

    private void setupListeners() {
        // Typed input passes through replaceAll("\\W", ""), which in Java keeps only ASCII
        // letters, digits and underscores; spaces and all other characters are dropped as they are
        // entered.
        mSearchBarEt.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return source.toString().replaceAll("\\W", "");
            }
        }});
        mSearchBarEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same stripping is applied again to get the query used for highlighting and
                // for the empty check.
                String text = s.toString().replaceAll("\\W", "").trim();
                if (s.toString().length() > 0) {
                    mClearInputView.setVisibility(View.VISIBLE);
                } else {
                    mClearInputView.setVisibility(View.INVISIBLE);
                }
                if (adapter != null) {
                    // Filtering needs both the loaded list and a non-empty query; otherwise the
                    // adapter's list is cleared.
                    if (countries != null && text.length() > 0) {
                        List<Country> filterCountries = new ArrayList<>();
                        Pattern pattern;
                        try {
                            // The query becomes an upper-cased contains pattern, so typing "ch"
                            // gives ".*CH.*". This matches any country whose code, Chinese name or
                            // English name, joined and upper-cased, contains CH.
                            pattern = Pattern.compile(".*" + s.toString().toUpperCase().replaceAll(" ", ".*").replaceAll("\\W", "") + ".*");
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If compiling fails, the empty pattern is used, and find() with an
                            // empty pattern succeeds on any string, so every non-top country is
                            // listed.
                            pattern = Pattern.compile("");
                        }
                        for (Country country : countries) {
                            // Top-region entries are skipped, so results come only from the
                            // alphabetical part of the list.
                            if (!country.isTopRegion() && pattern.matcher((country.getCode() + country.getCnName() + country.getEnName()).toUpperCase()).find()) {
                                Gson gson = new Gson();
                                // The Gson copy lets the header, footer and highlight values
                                // change without altering entries of the full list, which keep
                                // their grouping for when the search ends.
                                Country c = gson.fromJson(gson.toJson(country), Country.class);
                                c.setGroupHeader(false);
                                c.setGroupFooter(false);
                                c.setHightLightList(new ArrayList<>(Arrays.asList(text.split(" "))));
                                filterCountries.add(c);
                            }
                        }
                        adapter.setCountries(filterCountries);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.setCountries((List<Country>) null);
                        adapter.notifyDataSetChanged();
                    }
                    // The no-result view appears only for a non-empty query with no matches; an
                    // empty query hides it.
                    if (adapter.getItemCount() == 0 && text.length() > 0) {
                        mNoResultView.setVisibility(View.VISIBLE);
                    } else {
                        mNoResultView.setVisibility(View.GONE);
                    }
                }
            }
        });
        mSearchBarEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus enters search mode: the letter bar is hidden but keeps its space,
                // and the list stays empty until something is typed. Losing focus changes nothing
                // here.
                if (hasFocus) {
                    mCancelSearchView.setVisibility(View.VISIBLE);
                    if (mSearchBarEt.getText().toString().length() > 0) {
                        mClearInputView.setVisibility(View.VISIBLE);
                    }
                    mLetterBarLl.setVisibility(View.INVISIBLE);
                    if (adapter != null) {
                        adapter.setCountries((List<Country>) null);
                        adapter.notifyDataSetChanged();
                    }
                    searchActive = true;
                }
            }
        });

        // Loading starts only after the listeners are in place, and the results arrive through
        // showCountries.
        presenter.loadCountries();
    }

    @OnClick({R.id.region_selection_cancel_search_tv, R.id.region_selection_clear_input_iv, R.id.region_selection_static_list_header_tv})
    @Instrumented
    public void onClick(View v) {
        // Each click is passed to VdsAgent.onClick before it is handled.
        VdsAgent.onClick(this, v);
        // The static list header is bound to this method but has no case, so its clicks do nothing
        // further.
        switch (v.getId()) {
            case R.id.region_selection_clear_input_iv:
                if (mSearchBarEt != null) {
                    // Setting empty text runs afterTextChanged, which hides the clear button and
                    // empties the results.
                    mSearchBarEt.setText("");
                }
                break;
            case R.id.region_selection_cancel_search_tv:
                InputUtil.hideKeyboard(v);
                mSearchBarEt.setText("");
                mClearInputView.setVisibility(View.INVISIBLE);
                mCancelSearchView.setVisibility(View.GONE);
                mSearchBarEt.clearFocus();
                // The focus listener only reacts to gaining focus, so search mode is ended here
                // explicitly.
                searchActive = false;
                if (adapter != null) {
                    // The full list is restored with its group flags intact, because the search
                    // results were copies.
                    adapter.setCountries(countries);
                    adapter.notifyDataSetChanged();
                    mLetterBarLl.setVisibility(View.VISIBLE);
                    mNoResultView.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void showCountries(List<Country> countries) {
        // The lookup can finish after the fragment is detached, when there is no context for
        // inflating letters or reading strings.
        if (getContext() == null) {
            return;
        }
        // The located country and the group flags are both written into the list passed in, which
        // then becomes this.countries and the adapter's data.
        if (countries != null && countries.size() > 0) {
            // 使用定位得到的国家做为其中一项
            Country country = LocationUtils.getLocatedCountry();
            LogUtil.error("currentCountry", country == null ? "null" : country.toJson());
            if (country != null) {
                // Flagging the located country as top region puts it in the bullet group, and
                // fromLocation lets it be drawn without the top heading.
                country.setTopRegion(true);
                country.setFromLocation(true);
                countries.add(0, country);
            }

            // 设置字母表
            mLetterBarLl.removeAllViews();
            // The bar and positions are rebuilt from scratch, so a repeated call does not append a
            // second set of letters.
            letterPositions.clear();
            String lastLetterStr = "";
            for (int i = 0; i < countries.size(); i++) {
                String nameStr;
                // Grouping key: every top entry maps to "•", so the located and hot countries form
                // one group at the start. Other entries use pinyin in Chinese locales, or
                // otherwise the English name with Å read as A.
                if (countries.get(i).isTopRegion()) {
                    nameStr = "•";
                } else if (LanguageUtils.isChinese()) {
                    nameStr = countries.get(i).getPinyin();
                } else {
                    nameStr = countries.get(i).getEnName().replace("Å", "A");
                }
                // A new group starts whenever the upper-cased first letter differs from the
                // previous group's letter; entries with a null or empty key never start one. For
                // example, Albania, Algeria, Brazil give group A at position 0 and group B at
                // position 2.
                if (nameStr != null && nameStr.length() > 0 && !lastLetterStr.toUpperCase().equals(nameStr.substring(0, 1).toUpperCase())) {
                    lastLetterStr = nameStr.substring(0, 1).toUpperCase();
                    TextView letterTv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_region_selection_letter, mLetterBarLl, false);
                    letterTv.setText(lastLetterStr);
                    // The tag is the list position that the touch handler scrolls to for this
                    // letter.
                    letterTv.setTag(i);
                    if ("•".equals(lastLetterStr)) {
                        // The bullet is given a fixed 15sp text size.
                        letterTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    }
                    mLetterBarLl.addView(letterTv);

                    // 设置分组和标题
                    countries.get(i).setGroupHeader(true);
                    // The located country closes its own one-row block, and the next top entry, if
                    // any, opens a group under the top heading. Without a located country, the
                    // first hot entry takes that heading itself. For example, [located, hot1,
                    // hot2, Albania] gives located footer, hot1 header, hot2 footer and Albania
                    // header "A", with letterPositions [0, 3].
                    if (countries.get(i).isTopRegion() && countries.get(i).isFromLocation()) {
                        countries.get(i).setGroupHeader(false);
                        countries.get(i).setGroupFooter(true);
                        int j = i + 1;
                        if (j < countries.size() && countries.get(j).isTopRegion()) {
                            countries.get(j).setGroupHeader(true);
                            countries.get(j).setGroupHeaderName(getContext().getResources().getString(R.string.region_selection_top));
                        }
                    } else if (countries.get(i).isTopRegion()) {
                        countries.get(i).setGroupHeaderName(getContext().getResources().getString(R.string.region_selection_top));
                    } else {
                        countries.get(i).setGroupHeaderName(lastLetterStr);
                    }
                    // The entry before each new group is marked as the previous group's footer; at
                    // i = 0 there is no such entry.
                    int j = i - 1;
                    if (j >= 0 && j < countries.size()) {
                        countries.get(j).setGroupFooter(true);
                    }

                    letterPositions.add(i);
                }
            }
            // Tapping or dragging on the bar scrolls the list to the group under the finger and
            // highlights its letter.
            mLetterBarLl.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int scrollPosition = -1;
                    for (int i = 0; i < mLetterBarLl.getChildCount(); i++) {
                        Rect rect = new Rect();
                        TextView child = (TextView) mLetterBarLl.getChildAt(i);
                        // For each letter, the touch's Y is tested against the child's visible
                        // rect top plus its measured height.
                        mLetterBarLl.getChildVisibleRect(child, rect, null);
                        //手指点击的位置是否在当前字符控件的范围内
                        if (event.getY() > rect.top && event.getY() < rect.top + child.getMeasuredHeight() && child.getTag() != null && child.getTag() instanceof Integer) {
                            scrollPosition = (int) child.getTag();
                            // The first letter is the bullet, shown in dark text without the
                            // circle; other letters get white text on a circle.
                            if (i == 0) {
                                child.setTextColor(getContext().getResources().getColor(R.color.text_color_283282));
                                child.setBackground(null);
                            } else {
                                child.setTextColor(getContext().getResources().getColor(R.color.text_color_FFFFFF));
                                child.setBackgroundResource(R.drawable.region_letter_circle);
                            }
                        } else if (event.getY() >= 0 && event.getY() <= v.getHeight()) {
                            child.setTextColor(getContext().getResources().getColor(R.color.text_color_6973A0));
                            child.setBackground(null);
                        }
                    }
                    // 滑动
                    if (scrollPosition != -1 && layoutManager != null) {
                        // Offset 0 puts the group's first row at the top of the list.
                        layoutManager.scrollToPositionWithOffset(scrollPosition, 0);
                    }
                    // Returning true consumes every event, so move events keep arriving while the
                    // finger slides along the bar.
                    return true;
                }
            });

            this.countries = countries;
            mNoResultView.setVisibility(View.GONE);

            adapter = new RegionSelectionAdapter(countries);
            adapter.setCountryListener(new RegionSelectionAdapter.OnCountrySelectedListener() {
                @Override
                public void onCountrySelected(int position, Country country) {
                    if (listener != null) {
                        listener.onCountrySelected(country);
                    }
                    // With a callback, the selection waits on a site lookup; without one, the page
                    // closes at once.
                    if (callback != null) {
                        presenter.selectCountry(country);
                    } else {
                        tryClose();
                    }
                }
            });
            layoutManager = new LinearLayoutManager(getContext());
            mDetailListRv.setLayoutManager(layoutManager);
            mDetailListRv.setAdapter(adapter);
            mDetailListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Finds the group holding the first visible row by scanning letterPositions
                    // from the end for the last start at or before it. For example, starts [0, 3,
                    // 5] and top row 4 give index 1.
                    int topPosition = layoutManager.findFirstVisibleItemPosition();
                    int index = -1;
                    for (int i = letterPositions.size() - 1; i >= 0; i--) {
                        if (topPosition >= letterPositions.get(i)) {
                            index = i;
                            break;
                        }
                    }
                    // Letter styles are redrawn only when the group changes, not on every scroll
                    // step.
                    if (index != currentLetterIndex) {
                        for (int i = 0; i < mLetterBarLl.getChildCount(); i++) {
                            TextView child = (TextView) mLetterBarLl.getChildAt(i);
                            if (i == index) {
                                if (i == 0) {
                                    child.setTextColor(getContext().getResources().getColor(R.color.text_color_283282));
                                    child.setBackground(null);
                                } else {
                                    child.setTextColor(getContext().getResources().getColor(R.color.text_color_FFFFFF));
                                    child.setBackgroundResource(R.drawable.region_letter_circle);
                                }
                            } else {
                                child.setTextColor(getContext().getResources().getColor(R.color.text_color_6973A0));
                                child.setBackground(null);
                            }
                        }
                        currentLetterIndex = index;
                    }
                    // While searching, letterPositions still describe the full list, so the sticky
                    // header is kept hidden.
                    if (searchActive) {
                        mStaticListHeaderTv.setVisibility(View.GONE);
                    } else if (RegionSelectionFragment.this.countries != null && letterPositions.size() > 0) {
                        // When the located country leads the list and row 0 is visible, the header
                        // stays hidden, because that row has no group header of its own.
                        if (RegionSelectionFragment.this.countries.get(0).isFromLocation() && topPosition == 0) {
                            mStaticListHeaderTv.setVisibility(View.GONE);
                        } else {
                            if (index >= 0) {
                                mStaticListHeaderTv.setVisibility(View.VISIBLE);
                                // Group 0 is the bullet group, so its header shows the top text
                                // instead of "•".
                                mStaticListHeaderTv.setText(index == 0 ?
                                        getContext().getResources().getString(R.string.region_selection_top) :
                                        ((TextView) mLetterBarLl.getChildAt(index)).getText().toString());
                            } else {
                                mStaticListHeaderTv.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void showNoResult() {
        // The view may already be unbound, which leaves this field null.
        if (mNoResultView != null) {
            mNoResultView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSiteResult(Country country, SiteResponse resp) {
        // Nothing happens when the lookup returns no result, so the page stays open for another
        // pick.
        if (resp != null && resp.getResult() != null) {
            if (callback != null) {
                callback.onSiteResult(country, resp);
            }
            tryClose();
        }
    }

    @Override
    public boolean isDisplayable() {
        // While searching, this runs the cancel branch of onClick and reports true; otherwise it
        // reports false.
        if (searchActive) {
            mCancelSearchView.performClick();
            return true;
        } else {
            return false;
        }
    }

    public void setCallback(SiteResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Creates the picker with the given callback and adds it to the current activity's fragment
     * views.
     */
    public static void show(SiteResultCallback callback) {
        RegionSelectionFragment fragment = new RegionSelectionFragment();
        fragment.setCallback(callback);
        App.mCurrentActivity.addFragmentView(fragment);
    }

    public interface SelectionListener {
        void onCountrySelected(Country country);
    }

    public interface SiteResultCallback {
        void onSiteResult(Country country, SiteResponse siteResponse);
    }
}
