/*
 * Shows a disclaimer page headed by up to six supplier logos read from the fragment arguments.
 * onCreateView binds the views, sets the title, reads the supplier list, then loads each
 * supplier's image into a slot and makes that slot visible. Unused slots keep the visibility set
 * in the layout. The second row container otaLl1 is shown only when there are four or more
 * suppliers.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ImageLoader;
import com.zennero.travel.R;
import com.zennero.travel.model.Supplier;
import com.zennero.travel.util.ImageUrls;

import java.util.List;

@Deprecated
public class DisclaimerFragment extends BaseFragment {
    /**
     * Filled from the "SUPPLIERS" parcelable list in the arguments. readSuppliers must run before
     * any size check in onCreateView.
     */
    private List<Supplier> suppliers;

    @BindView(R.id.title_tv)
    TextView mTitleTv;

    private void readSuppliers() {
        // Requires the fragment to have been given arguments holding a "SUPPLIERS" parcelable list
        // before its view is created.
        suppliers = getArguments().getParcelableArrayList("SUPPLIERS");
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }

    // OTA图片
    @BindView(R.id.ota_list_layout1)
    LinearLayout otaLl1;
    @BindView(R.id.ota_image1)
    ImageView mOtaImage1;
    @BindView(R.id.ota_image2)
    ImageView mOtaImage2;
    @BindView(R.id.ota_image3)
    ImageView mOtaImage3;
    @BindView(R.id.ota_image4)
    ImageView mOtaImage4;
    @BindView(R.id.ota_image5)
    ImageView mOtaImage5;
    @BindView(R.id.ota_image6)
    ImageView mOtaImage6;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("DisclaimerFragment");
        View root = inflater.inflate(R.layout.fragment_disclaimer, container, false);
        unbinder = ButterKnife.bind(this, root);
        setTitle(mTitleTv, getString(R.string.disclaimer));

        readSuppliers();

        // The first two suppliers always take slots 1 and 2 in the first row. Each lookup is
        // guarded by the list size, so an empty list shows no logos.
        if (suppliers.size() > 0) {
            String imageName = suppliers.get(0).getImageName();
            ImageLoader.loadImage(mOtaImage1, ImageUrls.otaImageUrl(imageName), R.drawable.img_ota_null);
            mOtaImage1.setVisibility(View.VISIBLE);
        }
        if (suppliers.size() > 1) {
            String imageName = suppliers.get(1).getImageName();
            ImageLoader.loadImage(mOtaImage2, ImageUrls.otaImageUrl(imageName), R.drawable.img_ota_null);
            mOtaImage2.setVisibility(View.VISIBLE);
        }
        // With exactly four suppliers, the logos are split two per row: suppliers 2 and 3 go to
        // slots 4 and 5 in the second row, and slot 3 stays unused. For example, four logos A, B,
        // C and D appear as A B over C D. The inner size checks always pass inside this branch.
        if (suppliers.size() == 4) {
            otaLl1.setVisibility(View.VISIBLE);
            if (suppliers.size() > 2) {
                String imageName = suppliers.get(2).getImageName();
                ImageLoader.loadImage(mOtaImage4, ImageUrls.otaImageUrl(imageName), R.drawable.img_ota_null);
                mOtaImage4.setVisibility(View.VISIBLE);
            }
            if (suppliers.size() > 3) {
                String imageName = suppliers.get(3).getImageName();
                ImageLoader.loadImage(mOtaImage5, ImageUrls.otaImageUrl(imageName), R.drawable.img_ota_null);
                mOtaImage5.setVisibility(View.VISIBLE);
            }
        } else {
            if (suppliers.size() > 2) {
                String imageName = suppliers.get(2).getImageName();
                ImageLoader.loadImage(mOtaImage3, ImageUrls.otaImageUrl(imageName), R.drawable.img_ota_null);
                mOtaImage3.setVisibility(View.VISIBLE);
            }
            if (suppliers.size() > 3) {
                otaLl1.setVisibility(View.VISIBLE);
                String imageName = suppliers.get(3).getImageName();
                ImageLoader.loadImage(mOtaImage4, ImageUrls.otaImageUrl(imageName), R.drawable.img_ota_null);
                mOtaImage4.setVisibility(View.VISIBLE);
            }
            if (suppliers.size() > 4) {
                otaLl1.setVisibility(View.VISIBLE);
                String imageName = suppliers.get(4).getImageName();
                ImageLoader.loadImage(mOtaImage5, ImageUrls.otaImageUrl(imageName), R.drawable.img_ota_null);
                mOtaImage5.setVisibility(View.VISIBLE);
            }
            if (suppliers.size() > 5) {
                otaLl1.setVisibility(View.VISIBLE);
                String imageName = suppliers.get(5).getImageName();
                ImageLoader.loadImage(mOtaImage6, ImageUrls.otaImageUrl(imageName), R.drawable.img_ota_null);
                mOtaImage6.setVisibility(View.VISIBLE);
            }
        }


        return root;
    }
}
