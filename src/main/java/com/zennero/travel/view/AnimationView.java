/*
 * Plays a looping frame-by-frame animation as the view's background, decoding the frames from
 * drawable resources named by a prefix plus a 1-based number. Frame count, per-frame duration and
 * prefix come from the AnimationView styleable attributes or from setFrames. Decoding and
 * recycling are tied to setVisibility: VISIBLE builds a fresh AnimationDrawable, and any other
 * value stops it and recycles its bitmaps. setFrames must therefore be called before the view is
 * shown for its values to take effect.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.zennero.travel.R;

import java.io.IOException;
import java.io.InputStream;

public class AnimationView extends AppCompatImageView {
    private int frameCount;
    private String framePrefix;
    private int frameDuration;
    Bitmap reusableBitmap;
    private AnimationDrawable animationDrawable;

    public AnimationView(Context context) {
        super(context);
        initAttributes(context, null, 0, 0);
    }

    public AnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    public AnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle, int defStyleRest) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AnimationView, defStyle, defStyleRest);
        // Styleable positions 1, 2 and 3 give count, duration and prefix; the two integers fall
        // back to 0, and a count of 0 makes loadFrames add no frames.
        frameCount = typedArray.getInteger(1, 0);
        frameDuration = typedArray.getInteger(2, 0);
        framePrefix = typedArray.getString(3);
        typedArray.recycle();
    }

    public void setFrames(int count, int duration, String prefix) {
        frameDuration = duration;
        frameCount = count;
        framePrefix = prefix;
    }

    private void loadFrames() {
        // Releasing first means a second VISIBLE call recycles the old bitmaps before decoding new
        // ones.
        releaseFrames();
        Resources resources = getResources();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel and no alpha, half the memory of ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        if (reusableBitmap != null) options.inBitmap = reusableBitmap;
        options.inPurgeable = true;
        options.inInputShareable = true;
        animationDrawable = new AnimationDrawable();
        for (int idx = 1; idx <= frameCount; idx++) {
            int id;
            InputStream stream = null;
            // With prefix loading_dot and idx 3 this looks up the drawable named loading_dot3 in
            // the app's own package.
            id = resources.getIdentifier(framePrefix + idx, "drawable", getContext().getPackageName());
            stream = resources.openRawResource(id);
            try {
                reusableBitmap = BitmapFactory.decodeStream(stream, null, options);
                BitmapDrawable frame = new BitmapDrawable(reusableBitmap);
                animationDrawable.addFrame(frame, frameDuration);
                // The drawable is set as background and started after every added frame, so the
                // frames that decoded successfully are already in place even if a later one fails.
                animationDrawable.setOneShot(false);
                setBackgroundDrawable(animationDrawable);
                animationDrawable.start();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void releaseFrames() {
        // Nothing is held once the frames are released, so hiding the view again does nothing.
        if (animationDrawable == null) return;
        animationDrawable.stop();
        // The background is swapped to the static first-frame resource before any bitmap is
        // recycled, so the view never draws a recycled bitmap, which Android rejects with an
        // exception.
        setBackgroundResource(getResources().getIdentifier(framePrefix + "1", "drawable", getContext().getPackageName()));
        for (int idx = 0; idx < animationDrawable.getNumberOfFrames(); idx++) {
            BitmapDrawable frame = (BitmapDrawable) animationDrawable.getFrame(idx);
            if (frame == null) continue;
            Bitmap bitmap = frame.getBitmap();
            // isRecycled guards against recycling the same bitmap twice, since the last frame's
            // bitmap is also held in reusableBitmap.
            if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
            frame.setCallback(null);
        }
        animationDrawable.setCallback(null);
        animationDrawable = null;
        if (reusableBitmap != null && !reusableBitmap.isRecycled()) reusableBitmap.recycle();
        reusableBitmap = null;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // super runs first so the visibility change is applied before frames are freed or decoded.
        if (visibility != VISIBLE) releaseFrames();
        else loadFrames();
    }
}
