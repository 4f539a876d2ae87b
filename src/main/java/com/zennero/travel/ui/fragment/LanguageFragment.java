/*
 * Shows a two-row language picker that marks the current language with a check icon and saves the
 * choice under "LANGUAGE" in "share_config". On view creation the JVM default locale becomes the
 * current language and is written to that store. Tapping a row sets the default Locale, stores the
 * two-letter code, redraws the check marks, then applies the locale through Language and
 * relaunches MainActivity.
 */
package com.zennero.travel.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennero.travel.R;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.Language;
import com.zennero.travel.util.SPUtils;

import java.util.Locale;

public class LanguageFragment extends BaseFragment {

    private static final String TAG = "LanuguageSettingFragment";
    @Bind(R.id.chinese_layout)
    RelativeLayout chineseLayout;
    @Bind(R.id.english_layout)
    RelativeLayout englishLayout;
    @Bind(R.id.chinese_iv)
    ImageView chineseIv;
    @Bind(R.id.english_iv)
    ImageView englishIv;

    /**
     * Upper-cased two-letter code; renderView reads it, so it must be set before renderView runs.
     */
    private String language;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentName(TAG);

        View view = inflater.inflate(R.layout.fragment_language, container, false);
        ButterKnife.bind(this, view);
        setFragmentTitle(view, getString(R.string.language));
        // Must run before renderView: a String switch on a null language would throw a
        // NullPointerException.
        saveDefaultLanguage();
        renderView();
        setOnClickListener();
        return view;
    }

    private void renderView() {
        dismissCheckView();
        // Only "EN" and "ZH" show a check; any other code, such as "FR", leaves both icons hidden
        // after dismissCheckView.
        switch (language) {
            case "EN":
                englishIv.setVisibility(View.VISIBLE);
                break;
            case "ZH":
                chineseIv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void dismissCheckView() {
        chineseIv.setVisibility(View.GONE);
        englishIv.setVisibility(View.GONE);
    }

    private void setOnClickListener() {
        chineseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                language = "ZH";
                // The default Locale and the stored code are both updated before setLocal, so
                // Language.setLocale can read either.
                Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
                SPUtils.put("share_config", getContext(), "LANGUAGE", language);
                renderView();
                setLocal();
            }
        });
        englishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                language = "EN";
                Locale.setDefault(Locale.ENGLISH);
                SPUtils.put("share_config", getContext(), "LANGUAGE", language);
                renderView();
                setLocal();
            }
        });
    }

    /**
     * Finishing the current activity after starting MainActivity gives a fresh UI built under the
     * new locale.
     */
    private void setLocal() {
        Language.setLocale(getContext());
        getActivity().startActivity(new Intent(getContext(), MainActivity.class));
        getActivity().finish();
    }

    private void saveDefaultLanguage() {
        // For a default locale of en_US this gives "EN"; for zh_CN it gives "ZH".
        language = Locale.getDefault().getLanguage().toUpperCase();
        SPUtils.put("share_config", getContext(), "LANGUAGE", language);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
