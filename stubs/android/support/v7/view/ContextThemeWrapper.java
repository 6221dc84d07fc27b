// Stand-in for the support library's ContextThemeWrapper (the app uses AndroidX; the support library is not in the
// build). JiaoZiVideoPlayer 6.2.12 tests its context against this class before it falls back to the plain Activity it
// finds; without the class, starting a video throws NoClassDefFoundError.
package android.support.v7.view;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
}
