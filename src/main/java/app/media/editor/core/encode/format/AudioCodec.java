package app.media.editor.core.encode.format;

import java.util.Collection;
import java.util.Collections;

/**
 * Audio encoders the converter can ask ffmpeg for: encoderName follows -acodec, extraArgs come
 * right after it. NONE writes no audio.
 */
public enum AudioCodec {
    MP3("libmp3lame"),
    AAC("aac"),
    NONE(null);

    public final String encoderName;
    public final Collection<String> extraArgs = Collections.emptyList();

    AudioCodec(String encoderName) {
        this.encoderName = encoderName;
    }
}
