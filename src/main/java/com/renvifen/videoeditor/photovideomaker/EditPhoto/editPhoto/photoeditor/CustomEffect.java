package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.photoeditor;

/**
 * Holds no state, and its Builder declares no members.
 */
public class CustomEffect {

    /**
     *
     * Builder for {@link CustomEffect}
     */
    public static class Builder {
    }
}
