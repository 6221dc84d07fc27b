/*
 * Waiting screen shown while the slideshow is built. onCreate takes the bitmap left in
 * MultipleActivity.savedBitmap and writes it to bitmap_temp.png under CropDirUtils.baseDir. It
 * then sets MyApplication.isProcessing and starts ImageCreatorService with the selected theme
 * while that service's finished flag is set. The text and progress bar are kept in static fields,
 * and back presses are ignored.
 */
package com.renvifen.videoeditor.photovideomaker.SlideShow.Activity;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ads.AdManager;
import app.utils.CropDirUtils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.R;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Service.ImageCreatorService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ProgressActivity extends AppCompatActivity {

    /**
     * Static and replaced on each onCreate, so it always points at the newest screen's view.
     */
    public static TextView processText;
    public static ProgressBar progressBar;
    public static Activity instance;
    public Bitmap pendingBitmap;
    public boolean bitmapReady = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);
        instance = this;
        ShimmerFrameLayout shimmer_view_container = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
        shimmer_view_container.startShimmer();

        AdManager.showNativeAdWrap(this, (LinearLayout) findViewById(R.id.nativeAdll));

        if (MultipleActivity.savedBitmap != null) {
            pendingBitmap = MultipleActivity.savedBitmap;
        }

        processText = (TextView) findViewById(R.id.iv_textprocess);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        MyApplication.isProcessing = true;

        bitmapReady = true;

        // bitmapReady was just set to true, so a non-null bitmap is written as it is.
        if (pendingBitmap != null && bitmapReady) {
            saveTempBitmap(pendingBitmap);
        } else if (pendingBitmap != null) {
            saveTempBitmap(addWatermark(pendingBitmap));
        }

        // The service is started only while its static finished flag is true.
        if (ImageCreatorService.finished) {
            startService(new Intent(this, ImageCreatorService.class).putExtra("selected_theme", MyApplication.instance.getSelectedThemeName()));

        }
    }

    /**
     * Draws b unscaled at the top left of a screen-sized canvas and places a 90x19 watermark 15 px
     * from the top and right edges. For example, a screen width of 1080 gives wX = 1080 - (90 +
     * 15) = 975.
     */
    public Bitmap addWatermark(Bitmap b) {
        int width, height;
        height = MyApplication.screenHeight;
        width = MyApplication.screenWidth;
        Bitmap watermark = BitmapFactory.decodeResource(getResources(), R.drawable.watermark);
        watermark = Bitmap.createScaledBitmap(watermark, 90, 19, false);

        int gap = 15;
        int wX = width - (watermark.getWidth() + gap);

        Bitmap alteredBitmap = Bitmap.createBitmap(width, height, b.getConfig());
        Canvas canvas = new Canvas(alteredBitmap);

        Paint paint = new Paint();
        canvas.drawBitmap(b, new Matrix(), paint);
        canvas.drawBitmap(watermark, wX, 15, paint);
        return alteredBitmap;
    }

    public final void saveTempBitmap(Bitmap bitmap) {
        try {
            // Any older temp file is removed so the new PNG replaces it. PNG is lossless, so the
            // quality value of 100 has no effect.
            File newFile = new File(CropDirUtils.baseDir, "bitmap_temp.png");
            if (newFile.exists()) {
                newFile.delete();
            }
            FileOutputStream fos = new FileOutputStream(newFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty so the back button does nothing while processing runs.
     */
    @Override
    public void onBackPressed() {
    }
}
