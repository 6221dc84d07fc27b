/*
 * Shows the activity_select_effect layout; GalleryActivity starts it after saving picks when
 * maxImages is 1.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;

import com.renvifen.videoeditor.photovideomaker.R;

public class SelectEffectActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_effect);
    }
}
