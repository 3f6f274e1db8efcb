/*
 * Wraps the legacy android.hardware.Camera for QR scanning. openDriver must run first with the
 * preview surface: it opens the default camera, rotates the display 90 degrees for portrait, and
 * picks the supported preview size closest to the screen. startPreview, setTorch and
 * requestPreviewFrame do nothing until camera is set. requestPreviewFrame arms a one-shot callback
 * that posts a single frame, so a caller must ask again for each frame. closeDriver stops the
 * preview and releases the camera; the camera-touching methods are synchronized on this instance.
 */
package com.zalbezo.wcyc.qr.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * 相机：在预览 Surface 上打开（竖屏），取最接近屏幕的预览分辨率，闪光灯，按需把一帧预览数据交给解码线程
 */
public class CameraManager {

    private final Context context;
    private Camera camera;
    /** 预览分辨率（横向：x 为长边） */
    private Point cameraResolution;
    /**
     * Guards start and stop so repeated calls do nothing, and frames are requested only while the
     * preview runs.
     */
    private boolean previewing;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera theCamera = Camera.open();
        // Camera.open() returns null when the device has no back-facing camera, so that case
        // becomes an IOException.
        if (theCamera == null) {
            throw new IOException("没有可用的相机");
        }
        try {
            theCamera.setPreviewDisplay(holder);
            theCamera.setDisplayOrientation(90);
            Camera.Parameters parameters = theCamera.getParameters();
            cameraResolution = findBestPreviewSize(parameters.getSupportedPreviewSizes());
            parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
            theCamera.setParameters(parameters);
        } catch (IOException | RuntimeException e) {
            // On any failure the camera is released before rethrowing, so a half-configured camera
            // is not held and camera stays null.
            theCamera.release();
            throw e;
        }
        // Assigned only after configuration succeeds, so isOpen reports true only for a configured
        // camera.
        camera = theCamera;
    }

    public Point getCameraResolution() {
        // Not synchronized; returns null before openDriver has succeeded.
        return cameraResolution;
    }

    public synchronized void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // The torch is changed only when the device lists the requested flash mode; otherwise the
        // call silently has no effect.
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // Clearing the one-shot callback first drops a pending frame request, so no frame is
            // delivered after the preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * 下一帧预览数据以 what 发给 handler：obj 为 YUV 数据，arg1、arg2 为宽、高
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    // Sends arg1 and arg2 as the size set in openDriver, which matches the layout
                    // of the raw preview buffer in data (NV21 unless the format is changed).
                    handler.obtainMessage(what, cameraResolution.x, cameraResolution.y, data).sendToTarget();
                }
            });
        }
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            // Stopping first resets previewing before release, so a later openDriver starts from a
            // stopped state.
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** 与屏幕（横过来）宽高相差最小的预览尺寸 */
    private Point findBestPreviewSize(List<Camera.Size> sizes) {
        // Example: a 1080x1920 screen gives longSide 1920 and shortSide 1080. Size 1920x1080
        // scores 0, while 1280x720 scores 640+360=1000, so 1920x1080 wins. The strict "<" keeps
        // the first of equally close sizes. A null or empty list leaves the screen size itself as
        // the result.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int longSide = Math.max(dm.widthPixels, dm.heightPixels);
        int shortSide = Math.min(dm.widthPixels, dm.heightPixels);
        Point best = new Point(longSide, shortSide);
        int bestDiff = Integer.MAX_VALUE;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                int diff = Math.abs(size.width - longSide) + Math.abs(size.height - shortSide);
                if (diff < bestDiff) {
                    bestDiff = diff;
                    best = new Point(size.width, size.height);
                }
            }
        }
        return best;
    }
}
