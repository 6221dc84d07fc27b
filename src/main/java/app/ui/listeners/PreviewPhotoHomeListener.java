/*
 * On click, returns from the photo preview to a fresh home screen. It finishes this activity and
 * the activities below it that share its affinity, then starts HomeActivity from the
 * still-finishing activity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.HomeActivity;
import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewPhotoActivity;

public class PreviewPhotoHomeListener implements View.OnClickListener {
    public final PreviewPhotoActivity activity;

    public PreviewPhotoHomeListener(PreviewPhotoActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // finishAffinity comes before startActivity so the old stack below is cleared and the new
        // home activity is not finished with it.
        this.activity.finishAffinity();
        PreviewPhotoActivity previewPhotoActivity = this.activity;
        previewPhotoActivity.startActivity(new Intent(previewPhotoActivity, HomeActivity.class));
        this.activity.finish();
    }
}
