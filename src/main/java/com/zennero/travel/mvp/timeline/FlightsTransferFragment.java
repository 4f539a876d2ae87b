/*
 * Shows a flight's transfer details in a bottom sliding panel. createContentView inflates the
 * layout, binds the views, reads the flight, title and interline flag from the arguments, and then
 * renders them. After layout, the scroll area is capped in height. The cancel button only
 * dismisses the panel, while the confirm button posts a ResetFilterEvent and then dismisses it.
 */
package com.zennero.travel.mvp.timeline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.event.ResetFilterEvent;
import com.zennero.travel.model.Flight;
import com.zennero.travel.ui.fragment.BottomSlideFragment;
import com.zennero.travel.view.FlightDetailRender2;

import org.greenrobot.eventbus.EventBus;

public class FlightsTransferFragment extends BottomSlideFragment {

    private Flight flight;
    private String title = "";
    private FlightDetailRender2 flightDetailRender;

    @BindView(R.id.booking_flight_detail_view)
    LinearLayout flightDetailView;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.content_sc)
    ScrollView mScrollView;

    /**
     * Read from the arguments and passed to FlightDetailRender2 when it is built. It stays false
     * when there are no arguments or the key is absent.
     */
    private boolean interline;

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_flights_transfer, container, false);

        // Binding has to come before initView, which reads flightDetailView, titleTv and
        // mScrollView. readArguments must also run before initView so that the renderer receives
        // the flight and the interline flag.
        unbinder = ButterKnife.bind(this, view);

        readArguments();
        initView();

        return view;
    }

    private void initView() {
        flightDetailRender = new FlightDetailRender2(flightDetailView, interline);
        // With no arguments, or no parcelable under the key, the flight stays null and nothing is
        // rendered, so only the title shows.
        if (flight != null) {
            flightDetailRender.renderOutboundFlight(flight, false);
        }
        // If the bundle lacks the title key, getString returns null and the text view shows no
        // title. Without any bundle, the initial empty string is shown instead.
        titleTv.setText(title);

        // Cap the scroll area at 300dp once its content has been measured
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers this until after layout, when the ScrollView's single child has a
                // measured height; read any earlier, the height would still be zero.
                int height = mScrollView.getChildAt(0).getHeight();
                // The cast requires the ScrollView's parent to be a RelativeLayout; any other
                // parent makes this throw ClassCastException.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
                // For example, a child that measures 400dp exceeds 300, so the ScrollView is fixed
                // at 300dp and scrolls the rest. A 250dp child leaves the layout params untouched.
                if (ScreenUtil.pxToDp(App.getContext(), height) > 300) {
                    params.height = ScreenUtil.dpToPx(300.0F);
                    mScrollView.setLayoutParams(params);
                }
            }
        });
    }

    private void readArguments() {
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            flight = mBundle.getParcelable("FLIGHT_TRANS");
            title = mBundle.getString("FLIGHT_TRANS_TITLE");
            interline = mBundle.getBoolean("FLIGHT_TRANS_INTER");
        }
    }

    @OnClick({R.id.cancel_bt, R.id.flight_confirm_btn})
    public void onBtnClick(View view) {
        // Returns early when App.isDoubleRequest reports this click as a repeat. This check comes
        // on top of the debouncing done by the binding listener.
        if (App.isDoubleRequest(view)) return;
        switch (view.getId()) {
            case R.id.cancel_bt:
                dismiss();
                break;
            case R.id.flight_confirm_btn:
                // The confirm button differs from cancel only in posting ResetFilterEvent to
                // subscribers of the default EventBus before the panel is dismissed.
                EventBus.getDefault().post(new ResetFilterEvent());
                dismiss();
                break;
            default:
                break;
        }
    }
}
