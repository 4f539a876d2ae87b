/*
 * Lists supplier contacts for an order as RecyclerView rows, one row per SupplierOrderDetail. Each
 * row has up to two logos, a leg label and a tappable phone number. When useDefaultSupplier is
 * set, the list is ignored and a single row shows a fixed number and logo. onCreateViewHolder and
 * onBindViewHolder just hand off to the public createHolder and bindHolder. getItemCount sets the
 * row count, and bindHolder also reads it to choose the labels. Tapping the phone text passes that
 * row's number to the OnPhoneClickListener given at construction.
 */
package com.zennero.travel.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ImageLoader;
import com.zennero.travel.R;
import com.zennero.travel.model.SupplierOrderDetail;
import com.zennero.travel.util.ImageUrls;

import java.util.List;

public class SupplierOtaAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<SupplierOrderDetail> supplierDetails;
    /**
     * When true, getItemCount is always 1 and bindHolder never reads supplierDetails, so that list
     * may be null.
     */
    private boolean useDefaultSupplier;
    /**
     * Called on every phone tap with no null check.
     */
    private OnPhoneClickListener phoneClickListener;

    public SupplierOtaAdapter(List<SupplierOrderDetail> supplierDetails, boolean useDefaultSupplier, OnPhoneClickListener phoneClickListener) {
        this.supplierDetails = supplierDetails;
        this.useDefaultSupplier = useDefaultSupplier;
        this.phoneClickListener = phoneClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.row_supplier_ota, parent, false);
        return new ViewHolder(view);
    }

    public void bindHolder(ViewHolder holder, int position) {
        String phone;
        if (useDefaultSupplier) {
            // Fixed number and a single logo from ImageUrls.magicFareImageUrl, with img_ota_null
            // given to ImageLoader as the fallback drawable. The second logo slot is hidden.
            phone = "4009007280";
            ImageLoader.loadImage(holder.otaIv, ImageUrls.magicFareImageUrl(), R.drawable.img_ota_null);
            holder.otaIv2.setVisibility(View.GONE);
        } else {
            // position indexes supplierDetails directly, so rows follow list order.
            SupplierOrderDetail detail = supplierDetails.get(position);
            phone = detail.getSupplierTel();
            List<String> icons = detail.getIcons();
            // At most two logos are shown and any further icons are ignored. A null or empty list
            // shows the empty logo.
            if (icons != null && icons.size() > 0) {
                ImageLoader.loadImage(holder.otaIv, ImageUrls.otaImageUrl(icons.get(0)), R.drawable.img_ota_null);
                if (icons.size() == 1) {
                    holder.otaIv2.setVisibility(View.GONE);
                } else {
                    holder.otaIv2.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(holder.otaIv2, ImageUrls.otaImageUrl(icons.get(1)), R.drawable.img_ota_null);
                }
            } else {
                holder.otaIv.setImageResource(R.drawable.img_ota_null);
                holder.otaIv2.setVisibility(View.GONE);
            }
        }

        // A lone row hides the label. Otherwise row 0 shows the depart image and row 1 shows the
        // return image; this code sets no image for rows past index 1.
        if (getItemCount() == 1) {
            holder.otaLabelIv.setVisibility(View.GONE);
        } else {
            holder.otaLabelIv.setVisibility(View.VISIBLE);
            if (position == 0) {
                holder.otaLabelIv.setImageResource(R.drawable.label_depart_grey);
            } else if (position == 1) {
                holder.otaLabelIv.setImageResource(R.drawable.label_return_grey);
            }
        }

        holder.otaPhoneTv.setText(phone);
        String phoneNumber = phone;
        // Setting a new listener replaces the one left by an earlier bind of a recycled holder, so
        // each tap uses the number shown in that row.
        holder.otaPhoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                phoneClickListener.onPhoneClick(phoneNumber);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: two details give 2 rows, a null list gives 0, and useDefaultSupplier gives 1
        // whatever the list holds.
        return useDefaultSupplier ? 1 : (supplierDetails == null ? 0 : supplierDetails.size());
    }

    /**
     * ButterKnife fills the four views in the constructor. bindHolder sets each of them on every
     * bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ota_iv)
        ImageView otaIv;
        @BindView(R.id.ota_iv2)
        ImageView otaIv2;
        @BindView(R.id.ota_label_iv)
        ImageView otaLabelIv;
        @BindView(R.id.ota_phone_tv)
        TextView otaPhoneTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the phone string exactly as it is shown in otaPhoneTv.
     */
    public interface OnPhoneClickListener {
        void onPhoneClick(String phone);
    }
}
