package app.video.frames.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background job of the timeline: execute() runs extractFrames() off the UI thread after the given
 * delay. id and serial only name the job.
 */
public abstract class FrameTask implements Runnable {

    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public final String id;
    public final long delay;
    public final String serial;

    public FrameTask(String id, long delay, String serial) {
        this.id = id;
        this.delay = delay;
        this.serial = serial;
    }

    public abstract void extractFrames();

    @Override
    public void run() {
        if (delay > 0) {
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                return;
            }
        }
        extractFrames();
    }

    public static void execute(FrameTask task) {
        EXECUTOR.execute(task);
    }
}
