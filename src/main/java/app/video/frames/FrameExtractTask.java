/*
 * Fills a timeline with thumbnails taken evenly across a video. It reads the duration from the
 * video's metadata and works out how many square frames fit the given width. It then takes the
 * closest sync frame at each step, scales it, and hands the indexed set to
 * TimeLineView.deliverFrames. The retriever is released in every case.
 */
package app.video.frames;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.LongSparseArray;

import app.video.frames.base.FrameTask;

import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.new_trimmer.view.TimeLineView;

public class FrameExtractTask extends FrameTask{

    public final TimeLineView timeLineView;
    public final int width;

    public FrameExtractTask(TimeLineView view, String videoPath, long startTime, String videoDuration, int frameWidth){
        super(videoPath, startTime, videoDuration);
        this.timeLineView = view;
        this.width = frameWidth;

    }

    @Override
    public void extractFrames() {
        final MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            final LongSparseArray<Bitmap> frameList=new LongSparseArray<>();
            mediaMetadataRetriever.setDataSource(this.timeLineView.getContext(), TimeLineView.getVideoUri(this.timeLineView));
            // duration in microseconds
            final long duration=Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))*1000L;
            final int frameWidth=TimeLineView.getFrameSize(this.timeLineView);
            final int frameHeight=TimeLineView.getFrameSize(this.timeLineView);
            // Rounds up so the frames cover the whole width; a width of 1000 with frame size 300
            // gives ceil(3.33) = 4. A width of 0 gives 0 frames, and the division below then
            // throws, which the outer catch prints.
            final int numThumbs=(int) Math.ceil(width/(float)frameWidth);
            // Frames are spaced evenly in microseconds: a 10000 ms video over 5 frames gives
            // 2,000,000, so frames come from 0, 2, 4, 6 and 8 seconds.
            final long interval=duration/numThumbs;
            for(int i=0;i<numThumbs;++i){
                Bitmap bitmap=mediaMetadataRetriever.getFrameAtTime(i*interval,MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                try{
                    // If scaling throws, for example on a null frame, the unscaled value is stored
                    // at index i instead.
                    bitmap=Bitmap.createScaledBitmap(bitmap,frameWidth,frameHeight,false);
                }catch (Exception e){
                    e.printStackTrace();
                }
                frameList.put(i,bitmap);
            }
            // Frames are delivered only once all are extracted, so an exception earlier means none
            // are delivered.
            TimeLineView.deliverFrames(this.timeLineView, frameList);
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Release runs even after a failure, and its own exceptions are only printed.
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
