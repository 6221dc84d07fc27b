// Stand-in for Zomato photofilters (not served): a knot of a tone curve, 0..255 on both axes.
package com.zomato.photofilters.geometry;

public class Point {
    public float x;
    public float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
