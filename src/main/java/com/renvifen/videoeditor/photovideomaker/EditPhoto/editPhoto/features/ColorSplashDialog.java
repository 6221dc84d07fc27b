/*
 * A full-screen dialog on a black background that previews a bitmap. For each colour picked in a
 * horizontal ColorAdapter list, it shows a grey copy in which only pixels of a similar hue keep
 * their colour. The bitmap must be given through setBitmap before the view is created, since
 * onCreateView displays it and every pick reads it; the source bitmap itself is only read, never
 * changed.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features;

import androidx.fragment.app.DialogFragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.draw.BrushColorListener;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.draw.ColorAdapter;
import com.renvifen.videoeditor.photovideomaker.R;

public class ColorSplashDialog extends DialogFragment implements BrushColorListener {
    public ImageView previewView;
    public RecyclerView colorRecycler;
    public Bitmap bitmap;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.color_splash, container, false);
        previewView = view.findViewById(R.id.preview);
        colorRecycler = view.findViewById(R.id.rvColorBush);
        previewView.setImageBitmap(bitmap);
        colorRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        colorRecycler.setHasFixedSize(true);
        // ColorAdapter reports each pick back to onColorSelected on this dialog.
        colorRecycler.setAdapter(new ColorAdapter(getContext(), this));
        return view;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog returns null when the fragment is not shown as a dialog, and this line would
        // then throw.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onColorSelected(String color) {
        // Each pick builds a new full-size copy; earlier results are not reused.
        Bitmap grayscaleBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(grayscaleBitmap);

        ColorMatrix cm = new ColorMatrix();
        // A saturation of 0 turns the copy drawn below to grey.
        cm.setSaturation(0.000000f);

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));

        c.drawBitmap(bitmap, 0, 0, paint);
        // Pixels whose hue is near the picked colour keep their colour over the grey.
        float[] picked = new float[3];
        // A colour string that Color.parseColor rejects throws IllegalArgumentException here.
        Color.colorToHSV(Color.parseColor(color), picked);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Two int arrays of width times height are allocated; a 1000 by 1000 image needs 4 MB for
        // each.
        int[] source = new int[width * height];
        int[] result = new int[width * height];
        bitmap.getPixels(source, 0, width, 0, 0, width, height);
        grayscaleBitmap.getPixels(result, 0, width, 0, 0, width, height);
        float[] hsv = new float[3];
        for (int i = 0; i < source.length; i++) {
            Color.colorToHSV(source[i], hsv);
            float hueDistance = Math.abs(hsv[0] - picked[0]);
            // Hue is circular, so the distance wraps. A source hue of 355 against a picked 10
            // gives 345, and min(345, 15) = 15 < 20, so the pixel is kept; 340 against 10 gives
            // 20, which is not kept. Both saturations must exceed 0.2, so grey pixels never keep
            // their colour and a greyish pick leaves the whole image grey.
            if (Math.min(hueDistance, 360 - hueDistance) < 20 && hsv[1] > 0.2f && picked[1] > 0.2f) {
                result[i] = source[i];
            }
        }
        grayscaleBitmap.setPixels(result, 0, width, 0, 0, width, height);
        previewView.setImageBitmap(grayscaleBitmap);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Each time the dialog starts, its window is stretched to full screen on a black
            // background.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }
}
