package com.renvifen.videoeditor.photovideomaker.Common.Activity;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.os.Handler;

import app.ui.listeners.ExitAppTask;

import com.renvifen.videoeditor.photovideomaker.R;

public class ExitActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        // -1 and -2 mean MATCH_PARENT width and WRAP_CONTENT height.
        getWindow().setLayout(-1, -2);
        getWindow().setBackgroundDrawable(null);
        setFinishOnTouchOutside(false);
        // ExitAppTask runs after 2000 ms. Back and outside touches are ignored until then.
        new Handler().postDelayed(new ExitAppTask(this), 2000);
    }

    @Override
    public void onBackPressed() {
    }
}
