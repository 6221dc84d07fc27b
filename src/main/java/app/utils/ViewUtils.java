/*
 * Thin static wrappers for building strings, filling string lists, inflating layouts and colouring
 * views from a colour resource id. None of them keep state. The StringBuilder helpers change the
 * builder they are given, so its contents carry over to the next call on the same builder.
 */
package app.utils;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Small shared helpers for strings, lists, inflation and colouring views with a colour resource.
 */
public class ViewUtils {

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder concat(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /**
     * Appends both strings to the caller's builder, which keeps them, and returns the whole
     * builder content, not just a and b.
     */
    public static String append(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    /**
     * The builder keeps s after this call, and the full accumulated text is logged at error level
     * under tag.
     */
    public static void logAppend(StringBuilder sb, String s, String tag) {
        Log.e(tag, sb.append(s).toString());
    }

    public static String indexedName(String prefix, int index) {
        return prefix + index;
    }

    /**
     * Copies the fixed-size list from Arrays.asList into an ArrayList, so callers can later add to
     * it, for example with addToList.
     */
    public static ArrayList<String> createList(String a, String b, String c, String d, String e) {
        return new ArrayList<>(Arrays.asList(a, b, c, d, e));
    }

    public static void addToList(ArrayList<String> list, String a, String b, String c, String d) {
        list.addAll(Arrays.asList(a, b, c, d));
    }

    /**
     * The inflater comes from the parent's context, while root and attach pass straight through.
     * With attach true, inflate returns root rather than the inflated layout.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    public static void setTextColor(Context context, int colorRes, TextView view) {
        view.setTextColor(context.getResources().getColor(colorRes));
    }

    /**
     * Reads the colour through the fragment's resources, so the fragment must be attached when
     * this runs.
     */
    public static void setTextColor(Fragment fragment, int colorRes, TextView view) {
        view.setTextColor(fragment.getResources().getColor(colorRes));
    }

    public static void tintImage(Context context, int colorRes, ImageView view) {
        view.setColorFilter(context.getResources().getColor(colorRes));
    }

    public static void tintBackground(Context context, int colorRes, View view) {
        view.setBackgroundColor(context.getResources().getColor(colorRes));
    }
}
