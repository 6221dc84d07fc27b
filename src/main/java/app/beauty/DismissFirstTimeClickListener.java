/*
 * Closes the first-time popup and records in private shared preferences, under the key first_boob,
 * that it has been seen.
 */
package app.beauty;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.beauty.BeautyDialog;

import androidx.appcompat.app.AlertDialog;

public class DismissFirstTimeClickListener implements View.OnClickListener {
    public final BeautyDialog dialog;
    public final AlertDialog popup;

    public DismissFirstTimeClickListener(BeautyDialog dialog, AlertDialog popup) {
        this.dialog = dialog;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        // The popup closes first, so it goes away at once whatever happens with the preference
        // write.
        this.popup.dismiss();
        // Storing false marks the first-time popup as seen, and apply
        // writes in the background without blocking the click.
        SharedPreferences.Editor editor = this.dialog.getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).edit();
        // Code that reads this flag must use the same preferences file name and key to see the
        // change.
        editor.putBoolean("first_boob", false);
        editor.apply();
    }
}
