// Stand-in for the view accessors that the kotlin-android-extensions Gradle plugin generates from
// the layout fragment_member_right_main (kotlinx.android.synthetic), which Maven does not have.
// Each is the view with that id in the fragment's view, or null while there is no view.
package kotlinx.android.synthetic.main.fragment_member_right_main

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.zennero.travel.R
import com.zennero.travel.view.RiseNumberTextView
import kotlinx.android.synthetic.SyntheticViews

/**
 * Each access here runs findViewById again, while the plugin's accessors keep found views in a
 * per-fragment cache that is cleared when the fragment's view is destroyed.
 */
val Fragment.back_iv get() = SyntheticViews.find<ImageView>(this, R.id.back_iv)
val Fragment.medal_iv get() = SyntheticViews.find<ImageView>(this, R.id.medal_iv)
val Fragment.level_card_layout get() = SyntheticViews.find<View>(this, R.id.level_card_layout)
val Fragment.next_member_level_tv get() = SyntheticViews.find<TextView>(this, R.id.next_member_level_tv)
val Fragment.member_level_tv get() = SyntheticViews.find<TextView>(this, R.id.member_level_tv)
val Fragment.cur_member_level_tv get() = SyntheticViews.find<TextView>(this, R.id.cur_member_level_tv)
val Fragment.level_upgrade_notice_tv get() = SyntheticViews.find<RiseNumberTextView>(this, R.id.level_upgrade_notice_tv)
val Fragment.active_value_tv get() = SyntheticViews.find<RiseNumberTextView>(this, R.id.active_value_tv)
val Fragment.freme_value_tv get() = SyntheticViews.find<RiseNumberTextView>(this, R.id.freme_value_tv)
val Fragment.member_right_rv get() = SyntheticViews.find<RecyclerView>(this, R.id.member_right_rv)
val Fragment.more_right_layout get() = SyntheticViews.find<View>(this, R.id.more_right_layout)
val Fragment.option_tv get() = SyntheticViews.find<TextView>(this, R.id.option_tv)
val Fragment.active_detail_info_layout get() = SyntheticViews.find<View>(this, R.id.active_detail_info_layout)
val Fragment.i_know_tv get() = SyntheticViews.find<TextView>(this, R.id.i_know_tv)
val Fragment.cur_active_value_tv get() = SyntheticViews.find<TextView>(this, R.id.cur_active_value_tv)
val Fragment.relegation_layout get() = SyntheticViews.find<View>(this, R.id.relegation_layout)
val Fragment.level_expiry_date_layout get() = SyntheticViews.find<View>(this, R.id.level_expiry_date_layout)
val Fragment.level_start_date_layout get() = SyntheticViews.find<View>(this, R.id.level_start_date_layout)
val Fragment.relegation_task_tv get() = SyntheticViews.find<TextView>(this, R.id.relegation_task_tv)
val Fragment.exp_value_tv get() = SyntheticViews.find<TextView>(this, R.id.exp_value_tv)
val Fragment.hotel_order_value_tv get() = SyntheticViews.find<TextView>(this, R.id.hotel_order_value_tv)
val Fragment.relegation_task_iv get() = SyntheticViews.find<ImageView>(this, R.id.relegation_task_iv)
val Fragment.curr_gap_layout get() = SyntheticViews.find<View>(this, R.id.curr_gap_layout)
val Fragment.curr_gap_value_tv get() = SyntheticViews.find<TextView>(this, R.id.curr_gap_value_tv)
val Fragment.curr_level_tv get() = SyntheticViews.find<TextView>(this, R.id.curr_level_tv)
val Fragment.level_start_date_value_tv get() = SyntheticViews.find<TextView>(this, R.id.level_start_date_value_tv)
val Fragment.level_expiry_date_value_tv get() = SyntheticViews.find<TextView>(this, R.id.level_expiry_date_value_tv)
val Fragment.curr_exp_value_tv get() = SyntheticViews.find<TextView>(this, R.id.curr_exp_value_tv)
val Fragment.activity_value_detail_ll get() = SyntheticViews.find<View>(this, R.id.activity_value_detail_ll)
val Fragment.level_pb get() = SyntheticViews.find<ProgressBar>(this, R.id.level_pb)
