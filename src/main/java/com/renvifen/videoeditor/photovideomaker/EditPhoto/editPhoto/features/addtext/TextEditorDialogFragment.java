/*
 * Edits a text sticker's style in a full-screen dialog, keeping it in one AddTextProperties
 * object, textStyle, that the listener classes change through this fragment. onCreate fills
 * textStyle with defaults when none was set, and onViewCreated finds the views, attaches adapters,
 * carousels, seek bars and check boxes to listener objects that get this fragment, then loads
 * textStyle into those controls and draws the preview with updateTextState. Done records the text
 * and the measured box size in textStyle and passes that same object to onDone. The back button,
 * cancelling the dialog, or Done with blank text call onBackButton instead.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.addtext;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.CarouselPicker;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.addtext.adapter.FontAdapter;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.addtext.adapter.ShadowAdapter;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils.ColorUtils;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils.FontUtils;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils.SystemUtil;
import com.renvifen.videoeditor.photovideomaker.R;

import java.util.ArrayList;
import java.util.List;

import app.editimage.listener.text.TextAlphaSeekListener;
import app.editimage.listener.text.TextBackgroundCheckListener;
import app.editimage.listener.text.TextBackgroundPageListener;
import app.editimage.listener.text.TextColorPageListener;
import app.editimage.listener.text.TextCornerSeekListener;
import app.editimage.listener.text.TextHorizontalPaddingListener;
import app.editimage.listener.text.TextInsetsListener;
import app.editimage.listener.text.TextLayoutRunnable;
import app.editimage.listener.text.TextOpacitySeekListener;
import app.editimage.listener.text.TextSizeSeekListener;
import app.editimage.listener.text.TextVerticalPaddingListener;
import app.editimage.listener.text.TextWidthCheckListener;
import app.editimage.listener.text.TexturePageListener;

/**
 * The full-screen text editor: the text is typed into a preview box styled as it is edited (font
 * and shadow, colour or texture with opacity, size, background colour with opacity, corners and
 * padding, full width). Done hands the style (textStyle, with the text and the box size) to the
 * TextEditor; back hands nothing.
 */
public class TextEditorDialogFragment extends DialogFragment {
    /**
     * Tag under which show adds the fragment to the activity's fragment manager.
     */
    public static final String TAG = "TextEditorDialogFragment";

    /**
     * onDone receives textStyle itself, not a copy. onBackButton is called for the back button,
     * for a cancelled dialog, and for Done with blank text.
     */
    public interface TextEditor {
        void onDone(AddTextProperties addTextProperties);

        void onBackButton();
    }

    public TextEditor textEditor;
    /**
     * A style passed to setAddTextProperties is changed in place by every control, so the caller's
     * object ends up holding the edits.
     */
    public AddTextProperties textStyle;
    public List<String> fonts;
    public List<AddTextProperties.TextShadow> shadows;
    /**
     * Used by both the text colour and the background colour carousels.
     */
    public List<CarouselPicker.PickerItem> colorItems;
    public List<CarouselPicker.PickerItem> textureItems;

    public CustomEditText textView;
    public View confirmButton;
    public View editorPanel;
    public View topBar;
    public View bottomBar;
    public View fontLayout;
    public View colorLayout;
    public View backgroundLayout;
    public View colorPanel;
    public View opacityPanel;
    public View texturePanel;
    public View textureControls;
    public View backgroundPanel;
    public View backgroundControls;
    public CheckBox backgroundCheck;
    public CheckBox fullWidthCheck;
    public CarouselPicker colorCarousel;
    public CarouselPicker textureCarousel;
    public CarouselPicker backgroundCarousel;
    public SeekBar textSize;
    public SeekBar textOpacity;
    public SeekBar backgroundAlpha;
    public SeekBar backgroundCorner;
    public SeekBar paddingWidth;
    public SeekBar paddingHeight;
    public RecyclerView fontList;
    public RecyclerView shadowList;
    public FontAdapter fontAdapter;
    public ShadowAdapter shadowAdapter;

    /** Opens a new, empty text editor over the activity. */
    public static TextEditorDialogFragment show(@NonNull AppCompatActivity activity) {
        // The listener and a prefilled style can be set on the returned fragment; onViewCreated
        // reads textStyle when the view is built.
        TextEditorDialogFragment fragment = new TextEditorDialogFragment();
        fragment.show(activity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    public void setOnTextEditorListener(TextEditor textEditor) {
        this.textEditor = textEditor;
    }

    /** Prefills the editor with an existing text's style (editing a text sticker). */
    public void setAddTextProperties(AddTextProperties addTextProperties) {
        this.textStyle = addTextProperties;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps a style given through setAddTextProperties and builds defaults only when there is
        // none.
        if (textStyle == null) {
            textStyle = defaultStyle();
        }
    }

    /**
     * White, fully opaque 30 text in the first font with the first shadow preset, and an opaque
     * black box with radius 8 and padding 12 by 8 dp. Whether the box shows is left at the
     * AddTextProperties default.
     */
    public AddTextProperties defaultStyle() {
        AddTextProperties style = new AddTextProperties();
        style.setTextSize(30);
        style.setTextColor(Color.WHITE);
        style.setTextAlpha(255);
        style.setFontFamily(FontUtils.getFontNames().get(0));
        style.setShadow(AddTextProperties.getShadowPresets().get(0));
        style.setBackgroundColor(Color.BLACK);
        style.setBackgroundAlpha(255);
        style.setBackgroundCornerRadius(8);
        style.setPaddingWidth(12);
        style.setPaddingHeight(8);
        return style;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The dialog window fills the screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // 0xCC000000 is black with alpha 0xCC (204 of 255), so the image behind stays faintly
            // visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xCC000000));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_text_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = requireContext();
        // The listener gets the fragment so it can work with its views when the window insets
        // change.
        ViewCompat.setOnApplyWindowInsetsListener(view, new TextInsetsListener(this));
        textView = view.findViewById(R.id.add_text_edit_text);
        // Gives the edit text a reference back to this fragment.
        textView.setDialogFragment(this);
        confirmButton = view.findViewById(R.id.add_text_done_tv);
        editorPanel = view.findViewById(R.id.editor_panel);
        topBar = view.findViewById(R.id.top_bar);
        bottomBar = view.findViewById(R.id.bottom_bar);
        fontLayout = view.findViewById(R.id.font_layout);
        colorLayout = view.findViewById(R.id.color_layout);
        backgroundLayout = view.findViewById(R.id.background_layout);
        colorPanel = view.findViewById(R.id.color_panel);
        opacityPanel = view.findViewById(R.id.opacity_panel);
        texturePanel = view.findViewById(R.id.texture_panel);
        textureControls = view.findViewById(R.id.texture_controls);
        backgroundPanel = view.findViewById(R.id.background_panel);
        backgroundControls = view.findViewById(R.id.background_controls);
        backgroundCheck = view.findViewById(R.id.background_check);
        fullWidthCheck = view.findViewById(R.id.full_width_check);
        colorCarousel = view.findViewById(R.id.color_carousel);
        textureCarousel = view.findViewById(R.id.texture_carousel);
        backgroundCarousel = view.findViewById(R.id.background_carousel);
        textSize = view.findViewById(R.id.text_size);
        textOpacity = view.findViewById(R.id.text_opacity);
        backgroundAlpha = view.findViewById(R.id.background_alpha);
        backgroundCorner = view.findViewById(R.id.background_corner);
        paddingWidth = view.findViewById(R.id.padding_width);
        paddingHeight = view.findViewById(R.id.padding_height);
        fontList = view.findViewById(R.id.font_list);
        shadowList = view.findViewById(R.id.shadow_list);

        fonts = FontUtils.getFontNames();
        fontAdapter = new FontAdapter(context, fonts);
        // A font tap updates both the style and the preview at once, without a full
        // updateTextState.
        fontAdapter.setItemClickListener((v, position) -> {
            textStyle.setFontFamily(fonts.get(position));
            FontUtils.applyFont(context, textView, fonts.get(position));
        });
        fontList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        fontList.setAdapter(fontAdapter);
        shadows = AddTextProperties.getShadowPresets();
        shadowAdapter = new ShadowAdapter(context, shadows);
        // A shadow tap sets only the shadow layer on the preview. The rest of the look is
        // unchanged.
        shadowAdapter.setShadowItemClickListener((v, position) -> {
            AddTextProperties.TextShadow shadow = shadows.get(position);
            textStyle.setShadow(shadow);
            textView.setShadowLayer(shadow.getRadius(), shadow.getDx(), shadow.getDy(), shadow.getColor());
        });
        shadowList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        shadowList.setAdapter(shadowAdapter);

        colorItems = new ArrayList<>();
        for (String color : ColorUtils.getColors()) {
            colorItems.add(new CarouselPicker.ColorItem(color));
        }
        textureItems = new ArrayList<>();
        // Five texture drawables, shown in this order in the texture carousel.
        for (int id : new int[]{R.drawable.text_texture_1, R.drawable.text_texture_2, R.drawable.text_texture_3,
                R.drawable.text_texture_4, R.drawable.text_texture_5}) {
            textureItems.add(new CarouselPicker.DrawableItem(context.getResources().getDrawable(id)));
        }
        // Text colour and background colour use two adapters over the same colorItems, so their
        // positions match.
        colorCarousel.setAdapter(new CarouselPicker.CarouselViewAdapter(context, colorItems, 0));
        colorCarousel.addOnPageChangeListener(new TextColorPageListener(this));
        textureCarousel.setAdapter(new CarouselPicker.CarouselViewAdapter(context, textureItems, 0));
        textureCarousel.addOnPageChangeListener(new TexturePageListener(this));
        backgroundCarousel.setAdapter(new CarouselPicker.CarouselViewAdapter(context, colorItems, 0));
        backgroundCarousel.addOnPageChangeListener(new TextBackgroundPageListener(this));

        // Each control listener gets this fragment so it can change textStyle and the views
        // through its public fields.
        textSize.setOnSeekBarChangeListener(new TextSizeSeekListener(this));
        textOpacity.setOnSeekBarChangeListener(new TextOpacitySeekListener(this));
        backgroundCheck.setOnCheckedChangeListener(new TextBackgroundCheckListener(this));
        backgroundAlpha.setOnSeekBarChangeListener(new TextAlphaSeekListener(this));
        backgroundCorner.setOnSeekBarChangeListener(new TextCornerSeekListener(this));
        paddingWidth.setOnSeekBarChangeListener(new TextHorizontalPaddingListener(this));
        paddingHeight.setOnSeekBarChangeListener(new TextVerticalPaddingListener(this));
        fullWidthCheck.setOnCheckedChangeListener(new TextWidthCheckListener(this));

        view.findViewById(R.id.show_keyboard).setOnClickListener(v -> showKeyboard());
        view.findViewById(R.id.change_font).setOnClickListener(v -> showPanel(fontLayout));
        view.findViewById(R.id.change_color).setOnClickListener(v -> showPanel(colorLayout));
        view.findViewById(R.id.change_background).setOnClickListener(v -> showPanel(backgroundLayout));
        view.findViewById(R.id.add_text_back).setOnClickListener(v -> {
            dismiss();
            if (textEditor != null) textEditor.onBackButton();
        });
        confirmButton.setOnClickListener(v -> onDoneClicked());
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Done is enabled only when the text has a non-space character. "  " disables it,
                // and " a " enables it.
                confirmButton.setEnabled(s.toString().trim().length() > 0);
            }
        });

        // The listeners are already attached, so setProgress and setChecked below can call them
        // with values taken from textStyle.
        textView.setText(textStyle.getText());
        textSize.setProgress(textStyle.getTextSize());
        // The opacity bar runs backwards from alpha: alpha 255 gives progress 0, and alpha 55
        // gives progress 200.
        textOpacity.setProgress(255 - textStyle.getTextAlpha());
        backgroundAlpha.setProgress(255 - textStyle.getBackgroundAlpha());
        backgroundCorner.setProgress(textStyle.getBackgroundCornerRadius());
        paddingWidth.setProgress(textStyle.getPaddingWidth());
        paddingHeight.setProgress(textStyle.getPaddingHeight());
        fullWidthCheck.setChecked(textStyle.isFullWidth());
        // indexOf returns -1 for a font that is not in the list, and Math.max turns that into the
        // first font.
        fontAdapter.setSelectedPosition(Math.max(0, fonts.indexOf(textStyle.getFontFamily())));
        backgroundCheck.setChecked(textStyle.isShowBackground());
        // INVISIBLE keeps the background panel's space in the layout, while GONE removes the
        // controls' space.
        backgroundPanel.setVisibility(textStyle.isShowBackground() ? View.VISIBLE : View.INVISIBLE);
        backgroundControls.setVisibility(textStyle.isShowBackground() ? View.VISIBLE : View.GONE);
        updateTextState();
        // Sets Done's state for a prefilled text, because setText above may run before any watcher
        // sees the final text.
        confirmButton.setEnabled(textView.getText().toString().trim().length() > 0);

        // A keyboard height saved in this preference file is used when it is above 0; otherwise
        // 250 dp is assumed.
        int keyboardHeight = context.getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE)
                .getInt("height_of_keyboard", 0);
        // Posted so that it runs after the view has been laid out.
        view.post(new TextLayoutRunnable(this, keyboardHeight > 0 ? keyboardHeight : SystemUtil.dpToPx(context, 250)));
        showKeyboard();
    }

    /** Shows the preview box in textStyle: font, colour or texture, size, padding, background, shadow. */
    public void updateTextState() {
        Context context = requireContext();
        FontUtils.applyFont(context, textView, textStyle.getFontFamily());
        textView.setTextSize(textStyle.getTextSize());
        int color = textStyle.getTextColor();
        // Keeps the colour's RGB and replaces its alpha: red 0xFFFF0000 with text alpha 128
        // becomes 0x80FF0000.
        textView.setTextColor(Color.argb(textStyle.getTextAlpha(), Color.red(color), Color.green(color), Color.blue(color)));
        if (textStyle.getTextShader() != null) {
            // A texture needs a software layer here. The layer type is not reset when the texture
            // is removed later.
            textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Setting a null shader removes the texture, so the plain text colour shows again.
        textView.getPaint().setShader(textStyle.getTextShader());
        AddTextProperties.TextShadow shadow = textStyle.getShadow();
        // With no shadow in the style, the preview keeps whatever shadow layer it already had.
        if (shadow != null) {
            textView.setShadowLayer(shadow.getRadius(), shadow.getDx(), shadow.getDy(), shadow.getColor());
        }
        // The padding is converted from dp to pixels and applied equally on both sides of each
        // axis.
        textView.setPadding(SystemUtil.dpToPx(context, textStyle.getPaddingWidth()), SystemUtil.dpToPx(context, textStyle.getPaddingHeight()),
                SystemUtil.dpToPx(context, textStyle.getPaddingWidth()), SystemUtil.dpToPx(context, textStyle.getPaddingHeight()));
        if (textStyle.isShowBackground()) {
            int background = textStyle.getBackgroundColor();
            GradientDrawable gd = new GradientDrawable();
            // The box gets the background colour with the background alpha applied, in the same
            // way as the text colour.
            gd.setColor(Color.argb(textStyle.getBackgroundAlpha(), Color.red(background), Color.green(background), Color.blue(background)));
            gd.setCornerRadius(SystemUtil.dpToPx(context, textStyle.getBackgroundCornerRadius()));
            textView.setBackground(gd);
        } else {
            // Resource id 0 clears the background when the box is turned off.
            textView.setBackgroundResource(0);
        }
        // Full width makes the box as wide as its parent; otherwise it wraps the text.
        textView.setLayoutParams(new LinearLayout.LayoutParams(textStyle.isFullWidth()
                ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The keyboard is hidden, then exactly one of the three panels is made visible. A view that is
     * none of the three hides them all.
     */
    public void showPanel(View panel) {
        hideKeyboard();
        fontLayout.setVisibility(panel == fontLayout ? View.VISIBLE : View.GONE);
        colorLayout.setVisibility(panel == colorLayout ? View.VISIBLE : View.GONE);
        backgroundLayout.setVisibility(panel == backgroundLayout ? View.VISIBLE : View.GONE);
    }

    public void showKeyboard() {
        // Focus comes first because the input method shows the keyboard for the focused view.
        textView.requestFocus();
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(textView, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
    }

    /** The keyboard was closed with back: the style panels take its place. */
    public void onBackFromKeyboard() {
        // Puts the font panel where the keyboard was.
        showPanel(fontLayout);
    }

    /**
     * Done: an empty text adds nothing (the editor is left as by back); otherwise the style, with
     * the text and the size of its box, goes to the TextEditor.
     */
    public void onDoneClicked() {
        // The text is read before dismiss, while the view still exists.
        String text = textView.getText().toString();
        hideKeyboard();
        dismiss();
        // With no TextEditor set, Done just closes the dialog.
        if (textEditor == null) {
            return;
        }
        if (text.trim().isEmpty()) {
            textEditor.onBackButton();
            return;
        }
        // The text goes into the style before the box is measured from it, and the size is stored
        // before onDone receives the style.
        textStyle.setText(text);
        measureBox(text);
        textEditor.onDone(textStyle);
    }

    /** The box the text needs: its widest line (or the screen width) and its lines, plus padding. */
    public void measureBox(String text) {
        // Width is the widest line's pixel width, rounded up, plus padding on both sides plus 2.
        // Height is the wrapped, centred layout's height plus vertical padding. With widest 100.3
        // px and padX 24, the width is 101 + 48 + 2 = 151.
        Context context = requireContext();
        // Measures with a copy of the preview paint, so font and size match. Clearing the shader
        // on the copy leaves the preview's texture in place.
        TextPaint paint = new TextPaint(textView.getPaint());
        paint.setShader(null);
        float widest = 0;
        // Lines are split on "\n" because measureText measures a single run of text.
        for (String line : text.split("\n")) {
            widest = Math.max(widest, paint.measureText(line));
        }
        int padX = SystemUtil.dpToPx(context, textStyle.getPaddingWidth());
        int padY = SystemUtil.dpToPx(context, textStyle.getPaddingHeight());
        int width = (int) Math.ceil(widest) + 2 * padX + 2;
        if (textStyle.isFullWidth()) {
            // Full width makes the box at least the screen width in pixels.
            width = Math.max(width, context.getResources().getDisplayMetrics().widthPixels);
        }
        // The wrap width excludes the padding and is at least 1. A 151 px box with padX 24 wraps
        // at 103 px, so the extra 2 px keeps the widest line on one line.
        StaticLayout layout = new StaticLayout(text, paint, Math.max(1, width - 2 * padX), Layout.Alignment.ALIGN_CENTER, 1f, 0f, true);
        textStyle.setTextWidth(width);
        // With a layout height of 80 and padY 16, the stored height is 80 + 32 = 112.
        textStyle.setTextHeight(layout.getHeight() + 2 * padY);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (textEditor != null) {
            textEditor.onBackButton();
        }
    }
}
