/*
 * Collects user feedback: one of three issue types, a description of up to 200 characters, and an
 * optional email and mobile number. Tapping a type highlights it and records its label. Submit
 * runs validateInput, hides the keyboard, shows progress and sends a FeedBackModel; on success it
 * shows a toast and goes back, and on failure it shows a dialog. The online-service row starts a
 * chat and goes back instead. While progress is shown, isDisplayable hides it and cancels this
 * fragment's requests.
 */
package com.zennero.travel.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.network.request.RequestManager;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.AccountApi;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.model.request.FeedBackModel;
import com.zennero.travel.thirdsdk.UdeskSDKConnector;
import com.zennero.travel.util.DialogUtils;
import com.zennero.travel.util.HeaderStyleUtil;
import com.zennero.travel.util.StringUtils;

public class FeedbackFragment extends BaseFragment {
    @BindView(R.id.booking_issue_btn)
    CornerTextView mBookingIssueBtn;
    @BindView(R.id.bug_report_btn)
    CornerTextView mBugReportBtn;
    @BindView(R.id.advice_btn)
    CornerTextView mAdviceBtn;
    @BindView(R.id.right_options_btn)
    CornerButton mSubmitBtn;
    @BindView(R.id.feedback_et)
    EditText mFeedbackEt;
    @BindView(R.id.email_et)
    EditText mEmailEt;
    @BindView(R.id.mobile_et)
    EditText mMobileEt;
    @BindView(R.id.number_tv)
    TextView mNumberTv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;

    /**
     * Holds the label of the highlighted type button and stays null until one is tapped.
     * validateInput blocks submit while it is null, and the label is mapped with
     * IssueType.byString.
     */
    private String selectedIssueType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setPageName("BaseFragment");

        View view = inflater.inflate(R.layout.fragment_feedback, container, false);

        unbinder = ButterKnife.bind(this, view);

        setTitle(mTitleTv, getString(R.string.feedback));

        activity.hideProgressLayout();

        mSubmitBtn.setText(R.string.submit);
        mSubmitBtn.setVisibility(View.VISIBLE);

        // The hint is shown only while the field is unfocused and is cleared while the user types.
        mFeedbackEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // unbind sets this field to null, so a focus event that arrives late must not
                // touch it.
                if (mFeedbackEt != null) {
                    mFeedbackEt.setHint(!hasFocus ? getString(R.string.feedback_hint) : "");
                }
            }
        });

        mFeedbackEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the characters left and stops at 0. For example, 150
                // characters show 50 and 230 show 0. Over-length text is rejected in validateInput.
                mNumberTv.setText(String.valueOf(Math.max(0, 200 - mFeedbackEt.length())));
            }
        });

        setBackButton(mBackIv);
        HeaderStyleUtil.applyEmptyStyle(view);
        return view;
    }

    @OnClick({R.id.booking_issue_btn, R.id.bug_report_btn, R.id.advice_btn, R.id.right_options_btn, R.id.online_service_ll})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (App.isDoubleRequest(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.booking_issue_btn:
            case R.id.bug_report_btn:
            case R.id.advice_btn:
                // All three buttons are reset to the unselected style before the tapped one is
                // highlighted, so only one ever looks selected.
                mBookingIssueBtn.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_FFFFFF));
                mBookingIssueBtn.setBorder(ScreenUtil.dpToPx(1.0F));
                mBookingIssueBtn.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));

                mBugReportBtn.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_FFFFFF));
                mBugReportBtn.setBorder(ScreenUtil.dpToPx(1.0F));
                mBugReportBtn.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));

                mAdviceBtn.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_FFFFFF));
                mAdviceBtn.setBorder(ScreenUtil.dpToPx(1.0F));
                mAdviceBtn.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));

                ((CornerTextView) v).setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_283282));
                ((CornerTextView) v).setBorder(0.0F);
                ((CornerTextView) v).setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));

                // The visible label is what gets stored and later passed to
                // FeedBackModel.IssueType.byString.
                selectedIssueType = ((CornerTextView) v).getText().toString();
                break;

            case R.id.right_options_btn:
                // A failed network check ends the tap without sending any request.
                if (!activity.checkNetworkIsEnable()) {
                    return;
                }

                // On failure, validateInput has already shown its own dialog.
                if (!validateInput()) {
                    return;
                }

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                // The keyboard is hidden only when the input method is active.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                activity.showProgressLayout();

                FeedBackModel model = new FeedBackModel();
                model.setEmail(mEmailEt.getText().toString());
                model.setMobile(mMobileEt.getText().toString());
                model.setIssueType(FeedBackModel.IssueType.byString(selectedIssueType));
                model.setIssueContent(mFeedbackEt.getText().toString());
                // The fragment is passed along with the request, and isDisplayable cancels this
                // fragment's requests through RequestManager.cancelRequests(this).
                ApiHelper.sendRequest(AccountApi.feedback(model, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        handleSuccess(response);
                    }

                    private void handleSuccess(String response) {
                        activity.hideProgressLayout();
                        ToastUtils.showMessage(R.string.submit_success);
                        goBack();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Progress is hidden on both the success path and the failure path, so the
                        // overlay never stays up after a reply.
                        activity.hideProgressLayout();
                        DialogUtils.showMessage(getString(R.string.submit_fail), getFragmentManager());
                    }
                }), this);
                break;
            case R.id.online_service_ll:
                if (!activity.checkNetworkIsEnable()) {
                    return;
                }
                // The chat starts only after the network check passes, and the form is then left.
                UdeskSDKConnector.getInstance().startChat();
                goBack();
                break;
        }
    }

    /**
     * Checks run in order, and only the first failure is reported, with focus moved to the field
     * at fault. Email and mobile are optional, so empty values pass. An email of abc fails, and a
     * mobile of 5 characters fails while 6 passes.
     */
    private boolean validateInput() {
        String result = null;
        if (selectedIssueType == null) {
            result = getString(R.string.pl_select_feedback_type);
        } else if (StringUtils.isBlank(mFeedbackEt.getText().toString())) {
            result = getString(R.string.pl_input_description);
            mFeedbackEt.requestFocus();
        } else if (mFeedbackEt.length() > 200) {
            result = getString(R.string.feedback_description_200);
            mFeedbackEt.requestFocus();
        } else if (!StringUtils.isEmail(mEmailEt.getText().toString()) && mEmailEt.length() > 0) {
            result = getString(R.string.invalid_email);
            mEmailEt.requestFocus();
        } else if (mMobileEt.length() < 6 && mMobileEt.length() > 0) {
            result = getString(R.string.invalid_mobile);
            mMobileEt.requestFocus();
        }
        if (result == null) {
            return true;
        } else {
            // A non-null result means some check failed; its message is shown in a dialog and
            // submit stops.
            DialogUtils.showMessage(result, getFragmentManager());
            return false;
        }
    }

    @Override
    public boolean isDisplayable() {
        // Progress is shown only for a pending submit. When it is up, progress is hidden, this
        // fragment's requests are cancelled and true is returned; otherwise false is returned.
        if (activity.isProgressLayoutShown()) {
            activity.hideProgressLayout();
            RequestManager.cancelRequests(this);
            return true;
        }
        return false;
    }
}
