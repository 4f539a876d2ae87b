/*
 * Runs a back-camera preview on a SurfaceView through the legacy android.hardware.Camera API,
 * driven by the surface callbacks. surfaceCreated opens the camera and starts the preview.
 * surfaceChanged runs one autofocus pass, and its success triggers configureCamera to set the JPEG
 * picture size, continuous focus and rotation. surfaceDestroyed stops and releases the camera. The
 * camera and parameters fields are shared by those steps and by isTorchOn, toggleTorch and
 * takePicture, which all need the camera open.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zennero.base.util.LogUtil;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

@SuppressWarnings("deprecation")
public class CameraSurfaceView extends SurfaceView implements Camera.AutoFocusCallback, SurfaceHolder.Callback {
    private static final String TAG = CameraSurfaceView.class.getSimpleName();

    private Camera camera;

    private SurfaceHolder holder;

    private Camera.Parameters parameters;

    public CameraSurfaceView(Context context) {
        super(context);
        init();
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CameraSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        holder = getHolder();
        holder.setFormat(-2);
        // Registers this view for the surface lifecycle callbacks that open and release the
        // camera.
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtil.debug(TAG, "surfaceCreated() is called");

        try {
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);

            // Rotates the preview 90 degrees clockwise before it is attached to the surface and
            // started.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            LogUtil.debug(TAG, "Error setting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        LogUtil.debug(TAG, "surfaceChanged() is called");
        try {
            // configureCamera runs only when this autofocus pass reports success; exceptions here
            // are only logged.
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    LogUtil.debug(TAG, "onAutoFocus " + success);
                    if (success) {
                        configureCamera();
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.debug(TAG, "Error starting camera preview: " + e.getMessage());
        }
    }

    private void configureCamera() {
        parameters = camera.getParameters();
        parameters.setPictureFormat(ImageFormat.JPEG);

        int maxHeight = -1;
        int maxWidth = -1;
        List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
        for (int i = 0; sizes != null && i < sizes.size(); i++) {
            Camera.Size s = sizes.get(i);
            int size = s.height * s.width;
            // Keeps the largest picture size whose area is at most 1280 × 720 = 921600. For
            // example, 1920×1080 (2073600) is skipped, and 1280×720 beats 640×480 (307200). The
            // chosen size is then used as the picture size.
            if (size > (maxHeight * maxWidth) && size <= 921600) { // (720p)
                maxHeight = s.height;
                maxWidth = s.width;
            }
        }
        // When no supported size fits the 921600 cap, or the list is null, 1280×720 is requested
        // anyway.
        if (maxHeight == -1 || maxWidth == -1) {
            maxWidth = 1280;
            maxHeight = 720;
        }
        parameters.setPictureSize(maxWidth, maxHeight);
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);

        applyRotation(parameters, camera);
        // New parameters are applied before the preview restarts, and cancelAutoFocus then ends
        // the pending autofocus pass.
        camera.setParameters(parameters);
        camera.startPreview();
        camera.cancelAutoFocus();
    }

    /**
     * Reads fresh parameters from the camera and reports whether the flash mode is torch; the
     * parameters field is overwritten but nothing is applied.
     */
    public boolean isTorchOn(){
        parameters = camera.getParameters();
        parameters.setPictureFormat(ImageFormat.JPEG);

        if (Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode())){
            return true;
        } else {
            return false;
        }
    }

    /**
     * The flash mode is captured before new parameters are fetched. Torch becomes off, and any
     * other mode, including null, becomes torch; then the parameters are applied and the preview
     * restarted.
     */
    public void toggleTorch() {
        try {
            String flashMode = camera.getParameters().getFlashMode();
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);

            parameters = camera.getParameters();
            parameters.setPictureFormat(ImageFormat.JPEG);

            if (Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode)){
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            } else {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            }
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            applyRotation(parameters, camera);
            camera.setParameters(parameters);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the SDK string. On API 8 or higher the display orientation is set to 90 degrees
     * through setOrientationReflect; otherwise the JPEG rotation in parameters is set to 90
     * instead.
     */
    private void applyRotation(Camera.Parameters parameters, Camera actualCamera) {
        final String SDKVER = Build.VERSION.SDK;
        if (Integer.parseInt(SDKVER) >= Build.VERSION_CODES.FROYO) {
            setOrientationReflect(actualCamera, 90);
        } else
            parameters.setRotation(90);
    }

    /**
     * Call using Reflection Android SDK 2.2 and above
     *
     * @param defaultCameraIndex default camera on the device
     * @param value              degree to be rotate the picture
     */
    private void setOrientationReflect(Camera defaultCameraIndex, int value) {
        try {
            Method method = defaultCameraIndex.getClass().getMethod("setDisplayOrientation",
                    int.class);
            if (method != null)
                method.invoke(defaultCameraIndex, value);

        } catch (Exception exception) {
            // Any lookup or invoke failure is logged and the orientation is left as it was.
            LogUtil.error(TAG, "image error");
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // stop preview and release the camera
        if (camera != null){
            camera.stopPreview();
            camera.release();
            camera = null;
        }

        LogUtil.debug(TAG, "surfaceDestroyed() is called");
    }

    /**
     * Null shutter and raw callbacks mean only the JPEG callback is used; the camera stops its
     * preview after the capture, so the caller restarts it.
     */
    public void takePicture(Camera.PictureCallback callback) {
        camera.takePicture(null, null, callback);
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
    }
}
