/*
 * Shows a full-screen gallery of the image URLs passed in by show(). A tap rotates the tapped
 * image, and a long press opens a bottom bar whose save action writes that image to a JPEG file.
 * show() puts the URL array in the arguments, and onCreateView loads it into the GalleryView. The
 * listeners set in onCreateView share longClickedView with onBtnClick. Every button on the bottom
 * bar goes through onBtnClick, which hides the bar again.
 */
package com.zennero.travel.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.FileManager;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.view.gallery.GalleryView;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class ImageFragment extends BaseFragment {
    @BindView(R.id.viewpager_default)
    GalleryView viewPager;
    @BindView(R.id.bottom_layout)
    View bottomLayout;

    @Override
    public boolean isDisplayable() {
        return false;
    }

    /**
     * Set by the long-click listener and read by the save button, so it holds the long-pressed
     * page, not the one last tapped; null until the first long press.
     */
    private View longClickedView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_viewer, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Expects the "IMG_URL" array that show() stores; each URL becomes one gallery page with
        // img_default_bg as its placeholder.
        String[] imageUrls = getArguments().getStringArray("IMG_URL");
        for(String imageUrl : imageUrls){
            viewPager.addImage(imageUrl, R.drawable.img_default_bg);
        }
        // Runs once, after every image is added, so the gallery rebuilds its pages a single time.
        viewPager.refreshViews();
        viewPager.setOnItemLongClickListener(new GalleryView.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int i, View longClickedView) {
                bottomLayout.setVisibility(View.VISIBLE);
                // Remembers the long-pressed page so the save button can take its bitmap.
                ImageFragment.this.longClickedView=longClickedView;
            }
        });
        viewPager.setOnItemClickListener(new GalleryView.OnItemClickListener() {
            @Override
            public void onItemClick(int i, View view) {
                    boolean clickOnImage = view instanceof GalleryView;
                    LogUtil.error("click", i + "," + clickOnImage);
                    if (clickOnImage) {
                        // The tapped page is read back from the gallery by index, and only an
                        // ImageView that carries an ImageTag is rotated.
                        View longClickedView = ((GalleryView) view).getItemView(i);
                        if (longClickedView instanceof ImageView && longClickedView.getTag() instanceof GalleryView.ImageTag) {
                            ImageView imageView = (ImageView) longClickedView;
                            GalleryView.ImageTag imageTag = (GalleryView.ImageTag) imageView.getTag();
                            LogUtil.error("tag", i + "," + imageTag.toString());
                            // rotate the image by a quarter turn on each click
                            imageTag.rotation=(imageTag.rotation + 90.0F) % 360.0F;
                            // The tag keeps the running angle, so each tap builds on the last: 270
                            // becomes (270 + 90) % 360 = 0. loadImage then reloads the URL with
                            // that angle.
                            imageView.setTag(imageTag);
                            ImageLoader.loadImage(imageView, imageTag.url, imageTag.placeholder,imageTag.rotation);
                        }
                    }

            }
        });

        return view;
    }

    @OnClick({R.id.bottom_layout, R.id.cancel_tv, R.id.save_tv})
    public void onBtnClick(View view) {
        // A click that App.isDoubleRequest reports is dropped before any branch runs.
        if (App.isDoubleRequest(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.cancel_tv:
            case R.id.bottom_layout:
                bottomLayout.setVisibility(View.GONE);
                break;
            case R.id.save_tv:
                boolean saved = true;
                // Only a RoundedImageView's source bitmap is written; saved turns false only when
                // saveBitmap returns null, and the toast shows whenever saved stays true.
                if(longClickedView instanceof RoundedImageView){
                    saved = saveBitmap(((RoundedDrawable) ((RoundedImageView) longClickedView).getDrawable()).getSourceBitmap()) != null;
                }
                bottomLayout.setVisibility(View.GONE);
                if (saved) {
                    ToastUtils.showMessage("已保存");
                }
                break;
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 100, to a file named by the current time in millis plus
     * "_download.jpg". On an IOException the error is printed, the file is deleted and null is returned.
     */
    public File saveBitmap(Bitmap bm) {
        String name = DateUtils.toMillisString(new Date()) + "_download.jpg";
        File file = FileManager.getInstance().getFile(name);
        BufferedOutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(file));
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // The stream is closed here and set to null so the finally block skips a second close;
            // the partly written file is then deleted.
            closeQuietly(out);
            out = null;
            file.delete();
            return null;
        } finally {
            closeQuietly(out);
        }
        return file;
    }

    /**
     * Accepts a null stream and prints and swallows any IOException from close, so callers need no
     * try block of their own.
     */
    private static void closeQuietly(BufferedOutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Packs the URLs under the "IMG_URL" key that onCreateView reads, then adds the fragment to
     * App.mCurrentActivity.
     */
    public static void show(String[] IMG_URL) {
        ImageFragment imageFragment = new ImageFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArray("IMG_URL", IMG_URL);
        imageFragment.setArguments(bundle);
        App.mCurrentActivity.addFragmentView(imageFragment);
    }
}
