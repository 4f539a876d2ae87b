/*
 * Shows a single-choice list dialog built from its arguments. onCreateView reads the item strings,
 * the preselected position and the fixed-height flag, and builds a ListView in code without a
 * layout file. A tap reports the position to the listener set through setListener and then closes
 * the dialog.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * 单选列表对话框：参数 LIST_ITEMS（选项）、LIST_CURRENT_POSITION（当前选中）、FIXSIZE（固定高度），
 * 点选一项后回调 listener 并关闭
 */
public class ListDialogFragment extends DialogFragment {

    /**
     * Receives the index into LIST_ITEMS of the row the user tapped.
     */
    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    /**
     * A plain field, not part of the arguments, so it has to be set on the instance that is shown.
     */
    private OnItemSelectListener listener;

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Missing arguments are treated as an empty bundle, which gives an empty list, no
        // preselection and a fixed height.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        ArrayList<String> items = args.getStringArrayList("LIST_ITEMS");
        if (items == null) {
            items = new ArrayList<>();
        }
        int current = args.getInt("LIST_CURRENT_POSITION", -1);
        ListView listView = new ListView(inflater.getContext());
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(inflater.getContext(),
                android.R.layout.simple_list_item_single_choice, items));
        // Out-of-range positions are ignored. For example, 5 with three items, or the default -1,
        // leaves no row checked.
        if (current >= 0 && current < items.size()) {
            listView.setItemChecked(current, true);
            listView.setSelection(current);
        }
        // FIXSIZE defaults to true, and the height is half the screen; a 1920-pixel-high display
        // gives a 960-pixel list.
        if (args.getBoolean("FIXSIZE", true)) {
            int maxHeight = inflater.getContext().getResources().getDisplayMetrics().heightPixels / 2;
            listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight));
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemSelected(position);
                }
                // The allowing-state-loss variant does not throw if the host's state has already
                // been saved when the tap arrives.
                dismissAllowingStateLoss();
            }
        });
        return listView;
    }
}
