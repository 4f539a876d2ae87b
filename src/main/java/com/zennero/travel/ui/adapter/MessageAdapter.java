/*
 * Shows message items in a RecyclerView in one of two row styles fixed at construction: a text row
 * styled by read state, or a CMS row with an optional image. Each bind stores the row position as
 * the clickable view's tag; the shared onClick reads it back, marks that item read, redraws the
 * row and then hands the item to the registered MessageClickListener. markAllRead and
 * getUnreadCount work over the same list, whose items are changed in place.
 */
package com.zennero.travel.ui.adapter;

import android.app.Activity;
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
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.response.MessageResponse;
import com.zennero.travel.util.StringUtils;
import com.rey.material.widget.LinearLayout;
import com.fenvotor.view.sharpview.SharpTextView;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<MessageResponse.MessageItem> messages;
    private MessageClickListener listener;
    /**
     * Set once in the constructor; every row this adapter creates uses the layout it selects, and
     * no per-position view type is reported.
     */
    private boolean cmsMode;

    public MessageAdapter(List<MessageResponse.MessageItem> messages, boolean cmsMode) {
        this.messages = messages;
        this.cmsMode = cmsMode;
    }


    /**
     * Keeps the given list itself rather than a copy and redraws every row; null is accepted and
     * shows an empty list.
     */
    public void setMessages(List<MessageResponse.MessageItem> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    /**
     * With no list there is nothing to change or redraw; otherwise each item's read flag is set
     * and all rows refresh.
     */
    public void markAllRead() {
        if (messages == null) {
            return;
        }
        for (MessageResponse.MessageItem messageItem : messages) {
            messageItem.setRead(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Counts items whose read flag is false, e.g. three items with one already read gives 2; a
     * null list counts as 0.
     */
    public int getUnreadCount() {
        if (messages == null) {
            return 0;
        }
        int count = 0;
        for (MessageResponse.MessageItem messageItem : messages) {
            if (!messageItem.isRead()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (cmsMode) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_cms_msg, viewGroup, false);
            CmsViewHolder viewHolder = new CmsViewHolder(view);
            // The adapter itself is the click listener for every row; the clicked item is found
            // later from the tag set in onBindViewHolder.
            viewHolder.mMsgLl.setOnClickListener(this);
            ViewGroup.LayoutParams layoutParams = viewHolder.mMsgIv.getLayoutParams();
            // The image height keeps a 510:1035 ratio to the screen width using integer math, e.g.
            // a 1080 px wide screen gives 1080 * 510 / 1035 = 532 px. The cast requires the view's
            // context to be an Activity.
            layoutParams.height = ScreenUtil.getScreenWidth((Activity) viewHolder.mMsgIv.getContext()) * 510 / 1035;
            viewHolder.mMsgIv.setLayoutParams(layoutParams);
            return viewHolder;
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_message, viewGroup, false);
            MyViewHolder viewHolder = new MyViewHolder(view);
            viewHolder.mMsgRl.setOnClickListener(this);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Only reached when getItemCount is above zero, so the list is non-null here.
        MessageResponse.MessageItem messageItem = messages.get(i);
        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
            // Stores the bind-time position so onClick can find the matching item.
            myViewHolder.mMsgRl.setTag(i);
            // Read and unread items each get their own dot and text colours; every colour is set
            // on both paths so a recycled holder never keeps the previous item's look.
            myViewHolder.mMsgDot.getRenderProxy().setBackgroundColor(ResourceUtil.getColor(messageItem.isRead() ?
                    R.color.bg_color_969696 : R.color.bg_color_FA9B00));
            myViewHolder.mMsgTitleTv.setTextColor(ResourceUtil.getColor(
                    messageItem.isRead() ? R.color.text_color_BEC8DC : R.color.text_color_323232));
            myViewHolder.mMsgContentTv.setTextColor(ResourceUtil.getColor(
                    messageItem.isRead() ? R.color.text_color_BEC8DC : R.color.text_color_6973A0));
            myViewHolder.mMsgTitleTv.setText(messageItem.getTitle());
            myViewHolder.mMsgContentTv.setText(messageItem.getContent());
            myViewHolder.mMsgTimeTv.setText(messageItem.getDateStr());
        } else if (viewHolder instanceof CmsViewHolder) {
            CmsViewHolder cmsViewHolder = (CmsViewHolder) viewHolder;
            cmsViewHolder.mMsgLl.setTag(i);
            cmsViewHolder.mMsgTitleTv.setText(messageItem.getTitle());
            cmsViewHolder.mMsgContentTv.setText(messageItem.getContent());
            cmsViewHolder.mMsgTimeTv.setText(messageItem.getDateStr());
            // Rows without an image URL collapse the image with GONE; visibility is set on both
            // paths because holders are reused for other items.
            if (!StringUtils.isBlank(messageItem.getImage())) {
                cmsViewHolder.mMsgIv.setVisibility(View.VISIBLE);
                ImageLoader.loadImageOkHttp(cmsViewHolder.mMsgIv, messageItem.getImage(), R.drawable.img_image_default);
            } else {
                cmsViewHolder.mMsgIv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return messages != null ? messages.size() : 0;
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        // The click is first passed to the instrumentation agent, then ignored when
        // App.isDoubleRequest reports the view as a repeat.
        VdsAgent.onClick(this, v);
        if (App.isDoubleRequest(v)) {
            return;
        }
        int position = (Integer) v.getTag();
        MessageResponse.MessageItem messageItem = messages.get(position);
        // The item is marked read and its row redrawn before the listener runs, so the read
        // styling updates even when no listener is set.
        messageItem.setRead(true);
        notifyItemChanged(position);
        if (listener != null) {
            listener.onMessageClick(messageItem);
        }
    }

    public void setOnMessageClickListener(MessageClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the clicked item after it has already been marked read.
     */
    public interface MessageClickListener {
        void onMessageClick(MessageResponse.MessageItem item);
    }

    /**
     * Holder for the plain message layout; ButterKnife fills the annotated fields through the
     * generated MyViewHolder binding.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.msg_dot)
        SharpTextView mMsgDot;
        @BindView(R.id.msg_title_tv)
        TextView mMsgTitleTv;
        @BindView(R.id.msg_content_tv)
        TextView mMsgContentTv;
        @BindView(R.id.msg_time_tv)
        TextView mMsgTimeTv;
        @BindView(R.id.msg_rl)
        LinearLayout mMsgRl;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the CMS layout; its mMsgLl row container receives the adapter as click listener.
     */
    static class CmsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.msg_title_tv)
        TextView mMsgTitleTv;
        @BindView(R.id.msg_iv)
        ImageView mMsgIv;
        @BindView(R.id.msg_content_tv)
        TextView mMsgContentTv;
        @BindView(R.id.msg_time_tv)
        TextView mMsgTimeTv;
        @BindView(R.id.msg_ll)
        View mMsgLl;

        CmsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
