/*
 * Shows a list of options as rows, with a check icon on the row at selectedIndex, plus a cancel
 * button. show stores the options and the index. onCreateView then inflates one row per option,
 * and a tapped row reports its option and position to the listener before dismissing. The cancel
 * button and any touch that reaches the root view also dismiss the dialog.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseDialogFragment;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;

import java.util.List;

@Deprecated
public class FindFlightOptionDialog extends BaseDialogFragment {

    @BindView(R.id.options_ll)
    LinearLayout mOptionsLl;
    @BindView(R.id.cancel_btn)
    CornerButton mCancelBtn;

    /**
     * Each element is shown with toString, and null options means no rows are built.
     */
    protected List<?> options;
    protected int selectedIndex;
    protected OptionSelectedListener listener;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_findflight_options, container, false);
        ButterKnife.bind(this, view);

        // The null check sits in the loop condition, so null options skip the loop without
        // throwing.
        for (int i = 0; options != null && i < options.size(); i ++) {
            // position is a final copy of i, so each row's click listener captures its own index.
            final int position = i;
            RelativeLayout optionRl = (RelativeLayout) inflater.inflate(R.layout.row_findflight_option, mOptionsLl, false);
            // An index outside the list, for example -1, leaves every check icon hidden.
            if (i == selectedIndex) {
                optionRl.findViewById(R.id.check_iv).setVisibility(View.VISIBLE);
            }
            ((TextView) optionRl.findViewById(R.id.option_tv)).setText(options.get(i).toString());
            optionRl.findViewById(R.id.option_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The listener is optional; without one, a tap only dismisses the dialog.
                    if (listener != null) {
                        listener.onOptionSelected(options.get(position), position);
                    }
                    dismiss();
                }
            });
            mOptionsLl.addView(optionRl);
        }

        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dismiss();
            }
        });

        // Touches that reach the root view are consumed with true and dismiss the dialog, like
        // tapping outside.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });

        return view;
    }

    /**
     * The options and index are stored on this instance, and onCreateView reads them, so they must
     * be set before the view is built. The transaction adds the fragment passed in and commits
     * even if state has been saved.
     */
    public void show(Fragment fragment, List<?> options, FragmentManager manager, int selectedIndex) {
        this.options = options;
        this.selectedIndex = selectedIndex;
        manager.beginTransaction().add(fragment, "FindFlightOptionDialog").commitAllowingStateLoss();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected boolean shouldHandleBackKey() {
        return true;
    }

    public void setOptionSelectedListener(OptionSelectedListener l) {
        listener = l;
    }

    /**
     * Receives the chosen element and its index within the list given to show.
     */
    public interface OptionSelectedListener {
        void onOptionSelected(Object option, int index);
    }
}
