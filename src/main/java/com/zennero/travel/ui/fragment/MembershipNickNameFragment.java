/*
 * Lets the user edit a nickname and hands a valid result back through a callback. show() creates
 * the fragment, sets the callback and pushes it through MainActivity. The field is prefilled from
 * MemberAccount. Each touch or text change clears any error shown before. The right header button
 * checks the network, hides the keyboard, and either shows an error or reports the text without
 * spaces and goes back.
 */
package com.zennero.travel.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.InputFilterUtil;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.HeaderStyleUtil;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.util.TextFormatUtils;

public class MembershipNickNameFragment extends BaseFragment implements View.OnTouchListener{

    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.nickname_et)
    EditText editText;
    @BindView(R.id.right_options_btn)
    CornerButton rightOptionsBtn;
    @BindView(R.id.nickname_error_tv)
    TextView errorTv;

    /**
     * The callback is set only by show() and is kept in a plain field, not in the arguments. A
     * fragment that the system recreates has no callback, and submit then just goes back.
     */
    private NickNameCallback callback;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        updateErrorState();

        return false;
    }

    public interface NickNameCallback{
        void onNickNameSubmitted(String nickname);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        setPageName("NickNameFragment");
        View rootView = inflater.inflate(R.layout.fragment_member_ship_nickname, parent, false);
        unbinder = ButterKnife.bind(this, rootView);
        setTitle(mTitleTv, getString(R.string.nick_name));
        setBackButton(mBackIv);
        showNoResult();
        HeaderStyleUtil.applyEmptyStyle(rootView);
        return rootView;
    }

    private void showNoResult() {
        TextFormatUtils.stripSpaces(editText);
        // The current nickname is copied in only when it is not empty, so the layout's own hint
        // stays visible for a new user.
        if(!StringUtils.isEmpty(MemberAccount.getNickName())) {
            editText.setText(MemberAccount.getNickName());
        }
        rightOptionsBtn.setVisibility(View.VISIBLE);
        rightOptionsBtn.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_000000_0));
        mTitleTv.setTextSize(15);
        rightOptionsBtn.setTextSize(15);
        rightOptionsBtn.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
        editText.setOnTouchListener(this);
        // The EditText's maximum length is set to 3 through InputFilterUtil.
        InputFilterUtil.setMaxLength(editText, 3);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // This runs after every edit, including the setText calls below, so any change hides
            // the error text and restores the entry hint.
            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.info("NickNameFragment",s.toString());
                updateErrorState();
            }
        });
        rightOptionsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // With no network the tap does nothing, so no error and no callback.
                if(!activity.checkNetworkIsEnable())
                    return;
                updateErrorState();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive() && getView() != null) {
                    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                }
                // Validity is decided by StringUtils.isByteLengthValid on the raw text, before
                // spaces are removed.
                if (!StringUtils.isByteLengthValid(editText.getText().toString())) {
                    // Clearing the text fires afterTextChanged, which restores the hint and hides
                    // the error. The blank hint and the visible error are set after it, so they
                    // are the state that remains.
                    editText.setText("");
                    editText.setHint("");
                    editText.clearFocus();
                    errorTv.setText(R.string.nickname);
                    errorTv.setVisibility(View.VISIBLE);
                } else {
                    if (callback != null) {
                        // Spaces are removed only from the value passed on. The text shown in the
                        // field keeps them until the fragment goes back.
                        callback.onNickNameSubmitted(editText.getText().toString().replace(" ", ""));
                    }
                    goBack();
                }
            }
        });
    }

    /**
     * This is the only place the callback is assigned. baseFragment has to be hosted by
     * MainActivity, or the cast fails.
     */
    public static void show(BaseFragment baseFragment,NickNameCallback callback){
        MembershipNickNameFragment nickNameFragment = new MembershipNickNameFragment();
        nickNameFragment.callback = callback;
        ((MainActivity) baseFragment.getActivity()).addFragmentView(nickNameFragment);
    }

    /**
     * This can be reached from listeners after the view is destroyed. The guard skips work on
     * views that are no longer shown.
     */
    private void updateErrorState() {
        if(getView() == null)
            return;
        editText.setHint(R.string.nickname_entry);
        errorTv.setVisibility(View.GONE);
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }
}
