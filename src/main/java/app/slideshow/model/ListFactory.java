/*
 * Creates two empty ArrayLists on class load and on each createEmptyLists call, keeping no
 * reference.
 */
package app.slideshow.model;

import java.util.ArrayList;
import java.util.List;

public final class ListFactory {
    static {
        new ArrayList<>();
        new ArrayList<>();
    }

    public static void createEmptyLists() {
        List firstList = new ArrayList();
        List secondList = new ArrayList();
    }
}
