/*
 * A bottom sheet with two non-looping wheels for choosing adult and child counts, seeded from a
 * SearchData parcelable in the arguments. Picking an adult count rebuilds the child wheel's range
 * from that count. The child choice is kept if it still fits, otherwise it is clamped to the new
 * maximum. Each wheel's scroll state is stored in a flag that the other wheel's touch listener
 * returns. Confirm posts both counts as a PassengerNumberEvent on the default EventBus and
 * dismisses; cancel only dismisses.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.base.widgt.wheelview.LoopView;
import com.zennero.base.widgt.wheelview.OnItemSelectedListener;
import com.zennero.base.widgt.wheelview.OnWheelScrollListener;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.event.PassengerNumberEvent;
import com.zennero.travel.model.SearchData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PassengerNumberFragment extends BottomSlideFragment {
    @BindView(R.id.cancle_btn)
    CornerButton mCancleBtn;
    @BindView(R.id.divider1)
    View mDivider1;
    @BindView(R.id.divider2)
    View mDivider2;
    @BindView(R.id.loopview1)
    LoopView mLoopview1;
    @BindView(R.id.loopview2)
    LoopView mLoopview2;
    @BindView(R.id.number_rl)
    RelativeLayout mNumberRl;
    @BindView(R.id.title_rl)
    RelativeLayout mTitleRl;
    @BindView(R.id.tv1_tv)
    TextView mTv1Tv;
    @BindView(R.id.tv2_tv)
    TextView mTv2Tv;
    @BindView(R.id.tv_tv)
    TextView mTvTv;
    @BindColor(R.color.white)
    int white;

    private SearchData searchData;
    /**
     * Both lists hold counts as strings, so wheel positions map to counts through indexOf and
     * contains on the string value.
     */
    List<String> adultOptions = new ArrayList<>();
    List<String> childOptions = new ArrayList<>();
    /**
     * One adult and no children stand unless a SearchData parcelable arrives under SEARCH_DATA.
     */
    int adultCount = 1;
    int childCount = 0;
    boolean loop1Scrolling = false;
    boolean loop2Scrolling = false;

    @Override
    public final View createContentView() {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_passenger_number, container, false);
        unbinder = ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            searchData = bundle.getParcelable("SEARCH_DATA");
        }

        if (searchData != null) {
            adultCount = searchData.getAdult();
            childCount = searchData.getChild();
        }

        for (int i = 0; i < 9; i++) {
            adultOptions.add(String.valueOf(i + 1));
        }
        // Must come after the SearchData read, since the child range is computed from adultCount.
        updateChildOptions();
        mCancleBtn.setBorder(1f);
        mCancleBtn.setBorderColor(white);
        mLoopview1.setItems(adultOptions);
        mLoopview1.setInitPosition(adultOptions.indexOf(String.valueOf(adultCount)));
        // With looping off, each wheel stops at its first and last item instead of wrapping.
        mLoopview1.loopEnabled = false;
        mLoopview2.setItems(childOptions);
        mLoopview2.setInitPosition(childOptions.indexOf(String.valueOf(childCount)));
        mLoopview2.loopEnabled = false;
        // while one wheel scrolls, touches on the other one are swallowed
        mLoopview1.setOnWheelScrollListener(new OnWheelScrollListener() {
            @Override
            public void onScrollStateChanged(boolean isScrolling) {
                loop1Scrolling = isScrolling;
            }
        });
        // Returning true from onTouch consumes the event, so the child wheel takes no drag input
        // while the flag is set.
        mLoopview2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return loop1Scrolling;
            }
        });
        mLoopview2.setOnWheelScrollListener(new OnWheelScrollListener() {
            @Override
            public void onScrollStateChanged(boolean isScrolling) {
                loop2Scrolling = isScrolling;
            }
        });
        mLoopview1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return loop2Scrolling;
            }
        });

        mLoopview1.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                // unbind sets mLoopview2 to null, so a selection arriving after that does nothing.
                if (mLoopview2 != null) {
                    // updateChildOptions only appends, so the list is emptied first; otherwise the
                    // old range would stay in front of the new one.
                    childOptions.clear();
                    adultCount = Integer.valueOf(adultOptions.get(i));
                    updateChildOptions();
                    mLoopview2.setItems(childOptions);
                    // Going from 3 adults with 4 children to 1 adult gives options 0 to 2. Since 4
                    // is absent, the wheel moves to the last item and childCount becomes 2.
                    if (childOptions.contains(String.valueOf(childCount))) {
                        mLoopview2.setCurrentPosition(childOptions.indexOf(String.valueOf(childCount)));
                    } else {
                        mLoopview2.setCurrentPosition(childOptions.size() - 1);
                        childCount = Integer.valueOf(childOptions.get(childOptions.size() - 1));
                    }
                }
            }
        });

        mLoopview2.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                // Only an index inside the current child list updates childCount.
                if (childOptions.size() > i) {
                    childCount = Integer.valueOf(childOptions.get(i));
                }
            }
        });
        return view;
    }

    // up to two children per adult, at most nine passengers in total
    final void updateChildOptions() {
        final int max = 9;
        // If three per adult would pass nine, the cap is nine minus the adults; otherwise it is
        // two per adult. So 2 adults give 0 to 4, 3 give 0 to 6, 4 give 0 to 5, and 9 give only 0.
        int childMax = adultCount * 3 > max ? max - adultCount : adultCount * 2;
        for (int i = 0; i <= childMax; i++) {
            childOptions.add(String.valueOf(i));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.confirm_btn, R.id.cancle_btn})
    public void onBtnClick(View view) {
        // Clicks that App.isDoubleRequest flags are dropped before either button acts.
        if(App.isDoubleRequest(view)){
            return;
        }
        switch (view.getId()) {
            case R.id.confirm_btn:
                // The counts reach whichever subscriber listens for PassengerNumberEvent on the
                // default bus.
                EventBus.getDefault().post(new PassengerNumberEvent(adultCount, childCount));
                dismiss();
                break;
            case R.id.cancle_btn:
                dismiss();
                break;
            default:
                break;
        }
    }
}
