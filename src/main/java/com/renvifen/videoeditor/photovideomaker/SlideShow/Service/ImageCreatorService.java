/*
 * Renders slideshow transition frames to JPEG files on the IntentService worker thread, then
 * drives FFmpeg to build the audio track and the final MP4. onHandleIntent pairs each selected
 * image with the next one, asks the theme's transition for every frame, writes each frame into a
 * per-transition directory and appends its path to the application's videoImages list, pausing
 * while the application reports editing. computeAudioLength and joinAudio then trim or loop the
 * music to the slideshow length on a background FfmpegImageTask; createVideo and openPreview,
 * exposed through static helpers, assemble the MP4 and show it. State is shared through static
 * MyApplication fields, the static finished flag and ProgressActivity.instance.
 */
package com.renvifen.videoeditor.photovideomaker.SlideShow.Service;

import android.app.Activity;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import app.utils.ViewUtils;
import com.bumptech.glide.Glide;
import com.slideshow.maker.core.common.utils.BitmapUtils;
import app.utils.CropDirUtils;
import app.utils.StorageUtils;
import core.slideshow.app.main.common.util.VideoSaveState;
import core.slideshow.app.main.effect.base.TransitionEffects;
import app.slideshow.model.ImageData;
import app.slideshow.task.CreatingVideoUpdater;
import app.slideshow.task.FfmpegExportTask;
import app.slideshow.task.FfmpegImageTask;
import app.slideshow.task.FileNameComparator;
import app.slideshow.task.ImageFileComparator;
import app.slideshow.task.ImageProgressUpdater;
import app.slideshow.task.NumericFileComparator;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewVideoActivity;
import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.R;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.ProgressActivity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * A {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */

public class ImageCreatorService extends IntentService {

    /**
     * Set false when rendering starts and true once rendering ends or a stop arrives during
     * editing; joinAudio spins until it is true. Being static, it is shared by every instance of
     * the service.
     */
    public static boolean finished = false;
    public static final Object obj = new Object();
    public Notification.Builder notificationBuilder;
    /**
     * Taken from the application on each intent; transition n blends entry n into entry n + 1.
     */
    public ArrayList<ImageData> IMAGELIST;
    public MyApplication mApplication;
    public String themeName;
    /**
     * Slideshow length in seconds, secondsPerSlide times the image count; used as the -t limit of
     * both FFmpeg commands and returned by getAudioDuration.
     */
    public float audio_legth = 0;
    public int imageCount;
    /**
     * Assigned only in createVideo, so openPreview must not run before createVideo has set it.
     */
    public File outputFile;
    public File audioFile;
    /**
     * Per-transition frame directories of the current theme, filled and sorted by createVideo.
     */
    public File[] sortedDirs;

    public ImageCreatorService() {
        super(ImageCreatorService.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Every method reads the application through this field, so it must be set before
        // onHandleIntent runs.
        mApplication = MyApplication.instance;
    }

    @Override
    public void onHandleIntent(Intent intent) {
        NotificationManager mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        notificationBuilder = new Notification.Builder(this);
        notificationBuilder.setContentTitle("Preparing Video")
                .setContentText("Making in progress")
                .setSmallIcon(R.mipmap.ic_launcher);


        Log.e("lcvxolkcvxcl", "selectedTheme=====>>>" + themeName);

        // isSelectedTheme compares this name with the application's current theme, so changing the
        // theme mid-render stops writing frames.
        themeName = intent.getStringExtra("selected_theme");
        IMAGELIST = mApplication.getSelectedImages();
        mApplication.prepareImages();
        // Glide requires clearDiskCache to run off the main thread, which holds here because
        // onHandleIntent runs on the service's worker thread.
        Glide.get(this).clearDiskCache();
        // When processing is already flagged, rendering is skipped and the audio step starts at
        // once.
        if (!MyApplication.isProcessing) {

            finished = false;

            int w = MyApplication.videoWidth;
            int h = MyApplication.videoHeight;

            long startTime = System.currentTimeMillis();

            imageCount = IMAGELIST.size();

            for (int i = 0; i < mApplication.getSelectedImages().size(); i++) {
                Log.e("Dsadsghdsgad", ViewUtils.newBuilder(" image path -- ").append(mApplication.getSelectedImages().get(i).imagePath).toString());
            }


            Bitmap bmp1 = null;
            Bitmap bmp2 = null;
            int img2 = 0;
            // n images give n - 1 transitions, img1 running from 0 to n - 2; for 5 images that is
            // transitions 0 to 3. With fewer than two images no frames are made. A stop request
            // ends the loop between transitions.
            for (int img1 = 0; img1 < IMAGELIST.size() - 1 && !MyApplication.isStopRequested; img1++) {

                File dir = null;

                // Each transition writes into its own directory, keyed by theme and transition
                // index.
                dir = CropDirUtils.getImageDir(mApplication.selectedTheme.toString(), img1);

                // Only the first transition decodes its first image; later ones reuse bmp1, which
                // is set to the previous bmp2 at the end of each pass, so each image is decoded
                // once unless bmp1 is missing or recycled.
                if (img1 == 0) {

                    Bitmap bitmap = BitmapUtils.loadBitmap(IMAGELIST.get(img1).imagePath);
                    Bitmap cropBitmap = BitmapUtils.getCropBitmap(bitmap, w, h);
                    bmp1 = BitmapUtils.mergeBitmaps(bitmap, cropBitmap, w, h, 1f, 0f);
                    // The decoded source and its crop are recycled as soon as the merged w by h
                    // frame exists, keeping at most two full frames alive between transitions.
                    cropBitmap.recycle();

                    bitmap.recycle();


                    System.gc();


                } else {

                    if ((bmp1 == null || bmp1.isRecycled())) {
                        Bitmap bitmap = BitmapUtils.loadBitmap(IMAGELIST.get(img1).imagePath);
                        Bitmap cropBitmap = BitmapUtils.getCropBitmap(bitmap, w, h);
                        bmp1 = BitmapUtils.mergeBitmaps(bitmap, cropBitmap, w, h, 1f, 0f);
                        cropBitmap.recycle();


                        bitmap.recycle();


                    }
                }

                // isBreak is checked before decoding, after decoding and after cropping; each
                // check stops the service and leaves the transition loop, which still clears the
                // cache and sets finished.
                if (MyApplication.isBreak) {
                    stopSelf();
                    break;
                }
                Log.e("isBreak_servicess  333", ViewUtils.newBuilder("").append(MyApplication.isBreak).toString());
                Log.e("isBreak_servicess   333", "" + MyApplication.isBreak);


                // The next image follows img1 and wraps to the first one
                if (img1 == IMAGELIST.size() - 1) {

                    img2 = 0;
                } else {
                    img2 = img1 + 1;


                }

                // The second image goes through the same load, crop and merge steps as the first
                // to give bmp2.
                Bitmap bitmap = BitmapUtils.loadBitmap(IMAGELIST.get(img2).imagePath);
                if (MyApplication.isBreak) {
                    stopSelf();
                    break;
                }
                Bitmap cropBitmap2 = BitmapUtils.getCropBitmap(bitmap, w, h);
                bmp2 = BitmapUtils.mergeBitmaps(bitmap, cropBitmap2, w, h, 1f, 0f);
                cropBitmap2.recycle();


                bitmap.recycle();

                System.gc();


                if (MyApplication.isBreak) {
                    stopSelf();
                    break;
                }


                FileOutputStream fos;
                int firstImg = img1;

                // init runs before a transition is picked from the theme list.
                TransitionEffects.init();
                int mEffectId = img1;
                // Transitions are used in turn by index modulo the theme's count; with 3
                // transitions, transition index 4 uses entry 1.
                TransitionEffects.Transition mEffect = (TransitionEffects.Transition) mApplication.selectedTheme.getTransitions().get(mEffectId % mApplication.selectedTheme.getTransitions().size());
                // prepare is called with both frames before any getFrame call for this pair.
                mEffect.prepare(bmp1, bmp2);

                // Labelled so the edit-wait loop below can leave frame rendering directly. The
                // float counter is cast to int for the frame index and file name and only advances
                // after a frame has been recorded.
                frameLoop:
                for (float i = 0.0f; i < TransitionEffects.TOTAL_FRAMES; ) {

                    // This break ends only the current transition; the outer loop checks
                    // isStopRequested but not the theme, so after a theme change later transitions
                    // start and end here at once.
                    if (!isSelectedTheme() || MyApplication.isStopRequested) {
                        Log.e("ImageCreatorService", themeName + " break");
                        break;
                    }


                    Bitmap bmp3;

                    // For SPD themes the effect frame is used as a mask: DST_OUT keeps bmp1 only
                    // where the frame is transparent, and that cut-out is drawn over bmp2, so bmp2
                    // shows through wherever the frame is opaque.
                    if (mApplication.getSelectedThemeName().contains("SPD")) {

                        Bitmap bgBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

                        paint.setXfermode(new PorterDuffXfermode(
                                PorterDuff.Mode.DST_OUT));

                        Canvas bgCanvas = new Canvas(bgBitmap);
                        bgCanvas.drawBitmap(bmp1, 0, 0, null);
                        bgCanvas.drawBitmap(mEffect.getFrame(bmp1, bmp2, (int) i), 0, 0,
                                paint);

                        Bitmap resultBitmap = Bitmap.createBitmap(w, h,
                                Bitmap.Config.ARGB_8888);
                        Canvas resultCanvas = new Canvas(resultBitmap);
                        resultCanvas.drawBitmap(bmp2, 0, 0, null);
                        Paint p = new Paint();
                        resultCanvas.drawBitmap(bgBitmap, 0, 0, p);

                        bmp3 = resultBitmap;
                    } else {
                        bmp3 = mEffect.getFrame(bmp1, bmp2, (int) i);

                    }


                    if (isSelectedTheme()) {
                        // Frame 7 becomes img07.jpg; the two-digit padding keeps names aligned up
                        // to frame 99.
                        File file = new File(dir, String.format("img%02d.jpg", (int) i));

                        try {
                            if (file.exists()) {
                                file.delete();
                            }
                            fos = new FileOutputStream(file);

                            // Written at JPEG quality 100; only an IOException is caught, so the
                            // frame is then skipped but the loop goes on.
                            bmp3.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                            fos.close();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // While edit mode is enabled, wait here; a restart index moves processing back
                        boolean isEditMode = false;
                        // Leaves only by the break after recording, by breaking out of frameLoop,
                        // or by returning from onHandleIntent.
                        do {

                            if (!mApplication.isEditing) {

                                // isEditMode is set only after a restart index was seen while
                                // editing, so the list is trimmed once per edit.
                                if (isEditMode) {
                                    ArrayList<String> temp = new ArrayList<>();
                                    temp.addAll(mApplication.videoImages);

                                    mApplication.videoImages.clear();

                                    // The start index is the restart index img1, so entries for
                                    // transitions before it are kept and later ones are dropped.
                                    int tempStartIndex = Math.max(0, img1);
                                    // Each transition counts as 30 entries here: restart index 2
                                    // keeps the first 60 paths, and min keeps the whole list if it
                                    // is shorter.
                                    tempStartIndex = tempStartIndex * 30;

                                    int tempEndIndex = Math.min(temp.size(), tempStartIndex);

                                    for (int j = 0; j < tempEndIndex; j++) {
                                        mApplication.videoImages.add(temp.get(j));
                                    }

                                    // Integer.MAX_VALUE is the value that means no restart is
                                    // pending, so resetting it consumes the restart.
                                    mApplication.minPosition = Integer.MAX_VALUE;
                                }

                                if (isSelectedTheme() && !MyApplication.isStopRequested) {

                                    // Each frame path is recorded once, and the last frame of a
                                    // transition 8 more times, so it appears 9 times in a row in
                                    // the list.
                                    mApplication.videoImages.add(file.getAbsolutePath());

                                    if (i == TransitionEffects.TOTAL_FRAMES - 1) {
                                        for (int j = 0; j < 8; j++) {
                                            if (isSelectedTheme() && !MyApplication.isStopRequested) {
                                                mApplication.videoImages.add(file.getAbsolutePath());
                                            } else {
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    Log.i("ImageCreatorService", themeName + " :");
                                    break frameLoop;
                                }

                                // Leaves only the wait loop, so the frame counter below still
                                // advances.
                                break;

                            } else {
                                Log.e("ImageCreatorService", "application.isEditing :");
                                // While editing this loop spins without sleeping, polling
                                // minPosition for a restart index and isStopRequested for a stop.
                                int firIndex = mApplication.minPosition;
                                if (firIndex != Integer.MAX_VALUE) {
                                    isEditMode = true;
                                    // Moving img1 back changes the index used for trimming, the
                                    // progress update and the next transition of the outer loop.
                                    img1 = firIndex;

                                }

                                if (MyApplication.isStopRequested) {
                                    Log.e("ImageCreatorService", "application.isEditing Break:");
                                    // finished is set before returning so a waiting joinAudio is
                                    // released; returning here skips the audio step.
                                    finished = true;
                                    stopSelf();
                                    return;
                                }
                            }
                        } while (true);

                        // Runs only when the theme still matches; otherwise the loop repeats and
                        // the check at the top ends the transition.
                        i++;
                    }
                }

                Activity aActivity = ProgressActivity.instance;
                if (aActivity != null) {
                    // Progress is reported once per transition on the activity's UI thread, only
                    // while a ProgressActivity exists.
                    aActivity.runOnUiThread(new ImageProgressUpdater(this, img1));
                }
                // The incoming image becomes the outgoing image of the next transition.
                bmp1 = bmp2;
            }

            Glide.get(this).clearDiskCache();
            finished = true;


            // isProcessing is checked again here because it may have been set while frames
            // were rendering. Without a request, the service stops and keeps the frames.
            if (MyApplication.isProcessing) {
                computeAudioLength();
            } else {
                stopSelf();
            }
        } else {
            computeAudioLength();
        }


    }


    public void computeAudioLength() {
        // For 3 seconds per slide and 5 images the audio lasts 15 seconds.
        audio_legth = mApplication.secondsPerSlide * mApplication.getSelectedImages().size();
        joinAudio();
    }

    /**
     * Posts the progress message first, then waits for rendering, because the audio is only needed
     * once the frames exist.
     */
    public void joinAudio() {

        Activity progressActivity = ProgressActivity.instance;
        if (progressActivity != null) {
            progressActivity.runOnUiThread(new CreatingVideoUpdater(this));
        }
        // Wait until all frames have been written
        while (!finished) {
        }


        if (!CropDirUtils.LIST_DIR.exists()) {
            CropDirUtils.LIST_DIR.mkdirs();
        }

        // audio.mp3 and audio.txt are deleted so a previous run's output cannot be picked up.
        audioList = new File(CropDirUtils.LIST_DIR, "audio.txt");

        audioFile = new File(CropDirUtils.baseDir, "audio.mp3");

        audioFile.delete();
        audioList.delete();

        Log.e("in_joinAudio", audio_legth + "_in_joinAudio");

        StringBuilder cmd = new StringBuilder();
        Log.e("sadskjdksjd", ViewUtils.newBuilder(" === ").append(mApplication.getMusicData().title).toString());

        // The music title is used as a file path.
        String uri = Uri.fromFile(new File(mApplication.getMusicData().title)).getPath();

        // Duration is in milliseconds; a zero or negative value is filled from the file's metadata
        // and cached on the music data.
        if (mApplication.getMusicData().duration <= 0) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(uri);
            mApplication.getMusicData().duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            try { retriever.release(); } catch (IOException e) { e.printStackTrace(); }
        }

        // When the track is shorter than the slideshow it is looped. A 15 second slideshow with a
        // 4000 ms track gives 15000 / 4000 = 3.75, truncated to 3, plus 1 = 4 extra loops, 20
        // seconds in all, which -t then trims to 15.
        if (audio_legth * 1000 > mApplication.getMusicData().duration) {
            int val = (int) (audio_legth * 1000 / mApplication.getMusicData().duration) + 1;
            cmd.append("-stream_loop ").append(val).append(" -i ").append(mApplication.getMusicData().title);

        } else {
            cmd.append("-i ").append(mApplication.getMusicData().title);
        }

        // -ac 2 makes the output stereo, -t cuts it to the slideshow length and -y overwrites
        // audio.mp3.
        cmd.append(" -preset ").append("ultrafast ").append("-ac ").
                append("2 ").append("-t ").append(audio_legth).
                append(" -y ").
                append(audioFile.getAbsolutePath());


        // FFmpeg runs on its own thread, so this method returns before audio.mp3 exists.
        new Thread(new FfmpegImageTask(this, cmd)).start();
    }

    /**
     * Static accessor for the slideshow length in seconds.
     */
    public static float getAudioDuration(ImageCreatorService creatorService) {
        return creatorService.audio_legth;
    }

    /**
     * Opens video.txt in append mode on each call and adds one line, creating the directory and
     * file if needed.
     */
    public void appendVideoList(String data) {
        if (!CropDirUtils.LIST_DIR.exists())
            CropDirUtils.LIST_DIR.mkdirs();
        File file = new File(CropDirUtils.LIST_DIR, "video.txt");
        Log.d("FFMPEG", "File append " + data);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        BufferedWriter buf;
        try {
            buf = new BufferedWriter(new FileWriter(file, true));
            buf.append(data);
            buf.newLine();
            buf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public File audioList;

    /**
     * Static entry point that runs createVideo on the given service.
     */
    public static void runCreateVideo(ImageCreatorService creatorService) {
        creatorService.createVideo();
    }

    /**
     * Static entry point that runs openPreview on the given service.
     */
    public static void runOpenPreview(ImageCreatorService creatorService) {
        creatorService.openPreview();

    }

    /**
     * Clears the processing flag and saved state, opens the preview for outputFile, closes any
     * progress screen, asks the media scanner to index the file, then clears the application data
     * and stops the service. FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from
     * a service context.
     */
    public final void openPreview() {

        MyApplication.isProcessing = false;
        VideoSaveState.clear();
        Intent aIntent = new Intent(this.getApplicationContext(), PreviewVideoActivity.class);
        aIntent.putExtra("filepath", outputFile.getAbsolutePath());

        aIntent.putExtra("activitytitle", "Save & Share");
        aIntent.putExtra("backpressed", false);
        aIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(aIntent);


        Activity obj = ProgressActivity.instance;
        if (obj != null)
            obj.finish();


        try {
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(outputFile)));
        } catch (Exception e) {
            e.printStackTrace();
        }


        mApplication.clearAll();
        stopSelf();
    }

    public final void createVideo() {
        Log.e("createVideo", "video create start");
        // Each recorded path becomes a line of the form file '<path>'; video.txt is only appended
        // to here, never emptied.
        for (int i = 0; i < mApplication.videoImages.size(); i++) {
            String format = String.format("file '%s'", mApplication.videoImages.get(i));
            appendVideoList(format);
        }

        File rtDirectory = new File(CropDirUtils.baseDir, "new_temp");
        if (!rtDirectory.exists()) {
            rtDirectory.mkdirs();
            rtDirectory.mkdir();
        }


        sortedDirs = CropDirUtils.getDirectory(mApplication.selectedTheme.toString()).listFiles();

        // Directories and then their files are sorted so the running counter y follows playback
        // order: a first directory of 3 frames becomes img1 to img3 and the next starts at img4.
        // Files are moved, not copied.
        Arrays.sort(sortedDirs, new FileNameComparator(this));
        int y = 1;
        for (File singleDir : sortedDirs) {
            File[] files = singleDir.listFiles();


            Arrays.sort(files, new ImageFileComparator(this));

            for (File toMove : files) {

                Log.e("==>>", ViewUtils.newBuilder("").append(toMove.getAbsolutePath()).toString());

                boolean isdones = toMove.renameTo(new File(rtDirectory, "img" + y + ".jpg"));

                y++;
            }
        }

        // The frame count includes any file already left in new_temp.
        int i = rtDirectory.listFiles().length;

        // Frames per second equals frames divided by slideshow seconds: 310 frames over 15 seconds
        // gives 20.666..., which the two-decimal pattern formats as 20.67.
        final float framerate = (float) ((double) i / ((mApplication.secondsPerSlide * mApplication.getSelectedImages().size())));

        DecimalFormat df = new DecimalFormat("##.##");
        String formate_frame = df.format(framerate);
        File cDir = new File(CropDirUtils.baseDir, ".lastvideos");
        if (!cDir.exists()) cDir.mkdirs();

        final File externalDirectory = CropDirUtils.outputRoot;

        if (!externalDirectory.exists()) {
            externalDirectory.mkdir();
            externalDirectory.mkdirs();

        }

        // The name has minute resolution and a 24-hour clock, so two exports in the same minute
        // get the same name, and -y overwrites the earlier one.
        String format =
                new SimpleDateFormat("dd_MM_yyyy_HHmm", Locale.ENGLISH).format(new Date());

        // outputFile is set here for openPreview, which needs it later.
        outputFile = new File(externalDirectory, ViewUtils.newBuilder("SlideShow_").append(format).append(".mp4").toString());

        Log.e("createVideo: ", ViewUtils.newBuilder(" === >>> ").append(outputFile).toString());

        // This PNG is the third FFmpeg input and is also handed to the export task.
        File aImgTempFile = new File(CropDirUtils.baseDir,
                "bitmap_temp" + ".png");

        File tempDirectory = new File(CropDirUtils.baseDir, ".temp");
        if (!tempDirectory.exists()) tempDirectory.mkdirs();

        File concatTempFile = new File(tempDirectory, "cn1.txt");

        // cn1.txt is rebuilt each time, listing new_temp's frames in numeric order so img10
        // follows img9.
        if (concatTempFile.exists()) concatTempFile.delete();
        try {
            FileWriter writer = new FileWriter(concatTempFile);
            String toWrite;
            File[] images = rtDirectory.listFiles();
            Arrays.sort(images, new NumericFileComparator(this));
            for (File image : images) {
                toWrite = image.getAbsolutePath() + "\n";

                writer.append("file '" + toWrite);

            }
            writer.flush();
            writer.close();

        } catch (IOException e) {

            e.printStackTrace();
        }

        StringBuilder cmd = new StringBuilder();

        // Input 0 is the frame list read at the computed rate, input 1 the looped theme image at
        // that rate, and input 2 the looped PNG.
        cmd.append("-y ").append("-r ").append(formate_frame).append(" -f ").append("concat ").append("-safe ").append("0 ").append("-i ").append(concatTempFile.getAbsolutePath()).
                append(" -loop 1 ").append("-r ").append(formate_frame).append(" -i ").append(StorageUtils.themePathFormat).
                append(" -loop 1 ").append("-i ").append(aImgTempFile.getAbsolutePath());
        cmd.append(" -filter_complex ");
        // amovie loops audio.mp3 without end and rebuilds its timestamps from the sample count;
        // the theme image is scaled to the video size and laid over the frames at the origin, then
        // the PNG is laid over that.
        cmd.append("amovie=" + audioFile.getAbsolutePath() + ":loop=0,asetpts=N/SR/TB[a];[1:v]scale=" + MyApplication.videoWidth + ":" + MyApplication.videoHeight + "[ovr];[0:v][ovr]overlay=0:0[ovr2];[ovr2][2:v]overlay=0:0");
        // The output is limited to the slideshow length with -t and encoded as yuv420p H.264 with
        // AAC audio.
        cmd.append(" -strict ").append("experimental ").append("-map 0:v -map [a] -c:v copy -c:a aac").append(" -t ").append(audio_legth).
                append(" -c:v ").append("libx264 ").append("-preset ultrafast ").append("-pix_fmt ").append("yuv420p ").
                append(outputFile);

        // Export runs on its own thread, so createVideo returns at once.
        new Thread(new FfmpegExportTask(this, cmd, aImgTempFile)).start();
    }

    /**
     * Called for every frame; it logs both theme names and then compares them exactly.
     */
    public final boolean isSelectedTheme() {
        Log.e("xcnxkvbcxvbcxvb", ViewUtils.newBuilder("=====>>>>").append(mApplication.getSelectedThemeName()).toString());
        ViewUtils.logAppend(new StringBuilder().append("=====>>>>"), themeName, "xcnxkvbcxvbcxvb22");
        // This throws if the "selected_theme" extra was not set, because themeName would be
        // null.
        return themeName.equals(mApplication.getSelectedThemeName());
    }

    /**
     * Returns null, so clients can only start this service, not bind to it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    @Deprecated
    public void onStart(Intent intent, int startId) {
        // Only forwards to IntentService, which queues the intent for onHandleIntent.
        super.onStart(intent, startId);
    }


}
