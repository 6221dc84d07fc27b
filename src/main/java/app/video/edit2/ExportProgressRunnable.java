/*
 * Carries one progress value from ExportVideoTask's statistics callback to the UI thread, where
 * run sets it on the activity's progress bar.
 */
package app.video.edit2;

public class ExportProgressRunnable implements Runnable {
    public final ExportVideoTask task;
    public final int progress;
    
    public ExportProgressRunnable(ExportVideoTask exportVideoTask, int i) {
        this.task = exportVideoTask;
        this.progress = i;
    }
    
    @Override
    public void run() {
        this.task.activity.progressBar.setProgress(this.progress);
    }
}
