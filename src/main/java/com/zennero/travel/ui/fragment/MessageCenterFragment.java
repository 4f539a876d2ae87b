/*
 * Shows entries for activity, welfare, order and service messages, each opening the matching
 * MessageListFragment list. When system notifications are off and the banner has not been
 * dismissed, a banner links to this app's settings page. Unread counts come from the
 * MessageCenterPresenter singleton. The fragment registers itself as a listener when its view is
 * created and removes itself in onDestroyView, and onUnreadCountRefresh redraws the titles
 * whenever the presenter reports.
 */
package com.zennero.travel.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.presenter.MessageCenterPresenter;

/**
 * 消息中心: 活动、福利(优惠券)、订单、服务四类消息的入口, 前三类带未读数 (服务消息没有未读数), 点开对应的 MessageListFragment.
 * 系统通知关闭时顶部提示去打开; 关掉提示后本次启动内不再出现 (MainActivity 启动时重置 openBannerVisible).
 */
public class MessageCenterFragment extends BaseFragment implements MessageCenterPresenter.OnUnreadCountListener {

    /**
     * Static, so dismissing the banner hides it for every later instance of this page in the same
     * process.
     */
    public static boolean openBannerVisible = true;

    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;
    @BindView(R.id.open_notice_ll)
    LinearLayout mOpenNoticeLl;
    @BindView(R.id.open_notice_close_iv)
    ImageView mOpenNoticeCloseIv;
    @BindView(R.id.activity_msg_tv)
    TextView mActivityMsgTv;
    @BindView(R.id.welfare_msg_tv)
    TextView mWelfareMsgTv;
    @BindView(R.id.order_msg_tv)
    TextView mOrderMsgTv;
    @BindView(R.id.service_msg_tv)
    TextView mServiceMsgTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_center, container, false);
        unbinder = ButterKnife.bind(this, view);
        setBackButton(mBackIv);
        // Checked only when the view is created.
        boolean notificationsEnabled = NotificationManagerCompat.from(App.getContext()).areNotificationsEnabled();
        // The banner shows only when both are true: it has not been dismissed, and notifications
        // are turned off.
        mOpenNoticeLl.setVisibility(openBannerVisible && !notificationsEnabled ? View.VISIBLE : View.GONE);
        mOpenNoticeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开本应用的系统设置页, 用户在那里开启通知
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", App.getContext().getPackageName(), null));
                startActivity(intent);
            }
        });
        mOpenNoticeCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the banner now and, through the static flag, on later openings as well.
                openBannerVisible = false;
                mOpenNoticeLl.setVisibility(View.GONE);
            }
        });
        mActivityMsgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageListFragment.showActivity(activity);
            }
        });
        mWelfareMsgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageListFragment.showCoupon(activity);
            }
        });
        mOrderMsgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageListFragment.showOrder(activity);
            }
        });
        mServiceMsgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageListFragment.showService(activity);
            }
        });
        // Registering before refresh() means any callback that refresh triggers reaches this
        // fragment. The direct call just before it fills the titles with the counts already held.
        MessageCenterPresenter.getInstance().addListener(this);
        onUnreadCountRefresh();
        MessageCenterPresenter.getInstance().refresh();
        return view;
    }

    @Override
    public void onUnreadCountRefresh() {
        // The fields are null when the view is not bound, so late callbacks do nothing.
        if (mActivityMsgTv == null) {
            return;
        }
        MessageCenterPresenter messageCenter = MessageCenterPresenter.getInstance();
        setTitleWithCount(mActivityMsgTv, R.string.activity_notice, messageCenter.getActivityCount());
        setTitleWithCount(mWelfareMsgTv, R.string.welfare_notice, messageCenter.getCouponCount());
        setTitleWithCount(mOrderMsgTv, R.string.order_notice, messageCenter.getOrderCount());
    }

    /**
     * 有未读时在标题后面带上未读条数
     */
    private void setTitleWithCount(TextView textView, int titleRes, int count) {
        // Example: a count of 3 gives the title followed by " 3"; a count of 0 or below gives the
        // bare title.
        String title = getString(titleRes);
        textView.setText(count > 0 ? title + " " + count : title);
    }

    @Override
    public void onDestroyView() {
        // The presenter is a long-lived singleton, so removing the listener stops it from holding
        // and calling this fragment after its view is gone.
        MessageCenterPresenter.getInstance().removeListener(this);
        super.onDestroyView();
    }
}
