/*
 * Settings screen that shows the current language, cache size, app version and currency, plus an
 * account row. onCreateView binds the views, shows the account row only to a logged-in user, and
 * totals the internal cache with the external cache when it is mounted. It formats that total with
 * the largest fitting unit, then fills in the version and currency code. btnClick routes the seven
 * bound buttons: five open other fragments through MainActivity, one opens the store listing and
 * one confirms logout. Views bound in onCreateView are released in onDestroyView.
 */
package com.zennero.travel.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennero.travel.App;
import com.zennero.travel.CurrencyUtils;
import com.zennero.travel.R;
import com.zennero.travel.account.UserSession;
import com.zennero.travel.model.Currency;
import com.zennero.travel.ui.BaseActivity;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.FileUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.NoticeDialogUtils;

import java.math.BigDecimal;
import java.util.TimerTask;

public class SettingsFragment extends BaseFragment {
    @Bind(R.id.language_value_tv)
    TextView languageValueTv;
    @Bind(R.id.v_space3)
    View vSpace3;
    @Bind(R.id.account_layout)
    RelativeLayout accountLayout;
    @Bind(R.id.v_space4)
    View vSpace4;
    @Bind(R.id.clear_value_tv)
    TextView clearValueTv;
    @Bind(R.id.clear_progress_iv)
    ImageView clearProgressIv;
    @Bind(R.id.version_tv)
    TextView versionTv;
    @Bind(R.id.currency_value_tv)
    TextView currencyValueTv;
    @BindString(R.string.settings)
    String settingsString;
    @BindString(R.string.english)
    String englishString;
    @BindString(R.string.chinese)
    String chineseString;

    /**
     * Swaps the cache row from its progress image to a "cleared" label. run posts to the UI thread
     * because a TimerTask runs on its timer's thread, and it needs the fragment to still be
     * attached with its views bound.
     */
    TimerTask clearTask = new TimerTask() {
        @Override
        public void run() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    clearProgressIv.setVisibility(View.GONE);
                    clearValueTv.setVisibility(View.VISIBLE);
                    clearValueTv.setText(getString(R.string.cleared));
                }
            });
        }
    };

    @Override
    public boolean shouldInterceptBack() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("SettingsFragment");
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Binding must come before setTitle, because settingsString is only filled in by
        // ButterKnife's bind.
        ButterKnife.bind(this, view);
        setTitle(view, settingsString);
        try {
            // The account row and its spacer vSpace3 share one visibility, so they always appear
            // or vanish together; vSpace4 is not changed here.
            int visibility = UserSession.isLogin() ? View.VISIBLE : View.GONE;
            accountLayout.setVisibility(visibility);
            vSpace3.setVisibility(visibility);
            Context activity = getContext();
            languageValueTv.setText(LanguageUtils.isChinese() ? chineseString : englishString);
            long cache = FileUtils.getDirSize(activity.getCacheDir());
            // The external cache is only added when external storage is mounted, so the shown size
            // can drop if storage is removed.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                cache += FileUtils.getDirSize(activity.getExternalCacheDir());
            }
            // Format the cache size with the largest fitting unit
            double kb = cache / 1024.0;
            String size;
            // Example: 512 bytes gives kb = 0.5, shown as "0K"; 2,048,000 bytes gives kb = 2000
            // and mb = 1.953125, shown as "1.95MB".
            if (kb < 1.0) {
                size = "0K";
            } else {
                double mb = kb / 1024.0;
                if (mb < 1.0) {
                    // Going through Double.toString rounds the printed decimal rather than the
                    // exact binary value, so 1.005 becomes "1.01" and not "1.00".
                    size = new BigDecimal(Double.toString(kb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
                } else {
                    double gb = mb / 1024.0;
                    if (gb < 1.0) {
                        size = new BigDecimal(Double.toString(mb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
                    } else {
                        double tb = gb / 1024.0;
                        // Only sizes of 1024 GB or more reach the TB branch.
                        size = tb < 1.0
                                ? new BigDecimal(Double.toString(gb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
                                : new BigDecimal(tb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
                    }
                }
            }
            clearValueTv.setText(size);
            // getPackageInfo throws a checked exception if the package is not found, which the
            // catch below absorbs.
            String packName = App.getContext().getPackageName();
            String version = App.getContext().getPackageManager().getPackageInfo(packName, 0).versionName;
            versionTv.setText("Ver." + version);

            currencyValueTv.setText(CurrencyUtils.getCurrencyCode());

        } catch (Exception e) {
            // Any failure only prints a stack trace, and the view is still returned; fields not
            // yet set keep their layout defaults.
            e.printStackTrace();
        }
        return view;
    }

    @OnClick({R.id.currency_btn, R.id.language_btn, R.id.follow_us_btn,  R.id
            .about_zennero_btn, R.id.ratings_reviews_btn, R.id.terms_conditions_btn, R.id.account_btn})
    public void btnClick(View view) {
        int id = view.getId();
        // The host activity must be a MainActivity, or this cast throws on every button click.
        BaseActivity activity = (MainActivity) getActivity();
        getContext();
        switch (id) {
            case R.id.currency_btn:
                SettingCurrencyFragment currencyFragment = new SettingCurrencyFragment();
                // The child fragment reports the chosen currency through this listener, which
                // updates the row here without reloading the screen.
                currencyFragment.currencyListener = new SettingCurrencyFragment.OnCurrencySelectedListener() {
                    @Override
                    public void onCurrencySelected(Currency currency) {
                        currencyValueTv.setText(currency.getCode() + "");
                    }
                };
                ((MainActivity) getActivity()).openFragment(this, currencyFragment);
                break;
            case R.id.language_btn:
                activity.openFragment(this, new SettingLanguageFragment());
                break;
            case R.id.terms_conditions_btn:
                activity.openFragment(this, new SettingsTermsConditionsFragment());
                break;
            case R.id.about_zennero_btn:
                activity.openFragment(this, new SettingAboutZenneroFragment());
                break;
            case R.id.follow_us_btn:
                activity.openFragment(this, new FollowUsFragment());
                break;
            case R.id.ratings_reviews_btn:
                // This opens this app's own store listing through the market scheme.
                Uri uri = Uri.parse("market://details?id=com.zennero.travel");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK starts the store app in its own task rather than on top of this
                // activity's stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.account_btn:
                // Only onConfirm acts; cancelling or dismissing the dialog leaves the session
                // unchanged.
                NoticeDialogUtils.showNoticeDialog(R.drawable.img_icon_logout, R.string.logout_notice, R.string.ok, R.string.cancel, this, new NoticeDialogFragment.OnDialogInteractionListener() {
                    @Override
                    public void onConfirm() {
                        // The logout is applied locally first, then "LOGOUT_ACTION" is broadcast
                        // so any registered receivers can react to the logout.
                        UserSession.logout();
                        accountLayout.setVisibility(View.GONE);
                        vSpace3.setVisibility(View.GONE);
                        getContext().sendBroadcast(new Intent("LOGOUT_ACTION"));
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onDismiss() {
                    }
                });

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields set in onCreateView, so they are not touched after the
        // view is destroyed.
        ButterKnife.unbind(this);
    }
}
