/*
 * Full-screen dialog fragment for reshaping a photo in one of four tools, each switched in by a
 * setup method that swaps the stickers, the degree seek bar range, the numeric mode and the
 * highlighted tab. The bitmap must be set through setBitmap before the view is created, because
 * onCreateView loads it into PhotoEditorView and posts a refresh task. Each setup method first
 * starts an ApplyTask, which captures the rendered image on a background thread, makes it the new
 * source and blocks touches while it runs; a task built with shouldSave true also hands the result
 * to the save listener and dismisses the dialog. A deform filter sized to the GL viewport is kept
 * in deformWrapper and released in onDestroy, and boolean flags in one preference file decide
 * whether each tool's instruction dialog is shown.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.beauty;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.beauty.BeautyUpdateTask;
import app.beauty.BeautyTabClickListener;
import app.beauty.BeautySeekBarListener;
import app.beauty.DismissFirstTimeClickListener;
import app.beauty.BeautyConfirmClickListener;
import app.beauty.BeautyCloseClickListener;
import app.beauty.BeautyScrollListener;
import app.beauty.StickerOperationListener;
import app.beauty.BeautyTouchListener;
import app.beauty.BitmapSaveCallback;
import app.beauty.BeautyRestoreTask;
import app.beauty.BeautyOptionClickListener;
import app.beauty.ApplyBeautyClickListener;
import app.beauty.CancelBeautyClickListener;
import app.beauty.BeautyActionListener;
import app.beauty.BeautyRefreshTask;

import com.renvifen.videoeditor.photovideomaker.R;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.filters.DegreeSeekBar;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.photoeditor.PhotoEditorView;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.BeautySticker;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.BitmapStickerIcon;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.event.ZoomIconEvent;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils.SystemUtil;

import org.wysaid.view.ImageGLSurfaceView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.wysaid.nativePort.CGEDeformFilterWrapper;
import org.wysaid.nativePort.CGEImageHandler;

public class BeautyDialog extends DialogFragment {
    public ImageView faceImage;
    public ImageView seatImage;
    public ImageView waistImage;
    public ImageView boobsImage;
    public TextView faceLabel;
    public TextView seatLabel;
    public SeekBar smoothSeekBar;
    public PhotoEditorView photoEditorView;
    public RelativeLayout waistWrap, hipWrap, faceWrap, loadingView;
    public RelativeLayout boobsWrap;
    public RelativeLayout resetWaistButton;
    /**
     * Code of the active tool: setupFace sets 4, setupHip 9, setupWaist 3 and setupBoobs 7, so the
     * default matches the boobs tool.
     */
    public int mode = 7;
    public float lastY;
    public float lastX;
    /**
     * Set only by setupWaist, to 20dp converted to pixels, and passed to the editor view as the
     * circle size.
     */
    public float circleRadius;
    public ImageGLSurfaceView glView;
    public View hintView;
    public ImageView compareImage;
    public Bitmap bitmap;
    public TextView waistLabel;
    /**
     * Created by setupDeformFilter and left null if creation fails; onDestroy releases it and
     * clears the field.
     */
    public CGEDeformFilterWrapper deformWrapper;
    /**
     * ApplyTask.onPostExecute calls this without a null check whenever shouldSave is true, so it
     * must be set before a saving task runs.
     */
    public OnBeautySave saveListener;
    public TextView boobsLabel;
    public LinearLayout magicLayout;
    public DegreeSeekBar degreeSeekBar;
    /**
     * Index order matters: setActiveTab uses 0 for boobs, 1 for waist, 2 for hip and 3 for face,
     * matching the order items are added in onCreateView.
     */
    public List<OptionItem> items;

    /**
     * Must be called before onCreateView, since loadImage and pushBitmapToGl read this field;
     * pushBitmapToGl only logs and returns when it is null.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public interface OnBeautySave {
        void onBeautySave(Bitmap bitmap);
    }

    public BeautyDialog() {
    }

    public void setOnBeautySave(OnBeautySave listener) {
        this.saveListener = listener;
    }

    /**
     * One listener instance is shared by the four tab wrappers and the waist reset button.
     */
    public View.OnClickListener tabClickListener = new BeautyTabClickListener(this);
    public SeekBar.OnSeekBarChangeListener seekBarListener = new BeautySeekBarListener(this);
    /**
     * Stays null, so instruction layouts are inflated without a parent and with attachToRoot
     * false.
     */
    public ViewGroup instructionParent = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.beauty_layout, container, false);
        hintView = v.findViewById(R.id.beautyHint);

        degreeSeekBar = (DegreeSeekBar) v.findViewById(R.id.intensityTwoDirection);
        // Initial range only; every setup method except setupWaist replaces it with its own range.
        degreeSeekBar.setDegreeRange(-20, 20);
        degreeSeekBar.setTextColor(getResources().getColor(R.color.black));
        degreeSeekBar.setCenterTextColor(getResources().getColor(R.color.selected));
        photoEditorView = v.findViewById(R.id.photoEditorView);

        glView = photoEditorView.getGLSurfaceView();
        loadingView = v.findViewById(R.id.loadingView);

        boobsImage = v.findViewById(R.id.boobs);
        boobsWrap = v.findViewById(R.id.wrapBoobs);
        boobsWrap.setOnClickListener(tabClickListener);
        boobsLabel = v.findViewById(R.id.tvBoobs);
        waistImage = v.findViewById(R.id.waist);
        waistWrap = v.findViewById(R.id.wrapWaist);
        waistWrap.setOnClickListener(tabClickListener);
        waistLabel = v.findViewById(R.id.tvWaist);
        resetWaistButton = v.findViewById(R.id.resetWaist);
        resetWaistButton.setOnClickListener(tabClickListener);

        seatImage = v.findViewById(R.id.seat);
        hipWrap = v.findViewById(R.id.wrapHip);
        hipWrap.setOnClickListener(tabClickListener);
        seatLabel = v.findViewById(R.id.tvSeat);

        faceImage = v.findViewById(R.id.face);
        faceWrap = v.findViewById(R.id.wrapFace);
        faceWrap.setOnClickListener(tabClickListener);
        faceLabel = v.findViewById(R.id.tvFace);

        magicLayout = v.findViewById(R.id.magicLayout);
        smoothSeekBar = v.findViewById(R.id.intensitySmooth);
        smoothSeekBar.setOnSeekBarChangeListener(seekBarListener);


        // Selected and unselected resources are the same drawable, so in setActiveTab only the
        // label color shows which tab is active.
        OptionItem itemBoobs = new OptionItem(boobsImage, boobsLabel,
                R.drawable.boobs, R.drawable.boobs);
        OptionItem itemWaist = new OptionItem(waistImage, waistLabel,
                R.drawable.waist, R.drawable.waist);
        OptionItem itemHip = new OptionItem(seatImage, seatLabel,
                R.drawable.seat, R.drawable.seat);
        OptionItem itemFace = new OptionItem(faceImage, faceLabel,
                R.drawable.beauty_face, R.drawable.beauty_face);

        items = new ArrayList<>();
        items.add(itemBoobs);
        items.add(itemWaist);
        items.add(itemHip);
        items.add(itemFace);

        degreeSeekBar.setScrollingListener(new BeautyScrollListener(this));

        // Both icons use the same drawable and a ZoomIconEvent and differ only in the integer
        // passed as their second argument.
        BitmapStickerIcon scaleIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_scale),
                3, "ZOOM");
        scaleIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_scale),
                2, "ZOOM");
        rotateIcon.setIconEvent(new ZoomIconEvent());

        photoEditorView.setIcons(Arrays.asList(scaleIcon, rotateIcon));
        photoEditorView.setBackgroundColor(Color.BLACK);
        photoEditorView.setLocked(false);
        photoEditorView.setConstrained(true);
        photoEditorView.setOnStickerOperationListener(new StickerOperationListener(this));

        compareImage = v.findViewById(R.id.compare);
        compareImage.setOnTouchListener(new BeautyTouchListener(this));

        v.findViewById(R.id.imgSave).setOnClickListener(new ApplyBeautyClickListener(this));

        v.findViewById(R.id.imgClose).setOnClickListener(new CancelBeautyClickListener(this));
        // The refresh task is posted so it runs after the view has been laid out; hideControls
        // then hides the seek bar, reset button, magic layout and loading view until a tool is
        // picked.
        photoEditorView.loadImage(bitmap, new BeautyActionListener(this));
        photoEditorView.post(new BeautyRefreshTask(this));
        hideControls();
        return v;
    }

    public void setupFace() {
        // All first-time flags live in this one preference file.
        SharedPreferences userDetails = getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE);
        // The flag defaults to true, so the instruction appears until dismissFirstFace stores
        // false under this key; builder.setCancelable(false) means the done button is the way out.
        if (userDetails.getBoolean("first_face", true)) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.chin_instruction, instructionParent, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setCancelable(false);
            builder.setView(view);
            AlertDialog instruction = builder.create();
            View done = view.findViewById(R.id.btnDone);
            done.setOnClickListener(new BeautyConfirmClickListener(this, instruction));
            instruction.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            instruction.show();
        }

        // Runs before the mode changes, so whatever was drawn under the previous tool is captured
        // into the source image; the task is asynchronous and finishes after the UI changes below.
        startApplyTask();
        degreeSeekBar.setVisibility(View.VISIBLE);
        // The range is set after the bar is shown; the current degree is then reset to 0 so the
        // new tool starts from no change.
        degreeSeekBar.setDegreeRange(-15, 15);
        resetWaistButton.setVisibility(View.GONE);
        photoEditorView.setDrawCirclePoint(false);
        setActiveTab(3);
        mode = 4;
        magicLayout.setVisibility(View.GONE);
        degreeSeekBar.setCurrentDegrees(0);

        // Old stickers are cleared and the view refreshed before the single chin sticker, created
        // with 4, is added.
        photoEditorView.getStickers().clear();
        photoEditorView.refreshStickers();

        photoEditorView.addSticker(new BeautySticker(getContext(), 4, getResources().getDrawable(R.drawable.chin)));
    }

    public void setupHip() {
        SharedPreferences userDetails = getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE);
        // dismissFirstHip stores false under this same key once the user presses done.
        if (userDetails.getBoolean("first_hip", true)) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.hip_instruction, instructionParent, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setCancelable(false);
            builder.setView(view);
            AlertDialog instruction = builder.create();
            View done = view.findViewById(R.id.btnDone);
            done.setOnClickListener(new BeautyCloseClickListener(this, instruction));
            instruction.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            instruction.show();
        }
        startApplyTask();

        degreeSeekBar.setVisibility(View.VISIBLE);
        // Hip uses a wider range than face: -30 to 30 against -15 to 15.
        degreeSeekBar.setDegreeRange(-30, 30);
        resetWaistButton.setVisibility(View.GONE);
        photoEditorView.setDrawCirclePoint(false);
        setActiveTab(2);
        degreeSeekBar.setCurrentDegrees(0);
        mode = 9;

        photoEditorView.getStickers().clear();
        photoEditorView.refreshStickers();

        photoEditorView.addSticker(new BeautySticker(getContext(), 2, getResources().getDrawable(R.drawable.hip_1)));
    }

    public void setupWaist() {
        SharedPreferences userDetails = getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE);
        // The key is spelled first_waise here and in dismissFirstWaist; both must stay identical
        // or the instruction keeps reappearing.
        if (userDetails.getBoolean("first_waise", true)) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.waise_instruction, instructionParent, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setCancelable(false);
            builder.setView(view);
            AlertDialog instruction = builder.create();
            View done = view.findViewById(R.id.btnDone);
            done.setOnClickListener(new BeautyOptionClickListener(this, instruction));
            instruction.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            instruction.show();
        }
        startApplyTask();
        setActiveTab(1);
        magicLayout.setVisibility(View.GONE);
        // Waist works with circle points rather than stickers, so the handled sticker is cleared
        // and circle drawing turned on; the stickers list is cleared but, unlike the other tools,
        // refreshStickers is not called.
        photoEditorView.setHandlingSticker(null);
        photoEditorView.setDrawCirclePoint(true);
        resetWaistButton.setVisibility(View.VISIBLE);
        degreeSeekBar.setVisibility(View.GONE);
        mode = 3;
        degreeSeekBar.setCurrentDegrees(0);
        // For example, on a screen where one dp is two pixels this gives a 40 pixel radius, which
        // the cast to int then passes on.
        circleRadius = SystemUtil.dpToPx(getContext(), 20);
        photoEditorView.setCircleRadius((int) circleRadius);
        photoEditorView.getStickers().clear();
    }

    public void setupBoobs() {
        SharedPreferences userDetails = getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE);
        if (userDetails.getBoolean("first_boob", true)) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.boobs_instruction, instructionParent, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setCancelable(false);
            builder.setView(view);
            AlertDialog instruction = builder.create();
            // The instruction layout carries its own DegreeSeekBar, recolored to match the main
            // bar's selected and unselected colors.
            DegreeSeekBar degreeSeekBarInstruction = view.findViewById(R.id.control);
            degreeSeekBarInstruction.setTextColor(getResources().getColor(R.color.unselected_color));
            degreeSeekBarInstruction.setCenterTextColor(getResources().getColor(R.color.selected));
            View done = view.findViewById(R.id.btnDone);
            done.setOnClickListener(new DismissFirstTimeClickListener(this, instruction));
            instruction.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            instruction.show();
        }
        startApplyTask();
        degreeSeekBar.setVisibility(View.VISIBLE);
        degreeSeekBar.setDegreeRange(-30, 30);
        resetWaistButton.setVisibility(View.GONE);
        photoEditorView.setDrawCirclePoint(false);
        setActiveTab(0);
        magicLayout.setVisibility(View.GONE);
        mode = 7;
        degreeSeekBar.setCurrentDegrees(0);

        photoEditorView.getStickers().clear();
        photoEditorView.refreshStickers();
        // Two circle stickers are added, created with 0 and 1, one for each side.
        photoEditorView.addSticker(new BeautySticker(getContext(), 0, getResources().getDrawable(R.drawable.circle)));
        photoEditorView.addSticker(new BeautySticker(getContext(), 1, getResources().getDrawable(R.drawable.circle)));
    }

    /**
     * For example, index 2 shows the hip item as selected and the other three as unselected; an
     * index outside 0 to 3 leaves all four unselected.
     */
    public final void setActiveTab(int index) {
        for (int i = 0; i < items.size(); i++) {
            if (i == index) {
                OptionItem item = items.get(i);
                item.imageView.setImageResource(item.selectedRes);
                item.label.setTextColor(getResources().getColor(R.color.selected));
            } else {
                OptionItem item = items.get(i);
                item.imageView.setImageResource(item.unselectedRes);
                item.label.setTextColor(getResources().getColor(R.color.unselected_color));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps bitmap, listener and filter fields across configuration
        // changes instead of recreating the fragment empty.
        setRetainInstance(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // getDialog can be null when the fragment is not shown as a dialog, hence the check
            // before forcing a full-screen black window.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The native deform filter is released before the GL view itself is released and paused.
        if (deformWrapper != null) {
            deformWrapper.release(false);
            deformWrapper = null;
        }
        glView.release();
        glView.onPause();
    }

    /**
     * Works on the dialog passed in rather than on this instance. The filter size is the bitmap
     * size shrunk to fit the render viewport but never enlarged: a 2000x1000 bitmap in a 1000x800
     * viewport gives min(0.5, 0.8) = 0.5 and a 1000x500 filter, while a 500x400 bitmap in the same
     * viewport gives 2.0 and keeps 500x400.
     */
    public void setupDeformFilter(BeautyDialog dialog) {
        float sw = dialog.bitmap.getWidth(), sh = dialog.bitmap.getHeight();
        float scl = Math.min(dialog.glView.getRenderViewport().width / sw, dialog.glView.getRenderViewport().height / sh);
        if (scl < 1.0f) {
            sw *= scl;
            sh *= scl;
        }
        dialog.deformWrapper = CGEDeformFilterWrapper.create((int) sw, (int) sh, 10.f);
        if (dialog.deformWrapper != null) {
            // Keeps up to 200 undo steps in the native filter.
            dialog.deformWrapper.setUndoSteps(200);
            CGEImageHandler h = dialog.glView.getImageHandler();
            // The filter is attached to the GL image handler by its native address, and
            // processFilters renders it once.
            h.setFilterWithAddres(dialog.deformWrapper.getNativeAddress());
            h.processFilters();
        }
    }

    public void pushBitmapToGl(BeautyDialog dialog) {

        Bitmap bitmap = dialog.bitmap;

        if (bitmap == null) {

            Log.e("bitmap", "" + BeautyDialog.class.getSimpleName() + " 505 bitmap null");
            return;
        }
        dialog.glView.setImageBitmap(bitmap);
        // The update task is queued on the GL thread so it runs after the bitmap has been handed
        // to the view.
        dialog.glView.queueEvent(new BeautyUpdateTask(this));
    }


    public void hideControls() {
        degreeSeekBar.setVisibility(View.GONE);
        resetWaistButton.setVisibility(View.GONE);
        magicLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    public final void startApplyTask() {
        // Always uses the no-argument constructor, so tasks started here never save or dismiss.
        new ApplyTask().execute();
    }
    public class ApplyTask extends AsyncTask<Void, Void, Bitmap> {
        /**
         * Alias of the enclosing dialog, giving callback objects built with this task a way to
         * reach it.
         */
        public final BeautyDialog dialog = BeautyDialog.this;

        public boolean shouldSave;

        public ApplyTask() {
            this.shouldSave = false;
        }

        public ApplyTask(boolean shouldSave) {
            this.shouldSave = shouldSave;
        }

        @Override
        public void onPreExecute() {
            // Makes the dialog window ignore touches while the image is captured; onPostExecute
            // clears the flag.
            getDialog().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public Bitmap doInBackground(Void... params) {

            // A one-element array lets the capture callback hand its bitmap back to this thread.
            final Bitmap[] newBitmap = {null};
            photoEditorView.captureBitmap(new BitmapSaveCallback(ApplyTask.this, newBitmap));

            // Wait until the callback has delivered the rendered bitmap
            while (newBitmap[0] == null) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            return newBitmap[0];
        }

        @Override
        public void onPostExecute(Bitmap newBitmap) {

            // The captured image becomes the new source, so later edits start from the result of
            // earlier ones.
            photoEditorView.setImageSource(newBitmap);

            loadingView.setVisibility(View.GONE);
            try {
                // Exceptions here, for example when the dialog is already gone, are swallowed so
                // the rest of onPostExecute still runs.
                getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            } catch (Exception e) {
                // ignore
            }

            // The GL view is flushed with a restore task built from this ApplyTask.
            glView.flush(true, new BeautyRestoreTask(this));

            // Saving happens only after the new source has been set, and the dialog is dismissed
            // right after the listener returns.
            if (this.shouldSave) {
                saveListener.onBeautySave(newBitmap);
                dismiss();
            }
        }
    }

    /**
     * Pairs a tab's icon and label with the image resources setActiveTab switches between.
     */
    class OptionItem {
        public ImageView imageView;
        public TextView label;
        public int unselectedRes, selectedRes;

        public OptionItem(ImageView imageView, TextView label, int unselectedRes, int selectedRes) {
            this.unselectedRes = unselectedRes;
            this.selectedRes = selectedRes;
            this.imageView = imageView;
            this.label = label;
        }
    }

    public static void updateViewportLayout(BeautyDialog dialog) {
        // Sizes the editor view to the GL render viewport and centers it, so stickers and circle
        // points line up with the rendered image.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dialog.glView.getRenderViewport().width, dialog.glView.getRenderViewport().height);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        dialog.photoEditorView.setLayoutParams(lp);
    }

    public static ImageView getBoobsImage(BeautyDialog dialog) {
        return dialog.boobsImage;
    }

    // Hides the edited GL view while pressed so the original shows through
    public static boolean onCompareTouch(BeautyDialog dialog, MotionEvent event) {
        // Returning true on ACTION_DOWN keeps later events of the gesture coming to this listener;
        // ACTION_UP restores full opacity and returns false, and any other action returns true.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dialog.photoEditorView.getGLSurfaceView().setAlpha(0.f);
                return true;
            case MotionEvent.ACTION_UP:
                dialog.photoEditorView.getGLSurfaceView().setAlpha(1.f);
                return false;
        }

        return true;
    }

    public static ImageView getWaistImage(BeautyDialog dialog) {
        return dialog.waistImage;
    }

    public static ImageView getSeatImage(BeautyDialog dialog) {
        return dialog.seatImage;
    }

    public static ImageView getFaceImage(BeautyDialog dialog) {
        return dialog.faceImage;
    }

    /**
     * Closes the instruction and stores false under first_waise; apply writes asynchronously, and
     * later reads through getSharedPreferences already see the new value.
     */
    public static void dismissFirstWaist(BeautyDialog dialog, AlertDialog instruction) {
        instruction.dismiss();
        SharedPreferences.Editor editor = dialog.getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).edit();
        editor.putBoolean("first_waise", false);
        editor.apply();
    }

    /**
     * Same as dismissFirstWaist but for the first_hip flag read by setupHip.
     */
    public static void dismissFirstHip(BeautyDialog dialog, AlertDialog instruction) {
        instruction.dismiss();
        SharedPreferences.Editor editor = dialog.getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).edit();
        editor.putBoolean("first_hip", false);
        editor.apply();
    }

    /**
     * Same as dismissFirstWaist but for the first_face flag read by setupFace.
     */
    public static void dismissFirstFace(BeautyDialog dialog, AlertDialog instruction) {
        instruction.dismiss();
        SharedPreferences.Editor editor = dialog.getContext().getSharedPreferences(
"PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).edit();
        editor.putBoolean("first_face", false);
        editor.apply();
    }

}
