/*
 * A full-page error screen that shows a message and a column of outlined buttons built from a
 * label list in its arguments. Pressing a button closes the page and then reports the button's
 * index and label to a ButtonClickListener. createWithButtons adds the page over the caller's
 * MainActivity with the caller's labels and listener. showErrorPage replaces the current page with
 * a single contact-us button whose listener starts the feedback SDK.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.BaseApp;
import com.zennero.base.ui.BaseActivity;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;
import com.zennero.travel.thirdsdk.FeedbackSDKConnector;
import com.zennero.travel.ui.MainActivity;

import java.util.ArrayList;

@Deprecated
public class CommonErrorFragment extends BaseFragment {

    private static final String TEXT_LIST_KEY = CommonErrorFragment.class.getName() + ".TEXT_LIST";
    private static final String ERROR_DESC_KEY = CommonErrorFragment.class.getName() + ".ERROR_DESC";

    /**
     * Set only by the factories and not kept in the arguments; while it is null, buttons just
     * close the page.
     */
    private ButtonClickListener listener;

    @BindView(R.id.error_tv)
    TextView mErrorTv;

    @BindView(R.id.btn_ll)
    LinearLayout mBtnLl;

    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("BaseFragment");
        View view = inflater.inflate(R.layout.fragment_common_error, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The arguments must be non-null here because they are read directly; both factories set
        // them. Without ERROR_DESC_KEY the default detail string is shown.
        Bundle bundle = getArguments();
        String errorDesc = getString(R.string.error_info_detail);
        if (bundle.containsKey(ERROR_DESC_KEY)) {
            errorDesc = bundle.getString(ERROR_DESC_KEY);
        }
        setBackButton(mBackIv);
        mErrorTv.setText(errorDesc);

        // Removes any existing children so the container holds only the buttons built from the
        // arguments.
        mBtnLl.removeAllViews();
        if (bundle.containsKey(TEXT_LIST_KEY)) {
            ArrayList<String> buttonStrings = bundle.getStringArrayList(TEXT_LIST_KEY);
            // A missing or null label list produces no buttons.
            for (int i = 0; buttonStrings != null && i < buttonStrings.size(); i++) {
                // Copied into finals so each click listener reports its own index and label.
                final int buttonIndex = i;
                final String text = buttonStrings.get(buttonIndex);
                CornerButton button = new CornerButton(getContext());
                // Each button is 180 by 40 dp with a 15 dp gap below. With a corner radius of 20
                // dp, half the height, the ends are fully rounded.
                LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(ScreenUtil.dpToPx(180), ScreenUtil.dpToPx(40));
                btnParams.bottomMargin = ScreenUtil.dpToPx(15);
                button.setBorder(ScreenUtil.dpToPx(1));
                button.setBorderColor(ResourceUtil.getColor(R.color.bg_color_FFFFFF));
                button.setRadius(ScreenUtil.dpToPx(20));
                button.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
                button.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_000000_0));
                button.setText(buttonStrings.get(buttonIndex));
                button.setLayoutParams(btnParams);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The page closes on every tap, but the listener is skipped for a tap that
                        // BaseApp.isDoubleRequest rejects.
                        goBack();
                        if (listener != null && !BaseApp.isDoubleRequest(v)) {
                            listener.onButtonClick(buttonIndex, text);
                        }
                    }
                });
                mBtnLl.addView(button);
            }
        }
        // The activity's progress layout is hidden 500 ms after the view is created.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.hideProgressLayout();
            }
        }, 500);

        return view;
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The caller fragment's activity must be a MainActivity, because of the cast; the page is
     * added without a transition animation and the new instance is returned.
     */
    public static CommonErrorFragment createWithButtons(ArrayList<String> buttonStrings,
                                                        String errorDesc,
                                                        ButtonClickListener listener,
                                                        BaseFragment fragment) {

        CommonErrorFragment commonErrorFragment = new CommonErrorFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ERROR_DESC_KEY, errorDesc);
        bundle.putStringArrayList(TEXT_LIST_KEY, buttonStrings);
        commonErrorFragment.listener = listener;
        commonErrorFragment.setArguments(bundle);
        commonErrorFragment.setTransitionEnabled(false);
        ((MainActivity) fragment.getActivity()).addFragmentView(commonErrorFragment);
        return commonErrorFragment;
    }

    /**
     * 添加界面
     */
    public static void showErrorPage(String errorDesc, BaseActivity activity) {
        try {
            CommonErrorFragment fragment = new CommonErrorFragment();
            Bundle b = new Bundle();

            fragment.listener = new CommonErrorFragment.ButtonClickListener() {
                @Override
                public void onButtonClick(int position, String text) {
                    FeedbackSDKConnector.getInstance().start();
                }
            };

            // A newline is appended to the message before it is stored.
            b.putString(ERROR_DESC_KEY, errorDesc + "\n");
            ArrayList<String> textlist = new ArrayList<>();
            textlist.add(activity.getString(R.string.contact_us));
            b.putStringArrayList(TEXT_LIST_KEY, textlist);

            fragment.setArguments(b);
            activity.replaceFragmentView(fragment, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 默认的添加的界面。
     */
    public static void showDefaultError(MainActivity activity) {
        // Shows showErrorPage with the default detail text.
        showErrorPage(activity.getString(R.string.error_info_detail), activity);
    }

    /**
     * index is the button's position in the label list, and text is its label.
     */
    public interface ButtonClickListener {
        void onButtonClick(int index, String text);
    }
}
