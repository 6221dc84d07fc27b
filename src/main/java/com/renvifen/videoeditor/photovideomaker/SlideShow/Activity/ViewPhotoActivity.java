/*
 * Shows a single image, loaded with Glide from the path in the "path" intent extra. The on-screen
 * back icon and the system back key both close the screen.
 */
package com.renvifen.videoeditor.photovideomaker.SlideShow.Activity;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.ImageView;

import app.slideshow.listeners.ViewPhotoBackListener;
import com.bumptech.glide.Glide;

import com.renvifen.videoeditor.photovideomaker.R;

public class ViewPhotoActivity extends AppCompatActivity {
    public ImageView backButton;
    public ImageView photoView;


    @Override
    public void onBackPressed() {
        // Back simply finishes this screen, with no result set.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_photo);
        this.backButton = (ImageView) findViewById(R.id.ivBack);
        this.photoView = (ImageView) findViewById(R.id.imageView);
        String path = getIntent().getStringExtra("path");
        getIntent().getIntExtra("selectedPos", 0);
        // Glide loads the image asynchronously and binds it to this view.
        Glide.with(this).load(path).into(photoView);
        this.backButton.setOnClickListener(new ViewPhotoBackListener(this));
    }
}
