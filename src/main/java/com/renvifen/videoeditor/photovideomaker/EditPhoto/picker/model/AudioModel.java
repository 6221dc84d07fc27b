package com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.model;

import java.io.File;

/**
 * One row of the audio tab of My Creations: a FileModel under the name that tab uses.
 */
public class AudioModel extends FileModel {
    public AudioModel() {
    }

    public AudioModel(File file) {
        super(file);
    }
}
