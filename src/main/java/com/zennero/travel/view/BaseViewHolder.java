package com.zennero.travel.view;

import android.view.View;

import butterknife.ButterKnife;

/**
 * contentView不需要通过findByViewId就可以找到所对应的View
 */
public abstract class BaseViewHolder<T> {

	/**
	 * ButterKnife binds this holder's annotated fields to views under the given view.
	 */
	public BaseViewHolder(View view) {
		ButterKnife.bind(this, view);
	}

	public void onBind() {
	}

	class ViewBinder{
		ViewBinder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
