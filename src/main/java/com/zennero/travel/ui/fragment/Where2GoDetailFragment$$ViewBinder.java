/*
 * Binds the nine view fields of a Where2GoDetailFragment to the views in a layout, and clears them
 * again. ButterKnife finds this class by the "$$ViewBinder" suffix on the target's class name. It
 * calls bind when ButterKnife.bind(this, rootView) runs, and unbind when ButterKnife.unbind(this)
 * runs. The generic bound T lets the same binder serve subclasses of the fragment.
 */
package com.zennero.travel.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zennero.travel.R;
import com.rey.material.widget.Button;

public class Where2GoDetailFragment$$ViewBinder<T extends Where2GoDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up by its resource id with findRequiredView, then cast to the field's
   * declared type by castView; the quoted field text only feeds the error ButterKnife raises when
   * an id is missing from the layout or the view has the wrong type, so a single missing or
   * mistyped view stops the whole bind.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mDetailBottomBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.detail_bottom_btn, "field 'mDetailBottomBtn'"), R.id.detail_bottom_btn, "field 'mDetailBottomBtn'");
    target.destinationNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.destination_name_tv, "field 'destinationNameTv'"), R.id.destination_name_tv, "field 'destinationNameTv'");
    target.destinationIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.destination_iv, "field 'destinationIv'"), R.id.destination_iv, "field 'destinationIv'");
    target.tagsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tags_tv, "field 'tagsTv'"), R.id.tags_tv, "field 'tagsTv'");
    target.descriptionTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.description_tv, "field 'descriptionTv'"), R.id.description_tv, "field 'descriptionTv'");
    target.detailBottomTv1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.detail_bottom_tv1, "field 'detailBottomTv1'"), R.id.detail_bottom_tv1, "field 'detailBottomTv1'");
    target.detailBottomTv2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.detail_bottom_tv2, "field 'detailBottomTv2'"), R.id.detail_bottom_tv2, "field 'detailBottomTv2'");
    target.detailSearchIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.detail_search_iv, "field 'detailSearchIv'"), R.id.detail_search_iv, "field 'detailSearchIv'");
    target.convenientBanner = (ConvenientBanner) finder.castView((View) finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'"), R.id.convenientBanner, "field 'convenientBanner'");
  }

  /**
   * Sets every bound field back to null in the same order as bind, so the fragment holds no
   * references to views from a layout that has been torn down.
   */
  @Override public void unbind(T target) {
    target.mDetailBottomBtn = null;
    target.destinationNameTv = null;
    target.destinationIv = null;
    target.tagsTv = null;
    target.descriptionTv = null;
    target.detailBottomTv1 = null;
    target.detailBottomTv2 = null;
    target.detailSearchIv = null;
    target.convenientBanner = null;
  }
}
