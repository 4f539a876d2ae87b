/*
 * Shows a list of supplier prices for a flight, one row per SupplierPrice. getView reuses rows
 * through a ViewHolder stored in the view's tag, so each call resets every visibility it touches.
 * A row shows one or two supplier icons or the magic-fare image, the display price, merged cabin
 * names, and either a booking area or a jump area. Row taps go to the public listener field, and
 * policy taps are posted on the default EventBus as a SupplierPriceEvent.
 */
package com.zennero.travel.ui.adapter;

import com.zennero.travel.util.ImageUrls;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.image.ImageLoader;
import com.zennero.travel.event.SupplierPriceEvent;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.model.SupplierPrice;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class FlightOtaAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Replaced by the caller's list in the constructor. The adapter reads that list directly, so
     * later changes to it show after notifyDataSetChanged.
     */
    private List<SupplierPrice> prices = new ArrayList<>();
    /**
     * Receives the tapped row's price. It must be set by the owner before any row is tapped.
     */
    public PriceSelectListener listener;
    private boolean showAllCabins;

    public interface PriceSelectListener {
        void onPriceSelected(SupplierPrice supplierPrice);
    }

    public FlightOtaAdapter(Context context, List<SupplierPrice> prices, boolean showAllCabins) {
        this.inflater = LayoutInflater.from(context);
        this.prices = prices;
        this.showAllCabins = showAllCabins;
    }

    @Override
    public int getCount() {
        return prices.size();
    }

    @Override
    public Object getItem(int position) {
        return prices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A row is inflated only when no recycled view is given. The holder is stored in the tag
        // and read back when the view is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_ota_price, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final SupplierPrice price = prices.get(position);
        // Magic fares show a fixed image and the magic badge. Other prices show up to two supplier
        // icons looked up by lower-cased code, or the placeholder when there are none; icons after
        // the second are not shown.
        if (price.isMagic()) {
            ImageLoader.with(App.getContext())
                    .load(ImageUrls.magicFareImageUrl())
                    .placeholder(R.drawable.img_ota_null)
                    .error(R.drawable.img_ota_null)
                    .into(viewHolder.otaIv, null);
            viewHolder.otaMagicIv.setVisibility(View.VISIBLE);
            viewHolder.otaIv2.setVisibility(View.GONE);
        } else {
            List<String> iconList = price.getIcons();
            if (iconList != null && iconList.size() > 0) {
                String url = iconList.get(0);
                ImageLoader.display(viewHolder.otaIv,
                        ImageUrls.otaImageUrl(iconList.get(0).toLowerCase()));
                if (iconList.size() == 1) {
                    viewHolder.otaIv2.setVisibility(View.GONE);
                } else {
                    viewHolder.otaIv2.setVisibility(View.VISIBLE);
                    url = iconList.get(1);
                    ImageLoader.display(viewHolder.otaIv2,
                            ImageUrls.otaImageUrl(iconList.get(1).toLowerCase()));
                }
            } else {
                viewHolder.otaIv.setImageResource(R.drawable.img_ota_null);
                viewHolder.otaIv2.setVisibility(View.GONE);
            }
            viewHolder.otaMagicIv.setVisibility(View.GONE);
        }

        viewHolder.otaPriceTv.setText(price.getDisplayPrice());

        // 多舱位合并
        List<String> hasCabinTypes = new ArrayList<>();
        // Cabin names are merged without repeats. Repeats are checked on the raw type before
        // upper-casing, so "economy" and "ECONOMY" both add the economy string.
        if (price.getMultiCabinTypes() != null) {
            final StringBuilder cabinBuilder = new StringBuilder();
            for (SupplierPrice.MultiCabinListBean multiCabinListBean : price.getMultiCabinList()) {
                if (!hasCabinTypes.contains(multiCabinListBean.getCabinType())) {
                    final int resId = getCabinNameResId(multiCabinListBean.getCabinType().toUpperCase());
                    cabinBuilder.append(App.getContext().getString(resId));
                    cabinBuilder.append(" + ");
                    hasCabinTypes.add(multiCabinListBean.getCabinType());
                }
            }
            String cabinString = cabinBuilder.toString();
            // For example, the types ECONOMY, ECONOMY, BUSINESS build "E + B + " from the economy
            // and business strings, and cutting the last three characters drops the trailing " +
            // ".
            int lastIndex = cabinString.length() - 3;
            viewHolder.classTv.setText(cabinString.substring(0, lastIndex));
        } else {
            final int resId = getCabinNameResId(price.getCabinType());
            viewHolder.classTv.setText(resId);
        }

        // Each click handler captures its own row's price. A tap for which App.isDoubleRequest
        // returns true does not reach the listener.
        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (!App.isDoubleRequest(view)) {
                    listener.onPriceSelected(price);
                }
            }
        });

        price.getOta().toUpperCase();

        // The label shows in the corner badge here. For prices that cannot be booked, the badge is
        // hidden below and the label moves into the notice text.
        if (!TextUtils.isEmpty(price.getLabel())) {
            viewHolder.cornerTextView.setVisibility(View.VISIBLE);
            viewHolder.cornerTextView.setText(price.getLabel());
        } else {
            viewHolder.cornerTextView.setVisibility(View.GONE);
        }

        //  政策显示
        viewHolder.policyTv.setVisibility(View.VISIBLE);
        viewHolder.policyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (!App.isDoubleRequest(view)) {
                    EventBus.getDefault().post(new SupplierPriceEvent(price));
                }
            }
        });

        // INVISIBLE, unlike GONE, keeps the hidden layout's space in the row.
        if (price.isEnableBooking()) {
            viewHolder.otaBookLayout.setVisibility(View.VISIBLE);
            viewHolder.otaJumpLayout.setVisibility(View.INVISIBLE);
            viewHolder.noticeTv.setVisibility(View.GONE);
        } else {
            viewHolder.noticeTv.setVisibility(View.VISIBLE);
            viewHolder.policyTv.setVisibility(View.GONE);
            viewHolder.otaBookLayout.setVisibility(View.INVISIBLE);
            viewHolder.otaJumpLayout.setVisibility(View.VISIBLE);
            viewHolder.cornerTextView.setVisibility(View.GONE);
            viewHolder.noticeTv.setText(price.getLabel());
        }

        // The divider is hidden only under the last row.
        if (position == prices.size() - 1) {
            viewHolder.line.setVisibility(View.GONE);
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }
        // Hides the notice when its text is empty, which covers a non-bookable price without a
        // label.
        if (StringUtils.isEmpty(viewHolder.noticeTv.getText().toString())) {
            viewHolder.noticeTv.setVisibility(View.GONE);
        }

        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.ota_layout)
        RelativeLayout otaLayout;
        @Bind(R.id.ota_iv)
        ImageView otaIv;
        @Bind(R.id.ota_iv2)
        ImageView otaIv2;
        @Bind(R.id.ota_magic_iv)
        ImageView otaMagicIv;
        @Bind(R.id.corner_tv)
        CornerTextView cornerTextView;
        @Bind(R.id.price_rl)
        RelativeLayout priceRl;
        @Bind(R.id.policy_tv)
        TextView policyTv;
        @Bind(R.id.ota_price_tv)
        TextView otaPriceTv;
        @Bind(R.id.class_tv)
        TextView classTv;
        @Bind(R.id.notice_tv)
        TextView noticeTv;
        @Bind(R.id.booking_flight_card_view)
        View cardView;
        @Bind(R.id.lower_ll)
        RelativeLayout lowerRl;
        @Bind(R.id.ota_book_layout)
        RelativeLayout otaBookLayout;
        @Bind(R.id.ota_jump_layout)
        RelativeLayout otaJumpLayout;
        @Bind(R.id.line)
        View line;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Maps a cabin type to its string resource, ignoring case; unknown types fall back to the
     * economy string. For example, "Premium" gives R.string.economy, while "premiumEconomy" gives
     * R.string.premium_economy.
     */
    private static int getCabinNameResId(String cabinName) {
        int resId;
        switch (cabinName.toUpperCase()) {
            case "ECONOMY":
                resId = R.string.economy;
                break;
            case "BUSINESS":
                resId = R.string.business;
                break;
            case "FIRST":
                resId = R.string.first_class;
                break;
            case "PREMIUMECONOMY":
                resId = R.string.premium_economy;
                break;
            default:
                resId = R.string.economy;
                break;
        }
        return resId;
    }
}
