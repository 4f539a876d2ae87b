/*
 * Shows membership benefits as a RecyclerView list of icon and name, and greys the name of any
 * benefit that is not valid. Tapping a row fills a URL template with a language flag and the
 * benefit id, then opens the result in an H5Fragment on the current activity. The list given to
 * the constructor is kept by reference and is the only data source.
 */
package com.zennero.travel.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.response.MemberRightHomeResponse;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.util.LanguageUtils;

import java.util.List;

public class MemberRightAdapter extends RecyclerView.Adapter<MemberRightAdapter.MemberRightViewHolder> {
    private final List<MemberRightHomeResponse.DataBean.BenefitBean> benefits;

	public MemberRightAdapter(List<MemberRightHomeResponse.DataBean.BenefitBean> benefits) {
		this.benefits = benefits;
    }

	@Override
	public MemberRightViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating with the application context and a null parent means the row root's layout_*
		// attributes are not resolved against the RecyclerView.
		View view = View.inflate(App.getContext(), R.layout.row_member_rights, null);
		return new MemberRightViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MemberRightViewHolder holder, int position) {
		holder.bind(benefits.get(position));
	}

	@Override
    public int getItemCount() {
		// A null or empty list gives zero rows, so no bind is attempted.
		if (benefits == null || benefits.size() <= 0) {
            return 0;
        }
		return benefits.size();
    }

    public class MemberRightViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iconIv;
        private final TextView nameTv;

        public MemberRightViewHolder(View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.right_iv);
            nameTv = itemView.findViewById(R.id.right_tv);
        }

	    public void bind(final MemberRightHomeResponse.DataBean.BenefitBean bean) {
		    ImageLoader.loadImage(iconIv, bean.getIcon(), R.drawable.img_member_right_default);
		    itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // The template's first argument is "true" or "false" for whether the app
                    // language is Chinese, and the second is the benefit id. For example, id 12
                    // under Chinese gives format(template, "true", 12).
                    H5Fragment fragment = H5Fragment.newInstance(String.format(ApiUrl.getInstance().memberRightUrl,
                            LanguageUtils.isChinese()? "true" : "false", bean.getId()), true, false ," ");
                    // The fragment goes onto whichever activity App.mCurrentActivity holds at the
                    // moment of the tap.
                    App.mCurrentActivity.addFragmentView(fragment);
                }
            });
			nameTv.setText(bean.getName());
			if (bean.isValid()) {
				nameTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
			} else {
				nameTv.setTextColor(ResourceUtil.getColor(R.color.text_color_C8C8C8));
			}
        }
    }
}
