/*
 * Text-styling screen where the user types text and changes its font, color, background, opacity
 * and shadow, then captures the styled layout as a bitmap. onCreate binds the views, loads the two
 * color palettes and the font asset list into grids, and opens the fonts panel. Each tab click
 * goes through onClick: resetTabColors first, then the chosen tab is highlighted and
 * showOnlyLayout makes its panel the only visible one. The OK tap refuses empty text. Otherwise it
 * either shows an interstitial and leaves completion to a TextActivityDoneAction listener, or
 * calls captureAndFinish straight away. captureAndFinish stores the image in the static screenshot
 * field before returning RESULT_OK.
 */
package com.renvifen.videoeditor.photovideomaker.SlideShow.Activity;

import app.utils.ViewUtils;
import androidx.appcompat.app.AppCompatActivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.AdManager;
import app.slideshow.listeners.TextAlphaSeekListener;
import app.slideshow.listeners.TextActivityDoneAction;
import app.video.editor.main.slideshow.text.BgColorAdapter;
import app.video.editor.main.slideshow.text.ColorAdapter;
import app.video.editor.main.slideshow.text.FontAdapter;

import com.renvifen.videoeditor.photovideomaker.R;

import java.io.IOException;

public class TextActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The result image is kept in this static field rather than in the result intent. It is
     * replaced on every capture and set before setResult runs.
     */
    public static Bitmap screenshot = null;
    /**
     * The palettes are static and refilled from array resources in each onCreate. Grid positions
     * index straight into them.
     */
    public static int[] textBgColors = null;
    public static int[] textColors = null;
    public LinearLayout bgLayout;
    public View bgIndicator;
    public TextView bgText;
    public LinearLayout colorLayout;
    public View colorIndicator;
    public TextView colorText;
    public View fontIndicator;
    public TextView fontText;
    public LinearLayout fontsLayout;
    /**
     * Full asset paths. Index i matches position i in the font grid.
     */
    public String[] fontsList;
    public LinearLayout opacityLayout;
    public View opacityIndicator;
    public TextView opacityText;
    public LinearLayout shadowLayout;
    public View shadowIndicator;
    public TextView shadowText;
    public Button yesShadowButton, noShadowButton;
    public EditText editText;
    public GridView fontGrid, colorGrid, bgGrid;
    public ImageView okButton;
    public LinearLayout screenshotLayout;
    public ImageView colorIcon;
    public ImageView bgIcon;
    public ImageView fontIcon;
    public ImageView opacityIcon;
    public ImageView shadowIcon;
    public ProgressBar saveProgressBar;

    /**
     * Static accessors let helper classes outside this one reach the edit field and trigger the
     * capture.
     */
    public static EditText getEditText(TextActivity activity) {
        return activity.editText;
    }

    public static void finishWithCapture(TextActivity activity) {
        activity.captureAndFinish();
    }

    /**
     * Returns all five tabs to the unselected look: black icons and labels and white indicators.
     * onClick calls it before tinting the chosen tab, so only one tab ever looks selected.
     */
    public final void resetTabColors() {
        ViewUtils.tintImage(this, R.color.black, this.opacityIcon);
        ViewUtils.tintImage(this, R.color.black, this.shadowIcon);
        ViewUtils.tintImage(this, R.color.black, this.bgIcon);
        ViewUtils.tintImage(this, R.color.black, this.colorIcon);
        ViewUtils.tintImage(this, R.color.black, this.fontIcon);
        ViewUtils.setTextColor(this, R.color.black, this.fontText);
        ViewUtils.setTextColor(this, R.color.black, this.colorText);
        ViewUtils.setTextColor(this, R.color.black, this.shadowText);
        ViewUtils.setTextColor(this, R.color.black, this.bgText);
        ViewUtils.setTextColor(this, R.color.black, this.opacityText);
        ViewUtils.tintBackground(this, R.color.white, this.fontIndicator);
        ViewUtils.tintBackground(this, R.color.white, this.colorIndicator);
        ViewUtils.tintBackground(this, R.color.white, this.shadowIndicator);
        ViewUtils.tintBackground(this, R.color.white, this.bgIndicator);
        ViewUtils.tintBackground(this, R.color.white, this.opacityIndicator);
    }

    /**
     * The cursor is hidden and focus cleared before drawing, so the blinking cursor and focus
     * styling stay out of the bitmap. The OK button is hidden to block a second tap.
     */
    public final void captureAndFinish() {
        okButton.setVisibility(View.GONE);
        saveProgressBar.setVisibility(View.VISIBLE);
        editText.setCursorVisible(false);
        editText.clearFocus();
        screenshot = captureView(screenshotLayout);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Hides the keyboard first. When nothing has focus, a new detached View stands in, and its
     * window token is null. createBitmap throws on a zero width or height, so v must already be
     * laid out.
     */
    public Bitmap captureView(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view == null) {
            view = new View(this);
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // ARGB_8888 takes 4 bytes per pixel. For example, a 1080x400 view needs 1080*400*4 =
        // 1,728,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);

        final ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(v -> finish());

        saveProgressBar = (ProgressBar) findViewById(R.id.ProgressBarsaveData);
        saveProgressBar.setVisibility(View.GONE);
        this.fontsLayout = (LinearLayout) findViewById(R.id.llFonts);
        this.colorLayout = (LinearLayout) findViewById(R.id.llTextColor);
        this.opacityLayout = (LinearLayout) findViewById(R.id.llTextOpacity);
        this.shadowLayout = (LinearLayout) findViewById(R.id.layoutShadow);
        this.bgLayout = (LinearLayout) findViewById(R.id.llTextBg);


        this.fontIndicator = findViewById(R.id.viewFont);
        this.colorIndicator = findViewById(R.id.viewColor);
        this.shadowIndicator = findViewById(R.id.viewShadow);
        this.bgIndicator = findViewById(R.id.viewBackground);
        this.opacityIndicator = findViewById(R.id.viewOpacity);

        this.fontGrid = (GridView) findViewById(R.id.gridFont);
        this.colorGrid = (GridView) findViewById(R.id.gridTextColor);
        this.bgGrid = (GridView) findViewById(R.id.gridTextBg);
        this.editText = (EditText) findViewById(R.id.edText);
        // Focus and an implicit keyboard request let the user start typing at once.
        this.editText.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

        ((LinearLayout) findViewById(R.id.llFont)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.llColor)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.llShadow)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.llBg)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.llOpacity)).setOnClickListener(this);
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");

        this.okButton = (ImageView) findViewById(R.id.imgTextOk);
        this.okButton.setOnClickListener(this);

        // getColor(i, 0) yields 0 (fully transparent) for any entry that holds no color.
        TypedArray str = this.getApplication().getResources().obtainTypedArray(R.array.textcolorarray);
        textColors = new int[str.length()];
        for (int i = 0; i < str.length(); i++) {
            textColors[i] = str.getColor(i, 0);
        }
        str.recycle();
        TypedArray strr2 = this.getApplication().getResources().obtainTypedArray(R.array.textcolorbgarray);
        textBgColors = new int[strr2.length()];
        for (int j = 0; j < strr2.length(); j++) {
            textBgColors[j] = strr2.getColor(j, 0);
        }
        strr2.recycle();
        screenshotLayout = (LinearLayout) findViewById(R.id.ll_screenshort);
        this.shadowIcon = (ImageView) findViewById(R.id.icShadow);
        this.bgIcon = (ImageView) findViewById(R.id.iv_bg);
        this.opacityIcon = (ImageView) findViewById(R.id.iv_opacity);
        this.colorIcon = (ImageView) findViewById(R.id.iv_color);
        this.fontIcon = (ImageView) findViewById(R.id.iv_font);
        this.fontText = (TextView) findViewById(R.id.fontTxt);
        this.colorText = (TextView) findViewById(R.id.colorTxt);
        this.shadowText = (TextView) findViewById(R.id.shadowTxt);
        this.bgText = (TextView) findViewById(R.id.bgTxt);
        this.opacityText = (TextView) findViewById(R.id.opacityTxt);

        SeekBar alphaSeekBar = (SeekBar) findViewById(R.id.seekBarOpacity);
        // The bar starts at 0xff (255).
        alphaSeekBar.setProgress(0xff);

        try {
            // list() returns names relative to the folder. The loop adds the folder so
            // createFromAsset receives a full path, for example "a.ttf" becomes
            // "fonts_photo_edit/a.ttf". An IOException leaves the font grid without an adapter.
            this.fontsList = getAssets().list("fonts_photo_edit");
            if (fontsList != null) {
                for (int i = 0; i < fontsList.length; i++) {
                    this.fontsList[i] = "fonts_photo_edit/" + this.fontsList[i];

                }
                this.fontGrid.setAdapter(new FontAdapter(this.fontsList, this));
                // The tapped position i picks the matching font path.
                this.fontGrid.setOnItemClickListener((parent, view, i, j) -> editText.setTypeface(Typeface.createFromAsset(getAssets(), fontsList[i])));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (textColors != null) {
            this.colorGrid.setAdapter(new ColorAdapter(textColors, this));
            // The chosen color is applied to both the text and the hint, so the placeholder
            // previews it too.
            this.colorGrid.setOnItemClickListener((parent, view, i, j) -> {
                editText.setTextColor(textColors[i]);
                editText.setHintTextColor(textColors[i]);
            });
        }

        if (textBgColors != null) {
            this.bgGrid.setAdapter(new BgColorAdapter(textBgColors, this));
            this.bgGrid.setOnItemClickListener((parent, view, i, j) -> editText.setBackgroundColor(textBgColors[i]));
        }
        // The fonts panel is visible at start without its tab being highlighted.
        showOnlyLayout(this.fontsLayout);
        alphaSeekBar.setOnSeekBarChangeListener(new TextAlphaSeekListener(this));
        yesShadowButton = (Button) findViewById(R.id.yesShadowBtn);
        noShadowButton = (Button) findViewById(R.id.noShadowBtn);

    }

    /**
     * Hides all five panels, then shows the one passed in.
     */
    public final void showOnlyLayout(LinearLayout linearLayout) {
        this.colorLayout.setVisibility(View.GONE);
        this.fontsLayout.setVisibility(View.GONE);
        this.bgLayout.setVisibility(View.GONE);
        this.opacityLayout.setVisibility(View.GONE);
        this.shadowLayout.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        // Any click, tab or OK, dismisses the keyboard first.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        switch (v.getId()) {
            case R.id.imgTextOk:
                InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View view2 = getCurrentFocus();
                if (view2 == null) {
                    view2 = new View(this);
                }
                if (imm2 != null) {
                    imm2.hideSoftInputFromWindow(view2.getWindowToken(), 0);
                }
                // An empty field blocks saving, and the screen stays open.
                if (editText.length() == 0) {
                    Toast.makeText(this, "Please Enter Some Text", Toast.LENGTH_SHORT).
                            show();
                } else {
                    // Save after the interstitial closes if one is shown
                    if (AdManager.showInterstitial(this, true)) {
                        AdManager.interstitialAd.setAdListener(new TextActivityDoneAction(this));
                    } else {
                        this.captureAndFinish();
                    }
                }
                break;
            case R.id.llColor:
                this.resetTabColors();
                ViewUtils.tintImage(this, R.color.selected, this.colorIcon);
                ViewUtils.setTextColor(this, R.color.selected, this.colorText);
                ViewUtils.tintBackground(this, R.color.selected, this.colorIndicator);
                this.showOnlyLayout(this.colorLayout);
                break;
            case R.id.llFont:
                this.resetTabColors();
                ViewUtils.tintImage(this, R.color.selected, this.fontIcon);
                ViewUtils.setTextColor(this, R.color.selected, this.fontText);
                ViewUtils.tintBackground(this, R.color.selected, this.fontIndicator);
                this.showOnlyLayout(this.fontsLayout);
                break;
            case R.id.llBg:
                this.resetTabColors();
                ViewUtils.tintImage(this, R.color.selected, this.bgIcon);
                ViewUtils.setTextColor(this, R.color.selected, this.bgText);
                ViewUtils.tintBackground(this, R.color.selected, this.bgIndicator);
                this.showOnlyLayout(this.bgLayout);
                break;
            case R.id.llShadow:
                this.resetTabColors();
                ViewUtils.tintImage(this, R.color.selected, this.shadowIcon);
                ViewUtils.setTextColor(this, R.color.selected, this.shadowText);
                ViewUtils.tintBackground(this, R.color.selected, this.shadowIndicator);
                this.showOnlyLayout(this.shadowLayout);
                // The Yes/No listeners are attached only when the shadow tab opens, so the buttons
                // do nothing until it is opened once. Yes sets radius 3, offset (-1, 1) in black.
                // No uses radius 0, which removes the shadow.
                yesShadowButton.setOnClickListener(v1 -> editText.setShadowLayer(3f, -1f, 1f, getResources().getColor(R.color.black)));
                noShadowButton.setOnClickListener(v1 -> editText.setShadowLayer(0, 0, 0, Color.WHITE));
                break;
            case R.id.llOpacity:
                this.resetTabColors();
                ViewUtils.tintImage(this, R.color.selected, this.opacityIcon);
                ViewUtils.setTextColor(this, R.color.selected, this.opacityText);
                ViewUtils.tintBackground(this, R.color.selected, this.opacityIndicator);
                this.showOnlyLayout(this.opacityLayout);
                break;
            default:
                break;
        }
    }

    /**
     * Restores the OK button and hides the progress bar that captureAndFinish shows, for example
     * when the screen comes back into view. The null check covers a call before the views are
     * bound.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (saveProgressBar != null && okButton != null) {
            saveProgressBar.setVisibility(View.GONE);
            okButton.setVisibility(View.VISIBLE);
        }

    }
}
