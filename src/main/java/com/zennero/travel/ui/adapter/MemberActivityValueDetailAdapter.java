/*
 * Lists a member's activity value entries, one row each, showing the source, a signed amount and a
 * send and expiry line. Every row hides its footer except the last, whose footer visibility is
 * asked of the callback each time that row is bound.
 */
package com.zennero.travel.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.response.MemberActivityValueDetailResponse;

import java.util.List;

public class MemberActivityValueDetailAdapter extends RecyclerView.Adapter{

    /**
     * Consulted only when the last row binds, so it must be non-null whenever the list is
     * non-empty.
     */
    private ValueCallback2 mCallback;
    private List<MemberActivityValueDetailResponse.DataBean.LivenessDtosBean> mItems;

    /**
     * Lets the owner decide at bind time whether the final row shows its footer.
     */
    public interface ValueCallback2{
        boolean shouldHideFooter();
    }

    //构造方法  传参
    public MemberActivityValueDetailAdapter(List<MemberActivityValueDetailResponse.DataBean.LivenessDtosBean> items, ValueCallback2 callback){
        mItems = items;
        mCallback = callback;
    }

    public class ValueHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.row_memeber_activity_value_detail_name_tv)
        TextView mName;
        @BindView(R.id.row_memeber_activity_value_detail_value_tv)
        TextView mValue;
        @BindView(R.id.row_memeber_activity_value_detail_expire_tv)
        TextView mExpire;
        @BindView(R.id.row_memeber_activity_value_detail_footer_tv)
        TextView mFooter;
        public ValueHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindValue(MemberActivityValueDetailResponse.DataBean.LivenessDtosBean livenessDtosBean, boolean hideFooter){
            mName.setText(livenessDtosBean.getSourceStr());
            // Positive amounts get an explicit plus sign, so 5 shows as "+5"; zero and negatives
            // show their plain value, so -3 stays "-3".
            mValue.setText(livenessDtosBean.getAmount() > 0 ? "+" + livenessDtosBean.getAmount() : livenessDtosBean.getAmount() + "");
            // The expire string resource is used as a format, filled in order with the send time
            // and the expiry time.
            mExpire.setText(String.format(App.getContext().getResources().getString(R.string.activity_value_detail_expire), livenessDtosBean.getSendTimeStr(), livenessDtosBean.getExpireTimeStr()));
            mFooter.setVisibility(hideFooter ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        fillHolder((ValueHolder) holder, position);
    }

    public ValueHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_member_activity_value_detail,parent,false);
        return new ValueHolder(view);
    }

    public void fillHolder(ValueHolder holder, int position) {
        // Only the last position asks the callback; with 3 items, positions 0 and 1 always hide
        // the footer and position 2 asks.
        if(position == mItems.size() - 1){
            final boolean shouldHideFooter = mCallback.shouldHideFooter();
            holder.bindValue(mItems.get(position),shouldHideFooter);
        }else{
            holder.bindValue(mItems.get(position),true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound from it.
        return mItems == null ? 0 :mItems.size();
    }
}
