package app.tasks;

import nl.changer.audiowife.AudioWife;

/**
 * Stops the music preview of the music screen: cancel pauses it, clear releases the player.
 */
public class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public void cancel() {
        AudioWife.getInstance().pause();
    }

    public void clear() {
        AudioWife.getInstance().release();
    }
}
