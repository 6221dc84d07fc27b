/*
 * A text view whose every constructor loads the bundled regular font from assets and applies it
 * with bold style.
 */
package cn.jzvd;

import androidx.appcompat.widget.AppCompatTextView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

/**
 * 增加字体  museomoderno_regular
 */
public class TextViewCustom1 extends AppCompatTextView {

    public TextViewCustom1(Context context) {
        super(context, null, android.R.attr.textViewStyle);
        applyCustomFont();
    }

    public TextViewCustom1(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        applyCustomFont();
    }

    public TextViewCustom1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont();
    }

    public void applyCustomFont() {
        // Read from assets anew on each construction, so every instance creates its own Typeface.
        Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), "font/museomoderno_regular.ttf");
        // Asking for BOLD on a single-style typeface makes Android synthesize the bold weight.
        setTypeface(customFont, Typeface.BOLD);
    }
}
