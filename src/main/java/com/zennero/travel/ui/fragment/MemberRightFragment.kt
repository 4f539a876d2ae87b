/*
 * Shows a member-rights home screen: it fetches the member's grade, liveness, flyRice balance and
 * benefit list once the view is created, then fills and animates the views from that response. A
 * progress layout is shown before the request, and both the success and error listeners hide it.
 * Any result code other than 200, and any network error, leave the screen through goBack. Click
 * listeners are attached only after a successful response, so the detail panel and the links work
 * only with loaded data. The companion object builds the fragment and pushes it onto
 * App.mCurrentActivity.
 */
package com.zennero.travel.ui.fragment

import android.animation.ValueAnimator
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.volley.Response
import com.zennero.base.ui.BaseFragment
import com.zennero.base.util.NumberFormatUtil
import com.zennero.travel.App
import com.zennero.travel.R
import com.zennero.travel.api.MemberRightsApi
import com.zennero.travel.model.ApiUrl
import com.zennero.travel.mvp.h5.H5Fragment
import com.zennero.travel.ui.adapter.MemberRightAdapter
import com.zennero.travel.util.LanguageUtils
import kotlinx.android.synthetic.main.fragment_member_right_main.*

class MemberRightFragment : BaseFragment() {

    // Holds the first inflated layout so that later onCreateView calls return the same view
    // hierarchy instead of inflating a new one.
    private var rootView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        if (rootView == null) inflater.inflate(R.layout.fragment_member_right_main, container, false).apply {
            // Stores the new view through the apply receiver so the null check at the top fails on
            // the next call.
            this@MemberRightFragment.rootView = this
        } else rootView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        back_iv.setOnClickListener { view ->
            if (App.isDoubleRequest(view)) return@setOnClickListener
            goBack()
        }
        // Must run before requestMemberInfo, because both of its listeners hide this progress
        // layout again.
        activity.showProgressLayout()
        requestMemberInfo()
    }

    private fun requestMemberInfo() {
        MemberRightsApi.fetchMemberRightHome(Response.Listener { response ->
            activity?.hideProgressLayout()
            // A null view means the view was destroyed before the response arrived, so the
            // synthetic view properties below cannot be used.
            if (view == null) return@Listener
            if (response.resultCode == 200) {
                val memberData = response.data
                // Grades 1 to 4 each get their own medal and card, and any other value falls to
                // the G5 assets and hides the next-level label.
                when (response.data.grade) {
                    1 -> {
                        medal_iv.setImageResource(R.drawable.icon_medal_g1)
                        level_card_layout.setBackgroundResource(R.drawable.bg_g1_card)
                    }
                    2 -> {
                        medal_iv.setImageResource(R.drawable.icon_medal_g2)
                        level_card_layout.setBackgroundResource(R.drawable.bg_g2_card)
                    }
                    3 -> {
                        medal_iv.setImageResource(R.drawable.icon_medal_g3)
                        level_card_layout.setBackgroundResource(R.drawable.bg_g3_card)
                    }
                    4 -> {
                        medal_iv.setImageResource(R.drawable.icon_medal_g4)
                        level_card_layout.setBackgroundResource(R.drawable.bg_g4_card)
                    }
                    else -> {
                        medal_iv.setImageResource(R.drawable.icon_medal_g5)
                        level_card_layout.setBackgroundResource(R.drawable.bg_g5_card)
                        next_member_level_tv.visibility = View.INVISIBLE
                    }
                }
                member_level_tv.text = "G${response.data.grade}"
                cur_member_level_tv.text = "G${response.data.grade}"
                // For grade 5 this reads G6, but the else branch above has already made the label
                // invisible.
                next_member_level_tv.text = "G${response.data.grade + 1}"
                if (response.data.grade == 5) {
                    level_upgrade_notice_tv.text = getString(R.string.up_to_max_level)
                } else {
                    // Reads like a blank.
                    val upgradeNotice = String.format(getString(R.string.level_upgrade_notice), response.data.upgradeNeedLiveness)
                    // The notice text counts up from 0 to upgradeNeedLiveness over 1000 ms, using
                    // the level_upgrade_notice string as its format.
                    level_upgrade_notice_tv.setIntRangeFormat(0, response.data.upgradeNeedLiveness, getString(R.string.level_upgrade_notice))
                    level_upgrade_notice_tv.setDuration(1000)
                    level_upgrade_notice_tv.start()
                }
                active_value_tv.setIntRange(0, response.data.liveness)
                active_value_tv.setDuration(1000)
                active_value_tv.start()

                // flyRice is scaled by 1e-8 before formatting, so a raw value of 250000000 is
                // shown as an amount of 2.5.
                freme_value_tv.text = NumberFormatUtil.formatAmountDown((response.data.flyRice * 0.00000001).toString())

                // Progress is an integer percentage, for example liveness 300 with upgradeLiveness
                // 1200 gives 300 * 100 / 1200 = 25, and it is capped at 100 once the threshold is
                // reached.
                if (response.data.liveness < response.data.upgradeLiveness) {
                    animateLevelProgress(response.data.liveness * 100 / response.data.upgradeLiveness)
                } else {
                    animateLevelProgress(100)
                }
                // The formatted amount is stripped of commas and parsed back to a float, so the
                // counter animates from 0 up to the displayed value.
                freme_value_tv.setFloatRange(0f, freme_value_tv.text.toString().replace(",", "").toFloat())
                freme_value_tv.setDuration(1000)
                freme_value_tv.start()
                // When the count ends, the final text is formatted once more with commas removed.
                freme_value_tv.setOnEndListener {
                    freme_value_tv?.let {
                        it.text = NumberFormatUtil.formatAmountDown(freme_value_tv.text.toString()).replace(",", "")
                    }
                }
                // At most eight benefits are passed to the adapter, which fills two rows of the
                // four-column grid set below.
                if (response.data.benefit.size > 8) {
                    member_right_rv.adapter = MemberRightAdapter(response.data.benefit.subList(0, 8))
                } else {
                    member_right_rv.adapter = MemberRightAdapter(response.data.benefit)
                }

                member_right_rv.layoutManager = GridLayoutManager(context, 4)
                member_right_rv.setHasFixedSize(true)
                more_right_layout.setOnClickListener {
                    if (App.isDoubleRequest(it)) return@setOnClickListener
                    // Uses the captured memberData, so the intro screen gets the values from this
                    // response.
                    MemberRightIntroFragment.showIntro(memberData?.upgradeNeedLiveness!!, memberData.grade)
                }

                option_tv.setOnClickListener {
                    if (App.isDoubleRequest(it)) return@setOnClickListener
                    // Opens the rights rules page in an H5Fragment, choosing the Chinese or
                    // English URL from the current language.
                    App.mCurrentActivity.addFragmentView(H5Fragment.newInstance(if (LanguageUtils.isChinese()) ApiUrl.getInstance().rightRuleZhUrl else ApiUrl.getInstance().rightRuleEnUrl, true, false, ""))
                }

                // Tapping either the overlay itself or the i_know button hides the detail panel.
                active_detail_info_layout.setOnClickListener {
                    if (App.isDoubleRequest(it)) return@setOnClickListener
                    active_detail_info_layout.visibility = View.GONE
                }

                i_know_tv.setOnClickListener {
                    if (App.isDoubleRequest(it)) return@setOnClickListener
                    active_detail_info_layout.visibility = View.GONE
                }

                cur_active_value_tv.setOnClickListener {
                    if (App.isDoubleRequest(it)) return@setOnClickListener
                    active_detail_info_layout.visibility = View.VISIBLE
                    // Grade-1 members get no relegation task and no level start or expiry rows.
                    if (memberData != null && memberData.grade == 1) {
                        relegation_layout.visibility = View.GONE
                        level_expiry_date_layout.visibility = View.GONE
                        level_start_date_layout.visibility = View.GONE
                    } else {
                        relegation_layout.visibility = View.VISIBLE
                        relegation_task_tv.text = String.format(getString(R.string.relegation_task), memberData?.grade.toString())
                        exp_value_tv.text = "${memberData?.keepLevelCurrentLiveness} / ${memberData?.keepLevelLiveness}"
                        hotel_order_value_tv.text = "${memberData?.keepLevelCurrentHotelOrder} / ${memberData?.keepLevelHotelOrder}"

                        // The check mark appears only when both keep-level targets are met, so 80
                        // / 100 liveness hides it even when the hotel orders are complete.
                        if (memberData?.keepLevelCurrentLiveness!! >= memberData.keepLevelLiveness && memberData.keepLevelCurrentHotelOrder >= memberData.keepLevelHotelOrder) {
                            relegation_task_iv.visibility = View.VISIBLE
                        } else {
                            relegation_task_iv.visibility = View.GONE
                        }
                    }

                    // At grade 5 there is no next level, so the gap row is hidden.
                    if (memberData != null && memberData.grade == 5) {
                        curr_gap_layout.visibility = View.GONE
                    } else {
                        curr_gap_layout.visibility = View.VISIBLE
                        curr_gap_value_tv.text = memberData?.upgradeNeedLiveness!!.toString()
                    }

                    // These rows are filled for every grade, including grade 1, whose date rows
                    // were hidden above.
                    curr_level_tv.text = String.format(getString(R.string.curr_level), memberData?.grade!!.toString())
                    level_start_date_value_tv.text = memberData.ratingTimeStr
                    level_expiry_date_value_tv.text = memberData.expireTimeStr
                    curr_exp_value_tv.text = memberData.liveness.toString()
                }

                activity_value_detail_ll.setOnClickListener {
                    if (App.isDoubleRequest(it)) return@setOnClickListener
                    // Opens the activity-value detail screen through its companion function.
                    MemberActivityValueDetailFragment.showNoResult()
                }

            } else {
                goBack()
            }
        }, Response.ErrorListener { _ ->
            activity?.hideProgressLayout()
            if (view == null) return@ErrorListener
            goBack()
        })
    }

    // Animates level_pb from 0 to progressValue over 1000 ms, and skips each update once level_pb
    // is null.
    fun animateLevelProgress(progressValue: Int) {
        ValueAnimator.ofInt(0, progressValue).apply {
            duration = 1000
            addUpdateListener { animation ->
                level_pb?.let { it.progress = animation.animatedValue as Int }
            }
        }.start()
    }

    // Returns false for the BaseFragment isDisplayable check.
    override fun isDisplayable(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // show creates a new instance with create and adds it to App.mCurrentActivity through
    // addFragmentView.
    companion object Factory {
        fun create(): MemberRightFragment {
            return MemberRightFragment()
        }

        fun show() {
            App.mCurrentActivity.addFragmentView(create())
        }
    }
}
