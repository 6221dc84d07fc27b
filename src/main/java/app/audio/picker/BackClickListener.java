/*
 * Click handler that passes every click on its view to the given activity's back-press handling,
 * the same path the system Back key takes.
 */
package app.audio.picker;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.MyCreation.CreationActivity;

public class BackClickListener implements View.OnClickListener{

    public final CreationActivity activity;

    public BackClickListener(CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
