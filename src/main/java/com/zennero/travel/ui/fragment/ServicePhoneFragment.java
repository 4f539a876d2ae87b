/*
 * Shows a dialog with three call buttons and dials a support number for the tapped button once the
 * phone-call permission is granted. Each button carries an integer tag set in onCreateView. One
 * shared click listener asks RxPermissions for CALL_PHONE and, on the main thread, maps the
 * clicked view's tag to a number for PhoneUtil.callPhone, or shows a toast if permission is
 * denied.
 */
package com.zennero.travel.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.PhoneUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.base.view.CornerView.NewCornerButton;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public class ServicePhoneFragment extends BlurDialogFragment{
    @BindView(R.id.cn_tv)
    NewCornerButton mCnTv;
    @BindView(R.id.aus_tv)
    NewCornerButton mAusTv;
    @BindView(R.id.nz_tv)
    NewCornerButton mNzTv;
    @BindView(R.id.button_layout)
    LinearLayout mButtonLayout;
    private RxPermissions rxPermissions;
    private String phoneNumber;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_asia_notice, container, false);
        ButterKnife.bind(this, view);
        // Tags 17, 18 and 19 are the keys the permission callback switches on, so changing one
        // means changing its matching case.
        mCnTv.setTag(17);
        mAusTv.setTag(18);
        mNzTv.setTag(19);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(final View view) {
                VdsAgent.onClick(this, view);
                // A tap that App.isDoubleRequest flags as repeated returns early, so no second
                // permission request starts.
                if (App.isDoubleRequest(view)) return;
                rxPermissions = new RxPermissions(getActivity());
                // observeOn delivers the permission result on the main thread, where the toast and
                // the dialer call run.
                rxPermissions.request(Manifest.permission.CALL_PHONE).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber() {
                            @Override
                            public void onCompleted() {}

                            @Override
                            public void onError(Throwable e) {}

                            @Override
                            public void onNext(final Object object) {
                                // RxPermissions emits a Boolean for the single requested
                                // permission, which is cast here.
                                onPermissionResult((Boolean) object);
                            }
                            public void onPermissionResult(Boolean hasPermission) {
                                if (hasPermission) {
                                    // The view captured from the click picks the number; any tag
                                    // outside 17 to 19 falls back to the same number as 17.
                                    switch ((Integer) view.getTag()) {
                                        case 17:
                                            phoneNumber = "4000000000";
                                            break;
                                        case 18:
                                            phoneNumber = "1800000000";
                                            break;
                                        case 19:
                                            phoneNumber = "800000000";
                                            break;
                                        default:
                                            phoneNumber = "4000000000";
                                    }
                                    PhoneUtil.callPhone(getActivity(), phoneNumber);
                                } else {
                                    // A denied permission only shows a long toast; nothing is
                                    // dialed.
                                    ToastUtils.showLongMessage("若无法拨打客服电话，请检查是否开启了应用的电话权限");
                                }
                            }
                        });
            }
        };

        mCnTv.setOnClickListener(clickListener);
        mAusTv.setOnClickListener(clickListener);
        mNzTv.setOnClickListener(clickListener);
        return view;
    }

}
