/*
 * Shows a form that looks up an order with an account and password and then opens the matching
 * order detail screen. A shared text watcher enables the query button only when both trimmed
 * inputs are at least six characters long. A tap on query sends an OrderDetailRequest through
 * ApiHelper and shows the progress bar. The success listener sends a 200 flight or hotel result to
 * the matching detail screen. Other failures, and any network error, hide the form and show the
 * error layout. The requery button restores the empty form.
 */
package com.zennero.travel.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.OrderApi2;
import com.zennero.travel.model.request.OrderDetailRequest;
import com.zennero.travel.model.response.OrderDetailResponse;
import com.zennero.travel.model.response.flight.FlightDetailMajorProduct;
import com.zennero.travel.model.response.flight.FlightDetailMinorProduct;
import com.zennero.travel.model.response.hotel.HotelDetailMajorProduct;
import com.zennero.travel.model.response.hotel.HotelDetailMinorProduct;
import com.zennero.travel.mvp.flightorderdetails.FlightsOrderDetailFragment;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.TextFormatUtils;

import java.lang.reflect.Type;

@Deprecated
public class MembershipInquiryFragment extends BaseFragment {

    @BindView(R.id.inquiry_tv)
    TextView inquiryTv;
    @BindView(R.id.header_rl)
    RelativeLayout headerRl;
    @BindView(R.id.account_et)
    EditText accountEt;
    @BindView(R.id.account_rl)
    RelativeLayout accountRl;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.password_rl)
    RelativeLayout passwordRl;
    @BindView(R.id.query_btn)
    CornerButton queryBtn;
    @BindView(R.id.login_rl)
    RelativeLayout loginRl;
    @BindView(R.id.login_pb)
    ProgressBar loginPb;
    @BindView(R.id.oops_iv)
    ImageView oopsIv;
    @BindView(R.id.error_ll)
    LinearLayout errorLl;
    @BindView(R.id.requery_btn)
    CornerButton reQueryBtn;
    @BindView(R.id.hotel_tv)
    TextView mHotelTv;

    /**
     * This is set in showNoResult from the hosting activity. The flight branch of the response
     * listener needs it to push the detail fragment.
     */
    private MainActivity mainActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        setPageName("MembershipInquiryFragment");
        View rootView = inflater.inflate(R.layout.fragment_membership_inquiry, parent, false);
        unbinder = ButterKnife.bind(this, rootView);
        // This has to run after ButterKnife.bind, because it reads the bound EditText fields at
        // once.
        showNoResult();
        return rootView;
    }

    private void showNoResult() {
        mainActivity = (MainActivity) getActivity();
        // Both fields use the phone input class, so the soft keyboard offers a digit pad for the
        // account and the password.
        accountEt.setInputType(InputType.TYPE_CLASS_PHONE);
        passwordEt.setInputType(InputType.TYPE_CLASS_PHONE);
        TextFormatUtils.stripSpaces(accountEt);
        TextFormatUtils.stripSpaces(passwordEt);
        // One watcher serves both fields, so an edit to either one recomputes the button state
        // from both values together.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateQueryButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        accountEt.addTextChangedListener(textWatcher);
        passwordEt.addTextChangedListener(textWatcher);
        // The background is set on the activity's decor view, so it fills the whole window and not
        // only this fragment's root view.
        getActivity().getWindow().getDecorView().setBackgroundResource(R.drawable.img_member_bg);
    }

    private void updateQueryButton() {
        String account = accountEt.getText().toString().trim();
        String password = passwordEt.getText().toString().trim();
        // Each value must be longer than 5 characters after trimming. For example, "12345 " trims
        // to 5 and keeps the button off, while "123456" with a six-character password turns it on.
        boolean isEnabled = !TextUtils.isEmpty(account) && account.length() > 5 && !TextUtils.isEmpty(password) && password.length() > 5;
        queryBtn.setBackgroundColor(ResourceUtil.getColor(isEnabled ? R.color.bg_color_0096FF : R.color.bg_color_C8C8C8));
        // Disabling uses setClickable, not setEnabled, so a grey button just ignores taps. The
        // colour is the only visual sign of the state, and postInvalidate asks for a redraw.
        queryBtn.setClickable(isEnabled);
        queryBtn.postInvalidate();
    }

    @OnClick({R.id.query_btn, R.id.requery_btn})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Taps that App.isDoubleRequest reports for this view are ignored, before any case runs.
        if (App.isDoubleRequest(view))
            return;
        switch (view.getId()) {
            case R.id.query_btn:
                // The keyboard is hidden before the network check, so it closes even when no
                // request is sent.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // activity comes from BaseFragment. With no network the method returns before the
                // progress bar is shown, so the form stays as it was.
                if (!activity.checkNetworkIsEnable())
                    return;
                String account = accountEt.getText().toString().trim();
                String password = passwordEt.getText().toString().trim();

                ApiHelper.sendRequest(OrderApi2.getOpenOrderDetail(new OrderDetailRequest(account, password),
                        createOrderDetailListener(),
                        createErrorListener()), this);
                // The progress bar is shown after the request is queued. The success listener and
                // the error path each hide it again.
                loginPb.setVisibility(View.VISIBLE);
                break;
            case R.id.requery_btn:
                // Clearing the two fields with setText fires the text watcher, which greys out and
                // disables the query button again.
                resetForm();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private Response.Listener<OrderDetailResponse> createOrderDetailListener() {
        return new Response.Listener<OrderDetailResponse>() {
            @Override
            public void onResponse(OrderDetailResponse response) {
                // The callbacks arrive after the network call finishes. If the fragment's view is
                // already gone, the bound views may no longer exist, so nothing is touched.
                if (getView() == null)
                    return;
                loginPb.setVisibility(View.GONE);
                // A null response or a code other than 200 shows the error layout. A 200 whose
                // combo code matches neither branch only hides the progress bar.
                if (response != null && response.getResultCode() == 200) {
                    if (response.getResult().getComboCode().equals("FLIGHTS-DEFAULT")) {
                        FlightsOrderDetailFragment orderDetailFragment = new FlightsOrderDetailFragment();
                        String s = response.toJson();
                        // The anonymous TypeToken subclass keeps the generic arguments at runtime.
                        // The round trip through JSON rebuilds the major and minor products as
                        // flight classes, so the detail fragment gets typed data.
                        Type type = new TypeToken<OrderDetailResponse<FlightDetailMajorProduct, FlightDetailMinorProduct>>() {
                        }.getType();
                        OrderDetailResponse<FlightDetailMajorProduct, FlightDetailMinorProduct> orderDetailResponse = new Gson().fromJson(s, type);
                        Bundle bundle = new Bundle();
                        // The flight detail fragment receives the parsed response in its arguments
                        // under the key ORDER_DETAIL.
                        bundle.putParcelable("ORDER_DETAIL", orderDetailResponse);
                        orderDetailFragment.setArguments(bundle);
                        mainActivity.addFragmentView(orderDetailFragment);
                    }

                    // This is a separate check, but a combo code cannot equal both strings, so at
                    // most one detail screen opens per response.
                    if (response.getResult().getComboCode().equals("HOTEL-DEFAULT")) {
                        String s = response.toJson();
                        Type type = new TypeToken<OrderDetailResponse<HotelDetailMajorProduct, HotelDetailMinorProduct>>() {
                        }.getType();
                        OrderDetailResponse<HotelDetailMajorProduct, HotelDetailMinorProduct> orderDetailResponse = new Gson().fromJson(s, type);
                        HotelOrderDetailFragment.openOrderDetail(null, false, orderDetailResponse);
                    }
                } else {
                    setClickInterceptor(false);
                }
            }
        };
    }

    @Override
    protected Response.ErrorListener createErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getView() == null)
                    return;
                // A transport error gives the same error layout as a non-200 response, so the user
                // sees no difference between the two.
                setClickInterceptor(false);
            }
        };
    }

    /**
     * false shows error_ll and true shows the hotel text. In both cases the form rows, login row
     * and progress bar are hidden, and the oops image and requery button are shown.
     */
    private void setClickInterceptor(boolean isFlight) {
        if (!isFlight) {
            mHotelTv.setVisibility(View.GONE);
            errorLl.setVisibility(View.VISIBLE);
        } else {
            errorLl.setVisibility(View.GONE);
            mHotelTv.setVisibility(View.VISIBLE);
        }
        accountRl.setVisibility(View.GONE);
        passwordRl.setVisibility(View.GONE);
        loginRl.setVisibility(View.GONE);
        loginPb.setVisibility(View.GONE);
        oopsIv.setVisibility(View.VISIBLE);
        reQueryBtn.setVisibility(View.VISIBLE);
    }

    /**
     * This restores the form rows and hides the error views. It leaves mHotelTv as it is.
     */
    private void resetForm() {
        accountEt.setText("");
        passwordEt.setText("");
        accountRl.setVisibility(View.VISIBLE);
        passwordRl.setVisibility(View.VISIBLE);
        loginRl.setVisibility(View.VISIBLE);
        oopsIv.setVisibility(View.GONE);
        errorLl.setVisibility(View.GONE);
        reQueryBtn.setVisibility(View.GONE);
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }
}
