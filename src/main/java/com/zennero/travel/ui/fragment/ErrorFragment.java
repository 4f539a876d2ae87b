/*
 * Shows an error message passed in the arguments, or a default one, with a button that opens a
 * mail app addressed to the default contact email. Views and strings are bound in onCreateView
 * before any of them is read, and the views are released in onDestroyView.
 */
package com.zennero.travel.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.zennero.travel.R;
import com.rey.material.widget.Button;

public class ErrorFragment extends BaseFragment {

    private static final String TAG = "ErrorFragment";

    @BindString(R.string.default_contact_email) String defaultContactEmail;
    @BindString(R.string.error_info_detail) String defaultErrorInfo;

    @Bind(R.id.contact_us_btn)
    Button contactUsBtn;
    @Bind(R.id.error_info_detail_tv) TextView errorInfoDetailTv;

    /**
     * Text shown in the detail view; it is set again on each onCreateView.
     */
    String errorInfo;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        setFragmentName("ErrorFragment");
        View view = inflater.inflate(R.layout.fragment_error,container,false);
        ButterKnife.bind(this,view);
        setFragmentTitle(view,getString(R.string.error));

        Bundle bundle = getArguments();
        // If ERROR_INFO is present but holds null, getString returns an empty string; with no
        // arguments or no key, defaultErrorInfo is used.
        if (bundle != null && bundle.containsKey("ERROR_INFO")) {
            errorInfo = bundle.getString("ERROR_INFO", "");
        } else {
            errorInfo = defaultErrorInfo;
        }
        errorInfoDetailTv.setText(errorInfo);
        contactUsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // SENDTO with a mailto URI only offers apps that handle email addresses.
                Intent intent = new Intent(Intent.ACTION_SENDTO); // it's not ACTION_SEND
                intent.setData(Uri.parse("mailto:" + defaultContactEmail));
                // startActivity throws ActivityNotFoundException when no app can handle the
                // intent, and catching it stops the tap from crashing the screen.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No mail app is installed; nothing to open.
                }
            }
        });
        return view;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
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
