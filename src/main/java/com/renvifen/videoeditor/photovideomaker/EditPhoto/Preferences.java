package com.renvifen.videoeditor.photovideomaker.EditPhoto;

import android.content.Context;
import android.preference.PreferenceManager;

import app.slideshow.model.ImageFolder;
import gallery.listeners.ImageFolderListToken;
import gallery.listeners.SelectionDataListToken;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Reads back the gallery state GalleryActivity saves in the default preferences as JSON.
 */
public class Preferences {

    /** The picked images saved under "SelectionData", or null when nothing was saved. */
    public static ArrayList<SelectionData> getSelectionData(Context context) {
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString("SelectionData", null);
        return new Gson().fromJson(json, new SelectionDataListToken().getType());
    }

    /** The image folders saved under "folderdata", or null when nothing was saved. */
    public static ArrayList<ImageFolder> getImageFolders(Context context) {
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString("folderdata", null);
        return new Gson().fromJson(json, new ImageFolderListToken().getType());
    }
}
