/*
 * Shows the member-rights screen: it asks for the member-right detail, then fills in the
 * experience hint, the upgrade-rule rows, a scaling pager of grade cards and a four-column benefit
 * grid. The grid always shows the benefits of the card selected in the pager. The level and
 * experience come in as fragment arguments from showIntro. bindDetail runs only after a response
 * arrives. Each card bound by the pager adds one MemberRightAdapter to rightAdapters, and the
 * page-change listener and the first selection pick adapters from that list by page index.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.MemberRightsApi;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.response.MemberRightDetailResponse;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.ui.adapter.MemberRightAdapter;
import com.zennero.travel.util.SpanUtils;
import com.zennero.travel.view.ScaleViewPager;

import java.util.ArrayList;
import java.util.List;

public class MemberRightIntroFragment extends BaseFragment {
    @BindView(R.id.memeber_right_intro_back_iv)
    ImageView mBackBtnIv;

    @BindView(R.id.memeber_right_intro_pager_vp)
    ScaleViewPager mViewPagerVp;

    @BindView(R.id.memeber_right_intro_exp_tv)
    TextView mNeededExpValueTv;

    @BindView(R.id.memeber_right_intro_level_container_ll)
    LinearLayout mLevelContainerLl;

    @BindView(R.id.memeber_right_intro_right_title_tv)
    TextView mRightTitleTv;

    @BindView(R.id.memeber_right_intro_right_detail_rv)
    RecyclerView mRightDetailListRv;

    /**
     * Holds one benefit adapter per bound grade card, in the order bindGradeCard is called. It is
     * recreated in bindDetail before the pager gets its items.
     */
    private List<MemberRightAdapter> rightAdapters;

    /**
     * Zero-based pager index. It starts at level - 1, so level 3 selects page 2.
     */
    private int currentPage = 0;

    /**
     * Kept so that the page-change listener can read the grade of the newly selected card.
     */
    private MemberRightDetailResponse detailResponse;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_right_intro, container, false);
        ButterKnife.bind(this, view);

        // Despite its name, this starts the detail request. The view is returned at once, and the
        // content is filled in later by the response callback.
        showNoResult();

        return view;
    }

    private void showNoResult() {
        activity.showProgressLayout();

        MemberRightsApi.fetchMemberRightDetail(new Response.Listener<MemberRightDetailResponse>() {
            @Override
            public void onResponse(MemberRightDetailResponse detailResponse) {
                activity.hideProgressLayout();

                // If the fragment is no longer attached when the response arrives, getContext() is
                // null, so binding is skipped rather than letting the resource lookups fail.
                if (getContext() == null) {
                    return;
                }

                bindDetail(detailResponse);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the progress layout is hidden, a network check is run, and the screen
                // is closed, so an empty page is never left open.
                activity.hideProgressLayout();

                activity.checkNetworkIsEnable();

                goBack();
            }
        });
    }

    private void bindDetail(MemberRightDetailResponse detailResponse) {
        this.detailResponse = detailResponse;
        //提升会员等级所需的经验值
        String expValue = getArguments().getString("expValue");
        int level = getArguments().getInt("level");
        // The level is capped at 5. Level 3 gives nextLevel 4, while level 5 gives 5 and the hint
        // below is hidden.
        int nextLevel = level < 5 ? level + 1 : 5;

        if (level < 5) {
            mNeededExpValueTv.setVisibility(View.VISIBLE);
            String neededExpText = String.format(getContext().getResources().getString(R.string.needed_exp_value),
                    expValue, nextLevel);

            mNeededExpValueTv.setText(SpanUtils.applySpans(getContext(), neededExpText, new SpanUtils.SpanStyleMap()
                    .addAbsoluteSize(SpanUtils.SpanType.ABSOLUTE_SIZE, expValue, new AbsoluteSizeSpan(18, true))
                    .addColorRes(SpanUtils.SpanType.FOREGROUND_COLOR, expValue, R.color.bg_color_DCA064)));
        } else {
            mNeededExpValueTv.setVisibility(View.GONE);
        }


        //设置升级规则
        for (int i = 0; i < detailResponse.getUpgradeRules().size(); i++) {
            MemberRightDetailResponse.UpgradeRulesBean rule = detailResponse.getUpgradeRules().get(i);

            // Only as many rules as there are existing rows in mLevelContainerLl are shown. Extra
            // rules are ignored, and unused rows keep their layout visibility.
            if (i < mLevelContainerLl.getChildCount()) {
                View view = mLevelContainerLl.getChildAt(i);
                view.setVisibility(View.VISIBLE);

                TextView nameTv = view.findViewById(R.id.rules_name_tv);
                TextView expTv = view.findViewById(R.id.rules_exp_tv);
                ImageView levelIv = view.findViewById(R.id.rules_bar_iv);

                nameTv.setText(rule.getGrade());
                expTv.setText("" + rule.getLiveness());
                // The connecting bar image is hidden on the last rule row, so with five rules only
                // rows 0 to 3 show a bar.
                levelIv.setVisibility(i == detailResponse.getUpgradeRules().size() - 1 ? View.GONE : View.VISIBLE);

                // Bars before the member's level are disabled. For level 3, rows 0 and 1 get
                // setEnabled(false), and the drawable state decides how they look.
                if (i < level - 1) {
                    levelIv.setEnabled(false);
                }
            }
        }

        rightAdapters = new ArrayList<>();

        // Each card is bound through bindGradeCard, which also appends that card's benefit adapter
        // to rightAdapters.
        mViewPagerVp.setItems(R.layout.row_member_right_intro, detailResponse.getGradeIntroductions(),
                new ScaleViewPager.ItemBinder<MemberRightDetailResponse.GradeIntroductionsBean>() {
                    @Override
                    public void bind(int pos, View itemView, MemberRightDetailResponse.GradeIntroductionsBean data) {
                        bindGradeCard(pos, itemView, data);
                    }
                });

        mRightDetailListRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRightDetailListRv.setHasFixedSize(true);
        mViewPagerVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching pages swaps the grid's adapter and retitles it with that card's grade.
                // The bounds check skips the swap when no adapter exists yet for this index.
                currentPage = position;

                if (rightAdapters.size() > 0 && position >= 0 && position < rightAdapters.size()) {
                    mRightDetailListRv.setAdapter(rightAdapters.get(position));
                }

                // The title is read from gradeIntroductions by currentPage. This list is indexed
                // independently of the rightAdapters guard above.
                mRightTitleTv.setText(String.format(getContext().getResources().getString(R.string.member_level_right),
                        MemberRightIntroFragment.this.detailResponse.getGradeIntroductions().get(currentPage).getGrade()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Scale range and negative page margin let neighbouring cards peek in at a smaller size
        // beside the centred one.
        mViewPagerVp.setScaleRange(1.0f, 0.8f);
        mViewPagerVp.setPageMarginDp(-20);

        currentPage = level - 1;

        // The starting page is selected only when an adapter exists for level - 1. Otherwise it
        // falls back to page 0, with the title grade hard-set to 1 and the grid empty if no
        // adapter has been added yet.
        if (rightAdapters.size() > 0 && currentPage >= 0 && currentPage < rightAdapters.size()) {
            mViewPagerVp.setCurrentItem(currentPage, true);
            mRightTitleTv.setText(String.format(getContext().getResources().getString(R.string.member_level_right),
                    detailResponse.getGradeIntroductions().get(currentPage).getGrade()));
            mRightDetailListRv.setAdapter(rightAdapters.get(currentPage));
        } else {
            mViewPagerVp.setCurrentItem(0);
            mRightTitleTv.setText(String.format(getContext().getResources().getString(R.string.member_level_right),
                    1));
            mRightDetailListRv.setAdapter(rightAdapters.size() > 0 ? rightAdapters.get(0) : null);
        }
    }

    /**
     * Fills one pager card from its grade introduction and registers that grade's benefit adapter.
     * Its position argument is not used.
     */
    private void bindGradeCard(final int position, View itemView, MemberRightDetailResponse.GradeIntroductionsBean data) {
        ImageView bgIv = itemView.findViewById(R.id.row_member_right_intro_bg);
        ImageView levelIconIv = itemView.findViewById(R.id.row_member_right_intro_medal);
        TextView levelNameTv = itemView.findViewById(R.id.row_member_right_intro_level);
        TextView levelStatusTv = itemView.findViewById(R.id.row_member_right_intro_status);
        TextView levelWorthTv = itemView.findViewById(R.id.row_member_right_intro_worth);

        // Grades 1 to 5 pick their own background and medal. Any other value reuses the grade 5
        // artwork.
        switch (data.getGrade()) {
            case 1:
                bgIv.setImageResource(R.drawable.bg_g1_card);
                levelIconIv.setImageResource(R.drawable.icon_medal_g1);
                break;
            case 2:
                bgIv.setImageResource(R.drawable.bg_g2_card);
                levelIconIv.setImageResource(R.drawable.icon_medal_g2);
                break;
            case 3:
                bgIv.setImageResource(R.drawable.bg_g3_card);
                levelIconIv.setImageResource(R.drawable.icon_medal_g3);
                break;
            case 4:
                bgIv.setImageResource(R.drawable.bg_g4_card);
                levelIconIv.setImageResource(R.drawable.icon_medal_g4);
                break;
            case 5:
                bgIv.setImageResource(R.drawable.bg_g5_card);
                levelIconIv.setImageResource(R.drawable.icon_medal_g5);
                break;
            default:
                bgIv.setImageResource(R.drawable.bg_g5_card);
                levelIconIv.setImageResource(R.drawable.icon_medal_g5);
                break;
        }

        String levelName = String.format(MemberRightIntroFragment.this.getContext().getResources().getString(R.string.member_right_intro_level),
                data.getGrade());

        // The "G" + grade substring, for example "G2", is enlarged to 20dp. This matches only if
        // the level string contains that text.
        levelNameTv.setText(SpanUtils.applySpans(MemberRightIntroFragment.this.getContext(), levelName,
                new SpanUtils.SpanStyleMap().addAbsoluteSize(SpanUtils.SpanType.ABSOLUTE_SIZE,
                        "G" + data.getGrade(), new AbsoluteSizeSpan(20, true))));
        levelStatusTv.setVisibility(data.isRightValid() ? View.VISIBLE : View.INVISIBLE);

        String rightValue = String.format(MemberRightIntroFragment.this.getContext().getResources().getString(R.string.member_right_value),
                data.getRightValue());

        levelWorthTv.setText(SpanUtils.applySpans(MemberRightIntroFragment.this.getContext(), rightValue,
                new SpanUtils.SpanStyleMap().addAbsoluteSize(SpanUtils.SpanType.ABSOLUTE_SIZE,
                        data.getRightValue(), new AbsoluteSizeSpan(16, true))));
        // The worth line is shown only for a positive value. getRightValue() must be an integer
        // string, or parseInt throws NumberFormatException.
        levelWorthTv.setVisibility(Integer.parseInt(data.getRightValue()) > 0 ? View.VISIBLE : View.INVISIBLE);

        MemberRightAdapter rightAdapter = new MemberRightAdapter(data.getBenefits());

        rightAdapters.add(rightAdapter);
    }

    @OnClick({R.id.memeber_right_intro_back_iv, R.id.memeber_right_intro_detail_ll})
    @Instrumented
    public void onClick(View v) {
        // The click is reported to the GrowingIO agent before any filtering.
        VdsAgent.onClick(this, v);
        // Clicks flagged by App.isDoubleRequest are dropped before any navigation.
        if (App.isDoubleRequest(v)) {
            return;
        }

        switch (v.getId()) {
            case R.id.memeber_right_intro_back_iv:
                goBack();
                break;
            case R.id.memeber_right_intro_detail_ll:
                // The upgrade-rules page is opened as an H5Fragment on the current activity,
                // titled with the update_rules string.
                H5Fragment fragment = H5Fragment.newInstance(ApiUrl.getInstance().getMemeberUpgradeDetailUrl(),
                        true, false, getString(R.string.update_rules));

                App.mCurrentActivity.addFragmentView(fragment);
                break;
        }
    }

    /**
     * Creates and shows the intro screen on App.mCurrentActivity. The level should be 1 to 5 so
     * that it maps to a card index. The experience value is stored as text for the spanning in
     * bindDetail.
     */
    public static void showIntro(int expValue, int level) {
        MemberRightIntroFragment fragment = new MemberRightIntroFragment();
        Bundle args = new Bundle();
        args.putString("expValue", expValue + "");
        args.putInt("level", level);
        fragment.setArguments(args);

        App.mCurrentActivity.addFragmentView(fragment);
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }
}
