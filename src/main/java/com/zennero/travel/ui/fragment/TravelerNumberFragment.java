/*
 * Lets the user pick room, adult and child counts, plus an age for each child, in a bottom sheet,
 * then publishes the result. Starting values come from a HotelSearchData in the arguments. onClick
 * edits the counts and the childAges list, and updateViews redraws them and enables or disables
 * each plus and minus button to keep the counts in range. Two scroll panes share the sheet: the
 * counters pane, and an age list opened from a child row, whose pick is written into childAges at
 * editingChildIndex. The done button copies everything into the search data and posts a
 * HotelSearchEvent on the default EventBus.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;
import com.zennero.travel.event.HotelSearchEvent;
import com.zennero.travel.model.HotelSearchData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class TravelerNumberFragment extends BottomSlideFragment {

    @BindView(R.id.main_ll)
    LinearLayout mMainLl;
    @BindView(R.id.hotel_room_tv)
    TextView mRoomTv;
    @BindView(R.id.hotel_room_minus_iv)
    ImageView mRoomMinusIv;
    @BindView(R.id.hotel_room_add_iv)
    ImageView mRoomAddIv;
    @BindView(R.id.hotel_child_tv)
    TextView mChildTv;
    @BindView(R.id.hotel_child_minus_iv)
    ImageView mChildMinusIv;
    @BindView(R.id.hotel_child_add_iv)
    ImageView mChildAddIv;
    @BindView(R.id.hotel_adult_tv)
    TextView mAdultTv;
    @BindView(R.id.hotel_adult_minus_iv)
    ImageView mAdultMinusIv;
    @BindView(R.id.hotel_adult_add_iv)
    ImageView mAdultAddIv;
    @BindView(R.id.child_info_tv)
    TextView mInfoTv;
    @BindView(R.id.child_ll)
    com.rey.material.widget.LinearLayout mChildLl;
    @BindView(R.id.scroll)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.scroll2)
    NestedScrollView mNestedScrollView2;
    @BindView(R.id.age_type_ll)
    LinearLayout mAgeTypeLl;
    @BindView(R.id.age_back_iv)
    ImageView mBackIv;
    @BindView(R.id.age_select_ll)
    LinearLayout mAgeSelectLl;

    /**
     * Defaults used when no search data is passed: one adult, no children, one room.
     */
    private int adultCount = 1;
    private int childCount = 0;
    private int roomCount = 1;

    /**
     * Index into childAges of the child whose age list is open. The age entries read this field
     * when tapped rather than capturing an index, so the one list built once serves every child.
     */
    private int editingChildIndex = 0;

    /**
     * Kept at the same size as childCount, one entry per child; each entry is "<1" or a whole
     * number as text.
     */
    private List<String> childAges = new ArrayList<>();

    private HotelSearchData searchData;


    @Override
    public View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_traveler_number, container, false);

        // Views must be bound before updateViews runs, because it writes to them.
        unbinder4 = ButterKnife.bind(this, view);
        initData();
        updateViews(false);
        return view;
    }

    private void initData() {
        Bundle b = getArguments();
        if (b != null) {
            searchData = b.getParcelable("HOTEL_SEARCH_DATA");
        }
        if (searchData != null) {
            adultCount = searchData.getAdult();
            childCount = searchData.getChild();
            roomCount = searchData.getRoom();
            childAges.addAll(searchData.getChildAge());
        }
        // If the stored ages don't line up with the child count, all of them are reset to "<1".
        // For example, childCount 2 with ages ["5"] becomes ["<1", "<1"].
        if (childAges.size() != childCount) {
            childAges.clear();
            for (int i = 0; i < childCount; i++) {
                childAges.add("<1");
            }
        }
    }

    /**
     * Redraws the counters and child rows from the current fields. shouldScrollDown is passed as
     * true only by the child add button.
     */
    private void updateViews(boolean shouldScrollDown) {
        mChildTv.setText(childCount + "");
        mAdultTv.setText(adultCount + "");
        mRoomTv.setText(roomCount + "");
        // Adults and children share a cap of 9: once their sum reaches 9, both add buttons are
        // disabled, so 7 adults and 2 children leave only the minus buttons active. Adults stay at
        // 1 or more, children at 0 or more, and rooms between 1 and 9. Only these disabled buttons
        // keep the counts in range, because onClick changes counts without checking.
        int totalNumber = adultCount + childCount;
        mAdultAddIv.setImageResource(totalNumber < 9 ? R.drawable.btn_add : R.drawable.add_disable);
        mAdultAddIv.setEnabled(totalNumber < 9);
        mAdultMinusIv.setImageResource(adultCount > 1 ? R.drawable.btn_minus : R.drawable.minus_disable);
        mAdultMinusIv.setEnabled(adultCount > 1);
        mChildAddIv.setImageResource(totalNumber < 9 ? R.drawable.btn_add : R.drawable.add_disable);
        mChildAddIv.setEnabled(totalNumber < 9);
        mChildMinusIv.setImageResource(childCount > 0 ? R.drawable.btn_minus : R.drawable.minus_disable);
        mChildMinusIv.setEnabled(childCount > 0);
        mRoomAddIv.setImageResource(roomCount < 9 ? R.drawable.btn_add : R.drawable.add_disable);
        mRoomAddIv.setEnabled(roomCount < 9);
        mRoomMinusIv.setImageResource(roomCount > 1 ? R.drawable.btn_minus : R.drawable.minus_disable);
        mRoomMinusIv.setEnabled(roomCount > 1);
        // Child rows are rebuilt from scratch on every call, so each row's number and age always
        // come from the current childAges.
        mChildLl.removeAllViews();
        if (childCount > 0) {
            mInfoTv.setVisibility(View.VISIBLE);
            mChildLl.setVisibility(View.VISIBLE);
            for (int i = 0; i < childCount; i++) {
                // Copied into a final local so the row's click listener captures this row's index.
                final int finalIndex = i;
                View childItem = LayoutInflater.from(getActivity()).inflate(R.layout.layout_hotel_child_age,
                        mChildLl, false);
                TextView tvCNum = childItem.findViewById(R.id.number_tv);
                TextView tvCAge = childItem.findViewById(R.id.child_age_tv);
                tvCNum.setText(String.format(ResourceUtil.getString(R.string.child_number), (i + 1) + ""));
                tvCAge.setText(childAges.get(i) + " 岁");
                childItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Opening a row records which child is being edited, hides the counters
                        // pane and shows the age pane scrolled to the top.
                        final String cage = childAges.get(finalIndex);
                        editingChildIndex = finalIndex;
                        mNestedScrollView.setVisibility(View.GONE);
                        mNestedScrollView2.setVisibility(View.VISIBLE);
                        mNestedScrollView2.scrollTo(0, 0);
                        // age list already built: only move the check mark
                        if (mAgeTypeLl.getChildCount() > 0) {
                            for (int j = 0; j < mAgeTypeLl.getChildCount(); j++) {
                                ImageView iv = mAgeTypeLl.getChildAt(j).findViewById(R.id.age_select_iv);
                                // "<1" is matched as age 0, the tag of the first entry; any other
                                // stored age is parsed as an integer and compared with each
                                // entry's tag.
                                int cageInt = cage.contains("<1") ? 0 : Integer.valueOf(cage);
                                int cagei = (int) iv.getTag();
                                if (cagei == cageInt) {
                                    iv.setVisibility(View.VISIBLE);
                                } else {
                                    iv.setVisibility(View.GONE);
                                }
                            }
                            return;
                        }
                        // The first opening builds 18 entries for ages 0 to 17, with 0 labelled
                        // "<1". Each entry's check mark carries its age as an Integer tag for the
                        // branch above.
                        for (int i = 0; i < 18; i++) {
                            View view = LayoutInflater.from(getActivity()).inflate(R.layout
                                    .layout_hotel_child_age_select, mAgeSelectLl, false);
                            TextView tv = view.findViewById(R.id.age_tv);
                            final StringBuilder ageStr = new StringBuilder();
                            if (i == 0) {
                                ageStr.append("<1 岁");
                            } else {
                                ageStr.append(i);
                                ageStr.append(" 岁");
                            }
                            tv.setText(ageStr.toString());
                            ImageView iv = view.findViewById(R.id.age_select_iv);
                            int cageInt = cage.contains("<1") ? 0 : Integer.valueOf(cage);
                            if (cageInt == i) {
                                iv.setVisibility(View.VISIBLE);
                            }
                            iv.setTag(i);
                            mAgeTypeLl.addView(view);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    // The stored age is the label text before its first space, so
                                    // entry 0 stores "<1" and entry 5 stores "5", the same forms
                                    // parsed when a row is opened.
                                    childAges.set(editingChildIndex, ageStr.toString().split(" ")[0]);
                                    mNestedScrollView.setVisibility(View.VISIBLE);
                                    mNestedScrollView2.setVisibility(View.GONE);
                                    // Redrawing rebuilds the child rows so the new age shows in
                                    // its row.
                                    updateViews(false);
                                }
                            });
                        }
                    }
                });
                mChildLl.addView(childItem);
                // Only the first added child scrolls the counters pane to the bottom. The scroll
                // is posted 50 ms later rather than run at once, after the new row has been added.
                if (childCount == 1 && shouldScrollDown) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mNestedScrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                        }
                    }, 50);
                }
            }
        } else {
            mInfoTv.setVisibility(View.GONE);
            mChildLl.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.hotel_child_add_iv, R.id.hotel_child_minus_iv, R.id.top_rl, R.id.hotel_adult_add_iv,
            R.id.hotel_adult_minus_iv, R.id.hotel_room_add_iv, R.id.hotel_room_minus_iv, R.id.hotel_done_btn,
            R.id.age_back_iv})
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before the id switch handles it.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            // Tapping the top area closes the sheet without publishing any change.
            case R.id.top_rl:
                dismiss();
                break;
            case R.id.hotel_done_btn:
                // When no data was passed in, HotelSearchData.loadHotelSearchData() supplies the
                // object that receives the new counts.
                if (searchData == null) {
                    searchData = HotelSearchData.loadHotelSearchData();
                }
                searchData.setAdult(adultCount);
                searchData.setChild(childCount);
                searchData.setRoom(roomCount);
                searchData.setChildAge(childAges);
                EventBus.getDefault().post(new HotelSearchEvent(searchData));
                dismiss();
                break;
            case R.id.hotel_room_add_iv:
                roomCount++;
                updateViews(false);
                break;
            case R.id.hotel_room_minus_iv:
                roomCount--;
                updateViews(false);
                break;
            case R.id.hotel_adult_add_iv:
                adultCount++;
                updateViews(false);
                break;
            case R.id.hotel_adult_minus_iv:
                adultCount--;
                updateViews(false);
                break;
            // A new child starts at "<1" so childAges stays the same size as childCount. Passing
            // true lets the first child row scroll into view.
            case R.id.hotel_child_add_iv:
                childCount++;
                childAges.add("<1");
                updateViews(true);
                break;
            // Removing from the end keeps the ages of the remaining children unchanged.
            case R.id.hotel_child_minus_iv:
                childCount--;
                if (childAges.size() > 0) {
                    childAges.remove(childAges.size() - 1);
                }
                updateViews(false);
                break;
            // Leaves the age list without changing the child's age.
            case R.id.age_back_iv:
                mNestedScrollView.setVisibility(View.VISIBLE);
                mNestedScrollView2.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * While the age pane is showing, back returns to the counters pane and reports false;
     * otherwise it reports true. The null check covers calls made when the views are not bound.
     */
    @Override
    protected boolean shouldHandleBackKey() {
        if (mNestedScrollView2 != null && mNestedScrollView2.getVisibility() == View.VISIBLE) {
            mNestedScrollView.setVisibility(View.VISIBLE);
            mNestedScrollView2.setVisibility(View.GONE);
            return false;
        }
        return true;
    }

}
