package com.renvifen.videoeditor.photovideomaker.EditPhoto;

/**
 * Declares no members, so it holds no state or behaviour.
 */
public class Preferences {

}
