/*
 * Dialog that lists the passengers who could not be given an insurance: one text line for the 101
 * kind, one for the other kind. It also shows a notice image and rule text chosen by language, and
 * a button that closes it. onCreateView reads the passenger lists from the arguments and fills the
 * lines through buildPassengerNotice. When showAnimation is off, onResume turns the layout into a
 * small overlay that closes when tapped outside. onDismiss calls the DismissListener before
 * passing the dismiss on.
 */
package com.zennero.travel.ui.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;
import com.zennero.travel.model.Passenger;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.SpannableUtils;

import java.util.ArrayList;

@Deprecated
public class InsuranceDialogFragment extends BlurDialogFragment {
    @BindView(R.id.passenger_tv)
    TextView passengerTv;
    @BindView(R.id.passenger_tv2)
    TextView passengerTv2;
    @BindView(R.id.insurance_ll)
    LinearLayout insuranceLl;
    @BindView(R.id.insurance_btn)
    CornerButton insuranceBtn;
    @BindView(R.id.oops_iv)
    ImageView oopsIv;
    @BindView(R.id.rule2)
    TextView mRuleTv;

    /**
     * Filled by ButterKnife.bind in onCreateView and used by buildPassengerNotice, so notices can
     * be built only after binding.
     */
    @BindColor(R.color.bg_color_969696)
    int textColor;

    /**
     * Chooses between the animated dialog and the compact overlay that onResume sets up; false by
     * default.
     */
    boolean showAnimation;

    /**
     * Optional callback; when it is null, dismissing notifies no one.
     */
    DismissListener dismissListener;

    @Override
    protected boolean shouldHandleBackKey() {
        // Tells BlurDialogFragment whether to handle the back key, following blurEnabled.
        return blurEnabled;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature is requested before the inflated layout becomes the dialog's
        // content, as Window requires.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null)
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (showAnimation)
            getDialog().getWindow().setWindowAnimations(R.style.dialogAnim);
        View view = inflater.inflate(R.layout.dialog_insurance, container, false);
        ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        ArrayList<Passenger> passengersNotice1 = bundle.getParcelableArrayList("NOTICE_MSG_LIST");
        ArrayList<Passenger> passengersNotice2 = bundle.getParcelableArrayList("NOTICE_MSG_LIST2");
        Passenger unavailablePassenger = bundle.getParcelable("UNAVAILABLE_PASSENGER");
        int insuranceType = bundle.getInt("INSURANCE_TYPE");

        // The English image is the default; Chinese switches to the cn image and hides the rule
        // text, which every other language shows.
        int drawableId = R.drawable.info_visual_white_en;
        int ruleVisibility;
        if (LanguageUtils.isChinese()) {
            drawableId = R.drawable.info_visual_white_cn;
            ruleVisibility = View.GONE;
        } else {
            ruleVisibility =  View.VISIBLE;
        }
        mRuleTv.setVisibility(ruleVisibility);
        oopsIv.setImageResource(drawableId);

        // A single unavailable passenger takes precedence over the lists, then both lists
        // together, then either list alone. For one passenger, INSURANCE_TYPE 101 fills
        // passengerTv and any other value fills passengerTv2 as type 102.
        if (unavailablePassenger != null) {
            ArrayList<Passenger> passengers = new ArrayList<>();
            passengers.add(unavailablePassenger);
            if (insuranceType == 101) {
                // buildPassengerNotice returns null for an empty list, so a text line keeps its
                // layout visibility unless there is a name to show.
                if (buildPassengerNotice(passengers, 101) != null) {
                    passengerTv.setVisibility(View.VISIBLE);
                    passengerTv.setText(buildPassengerNotice(passengers, 101));
                }
            } else {
                if (buildPassengerNotice(passengers, 102) != null) {
                    passengerTv2.setVisibility(View.VISIBLE);
                    passengerTv2.setText(buildPassengerNotice(passengers, 102));
                }
            }
        } else if (passengersNotice1 != null && passengersNotice2 != null) {
            if (buildPassengerNotice(passengersNotice1, 101)!=null) {
                passengerTv.setVisibility(View.VISIBLE);
                passengerTv.setText(buildPassengerNotice(passengersNotice1, 101));
            }
            if (buildPassengerNotice(passengersNotice2, 102)!=null) {
                passengerTv2.setVisibility(View.VISIBLE);
                passengerTv2.setText(buildPassengerNotice(passengersNotice2, 102));
            }
        } else if (passengersNotice1 != null) {
            if (buildPassengerNotice(passengersNotice1, 101)!=null) {
                passengerTv.setVisibility(View.VISIBLE);
                passengerTv.setText(buildPassengerNotice(passengersNotice1, 101));
            }
        } else if (passengersNotice2 != null) {
            if (buildPassengerNotice(passengersNotice2, 102)!=null) {
                passengerTv2.setVisibility(View.VISIBLE);
                passengerTv2.setText(buildPassengerNotice(passengersNotice2, 102));
            }
        }

        // Styles the continue button with a 20dp corner radius, a 1dp border in bg_color_969696,
        // and text size 15 on a single line.
        insuranceBtn.setRadius(ScreenUtil.dpToPx(20.0F));
        insuranceBtn.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
        insuranceBtn.setTextSize(15.0F);
        insuranceBtn.setBorder(ScreenUtil.dpToPx(1.0F));
        insuranceBtn.setBorderColor(ResourceUtil.getColor(R.color.bg_color_969696));
        insuranceBtn.setText(R.string.go_on);
        insuranceBtn.setSingleLine();
        return view;
    }

    // 组装提示旅客信息
    private SpannableStringBuilder buildPassengerNotice(ArrayList<Passenger> passengers, int insuranceType) {
        if (passengers != null && passengers.size() > 0) {
            String head = getString(R.string.insurance_notice_passenger);
            String end;
            if (insuranceType == 101) {
                end = getString(R.string.insurance_notice_passenger_fail);
            } else {
                end = getString(R.string.insurance_notice_passenger_fail2);
            }
            SpannableUtils.SpannableBuilder spannableBuilder = SpannableUtils.fromText(head).setForegroundColor(textColor);
            for (int i = 0; i < passengers.size(); i++) {
                // Each name before the last is followed by "/ ", and the last name is padded with
                // spaces. Names A, B, C give "A/ B/  C " between head and end; a single name X
                // gives " X ".
                if (i == passengers.size() - 1) {
                    spannableBuilder.setText(" " + passengers.get(i).getNormalName() + " ").setForegroundColor(textColor);
                } else {
                    spannableBuilder.setText(passengers.get(i).getNormalName()).
                            setText("/ ").setForegroundColor(textColor);
                }
            }
            // The closing text is appended after the loop, in textColor like the head.
            spannableBuilder.setText(end).setForegroundColor(textColor);
            return spannableBuilder.build();
        } else {
            return null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.insurance_btn)
    public void btnClick(View v) {
        switch (v.getId()) {
            case R.id.insurance_btn:
                // Dismissing goes through onDismiss, so the DismissListener fires here too.
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener runs before super.onDismiss.
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
        super.onDismiss(dialog);
    }

    /**
     * Read only by shouldHandleBackKey; defaults to false.
     */
    private boolean blurEnabled;

    @Override
    public void onResume() {
        super.onResume();
        // Without animation the dialog becomes a compact overlay: tapping the root dismisses it,
        // while the content box consumes every touch so taps on it never reach the root.
        if (!showAnimation && getView() != null) {
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDialog().dismiss();
                }
            });
            getView().findViewById(R.id.content).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            // The content gets a translucent black background and a width of 210dp, the button row
            // is hidden, and the notice icon becomes 30dp square.
            getView().findViewById(R.id.content).setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_000000_70));
            getView().findViewById(R.id.button_layout).setVisibility(View.GONE);
            ViewGroup.LayoutParams contentParams = getView().findViewById(R.id.content).getLayoutParams();
            contentParams.width = ScreenUtil.dpToPx(getContext(), 210.0F);
            getView().findViewById(R.id.content).setLayoutParams(contentParams);

            ViewGroup.LayoutParams noticeParams = getView().findViewById(R.id.notice_iv).getLayoutParams();
            noticeParams.width = ScreenUtil.dpToPx(getContext(), 30.0F);
            noticeParams.height = ScreenUtil.dpToPx(getContext(), 30.0F);
            getView().findViewById(R.id.notice_iv).setLayoutParams(noticeParams);
        }
    }

    /**
     * Callback run from onDismiss each time the dialog is dismissed.
     */
    public interface DismissListener {

        public void onDismissed();
    }

}
