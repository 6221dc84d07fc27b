/*
 * Runnable that requests garbage collection, then finishes the exit activity along with the
 * activities below it that share its task affinity.
 */
package app.ui.listeners;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.ExitActivity;

public class ExitAppTask implements Runnable {
    public final ExitActivity activity;

    public ExitAppTask(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        System.gc();
        this.activity.finishAffinity();
    }
}
