/*
 * Shows an invite-a-friend page and shares an invite link to one of five social targets.
 * onCreateView inflates and binds the layout, shows either the Chinese or the English text block
 * depending on the current language, and builds a SharePresenter from the invite URL and localized
 * title and detail strings. Taps on the five share rows arrive through the generated binding at
 * onClick, which picks the matching share call on that presenter.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.R;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.presenter.SharePresenter;
import com.zennero.travel.util.LanguageUtils;

/**
 * 邀请好友
 */
@Deprecated
public class InviteFriendFragment extends BaseFragment {

    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;

    @BindView(R.id.zh_text_layout)
    RelativeLayout mZhTextLayout;

    @BindView(R.id.en_text_layout)
    RelativeLayout mEnTextLayout;

    private SharePresenter sharePresenter;
    @Override
    public boolean isDisplayable() {
        return false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated without attaching, because the fragment manager attaches the
        // returned root itself.
        View view = inflater.inflate(R.layout.fragment_invate_friend, container, false);
        // The Unbinder is stored in the inherited field so the generated binding can be released
        // when the view goes away.
        unbinder = ButterKnife.bind(this, view);

        // Exactly one of the two language layouts is visible; the other is GONE so it takes no
        // space.
        if (LanguageUtils.isChinese()) {
            mZhTextLayout.setVisibility(View.VISIBLE);
            mEnTextLayout.setVisibility(View.GONE);
        } else {
            mEnTextLayout.setVisibility(View.VISIBLE);
            mZhTextLayout.setVisibility(View.GONE);
        }

        setBackButton(mBackIv);

        // The presenter is rebuilt on every view creation, so the invite URL always uses the
        // current language code and member guid.
        sharePresenter = new SharePresenter(ApiHelper.getInviteUrl(LanguageUtils.getLanguageCode(), MemberAccount.getGuid()),
                getString(R.string.invite_title), getString(R.string.invite_detail));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.wechat_rl, R.id.moments_rl, R.id.qq_rl, R.id.qq_zone_rl, R.id.weibo_rl})
    @Instrumented
    public void onClick(View view) {
        // The click is reported to the GrowingIO agent before it is dispatched, so it is tracked
        // even when the id matches no case.
        VdsAgent.onClick(this, view);
        // Only the five ids wired in the binding reach here; any other id falls through to default
        // and does nothing.
        switch (view.getId()) {
            case R.id.wechat_rl:
                sharePresenter.shareToWeChatFriend();
                break;
            case R.id.moments_rl:
                sharePresenter.shareToWeChatMoments();
                break;
            case R.id.qq_rl:
                sharePresenter.shareToQQFriend();
                break;
            case R.id.qq_zone_rl:
                sharePresenter.shareToQQZone();
                break;
            case R.id.weibo_rl:
                sharePresenter.shareToWeibo(true);
                break;
            default:
                break;
        }
    }
}
