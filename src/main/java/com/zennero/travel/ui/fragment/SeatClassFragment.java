/*
 * Shows a bottom sliding dialog with a wheel picker listing the seat classes of one seat class
 * type, and posts the chosen class on the default EventBus. show passes the type's ordinal and the
 * current class's position through the argument bundle. createContentView reads both back,
 * rebuilds the same list, fills the wheel and tracks the selection in selectedIndex. Confirm posts
 * a SelectedSeatClassEvent for that selection, while cancel only dismisses.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.widgt.wheelview.LoopView;
import com.zennero.base.widgt.wheelview.OnItemSelectedListener;
import com.zennero.travel.R;
import com.zennero.travel.model.SeatClass;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SeatClassFragment extends BottomSlideFragment {

    @BindView(R.id.loop_view)
    LoopView mLoopView;

    /**
     * Position in seatClasses of the wheel's current item; it starts at the index passed by show
     * and is updated by the wheel listener.
     */
    int selectedIndex;

    List<SeatClass> seatClasses;

    public static void show(BaseFragment baseFragment, SeatClass.SeatClassType seatClassType, SeatClass currentSeatClass) {
        SeatClassFragment seatClassFragment = new SeatClassFragment();
        Bundle bundle = new Bundle();
        seatClassFragment.setBaseFragment(baseFragment);
        // Stores the position of currentSeatClass in the type's list. createContentView rebuilds
        // that list from the ordinal, so both calls to getList must give the same order.
        bundle.putInt("SELECT_SEAT_CLASS_INDEX", SeatClass.getList(seatClassType).indexOf(currentSeatClass));
        // The enum is stored by ordinal and read back with values()[ordinal]; for example, ordinal
        // 1 selects the second constant.
        bundle.putInt("SEAT_CLASS_TYPE_INDEX", seatClassType.ordinal());
        seatClassFragment.setArguments(bundle);
        VdsAgent.showDialogFragment(seatClassFragment, baseFragment.getFragmentManager(), null);
    }

    @Override
    public View createContentView() {
        // With attachToRoot false, the returned view is the layout root, and mContainer only
        // supplies layout params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_seat_class, mContainer, false);
        // Binding has to happen before mLoopView is used below; mUnbinder keeps the handle for
        // later release.
        mUnbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        int seatClassIndex = bundle.getInt("SEAT_CLASS_TYPE_INDEX");
        selectedIndex = bundle.getInt("SELECT_SEAT_CLASS_INDEX");
        seatClasses = SeatClass.getList(SeatClass.SeatClassType.values()[seatClassIndex]);
        List<String> items = new ArrayList<>();
        for (SeatClass seatClass : seatClasses) {
            // Item i on the wheel is seatClasses.get(i) shown through toString, so a wheel index
            // maps directly into seatClasses.
            items.add(seatClass.toString());
        }
        mLoopView.setItems(items);
        mLoopView.setCurrentPosition(selectedIndex);
        // The listener only records the index; nothing is posted until confirm is clicked.
        mLoopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedIndex = index;
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.cancel_btn, R.id.confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                dismiss();
                break;
            case R.id.confirm_btn:
                // Subscribers registered on the default bus receive the selected SeatClass before
                // the dialog closes.
                EventBus.getDefault().post(new SelectedSeatClassEvent(seatClasses.get(selectedIndex)));
                dismiss();
                break;
        }
    }

    /**
     * Carries the chosen seat class to subscribers; its constructor is package-private, so only
     * this package creates it.
     */
    public static final class SelectedSeatClassEvent {

        public SeatClass seatClass;

        SelectedSeatClassEvent(SeatClass seatClass) {
            this.seatClass = seatClass;
        }
    }
}
