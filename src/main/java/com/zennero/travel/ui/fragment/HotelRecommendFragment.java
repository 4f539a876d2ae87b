/*
 * Shows a hotel recommendation screen built from a HotelHomeRecommendResponse passed in through
 * fragment arguments: a gallery of labels, a date bar with a night count, a reason text and a list
 * of hotel rows for the selected label. open() packs the arguments, onCreateView reads them into
 * fields and calls setupViews, which fills the views and ends with refreshHotels. A date change
 * goes through searchByDates, which saves the dates to HotelSearchData, fetches a new response,
 * stores it in the shared response field and runs setupViews again. Tapping a hotel row writes a
 * booking search to HotelSearchData and opens a Weex detail page.
 */
package com.zennero.travel.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.HotelApi;
import com.zennero.travel.event.HotelHomeEvent;
import com.zennero.travel.model.HotelSearchData;
import com.zennero.travel.model.request.HotelHomeRecommendRequest;
import com.zennero.travel.model.response.HotelHomeRecommendResponse;
import com.zennero.travel.mvp.calendar.CalendarContract;
import com.zennero.travel.mvp.calendar.CalendarFragment;
import com.zennero.travel.presenter.PatchPresenter;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.EnvironmentUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.view.gallery.GalleryView;
import com.fenvotor.view.sharpview.SharpLinearLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class HotelRecommendFragment extends BaseFragment {
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.left_arrow_iv)
    ImageView mImageView;
    @BindView(R.id.hotel_gv)
    GalleryView mHotelGv;
    @BindView(R.id.desc_ll)
    LinearLayout mDescLl;
    @BindView(R.id.no_result_ll)
    LinearLayout mNoResultLl;
    @BindView(R.id.hotel_wt_city_tv)
    TextView mCityTv;
    @BindView(R.id.hotel_wt_dep_tv)
    TextView mDepTv;
    @BindView(R.id.hotel_wt_arr_tv)
    TextView mArrTv;
    @BindView(R.id.hotel_wt_nights_tv)
    TextView mNightsTv;
    @BindView(R.id.hotel_desc_tv)
    TextView mHotelDescTv;
    @BindView(R.id.container_ll)
    LinearLayout mContainerLl;
    @BindView(R.id.banner_tv)
    TextView mBannerTv;
    @BindView(R.id.time_pick_ll)
    LinearLayout mTimePicker;
    @BindView(R.id.bottom_line)
    View mBottomLine;
    /**
     * The header options button, which setupViews turns into the share button.
     */
    @BindView(R.id.header_options_ib)
    ImageButton mShareIb;
    /**
     * Current recommendation data that every view is built from; searchByDates changes its dates
     * and replaces it after each successful fetch.
     */
    private HotelHomeRecommendResponse response;
    private String cityName;
    /**
     * Gallery position to start on; refreshHotels reads hotels for whatever position the gallery
     * reports.
     */
    private int cityIndex;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hotel_recommend, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        ((MainActivity) activity).showNewLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((MainActivity) activity).hideNewLoading();
            }
        }, 1000);
        // Only reads the arguments into fields; it has to run before setupViews, which reads
        // response at once.
        showNoResult();
        setupViews();
        return rootView;
    }

    /**
     * Reads the three values open() stored, so the keys here must match the ones used there; with
     * no arguments the fields stay null or zero.
     */
    private void showNoResult() {
        Bundle args = getArguments();
        if (args != null) {
            cityName = args.getString("rec_cityName");
            response = args.getParcelable("rec_response");
            cityIndex = args.getInt("rec_cityIndex");
        }
    }

    /**
     * Runs at creation and again after every successful fetch, so each step sets state outright:
     * click listeners are replaced and the gallery is cleared before items are added.
     */
    private void setupViews() {
        mShareIb.setVisibility(View.VISIBLE);
        mShareIb.setImageResource(R.drawable.share_flg);
        mShareIb.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (App.isDoubleRequest(v)) {
                    return;
                }
                // If encoding throws, url stays null and the share is skipped by the emptiness
                // check below.
                String url = null;
                String checkInDateStr = response.getCheckInDate();
                String checkOutDateStr = response.getCheckOutDate();
                // A past check-in date is moved a week ahead for the shared link
                if (DateUtils.isPastDate(response.getCheckInDate())) {
                    checkInDateStr = DateUtils.formatDate(DateUtils.addDays(DateUtils.parseDate(response.getCheckInDate(), "yyyy-MM-dd"), 7), "yyyy-MM-dd");
                    // Both dates are offset from the check-in, so the shared stay is always one
                    // night: a check-in of yesterday becomes six days from today, with check-out
                    // seven days from today.
                    checkOutDateStr = DateUtils.formatDate(DateUtils.addDays(DateUtils.parseDate(response.getCheckInDate(), "yyyy-MM-dd"), 8), "yyyy-MM-dd");
                }
                try {
                    // The label sent is the one at the gallery's current position, or an empty
                    // string when there are no labels.
                    url = EnvironmentUtils.getH5Url() + "strategy/list?&cityName=" + URLEncoder.encode(cityName, "utf-8") + "&cityId=" + response.getCityId()
                            + "&checkInDate=" + checkInDateStr + "&checkOutDate=" + checkOutDateStr + "&label=" + URLEncoder.encode(response.getNewLabels() == null || response.getNewLabels().isEmpty() ? "" : response.getNewLabels().get(mHotelGv.getCurrentPosition()).getLabel(), "utf-8")
                            + "&lang=" + LanguageUtils.getLanguageCode() ;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(url)) {
                    ShareFragment.showHiddenRefreshShare(url, response.getShareTitle(), response.getShareDescription(), response.getShareImage());
                }
            }
        });

        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(ResourceUtil.getString(R.string.hotel_recommend2));

        mImageView.setVisibility(View.VISIBLE);

        mBottomLine.setVisibility(View.GONE);
        // Without this, each later call of setupViews would append the labels again after the
        // existing ones.
        mHotelGv.clearImages();

        mHotelGv.setImgRadius(ScreenUtil.dpToPx(5));
        mHotelGv.setAllowAuto(false);
        mHotelGv.setLoop(true);

        mHotelGv.setAllowManual(true);
        // With no labels the gallery is hidden, and refreshHotels then shows the no-result layout.
        if (response.getNewLabels() == null || response.getNewLabels().size() == 0) {
            mHotelGv.setVisibility(View.GONE);
        } else {
            mHotelGv.setVisibility(View.VISIBLE);
            for (HotelHomeRecommendResponse.LabelsBean labelsBean : response.getNewLabels()) {
                mHotelGv.addItem(labelsBean.getLabel(), labelsBean.getCover(), R.drawable.img_default_bg);
            }
        }

        mHotelGv.refreshViews();
        // Set after refreshViews so the gallery already holds its items; cityIndex picks which
        // label's hotels are listed first.
        mHotelGv.setCurrentPosition(cityIndex);
        mHotelGv.setOnItemSelectListener(new GalleryView.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position, View holder) {
                // Selecting a label rebuilds the list from that label's hotels.
                refreshHotels();
            }
        });

        mCityTv.setText(cityName);
        updateDates();
        mTimePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (App.isDoubleRequest(view)) {
                    return;
                }
                Calendar checkInDate = Calendar.getInstance();
                // Read from response, whose dates searchByDates already updated, so the picker
                // reopens on the last chosen dates.
                checkInDate.setTime(DateUtils.parseDate(response.getCheckInDate(), "yyyy-MM-dd"));

                Calendar checkOutDate = Calendar.getInstance();
                checkOutDate.setTime(DateUtils.parseDate(response.getCheckOutDate(), "yyyy-MM-dd"));

                CalendarFragment.startHotelCalendar(checkInDate, checkOutDate, true, new CalendarContract.OnDatesSelectedListener() {
                    @Override
                    public void onDatesSelected(boolean isChanged, Calendar checkInDate, Calendar checkOutDate) {
                        String checkInDateStr = DateUtils.formatDate(checkInDate.getTime(), "yyyy-MM-dd");
                        String checkOutDateStr = DateUtils.formatDate(checkOutDate.getTime(), "yyyy-MM-dd");
                        // false here because this listener posts its own showNewLoading 100 ms
                        // later when the dates differ.
                        final boolean datesDiffer = !(checkInDateStr.equals(response.getCheckInDate()) && checkOutDateStr.equals(response.getCheckOutDate()));
                        // If the dates are unchanged, searchByDates returns at once, so nothing is
                        // saved or fetched.
                        searchByDates(checkInDateStr, checkOutDateStr, false);
                        if (datesDiffer) new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((MainActivity) activity).showNewLoading();
                            }
                        }, 100);
                    }
                });
            }
        });

        // An empty reason hides the whole description block instead of showing a blank text.
        if (TextUtils.isEmpty(response.getReason())) {
            mDescLl.setVisibility(View.GONE);
        } else {
            mDescLl.setVisibility(View.VISIBLE);
            mHotelDescTv.setText(response.getReason());
        }
        // Fills the hotel list for the label the gallery currently shows.
        refreshHotels();
    }

    /**
     * Saves new dates, fetches a fresh recommendation for the saved city and rebuilds the screen
     * from it. It does nothing when both dates equal the current ones.
     */
    private void searchByDates(final String checkInDate, final String checkOutDate, final boolean showLoading) {
        if (checkInDate.equals(response.getCheckInDate()) && checkOutDate.equals(response.getCheckOutDate())) {
            return;
        }
        if (showLoading) {
            ((MainActivity) activity).showNewLoading();
        }
        final HotelSearchData hotelSearchData = HotelSearchData.loadHotelSearchData();
        hotelSearchData.setCheckInDate(checkInDate);
        hotelSearchData.setCheckOutDate(checkOutDate);
        // The saved dates are shared with other screens; needsReload tells FindHotelFragment to
        // reload with them.
        HotelSearchData.saveHotelSearchData(hotelSearchData);
        FindHotelFragment.needsReload = true;

        // Updated before the request, so a repeat call with the same dates returns early even
        // while this fetch is still pending.
        response.setCheckInDate(checkInDate);
        response.setCheckOutDate(checkOutDate);

        HotelHomeRecommendRequest request = new HotelHomeRecommendRequest();
        // The city comes from the saved search data, not from the current response.
        request.setCityCode(hotelSearchData.getCity().getCode());
        request.setCheckInDate(hotelSearchData.getCheckInDate());
        request.setCheckOutDate(hotelSearchData.getCheckOutDate());

        HotelApi.fetchHomeRecommend(request, new Response.Listener<HotelHomeRecommendResponse>() {
            @Override
            public void onResponse(HotelHomeRecommendResponse response) {
                if (response != null && response.getResultCode() == 200) {
                    // A null view means the views are gone, so the result is dropped and no event
                    // is posted.
                    if (getView() == null) {
                        return;
                    }
                    List<HotelHomeRecommendResponse.LabelsBean> labels = new ArrayList<>();
                    // The labels are copied into a new list only when there are two or three; one
                    // label or five labels are kept as they came.
                    if (response.getNewLabels() != null && response.getNewLabels().size() > 1 && response.getNewLabels().size() < 4) {
                        labels.addAll(response.getNewLabels());
                        response.setNewLabels(labels);
                    }
                    HotelRecommendFragment.this.response = response;
                    // Rebuilds every view, date bar and hotel list included, from the new
                    // response.
                    setupViews();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((MainActivity) activity).hideNewLoading();
                        }
                    }, 1000);
                    // Sends the new response to EventBus subscribers of HotelHomeEvent.
                    EventBus.getDefault().post(new HotelHomeEvent(response));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ((MainActivity) activity).hideNewLoading();
            }
        });
    }

    /**
     * Formats both dates with the month_day3 pattern string and builds the night count from their
     * day difference.
     */
    private void updateDates() {
        Date checkInDate = DateUtils.parseDate(response.getCheckInDate(), "yyyy-MM-dd");
        Date checkOutDate = DateUtils.parseDate(response.getCheckOutDate(), "yyyy-MM-dd");
        mDepTv.setText(DateUtils.formatDate(checkInDate, ResourceUtil.getString(R.string.month_day3)));
        mArrTv.setText(DateUtils.formatDate(checkOutDate, ResourceUtil.getString(R.string.month_day3)));

        // For three nights this yields "共3晚" in Chinese or "3 nights" otherwise; a difference of
        // zero or less leaves the text empty outside Chinese.
        String nights = "";
        if(LanguageUtils.isChinese()) {
            nights = "共" + DateUtils.dayDifferenceIgnoringTime(checkInDate, checkOutDate) + "晚";
        } else {
            if(DateUtils.dayDifferenceIgnoringTime(checkInDate, checkOutDate) == 1) {
                nights = DateUtils.dayDifferenceIgnoringTime(checkInDate, checkOutDate) +" night";
            }
            if(DateUtils.dayDifferenceIgnoringTime(checkInDate, checkOutDate) > 1) {
                nights = DateUtils.dayDifferenceIgnoringTime(checkInDate, checkOutDate) +" nights";
            }
        }
        mNightsTv.setText(nights);
    }

    /**
     * Rebuilds the hotel rows for the gallery's current label, or shows the no-result layout when
     * there are no labels or that label has no hotels.
     */
    private void refreshHotels() {
        // The banner is hidden on every refresh and never shown here.
        mBannerTv.setVisibility(View.GONE);
        if (response.getNewLabels() == null || response.getNewLabels().size() == 0) {
            mNoResultLl.setVisibility(View.VISIBLE);
            mContainerLl.setVisibility(View.GONE);
            return;
        }
        // Old rows are removed first so that switching labels replaces the list instead of
        // extending it.
        mContainerLl.removeAllViews();
        // The gallery position is used directly as an index into the label list.
        HotelHomeRecommendResponse.LabelsBean labelsBean = response.getNewLabels().get(mHotelGv.getCurrentPosition());
        if (labelsBean == null || labelsBean.getHotels() == null || labelsBean.getHotels().size() == 0) {
            mNoResultLl.setVisibility(View.VISIBLE);
            mContainerLl.setVisibility(View.GONE);
            return;
        }
        mNoResultLl.setVisibility(View.GONE);
        mContainerLl.setVisibility(View.VISIBLE);
        for (HotelHomeRecommendResponse.LabelsBean.HotelsBean hotelsBean : labelsBean.getHotels()) {
            addHotelItem(hotelsBean);
        }
    }


    /**
     * Inflates one hotel row into mContainerLl and wires its tap to open the hotel detail page.
     */
    private void addHotelItem(HotelHomeRecommendResponse.LabelsBean.HotelsBean hotel) {
        // A hotel without either its name or its English name gets no row.
        if (TextUtils.isEmpty(hotel.getNameEn()) || TextUtils.isEmpty(hotel.getName())) {
            return;
        }
        View rowView = LayoutInflater.from(getContext()).inflate(R.layout.row_recommend_hotel_main, mContainerLl, false);
        int width = ScreenUtil.getScreenWidth(activity);
        ImageView imageView = rowView.findViewById(R.id.hotel_iv);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (layoutParams != null) {
            // The image keeps a 750:360 shape of the screen width: on a 1080 px screen, 1080 * 360
            // / 750 = 518 px after integer division.
            layoutParams.height = width * 360 / 750;
            imageView.setLayoutParams(layoutParams);
        }
        ImageLoader.loadImage(imageView, hotel.getImage(), R.drawable.img_4_3_default);
        TextView nameTv = rowView.findViewById(R.id.hotel_name_tv);
        nameTv.setText(hotel.getName());
        TextView engilshNameTv = rowView.findViewById(R.id.hotel_name_en_tv);
        String engilshName = hotel.getNameEn();
        // Names over 30 characters are cut to the first 30 plus "...", and " | " is then appended
        // as a separator.
        if (engilshName.length() > 30) {
            engilshName = engilshName.substring(0, 30) + "...";
        }
        engilshNameTv.setText(engilshName + " | ");
        TextView starTv = rowView.findViewById(R.id.hotel_star);
        starTv.setText(hotel.getStarDesc());
        TextView priceTv = rowView.findViewById(R.id.price_tv);
        priceTv.setText("¥ " + StringUtils.formatFloorInt(hotel.getPrice()) + " ");
        TextView priceTv2 = rowView.findViewById(R.id.price_tv2);
        final SharpLinearLayout bookingLl = rowView.findViewById(R.id.booking_ll);

        // A price of zero is shown as sold out, styled bold, larger and grey, with the second
        // price view and the booking button hidden.
        if (hotel.getPrice() != 0) {
            priceTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            priceTv.setTextSize(15);
            priceTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FF7846));
            priceTv.setText("¥ " + StringUtils.formatFloorInt(hotel.getPrice())+" ");
            priceTv2.setVisibility(View.VISIBLE);
            bookingLl.setVisibility(View.VISIBLE);
        } else {
            priceTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            priceTv.setTextSize(16);
            priceTv.setTextColor(ResourceUtil.getColor(R.color.text_color_787878));
            priceTv.setText(ResourceUtil.getString(R.string.sold_off));
            priceTv2.setVisibility(View.GONE);
            bookingLl.setVisibility(View.GONE);
        }

        TextView desc1 = rowView.findViewById(R.id.desc1);
        TextView desc2 = rowView.findViewById(R.id.desc2);
        TextView desc3 = rowView.findViewById(R.id.desc3);
        // The first entry goes to desc1; desc2 is filled only for lists of size two or three,
        // desc3 only for size three, so a list of four fills only desc1. Empty entries leave their
        // view as the layout set it.
        if (hotel.getDescription() == null || hotel.getDescription().size() <= 0) {
            desc1.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(hotel.getDescription().get(0))) {
                desc1.setVisibility(View.VISIBLE);
                desc1.setText(hotel.getDescription().get(0));
            }

            if (hotel.getDescription().size() == 2) {
                if (!TextUtils.isEmpty(hotel.getDescription().get(1))) {
                    desc2.setVisibility(View.VISIBLE);
                    desc2.setText(hotel.getDescription().get(1));
                }
            }

            if (hotel.getDescription().size() == 3) {
                if (!TextUtils.isEmpty(hotel.getDescription().get(1))) {
                    desc2.setVisibility(View.VISIBLE);
                    desc2.setText(hotel.getDescription().get(1));
                }
                if (!TextUtils.isEmpty(hotel.getDescription().get(2))) {
                    desc3.setVisibility(View.VISIBLE);
                    desc3.setText(hotel.getDescription().get(2));
                }
            }
        }

        RelativeLayout layout = rowView.findViewById(R.id.rec_rl);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (App.isDoubleRequest(view)) {
                    return;
                }
                // Writes the detail page's search into the shared data: the current dates and this
                // hotel, with one room, two adults, no children and an empty POI.
                HotelSearchData hotelSearchData = HotelSearchData.loadHotelSearchData();
                hotelSearchData.setCheckInDate(response.getCheckInDate());
                hotelSearchData.setCheckOutDate(response.getCheckOutDate());
                hotelSearchData.setHotelId(hotel.getHotelId());
                hotelSearchData.setRoom(1);
                hotelSearchData.setAdult(2);
                hotelSearchData.setChild(0);
                hotelSearchData.setPoiData(new HotelSearchData.PoiDataEntity());
                hotelSearchData.setChildAge(new ArrayList<>());
                HotelSearchData.saveHotelSearchData(hotelSearchData);

                // The detail page script path is built from the hotel path that PatchPresenter
                // reports.
                String uri = PatchPresenter.getInstance().getHotelPath() + "/weex/dist/weex/views/HotelResultDetail.js";
                WeexFragment.open(uri, false);
            }
        });
        mContainerLl.addView(rowView);
    }

    @Override
    protected void showFragment(Class<? extends BaseFragment> cls, Bundle bundle) {
        super.showFragment(cls, bundle);
        if (cls == WeexFragment.class) {
            HotelSearchData hotelSearchData = HotelSearchData.loadHotelSearchData();
            searchByDates(hotelSearchData.getCheckInDate(), hotelSearchData.getCheckOutDate(), true);
        }
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }

    /**
     * Stores the arguments under the keys showNoResult reads, then adds the fragment to the
     * current activity.
     */
    public static void open(String cityName, HotelHomeRecommendResponse response, int cityIndex) {
        HotelRecommendFragment fragment = new HotelRecommendFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("rec_response", response);
        arguments.putString("rec_cityName", cityName);
        arguments.putInt("rec_cityIndex", cityIndex);
        fragment.setArguments(arguments);
        App.mCurrentActivity.addFragmentView(fragment);
    }

    /**
     * The back arrow goes back unless App.isDoubleRequest reports a repeated tap.
     */
    @OnClick({R.id.left_arrow_iv})
    public void onBtnClick(View view) {
        if (App.isDoubleRequest(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.left_arrow_iv:
                goBack();
                break;
        }
    }

}
