/*
 * Switches the text to a plain color as the user swipes the color pager, showing the color and
 * opacity panels in place of texture ones. It records the color and its index in the style and
 * clears any texture shader.
 */
package app.editimage.listener.text;

import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.addtext.TextEditorDialogFragment;

public class TextColorPageListener implements ViewPager.OnPageChangeListener {
    public final TextEditorDialogFragment fragment ;

    public TextColorPageListener(TextEditorDialogFragment fragment) {
        this.fragment = fragment ;
    }

    @Override
    public void onPageSelected(int i) { }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Acts only while a swipe sits between pages; an offset of 0 does nothing.
        if (positionOffset > 0) {

            // handle the visibilty of each panel alone
            if (fragment.colorPanel.getVisibility() == View.INVISIBLE) {
                fragment.colorPanel.setVisibility(View.VISIBLE);
                fragment.opacityPanel.setVisibility(View.VISIBLE) ;
                fragment.texturePanel.setVisibility(View.INVISIBLE);
                fragment.textureControls.setVisibility(View.GONE);
            }

            // A shader on the paint overrides the text color, so it is removed before the color is
            // set.
            fragment.textView.getPaint().setShader(null);

            // Black is the fallback past the list's end: with 10 colors, position 9 at offset 0.7
            // rounds to 10 and gives black.
            int color = Color.BLACK;

            if (Math.round(position + positionOffset) < fragment.colorItems.size()) {
                color = Color.parseColor(fragment.colorItems.get(Math.round(position + positionOffset)).getColor());
            }

            fragment.textView.setTextColor(color);

            fragment.textStyle.setTextColorIndex((int) Math.round(position + positionOffset));
            fragment.textStyle.setTextColor(color);
            fragment.textStyle.setTextShader(null);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) { }
}
