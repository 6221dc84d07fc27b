/*
 * Shows a menu of video tools, starts a shimmer placeholder and a native ad slot, and binds each
 * tool tile to a click listener built with this activity. Chosen media URIs come back through
 * onActivityResult, where the request code decides which screen opens and which flags go with it.
 * The context field is set in onCreate and read again when a returned URI is turned into a path.
 * Back does not simply pop the stack but opens the home screen.
 */
package com.renvifen.videoeditor.photovideomaker.EditVideo;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.IOException;

import app.ads.AdManager;
import app.video.edit.AdController;
import app.video.maker.core.editvideo.ChangeAudioClickListener;
import app.video.edit.GalleryOpenClickListener;
import app.video.edit.MoreAppsClickListener;
import app.video.edit.StoragePaths;
import app.video.maker.core.editvideo.VideoToMp3ClickListener;
import app.utils.NetworkUtils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.renvifen.videoeditor.photovideomaker.Common.Activity.HomeActivity;
import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideoActivity;
import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudioActivity;
import com.renvifen.videoeditor.photovideomaker.R;

/**
 * Each view field is public and assigned once in onCreate, so all of them are null until
 * setContentView and the findViewById calls have run.
 */
public class EditVideoActivity extends AppCompatActivity {
    public ImageView backButton;
    public Context context;
    public LinearLayout videoToMp3Layout;
    public LinearLayout videoCutterLayout;
    public LinearLayout reverseVideoLayout;
    public LinearLayout mergeVideoLayout;
    public LinearLayout changeAudioLayout;

    public RelativeLayout giftLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_video);
        context = this;

        // The shimmer is started before AdManager.showNativeAd is handed the lyNative container;
        // the true flag is passed through as it stands.
        ShimmerFrameLayout shimmer = findViewById(R.id.shimmer_view_container);
        shimmer.startShimmer();
        AdManager.showNativeAd(EditVideoActivity.this,
                (LinearLayout) findViewById(R.id.lyNative), true);

        backButton = findViewById(R.id.iv_back);

        videoToMp3Layout = findViewById(R.id.layoutVideoToMp3);
        videoCutterLayout = findViewById(R.id.layoutVideoCutter);
        reverseVideoLayout = findViewById(R.id.layoutReverseVideo);
        mergeVideoLayout = findViewById(R.id.layoutMergeVideo);
        changeAudioLayout = findViewById(R.id.layoutChangeAudio);
        giftLayout = findViewById(R.id.layoutGift);

        // Routes the back icon through onBackPressed, so it also lands on HomeActivity instead of
        // just closing this screen.
        backButton.setOnClickListener(v -> onBackPressed());

        // Each tile gets its own listener instance constructed with this activity; what a tap
        // launches is decided inside those listener classes, not in this file.
        giftLayout.setOnClickListener(new MoreAppsClickListener(this));
        videoToMp3Layout.setOnClickListener(new VideoToMp3ClickListener(this));
        videoCutterLayout.setOnClickListener(new StoragePaths(this));
        changeAudioLayout.setOnClickListener(new ChangeAudioClickListener(this));
        reverseVideoLayout.setOnClickListener(new AdController(this));
        mergeVideoLayout.setOnClickListener(new GalleryOpenClickListener(this));
    }

    // Request codes 444/555 open the audio conversion screen, 666/777 the reverse video screen.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled pick, is ignored, and an unknown
        // request code returns in the final else, so startActivity is only reached with an intent
        // that one of the four branches built.
        if (resultCode == Activity.RESULT_OK) {
            Intent intent = null;
            if (requestCode == 444) {
                // A result without a data URI exits early, before the retriever touches it; the
                // same guard repeats in every branch.
                if (data.getData() == null) {
                    return;
                }
                // The retriever reads the duration as a string of milliseconds, which is only
                // written to the log together with the URI; release is called right after
                // extraction.
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(this, data.getData());
                String parseLong = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                try { mediaMetadataRetriever.release(); } catch (IOException e) { e.printStackTrace(); }
                Log.e("cixbnvcuihb", "Path=====>>>>" + data.getData().toString());
                Log.e("cixbnvcuihb", "Duration=====>>>>" + parseLong);
                intent = new Intent(this, ConvertVideoToAudioActivity.class);
                // The conversion screen receives a path that NetworkUtils.resolvePath derives from
                // the URI string, with isFromTrim set to false here and to true in the 555 branch.
                intent.putExtra("path", NetworkUtils.resolvePath(Uri.parse(data.getData().toString()), context));
                intent.putExtra("isFromTrim", false);
            } else if (requestCode == 555) {
                if (data.getData() == null) {
                    return;
                }
                MediaMetadataRetriever mediaMetadataRetriever2 = new MediaMetadataRetriever();
                mediaMetadataRetriever2.setDataSource(this, data.getData());
                String parseLong2 = mediaMetadataRetriever2.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                try { mediaMetadataRetriever2.release(); } catch (IOException e) { e.printStackTrace(); }
                Log.e("cixbnvcuihb", "Path=====>>>>" + data.getData().toString());
                Log.e("cixbnvcuihb", "Duration=====>>>>" + parseLong2);
                intent = new Intent(this, ConvertVideoToAudioActivity.class);
                intent.putExtra("path", NetworkUtils.resolvePath(Uri.parse(data.getData().toString()), context));
                // This flag is the only difference between the 444 and 555 branches.
                intent.putExtra("isFromTrim", true);
            } else if (requestCode == 666) {
                if (data.getData() == null) {
                    return;
                }
                MediaMetadataRetriever mediaMetadataRetriever3 = new MediaMetadataRetriever();
                mediaMetadataRetriever3.setDataSource(this, data.getData());
                String parseLong3 = mediaMetadataRetriever3.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                try { mediaMetadataRetriever3.release(); } catch (IOException e) { e.printStackTrace(); }
                Log.e("cixbnvcuihb", "Path=====>>>>" + data.getData().toString());
                Log.e("cixbnvcuihb", "Duration=====>>>>" + parseLong3);
                intent = new Intent(this, ReverseVideoActivity.class);
                // The reverse screen instead gets the raw URI string under the key videoPath, with
                // no path resolution.
                intent.putExtra("videoPath", data.getData().toString());
                // 666 sends isFromReverse false and 777 sends true; both send isFromTrim false, so
                // the receiving screen tells them apart by isFromReverse alone.
                intent.putExtra("isFromReverse", false);
                intent.putExtra("isFromTrim", false);
            } else if (requestCode == 777) {
                if (data.getData() == null) {
                    return;
                }
                MediaMetadataRetriever mediaMetadataRetriever4 = new MediaMetadataRetriever();
                mediaMetadataRetriever4.setDataSource(this, data.getData());
                String parseLong4 = mediaMetadataRetriever4.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                try { mediaMetadataRetriever4.release(); } catch (IOException e) { e.printStackTrace(); }
                Log.e("cixbnvcuihb", "Path=====>>>>" + data.getData().toString());
                Log.e("cixbnvcuihb", "Duration=====>>>>" + parseLong4);
                intent = new Intent(this, ReverseVideoActivity.class);
                intent.putExtra("videoPath", data.getData().toString());
                intent.putExtra("isFromReverse", true);
                intent.putExtra("isFromTrim", false);
            } else {
                return;
            }
            // Launches whichever screen the matching branch prepared; this activity stays open
            // beneath it.
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens HomeActivity and closes this screen, so the back stack does not grow.
        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
        finish();
    }
}
