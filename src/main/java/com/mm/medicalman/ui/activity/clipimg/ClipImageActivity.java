/*
 * Lets the user crop an image and returns the crop. The "type" extra picks the circular or
 * rectangular clip view, and the image uri in the intent data is loaded on every resume.
 * Confirming writes the cropped bitmap as a JPEG into the cache directory and returns its file uri
 * as the result. Cancel just closes the screen with no result set.
 */
package com.mm.medicalman.ui.activity.clipimg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.ui.view.ClipViewLayout;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class ClipImageActivity extends BaseActivity {

    @BindView(R.id.clipViewLayoutCircle)
    ClipViewLayout clipViewLayoutCircle;
    @BindView(R.id.clipViewLayoutRectangle)
    ClipViewLayout clipViewLayoutRectangle;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.bt_ok)
    TextView btOk;

    /**
     * Whichever of the two clip layouts initView made visible; onResume and saveCroppedImage both
     * work through it.
     */
    ClipViewLayout currentClipView;
    String clipType;


    @Override
    public void initView() {
        ButterKnife.bind(this);
        statusBar.setStatus(0);
        clipType = getIntent().getStringExtra("type");
        // Any type other than "circle" falls to the rectangle layout.
        if (clipType.equals("circle")) {
            currentClipView = clipViewLayoutCircle;
            clipViewLayoutRectangle.setVisibility(View.GONE);
            clipViewLayoutCircle.setVisibility(View.VISIBLE);
        } else {
            currentClipView = clipViewLayoutRectangle;
            currentClipView.setVisibility(View.VISIBLE);
            clipViewLayoutCircle.setVisibility(View.GONE);
        }
        titleBar.setTitleText(getString(R.string.app_clip_image_activity_title_name));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets the following onResume load the new image uri instead
        // of the first one.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("ClipImageActivity", "image uri: " + getIntent().getData());
        // Loading here rather than in initView reloads the image each time the screen returns to
        // the foreground.
        currentClipView.setImageSrc(getIntent().getData());
    }


    private void saveCroppedImage() {
        // A null clip result ends the save with no result set, and the screen stays open.
        Bitmap zoomedCropBitmap = currentClipView.clip();
        if (zoomedCropBitmap == null) {
            Log.e("android", "zoomedCropBitmap == null");
            return;
        }
        File cacheDir = getCacheDir();
        // The millisecond timestamp gives names of the form cropped_<millis>.jpg, and the cache
        // directory is private to the app.
        String fileName = "cropped_" + System.currentTimeMillis() + ".jpg";
        Uri mSaveUri = Uri.fromFile(new File(cacheDir, fileName));
        if (mSaveUri != null) {
            OutputStream outputStream = null;
            try {
                outputStream = getContentResolver().openOutputStream(mSaveUri);
                if (outputStream != null) {
                    // JPEG quality is 90 on the 0 to 100 scale; a null stream skips the write.
                    zoomedCropBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                }
            } catch (IOException ex) {
                Log.e("android", "Cannot open file: " + mSaveUri, ex);
            } finally {
                // Closing in finally releases the file even when opening or compressing failed.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The uri is returned even when writing the image failed
            Intent intent = new Intent();
            intent.setData(mSaveUri);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @OnClick({R.id.bt_ok, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_ok:
                saveCroppedImage();

                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    @Override
    public void getData() {

    }

    @Override
    public void setPresenter() {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_clip_image;
    }


}
