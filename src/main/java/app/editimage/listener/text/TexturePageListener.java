/*
 * Fills the text with a tiled bitmap as the user swipes the texture pager, showing texture panels
 * in place of the color and opacity ones, and stores the shader and its index in the style.
 */
package app.editimage.listener.text;

import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.addtext.TextEditorDialogFragment;

public class TexturePageListener implements ViewPager.OnPageChangeListener {
    public final TextEditorDialogFragment fragment ;

    public TexturePageListener(TextEditorDialogFragment fragment) {
        this.fragment = fragment ;
    }

    @Override
    public void onPageSelected(int i) { }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Acts only mid-swipe; a settled page with offset 0 changes nothing.
        if (positionOffset > 0) {

            // handle the visibilty of each panel alone
            if (fragment.texturePanel.getVisibility() == View.INVISIBLE) {
                fragment.texturePanel.setVisibility(View.VISIBLE);
                fragment.textureControls.setVisibility(View.VISIBLE);

                fragment.colorPanel.setVisibility(View.INVISIBLE);
                fragment.opacityPanel.setVisibility(View.GONE) ;
            }

            // The nearer page wins: position 1 with offset 0.7 rounds to 2. The bitmap is mirrored
            // in both directions so it tiles across text larger than itself.
            BitmapShader bitmapShader = new BitmapShader(fragment.textureItems.get(Math.round(position + positionOffset)).getBitmap(),
                    Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

            // The view moves to a software layer before the shader goes on its paint.
            fragment.textView.setLayerType( View.LAYER_TYPE_SOFTWARE, null);
            fragment.textView.getPaint().setShader(bitmapShader);
            fragment.textStyle.setTextShader(bitmapShader);

            fragment.textStyle.setTextShaderIndex(Math.round(position + positionOffset));
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) { }
}
