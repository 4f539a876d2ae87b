/*
 * Shows the details of one flight add-on, either an insurance item or a service, as a list of
 * cards built by FlightInsuranceDetailAdapter. Two static openers pack the product data and order
 * numbers into the arguments. onCreateView reads them, sets the header texts through the presenter
 * and starts loading, choosing the path by the IS_INSURANCE flag. The presenter answers through
 * showDetailList, which installs a new adapter. While started, the fragment also listens for
 * ExitEvent and refetches the service detail. InsuranceDetailItem and InsuranceDetailRow are the
 * card and row models the adapter renders.
 */
package com.zennero.travel.mvp.insuranceDetail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.LogUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.event.ExitEvent;
import com.zennero.travel.model.request.BrbServiceDetailRequest;
import com.zennero.travel.model.response.flight.FlightDetailMinorProduct;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.thirdsdk.UdeskSDKConnector;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FlightInsuranceDetailFragment extends BaseFragment implements InsuranceDetailContract.InsuranceDetailView {

    /**
     * Built in onCreateView, so onClick and the event handler depend on the view having been
     * created first.
     */
    private InsuranceDetailContract.InsuranceDetailPresenter presenter;
    private FlightInsuranceDetailAdapter adapter;
    /**
     * Set only by openStructureInsurance; it is null for fragments opened with openInsuranceItem.
     */
    private String brbOrderNum;
    /**
     * True when IS_INSURANCE is false. A missing flag reads as false, so the default is the
     * service path.
     */
    private boolean isBrbService;

    @BindView(R.id.flight_insurance_detail_title_tv)
    TextView mTitle;

    @BindView(R.id.flight_insurance_detail_intro_title_tv)
    TextView mIntroTitle;

    @BindView(R.id.flight_insurance_detail_list_rv)
    RecyclerView mDetailList;

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_flight_insurance_detail, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        presenter = new InsuranceDetailPresenterImpl(this);

        mTitle.setText(presenter.getProductName(getArguments()));
        mIntroTitle.setText(presenter.getTypeName(getArguments()));

        // The arguments must be set, and both openers set them. Without them, getString would
        // throw on a null Bundle.
        Bundle arguments = getArguments();
        brbOrderNum = arguments.getString("BRB_ORDER_NUM");
        isBrbService = !arguments.getBoolean("IS_INSURANCE");
        // Service mode fetches by brbOrderNum. Insurance mode hands the whole argument bundle to
        // the presenter.
        if (isBrbService) {
            presenter.refreshBrbServiceDetail(new BrbServiceDetailRequest(brbOrderNum));
        } else {
            presenter.loadData(arguments);
        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means ExitEvent is handled only while
        // the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void showDetailList(final List<InsuranceDetailItem> data) {
        // A null context means the fragment is detached, so a late presenter answer is dropped.
        if (getContext() == null) return;

        // Each answer builds a new adapter, replacing the whole list rather than updating rows.
        adapter = new FlightInsuranceDetailAdapter(data);
        mDetailList.setLayoutManager(new LinearLayoutManager(getContext()));
        mDetailList.setAdapter(adapter);
    }

    @OnClick({R.id.flight_insurance_detail_back_iv, R.id.flight_insurance_detail_intro, R.id.flight_insurance_detail_service_iv})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Taps flagged by App.isDoubleRequest are ignored before any action runs.
        if (App.isDoubleRequest(view)) return;
        switch (view.getId()) {
            case R.id.flight_insurance_detail_back_iv:
                goBack();
                break;
            case R.id.flight_insurance_detail_intro:
                // The intro page opens only when the presenter returns a non-empty URL, and it is
                // titled with the product name.
                if (!TextUtils.isEmpty(presenter.getIntroUrl(getArguments()))) {
                    App.mCurrentActivity.addFragmentView(H5Fragment.newInstance(
                            presenter.getIntroUrl(getArguments()), true, false, presenter.getProductName(getArguments()))
                    );
                }
                break;
            case R.id.flight_insurance_detail_service_iv:
                // With order number 123 the udesk_flight_order_msg template is filled with 123.
                // With no order number, the chat starts with null.
                String udeskParameter = !TextUtils.isEmpty(presenter.getOrderNum(getArguments())) ?
                        String.format(getContext().getResources().getString(R.string.udesk_flight_order_msg),
                                presenter.getOrderNum(getArguments())) : null;
                UdeskSDKConnector.getInstance().startChat(udeskParameter);
                break;
            default:
                break;
        }
    }

    public static void openInsuranceItem(final String orderNum, final FlightDetailMinorProduct.InsuranceItemProductListBean data) {
        final FlightInsuranceDetailFragment fragment = new FlightInsuranceDetailFragment();
        final Bundle bundle = new Bundle();
        // IS_INSURANCE true makes onCreateView call loadData. No BRB_ORDER_NUM is stored here.
        bundle.putParcelable("DATA", data);
        bundle.putString("ORDER_NUM", orderNum);
        bundle.putBoolean("IS_INSURANCE", true);
        fragment.setArguments(bundle);
        App.mCurrentActivity.addFragmentView(fragment);
    }

    public static void openStructureInsurance(final String orderNum, final FlightDetailMinorProduct.StructureProductsBean data, final String brbOrderNum) {
        final FlightInsuranceDetailFragment fragment = new FlightInsuranceDetailFragment();
        final Bundle bundle = new Bundle();
        bundle.putParcelable("DATA", data);
        bundle.putString("ORDER_NUM", orderNum);
        bundle.putString("BRB_ORDER_NUM", brbOrderNum);
        // IS_INSURANCE false sends onCreateView down the service path, which fetches by
        // brbOrderNum.
        bundle.putBoolean("IS_INSURANCE", false);
        fragment.setArguments(bundle);
        App.mCurrentActivity.addFragmentView(fragment);
    }

    @Subscribe
    public void onBrbServiceDetailEvent(final ExitEvent event) {
        LogUtil.debug("Mira", "weex refresh brbServiceDetail");
        presenter.refreshBrbServiceDetail(new BrbServiceDetailRequest(brbOrderNum));
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }

    /**
     * Model for one card rendered by FlightInsuranceDetailAdapter.
     */
    public static class InsuranceDetailItem {

        /**
         * Set only together with title, through setTitleInfo. false hides the title view.
         */
        private boolean hasTitle;

        private String title;

        private List<InsuranceDetailRow> rows;

        private String lostTip;

        private String orderNum;

        public boolean isTitleVisible() {
            return hasTitle;
        }

        public void setTitleInfo(final boolean hasTitle, final String title) {
            this.hasTitle = hasTitle;
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public List<InsuranceDetailRow> getRows() {
            return rows;
        }

        public String getLostTip() {
            return lostTip;
        }

        public void setLostTip(String lostTip) {
            this.lostTip = lostTip;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public void addRow(final InsuranceDetailRow row) {
            // rows stays null until the first addRow, and the adapter loops over getRows directly,
            // so every item it shows needs at least one row.
            if (rows == null) {
                rows = new ArrayList<>();
            }
            rows.add(row);
        }

        /**
         * Model for one label/value line. The entrance fields matter only when hasEntrance is
         * true, and isWeex chooses between the Weex page and the H5 page at url.
         */
        public static class InsuranceDetailRow {

            private String name;

            private String value;

            private boolean copyable;

            private boolean hasEntrance;

            private String url;

            private String entranceText;

            private boolean isWeex;

            public boolean isWeex() {
                return isWeex;
            }

            public String getEntranceText() {
                return entranceText;
            }

            /**
             * Leaves every field null or false. The adapter calls equals on the name, so any row
             * it shows needs a name.
             */
            public InsuranceDetailRow() {
            }

            public InsuranceDetailRow(final String name, final String value, final boolean copyable,
                final boolean hasEntrance, final String url, final String entranceText, boolean isWeex) {
                this.name = name;
                this.value = value;
                this.copyable = copyable;
                this.hasEntrance = hasEntrance;
                this.url = url;
                this.entranceText = entranceText;
                this.isWeex = isWeex;
            }

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public boolean isCopyable() {
                return copyable;
            }

            public boolean hasEntrance() {
                return hasEntrance;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
