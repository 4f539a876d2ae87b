/*
 * Shows a row of carnival event entries, one per ItemShowConfig.ActivityEntity, inside a container
 * inflated from view_carnival_event. setActivities rebuilds the entries on each call and fills the
 * name, description, image and red-dot state through a ViewHolder. An entry whose end date has
 * passed shows its ended badge and only shows a toast on tap. Any other entry opens its URL in an
 * H5Fragment added to the MainActivity, or shows that activity's network error when offline.
 */
package com.zennero.travel.view.zennero;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.NetworkUtils;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.ricecarnival.ItemShowConfig;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.DateUtils;

import java.util.Calendar;
import java.util.List;

public class CarnivalActivitiesView extends FrameLayout {
    /**
     * Taken from the context in each constructor; the cast throws if the view is not created
     * inside a MainActivity.
     */
    MainActivity activity;
    LinearLayout eventContainer;

    public CarnivalActivitiesView(@NonNull Context context) {
        super(context);

        activity = (MainActivity) context;
        initView();
    }

    public CarnivalActivitiesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        activity = (MainActivity) context;
        initView();
    }

    public CarnivalActivitiesView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);

        activity = (MainActivity) context;
        initView();
    }

    void initView() {
        setPadding(0, 0, 0, ScreenUtil.dpToPx(20.0F));
        // Inflated without attaching so that addView can place it; the 20 dp bottom padding set
        // above stays outside it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_carnival_event, this, false);
        eventContainer = view.findViewById(R.id.event_ll);
        addView(view);
    }

    public void setActivities(List<ItemShowConfig.ActivityEntity> entities) {
        // A null list leaves the current entries and visibility as they are, while an empty list
        // hides the whole view.
        if (entities == null) {
            return;
        }

        if (!(getContext() instanceof MainActivity)) {
            return;
        }

        if (entities.size() == 0) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        // Old entries are removed first so that repeated calls replace the entries rather than
        // append to them.
        eventContainer.removeAllViews();

        for (ItemShowConfig.ActivityEntity entity : entities) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.row_carnival_event, eventContainer, false);
            ViewHolder holder = new ViewHolder(view);
            holder.activityNameTv.setText(entity.getActivityName());
            holder.activityInfoTv.setText(entity.getActivityDes());

            if (entity.isRedDot()) {
                holder.activityRedDotIv.setVisibility(VISIBLE);
            } else {
                holder.activityRedDotIv.setVisibility(GONE);
            }

            // The ended badge shows when an end date is given and the current time is not before
            // it, so an entry ending at 18:00 counts as ended from 18:00 on. The date string is
            // parsed with the yyyy-MM-dd HH:mm pattern.
            if(entity.getEndDate() != null && !DateUtils.isBefore(Calendar.getInstance(),
                    DateUtils.parseCalendar(entity.getEndDate(), "yyyy-MM-dd HH:mm"))) {
                holder.activityEndCv.setVisibility(VISIBLE);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // Passes the click to the GrowingIO agent before the duplicate check can
                        // return.
                        VdsAgent.onClick(this, v);
                        // When isDoubleRequest returns true, the tap is dropped.
                        if (App.isDoubleRequest(v)) {
                            return;
                        }
                        ToastUtils.showMessage(R.string.activity_finish);
                    }
                });
            } else {
                holder.activityEndCv.setVisibility(GONE);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (App.isDoubleRequest(v)) {
                            return;
                        }
                        if (NetworkUtils.isNetworkUnavailable()) {
                            CarnivalActivitiesView.this.activity.showNewNetworkError();
                        } else {
                            // Each listener captures its own loop entity, so a tap opens the URL
                            // and title of the entry it was built for.
                            CarnivalActivitiesView.this.activity.addFragmentView(H5Fragment.newInstance(
                                    entity.getActivityUrl(), true, false, entity.getActivityName()));
                        }
                    }
                });
            }

            ImageLoader.loadImage(holder.mActivityIv, entity.getActivityImage(),
                    R.drawable.bg_carnival_event_defaule);
            // Zero width with weight 1 makes the entries share the container's width evenly when
            // it lays out horizontally; three entries each take a third, and all are 125 dp tall.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ScreenUtil.dpToPx(125.0F));
            params.weight = 1;
            eventContainer.addView(view, params);
        }
    }

    static class ViewHolder {
        @BindView(R.id.event_iv)
        ImageView mActivityIv;
        @BindView(R.id.event_name_tv)
        TextView activityNameTv;
        @BindView(R.id.event_info_tv)
        TextView activityInfoTv;
        @BindView(R.id.event_red_dot_iv)
        View activityRedDotIv;
        @BindView(R.id.activity_end_cv)
        View activityEndCv;

        ViewHolder(View view) {
            // Fills the annotated fields from the row view and throws if any of the five ids is
            // missing.
            ButterKnife.bind(this, view);
        }
    }
}
