/*
 * Runs a QR scanner screen whose decoded text is either submitted to the server or handed back to
 * the caller. onResume makes a new CameraManager and opens the camera right away if the preview
 * surface exists, or otherwise once the surface callbacks fire. Opening the camera creates a
 * CaptureHandler, maps the on-screen crop frame into camera coordinates, applies the torch state
 * and starts the scan-line animation. A photo picked from the album is decoded on a worker thread
 * with ZXing and fed into the same handleDecode path. The intent's type selects a ProtocolBill
 * request; its success closes the screen, and its failure tells the CaptureHandler to restart the
 * preview. onPause tears down the handler, the camera and the animation.
 */
package com.zalbezo.wcyc.activity.home;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.qr.camera.CameraManager;
import com.zalbezo.wcyc.qr.decode.CaptureHandler;
import com.zalbezo.wcyc.qr.decode.Constants;

import app.common.core.scan.timer.InactivityTimer;
import app.common.core.util.PhotoPickerUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Hashtable;
import java.util.Map;

public class ScanningActivity extends BaseProtocolActivity implements
        SurfaceHolder.Callback, View.OnClickListener {

    public FrameLayout cropView;
    public ImageView scanMask, errorMask;
    public ImageView flashButton;
    public ImageView albumButton;
    public CameraManager cameraManager;
    public CaptureHandler handler;
    public SurfaceView previewView;
    public RelativeLayout containerLayout;
    /**
     * Stored in camera-resolution coordinates, not view pixels; see initCrop.
     */
    public Rect cropRect;
    public int dataMode = 10004;//数据类型
    /**
     * Set and cleared by the SurfaceHolder callbacks, so onResume knows whether it can open the
     * camera at once or must wait for surfaceCreated.
     */
    public boolean hasSurface;
    public boolean beepEnabled;
    public boolean vibrate;
    public String imagePath = null;
    public Bitmap bitmap = null;
    public InactivityTimer statusHelper;
    public MediaPlayer mediaPlayer;
    public ObjectAnimator scanAnimator;
    public boolean flashOn = false;

    public ImageView leftIcon;
    public TextView leftText;
    public TextView titleText;
    // 1 报到（扫培训班），2 签到（扫签到点），3 班主任帮学员报到（扫学员）
    public String type;
    public String classid;
    public String title;

    public ScanningActivity() {
        super(R.layout.act_scan);
    }

    /**
     * The extra must be a Map with String values; without it type stays null and handleDecode just
     * returns the text to the caller.
     */
    @Override
    public void getIntentData() {
        Map<String, Object> data = (Map<String, Object>) getIntent().getSerializableExtra("data");
        if (data != null) {
            type = (String) data.get("type");
            classid = (String) data.get("classid");
            title = (String) data.get("title");
        }
    }

    public void findIds() {
        leftIcon = this.findViewById(R.id.iv_left);
        leftText = this.findViewById(R.id.tv_left);
        titleText = this.findViewById(R.id.tv_title);
        containerLayout = (RelativeLayout) findViewById(R.id.rl_container);
        previewView = (SurfaceView) findViewById(R.id.sv_preview_view);
        errorMask = (ImageView) findViewById(R.id.iv_capture_error_mask);
        scanMask = (ImageView) findViewById(R.id.iv_capture_scan_mask);
        cropView = (FrameLayout) findViewById(R.id.fl_capture_crop_view);
        albumButton = (ImageView) findViewById(R.id.btn_album);
        flashButton = (ImageView) findViewById(R.id.btn_flash);
    }

    public void initViews() {
        Handler handler = new Handler();

        titleText.setText("扫一扫");
        leftText.setText(TextUtils.isEmpty(title) ? getString(R.string.ui_menu1) : title);

        leftIcon.setOnClickListener(this);
        leftText.setOnClickListener(this);

        flashButton.setSelected(flashOn);
        statusHelper = new InactivityTimer(this);
        albumButton.setOnClickListener(this);
        flashButton.setOnClickListener(this);
    }

    public void setCropRect(Rect rect) {
        this.cropRect = rect;
    }

    public int getDataMode() {
        return this.dataMode;
    }

    public void setDataMode(int mode) {
        this.dataMode = mode;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public Rect getCropRect() {
        return cropRect;
    }

    public CaptureHandler getDecodeHandler() {
        return handler;
    }

    /**
     * Anything other than RESULT_OK, such as a cancelled pick, is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        PhotoPickerUtils.handleResult(this, requestCode, resultCode, data, () -> {
            imagePath = PhotoPickerUtils.getFileName();
            // Decoding the image file happens off the UI thread; handleDecode is posted back with
            // runOnUiThread because it updates views and finishes the activity.
            new Thread(() -> {
                Result result = decodeQrImage(imagePath);
                if (result == null) {
                    // A Toast needs a Looper on the thread that shows it, so the worker thread
                    // prepares one.
                    Looper.prepare();
                    Toast.makeText(getApplicationContext(), "无效的二维码", Toast.LENGTH_SHORT).show();
                    Looper.loop();
                } else {
                    String recode = fixEncoding(result.toString());
                    runOnUiThread(() -> handleDecode(recode, null));
                }
            }).start();
        });
    }

    /**
     * openCamera returns early once the camera is open, so a repeat from surfaceChanged after
     * surfaceCreated does nothing.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        openCamera(holder);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_album:
                PhotoPickerUtils.openAlbum(this);
                break;
            case R.id.btn_flash:
                // The button's selected state mirrors flashOn, and the same flag is reapplied in
                // onCameraOpened after every reopen.
                flashOn = !flashOn;
                flashButton.setSelected(flashOn);
                cameraManager.setTorch(flashOn);
                break;
        }
    }

    /**
     * Reached after a ProtocolBill request started in handleDecode succeeds; the server message is
     * shown and the screen closes with RESULT_OK.
     */
    @Override
    public void onTaskSuccess(BaseModel result) {
        showToast(result.getMsg());
        setResult(RESULT_OK);
        finish();
    }

    /**
     * On failure the screen stays open, and the restart message lets the handler scan again.
     */
    @Override
    public void onTaskFail(BaseModel result) {
        super.onTaskFail(result);
        // 重新扫描
        if (handler != null) {
            handler.sendEmptyMessage(Constants.ID_RESTART_PREVIEW);
        }
    }

    /**
     * Resets the inactivity timer and gives beep and vibration feedback before acting on the text.
     */
    public void handleDecode(String result, Bundle bundle) {
        statusHelper.onActivity();
        playBeepAndVibrate();

        String userid = UserInfoManager.getInstance().getNowUser().getUserid();
        // Types 1 and 3 both call registerFoClass with different arguments: type 1 puts the
        // scanned text where type 3 puts the intent's classid, and type 3 puts the scanned text
        // where type 1 repeats the user id.
        if ("1".equals(type)) {
            ProtocolBill.getInstance().registerFoClass(this, this, userid, result, userid, null, null);
            return;
        } else if ("2".equals(type)) {
            ProtocolBill.getInstance().attendance(this, this, result, null, null, true);
            return;
        } else if ("3".equals(type)) {
            ProtocolBill.getInstance().registerFoClass(this, this, userid, classid, result, null, null);
            return;
        }
        // Any other type, null included, returns the raw text in the "result" extra.
        Intent intent = new Intent();
        intent.putExtra("result", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Returns quietly for a null holder or a camera that is already open.
     */
    public final void openCamera(SurfaceHolder holder) {
        if (holder == null || cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(holder);
            // onPause clears the handler, so a new one is made for each resume, while a
            // surfaceChanged call within the same session reuses it.
            if (handler == null) {
                handler = new CaptureHandler(this, cameraManager);
            }
            onCameraOpened();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "打开相机失败", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Maps the crop frame from view pixels into camera resolution. The resolution's y is used as
     * width and its x as height, so the axes are swapped. Needs laid-out views, because it divides
     * by the container's width and height.
     */
    public void initCrop() {
        int screenWidth = cameraManager.getCameraResolution().y;
        int screenHeight = cameraManager.getCameraResolution().x;
        int containerWidth = containerLayout.getWidth();
        int containerHeight = containerLayout.getHeight();
        int cropWidth = cropView.getWidth();
        int cropHeight = cropView.getHeight();
        int[] location = new int[2];
        cropView.getLocationInWindow(location);
        // Example: resolution 1920x1080, container 540x960, crop at (120,240) sized 300x300. That
        // gives left 120*1080/540=240, top 240*1920/960=480 and a 600x600 size, so the Rect is
        // (240,480,840,1080).
        int cropLeft = location[0] * screenWidth / containerWidth;
        int cropTop = location[1] * screenHeight / containerHeight;
        int cropRight = cropWidth * screenWidth / containerWidth;
        int cropBottom = cropHeight * screenHeight / containerHeight;
        setCropRect(new Rect(cropLeft, cropTop, cropLeft + cropRight,
                cropTop + cropBottom));
    }

    /**
     * Returns null for an empty path, an unreadable image, or any decode exception, including
     * ZXing's not-found, checksum and format errors.
     */
    public Result decodeQrImage(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        opts.inJustDecodeBounds = false;
        // The first pass read only the bounds; the sample size brings the height to about 200 px,
        // so 1000 px gives 5, and 150 px gives 0, which becomes 1.
        int sampleSize = (int) (opts.outHeight / (float) 200);
        if (sampleSize <= 0) {
            sampleSize = 1;
        }
        opts.inSampleSize = sampleSize;
        bitmap = BitmapFactory.decodeFile(filePath, opts);
        if (bitmap == null) {
            return null;
        }
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height]; // 必须创建一个长度是宽*高的数组
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            QRCodeReader reader = new QRCodeReader();
            // Recycling here is possible because the pixels were already copied into the array
            // behind the luminance source.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
            return reader.decode(binaryBitmap, hints); // 解码

        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the player only once and only while beeping is allowed; an IOException leaves it
     * null, so playBeepAndVibrate skips the sound.
     */
    public final void prepareBeep() {
        if (beepEnabled && mediaPlayer == null) {
            // Makes the hardware volume keys control the music stream that the beep plays on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(completionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(0.10f, 0.10f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    /**
     * Rewinds after each play so the next start() replays the beep from the beginning.
     */
    public final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * Runs only after the driver opened, since initCrop reads the camera resolution.
     */
    public final void onCameraOpened() {
        initCrop();
        cameraManager.setTorch(flashOn);
        errorMask.setVisibility(View.GONE);
        startScanAnimation();
    }

    public final void playBeepAndVibrate() {
        if (beepEnabled && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(200);
        }
    }

    /**
     * With the pivot at the top, scaleY from 0 to 1 makes the scan mask grow downward over 2 s,
     * restarting without end until onPause cancels it.
     */
    public final void startScanAnimation() {
        scanMask.setPivotY(0);
        scanAnimator = ObjectAnimator.ofFloat(scanMask, "scaleY", 0, 1);
        scanAnimator.setDuration(2000);
        scanAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scanAnimator.setRepeatMode(ObjectAnimator.RESTART);
        scanAnimator.start();
    }

    @Override
    public void onPause() {
        // The decode handler is stopped and dropped before the camera driver is closed below.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        statusHelper.onPause();
        // Removes the callback that onResume added while no surface existed yet.
        if (!hasSurface) {
            previewView.getHolder().removeCallback(this);
        }
        cameraManager.closeDriver();
        if (scanAnimator != null && scanAnimator.isStarted()) {
            scanAnimator.cancel();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraManager = new CameraManager(getApplicationContext());
        // A new CameraManager every resume, matching closeDriver in onPause.
        if (hasSurface) {
            openCamera(previewView.getHolder());
        } else {
            previewView.getHolder().addCallback(this);
        }
        beepEnabled = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Beeping is enabled only in normal ringer mode, so silent and vibrate modes stay quiet;
        // vibration is always on.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            beepEnabled = false;
        }
        prepareBeep();
        vibrate = true;
        statusHelper.onResume();
    }

    // 按 ISO-8859-1 取出的内容改用 GB2312 重新解码
    public final String fixEncoding(String result) {
        try {
            byte[] bytes = result.getBytes("ISO-8859-1");
            // Reinterprets the text only when every character fits ISO-8859-1; text that already
            // holds characters outside that set is returned unchanged, and an unsupported charset
            // yields "".
            if (Charset.forName("ISO-8859-1").newEncoder().canEncode(result)) {
                result = new String(bytes, "GB2312");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

}
