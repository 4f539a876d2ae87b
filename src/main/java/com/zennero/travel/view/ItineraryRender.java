/*
 * Switches a contact section between an add panel and an edit panel that shows a saved itinerary
 * contact. Each public method binds a fresh ItineraryHolder to the view it is given, so that view
 * must contain every bound id.
 */
package com.zennero.travel.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zennero.travel.R;
import com.zennero.travel.model.TravelItineraryContact;

public class ItineraryRender extends BaseViewHolder {

    public ItineraryRender(View itemView) {
        super(itemView);

    }

    /**
     * 编辑联系人信息
     */
    public void bindEditContact(View view, Object object) {
        ItineraryHolder holder = new ItineraryHolder(view);
        // The object must be a TravelItineraryContact; any other type throws ClassCastException
        // here.
        TravelItineraryContact contact = (TravelItineraryContact) object;
        // Hiding the add panel while showing the edit panel keeps exactly one of the two visible.
        holder.addRl.setVisibility(View.GONE);
        holder.editRl.setVisibility(View.VISIBLE);

        holder.nameTv.setText(contact.getRecipient());
        // Shows the contact's masked mobile text rather than a raw number.
        holder.phoneTV.setText(contact.getMobileHiddenText());
        holder.addressTv.setText(contact.getAddress());
    }

    /**
     * 没有填写过联系人信息时
     */
    public void showAddState(View view) {
        ItineraryHolder holder = new ItineraryHolder(view);
        // Reverses the visibility swap of bindEditContact and leaves the contact fields untouched.
        holder.addRl.setVisibility(View.VISIBLE);
        holder.editRl.setVisibility(View.GONE);
    }

    class ItineraryHolder extends ViewBinder{

        @BindView(R.id.travel_itinerary_tv2)
        TextView addTv;
        @BindView(R.id.add_iti_rl)
        RelativeLayout addRl;
        @BindView(R.id.edit_iti_rl)
        RelativeLayout editRl;
        @BindView(R.id.iti_name_tv)
        TextView nameTv;
        @BindView(R.id.iti_phone_tv)
        TextView phoneTV;
        @BindView(R.id.iti_address_tv)
        TextView addressTv;
        @BindView(R.id.travel_itinerary_tv3)
        TextView editTV;


        ItineraryHolder(View view) {
            super(view);
        }

    }
}
