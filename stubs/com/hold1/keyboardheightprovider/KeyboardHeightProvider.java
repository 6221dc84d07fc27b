// Stand-in for KeyboardHeightProvider (not served): a small working replacement. The keyboard
// height is the part of the activity's window below its visible frame, checked on each layout
// while resumed; listeners hear of every change.
package com.hold1.keyboardheightprovider;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

public class KeyboardHeightProvider {
    public interface KeyboardListener {
        void onHeightChanged(int height);
    }

    private final Activity activity;
    private final List<KeyboardListener> keyboardListeners = new ArrayList<>();
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::measure;
    private int lastHeight = -1;

    public KeyboardHeightProvider(Activity activity) {
        this.activity = activity;
    }

    public void addKeyboardListener(KeyboardListener listener) {
        keyboardListeners.add(listener);
    }

    public void onResume() {
        root().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        measure();
    }

    public void onPause() {
        root().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    private void measure() {
        View root = root();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = Math.max(0, root.getRootView().getHeight() - visible.bottom);
        if (height != lastHeight) {
            lastHeight = height;
            for (KeyboardListener l : new ArrayList<>(keyboardListeners)) l.onHeightChanged(height);
        }
    }
}
