/*
 * Loads an entire MP3 or WAV file into memory and indexes it as frames, keeping for each frame its
 * byte offset, byte length and a gain from 0 to 255. create picks the parser by extension, and the
 * parser fills the frame arrays, the sample rate and the samples per frame. Every time conversion
 * divides by those last two values. writeFile copies the bytes of a frame range unchanged and, for
 * WAV, puts a rebuilt 44-byte header in front.
 */
package app.slideshow.sound;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * A sound read into frames for the audio cutter: each frame has a gain for the waveform, and a sub-range of frames can
 * be written to a new file of the same kind. MP3 files are read frame by frame from their headers (the gain is the
 * frame's global gain), WAV files as 16-bit PCM cut into frames of 1024 samples. Other kinds give null.
 */
public class SoundFile {
    /**
     * Called with the fraction done while the parse loop runs, at most once per 64 frames;
     * returning false ends the loop early.
     */
    public interface ProgressListener {
        /** Returns false to stop reading. */
        boolean onProgress(double fractionComplete);
    }

    /**
     * Indexed by the two-bit rate field of an MPEG header; index 3 is rejected before lookup, and
     * lower MPEG versions shift these values down.
     */
    private static final int[] MPEG1_RATES = {44100, 48000, 32000};
    /**
     * Indexed by the four-bit bitrate field, in kbit/s; indexes 0 and 15 are rejected before
     * lookup.
     */
    private static final int[] MPEG1_BITRATES = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] MPEG2_BITRATES = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    /**
     * Samples per channel in one WAV frame.
     */
    private static final int WAV_FRAME = 1024;

    /**
     * Selects the parser in create and decides whether writeFile adds a header.
     */
    private final boolean wav;
    private byte[] data;
    private int sampleRate;
    private int samplesPerFrame;
    private int numFrames;
    /**
     * Parallel arrays indexed by frame; for MP3 they can be longer than numFrames, which alone
     * marks how many entries are valid.
     */
    private int[] frameOffsets;
    private int[] frameLengths;
    private int[] frameGains;
    /**
     * A 44-byte header that is cloned on every write; only its two size fields change.
     */
    private byte[] wavHeader;

    private SoundFile(boolean wav) {
        this.wav = wav;
    }

    /** Reads the file; null when its extension is not mp3 or wav. */
    public static SoundFile create(String path, ProgressListener listener) throws IOException {
        // Locale.ENGLISH keeps lowercasing the same in every device locale, so .MP3 and .Wav match
        // as well.
        String name = path.toLowerCase(Locale.ENGLISH);
        if (!name.endsWith(".mp3") && !name.endsWith(".wav")) {
            return null;
        }
        SoundFile sf = new SoundFile(name.endsWith(".wav"));
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[65536];
            // Reads the whole file into one array; both parsers then work on offsets into it.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            sf.data = out.toByteArray();
        }
        if (sf.wav) {
            sf.readWav(listener);
        } else {
            sf.readMp3(listener);
        }
        // Also covers a file with no valid MP3 header, or a data chunk shorter than one WAV frame.
        if (sf.numFrames == 0) {
            throw new IOException("No audio frames in " + path);
        }
        return sf;
    }

    public int getNumFrames() {
        return numFrames;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getSamplesPerFrame() {
        return samplesPerFrame;
    }

    public int[] getFrameGains() {
        return frameGains;
    }

    /** Length in milliseconds. */
    public int getDurationMs() {
        // Widened to long before multiplying: 1000 MP3 frames of 1152 samples at 44100 Hz give
        // 1152000000 / 44100 = 26122 ms.
        return (int) ((long) numFrames * samplesPerFrame * 1000 / sampleRate);
    }

    /** Writes the lengthMs milliseconds that begin at startMs to outFile, in the kind of the source. */
    public void writeFile(File outFile, int startMs, int lengthMs) throws IOException {
        int start = msToFrame(startMs);
        // Only the end is clamped, so a range running past the sound stops at the last frame.
        int end = Math.min(numFrames, msToFrame(startMs + lengthMs));
        try (OutputStream out = new FileOutputStream(outFile)) {
            // The byte total is needed before any data is written, because the WAV header carries
            // it.
            int bytes = 0;
            for (int f = start; f < end; f++) {
                bytes += frameLengths[f];
            }
            if (wav) {
                byte[] h = wavHeader.clone();
                // The RIFF size counts everything after its own first 8 bytes, which is 36 header
                // bytes plus the data; the data chunk size goes in the header's last four bytes.
                putInt(h, 4, h.length - 8 + bytes);
                putInt(h, h.length - 4, bytes);
                out.write(h);
            }
            for (int f = start; f < end; f++) {
                out.write(data, frameOffsets[f], frameLengths[f]);
            }
        }
    }

    private int msToFrame(int ms) {
        // Rounds down: 1000 ms at 44100 Hz with 1152 samples per frame gives 44100000 / 1152000 =
        // frame 38.
        return (int) ((long) ms * sampleRate / (1000L * samplesPerFrame));
    }

    private void readMp3(ProgressListener listener) {
        int pos = 0;
        // An ID3v2 tag is skipped by its size, which is stored in four bytes of seven bits each;
        // bytes 0, 0, 2, 1 give 2 << 7 | 1 = 257, so the scan starts at 267.
        if (data.length > 10 && data[0] == 'I' && data[1] == 'D' && data[2] == '3') {
            pos = 10 + ((data[6] & 0x7f) << 21 | (data[7] & 0x7f) << 14 | (data[8] & 0x7f) << 7 | (data[9] & 0x7f));
        }
        int cap = 256;
        frameOffsets = new int[cap];
        frameLengths = new int[cap];
        frameGains = new int[cap];
        // Scans byte by byte for frame headers; each accepted frame moves pos straight to where
        // the next header should be.
        while (pos + 4 <= data.length) {
            int b1 = data[pos + 1] & 0xff, b2 = data[pos + 2] & 0xff;
            int version = (b1 >> 3) & 3, layer = (b1 >> 1) & 3;
            int bitrateIndex = b2 >> 4, rateIndex = (b2 >> 2) & 3;
            // Accepts only eleven set sync bits, a known MPEG version, Layer III, and usable
            // bitrate and rate fields; anything else advances one byte, which steps over bytes
            // between frames.
            if ((data[pos] & 0xff) != 0xff || (b1 & 0xe0) != 0xe0 || version == 1 || layer != 1
                    || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
                pos++;
                continue;
            }
            boolean mpeg1 = version == 3;
            // Version 3 is MPEG-1 and keeps the table rate, version 2 halves it and version 0
            // quarters it, so rate index 0 gives 44100, 22050 or 11025.
            int rate = MPEG1_RATES[rateIndex] >> (mpeg1 ? 0 : version == 2 ? 1 : 2);
            int bitrate = (mpeg1 ? MPEG1_BITRATES : MPEG2_BITRATES)[bitrateIndex] * 1000;
            // Frame length in bytes from the Layer III formula, plus one when the padding bit is
            // set; 128 kbit/s at 44100 Hz gives 144 * 128000 / 44100 = 417.
            int length = (mpeg1 ? 144 : 72) * bitrate / rate + ((b2 >> 1) & 1);
            // A last frame cut short by the end of the file stops the scan and is not indexed.
            if (pos + length > data.length) {
                break;
            }
            // Grows all three arrays together so they stay the same length.
            if (numFrames == cap) {
                cap *= 2;
                frameOffsets = java.util.Arrays.copyOf(frameOffsets, cap);
                frameLengths = java.util.Arrays.copyOf(frameLengths, cap);
                frameGains = java.util.Arrays.copyOf(frameGains, cap);
            }
            // Overwritten for each accepted frame, so the values of the last frame read are the
            // ones kept.
            sampleRate = rate;
            samplesPerFrame = mpeg1 ? 1152 : 576;
            frameOffsets[numFrames] = pos;
            frameLengths[numFrames] = length;
            // A protection bit of 0 means a 2-byte CRC follows the header; channel mode 3 is mono,
            // which shortens the side information.
            frameGains[numFrames] = globalGain(pos, mpeg1, (b1 & 1) == 0, ((data[pos + 3] & 0xff) >> 6) == 3);
            numFrames++;
            pos += length;
            // Reports the share of bytes consumed, once every 64 frames.
            if (listener != null && numFrames % 64 == 0 && !listener.onProgress((double) pos / data.length)) {
                break;
            }
        }
    }

    /** The global gain of the first granule of the first channel, read from the side information. */
    private int globalGain(int pos, boolean mpeg1, boolean crc, boolean mono) {
        // Counts in bits from the file start, placed just after the 4-byte header and any CRC.
        int bit = (pos + 4 + (crc ? 2 : 0)) * 8;
        // Skips main_data_begin, the private bits and, for MPEG-1, the scfsi bits, whose widths
        // depend on version and channel count.
        bit += mpeg1 ? 9 + (mono ? 5 : 3) + (mono ? 4 : 8) : 8 + (mono ? 1 : 2);
        // Skips part2_3_length and big_values of the first granule and channel, leaving the next 8
        // bits as the global gain.
        bit += 12 + 9;
        int gain = 0;
        for (int i = 0; i < 8; i++, bit++) {
            // Reads the bits most significant first, giving a value from 0 to 255.
            gain = gain << 1 | ((data[bit >> 3] >> (7 - (bit & 7))) & 1);
        }
        return gain;
    }

    private void readWav(ProgressListener listener) throws IOException {
        // Chunks begin after the 12-byte RIFF header; channels stays 1 if no fmt chunk comes
        // before the data chunk.
        int pos = 12, channels = 1, dataStart = -1, dataLength = 0;
        while (pos + 8 <= data.length) {
            String id = new String(data, pos, 4, "US-ASCII");
            int size = getInt(data, pos + 4);
            if (id.equals("fmt ")) {
                // The channel count and sample rate sit 10 and 12 bytes into the fmt chunk,
                // little-endian.
                channels = (data[pos + 10] & 0xff) | (data[pos + 11] & 0xff) << 8;
                sampleRate = getInt(data, pos + 12);
            } else if (id.equals("data")) {
                dataStart = pos + 8;
                // A declared size larger than the file is cut to the bytes actually present.
                dataLength = Math.min(size, data.length - dataStart);
                break;
            }
            // Chunk bodies are padded to an even length, so a chunk with an odd size of 15 moves
            // pos on by 8 + 15 + 1 = 24 bytes.
            pos += 8 + size + (size & 1);
        }
        if (dataStart < 0) {
            throw new IOException("No data chunk");
        }
        // Rebuilt header: the 12 RIFF bytes, then the fmt chunk's 8-byte header and first 16 body
        // bytes, then a data chunk id. The fmt size is forced to 16 because only 16 body bytes are
        // kept. writeFile fills in the data size at offset 40.
        wavHeader = new byte[44];
        System.arraycopy(data, 0, wavHeader, 0, 12);
        int fmt = indexOf("fmt ");
        System.arraycopy(data, fmt, wavHeader, 12, 24);
        putInt(wavHeader, 16, 16);
        System.arraycopy("data".getBytes("US-ASCII"), 0, wavHeader, 36, 4);
        samplesPerFrame = WAV_FRAME;
        // Samples are 16-bit, so a stereo frame is 1024 * 2 * 2 = 4096 bytes; bytes after the last
        // whole frame are left out.
        int frameBytes = WAV_FRAME * 2 * channels;
        numFrames = dataLength / frameBytes;
        frameOffsets = new int[numFrames];
        frameLengths = new int[numFrames];
        frameGains = new int[numFrames];
        for (int f = 0; f < numFrames; f++) {
            int off = dataStart + f * frameBytes;
            double sum = 0;
            for (int i = off; i < off + frameBytes; i += 2) {
                // Builds a little-endian signed sample; the high byte keeps its sign through the
                // cast.
                short s = (short) ((data[i] & 0xff) | data[i + 1] << 8);
                sum += (double) s * s;
            }
            frameOffsets[f] = off;
            frameLengths[f] = frameBytes;
            // Root mean square of the frame's samples divided by 64 and capped at 255; a
            // full-scale RMS of 32767 gives 511 and is capped.
            frameGains[f] = (int) Math.min(255, Math.sqrt(sum / (frameBytes / 2)) / 64);
            if (listener != null && f % 64 == 0 && !listener.onProgress((double) f / numFrames)) {
                break;
            }
        }
    }

    private int indexOf(String id) throws IOException {
        byte[] b = id.getBytes("US-ASCII");
        // Returns the first match in the raw bytes after the RIFF header, and throws when there is
        // none.
        for (int i = 12; i + 4 <= data.length; i++) {
            if (data[i] == b[0] && data[i + 1] == b[1] && data[i + 2] == b[2] && data[i + 3] == b[3]) {
                return i;
            }
        }
        throw new IOException("No " + id + " chunk");
    }

    /**
     * Little-endian 32-bit read; putInt writes in the same byte order.
     */
    private static int getInt(byte[] b, int i) {
        return (b[i] & 0xff) | (b[i + 1] & 0xff) << 8 | (b[i + 2] & 0xff) << 16 | (b[i + 3] & 0xff) << 24;
    }

    private static void putInt(byte[] b, int i, int v) {
        b[i] = (byte) v;
        b[i + 1] = (byte) (v >> 8);
        b[i + 2] = (byte) (v >> 16);
        b[i + 3] = (byte) (v >> 24);
    }
}
