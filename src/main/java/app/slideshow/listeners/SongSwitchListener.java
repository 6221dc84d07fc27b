/*
 * Switch handler that chooses how long each slide lasts. When on, the selected music's length is
 * spread evenly over the selected images; when off, a fixed 3 seconds is used. In both cases the
 * value goes to the application and the duration label is updated. Rendering then restarts and the
 * duration list is refreshed.
 */
package app.slideshow.listeners;

import android.util.Log;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.MultipleActivity;

public class SongSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public SongSwitchListener(MultipleActivity activity)
    {
        this.activity=activity;
    }
    public final MultipleActivity activity;
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
       Log.e("dvgfgbdfhbdfbcv","===>"+z);

        if (z) {

            Log.e(MultipleActivity.getTag(activity), "Track duration :: " + MultipleActivity.getApp(activity).getMusicData().duration + " ==> images :: " + Float.valueOf((float) MultipleActivity.getApp(activity).getSelectedImages().size()));
            // Spread the track length evenly over all images, in seconds
            MultipleActivity.setSongSecond(activity,MultipleActivity.getApp(activity).getMusicData().duration / Float.valueOf(MultipleActivity.getApp(activity).getSelectedImages().size() * 1000).floatValue());

            // Example: a 30000 ms track over 12 images gives 30000 / 12000 = 2.5 seconds. With no
            // images the float division by zero yields Infinity instead of throwing.
            Log.e(MultipleActivity.getTag(activity), "song sec :: " + MultipleActivity.getSongSecond(activity));

            MultipleActivity.getApp(activity).applySlideDuration(MultipleActivity.getSongSecond(activity));

            // %.1f uses the default locale, so the label may show a comma as the decimal
            // separator.
            MultipleActivity.getSlideDurationView(activity).setText(String.format("%.1f", MultipleActivity.getSongSecond(activity)) + " sec");

        } else {
            MultipleActivity.getApp(activity).applySlideDuration(3.0f);
            // Reads secondsPerSlide back after applySlideDuration(3.0f) and prints it without
            // one-decimal formatting.
            MultipleActivity.getSlideDurationView(activity).setText("" + MultipleActivity.getApp(activity).secondsPerSlide + " sec");
        }

        // Runs after either branch, so the preview and the duration list pick up the new value.
        MultipleActivity.restartRenderOf(activity);
        activity.durationAdapter.notifyDataSetChanged();
    }
}
