package com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.model;

import java.io.File;

/**
 * One row of the photo tab of My Creations: a FileModel under the name that tab uses.
 */
public class PhotoModel extends FileModel {
    public PhotoModel() {
    }

    public PhotoModel(File file) {
        super(file);
    }
}
