/*
 * Shows the exit layout as a full-width, content-height window that ignores outside touches and
 * the back key, then runs ExitAppTask with this activity after two seconds.
 */
package com.renvifen.videoeditor.photovideomaker.Common.Activity;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import app.ui.listeners.ExitAppTask;

import com.renvifen.videoeditor.photovideomaker.R;

public class ExitActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(null);
        setFinishOnTouchOutside(false);
        // The delay is in milliseconds; this Handler posts to the looper of the thread running
        // onCreate.
        new Handler().postDelayed(new ExitAppTask(this), 2000);
    }

    @Override
    public void onBackPressed() {
    }
}
