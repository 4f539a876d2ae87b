/*
 * Hosts a camera preview that fills the view, using CameraTextureView on API 21 and above and
 * CameraSurfaceView below, and forwards flash queries and toggles to whichever one was created.
 * setPictureListener stores the listener and at once starts a capture. Both paths hand JPEG bytes
 * to onImageBytes, which decodes them, rotates the bitmap to match the view's orientation and
 * passes it to the listener.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zennero.base.util.BitmapUtil;

import java.nio.ByteBuffer;

@SuppressWarnings("deprecation")
public class CameraView extends FrameLayout {
    CameraSurfaceView surfaceView;
    CameraTextureView textureView;
    OnPictureTakenListener pictureListener;
    public CameraView(@NonNull Context context) {
        super(context);
        init();
    }

    public CameraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CameraView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        if (isCamera2Supported()){
            textureView = new CameraTextureView(getContext());
            // Set in init, before the texture view is attached, so the listener is in place when
            // that view creates its reader.
            textureView.setImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                @Override
                public void onImageAvailable(ImageReader reader) {
                    Image image = reader.acquireNextImage();
                    ByteBuffer byteBuffer = image.getPlanes()[0].getBuffer();
                    byte[] data = new byte[byteBuffer.remaining()];
                    byteBuffer.get(data);
                    onImageBytes(data);
                    // Closing the image frees the reader's only slot, since it holds at most one
                    // image, so the next capture can be delivered.
                    image.close();
                }
            });
            addView(textureView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            surfaceView = new CameraSurfaceView(getContext());
            addView(surfaceView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private boolean isCamera2Supported(){
        return Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP;
    }

    private void onImageBytes(byte[] data){
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        // Rotates 90 degrees when bitmap and view disagree on orientation. For example, a 1280×720
        // bitmap in a view measured 1080 wide and 1920 tall is rotated, while a square bitmap or
        // square view is never rotated.
        if (bitmap.getHeight() < bitmap.getWidth() && this.getMeasuredHeight() > this.getMeasuredWidth()
                || bitmap.getHeight() > bitmap.getWidth() && this.getMeasuredHeight() < this.getMeasuredWidth() ) {
            bitmap = BitmapUtil.rotateBitmap(bitmap, 90f);
        }
        if (pictureListener != null){
            pictureListener.onPictureTaken2(bitmap);
        }
    }

    public void toggleFlash(){
        if (isCamera2Supported()){
            textureView.toggleFlash();
        } else {
            surfaceView.toggleTorch();
        }
    }

    public boolean isFlashOn(){
        if (isCamera2Supported()){
            return textureView.isFlashOn();
        } else {
            return surfaceView.isTorchOn();
        }
    }

    public void setPictureListener(OnPictureTakenListener listener){
        pictureListener = listener;

        // Each call triggers one capture and replaces the listener.
        if (isCamera2Supported()){
            textureView.takePicture();
        } else {
            // On the legacy path the view is disabled during the capture. The callback restarts
            // the preview, which the camera stops after a picture, and re-enables the view before
            // delivering the bytes.
            surfaceView.setEnabled(false);
            surfaceView.takePicture(new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    camera.startPreview();
                    surfaceView.setEnabled(true);
                    onImageBytes(data);
                }
            });
        }
    }

    public interface OnPictureTakenListener{
        void onPictureTaken2(Bitmap bitmap);
    }
}
