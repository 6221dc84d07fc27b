/*
 * Callback through which the magic brush list reports the DrawBitmapModel the user tapped.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.draw;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.photoeditor.DrawBitmapModel;

public interface BrushMagicListener {
    void onMagicBrushSelected(DrawBitmapModel position);
}
