/*
 * Callback that receives the AdjustModel tapped in AdjustAdapter.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.adjust;

public interface AdjustListener {
    void onModelSelected(AdjustAdapter.AdjustModel model);
}
