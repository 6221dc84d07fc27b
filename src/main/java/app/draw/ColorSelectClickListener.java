/*
 * Click listener bound to one color index of a ColorAdapter. It marks that index selected, reports
 * its color to the adapter's listener and redraws the list.
 */
package app.draw;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.draw.ColorAdapter;

public class ColorSelectClickListener implements View.OnClickListener {

    public final ColorAdapter colorAdapter;
    public final int colorIndex;

    public ColorSelectClickListener(ColorAdapter colorAdapter, int colorIndex) {

        this.colorAdapter = colorAdapter;
        this.colorIndex = colorIndex;
    }

    @Override
    public void onClick(View view) {

        // The index is stored first because the reported color is read back through
        // selectedPosition.
        colorAdapter.selectedPosition = colorIndex;
        colorAdapter.listener.onColorSelected(colorAdapter.colors.get(colorAdapter.selectedPosition));
        colorAdapter.notifyDataSetChanged();
    }
}
