/*
 * Shows one group of cities from the fragment arguments as a vertical list of plain TextView rows.
 * newInstance packs the group, the city list, the origin/destination flag, the selected city's
 * code and the detail-page flag into a Bundle. onCreateView reads them back under the same keys to
 * build the adapter. A row gets the highlight color when its city code equals the stored selected
 * code. Tapping a row posts a When2goCityEvent on the default EventBus carrying that city and both
 * flags.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.event.When2goCityEvent;
import com.zennero.travel.model.City;
import com.zennero.travel.model.response.When2goCityResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 什么时候去 - 选城市页的一个分组 (热门、中国、亚洲……): 列出该组城市, 当前选中的城市高亮;
 * 点一个城市即发 When2goCityEvent (出发地或目的地), 选城市页收到后关闭.
 */
public class When2GoContentFragment extends Fragment {

    @BindView(R.id.dst_content_rv)
    RecyclerView mContentRv;
    private Unbinder unbinder;

    public static When2GoContentFragment newInstance(String group, ArrayList<When2goCityResponse.ResultBean.CityBean> cities,
                                                     boolean isOrg, City selectedCity, boolean isDetailPage) {
        When2GoContentFragment fragment = new When2GoContentFragment();
        Bundle args = new Bundle();
        args.putString("GROUP", group);
        args.putParcelableArrayList("CITIES", cities);
        args.putBoolean("IS_ORG", isOrg);
        // Only the code is kept, because rows are matched by code; a null city stores null, and
        // then no row is highlighted.
        args.putString("SELECTED_CODE", selectedCity == null ? null : selectedCity.getCode());
        args.putBoolean("IS_DETAIL_PAGE", isDetailPage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_when2go_city_content, container, false);
        // Binding must happen before mContentRv is used below; the returned Unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, root);
        Bundle args = getArguments();
        // These keys must match the ones written in newInstance.
        final ArrayList<When2goCityResponse.ResultBean.CityBean> cities = args.getParcelableArrayList("CITIES");
        final boolean isOrg = args.getBoolean("IS_ORG");
        final boolean isDetailPage = args.getBoolean("IS_DETAIL_PAGE");
        final String selectedCode = args.getString("SELECTED_CODE");
        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mContentRv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView cityTv = new TextView(parent.getContext());
                cityTv.setPadding(ScreenUtil.dpToPx(16), ScreenUtil.dpToPx(12), ScreenUtil.dpToPx(16), ScreenUtil.dpToPx(12));
                // Rows have no view types or extra fields, so an empty anonymous ViewHolder just
                // wraps the TextView.
                return new RecyclerView.ViewHolder(cityTv) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final When2goCityResponse.ResultBean.CityBean city = cities.get(position);
                TextView cityTv = (TextView) holder.itemView;
                cityTv.setText(city.getD());
                // Comparing from the city side means neither a null city code nor a null selected
                // code ever matches, so such a row stays in the normal color.
                boolean selected = city.getC() != null && city.getC().equals(selectedCode);
                cityTv.setTextColor(ResourceUtil.getColor(selected ? R.color.text_color_00BEDC : R.color.text_color_323232));
                // The listener is set on every bind because a recycled row may now show a
                // different city, and the click must post the city bound last.
                cityTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When App.isDoubleRequest(v) returns true, nothing is posted for this
                        // tap.
                        if (App.isDoubleRequest(v)) {
                            return;
                        }
                        EventBus.getDefault().post(new When2goCityEvent(city, isOrg, isDetailPage));
                    }
                });
            }

            @Override
            public int getItemCount() {
                // A missing list gives an empty list instead of a crash.
                return cities == null ? 0 : cities.size();
            }
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears mContentRv so the fragment does not keep the destroyed view.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
