package com.zennero.travel.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * contentView不需要通过findByViewId就可以找到所对应的View
 */
public abstract class BaseViewHolder<T> {

	private Unbinder unbinder;

	/**
	 * ButterKnife binds this holder's annotated fields to views under the given view.
	 */
	public BaseViewHolder(View view) {
		unbinder = ButterKnife.bind(this, view);
	}

	/**
	 * Clears the views bound in the constructor, once the views they came from are gone.
	 */
	public void release() {
		unbinder.unbind();
	}

	public void onBind() {
	}

	class ViewBinder{
		ViewBinder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
