/*
 * Shows the picked videos from MyApplication.selectedVideos as a list that can be reordered, then
 * joins them into one MP4 with an ffmpeg-style argument array. Dragging a row's swap handle starts
 * an ItemTouchHelper drag, and onItemMove swaps entries in the shared list, so the list order is
 * the merge order. joinVideo shows the progress dialog, adds up the input durations, builds silent
 * audio for inputs without sound, scales and pads every input to 720x1280, and concatenates them.
 * runFfmpeg then starts VideoJoinerTask on a new thread, but only when the summed duration is
 * positive. Handler classes reach the dialog, tag and touch helper through the static accessors.
 */
package com.renvifen.videoeditor.photovideomaker.EditVideo.MergeVideo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.gallery.handlers.DeleteVideoClickListener;
import app.gallery.handlers.DialogConfirmListener;
import app.gallery.handlers.DialogDismissListener;
import app.gallery.handlers.ItemTouchCallback;
import app.gallery.handlers.MergeClickListener;
import app.gallery.handlers.NoOpClickListener;
import app.gallery.handlers.ReorderCallback;
import app.gallery.handlers.ShowSelectedBackClickListener;
import app.gallery.handlers.ShowSelectedBackPressListener;
import app.gallery.handlers.VideoFileUtils;
import app.gallery.handlers.VideoInfo;
import app.gallery.handlers.VideoJoinerTask;
import app.utils.StorageUtils;

import com.andexert.library.RippleView;
import com.bumptech.glide.Glide;
import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

public class ShowSelectedVideoActivity extends AppCompatActivity implements ReorderCallback {
    /**
     * Static; set to the current instance in onCreate and used by the adapter for Glide loads.
     */
    public static Context context;
    /**
     * Set by joinVideo to the base path's Video folder plus the title and ".mp4", before the
     * command is run.
     */
    public String outputPath;
    /**
     * Null until showProgressDialog runs; runFfmpeg checks for null before dismissing it.
     */
    public Dialog progressDialog;
    public String tag = ShowSelectedVideoActivity.class.getSimpleName();
    public ItemTouchHelper touchHelper;
    /**
     * Sum of input durations in milliseconds, reset to 0 at the start of every joinVideo.
     */
    public long totalDuration;
    public TitleCallback titleCallback;
    public MergeListAdapter mergeAdapter;

    public interface TitleCallback {
        void onTitleChanged(String title);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_show_selected_video);
        AdManager.loadBannerAd(this);
        context = this;
        // A plain cast of GalleryActivity.instance. It fails at runtime if that object does not
        // implement TitleCallback.
        titleCallback = (TitleCallback) GalleryActivity.instance;
        findViewById(R.id.ivBack).setOnClickListener(new ShowSelectedBackPressListener(this));
        RecyclerView videoList = (RecyclerView) findViewById(R.id.listVideo);
        TextView title = (TextView) findViewById(R.id.tv_title);
        // Set once here. The count is not changed again in this class when rows are removed.
        title.setText("" + MyApplication.selectedVideos.size() + " files to be merged");
        TextView merge = (TextView) findViewById(R.id.txtMerge);
        merge.setOnClickListener(new MergeClickListener(this, merge));
        findViewById(R.id.txtaddFile).setOnClickListener(new ShowSelectedBackClickListener(this));
        videoList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // ItemTouchCallback receives this activity as its ReorderCallback, so drag moves arrive in
        // onItemMove.
        touchHelper = new ItemTouchHelper(new ItemTouchCallback(this));
        touchHelper.attachToRecyclerView(videoList);
        mergeAdapter = new MergeListAdapter();
        videoList.setAdapter(mergeAdapter);
    }

    // Static accessors used by the listener classes.
    public static void showTitleDialog(ShowSelectedVideoActivity activity) {
        activity.openTitleDialog();
    }

    public static Dialog getProgressDialog(ShowSelectedVideoActivity activity) {
        return activity.progressDialog;
    }

    public static String getTag(ShowSelectedVideoActivity activity) {
        return activity.tag;
    }

    public static ItemTouchHelper getTouchHelper(ShowSelectedVideoActivity activity) {
        return activity.touchHelper;
    }

    public class MergeListAdapter extends RecyclerView.Adapter {
        public ShowSelectedVideoActivity activity = ShowSelectedVideoActivity.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new MergeListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_show_selected_video_for_merge, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
            final MergeListViewHolder holder = (MergeListViewHolder) viewHolder;
            holder.playButton.setVisibility(View.GONE);
            final VideoInfo videoInfo = MyApplication.selectedVideos.get(i);
            File file = new File(videoInfo.parentPath);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            // Bytes divided by 1024 and then by 1000, shown with two decimals. Example: 5242880
            // bytes gives 5120, then 5.12, shown as "5.12 Mb".
            holder.sizeText.setText(decimalFormat.format(((float) file.length()) / 1024.0f / 1000.0f) + " Mb");
            String time = "";
            // formatDuration is fed thumbnailPath. If that throws NumberFormatException, the stack
            // trace is printed and the duration text stays empty.
            try {
                String str = videoInfo.thumbnailPath;
                time = VideoFileUtils.formatDuration(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            holder.durationText.setText(time);
            holder.titleText.setText(videoInfo.path);
            Glide.with(context).load(videoInfo.parentPath).into(holder.thumbImage);
            holder.swapButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Only ACTION_DOWN starts a drag, so pressing the handle begins moving the row
                    // at once. Other events return false and are not consumed.
                    if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                        return false;
                    }
                    getTouchHelper(ShowSelectedVideoActivity.this).startDrag(holder);
                    return true;
                }
            });
            holder.itemView.setOnClickListener(new NoOpClickListener(this));
            // The delete handler gets the adapter, the item and the holder.
            holder.deleteButton.setOnClickListener(new DeleteVideoClickListener(this, videoInfo, holder));
        }

        @Override
        public int getItemCount() {
            return MyApplication.selectedVideos.size();
        }

        public class MergeListViewHolder extends RecyclerView.ViewHolder {
            public TextView durationText;
            public ImageView deleteButton;
            public ImageView swapButton;
            public ImageView playButton;
            public TextView sizeText;
            public ImageView thumbImage;
            public TextView titleText;

            public MergeListViewHolder(View view) {
                super(view);
                this.titleText = (TextView) view.findViewById(R.id.txtTitle);
                this.durationText = (TextView) view.findViewById(R.id.txtDuration);
                this.deleteButton = (ImageView) view.findViewById(R.id.imgdelete);
                this.swapButton = (ImageView) view.findViewById(R.id.imgSwap);
                this.sizeText = (TextView) view.findViewById(R.id.txtSize);
                LinearLayout layout = (LinearLayout) view.findViewById(R.id.llDurarion);
                this.playButton = (ImageView) view.findViewById(R.id.imgPlay);
                this.thumbImage = (ImageView) view.findViewById(R.id.imgThumb);
                RippleView rippleView = (RippleView) view.findViewById(R.id.ripple);
            }
        }
    }

    /**
     * The dialog can't be cancelled by Back or an outside touch, so only Cancel or OK close it.
     * The name field starts as "Video_Merge" followed by the current time in milliseconds.
     */
    public final void openTitleDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_settitle);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.txtTitleDialog)).setText("Merge Video");
        final EditText editTitle = (EditText) dialog.findViewById(R.id.editTitle);
        editTitle.setText("Video_Merge" + System.currentTimeMillis());
        TextView ok = (TextView) dialog.findViewById(R.id.txtOk);
        ((TextView) dialog.findViewById(R.id.txtCancel)).setOnClickListener(new DialogDismissListener(this, dialog));
        ok.setOnClickListener(new DialogConfirmListener(this, dialog, editTitle));
        dialog.show();
    }

    /**
     * Each call makes a new full-screen dialog that can't be cancelled, stored in progressDialog.
     * The bar maximum is 100, and a native ad is placed in nativeAdll.
     */
    public void showProgressDialog() {
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.activity_progress);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        progressDialog.setCancelable(false);
        ((ProgressBar) progressDialog.findViewById(R.id.progressBar)).setMax(100);
        AdManager.showNativeAd(this, (LinearLayout) progressDialog.findViewById(R.id.nativeAdll), true);
        progressDialog.show();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Swaps the two entries in the shared list and then tells the adapter, so the merge order
        // follows what is shown. Example: from 0 to 1 exchanges the first two picks.
        Collections.swap(MyApplication.selectedVideos, fromPosition, toPosition);
        mergeAdapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemMoveFinished() {
        Log.e("Adsakhdsakjdhsad", " -- > on moveddd");
    }

    public void runFfmpeg(String[] commandArgs) {
        Log.e("asdakjdhsjdshjdas", " =====" + totalDuration);
        // A total of 0, for example from an empty list, closes the dialog and shows a toast
        // instead of starting the task.
        if (this.totalDuration > 0) {
            new Thread(new VideoJoinerTask(this, commandArgs)).start();
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            Toast.makeText(this, "Unable to process video. Please try again", Toast.LENGTH_SHORT).show();
        }
    }

    public static void joinVideo(ShowSelectedVideoActivity activity, String title) {
        try {
            activity.showProgressDialog();
            activity.totalDuration = 0;
            String silence = "";
            // One audio label per input, used later when building the concat inputs.
            String[] audio = new String[MyApplication.selectedVideos.size()];
            for (int index = 0; index < MyApplication.selectedVideos.size(); index++) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    // The picture path parentPath is also the file opened for metadata.
                    retriever.setDataSource(activity, Uri.parse(MyApplication.selectedVideos.get(index).parentPath));
                    // Long.parseLong throws NumberFormatException when the duration key is absent.
                    // The finally block still releases the retriever, and the outer catch rethrows
                    // the exception.
                    long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    activity.totalDuration += duration;
                    // Default label "k:a", meaning input k's own audio stream.
                    audio[index] = index + ":a";
                    if (!"yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO))) {
                        // An input without sound gets silence of its own length as its audio part.
                        silence += "anullsrc=channel_layout=stereo:sample_rate=22050:d=" + duration / 1000f + "[s" + index + "];";
                        audio[index] = "s" + index;
                    }
                    Log.e("getDuration", index + ".... " + duration + MyApplication.selectedVideos.get(index));
                } finally {
                    retriever.release();
                }
            }

            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The output size is fixed here; the display size read above does not feed into it.
            int width = 720;
            int height = 1280;
            Log.e(activity.tag, "width :: " + width + " ==> height :: " + height);
            // Each input is scaled to fit one pixel inside the 720x1280 output with its aspect ratio
            // kept, then padded to the full size and centred, so -s below stretches nothing.
            int w = width - 1;
            // Example: a 1920x1080 input shrinks to about 719x404 to fit inside 719x1279, then pad
            // adds bars above and below to reach 720x1280.
            int h = height - 1;

            activity.outputPath = new File(StorageUtils.getBasePath() + "/Video", title + ".mp4").getAbsolutePath();

            Log.e(activity.tag, "joinVideo ==> filename :: " + activity.outputPath);
            String output = activity.outputPath;

            ArrayList<String> command = new ArrayList<>();

            // Inputs are added in list order, so stream index k in the filter graph means pick k.
            for (int index = 0; index < MyApplication.selectedVideos.size(); index++) {
                command.add("-i");
                command.add(MyApplication.selectedVideos.get(index).parentPath);
            }

            String filterComplex = "";
            for (int index = 0; index < MyApplication.selectedVideos.size(); index++) {
                // Each chain reads [k:v], sets a square pixel aspect and ends in the label [vk]
                // that the concat inputs use.
                filterComplex += "[" + index + ":v]scale=" + w + ":" + h + ":force_original_aspect_ratio=decrease,setsar=1,pad=" + width + ":" + height + ":(ow-iw)/2:(oh-ih)/2[v" + index + "];";
            }

            String inputs = "";
            for (int index = 0; index < MyApplication.selectedVideos.size(); index++) {
                // Inputs without an audio stream use their silence [sk] in place of [k:a].
                inputs += "[v" + index + "][" + audio[index] + "]";
            }
            // n must equal the number of [vk][audio] pairs, or the concat filter rejects the
            // graph. Example for two inputs where the second is silent:
            // "[v0][0:a][v1][s1]concat=n=2:v=1:a=1[v][a]".
            String concat = "concat=n=" + MyApplication.selectedVideos.size() + ":v=1:a=1[v][a]";

            command.add("-filter_complex");
            // The silence sources come first, so every [sk] label is defined before concat reads
            // it.
            command.add(silence + filterComplex + inputs + concat);

            command.add("-map");
            command.add("[v]");
            command.add("-map");
            command.add("[a]");
            // Audio bitrate 48000, 2 channels and 22050 Hz, the same rate used by the generated
            // silence.
            command.add("-ab");
            command.add("48000");
            command.add("-ac");
            command.add("2");
            command.add("-ar");
            command.add("22050");
            // -s sets the output frame size to 720x1280, the size the padding used.
            command.add("-s");
            command.add("720x1280");
            // 15 frames per second at a 2097k bitrate, encoded with mpeg4.
            command.add("-r");
            command.add("15");
            command.add("-b");
            command.add("2097k");
            command.add("-vcodec");
            command.add("mpeg4");

            String cmd = "-filter_complex " + filterComplex + inputs + concat + " -map [v] -map [a] -c:v libx264 -c:a aac -movflags +faststart -shortest -preset veryfast " + output;
            command.add("-preset");
            command.add("ultrafast");
            command.add(output);

            // The list becomes the array that runFfmpeg passes to VideoJoinerTask when the
            // duration check passes.
            activity.runFfmpeg(command.toArray(new String[command.size()]));

        } catch (Throwable throwable) {
            // Any failure, checked or not, is rethrown unchanged to the caller of joinVideo.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable object is thrown as it is.
        throw (T) thrown;
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        finish();
        // GalleryActivity's static adapters are refreshed only when set, so its lists show the
        // reordered picks.
        if (GalleryActivity.videoAdapter != null) {
            GalleryActivity.videoAdapter.notifyDataSetChanged();
        }
        if (GalleryActivity.selectedAdapter != null) {
            GalleryActivity.selectedAdapter.notifyDataSetChanged();
        }
        if (GalleryActivity.folderAdapter != null) {
            GalleryActivity.folderAdapter.notifyDataSetChanged();
        }
    }

}
