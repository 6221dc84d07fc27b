/*
 * Paints a SoundFile's frame gains as vertical bars, one per pixel column. Bars inside the
 * selection use a second colour, and an optional white line marks the play position. Callers
 * convert between milliseconds and frame positions with the methods here, then set the selection
 * and play position in frames; each setter calls invalidate so the next draw shows the change.
 * Until a sound is set, every conversion gives 0 and nothing is drawn.
 */
package app.slideshow.sound;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the gains of a SoundFile across its width, the selected range and the play position. Positions are frame
 * indexes of the sound, whatever the view's width.
 */
public class WaveformView extends View {
    private final Paint line = new Paint();
    private final Paint selected = new Paint();
    private final Paint playback = new Paint();
    private SoundFile soundFile;
    private int selectionStart;
    private int selectionEnd;
    /**
     * -1 hides the play line.
     */
    private int playbackPos = -1;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        line.setColor(Color.GRAY);
        selected.setColor(Color.rgb(0x30, 0x90, 0xe0));
        playback.setColor(Color.WHITE);
    }

    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        invalidate();
    }

    public int maxPos() {
        return soundFile == null ? 0 : soundFile.getNumFrames();
    }

    public int millisecondsToPosition(int ms) {
        // Rounds down the same way as the sound's own frame mapping: 1000 ms at 44100 Hz with 1152
        // samples per frame is frame 38.
        return soundFile == null ? 0
                : (int) ((long) ms * soundFile.getSampleRate() / (1000L * soundFile.getSamplesPerFrame()));
    }

    public int secondsToPosition(double seconds) {
        return millisecondsToPosition((int) (seconds * 1000));
    }

    public int positionToMilliseconds(int pos) {
        return soundFile == null ? 0
                : (int) ((long) pos * soundFile.getSamplesPerFrame() * 1000 / soundFile.getSampleRate());
    }

    /** The x of a position on this view. */
    public float positionToX(int pos) {
        // Scales a frame to the width: frame 250 of 1000 on a 400-pixel view is at x 100.
        return maxPos() == 0 ? 0 : (float) pos * getWidth() / maxPos();
    }

    public void setParameters(int start, int end) {
        selectionStart = start;
        selectionEnd = end;
        invalidate();
    }

    public void setPlayback(int pos) {
        playbackPos = pos;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (soundFile == null) {
            return;
        }
        int[] gains = soundFile.getFrameGains();
        float mid = getHeight() / 2f;
        for (int x = 0; x < getWidth(); x++) {
            // Samples one frame per column, so a 500-pixel view of 1000 frames shows every second
            // frame; x stays below the width, which keeps f below the frame count.
            int f = (int) ((long) x * maxPos() / Math.max(1, getWidth()));
            // A gain of 255 fills half the height above and below the middle.
            float h = gains[f] * mid / 255f;
            // The selection includes its start frame and excludes its end frame.
            boolean in = f >= selectionStart && f < selectionEnd;
            canvas.drawLine(x, mid - h, x, mid + h, in ? selected : line);
        }
        if (playbackPos >= 0) {
            float x = positionToX(playbackPos);
            canvas.drawLine(x, 0, x, getHeight(), playback);
        }
    }
}
