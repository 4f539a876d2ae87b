/*
 * Shows a hotel's Chinese and English names and addresses, fetched by hotel id when the view is
 * created. newInstance stores the id in the arguments, and onCreateView reads it back and starts
 * the request with the progress layout shown. Both outcomes hide that layout, and a missing body
 * or a network error closes the screen.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.api.HotelApi;
import com.zennero.travel.model.response.HotelAddressCard;
import com.zennero.travel.R;

/**
 * 酒店地址卡: 按酒店 id 取酒店的中英文名称和地址, 大字显示 (给司机看).
 * 调用方按 Kotlin 伴生对象的写法取实例: AddressCardFragment.Companion.newInstance(hotelId).
 */
public class AddressCardFragment extends BaseFragment {

    /**
     * Single shared factory holder; its private constructor allows no other instance.
     */
    public static final Companion Companion = new Companion();

    /**
     * Argument key shared by newInstance and onCreateView.
     */
    private static final String HOTEL_ID = "HOTEL_ID";

    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;
    @BindView(R.id.address_card_name_tv)
    TextView mNameTv;
    @BindView(R.id.address_card_address_tv)
    TextView mAddressTv;
    @BindView(R.id.address_card_name_en_tv)
    TextView mNameEnTv;
    @BindView(R.id.address_card_address_en_tv)
    TextView mAddressEnTv;

    public static final class Companion {
        private Companion() {
        }

        public AddressCardFragment newInstance(String hotelId) {
            AddressCardFragment fragment = new AddressCardFragment();
            Bundle bundle = new Bundle();
            bundle.putString(HOTEL_ID, hotelId);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_card, container, false);
        // The unbinder is kept so that the binding can later clear the view fields, which the
        // response check below relies on.
        unbinder = ButterKnife.bind(this, view);
        setBackButton(mBackIv);
        activity.showProgressLayout();
        // The id is read from the arguments, so a fragment built without newInstance has null
        // arguments and throws here.
        HotelApi.fetchAddressCard(getArguments().getString(HOTEL_ID), new Response.Listener<HotelAddressCard>() {
            @Override
            public void onResponse(HotelAddressCard response) {
                activity.hideProgressLayout();
                // A null field means the views were unbound before the response came back, so
                // there is nothing left to fill.
                if (mNameTv == null) {
                    return;
                }
                if (response == null || response.getData() == null) {
                    goBack();
                    return;
                }
                HotelAddressCard.Data data = response.getData();
                mNameTv.setText(data.getNameChn());
                mAddressTv.setText(data.getAddressCn());
                mNameEnTv.setText(data.getNameEng());
                // getAddress fills the English address line, next to getAddressCn for the Chinese
                // one.
                mAddressEnTv.setText(data.getAddress());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                activity.hideProgressLayout();
                activity.checkNetworkIsEnable();
                goBack();
            }
        });
        return view;
    }
}
