/*
 * Runs the scan loop between the main thread and a private "decode" HandlerThread. The constructor
 * starts the preview and posts ID_RESTART_PREVIEW, which asks CameraManager for one frame
 * delivered to decodeHandler. decode rotates the frame to portrait, reads a QR code inside the
 * activity's crop rectangle, and posts success or failure back to this main-thread handler.
 * Failure requests the next frame; success passes the text to ScanningActivity.handleDecode and
 * requests no further frame. quitSynchronously stops the preview, ends the decode thread and
 * clears queued messages.
 */
package com.zalbezo.wcyc.qr.decode;

import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalbezo.wcyc.activity.home.ScanningActivity;
import com.zalbezo.wcyc.qr.camera.CameraManager;

/**
 * 扫码：预览帧交给解码线程，在裁剪框内读二维码；成功交给 ScanningActivity.handleDecode，失败取下一帧
 */
public class CaptureHandler extends Handler {

    private final ScanningActivity activity;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    /**
     * Used only on the decode thread, and reset after every attempt, so one attempt's state never
     * carries into the next.
     */
    private final QRCodeReader reader = new QRCodeReader();

    public CaptureHandler(ScanningActivity activity, CameraManager cameraManager) {
        // Bound to the main looper, so handleDecode and frame requests run on the UI thread
        // whichever thread builds this handler.
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        // The thread must start before getLooper, which waits until the thread's looper exists.
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == Constants.ID_DECODE) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                } else if (msg.what == Constants.ID_QUIT) {
                    // Quitting the looper lets decodeThread finish, so the join in
                    // quitSynchronously can return.
                    Looper.myLooper().quit();
                }
                return true;
            }
        });
        cameraManager.startPreview();
        sendEmptyMessage(Constants.ID_RESTART_PREVIEW);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case Constants.ID_DECODE_SUCCESS:
                activity.handleDecode((String) msg.obj, msg.getData());
                break;
            case Constants.ID_DECODE_FAILED:
            case Constants.ID_RESTART_PREVIEW:
                cameraManager.requestPreviewFrame(decodeHandler, Constants.ID_DECODE);
                break;
        }
    }

    /** 解码线程：预览帧转成竖屏后在裁剪框内读二维码 */
    private void decode(byte[] data, int width, int height) {
        // The loop rotates the frame 90 degrees clockwise: pixel (x, y) of the width-by-height
        // frame moves to row x, column height-1-y. Example: with width 4 and height 2, (0,0) goes
        // to index 1 and (3,1) to index 6. Only the first width*height bytes, the luminance plane,
        // are copied, which is all the luminance source reads.
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        // The crop rectangle is taken in the rotated image, which is height wide and width tall,
        // so the dimensions are passed swapped. A rectangle outside that area makes the source
        // throw IllegalArgumentException, which is treated as a frame without a code.
        Rect rect = activity.getCropRect();
        Result result = null;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width,
                    rect.left, rect.top, rect.width(), rect.height(), false);
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            // 本帧没有二维码
        } finally {
            // Runs whether the decode succeeded or failed.
            reader.reset();
        }
        if (result != null) {
            // Only the decoded text is sent, so msg.getData() in handleMessage yields an empty
            // Bundle.
            obtainMessage(Constants.ID_DECODE_SUCCESS, result.getText()).sendToTarget();
        } else {
            sendEmptyMessage(Constants.ID_DECODE_FAILED);
        }
    }

    public void quitSynchronously() {
        // The order matters: stopping the preview ends frame delivery, then the decode loop is
        // told to quit and given up to 500 ms. Queued results are then removed so nothing reaches
        // the activity after shutdown. An interrupt during the wait is re-asserted on the current
        // thread.
        cameraManager.stopPreview();
        decodeHandler.sendEmptyMessage(Constants.ID_QUIT);
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(Constants.ID_DECODE_SUCCESS);
        removeMessages(Constants.ID_DECODE_FAILED);
        removeMessages(Constants.ID_RESTART_PREVIEW);
    }
}
