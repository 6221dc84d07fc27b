package com.renvifen.videoeditor.photovideomaker.SlideShow.Activity;

import a.b.a.j_2;

import android.os.Bundle;

import com.renvifen.videoeditor.photovideomaker.R;

/**
 * Only shows activity_change_audio; it has no behavior of its own.
 */
public class ChangeAudioActivity extends j_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_audio);
    }
}
