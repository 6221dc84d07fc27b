// Stand-in for Zomato photofilters (not served): a working replacement of the tone curve
// generator. A smooth cubic Bezier spline through the knots (sorted by x), sampled into a
// 256-entry lookup table; outside the knots the curve stays at the end values.
package com.zomato.photofilters.geometry;

public class BezierSpline {
    public static int[] curveGenerator(Point[] knots) {
        int[] curve = new int[256];
        if (knots == null || knots.length == 0) {
            for (int i = 0; i < 256; i++) curve[i] = i;
            return curve;
        }
        float[] y = new float[256];
        boolean[] set = new boolean[256];
        int n = knots.length;
        for (int i = 0; i < n - 1; i++) {
            Point p0 = knots[i], p1 = knots[i + 1];
            // Catmull-Rom tangents give the two inner control points of each segment
            Point before = knots[Math.max(0, i - 1)], after = knots[Math.min(n - 1, i + 2)];
            float c1x = p0.x + (p1.x - before.x) / 6f, c1y = p0.y + (p1.y - before.y) / 6f;
            float c2x = p1.x - (after.x - p0.x) / 6f, c2y = p1.y - (after.y - p0.y) / 6f;
            for (int s = 0; s <= 512; s++) {
                float t = s / 512f, u = 1 - t;
                float bx = u * u * u * p0.x + 3 * u * u * t * c1x + 3 * u * t * t * c2x + t * t * t * p1.x;
                float by = u * u * u * p0.y + 3 * u * u * t * c1y + 3 * u * t * t * c2y + t * t * t * p1.y;
                int x = Math.round(bx);
                if (x >= 0 && x < 256) {
                    y[x] = by;
                    set[x] = true;
                }
            }
        }
        int first = Math.max(0, Math.min(255, Math.round(knots[0].x)));
        y[first] = knots[0].y;
        set[first] = true;
        // fill the gaps: straight lines between sampled points, flat beyond the ends
        int prev = -1;
        for (int x = 0; x < 256; x++) {
            if (!set[x]) continue;
            if (prev < 0) {
                for (int k = 0; k < x; k++) y[k] = y[x];
            } else {
                for (int k = prev + 1; k < x; k++) y[k] = y[prev] + (y[x] - y[prev]) * (k - prev) / (x - prev);
            }
            prev = x;
        }
        for (int k = prev + 1; k < 256; k++) y[k] = prev < 0 ? k : y[prev];
        for (int i = 0; i < 256; i++) curve[i] = Math.max(0, Math.min(255, Math.round(y[i])));
        return curve;
    }
}
