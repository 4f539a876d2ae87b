/*
 * Shows a lounge order passed in through the fragment's arguments. show builds the fragment with
 * the LoungeInfoResponse stored under "lounge_detail" and adds it to the current activity.
 * onCreateView then binds the views and fills the list, total price and contact number from that
 * object. Tapping a list item opens a Weex page with that item as JSON, and the toolbar buttons go
 * back or open a support chat.
 */
package com.zennero.travel.mvp.lounge;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.util.LogUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.response.LoungeInfoResponse;
import com.zennero.travel.presenter.PatchPresenter;
import com.zennero.travel.thirdsdk.UdeskSDKConnector;
import com.zennero.travel.ui.adapter.LoungeInfoAdapter;

import java.util.List;

public class LoungeDetailFragment extends BaseFragment implements LoungeView {

    public Unbinder unbinder;

    @BindView(R.id.rv_lounge_list)
    RecyclerView mLoungeListRv;
    @BindView(R.id.tv_total_money)
    TextView mTotalMoneyTv;
    @BindView(R.id.tv_contact_number)
    TextView mContactNumberTv;

    private LoungeInfoAdapter detailAdapter;

    private LoungeInfoResponse loungeInfo;

    public static void show(LoungeInfoResponse loungeInfo) {
        LoungeDetailFragment fragment = new LoungeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("lounge_detail", loungeInfo);
        fragment.setArguments(bundle);
        // App.mCurrentActivity must be set when show is called.
        App.mCurrentActivity.addFragmentView(fragment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setPageName("LoungeDetailFragment");
        View view = inflater.inflate(R.layout.fragment_lounge_detail, container, false);
        unbinder = ButterKnife.bind(this, view);

        detailAdapter = new LoungeInfoAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mLoungeListRv.setLayoutManager(linearLayoutManager);
        mLoungeListRv.setAdapter(detailAdapter);
        // The listener reads loungeInfo when a click happens, so it sees the value loaded just
        // below.
        detailAdapter.setItemClickListener(new LoungeInfoAdapter.LoungeItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtil.error("click", position + "," + (loungeInfo == null ? "null" : new Gson().toJson(loungeInfo.getDetails().get(position))));
                // The bounds check keeps a stale position from opening a page; the item is passed
                // as JSON under the "detail" key.
                if (loungeInfo != null && position < loungeInfo.getDetails().size()) {
                    WeexFragment.open(PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya/weex/views/member/riceCarnival/loungeDetail.js", "detail", new Gson().toJson(loungeInfo.getDetails().get(position)), false);
                }
            }
        });

        // A missing argument leaves the list and texts empty; the views are bound before this so
        // that showLoungeInfo can fill them.
        loungeInfo = (LoungeInfoResponse) getArguments().getSerializable("lounge_detail");

        if (loungeInfo != null) {
            showLoungeInfo();
        }
        return view;
    }


    private void showLoungeInfo() {
        showDetails();
        showPriceAndPhone();
    }

    private void showDetails() {
        List<LoungeInfoResponse.LoungeModel> loungeInfos = loungeInfo.getDetails();
        detailAdapter.addLoungeModels(loungeInfos);
    }

    private void showPriceAndPhone() {
        // Example: a total price of 120 shows as ¥120.
        mTotalMoneyTv.setText("¥" + loungeInfo.getTotalPrice());
        mContactNumberTv.setText(loungeInfo.getPhone());
    }

    @OnClick({R.id.service_iv, R.id.left_arrow_iv})
    public void onClick(View view) {
        // Returns early when App.isDoubleRequest reports the tap as a repeat.
        if (App.isDoubleRequest(view))
            return;
        switch (view.getId()) {
            case R.id.left_arrow_iv:
                goBack();
                break;
            case R.id.service_iv:
                UdeskSDKConnector.getInstance().startChat(null);
                break;
        }
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }
}
