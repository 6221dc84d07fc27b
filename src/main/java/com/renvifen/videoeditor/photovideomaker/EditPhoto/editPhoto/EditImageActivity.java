/*
 * Runs the photo editing screen. It loads the image file named by the SELECTED_PHOTOS extra in a
 * background task, scales it down, rotates it by its EXIF orientation, shows it in a
 * PhotoEditorView driven by a PhotoEditor, and offers tools from a horizontal list. Each tool
 * either slides up its own bottom panel (brush, text, filter, overlay, adjust, sticker) or hands
 * the current bitmap to a dialog or to DoodleActivity, whose callback replaces the image source.
 * The currentTool field records the open mode; onBackPressed and the panel buttons in onClick read
 * it to discard or commit that mode and return to the tool list. Every nested AsyncTask shares the
 * activity's views and shows a touch-blocking loading overlay in onPreExecute, and
 * SaveBitmapAsFile writes the finished bitmap to disk before opening a preview.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdManager;
import app.utils.CropDirUtils;
import app.editimage.listener.ActionClickListener;
import app.editimage.listener.ActivityInitRunnable;
import app.editimage.listener.BackClickListener;
import app.editimage.listener.BitmapCaptureCallback;
import app.editimage.listener.EditImageBlurClickListener;
import app.editimage.listener.ClearStickerClickListener;
import app.editimage.listener.ShowAllPanelsRunnable;
import app.editimage.listener.DismissDialogClickListener;
import app.editimage.listener.EditImageActionClickListener;
import app.editimage.listener.EditImageHandleClickListener;
import app.editimage.listener.EditImageStateListener;
import app.editimage.listener.ExitEditorDialogClickListener;
import app.editimage.listener.FilterIntensityPreviewSeekListener;
import app.editimage.listener.FilterIntensitySeekListener;
import app.editimage.listener.GlSurfaceTouchListener;
import app.editimage.listener.ImageLoadCallback;
import app.editimage.listener.HideAllPanelsRunnable;
import app.editimage.listener.PreviewBitmapCaptureCallback;
import app.editimage.listener.ShowStickerViewRunnable;
import app.editimage.listener.SaveBitmapStartActivityTask;
import app.editimage.listener.SaveClickListener;
import app.editimage.listener.ShowSlidePanelClickListener;
import app.editimage.listener.StickerAlphaSeekListener;
import app.editimage.listener.StickerFilterSeekListener;
import app.editimage.listener.StickerOpacitySeekListener;
import app.editimage.listener.StickerOperationListener;
import app.editimage.listener.StickerPagerAdapter;
import app.editimage.listener.StickerSizeSeekListener;
import app.editimage.listener.TextEditorBackPressListener;

import cn.hzw.doodle.DoodleActivity;
import cn.hzw.doodle.DoodleParams;
import com.hold1.keyboardheightprovider.KeyboardHeightProvider;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewPhotoActivity;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.ColorSplashDialog;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.addtext.TextEditorDialogFragment;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.adjust.AdjustAdapter;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.adjust.AdjustListener;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.beauty.BeautyDialog;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.crop.CropDialogFragment;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.draw.BrushColorListener;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.draw.BrushMagicListener;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.draw.ColorAdapter;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.draw.MagicBrushAdapter;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.insta.InstaDialog;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.mosaic.MosaicDialog;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.splash.SplashDialog;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.sticker.adapter.RecyclerTabLayout;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.sticker.adapter.StickerAdapter;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.sticker.adapter.TopTabEditAdapter;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.filters.FilterListener;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.filters.FilterUtils;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.filters.FilterViewAdapter;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.photoeditor.DrawBitmapModel;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.photoeditor.OnPhotoEditorListener;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.photoeditor.PhotoEditor;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.photoeditor.PhotoEditorView;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.photoeditor.ViewType;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.BitmapStickerIcon;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.DrawableSticker;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.event.AlignHorizontallyEvent;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.event.DeleteIconEvent;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.event.EditTextIconEvent;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.event.FlipHorizontallyEvent;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.event.ZoomIconEvent;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.tools.EditingToolsAdapter;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.tools.ToolType;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils.ScanListner;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils.SharePreferenceUtil;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils.SystemUtil;
import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.wysaid.nativePort.CGENativeLibrary;

/**
 * Implements the adapter, dialog and editor listener interfaces so those components call straight
 * back into this activity. The bitmap callbacks onSaved, onSplashApplied, onCropped, onBeautySave
 * and onMosaicApplied each install the returned bitmap with setImageSource and reset currentTool
 * to NONE.
 */
public class EditImageActivity extends AppCompatActivity implements OnPhotoEditorListener,
        View.OnClickListener,
        StickerAdapter.OnClickStickerListener,
        CropDialogFragment.OnCropPhoto,
        BrushColorListener,
        BrushMagicListener,
        InstaDialog.InstaSaveListener,
        SplashDialog.SplashDialogListener,
        BeautyDialog.OnBeautySave,
        MosaicDialog.MosaicDialogListener,
        EditingToolsAdapter.OnItemSelected,
        FilterListener, AdjustListener {

    /**
     * Static, so the static helper applyPhotoEditorChanges and other classes can reach the view
     * without holding the activity. onCreate reassigns it, so it refers to the most recently
     * created editor.
     */
    public static PhotoEditorView photoEditorView;
    public RecyclerView colorBrushList;
    public RecyclerView magicBrushList;
    public RecyclerView toolsList;
    public RecyclerView filterList;
    public RecyclerView overlayList;
    public RecyclerView adjustList;
    public ConstraintLayout rootView;
    public ConstraintLayout filterLayout;
    public ConstraintLayout overlayLayout;
    public ConstraintLayout adjustLayout;
    public ConstraintLayout stickerLayout;
    public ConstraintLayout textControl;
    public SeekBar adjustLevel;
    public SeekBar stickerAlpha;
    public ConstraintLayout brushLayout;
    public RelativeLayout photoViewWrap;
    public TextView saveText;
    public RelativeLayout saveControl;
    public ImageView compareAdjust;
    public ImageView compareFilter;
    public ImageView compareOverlay;
    public RelativeLayout loadingView;
    /**
     * Built in onCreate around photoEditorView. Brush drawing, erasing, filters, undo and redo,
     * and sticker capture all go through it.
     */
    public PhotoEditor photoEditor;
    public TextEditorDialogFragment textDialog;
    public LinearLayout stickerListWrap;
    public TextView brushMagicText;
    public SeekBar brushSize;
    public TextView brushBlurText;
    public TextView drawButton;
    public ImageView eraseButton;
    public ImageView undoButton;
    public ImageView redoButton;
    public SeekBar filterIntensity;
    public SeekBar overlayIntensity;
    public SeekBar eraseSize;
    public LinearLayout addStickerButton;
    public ImageView addTextButton;
    public AdjustAdapter adjustAdapter;

    /**
     * Assigned in onCreate to the activity being created.
     */
    public static Activity instance;
    // one error toast shared by the editors, rebuilt when another editor shows it
    public static WeakReference<Context> toastOwner;
    public static Toast sharedToast;

    /**
     * Width and height of the GL render viewport. SplashLoadTask writes them on its background
     * thread just before it rescales the source bitmap to exactly this size.
     */
    public int bitmapWidth;
    public int bitmapHeight;
    /**
     * The open editing mode. onToolSelected sets it, while the commit paths in onClick and the
     * bitmap callbacks reset it to NONE. onBackPressed switches on it to choose between closing a
     * panel and showing the discard dialog.
     */
    public ToolType currentTool = ToolType.NONE;

    public TextEditorDialogFragment.TextEditor textEditor;

    /**
     * Created with this activity as its OnItemSelected listener, so taps in the tool list arrive
     * in onToolSelected.
     */
    public EditingToolsAdapter toolsAdapter = new EditingToolsAdapter(this);

    public KeyboardHeightProvider keyboardHelper;
    /**
     * Both lists are handed by reference to the FilterViewAdapter instances built in the thumbnail
     * tasks. Clearing one in onBackPressed and then calling notifyDataSetChanged therefore empties
     * the list on screen.
     */
    public List<Bitmap> filterBitmaps = new ArrayList<>();
    public List<Bitmap> overlayBitmaps = new ArrayList<>();

    /**
     * Filled from the intent extras in onCreate. rotateImage is passed on to SplashDialog,
     * isArrange picks the branch in SaveBitmapAsFile, and selectedPhotosPath is the file that the
     * arrange branch overwrites.
     */
    public String rotateImage;
    public String isArrange;
    public String selectedPhotosPath;

    /**
     * Registered with CGENativeLibrary in onCreate as the native library's image loader.
     */
    public CGENativeLibrary.LoadImageCallback loadImageCallback = new ImageLoadCallback(this);

    /**
     * A single touch listener shared by the adjust, filter and overlay compare buttons.
     */
    public View.OnTouchListener compareTouchListener = new GlSurfaceTouchListener(this);

    /**
     * Called by the tools adapter. Panel tools slide the tool list down and their own panel up.
     * Image tools hand photoEditorView's current bitmap to a dialog, to a loading task or to
     * DoodleActivity. currentTool is stored before the switch, so onBackPressed knows what to
     * close even while a task is still loading.
     */
    @Override
    public void onToolSelected(ToolType toolType) {
        currentTool = toolType;
        switch (toolType) {
            // Brush mode turns on drawing, resets the brush tab through showDrawOptions, hides the
            // save text and shows the brush header buttons.
            case BRUSH:
                showDrawOptions();
                photoEditor.setBrushDrawingMode(true);
                slideDown(toolsList);
                slideUp(brushLayout);
                hideSaveControls();
                setEditButtonsVisible(true);
                // In ConstraintSet the side constants are 1 left, 2 right, 3 top and 4 bottom. The
                // photo wrapper stays pinned to the root on top, left and right, but its bottom
                // moves onto the top of the brush panel, so the image shrinks into the space above
                // the brush controls. onBackPressed and applyPhotoEditorChanges reattach the
                // bottom to the tool list.
                ConstraintSet brushSet = new ConstraintSet();
                brushSet.clone(rootView);
                int surface_top_margin;
                int surface_left_margin = 0;
                // When isPurchased is false the top edge keeps a 50 dp margin, the same value used
                // when brush mode is left. Otherwise it sits flush with the root. Both branches
                // use a left margin of 0 and attach the bottom to the brush panel's top.
                if (!SharePreferenceUtil.isPurchased(getApplicationContext())) {
                    surface_top_margin = SystemUtil.dpToPx(getApplicationContext(), 50);
                    brushSet.connect(photoViewWrap.getId(), 3, rootView.getId(),
                            3, surface_top_margin);
                    brushSet.connect(photoViewWrap.getId(), 1, rootView.getId(),
                            1, surface_left_margin);
                    brushSet.connect(photoViewWrap.getId(), 4, brushLayout.getId(),
                            3,0);

                } else {
                    surface_top_margin = 0;
                    surface_left_margin = 0;
                    brushSet.connect(photoViewWrap.getId(), 3, rootView.getId(),
                            3, surface_top_margin);
                    brushSet.connect(photoViewWrap.getId(), 1, rootView.getId(),
                            1, surface_left_margin);
                    brushSet.connect(photoViewWrap.getId(), 4, brushLayout.getId(),
                            3,0);
                }
                brushSet.connect(photoViewWrap.getId(), 2, rootView.getId(),
                        2, 0);
                // applyTo replaces the root's current constraints for the wrapper with this cloned
                // and edited set in one step.
                brushSet.applyTo(rootView);
                // Mode 1 is also the mode showDrawOptions selects, so the underlined draw tab and
                // the editor's brush mode agree.
                photoEditor.setBrushMode(1);
                refreshPhotoView();
                break;
            case TEXT:
                // Unlocking lets the user select and move text stickers. Both the back path and
                // the text save button lock the view again.
                photoEditorView.setLocked(false);
                showTextEditor();
                slideDown(toolsList);
                slideUp(textControl);
                // The add-text button is only visible while this mode is open. Both exits hide it
                // again.
                addTextButton.setVisibility(View.VISIBLE);
                break;
            case FILTER:
                hideSaveText();
                // The filter panel is not opened here. FilterThumbTask opens it once the
                // thumbnails exist, and in the meantime the loading overlay blocks touches.
                new FilterThumbTask().execute();
                break;
            case OVERLAY:
                hideSaveText();
                new OverlayThumbTask().execute();
                break;
            case ADJUST:
                hideSaveText();
                compareAdjust.setVisibility(View.VISIBLE);
                // A new adapter is built on each entry. Item 0 is selected, and the adapter's full
                // parameter string is applied to the editor, so the panel opens on the first
                // adjustment with the preview following the adapter's values.
                adjustAdapter = new AdjustAdapter(getApplicationContext(), this);
                adjustList.setAdapter(adjustAdapter);
                adjustAdapter.onItemSelected(0);
                photoEditor.setAdjustFilter(adjustAdapter.buildParameterString());
                slideUp(adjustLayout);
                slideDown(toolsList);
                break;
            case STICKER:
                hideSaveText();
                photoEditorView.setLocked(false);
                slideDown(toolsList);
                // The sticker picker is visible when the panel opens. onStickerSelected hides it
                // and shows the add button, and onBackPressed tells the two states apart by that
                // button's visibility.
                stickerListWrap.setVisibility(View.VISIBLE);
                slideUp(stickerLayout);
                break;
            case CROP:
                // The crop dialog receives the current bitmap and reports the result through
                // onCropped, which installs it and schedules refreshPhotoView.
                Bitmap mBitmap = photoEditorView.getCurrentBitmap();
                CropDialogFragment cropDialogFragment = new CropDialogFragment();
                cropDialogFragment.setBitmap(mBitmap);
                cropDialogFragment.setCropListener(this);
                cropDialogFragment.show(getSupportFragmentManager(), "CropDialogFragment");
                break;
            case SPLASH:
                // SplashLoadTask(true) prepares a black and white copy. BLUR further down uses the
                // same task with false to prepare a blurred copy.
                new SplashLoadTask(true).execute();
                break;
            case MOSAIC:
                // The mosaic and insta tasks build their blurred inputs off the main thread and
                // then open their dialogs from onPostExecute.
                new MosaicLoadTask().execute();
                break;
            case INSTA:
                new InstaLoadTask().execute();
                break;
            case COLOR_SPLASH:
                Bitmap currentBitmap = photoEditorView.getCurrentBitmap();
                ColorSplashDialog dialog = new ColorSplashDialog();
                dialog.setBitmap(currentBitmap);
                dialog.show(getSupportFragmentManager(), "ColorSplashDialog");
                break;
            case BEAUTY:
                Bitmap bitm = photoEditorView.getCurrentBitmap();
                BeautyDialog beautyDialog = new BeautyDialog();
                beautyDialog.setBitmap(bitm);
                beautyDialog.setOnBeautySave(this);
                beautyDialog.show(getSupportFragmentManager(), "BeautyDialog");
                break;
            case BLUR:
                new SplashLoadTask(false).execute();
                break;
            case DOODLE:
                // DoodleActivity gets a full-screen setup with a red paint, a unit size of 6 and
                // item scaling enabled.
                DoodleParams params = new DoodleParams();
                params.mIsFullScreen = true;
                Bitmap curBitmap = photoEditorView.getCurrentBitmap();
                // The current bitmap is written as PNG to a fixed file name in the crop temp
                // directory, after deleting any earlier copy. If writing fails, the exception is
                // only printed and DoodleActivity is still started with the path.
                String path = CropDirUtils.tempDir.getAbsolutePath();
                File input = new File(path, "temp_doole" + ".png");
                if (input.exists()) {
                    input.delete();
                    input = new File(path, "temp_doole" + ".png");
                    Log.e("file exist", input + ",Bitmap= temp_doole");
                }
                try {
                    FileOutputStream out = new FileOutputStream(input);
                    curBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("file", "" + input);
                params.mImagePath = input.getAbsolutePath();
                params.mPaintUnitSize = 6f;
                params.mPaintColor = Color.RED;
                params.mSupportScaleItem = true;
                Intent in = new Intent(this, DoodleActivity.class);
                in.putExtra("key_doodle_params", params);
                // Request code 101 routes the doodle result to onActivityResult, which reopens the
                // edited file in a fresh editor.
                startActivityForResult(in, 101);
                break;
        }
        // Runs after every branch, so no sticker stays selected once a tool is chosen.
        photoEditorView.setHandlingSticker(null);
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches while the overlay is shown, so no
     * other tool or button can start during a task. The flag is not counted: a single hide call
     * restores touch input no matter how many show calls came before it.
     */
    public void setLoadingVisible(boolean isVisible) {
        if (isVisible) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Handles two requests. Request 123 replaces the current image with one delivered as a content
     * URI, and request 101 receives the doodle result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode ==123){
            if (resultCode == RESULT_OK) {
                try {
                    // The content stream is opened twice, once to decode the pixels and once for
                    // ExifInterface, because decodeStream consumes the first stream.
                    InputStream inputStream = getContentResolver().openInputStream(data.getData());

                    Bitmap img = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    float width = img.getWidth();
                    float height = img.getHeight();
                    float maxSize = 1280;

                    // ratio measures how far the longer side exceeds 1280 pixels. A 4000x3000
                    // photo gives max(3.125, 2.34) = 3.125 and is scaled to 1280x960, keeping its
                    // aspect. An 800x600 photo gives 0.625 and keeps its size.
                    float ratio = Math.max(width / maxSize, height / maxSize);
                    if (ratio > 1) {
                        img = Bitmap.createScaledBitmap(img, (int) (width / ratio), (int) (height / ratio), false);
                    }

                    InputStream exifStream = getContentResolver().openInputStream(data.getData());
                    ExifInterface exifInterface = new ExifInterface(exifStream);
                    exifStream.close();
                    // rotateBitmap applies the EXIF orientation, with ORIENTATION_NORMAL when the
                    // tag is missing. When it returns a different bitmap, the scaled one is
                    // recycled to free its pixels. When it returns the same object, nothing is
                    // recycled.
                    Bitmap finalImage = SystemUtil.rotateBitmap(img,
                            exifInterface.getAttributeInt(
                                    ExifInterface.TAG_ORIENTATION,
                                    ExifInterface.ORIENTATION_NORMAL)
                    );
                    if (finalImage != img) {
                        img.recycle();
                    }

                    photoEditorView.setImageSource(finalImage);
                    refreshPhotoView();
                } catch (Exception e) {
                    e.printStackTrace();
                    // the shared toast is rebuilt whenever it belongs to another activity
                    WeakReference<?> toastOwner = EditImageActivity.toastOwner;
                    if (toastOwner == null || toastOwner.get() != this) {
                        EditImageActivity.toastOwner = new WeakReference<>(this);
                        sharedToast = Toast.makeText((Context) EditImageActivity.toastOwner.get(), "", Toast.LENGTH_LONG);
                        sharedToast.setDuration(Toast.LENGTH_LONG);
                    }
                    // The shared toast is only used while its weak reference still holds an
                    // activity.
                    if (EditImageActivity.toastOwner.get() != null) {
                        Toast toast = sharedToast;
                        if (toast != null) {
                            toast.setText("Error: Can not open image");
                            sharedToast.show();
                        }
                    }
                }
            } else {
                // Any result other than RESULT_OK for request 123 closes the editor.
                finish();
            }
        }
        // Request 101 is the doodle screen started from onToolSelected. On success the
        // returned path is reopened in a new EditImageActivity and this one
        // finishes. A result of -111 only shows an error toast.
        if(requestCode==101){
            // Without a result intent nothing happens, whatever the result code.
            if (data == null)
                return;
            // The edited image path is read before the result code is checked. It is only used on
            // RESULT_OK.
            String bitmapPath = data.getStringExtra("key_image_path");
            if (resultCode==RESULT_OK) {
                // The new editor receives only the SELECTED_PHOTOS path. Without rotateImage and
                // is_arrange extras, it falls back to the defaults that onCreate derives.
                Intent intent =new Intent(getApplicationContext(),EditImageActivity.class);
                intent.putExtra("SELECTED_PHOTOS",bitmapPath);
                startActivity(intent);
                finish();
            } else if (resultCode == -111) {
                Toast.makeText(getApplicationContext(),"error",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Closes the open mode instead of the activity. NONE and the tools without a panel ask through
     * the discard dialog. Panel tools drop their unsaved work, bring back the tool list and save
     * controls, and then reach the reset of currentTool. Any exception is swallowed, leaving
     * currentTool as it was.
     */
    @Override
    public void onBackPressed() {
        if (currentTool != null) {
            // instead of closing editor
            // exist current mode
            try {
                switch (currentTool) {
                    case NONE:
                    case CROP:
                    case SPLASH:
                    case BLUR:
                    case INSTA:
                    case DOODLE:
                    case COLOR_SPLASH:
                    case MOSAIC:
                    case BEAUTY:
                        showDiscardDialog();
                        return;
                    case BRUSH:
                        // leave brush mode and attach the photo above the tools list again
                        slideDown(brushLayout);
                        slideUp(toolsList);
                        showSaveControls();
                        undoButton.setVisibility(View.GONE);
                        redoButton.setVisibility(View.GONE);
                        eraseButton.setVisibility(View.GONE);
                        photoEditor.setBrushDrawingMode(false);
                        // Restores the layout that brush mode changed: the wrapper's top sits at
                        // the root with the same purchase-dependent margin, and its bottom returns
                        // to the top of the tool list.
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(rootView);
                        if (!SharePreferenceUtil.isPurchased(getApplicationContext())) {
                            constraintSet.connect(photoViewWrap.getId(), 3, rootView.getId(),
                                    3, SystemUtil.dpToPx(getApplicationContext(), 50));
                        } else {
                            constraintSet.connect(photoViewWrap.getId(), 3, rootView.getId(),
                                    3, 0);
                        }
                        constraintSet.connect(photoViewWrap.getId(), 1, rootView.getId(),
                                1, 0);
                        constraintSet.connect(photoViewWrap.getId(), 4, toolsList.getId(),
                                3, 0);
                        constraintSet.connect(photoViewWrap.getId(), 2, rootView.getId(),
                                2, 0);
                        constraintSet.applyTo(rootView);
                        // Unsaved strokes are dropped here. applyPhotoEditorChanges is the path
                        // that renders them into the image before clearing.
                        photoEditor.clearBrushAllViews();
                        showSaveControlsAgain();
                        // Brush returns early, so it sets NONE itself instead of reaching the
                        // shared reset after the switch.
                        currentTool = ToolType.NONE;
                        refreshPhotoView();
                        return;
                    case TEXT:
                        // Text is added as stickers, so leaving the mode without saving removes
                        // every sticker, including ones placed earlier in the session.
                        if (!photoEditorView.getStickers().isEmpty()) {
                            photoEditorView.getStickers().clear();
                            photoEditorView.setHandlingSticker(null);
                        }
                        slideDown(textControl);
                        addTextButton.setVisibility(View.GONE);
                        photoEditorView.setHandlingSticker(null);
                        slideUp(toolsList);
                        photoEditorView.setLocked(true);
                        showSaveControlsAgain();
                        break;
                    case FILTER:
                        compareFilter.setVisibility(View.GONE);
                        // An empty effect string removes the preview filter, because nothing was
                        // committed. The committed image only changes through ApplyFilterTask.
                        photoEditor.setFilterEffect("");
                        slideDown(filterLayout);
                        slideUp(toolsList);
                        showSaveControlsAgain();
                        // The thumbnails are dropped each time. FilterThumbTask rebuilds them from
                        // the current bitmap the next time FILTER is chosen.
                        filterBitmaps.clear();
                        if (filterList.getAdapter() != null) {
                            filterList.getAdapter().notifyDataSetChanged();
                        }
                        break;
                    case OVERLAY:
                        compareOverlay.setVisibility(View.GONE);
                        photoEditor.setFilterEffect("");
                        slideUp(toolsList);
                        slideDown(overlayLayout);
                        overlayBitmaps.clear();
                        showSaveControlsAgain();
                        overlayList.getAdapter().notifyDataSetChanged();
                        break;
                    case ADJUST:
                        compareAdjust.setVisibility(View.GONE);
                        photoEditor.setFilterEffect("");
                        slideDown(adjustLayout);
                        slideUp(toolsList);
                        showSaveControlsAgain();
                        break;
                    case STICKER:
                        // With stickers present, leaving takes two presses. The first, while the
                        // picker is open and the add button hidden, only closes the picker and
                        // returns with STICKER still the tool. The second, with the add button
                        // showing, clears all stickers and closes the panel.
                        if (photoEditorView.getStickers().size() > 0) {
                            if (addStickerButton.getVisibility()
                                    != View.VISIBLE) {
                                stickerListWrap.setVisibility(View.GONE);
                                addStickerButton.setVisibility(View.VISIBLE);
                                showSaveControlsAgain();
                                return;
                            } else {
                                photoEditorView.getStickers().clear();
                                addStickerButton.setVisibility(View.GONE);
                            }
                        } else {
                            addStickerButton.setVisibility(View.GONE);
                        }
                        slideDown(stickerLayout);
                        photoEditorView.setHandlingSticker(null);
                        slideUp(toolsList);
                        photoEditorView.setLocked(true);
                        showSaveControlsAgain();
                        break;
                    // Tools not listed above fall back to the normal back behaviour.
                    default:
                        super.onBackPressed();
                        return;
                }
                // Reached by every case that breaks rather than returns, so those modes end with
                // no tool selected.
                currentTool = ToolType.NONE;
            } catch (Exception ignored) {
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The keyboard height provider follows the activity's pause and resume. onCreate creates it
     * before either callback can run.
     */
    @Override
    public void onPause() {
        super.onPause();
        keyboardHelper.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        keyboardHelper.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Binds views, wires listeners, builds the sticker icons, list adapters and PhotoEditor, then
     * starts LoadImageTask with the SELECTED_PHOTOS path. The photo view starts invisible and the
     * loading overlay visible while the image loads.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        instance=this;
        stickerListWrap = findViewById(R.id.wrapStickerList);
        photoEditorView = findViewById(R.id.photoEditorView);
        photoEditorView.setVisibility(View.INVISIBLE);
        toolsList = findViewById(R.id.rvConstraintTools);
        filterList = findViewById(R.id.rvFilterView);
        overlayList = findViewById(R.id.rvOverlayView);
        adjustList = findViewById(R.id.rvAdjustView);
        rootView = findViewById(R.id.rootView);
        filterLayout = findViewById(R.id.filterLayout);
        overlayLayout = findViewById(R.id.overlayLayout);
        adjustLayout = findViewById(R.id.adjustLayout);
        stickerLayout = findViewById(R.id.stickerLayout);
        textControl = findViewById(R.id.textControl);
        ViewPager stickerViewPaper = findViewById(R.id.sticker_viewpaper);
        filterIntensity = findViewById(R.id.filterIntensity);
        overlayIntensity = findViewById(R.id.overlayIntensity);
        stickerAlpha = findViewById(R.id.stickerAlpha);
        // The sticker opacity bar stays hidden until a sticker is added in onStickerSelected, and
        // the sticker save button hides it again.
        stickerAlpha.setVisibility(View.GONE);
        brushLayout = findViewById(R.id.brushLayout);
        colorBrushList = findViewById(R.id.rvColorBush);
        magicBrushList = findViewById(R.id.rvMagicBush);
        photoViewWrap = findViewById(R.id.wrap_photo_view);
        drawButton = findViewById(R.id.draw);
        brushMagicText = findViewById(R.id.brush_magic);
        eraseButton = findViewById(R.id.erase);
        undoButton = findViewById(R.id.undo);
        // Undo and redo stay hidden until brush mode shows the header buttons.
        undoButton.setVisibility(View.GONE);
        redoButton = findViewById(R.id.redo);
        redoButton.setVisibility(View.GONE);
        brushBlurText = findViewById(R.id.brush_blur);
        brushSize = findViewById(R.id.brushSize);
        eraseSize = findViewById(R.id.eraseSize);
        loadingView = findViewById(R.id.loadingView);
        loadingView.setVisibility(View.VISIBLE);
        saveText = findViewById(R.id.save);
        saveControl = findViewById(R.id.saveControl);

        // The save text starts the save flow through SaveClickListener. Modes that edit the image
        // hide it so that nothing half-applied is saved.
        saveText.setOnClickListener(new SaveClickListener(this));
        compareAdjust = findViewById(R.id.compareAdjust);
        compareAdjust.setOnTouchListener(compareTouchListener);
        compareAdjust.setVisibility(View.GONE);
        compareFilter = findViewById(R.id.compareFilter);
        compareFilter.setOnTouchListener(compareTouchListener);
        compareFilter.setVisibility(View.GONE);
        compareOverlay = findViewById(R.id.compareOverlay);
        compareOverlay.setOnTouchListener(compareTouchListener);
        compareOverlay.setVisibility(View.GONE);
        findViewById(R.id.exitEditMode).setOnClickListener(new BackClickListener(this));
        eraseButton.setOnClickListener(new ActionClickListener(this));

        drawButton.setOnClickListener(new EditImageActionClickListener(this));
        brushMagicText.setOnClickListener(new EditImageHandleClickListener(this));

        brushBlurText.setOnClickListener(new EditImageBlurClickListener(this));
        // The erase size bar and the brush size bar have separate listeners. Only one of them is
        // visible at a time, depending on the selected brush tab.
        eraseSize.setOnSeekBarChangeListener(new StickerOpacitySeekListener(this));
        brushSize.setOnSeekBarChangeListener(new StickerSizeSeekListener(this));

        stickerAlpha.setOnSeekBarChangeListener(new StickerAlphaSeekListener(this));

        addStickerButton = findViewById(R.id.addNewSticker);
        addStickerButton.setVisibility(View.GONE);
        addStickerButton.setOnClickListener(new ShowSlidePanelClickListener(this));
        addTextButton = findViewById(R.id.addNewText);
        addTextButton.setVisibility(View.GONE);
        addTextButton.setOnClickListener(new ClearStickerClickListener(this));
        adjustLevel = findViewById(R.id.adjustLevel);
        adjustLevel.setOnSeekBarChangeListener(new StickerFilterSeekListener(this));
        // Six icons are built, each pairing a drawable with an event handler and a name.
        // photoEditorView receives them all through setIcons for its stickers.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(getResources().getDrawable(R.drawable.stic_close, null), 0,
                "REMOVE");
        deleteIcon.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon zoomIcon =
                new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.stic_scale), 3,
                        "ZOOM");
        zoomIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon flipHorizontallyIcon =
                new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.stic_flip),
                        1, "FLIP");
        flipHorizontallyIcon.setIconEvent(new FlipHorizontallyEvent());
        BitmapStickerIcon rotateIcon =
                new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_stic_rotate),
                        3, "ROTATE");
        rotateIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon textIcon =
                new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.stic_edit),
                        1, "EDIT");
        textIcon.setIconEvent(new EditTextIconEvent());
        BitmapStickerIcon layoutIcon =
                new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.stic_center),
                        2, "ALIGN_HORIZONTALLY");
        layoutIcon.setIconEvent(new AlignHorizontallyEvent());
        photoEditorView.setIcons(
                Arrays.asList(deleteIcon, zoomIcon, flipHorizontallyIcon, textIcon, rotateIcon, layoutIcon));
        photoEditorView.setBackgroundColor(Color.BLACK);
        // The view starts unlocked. Closing or saving the text and sticker panels locks it.
        photoEditorView.setLocked(false);
        photoEditorView.setConstrained(true);
        photoEditorView.setOnStickerOperationListener(new StickerOperationListener(this));
        filterIntensity.setOnSeekBarChangeListener(new FilterIntensitySeekListener(this));
        overlayIntensity.setOnSeekBarChangeListener(new FilterIntensityPreviewSeekListener(this));
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        // The sticker pager and the tab strip above it share stickerViewPaper. Tabs switch pages
        // once a scroll passes half a page, which is the 0.5 threshold.
        StickerPagerAdapter stickerPageAdapter = new StickerPagerAdapter(this);
        stickerViewPaper.setAdapter(stickerPageAdapter);
        RecyclerTabLayout recyclerTabLayout = findViewById(R.id.recycler_tab_layout);
        recyclerTabLayout.setUpWithAdapter(new TopTabEditAdapter(stickerViewPaper,
                getApplicationContext()));
        recyclerTabLayout.setPositionThreshold(0.5f);
        // The native filter library loads images through loadImageCallback. The second argument
        // passes no extra data.
        CGENativeLibrary.setLoadImageCallback(loadImageCallback, null);
        // On older versions the window does not resize for the keyboard.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        toolsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        toolsList.setAdapter(toolsAdapter);
        filterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterList.setHasFixedSize(true);
        overlayList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        overlayList.setHasFixedSize(true);
        LinearLayoutManager manager1 =
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // Adjust options use a four-column grid, unlike the horizontal lists of the other panels.
        adjustList.setLayoutManager(new GridLayoutManager(this, 4));
        adjustList.setHasFixedSize(true);
        // This adapter is replaced by a new one each time ADJUST is chosen in onToolSelected.
        adjustAdapter = new AdjustAdapter(getApplicationContext(), this);
        adjustList.setAdapter(adjustAdapter);
        colorBrushList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorBrushList.setHasFixedSize(true);
        ColorAdapter adapter = new ColorAdapter(getApplicationContext(), this);
        colorBrushList.setAdapter(adapter);
        magicBrushList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        magicBrushList.setHasFixedSize(true);
        MagicBrushAdapter adapter1 = new MagicBrushAdapter(getApplicationContext(), this);
        magicBrushList.setAdapter(adapter1);
        // Built around photoEditorView with pinch scaling of text enabled. This activity receives
        // its OnPhotoEditorListener callbacks.
        photoEditor = new PhotoEditor.Builder(this, photoEditorView).setPinchTextScalable(true).build();
        photoEditor.setOnPhotoEditorListener(this);
        // The brush header buttons stay hidden until BRUSH is selected.
        setEditButtonsVisible(false);

        // Every bottom panel starts fully transparent. A runnable is posted to the layout, and
        // another one runs 1000 ms later. The static hideAllPanels and showAllPanels below act on
        // the same six panels.
        brushLayout.setAlpha(0);
        adjustLayout.setAlpha(0);
        filterLayout.setAlpha(0);
        stickerLayout.setAlpha(0);
        textControl.setAlpha(0);
        overlayLayout.setAlpha(0);
        findViewById(R.id.activitylayout).post(new HideAllPanelsRunnable(this));
        new Handler().postDelayed(new ShowAllPanelsRunnable(this), 1000);

        // The stored keyboard height is reset to 0 on every creation, before the provider starts
        // reporting heights.
        SharedPreferences sharedPref =
                getApplicationContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019",
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("height_of_keyboard", 0);
        editor.apply();
        keyboardHelper = new KeyboardHeightProvider(this);
        keyboardHelper.addKeyboardListener(
                new EditImageStateListener(this));
        // For purchased users the photo wrapper only gets a 5 dp top margin, instead of the 50 dp
        // used elsewhere when isPurchased is false.
        if (SharePreferenceUtil.isPurchased(getApplicationContext())) {
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) photoViewWrap.getLayoutParams();
            ConstraintLayout.LayoutParams params = layoutParams;
            params.topMargin = SystemUtil.dpToPx(getApplicationContext(), 5);
        }
        final Bundle bundle = getIntent().getExtras();

        // getInt returns 0 for a missing key, so rotateImage becomes "0". A missing is_arrange
        // string turns into "null" through the concatenation, which never equals "yes" in
        // SaveBitmapAsFile.
        rotateImage = bundle.getInt("rotateImage") + "";

        isArrange = bundle.getString("is_arrange") + "";

        selectedPhotosPath = bundle.getString("SELECTED_PHOTOS");
        // The path is the task's only parameter. Decoding runs off the main thread, and the
        // loading overlay blocks the UI meanwhile.
        new LoadImageTask().execute(bundle.getString("SELECTED_PHOTOS"));
    }

    /**
     * Opens the text entry dialog and attaches a TextEditorBackPressListener to it. The listener
     * is also kept in textEditor.
     */
    public void showTextEditor() {

        textDialog = TextEditorDialogFragment.show(this);
        textEditor = new TextEditorBackPressListener(this);
        textDialog.setOnTextEditorListener(textEditor);
    }

    /**
     * Animates translationY from the view's height to 0, moving it from one height below its
     * laid-out position into place. The height is read at the call, so a view that has not been
     * laid out has height 0 and does not move.
     */
    public void slideUp(View view) {
        ObjectAnimator objectAnimator =
                ObjectAnimator.ofFloat(view, "translationY",
                        new float[] {view.getHeight(), 0});
        objectAnimator.start();
    }

    /**
     * The reverse of slideUp: it moves translationY from 0 down to the view's height. The view
     * stays VISIBLE and laid out, only shifted down by its own size.
     */
    public void slideDown(View view) {
        ObjectAnimator objectAnimator =
                ObjectAnimator.ofFloat(view, "translationY",
                        new float[] {0, view.getHeight()});
        objectAnimator.start();
    }

    // 显示正常笔刷选项
    public void showDrawOptions() {
        brushSize.setVisibility(View.VISIBLE);
        colorBrushList.setVisibility(View.VISIBLE);
        colorBrushList.scrollToPosition(0);
        ColorAdapter adapter = (ColorAdapter) colorBrushList.getAdapter();
        adapter.setSelectedPosition(0);
        adapter.notifyDataSetChanged();
        eraseSize.setVisibility(View.GONE);
        magicBrushList.setVisibility(View.GONE);
        eraseButton.setImageResource(R.drawable.erase);
        brushMagicText.setBackgroundResource(0);
        ((TextView) brushMagicText)
                .setTextColor(getResources().getColor(R.color.unselected_color));
        drawButton.setBackground(
                getResources().getDrawable(R.drawable.border_bottom));
        ((TextView) drawButton).setTextColor(getResources()
                .getColor(R.color.white));
        brushBlurText.setBackgroundResource(0);
        ((TextView) brushBlurText)
                .setTextColor(getResources().getColor(R.color.unselected_color));
        photoEditor.setBrushMode(1);
        photoEditor.setBrushDrawingMode(true);
        brushSize.setProgress(20);
    }

    // 显示模糊人选项
    public void showBlurBrushOptions() {
        brushSize.setVisibility(View.VISIBLE);
        colorBrushList.setVisibility(View.VISIBLE);
        ColorAdapter adapter = (ColorAdapter) colorBrushList.getAdapter();
        adapter.setSelectedPosition(0);
        colorBrushList.scrollToPosition(0);
        adapter.notifyDataSetChanged();
        eraseSize.setVisibility(View.GONE);
        magicBrushList.setVisibility(View.GONE);
        eraseButton.setImageResource(R.drawable.erase);
        brushMagicText.setBackgroundResource(0);
        ((TextView) brushMagicText)
                .setTextColor(getResources().getColor(R.color.unselected_color));
        drawButton.setBackgroundResource(0);
        ((TextView) drawButton)
                .setTextColor(getResources().getColor(R.color.unselected_color));
        brushBlurText.setBackground(
                getResources().getDrawable(R.drawable.border_bottom));
        ((TextView) brushBlurText).setTextColor(getResources()
                .getColor(R.color.white));
        photoEditor.setBrushMode(2);
        photoEditor.setBrushDrawingMode(true);
        brushSize.setProgress(20);
    }

    // 显示魔术笔刷选项
    public void showMagicBrushOptions() {
        brushSize.setVisibility(View.VISIBLE);
        colorBrushList.setVisibility(View.GONE);
        eraseSize.setVisibility(View.GONE);
        magicBrushList.setVisibility(View.VISIBLE);
        eraseButton.setImageResource(R.drawable.erase);
        brushMagicText.setBackground(
                getResources().getDrawable(R.drawable.border_bottom));
        ((TextView) brushMagicText).setTextColor(getResources()
                .getColor(R.color.white));
        drawButton.setBackgroundResource(0);
        ((TextView) drawButton)
                .setTextColor(getResources().getColor(R.color.unselected_color));
        brushBlurText.setBackgroundResource(0);
        ((TextView) brushBlurText)
                .setTextColor(getResources().getColor(R.color.unselected_color));
    }

    // 显示擦除笔刷选项
    public void showEraseOptions() {
        brushSize.setVisibility(View.GONE);
        colorBrushList.setVisibility(View.GONE);
        eraseSize.setVisibility(View.VISIBLE);
        magicBrushList.setVisibility(View.GONE);
        drawButton.setBackgroundResource(0);
        ((TextView) drawButton)
                .setTextColor(getResources().getColor(R.color.unselected_color));
        brushMagicText.setBackgroundResource(0);
        ((TextView) brushMagicText)
                .setTextColor(getResources().getColor(R.color.unselected_color));
        brushBlurText.setBackgroundResource(0);
        ((TextView) brushBlurText)
                .setTextColor(getResources().getColor(R.color.unselected_color));
        eraseButton.setImageResource(R.drawable.erase_selected);
        photoEditor.brushEraser();
        eraseSize.setProgress(20);
    }

    /**
     * showSaveControls and showSaveControlsAgain make the same two views visible and can be used
     * interchangeably.
     */
    public void showSaveControls() {
        saveControl.setVisibility(View.VISIBLE);
        saveText.setVisibility(View.VISIBLE);
    }

    public void showSaveControlsAgain() {
        saveControl.setVisibility(View.VISIBLE);
        saveText.setVisibility(View.VISIBLE);
    }

    /**
     * hideSaveControls and hideSaveText both hide only the save text, leaving saveControl visible.
     */
    public void hideSaveControls() {
        saveText.setVisibility(View.GONE);
    }

    public void hideSaveText() {
        saveText.setVisibility(View.GONE);
    }

    /**
     * Builds overlay preview thumbnails off the main thread, then opens the overlay panel with its
     * intensity bar at 100 and the compare button shown.
     */
    class OverlayThumbTask extends AsyncTask<Void, Void, Void> {
        public OverlayThumbTask() {
        }

        private final List<Bitmap> thumbs = new ArrayList<>();

        @Override
        public void onPreExecute() {
            setLoadingVisible(true);
        }

        /**
         * The shared list, which is the same list object handed to the adapter, is cleared and
         * refilled only in onPostExecute. The thumbnails come from a 100x100 centre crop of the
         * current bitmap.
         */
        @Override
        public Void doInBackground(Void... paramArrayOfVoid) {
            thumbs.addAll(
                    FilterUtils.getOverlayThumbnails(ThumbnailUtils.extractThumbnail(photoEditorView.getCurrentBitmap(), 100, 100)));
            return null;
        }

        @Override
        public void onPostExecute(Void param) {
            // Runs on the main thread, so the list that the adapter reads is only changed here and
            // never while doInBackground is working.
            overlayBitmaps.clear();
            overlayBitmaps.addAll(thumbs);
            overlayList.setAdapter(new FilterViewAdapter(overlayBitmaps, EditImageActivity.this,
                    getApplicationContext(), Arrays.asList(FilterUtils.OVERLAYS)));
            slideDown(toolsList);
            slideUp(overlayLayout);
            compareOverlay.setVisibility(View.VISIBLE);
            overlayIntensity.setProgress(100);
            setLoadingVisible(false);
        }
    }

    /**
     * Same flow as OverlayThumbTask, but for filters. Thumbnails of a 100x100 centre crop of the
     * current bitmap are gathered in a task-local list. Only onPostExecute, on the main thread,
     * swaps them into filterBitmaps and opens the filter panel.
     */
    class FilterThumbTask extends AsyncTask<Void, Void, Void> {
        public FilterThumbTask() {
        }

        private final List<Bitmap> thumbs = new ArrayList<>();

        @Override
        public void onPreExecute() {
            setLoadingVisible(true);
        }

        @Override
        public Void doInBackground(Void... paramArrayOfVoid) {
            thumbs.addAll(
                    FilterUtils.getFilterThumbnails(ThumbnailUtils.extractThumbnail(photoEditorView.getCurrentBitmap(), 100, 100)));
            Log.d("XXXXXXXX", "LoadFilterBitmap " + thumbs.size());
            return null;
        }

        @Override
        public void onPostExecute(Void param) {
            filterBitmaps.clear();
            filterBitmaps.addAll(thumbs);
            // The adapter gets the thumbnail list together with the FILTERS names. It reports a
            // choice to onFilterSelected, which applies the effect as a preview.
            filterList.setAdapter(new FilterViewAdapter(filterBitmaps, EditImageActivity.this,
                    getApplicationContext(), Arrays.asList(FilterUtils.FILTERS)));
            slideDown(toolsList);
            slideUp(filterLayout);
            compareFilter.setVisibility(View.VISIBLE);
            filterIntensity.setProgress(100);
            setLoadingVisible(false);
        }
    }

    /**
     * The four onView callbacks only log the view type and count.
     */
    @Override
    public void onViewAdded(ViewType viewType, int numberOfAddedViews) {
        Log.d("EditImageActivity", "onAddViewListener() called with: viewType = "
                + "[" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onViewRemoved(ViewType viewType, int numberOfAddedViews) {
        Log.d("EditImageActivity", "onRemoveViewListener() called with: viewType = "
                + "[" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onViewStarted(ViewType viewType) {
        Log.d("EditImageActivity", "onStartViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void onViewEnded(ViewType viewType) {
        Log.d("EditImageActivity", "onStopViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    /**
     * Installs a bitmap returned by a dialog, closes the mode and schedules refreshPhotoView.
     */
    @Override
    public void onSaved(Bitmap bitmap) {
        photoEditorView.setImageSource(bitmap);
        currentTool = ToolType.NONE;
        refreshPhotoView();
    }

    @Override
    public void onViewAdded(int numberOfAddedViews) {
        Log.d("EditImageActivity", "onRemoveViewListener() called with: numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    /**
     * color must be a string that Color.parseColor accepts, such as "#FF0000". An unparsable
     * string throws IllegalArgumentException.
     */
    @Override
    public void onColorSelected(String color) {
        photoEditor.setBrushColor(Color.parseColor(color));
    }

    @Override
    public void onMagicBrushSelected(DrawBitmapModel drawBitmapModel) {
        photoEditor.setBrushMagic(drawBitmapModel);
    }

    /**
     * Handles undo and redo plus the close and save buttons of each panel. Close buttons go
     * through onBackPressed, so discarding behaves exactly like the back key. Save buttons commit
     * the mode, return to the tool list and set currentTool to NONE.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.undo:
                photoEditor.undo();
                break;
            case R.id.redo:
                photoEditor.redo();
                break;
            case R.id.imgCloseBrush:
            case R.id.imgCloseFilter:
            case R.id.imgCloseAdjust:
            case R.id.imgCloseText:
            case R.id.imgCloseSticker:
            case R.id.imgCloseOverlay:
                showSaveControlsAgain();
                onBackPressed();
                break;
            // onClick runs on the main thread, so runOnUiThread executes ActivityInitRunnable
            // immediately, after the loading overlay is shown and before the save controls and
            // currentTool are updated.
            case R.id.imgSaveBrush:
                setLoadingVisible(true);
                runOnUiThread(new ActivityInitRunnable(this));
                showSaveControlsAgain();
                currentTool = ToolType.NONE;
                break;
            // execute runs onPreExecute synchronously, so the touch block is already in place
            // while the panel slides away. The capture itself happens on the background thread.
            case R.id.imgSaveOverlay:
                new ApplyFilterTask().execute();
                slideDown(overlayLayout);
                slideUp(toolsList);
                compareOverlay.setVisibility(View.GONE);
                showSaveControlsAgain();
                currentTool = ToolType.NONE;
                break;
            case R.id.imgSaveFilter:
                new ApplyFilterTask().execute();
                compareFilter.setVisibility(View.GONE);
                slideDown(filterLayout);
                slideUp(toolsList);
                showSaveControlsAgain();
                currentTool = ToolType.NONE;
                break;
            case R.id.imgSaveText:
                photoEditorView.setHandlingSticker(null);
                photoEditorView.setLocked(true);
                addTextButton.setVisibility(View.GONE);
                // Flattening is skipped when no text was added, so an empty save only closes the
                // panel.
                if (!photoEditorView.getStickers().isEmpty()) {
                    new FlattenStickersTask().execute();
                }
                slideDown(textControl);
                slideUp(toolsList);
                showSaveControlsAgain();
                currentTool = ToolType.NONE;
                break;
            case R.id.imgSaveSticker:
                photoEditorView.setHandlingSticker(null);
                photoEditorView.setLocked(true);
                stickerAlpha.setVisibility(View.GONE);
                addStickerButton.setVisibility(View.GONE);
                // Saving stickers works like saving text: the selection is cleared and the view
                // locked before the capture, so no selection frame is drawn into the result.
                if (!photoEditorView.getStickers().isEmpty()) {
                    new FlattenStickersTask().execute();
                }
                slideDown(stickerLayout);
                slideUp(toolsList);
                showSaveControlsAgain();
                currentTool = ToolType.NONE;
                break;
            case R.id.imgSaveAdjust:
                new ApplyFilterTask().execute();
                compareAdjust.setVisibility(View.GONE);
                slideDown(adjustLayout);
                slideUp(toolsList);
                showSaveControlsAgain();
                currentTool = ToolType.NONE;
                break;
        }
    }

    /**
     * Schedules ShowStickerViewRunnable on the view's queue 300 ms later. It is called after most
     * source changes (loading, cropping, flattening, the brush commit) and on entering brush mode.
     */
    public void refreshPhotoView() {
        photoEditorView.postDelayed(new ShowStickerViewRunnable(this), 300);
    }

    @Override
    public void onSplashApplied(Bitmap bitmap) {
        photoEditorView.setImageSource(bitmap);
        currentTool = ToolType.NONE;
    }

    @Override
    public void onCropped(Bitmap bitmap) {
        photoEditorView.setImageSource(bitmap);
        currentTool = ToolType.NONE;
        refreshPhotoView();
    }

    @Override
    public void onBeautySave(Bitmap bitmap) {
        photoEditorView.setImageSource(bitmap);
        currentTool = ToolType.NONE;
    }

    @Override
    public void onMosaicApplied(Bitmap bitmap) {
        photoEditorView.setImageSource(bitmap);
        currentTool = ToolType.NONE;
    }

    /**
     * Choosing a filter puts the filter bar and the rendering at 100; choosing an overlay puts the
     * overlay bar and the rendering at 70, so the bar and the rendering agree.
     */
    @Override
    public void onFilterSelected(String filterName) {
        photoEditor.setFilterEffect(filterName);
        if (currentTool != ToolType.OVERLAY) {
            filterIntensity.setProgress(100);
            photoEditorView.setFilterIntensity(1f);
        } else {
            overlayIntensity.setProgress(70);
            photoEditorView.getGLSurfaceView()
                    .setFilterIntensity(0.7f);
        }
    }

    /**
     * A model's progress is a fraction of the bar. With a max of 200, a progress of 0.25 sets the
     * bar to 50. The int cast truncates, so 0.999 of 100 gives 99.
     */
    @Override
    public void onModelSelected(AdjustAdapter.AdjustModel adjustModel) {
        Log.d("XXXXXXXX", "onAdjustSelected " + adjustModel.progress + " " + adjustLevel.getMax());
        adjustLevel.setProgress((int) (adjustModel.progress * adjustLevel.getMax()));
    }

    /**
     * Adds the chosen bitmap as a drawable sticker, then hides the picker and shows the add button
     * and the opacity bar. onBackPressed relies on this state to close the picker first.
     */
    @Override
    public void onStickerSelected(Bitmap sticker) {
        photoEditorView.addSticker(
                new DrawableSticker(new BitmapDrawable(getResources(), sticker)));
        stickerAlpha.setVisibility(View.VISIBLE);
        stickerListWrap.setVisibility(View.GONE);
        addStickerButton.setVisibility(View.VISIBLE);
    }

    /**
     * Commits whatever the GL surface currently renders, including a filter, overlay or adjustment
     * preview. doInBackground requests a capture, then checks the one-element array every 100 ms
     * until BitmapCaptureCallback has stored the bitmap there. The array gives the callback a slot
     * it can fill.
     */
    public class ApplyFilterTask extends AsyncTask<Void, Void, Bitmap> {
        public ApplyFilterTask() {
        }

        @Override
        public void onPreExecute() {
            setLoadingVisible(true);
        }

        @Override
        public Bitmap doInBackground(Void... params) {
            final Bitmap[] result = {null};
            photoEditorView.saveGLSurfaceViewAsBitmap(new BitmapCaptureCallback(this, result));
            // wait until the capture callback delivers the bitmap
            while (result[0] == null) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return result[0];
        }

        @Override
        public void onPostExecute(Bitmap result) {
            // The captured bitmap already contains the effect, so the effect is cleared after
            // installing it. Keeping it would apply the effect a second time on top of the new
            // source.
            photoEditorView.setImageSource(result);
            photoEditorView.setFilterEffect("");
            setLoadingVisible(false);
        }
    }

    /**
     * Merges the stickers into the image. The GL surface is made fully transparent for the capture
     * and made opaque again in onPostExecute.
     */
    public class FlattenStickersTask extends AsyncTask<Void, Void, Bitmap> {
        public FlattenStickersTask() {
        }

        @Override
        public void onPreExecute() {
            photoEditorView.getGLSurfaceView().setAlpha(0);
            setLoadingVisible(true);
        }

        @Override
        public Bitmap doInBackground(Void... params) {
            final Bitmap[] result = {null};

            // request the capture again until a bitmap arrives
            while (result[0] == null)
                try {
                    photoEditor.saveStickersAsBitmap(new PreviewBitmapCaptureCallback(this, result));
                    while (result[0] == null) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                }
            return result[0];
        }

        @Override
        public void onPostExecute(Bitmap result) {
            photoEditorView.setImageSource(result);
            // The stickers are removed only after they have been drawn into the new source, so
            // they do not appear twice.
            photoEditorView.getStickers().clear();
            photoEditorView.getGLSurfaceView().setAlpha(1);
            setLoadingVisible(false);
            refreshPhotoView();
        }
    }

    /**
     * Prepares a blurred copy of the current bitmap, with blur argument 5, off the main thread.
     * InstaDialog gets it together with the unblurred bitmap and reports back through the
     * InstaSaveListener implemented here.
     */
    class InstaLoadTask extends AsyncTask<Void, Void, Bitmap> {

        public InstaLoadTask() {
        }

        @Override
        public void onPreExecute() {
            setLoadingVisible(true);

        }

        @Override
        public Bitmap doInBackground(Void... params) {
            return FilterUtils.getBlurBitmap(photoEditorView.getCurrentBitmap(), 5f);
        }

        @Override
        public void onPostExecute(Bitmap blurImage) {
            // The overlay is cleared before the dialog opens, so the dialog can receive touches.
            setLoadingVisible(false);
            Bitmap currentBitmap = photoEditorView.getCurrentBitmap();
            InstaDialog instaDialog = new InstaDialog();
            instaDialog.setOriginalBitmap(currentBitmap);
            instaDialog.setBlurBitmap(blurImage);
            instaDialog.setSaveListener(EditImageActivity.this);
            instaDialog.show(getSupportFragmentManager(), "InstaDialog");
        }
    }

    /**
     * Gives MosaicDialog a clone of the current bitmap as the source and a blurred copy, with blur
     * argument 8, as the filtered layer. Index 0 of the list is the clone and index 1 the blur.
     */
    class MosaicLoadTask extends AsyncTask<Void, Void, List<Bitmap>> {

        public MosaicLoadTask() {
        }

        @Override
        public void onPreExecute() {
            setLoadingVisible(true);

        }

        @Override
        public List<Bitmap> doInBackground(Void... params) {
            List<Bitmap> list = new ArrayList<Bitmap>();
            list.add(FilterUtils.cloneBitmap(photoEditorView.getCurrentBitmap()));
            list.add(FilterUtils.getBlurBitmap(photoEditorView.getCurrentBitmap(), 8f));
            return list;
        }

        @Override
        public void onPostExecute(List<Bitmap> list) {

            setLoadingVisible(false);

            EditImageActivity hostActivity = EditImageActivity.this;
            Bitmap src = list.get(0);
            Bitmap blurImage = list.get(1);
            MosaicDialog mosaicDialog = new MosaicDialog();
            mosaicDialog.setSourceBitmap(src);
            mosaicDialog.setFilteredBitmap(blurImage);
            mosaicDialog.setListener((MosaicDialog.MosaicDialogListener) EditImageActivity.this);
            mosaicDialog.show(hostActivity.getSupportFragmentManager(), "SplashDialog");
        }
    }

    /**
     * One task serves both the splash and the blur tools. isSplash decides whether the second
     * bitmap is black and white or blurred.
     */
    class SplashLoadTask extends AsyncTask<Void, Void, List<Bitmap>> {

        public boolean isSplash;

        public SplashLoadTask(boolean isSplash) {
            this.isSplash = isSplash;
        }

        @Override
        public void onPreExecute() {
            setLoadingVisible(true);

        }

        @Override
        public List<Bitmap> doInBackground(Void... params) {
            // The source is resized to the GL viewport, non-uniformly if the aspects differ. A
            // 1280x960 source with a 1080x810 viewport becomes 1080x810, matching the size at
            // which the image is drawn on screen.
            bitmapHeight = (int) photoEditorView.getGLSurfaceView()
                    .getRenderViewport().height;
            bitmapWidth = (int) photoEditorView.getGLSurfaceView()
                    .getRenderViewport().width;
            Bitmap src = photoEditorView.getCurrentBitmap();
            src = Bitmap.createScaledBitmap(src, bitmapWidth, bitmapHeight, false);
            List<Bitmap> list = new ArrayList<Bitmap>();
            list.add(src);
            // The effect copy is built from the resized source, so both bitmaps in the list have
            // the viewport's size.
            list.add(isSplash ? FilterUtils.getBlackAndWhiteBitmap(src) : FilterUtils.getBlurBitmap(src, 3f));
            return list;
        }

        @Override
        public void onPostExecute(List<Bitmap> list) {

            // SplashDialog.show takes the blurred bitmap in its third argument and the black and
            // white one in its fourth. The unused slot gets null, and the boolean repeats
            // isSplash.
            if (isSplash) {
                SplashDialog.show(EditImageActivity.this, list.get(0), null,
                        list.get(1), EditImageActivity.this, true, rotateImage);
            } else {
                SplashDialog.show(EditImageActivity.this, list.get(0),
                        list.get(1), null, EditImageActivity.this, false, rotateImage);
            }

            setLoadingVisible(false);
        }
    }

    /**
     * Decodes strings[0] as a file path through a file URI. It applies the same 1280-pixel cap and
     * EXIF rotation as request 123 in onActivityResult, on a background thread.
     */
    class LoadImageTask extends AsyncTask<String, Void, Bitmap> {

        public LoadImageTask() {
        }

        @Override
        public void onPreExecute() {
            setLoadingVisible(true);
        }

        @Override
        public Bitmap doInBackground(String... strings) {
            Bitmap bitmap = null;
            try {
                // The path is wrapped in a file URI so the content resolver can open it like any
                // picked image.
                Uri uri = Uri.fromFile(new File(strings[0]));
                InputStream imageStream = getContentResolver().openInputStream(uri);
                bitmap = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
                float width = bitmap.getWidth();
                float height = bitmap.getHeight();
                float maxSize = 1280;

                // A 3000x4000 portrait gives max(2.34, 3.125) = 3.125 and becomes 960x1280. Images
                // within 1280 on both sides keep their size.
                float ratio = Math.max(width / maxSize, height / maxSize);
                if (ratio > 1) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) (width / ratio),
                            (int) (height / ratio), false);
                }

                Bitmap finalImage = null;
                InputStream exifStream = getContentResolver().openInputStream(uri);
                ExifInterface exifInterface = new ExifInterface(exifStream);
                exifStream.close();
                finalImage = SystemUtil.rotateBitmap(bitmap,
                        exifInterface.getAttributeInt(
                                ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_NORMAL)
                );
                // When rotation creates a new bitmap, the scaled one is recycled. When it does
                // not, the same object is kept and nothing is freed.
                if (finalImage != bitmap) {
                    bitmap.recycle();
                }
                bitmap = finalImage;
            } catch (Exception e) {
                e.printStackTrace();
                bitmap = null;
            }

            // Any failure yields null, and onPostExecute then reports the error and closes the
            // editor.
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // A null result means decoding or EXIF reading failed. The overlay is cleared first so
            // the closing activity does not hold the touch block.
            if (bitmap == null) {
                setLoadingVisible(false);
                Toast.makeText(getApplicationContext(), "Error: Can not open image", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            photoEditorView.setImageSource(bitmap);
            refreshPhotoView();
        }
    }

    /**
     * 异步保存位图格式文件
     */
    public class SaveBitmapAsFile extends AsyncTask<Void, String, String> {
        public final EditImageActivity activity = EditImageActivity.this;

        @Override
        public void onPreExecute() {
            setLoadingVisible(true);
        }


        @Override
        public String doInBackground(Void... arg0) {
            // If this branch fails, the exception is only printed and the method falls through to
            // the final return null, which makes onPostExecute show the error toast.
            if (isArrange.equalsIgnoreCase("yes")) {

                try {
                    Bitmap bitmap = photoEditorView.getCurrentBitmap();
                    File imageTemp = new File(selectedPhotosPath);

                    try {
                        FileOutputStream out = new FileOutputStream(imageTemp);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.close();
                        return selectedPhotosPath;
                    } catch (FileNotFoundException r) {
                        r.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Bitmap bitmap2 = photoEditorView.getCurrentBitmap();

                File root = Environment.getExternalStorageDirectory();
                String path = "/" + MyApplication.folderName;
                new StringBuilder().append(root.toString()).append(path);

                // Both directories are created on demand; mkdirs also creates any missing parents.
                File rootPathFile = CropDirUtils.baseDir;
                if (!rootPathFile.exists()) {
                    rootPathFile.mkdirs();
                }
                File parentPathFile = new File(rootPathFile.getAbsolutePath(), "Photo");

                if (!parentPathFile.exists()) {
                    parentPathFile.mkdirs();
                }

                // The timestamp has one-second resolution. Locale.ENGLISH keeps the digits ASCII
                // whatever the device locale. Two saves within the same second get the same name,
                // and FileOutputStream truncates, so the second save replaces the first.
                String imgName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());

                // 保存文件到内存卡的相应目录
                final File saveFile;
                // The extension follows MyApplication.imageFormat: ".JPG" in any case gives .jpg,
                // and any other value gives .png.
                if (MyApplication.imageFormat
                        .equalsIgnoreCase(
                                ".JPG")) {
                    saveFile = new File(parentPathFile.getPath() + File.separator + "" + "ediitor_" + imgName + "" + ".jpg");
                } else {
                    saveFile = new File(parentPathFile.getPath() + File.separator + "" + "ediitor_" + imgName + ".png");
                }

                try {
                    final FileOutputStream fos = new FileOutputStream(saveFile);
                    // 压缩文件转换
                    if (MyApplication.imageFormat
                            .equalsIgnoreCase(
                                    ".JPG")) {
                        // Quality "Regular" maps to 90, "Low" to 70 and anything else to 100.
                        // Android's PNG encoder is lossless and ignores the quality value, so the
                        // setting only changes JPEG output.
                        if (MyApplication.imageQuality.equalsIgnoreCase(
                                "Regular")) {
                            bitmap2.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                        } else if (MyApplication.imageQuality.equalsIgnoreCase("Low")) {
                            bitmap2.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                        } else {
                            bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        }
                    } else {
                        if (MyApplication.imageQuality.equalsIgnoreCase(
                                "Regular")) {
                            bitmap2.compress(Bitmap.CompressFormat.PNG, 90, fos);
                        } else if (MyApplication.imageQuality.equalsIgnoreCase("Low")) {
                            bitmap2.compress(Bitmap.CompressFormat.PNG, 70, fos);
                        } else {
                            bitmap2.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        }
                    }
                    fos.close();
                } catch (FileNotFoundException e) {
                    Log.d("FileUtils", "File not found: " + e.getMessage());
                    return null;
                } catch (IOException e) {
                    Log.d("FileUtils", "Error accessing file: " + e.getMessage());
                    return null;
                }

				
				/* Notify the system that a new file was added */
                try {
                    String[] paths = new String[1];
                    paths[0] = saveFile.getAbsolutePath();
                    ScanListner singleScanner = ScanListner.instance;
                    MediaScannerConnection.scanFile(getApplicationContext(), paths, null, singleScanner);
                    return saveFile.getAbsolutePath();
                } catch (Exception e) {
                    return null;
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String img) {
            setLoadingVisible(false);

            // In arrange mode the flag is reset to "no" and the editor closes without opening the
            // preview. Otherwise PreviewPhotoActivity gets the path with type "edit".
            if (img != null) {
                Intent intent = new Intent(EditImageActivity.this, PreviewPhotoActivity.class);
                intent.putExtra("path", img);
                intent.putExtra("type", "edit");
                if (isArrange.equalsIgnoreCase("yes")) {
                    isArrange = "no";
                    finish();
                } else {
                    // When an interstitial is shown, the preview starts once it is closed.
                    // Without one it starts directly.
                    if (AdManager.showInterstitial(EditImageActivity.this, true)) {
                        // SaveBitmapStartActivityTask becomes the interstitial's listener and
                        // carries the prepared intent, so the preview opens once the interstitial
                        // is closed.
                        AdManager.interstitialAd.setAdListener(new SaveBitmapStartActivityTask(this, intent));
                    } else {
                        startActivity(intent);
                    }
                }
            } else {
                // Any null result, from either branch, ends here with a generic error toast while
                // the editor stays open.
                Toast.makeText(getApplicationContext(), "Oop! Something went wrong", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Shows or hides the six brush header buttons together. Leaving brush mode, in onBackPressed
     * or applyPhotoEditorChanges, hides only undo, redo and erase.
     */
    public final void setEditButtonsVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        drawButton.setVisibility(visibility);
        brushMagicText.setVisibility(visibility);
        brushBlurText.setVisibility(visibility);
        eraseButton.setVisibility(visibility);
        undoButton.setVisibility(visibility);
        redoButton.setVisibility(visibility);
    }

    // 显示退出场景对话框
    public final void showDiscardDialog() {
        new AlertDialog.Builder(EditImageActivity.this)
                .setMessage(R.string.dialog_discard_title)
                .setPositiveButton(R.string.discard,
                        new ExitEditorDialogClickListener(this))
                .setNegativeButton(android.R.string.cancel,
                        new DismissDialogClickListener(this)).create()
                .show();
    }

    /**
     * Slides all six bottom panels down by their own heights. Panels that have not been laid out
     * yet have height 0 and stay in place.
     */
    public static void hideAllPanels(EditImageActivity activity) {
        activity.slideDown(activity.brushLayout);
        activity.slideDown(activity.adjustLayout);
        activity.slideDown(activity.filterLayout);
        activity.slideDown(activity.stickerLayout);
        activity.slideDown(activity.textControl);
        activity.slideDown(activity.overlayLayout);
    }

    /**
     * Makes the six panels opaque again, undoing the alpha of 0 that onCreate sets.
     */
    public static void showAllPanels(EditImageActivity activity) {
        activity.brushLayout.setAlpha(1);
        activity.adjustLayout.setAlpha(1);
        activity.filterLayout.setAlpha(1);
        activity.stickerLayout.setAlpha(1);
        activity.textControl.setAlpha(1);
        activity.overlayLayout.setAlpha(1);
    }

    /**
     * Commits brush mode. It leaves drawing mode, brings back the tool list and resets the wrapper
     * constraints as onBackPressed does. Then it renders the brush view's strokes over the current
     * bitmap and installs the result. Rendering must come before clearBrushAllViews, otherwise the
     * strokes would be gone before they reach the image.
     */
    public static void applyPhotoEditorChanges(EditImageActivity activity) {
        activity.photoEditor.setBrushDrawingMode(false);
        activity.undoButton.setVisibility(View.GONE);
        activity.redoButton.setVisibility(View.GONE);
        activity.eraseButton.setVisibility(View.GONE);
        activity.slideDown(activity.brushLayout);
        activity.slideUp(activity.toolsList);
        ConstraintSet brushSet = new ConstraintSet();
        brushSet.clone(activity.rootView);
        // Same top margins as the other layout paths: 50 dp when isPurchased is false, and 0
        // otherwise.
        if (!SharePreferenceUtil.isPurchased(activity.getApplicationContext())) {
            brushSet.connect(activity.photoViewWrap.getId(), 3, activity.rootView.getId(),
                    3, SystemUtil.dpToPx(activity.getApplicationContext(), 50));

            brushSet.connect(activity.photoViewWrap.getId(), 1, activity.rootView.getId(),
                    1, 0);
        } else {
            brushSet.connect(activity.photoViewWrap.getId(), 3, activity.rootView.getId(),
                    3,0);

            brushSet.connect(activity.photoViewWrap.getId(), 1, activity.rootView.getId(),
                    1,0);
        }
        // The wrapper's bottom returns to the top of the tool list, undoing the brush panel
        // anchoring from onToolSelected.
        brushSet.connect(activity.photoViewWrap.getId(), 4, activity.toolsList.getId(),
                3,0);
        brushSet.connect(activity.photoViewWrap.getId(), 2, activity.rootView.getId(),
                2, 0);
        brushSet.applyTo(activity.rootView);
        // The static photoEditorView field is used here rather than a field of activity. It is the
        // view that the newest onCreate assigned.
        photoEditorView.setImageSource(activity.photoEditor.getBrushDrawingView().renderToBitmap(
        		photoEditorView.getCurrentBitmap()));
        activity.photoEditor.clearBrushAllViews();
        // Clears the loading overlay that the brush save button turned on before this work ran.
        activity.setLoadingVisible(false);
        activity.refreshPhotoView();
    }
}
