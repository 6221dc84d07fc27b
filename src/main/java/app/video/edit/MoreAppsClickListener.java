/*
 * Click listener that opens a fixed store listing through an ACTION_VIEW intent when NetworkUtils
 * reports a network. Otherwise it shows a short toast asking the user to connect.
 */
package app.video.edit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.utils.NetworkUtils;

import com.renvifen.videoeditor.photovideomaker.EditVideo.EditVideoActivity;

public class MoreAppsClickListener  implements View.OnClickListener
{
    public final EditVideoActivity editActivity;
    public MoreAppsClickListener(EditVideoActivity editVideoActivity)
    {
        this.editActivity = editVideoActivity;
    }


    @Override
    public void onClick(View view)
    {
        // The network check runs on each click, so the result reflects the state at that moment.
        if (NetworkUtils.isNetworkAvailable((Context)editActivity)) {
            editActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.otherapp")));

        } else {
            Toast.makeText(editActivity, "Your device is not connected to internet, Please make sure you have internet connection!", Toast.LENGTH_SHORT).show();

        }
    }
}
