/*
 * Shows a camera2 preview of camera "0" in a TextureView and captures JPEG stills into an
 * ImageReader. When the surface texture becomes available, setCameraCharacteristics picks the
 * output size and creates the reader, then openCamera requests the device. onOpened builds a
 * capture session with the preview and reader surfaces and starts a repeating preview. takePicture
 * pauses that preview for one capture into the reader and captureCallback resumes it, while
 * toggleFlash reissues the preview with a changed flash mode. Destroying the surface texture
 * closes session, device and reader.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;

import com.zennero.travel.App;

import java.util.Arrays;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class CameraTextureView extends TextureView{
    private String cameraId = "0";
    private CameraDevice cameraDevice;
    private CaptureRequest previewRequest;

    private CaptureRequest.Builder previewBuilder;
    private ImageReader imageReader;
    private CameraCaptureSession captureSession;

    private ImageReader.OnImageAvailableListener imageListener;

    /**
     * These start as the size cap (720 × 1280 = 921600 pixels) and are replaced by the chosen JPEG
     * size, so a later reopen caps at that size's area.
     */
    private int previewWidth = 720;
    private int previewHeight = 1280;

    private TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            openCamera();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true lets the TextureView release the SurfaceTexture itself once the
            // camera is closed.
            closeCamera();
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };

    public CameraTextureView(Context context) {
        super(context);
        init();
    }

    public CameraTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CameraTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setSurfaceTextureListener(surfaceTextureListener);
    }

    @SuppressWarnings("MissingPermission")
    private void openCamera(){
        CameraManager cameraManager = (CameraManager) getContext().getSystemService(Context.CAMERA_SERVICE);
        // The reader must exist before the device opens, since onOpened builds a session that
        // includes the reader's surface.
        setCameraCharacteristics(cameraManager);
        try {
            cameraManager.openCamera(cameraId, stateCallback, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setCameraCharacteristics(CameraManager cameraManager){
        try {
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            Size[] sizes = map.getOutputSizes(ImageFormat.JPEG);

            int maxHeight = -1;
            int maxWidth = -1;
            for (int i = 0; sizes != null && i < sizes.length; i++) {
                Size s = sizes[i];
                int size = s.getHeight() * s.getWidth();
                // Example: with 1920×1080, 1280×720 and 640×480 on offer, 1920×1080 (2073600) is
                // over the 921600 cap and 1280×720 beats 640×480, giving width 1280 and height
                // 720. If nothing fits, the previous size is kept.
                if (size > (maxHeight * maxWidth) && size <= (previewWidth * previewHeight)) {
                    maxHeight = s.getHeight();
                    maxWidth = s.getWidth();
                }
            }

            if (maxHeight != -1 && maxWidth != -1) {
                previewHeight = maxHeight;
                previewWidth = maxWidth;
            }

            imageReader = ImageReader.newInstance(previewWidth, previewHeight, ImageFormat.JPEG, 1);
            // imageListener is read here, so setImageAvailableListener must be called before the
            // surface texture is available for the listener to be used on this open.
            imageReader.setOnImageAvailableListener(imageListener, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createPreviewSession(){
        SurfaceTexture surfaceTexture = getSurfaceTexture();

        if (surfaceTexture == null){
            return;
        }
        // Matches the texture's buffer to the chosen size so the preview stream is produced at
        // that size.
        surfaceTexture.setDefaultBufferSize(previewWidth, previewHeight);
        Surface previewSurface = new Surface(surfaceTexture);

        try {
            previewBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            previewBuilder.addTarget(previewSurface);

            // Every surface a later request targets must be an output of this session, so the
            // reader surface is listed even though the preview targets only previewSurface.
            cameraDevice.createCaptureSession(Arrays.asList(previewSurface, imageReader.getSurface()), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    try {
                        // previewRequest holds the initial settings of the repeating preview.
                        previewRequest = previewBuilder.build();
                        // captureSession is set only once configuration succeeds; takePicture and
                        // toggleFlash use it after that.
                        captureSession = session;
                        captureSession.setRepeatingRequest(previewRequest, null, null);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {

                }
            }, null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes session, then device, then reader, nulling each, so a repeated call skips whatever is
     * already closed.
     */
    private void closeCamera(){
        if (captureSession != null){
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null){
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null){
            imageReader.close();
            imageReader = null;
        }
    }

    private CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            // Stores the device before building the session, which reads it.
            cameraDevice = camera;
            createPreviewSession();
        }

        // Closes the lost device and clears the field so takePicture returns early.
        @Override
        public void onDisconnected(CameraDevice camera) {
            camera.close();
            cameraDevice = null;
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            camera.close();
        }
    };

    private CameraCaptureSession.CaptureCallback captureCallback =  new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
            captureBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
            captureBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
            try {
                // Resumes the preview with the current preview settings, including the flash mode.
                captureSession.setRepeatingRequest(previewBuilder.build(), null, null);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
            super.onCaptureFailed(session, request, failure);
        }
    };

    private CaptureRequest.Builder captureBuilder;

    /**
     * Does nothing until a device is open. The request targets only the reader surface, so the
     * frame goes to imageListener and not to the screen.
     */
    public void takePicture(){
        try {
            if (cameraDevice == null) {
                return;
            }

            captureBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            captureBuilder.addTarget(imageReader.getSurface());

            WindowManager windowManager = App.mCurrentActivity.getWindowManager();
            int deviceRotation = windowManager.getDefaultDisplay().getRotation();
            // Example: a display at Surface.ROTATION_0 gives a JPEG orientation of 90, and at
            // ROTATION_90 it gives 0.
            int outputRotation = ORIENTATIONS.get(deviceRotation);

            captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, outputRotation);

            // The repeating preview is stopped before the single capture; captureCallback restarts
            // it on completion.
            captureSession.stopRepeating();
            CaptureRequest captureRequest = captureBuilder.build();
            captureSession.capture(captureRequest, captureCallback, null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing before a preview session exists. Flips FLASH_MODE between off and torch in
     * previewBuilder and reissues it as the repeating preview, so later preview restarts keep the
     * chosen mode.
     */
    public void toggleFlash(){
        if (previewBuilder == null) {
            return;
        }
        try {
            previewBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);
            previewBuilder.set(CaptureRequest.FLASH_MODE, isFlashOn()? CaptureRequest.FLASH_MODE_OFF : CaptureRequest.FLASH_MODE_TORCH);
            captureSession.setRepeatingRequest(previewBuilder.build(), null, null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the flash mode stored in previewBuilder, not a value read from the camera; false
     * before any preview session.
     */
    public boolean isFlashOn(){
        return previewBuilder != null &&
                previewBuilder.get(CaptureRequest.FLASH_MODE) == CaptureRequest.FLASH_MODE_TORCH;
    }

    /**
     * Maps display rotation to the JPEG orientation used by takePicture.
     */
    private static final SparseIntArray ORIENTATIONS = new SparseIntArray();
    static {
        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90, 0);
        ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }

    /**
     * Only stores the listener; it reaches a reader the next time the surface texture becomes
     * available and the camera opens.
     */
    public void setImageAvailableListener(ImageReader.OnImageAvailableListener listener){
        this.imageListener = listener;
    }
}
