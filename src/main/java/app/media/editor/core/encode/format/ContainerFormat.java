package app.media.editor.core.encode.format;

import java.util.Arrays;
import java.util.Collection;

/**
 * Output file types of the converter: extension has no dot, codecs lists the audio codecs the
 * container takes.
 */
public enum ContainerFormat {
    MP3("mp3", AudioCodec.MP3),
    AAC("aac", AudioCodec.AAC);

    public final String extension;
    public final Collection<AudioCodec> codecs;

    ContainerFormat(String extension, AudioCodec... codecs) {
        this.extension = extension;
        this.codecs = Arrays.asList(codecs);
    }
}
