/*
 * Runs a bottom-sheet wizard where the user picks a place, then topics, then a budget, and submits
 * the choices to a presenter to get a result. Three child grid views sit in a pager in fixed
 * order: page 0 is place, page 1 is topics and page 2 is budget. The topic and budget pages are
 * reloaded from the chosen place whenever Next leaves page 0, and pages with no options are
 * skipped. The selection fields are shared state, read by the Next and Previous handlers, the page
 * listener that labels Next, and submitPreferences. After submission a loading panel shows
 * changing text and dismissal is blocked until showResult or the back arrow allows it again.
 */
package com.zennero.travel.mvp.whereToGo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.event.Where2GoResultEvent;
import com.zennero.travel.mvp.whereToGo.contract.Where2GoPreferencePresenter;
import com.zennero.travel.mvp.whereToGo.contract.Where2GoPreferenceView;
import com.zennero.travel.model.Where2GoData;
import com.zennero.travel.model.Where2GoPreference;
import com.zennero.travel.model.response.Where2GoResponse2;
import com.zennero.travel.ui.adapter.Where2GoPreferenceAdapter;
import com.zennero.travel.ui.fragment.BottomSlideFragment;

import java.util.ArrayList;
import java.util.List;

public class Where2GoPreferenceFragment extends BottomSlideFragment implements Where2GoPreferenceView {
    @BindView(R.id.where2go_pre_tv)
    TextView mWhere2goPreTv;
    @BindView(R.id.where2go_next_tv)
    TextView mWhere2goNextTv;
    @BindView(R.id.loading_layout)
    View loadingLayout;
    @BindView(R.id.where2go_loading_tv)
    TextView loadingTv;

    @BindView(R.id.where2go_preference_pager)
    ViewPager mWhere2goPreferencePager;

    @BindView(R.id.back_iv)
    ImageView mBackIv;

    private PreferencePagerAdapter pagerAdapter;

    private Unbinder unbinder;

    private Where2GoPreferenceChildView placeView;
    private Where2GoPreferenceChildView topicView;
    private Where2GoPreferenceChildView budgetView;
    private ArrayList<View> pages;

    private Where2GoData data;
    private Where2GoPreferencePresenter presenter;

    /**
     * selectedPlace gates the first page. selectedTopics is the same list object handed to the
     * topic grid, so the topic listener reads its size directly.
     */
    Where2GoPreference selectedPlace = null;
    List<Where2GoPreference> selectedTopics = new ArrayList<>();
    Where2GoPreference selectedBudget = null;

    @BindColor(R.color.color_01bedc)
    int enableColor;
    @BindColor(R.color.color_CCCCCC)
    int disableColor;

    private Handler handler;

    /**
     * Read from the arguments. In showResult it decides between opening a new map screen and
     * posting the result as an event.
     */
    private boolean fromMap = false;

    /**
     * While this is false, dismiss() does nothing. submitPreferences clears it so the sheet stays
     * open during loading.
     */
    private boolean canDismiss = true;

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_where2go_preference, contentParent, false);
        contentUnbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // The arguments must carry the where-to-go data, because its zone list fills the place
        // page; a missing bundle or value fails here.
        data = bundle.getParcelable("WHERE_TO_GO_DATA");
        fromMap = bundle.getBoolean("WHERE_TO_GO_FROM_MAP");
        presenter = new Where2GoPresenter(this);
        pages = new ArrayList<>();
        placeView = new Where2GoPreferenceChildView(getContext());
        // selectedPlace is still null here, so the place grid starts with nothing chosen. From
        // then on, Next is enabled exactly when a place is selected.
        placeView.loadSingleChoice(getString(R.string.where2go_place), data.getZoneList(), selectedPlace, new Where2GoPreferenceAdapter.OnPreferenceSelectListener() {
            @Override
            public void onPreferenceSelected(Where2GoPreference preference) {
                selectedPlace = preference;
                if (selectedPlace != null) {
                    mWhere2goNextTv.setEnabled(true);
                    mWhere2goNextTv.setTextColor(enableColor);
                } else {
                    mWhere2goNextTv.setEnabled(false);
                    mWhere2goNextTv.setTextColor(disableColor);
                }
            }
        });
        // Topic and budget pages stay empty until Next is pressed on page 0, because their options
        // come from the chosen place.
        topicView = new Where2GoPreferenceChildView(getContext());
        budgetView = new Where2GoPreferenceChildView(getContext());
        pages.add(placeView);
        pages.add(topicView);
        pages.add(budgetView);

        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Dismissal is allowed again first, so the back arrow can close the sheet even
                // while a result is loading.
                canDismiss = true;
                Where2GoPreferenceFragment.this.dismiss();
            }
        });

        pagerAdapter = new PreferencePagerAdapter(pages);

        mWhere2goNextTv.setTextColor(disableColor);
        mWhere2goNextTv.setEnabled(false);
        mWhere2goNextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Leaving the place page resets topics and budget and reloads both grids for the
                // chosen place, so picks made for a different place never carry over.
                if (mWhere2goPreferencePager.getCurrentItem() == 0) {
                    selectedTopics = new ArrayList<>();
                    selectedBudget = null;
                    topicView.loadMultiChoice(getString(R.string.where2go_topic), selectedPlace.getTopics(), selectedTopics, new Where2GoPreferenceAdapter.OnPreferenceSelectListener() {
                        @Override
                        public void onPreferenceSelected(Where2GoPreference preference) {
                            // Enables Next only when the shared topic list is non-empty. The
                            // preference argument is not read.
                            if (selectedTopics.size() > 0) {
                                mWhere2goNextTv.setEnabled(true);
                                mWhere2goNextTv.setTextColor(enableColor);
                            } else {
                                mWhere2goNextTv.setEnabled(false);
                                mWhere2goNextTv.setTextColor(disableColor);
                            }
                        }
                    });
                    budgetView.loadSingleChoice(getString(R.string.where2go_budget), selectedPlace.getBudgets(), selectedBudget, new Where2GoPreferenceAdapter.OnPreferenceSelectListener() {
                        @Override
                        public void onPreferenceSelected(Where2GoPreference preference) {
                            selectedBudget = preference;
                            if (selectedBudget != null) {
                                mWhere2goNextTv.setEnabled(true);
                                mWhere2goNextTv.setTextColor(enableColor);
                            } else {
                                mWhere2goNextTv.setEnabled(false);
                                mWhere2goNextTv.setTextColor(disableColor);
                            }
                        }
                    });
                    // Example: a place with 0 topics and 3 budgets jumps from page 0 straight to
                    // page 2, and one with 0 topics and 0 budgets submits at once. After each move
                    // Next is disabled until a choice is made on the new page.
                    if (selectedPlace.getTopics().size() > 0) {
                        mWhere2goPreferencePager.setCurrentItem(mWhere2goPreferencePager.getCurrentItem() + 1);
                        mWhere2goNextTv.setEnabled(false);
                        mWhere2goNextTv.setTextColor(disableColor);
                    } else {
                        if (selectedPlace.getBudgets().size() > 0) {
                            mWhere2goPreferencePager.setCurrentItem(mWhere2goPreferencePager.getCurrentItem() + 2);
                            mWhere2goNextTv.setEnabled(false);
                            mWhere2goNextTv.setTextColor(disableColor);
                        } else {
                            submitPreferences();
                        }
                    }
                } else if (mWhere2goPreferencePager.getCurrentItem() == 1) {
                    // On the topic page, an empty budget list makes topics the last step, so the
                    // choices are submitted.
                    if (selectedPlace.getBudgets().size() != 0) {
                        mWhere2goPreferencePager.setCurrentItem(mWhere2goPreferencePager.getCurrentItem() + 1);
                        mWhere2goNextTv.setEnabled(false);
                        mWhere2goNextTv.setTextColor(disableColor);
                    } else {
                        submitPreferences();
                    }
                } else {
                    // Page 2 is always the last step.
                    submitPreferences();
                }
            }
        });

        mWhere2goPreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Mirrors the skip in Next: with no topics the budget page was reached straight
                // from page 0, so Previous goes back two, for example from 2 to 0.
                if (selectedPlace != null && selectedPlace.getTopics().size() == 0) {
                    mWhere2goPreferencePager.setCurrentItem(mWhere2goPreferencePager.getCurrentItem() - 2);
                } else {
                    mWhere2goPreferencePager.setCurrentItem(mWhere2goPreferencePager.getCurrentItem() - 1);
                }
                // The place is still selected on the place page, so Next is enabled again even if
                // a later page had disabled it.
                if (mWhere2goPreferencePager.getCurrentItem() == 0 && selectedPlace != null) {
                    mWhere2goNextTv.setEnabled(true);
                    mWhere2goNextTv.setTextColor(enableColor);
                }
            }
        });
        mWhere2goPreferencePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Previous is hidden on the first page.
                if (position == 0) {
                    mWhere2goPreTv.setVisibility(View.GONE);
                } else {
                    mWhere2goPreTv.setVisibility(View.VISIBLE);
                }
                // Labels Next as OK on whichever page is the last one reachable: always on page 2,
                // on page 1 when the place has no budgets, and on page 0 when it has neither
                // topics nor budgets.
                if (position == 2) {
                    mWhere2goNextTv.setText(R.string.where2go_ok);
                } else if (position == 1) {
                    if (selectedPlace != null && selectedPlace.getBudgets().size() == 0) {
                        mWhere2goNextTv.setText(R.string.where2go_ok);
                    } else {
                        mWhere2goNextTv.setText(R.string.where2go_next);
                    }
                } else {
                    if (selectedPlace != null && selectedPlace.getBudgets().size() == 0 && selectedPlace.getTopics().size() == 0) {
                        mWhere2goNextTv.setText(R.string.where2go_ok);
                    } else {
                        mWhere2goNextTv.setText(R.string.where2go_next);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mWhere2goPreferencePager.setAdapter(pagerAdapter);

        return view;
    }

    /**
     * Changes the loading text twice. Message 2 arrives after 3 seconds and shows the second text,
     * then schedules message 3, which arrives 3 seconds later and shows the third. The handler is
     * kept in a field so onDestroyView can remove these pending callbacks.
     */
    private void startLoading() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2) {
                    loadingTv.setText(getString(R.string.where2go_loading2));
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Message msg1 = Message.obtain();
                            msg1.what = 3;
                            handler.sendMessage(msg1);
                        }
                    }, 3 * 1000);
                } else {
                    loadingTv.setText(getString(R.string.where2go_loading3));
                }
            }
        };
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                msg.what = 2;
                handler.sendMessage(msg);
            }
        }, 3 * 1000);
    }

    /**
     * Copies the selections into the shared data object and asks the presenter for a result.
     * selectedPlace must be non-null, which the enabled state of Next ensures. The budget is set
     * only when one was chosen, so it stays unset for a place that offers none.
     */
    private void submitPreferences() {
        data.setZones(selectedPlace.id);
        if (selectedBudget != null) data.setBudget(selectedBudget.id);
        if (selectedTopics != null) data.setTopics(selectedTopics);
        presenter.requestResult(data);
        loadingLayout.setVisibility(View.VISIBLE);
        // Blocks dismissal until showResult or the back arrow allows it again.
        canDismiss = false;
        startLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending loading-text callbacks so they cannot touch views after those views are
        // unbound.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showPreferences(List<Where2GoPreference> preferenceList) {

    }

    @Override
    public void showResult(Where2GoResponse2.DataEntity result) {
        // Does nothing if the sheet is no longer visible. Dismissal is allowed again first,
        // because dismiss() does nothing while canDismiss is false.
        if (isVisible()) {
            canDismiss = true;
            if (!fromMap) {
                dismiss();
                // Passes both the result and the submitted data on to the map fragment.
                Where2GoMapFragment2 mapFragment = new Where2GoMapFragment2();
                Bundle args = new Bundle();
                args.putParcelable("WHERE_TO_GO_RESULT", result);
                args.putParcelable("WHERE_TO_GO_DATA", data);
                mapFragment.setArguments(args);
                App.mCurrentActivity.addFragmentView(mapFragment);
            } else {
                dismiss();
                // When the sheet was opened from the map, the result is posted as an event instead
                // of opening a new screen.
                org.greenrobot.eventbus.EventBus.getDefault().post(new Where2GoResultEvent(result));
            }
        }
    }

    @Override
    public void dismiss() {
        if(canDismiss) {
            super.dismiss();
        }
    }

    /**
     * Shows a fixed list of views built in advance. Each page's view object also serves as the key
     * that instantiateItem returns, so isViewFromObject is an identity check.
     */
    public class PreferencePagerAdapter extends PagerAdapter {
        private ArrayList<View> pages;

        public PreferencePagerAdapter(ArrayList<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
