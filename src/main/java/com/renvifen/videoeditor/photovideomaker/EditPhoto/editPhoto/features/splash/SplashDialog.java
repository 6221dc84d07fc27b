/*
 * Full-screen dialog that lets the user reveal parts of a picture over an effect copy of it: for
 * colour splash the base is the grey copy, otherwise the blurred copy, and the sharp source is
 * what gets revealed. show() fills the fields before the fragment is shown. onCreateView hands
 * both pictures to the SplashView and attaches listener objects that each receive the dialog
 * itself. captureView and createResult turn the view's result into a picture at the original's
 * size. In blur mode a count button sets the blur strength, and CountChangeTask recomputes the
 * base off the UI thread while the view keeps its mask.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.splash;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.cepheuen.elegantnumberbutton.view.ElegantNumberButton;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.filters.FilterUtils;
import com.renvifen.videoeditor.photovideomaker.R;

import app.splash.listener.SplashApplyListener;
import app.splash.listener.SplashBrushSizeListener;
import app.splash.listener.SplashCloseListener;
import app.splash.listener.SplashCountChangeListener;
import app.splash.listener.SplashModeOneListener;
import app.splash.listener.SplashModeTwoListener;
import app.splash.listener.SplashRefreshTask;
import app.splash.listener.SplashResetListener;
import app.splash.listener.SplashSaveListener;
import app.splash.listener.SplashTipDismissListener;

/**
 * Colour splash (grey picture, colour revealed) and selective blur (blurred picture, sharp revealed):
 * a shape mode and a brush mode over a SplashView; save hands the result to the listener.
 */
public class SplashDialog extends DialogFragment {
    /**
     * Static, so it is shared by every dialog and holds the source from the most recent show()
     * call.
     */
    public static Bitmap originalImage;
    public Bitmap sourceImage;
    public Bitmap effectImage;
    public boolean isSplash;
    public String rotate;
    public SplashDialogListener saveListener;
    public SplashView splashView;
    public TextView modeOneTab;
    public TextView modeTwoTab;
    public View modeOnePanel;
    public View modeTwoPanel;

    public interface SplashDialogListener {
        void onSplashApplied(Bitmap bitmap);
    }

    public static SplashDialog show(AppCompatActivity activity, Bitmap source, Bitmap blurImage, Bitmap grayImage,
                                    SplashDialogListener listener, boolean isSplash, String rotate) {
        SplashDialog dialog = new SplashDialog();
        dialog.sourceImage = source;
        originalImage = source;
        // Only one effect picture is kept, grey for splash and blur otherwise; the other argument
        // is not stored.
        dialog.effectImage = isSplash ? grayImage : blurImage;
        dialog.saveListener = listener;
        dialog.isSplash = isSplash;
        dialog.rotate = rotate;
        // Fields are set before show() because onCreateView runs later and reads them.
        dialog.show(activity.getSupportFragmentManager(), "SplashDialog");
        return dialog;
    }

    /** The captured picture, at the size of the original when it differs. */
    public static Bitmap createResult(SplashDialog dialog, Bitmap source, Bitmap original, Bitmap captured) {
        // Scales only when the original is known and a size differs; a 1080x1080 capture with a
        // 2000x1500 original becomes 2000x1500 with filtering, otherwise the capture itself is
        // returned.
        if (original != null && (captured.getWidth() != original.getWidth() || captured.getHeight() != original.getHeight())) {
            return Bitmap.createScaledBitmap(captured, original.getWidth(), original.getHeight(), true);
        }
        return captured;
    }

    public static Bitmap captureView(SplashView view) {
        return view.getResultBitmap();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fullscreen theme without a title, so the editor covers the whole screen.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The dialog's window is available once it starts, so its size and black background
            // are set here rather than in onCreate.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.splash_layout, container, false);
        splashView = view.findViewById(R.id.splashView);
        modeOneTab = view.findViewById(R.id.txtSplashShape);
        modeTwoTab = view.findViewById(R.id.txtSplashBrush);
        modeOnePanel = view.findViewById(R.id.splashShapePanel);
        modeTwoPanel = view.findViewById(R.id.splashBrushPanel);
        // Without both pictures the view gets no images, so it stays blank and ignores touches.
        if (sourceImage != null && effectImage != null) {
            splashView.setImages(effectImage, sourceImage);
        }
        ((TextView) view.findViewById(R.id.txtSplashTitle)).setText(isSplash ? R.string.splash_title : R.string.blur_title);
        modeOneTab.setOnClickListener(new SplashModeOneListener(this));
        modeTwoTab.setOnClickListener(new SplashModeTwoListener(this));
        view.findViewById(R.id.imgSplashApply).setOnClickListener(new SplashApplyListener(this));
        view.findViewById(R.id.imgSplashReset).setOnClickListener(new SplashResetListener(this));
        view.findViewById(R.id.imgSplashClose).setOnClickListener(new SplashCloseListener(this));
        view.findViewById(R.id.imgSplashSave).setOnClickListener(new SplashSaveListener(this));
        ((SeekBar) view.findViewById(R.id.splashBrushSize)).setOnSeekBarChangeListener(new SplashBrushSizeListener(this));
        ElegantNumberButton blurCount = view.findViewById(R.id.splashBlurCount);
        // Blur strength ranges from 1 to 10 and starts at 3; the button is hidden for colour
        // splash, whose grey base has no strength.
        blurCount.setRange(1, 10);
        blurCount.setNumber("3");
        blurCount.setOnValueChangeListener(new SplashCountChangeListener(this));
        blurCount.setVisibility(isSplash ? View.GONE : View.VISIBLE);
        // The dialog opens on the shape panel with the brush panel hidden.
        modeOnePanel.setVisibility(View.VISIBLE);
        modeTwoPanel.setVisibility(View.GONE);
        // Posted so it runs later on the UI thread, after inflation has returned the view.
        view.post(new SplashRefreshTask(this));
        return view;
    }

    public void showModeOneTip() {
        showTip(R.string.splash_tip_shape);
    }

    public void showModeTwoTip() {
        showTip(R.string.splash_tip_brush);
    }

    private void showTip(int message) {
        View tipView = LayoutInflater.from(getContext()).inflate(R.layout.splash_tip, null);
        ((TextView) tipView.findViewById(R.id.txtTip)).setText(message);
        // Not cancelable, so the tip closes only through its OK button.
        AlertDialog tip = new AlertDialog.Builder(requireContext()).setView(tipView).setCancelable(false).create();
        tipView.findViewById(R.id.btnTipOk).setOnClickListener(new SplashTipDismissListener(this, tip));
        tip.show();
    }

    /** Blurs the source again with the chosen strength and shows it as the base picture. */
    public class CountChangeTask extends AsyncTask<Void, Void, Bitmap> {
        private final int value;

        public CountChangeTask(int value) {
            this.value = value;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            // Runs off the UI thread and always blurs the sharp source, not the current base, so
            // strengths do not stack.
            return FilterUtils.getBlurBitmap(sourceImage, value);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Back on the UI thread; only the base changes, so areas already revealed stay
            // revealed.
            effectImage = bitmap;
            splashView.setBaseBitmap(bitmap);
        }
    }
}
