// Stand-in for Zomato photofilters' NativeImageProcessor (native code, not served): the same
// pixel operations in plain Java. Each works on ARGB pixels in place (alpha kept) and returns
// the array it was given.
package com.zomato.photofilters.imageprocessors;

public class NativeImageProcessor {
    /** Looks up each channel in the curve. */
    public static int[] applyRGBCurve(int[] pixels, int[] rgb, int width, int height) {
        return applyChannelCurves(pixels, rgb, rgb, rgb, width, height);
    }

    /** Looks up red, green and blue in their own curves; a null curve leaves its channel. */
    public static int[] applyChannelCurves(int[] pixels, int[] r, int[] g, int[] b, int width, int height) {
        for (int i = 0; i < width * height; i++) {
            int p = pixels[i];
            int red = (p >> 16) & 0xff, green = (p >> 8) & 0xff, blue = p & 0xff;
            if (r != null) red = r[red];
            if (g != null) green = g[green];
            if (b != null) blue = b[blue];
            pixels[i] = argb(p >>> 24, red, green, blue);
        }
        return pixels;
    }

    /** Adds value (-255..255) to every channel. */
    public static int[] doBrightness(int[] pixels, int value, int width, int height) {
        for (int i = 0; i < width * height; i++) {
            int p = pixels[i];
            pixels[i] = argb(p >>> 24, ((p >> 16) & 0xff) + value, ((p >> 8) & 0xff) + value, (p & 0xff) + value);
        }
        return pixels;
    }

    /** Spreads every channel away from (or towards) mid grey; 1 leaves the picture. */
    public static int[] doContrast(int[] pixels, float value, int width, int height) {
        for (int i = 0; i < width * height; i++) {
            int p = pixels[i];
            pixels[i] = argb(p >>> 24, contrast((p >> 16) & 0xff, value), contrast((p >> 8) & 0xff, value),
                    contrast(p & 0xff, value));
        }
        return pixels;
    }

    /** Adds depth (0..255) times red, green and blue (0..1) to the channels. */
    public static int[] doColorOverlay(int[] pixels, int depth, float red, float green, float blue, int width, int height) {
        for (int i = 0; i < width * height; i++) {
            int p = pixels[i];
            pixels[i] = argb(p >>> 24, Math.round(((p >> 16) & 0xff) + depth * red),
                    Math.round(((p >> 8) & 0xff) + depth * green), Math.round((p & 0xff) + depth * blue));
        }
        return pixels;
    }

    /** Moves every channel away from the pixel's grey by level; 0 is grey, 1 leaves the picture. */
    public static int[] doSaturation(int[] pixels, float level, int width, int height) {
        for (int i = 0; i < width * height; i++) {
            int p = pixels[i];
            int red = (p >> 16) & 0xff, green = (p >> 8) & 0xff, blue = p & 0xff;
            float grey = 0.299f * red + 0.587f * green + 0.114f * blue;
            pixels[i] = argb(p >>> 24, Math.round(grey + (red - grey) * level),
                    Math.round(grey + (green - grey) * level), Math.round(grey + (blue - grey) * level));
        }
        return pixels;
    }

    private static int contrast(int c, float value) {
        return Math.round(((c / 255f - 0.5f) * value + 0.5f) * 255f);
    }

    private static int argb(int a, int r, int g, int b) {
        return (a << 24) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
    }

    private static int clamp(int c) {
        return c < 0 ? 0 : Math.min(255, c);
    }
}
