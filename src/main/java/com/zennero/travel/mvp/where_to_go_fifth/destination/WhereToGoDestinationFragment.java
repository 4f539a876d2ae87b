/*
 * Shows the zone preferences from the Where2GoData argument in a two-column grid where only one
 * entry is chosen at a time. Tapping an item clears every choose flag, sets the tapped one and
 * redraws. The reset link is greyed and inactive while the UNLIMITED entry is chosen; otherwise it
 * asks the presenter to select that entry. The confirm button stores the chosen id on the data
 * object through setZones and goes back. Destroying the view posts a CloseEvent on the EventBus.
 */
package com.zennero.travel.mvp.where_to_go_fifth.destination;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.udesk.photoselect.decoration.GridMiddleSpacingItemDecoration;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.event.CloseEvent;
import com.zennero.travel.model.Where2GoData;
import com.zennero.travel.model.WhereToGoPreference;
import com.zennero.travel.mvp.where_to_go_fifth.preference.WhereToGo5PreferenceAdapter;

public class WhereToGoDestinationFragment extends BaseFragment implements
        WhereToGoDestinationContract.WhereToGoDestinationView, View.OnClickListener {
    @BindView(R.id.where2go_close_iv)
    ImageView closeIv;
    @BindView(R.id.reset_tv)
    TextView resetTv;
    @BindView(R.id.where2go3_destination_rv)
    RecyclerView destinationRv;
    @BindView(R.id.ok_cv)
    View sureBtn;
    private WhereToGoDestinationPresenter destinationPresenter;
    private WhereToGo5PreferenceAdapter adapter;
    private Where2GoData data;
    /**
     * False only while an entry with the UNLIMITED id is chosen. updateResetColor recomputes it
     * after every change to the choose flags, and the reset click reads it.
     */
    private boolean canReset;

    public WhereToGoDestinationFragment() {
        // The presenter is created with the fragment, so it already exists when the first click
        // arrives.
        destinationPresenter = new WhereToGoDestinationPresenter(this);
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_where2go_destination, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Precondition: the arguments carry a parcelable under WHERE_TO_GO_DATA. Without it, data
        // stays null and updateResetColor on the next line throws.
        data = getArguments().getParcelable("WHERE_TO_GO_DATA");
        // Must come after ButterKnife.bind, because it writes to resetTv.
        updateResetColor();
        // The adapter gets the same list object whose choose flags the click handlers change in
        // place, so notifyDataSetChanged is enough to redraw them.
        adapter = new WhereToGo5PreferenceAdapter(getContext(), data.getZoneList2());
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        destinationRv.setLayoutManager(mGridLayoutManager);
        destinationRv.setAdapter(adapter);
        // The first argument matches the span count of 2 given to the layout manager.
        destinationRv.addItemDecoration(new GridMiddleSpacingItemDecoration(2,30,false));
        showNoResult();
        return view;
    }

    /**
     * Only wires the three button listeners and the item listener. It must run after the adapter
     * is created.
     */
    private void showNoResult() {
        closeIv.setOnClickListener(this);
        resetTv.setOnClickListener(this);
        sureBtn.setOnClickListener(this);
        adapter.setListener(new WhereToGo5PreferenceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Clearing every flag before setting the tapped one means, for example, that
                // tapping position 2 while position 0 was chosen leaves only position 2 chosen.
                for (WhereToGoPreference preference : data.getZoneList2()) {
                    preference.choose = false;
                }
                data.getZoneList2().get(position).choose = true;
                adapter.notifyDataSetChanged();
                updateResetColor();

            }
        });
    }

    /**
     * Stops at the first chosen entry whose id equals UNLIMITED exactly. Example: UNLIMITED chosen
     * gives grey text and canReset false; choosing any other entry gives the other colour and
     * canReset true.
     */
    private void updateResetColor() {
        for (WhereToGoPreference preference : data.getZoneList2()) {
            if (preference.choose && WhereToGoPreference.UNLIMITED.equals(preference.id)) {
                resetTv.setTextColor(getResources().getColor(R.color.text_color_999999));
                canReset = false;
                return;
            }
        }
        resetTv.setTextColor(getResources().getColor(R.color.text_color_283284));
        canReset = true;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The click is dropped when App.isDoubleRequest reports it for this view.
        if (App.isDoubleRequest(v))
            return;
        switch (v.getId()) {
            case R.id.where2go_close_iv:
                goBack();
                break;
            case R.id.reset_tv:
                // An empty or null list leaves nothing to reset, so the click is ignored.
                if (data.getZoneList2() == null || data.getZoneList2().size() == 0)
                    return;
                if (canReset) {
                    // selectUnlimited changes the flags in place. The adapter must then be told to
                    // redraw, and the reset state recomputed, which turns it grey.
                    destinationPresenter.selectUnlimited(data.getZoneList2());
                    adapter.notifyDataSetChanged();
                    updateResetColor();
                }
                break;
            case R.id.ok_cv:
                if (data.getZoneList2() == null || data.getZoneList2().size() == 0)
                    return;
                // getChosenId returns the first chosen id, or null if nothing is chosen, and that
                // value is stored as the zones.
                data.setZones(destinationPresenter.getChosenId(data.getZoneList2()));
                goBack();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Posted every time the view is destroyed, whether the user closed, confirmed or left
        // another way.
        org.greenrobot.eventbus.EventBus.getDefault().post(new CloseEvent());
    }
}
