package com.renvifen.videoeditor.photovideomaker.SlideShow.Activity;

import a.b.a.j_2;

import android.os.Bundle;
import android.widget.ImageView;

import app.slideshow.listeners.ViewPhotoBackListener;
import c.g.a.b_2;

import com.renvifen.videoeditor.photovideomaker.R;

public class ViewPhotoActivity extends j_2 {
    public ImageView backButton;
    public ImageView photoView;


    @Override
    public void onBackPressed() {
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
        b_2.a(this).a(path).a(photoView);
        this.backButton.setOnClickListener(new ViewPhotoBackListener(this));
    }
}
