/*
 * Shows a titled two-column grid of preferences that can be loaded in multi-choice or
 * single-choice mode. Each constructor inflates the same layout into this view and binds the title
 * and list fields, so either load method can be called right after construction. A load method
 * sets the title, builds a new adapter from the given data, initial selection and listener, and
 * puts a vertical two-column grid layout manager on the list. Loading again replaces the adapter
 * and keeps the one spacing decoration that is already attached.
 */
package com.zennero.travel.mvp.whereToGo;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.udesk.photoselect.decoration.GridMiddleSpacingItemDecoration;

import com.zennero.travel.R;
import com.zennero.travel.model.Where2GoPreference;
import com.zennero.travel.ui.adapter.Where2GoPreferenceAdapter;

import java.util.List;

public class Where2GoPreferenceChildView extends RelativeLayout {
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.preference_rv)
    RecyclerView mPreferenceRv;

    public Where2GoPreferenceChildView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public Where2GoPreferenceChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public Where2GoPreferenceChildView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * All three constructors route here, so views are inflated and bound however the view is
     * created.
     */
    private void initView(Context context, AttributeSet attrs, int defStyle) {
        // Inflating with the parent given but attachToRoot false lets the root's layout params be
        // built for this RelativeLayout before addView makes it a child.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_where2go_preference, this, false);
        addView(view);
        // Binding must follow inflation, because the fields are looked up inside the inflated
        // view.
        ButterKnife.bind(this, view);
    }

    /**
     * Uses the adapter constructor that takes a list of initial selections. Otherwise it matches
     * loadSingleChoice step for step.
     */
    public void loadMultiChoice(String title, List<Where2GoPreference> data, List<Where2GoPreference> initSelected,
                                Where2GoPreferenceAdapter.OnPreferenceSelectListener onPreferenceSelectListener) {
        mTitleTv.setText(title);
        Where2GoPreferenceAdapter where2GoPreferenceAdapter = new Where2GoPreferenceAdapter(data, initSelected, onPreferenceSelectListener);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);
        mPreferenceRv.setLayoutManager(layoutManager);
        // The spacing decoration is added only when the list has none. Calling a load method
        // again, as the fragment does each time Next leaves the first page, therefore does not add
        // spacing twice.
        if (mPreferenceRv.getItemDecorationCount() == 0) {
            mPreferenceRv.addItemDecoration(new GridMiddleSpacingItemDecoration(2, 30, false));
        }
        mPreferenceRv.setAdapter(where2GoPreferenceAdapter);
    }

    /**
     * Same as loadMultiChoice, but passes one initial item to the adapter. The item may be null,
     * as it is when the fragment first builds the place page.
     */
    public void loadSingleChoice(String title, List<Where2GoPreference> data, Where2GoPreference initSelected,
                                 Where2GoPreferenceAdapter.OnPreferenceSelectListener onPreferenceSelectListener) {
        mTitleTv.setText(title);
        Where2GoPreferenceAdapter where2GoPreferenceAdapter = new Where2GoPreferenceAdapter(data, initSelected, onPreferenceSelectListener);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);
        mPreferenceRv.setLayoutManager(layoutManager);
        if (mPreferenceRv.getItemDecorationCount() == 0) {
            mPreferenceRv.addItemDecoration(new GridMiddleSpacingItemDecoration(2, 30, false));
        }
        mPreferenceRv.setAdapter(where2GoPreferenceAdapter);
    }
}
