/*
 * Applies a background color as the user swipes the background color pager. It reveals the
 * background panel, forces the background on, picks the color nearest the swipe position, and
 * redraws the preview's rounded fill with the stored alpha and corner radius. The color and index
 * go into the text style, and the confirm button is enabled.
 */
package app.editimage.listener.text;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.addtext.TextEditorDialogFragment;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils.SystemUtil;

import java.util.Objects;

public class TextBackgroundPageListener implements ViewPager.OnPageChangeListener {
    public final TextEditorDialogFragment fragment ;

    public TextBackgroundPageListener(TextEditorDialogFragment fragment) {
        this.fragment = fragment ;
    }

    @Override
    public void onPageSelected(int i) { }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs only mid-swipe; a settled page reports an offset of 0 and changes nothing.
        if (positionOffset > 0) {
            if (fragment.backgroundPanel.getVisibility() == View.INVISIBLE) {
                fragment.backgroundPanel.setVisibility(View.VISIBLE);
                fragment.backgroundControls.setVisibility(View.VISIBLE);
            }

            // The flag is set before the checkbox is checked so the check listener's guard keeps
            // the check instead of undoing it.
            fragment.textStyle.setShowBackground(true) ;
            if (!fragment.backgroundCheck.isChecked())
                fragment.backgroundCheck.setChecked(true);

            int currentColor ;
            // Rounding picks the nearer page: position 2 with offset 0.6 gives 3, which is then
            // clamped to the list, so with 3 colors it becomes 2.
            int rounded = Math.round(position + positionOffset) ;

            if (rounded >= fragment.colorItems.size()) {
                rounded = fragment.colorItems.size() - 1 ;
            } else {
                if (rounded < 0) rounded = 0 ;
            }

            // Color.parseColor throws on a color string it cannot parse.
            currentColor = Color.parseColor(fragment.colorItems.get(rounded).getColor()) ;

            int redValue = Color.red(currentColor);
            int blueValue = Color.blue(currentColor);
            int greenValue = Color.green(currentColor);

            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.argb(fragment.textStyle.getBackgroundAlpha(), redValue, greenValue, blueValue));
            gd.setCornerRadius(SystemUtil.dpToPx(Objects.requireNonNull(fragment.getContext()),
                    fragment.textStyle.getBackgroundCornerRadius()));

            fragment.textView.setBackground(gd);

            fragment.textStyle.setBackgroundColor(currentColor) ;
            fragment.textStyle.setBackgroundColorIndex(Math.round(position + positionOffset));

            fragment.confirmButton.setEnabled(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) { }
}
