/*
 * Shows a RecyclerView of OtaItem images: each row's ImageView gets a bitmap loaded from the
 * assets file the item names. The item list is kept as passed and is not changed here.
 */
package com.zennero.travel.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennero.travel.R;
import com.zennero.travel.model.OtaItem;
import com.zennero.travel.util.ImageUtils;

import java.util.List;

public class OtaAdapter extends RecyclerView.Adapter<OtaAdapter.ViewHolder> {

    private List<OtaItem> mOtaItems;
    private Context mContext;

    public OtaAdapter(List<OtaItem> otaItems) {
        this.mOtaItems = otaItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent on each create and reused by onBindViewHolder,
        // which therefore relies on a holder having been created before any bind.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_ota_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OtaItem otaItem = mOtaItems.get(position);
        holder.otaIv.setImageBitmap(ImageUtils.getImageFromAssetsFile(mContext, otaItem.getImageName()));
    }

    @Override
    public int getItemCount() {
        return mOtaItems.size();
    }

    /**
     * Inner, not static, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ota_iv) ImageView otaIv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
