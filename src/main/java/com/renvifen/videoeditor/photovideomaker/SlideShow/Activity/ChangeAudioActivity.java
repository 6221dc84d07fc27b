/*
 * Shows the activity_change_audio layout and adds no behavior of its own.
 */
package com.renvifen.videoeditor.photovideomaker.SlideShow.Activity;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;

import com.renvifen.videoeditor.photovideomaker.R;

public class ChangeAudioActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_audio);
    }
}
