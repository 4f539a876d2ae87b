/*
 * Deprecated single-column text picker built on FindFlightOptionDialog, from which options and
 * listener come. onCreateView inflates a list whose adapter shows each option's toString in a
 * padded TextView. Tapping a row reports the option and its position to the listener, then
 * dismisses the picker. A touch that reaches the root view also dismisses it. The static
 * showOptions methods create an instance, attach the listener and show it with a selected index.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;

import java.util.List;

/**
 * 单列文字选项
 */

@Deprecated
public class StringListDialogFragment extends FindFlightOptionDialog {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view returned here is discarded; the string-list layout inflated below replaces
        // it.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_string_list, container, false);
        ListView listView = view.findViewById(R.id.string_lv);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // Row count follows the options list, and getItem returns the element at that
                // position.
                return options.size();
            }

            @Override
            public Object getItem(int position) {
                return options.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Every id is 0. Selection is identified by position instead.
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Builds a new TextView for every row and ignores convertView. It uses the
                // application context and applies a white background and 10 dp padding.
                TextView itemView = new TextView(App.getContext());
                itemView.setBackgroundResource(R.color.bg_color_FFFFFF);
                itemView.setText(getItem(position).toString());
                itemView.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
                int padding = ScreenUtil.dpToPx(10);
                itemView.setPadding(padding, padding,padding,padding);
                // List children need AbsListView params. Each row fills the width and wraps its
                // height.
                itemView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return itemView;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // With no listener the choice is not reported, but the dialog still closes.
                if (listener != null)
                    listener.onOptionSelected(options.get(position), position);
                dismiss();
            }
        });
        // Touches on the root view dismiss the picker, and returning true consumes them.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                dismiss();
                return true;
            }
        });
        return view;
    }

    public static void showOptions(List<?> options, FragmentManager fragmentManager, int selectedIndex, OptionSelectedListener listener) {
        StringListDialogFragment dialogFragment = new StringListDialogFragment();
        dialogFragment.setOptionSelectedListener(listener);
        // Delegates to the base instance show, passing the options, manager and preselected index.
        dialogFragment.show(dialogFragment, options, fragmentManager, selectedIndex);
    }
    /**
     * Overload for string options that preselects index 0.
     */
    public static void showOptions(List<String> options, FragmentManager fragmentManager, OptionSelectedListener listener){
        showOptions(options, fragmentManager, 0, listener);
    }
}
