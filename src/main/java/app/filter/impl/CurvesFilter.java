/*
 * Applies tone curves to a bitmap: one curve for all three color channels, then one curve each for
 * red, green and blue. Each curve is built once from its control points with a Bezier spline and
 * kept in a public field, and later calls reuse it. The combined curve runs first and the channel
 * curves run on its output, both in native code, and the result is written back into the bitmap.
 */
package app.filter.impl;

import android.graphics.Bitmap;

import app.filter.ImageFilter;
import app.geometry2.ControlPoint;

import com.zomato.photofilters.geometry.BezierSpline;
import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.NativeImageProcessor;

// 曲线过滤器
public class CurvesFilter implements ImageFilter {

    public ControlPoint[] rgbPoints;
    public ControlPoint[] redPoints;
    public ControlPoint[] greenPoints;
    public ControlPoint[] bluePoints;

    public int[] rgbCurve;
    public int[] redCurve;
    public int[] greenCurve;
    public int[] blueCurve;

    public CurvesFilter(ControlPoint[] rgb, ControlPoint[] r, ControlPoint[] g, ControlPoint[] b){
        // The identity curve from (0,0) to (255,255); this one array serves every channel passed
        // as null.
        ControlPoint defaultPoints[] = new ControlPoint[]{
                new ControlPoint(0,0),
                new ControlPoint(255,255)
        };
        if(rgb == null)
            rgbPoints = defaultPoints;
        else
            rgbPoints = rgb;

        if(r == null)
            redPoints = defaultPoints;
        else
            redPoints = r;

        if(g == null)
            greenPoints = defaultPoints;
        else
            greenPoints = g;

        if(b == null)
            bluePoints = defaultPoints;
        else
            bluePoints = b;
    }

    //图片应用
    @Override
    public Bitmap apply(Bitmap bitmap){
    	//冒泡排序
        rgbPoints = sortPoints(rgbPoints);
        redPoints = sortPoints(redPoints);
        greenPoints = sortPoints(greenPoints);
        bluePoints = sortPoints(bluePoints);

        // Curves are built only while their field is null, so changing the point arrays after the
        // first apply has no effect until the matching curve field is reset to null.
        if (rgbCurve == null) {
            rgbCurve = curve(rgbPoints);
        }
        if (redCurve == null) {
            redCurve = curve(redPoints);
        }
        if (greenCurve == null) {
            greenCurve = curve(greenPoints);
        }
        if (blueCurve == null) {
            blueCurve = curve(bluePoints);
        }

        int[] rgbCurveFinal = rgbCurve;
        int[] redCurveFinal = redCurve;
        int[] greenCurveFinal = greenCurve;
        int[] blueCurveFinal = blueCurve;

        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        int[] rgbPixelsFinal;
        int[] finalPixels;
        if (rgbCurveFinal != null) {
            rgbPixelsFinal = NativeImageProcessor.applyRGBCurve(pixels, rgbCurveFinal, width, height);
        } else {
            rgbPixelsFinal = pixels;
        }
        // Channel curves are skipped only when all three are null; if any is present, all three
        // arrays, nulls included, go to the native call.
        if (redCurveFinal == null && greenCurveFinal == null && blueCurveFinal == null) {
            finalPixels = rgbPixelsFinal;
        } else {
            finalPixels = NativeImageProcessor.applyChannelCurves(rgbPixelsFinal, redCurveFinal, greenCurveFinal, blueCurveFinal, width, height);
        }
        // On an immutable bitmap the filtered pixels are written to a mutable copy, and that copy
        // is returned.
        try {
            bitmap.setPixels(finalPixels, 0, width, 0, 0, width, height);
        } catch (IllegalStateException e) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            bitmap.setPixels(finalPixels, 0, width, 0, 0, width, height);
        }
        return bitmap;
    }
    //冒泡排序
    public ControlPoint[] sortPoints(ControlPoint[] controlPoints){

        if(controlPoints == null)
            return null;

        for(int i=1; i<controlPoints.length; ++i){
            for(int j=0; j<=controlPoints.length-2; ++j){
                if(controlPoints[j].x > controlPoints[j+1].x){
                    ControlPoint temp = controlPoints[j];
                    controlPoints[j] = controlPoints[j+1];
                    controlPoints[j+1] = temp;
                }
            }
        }

        return controlPoints;
    }

    /** The 256-entry tone curve through the points (null when there are none). */
    public static int[] curve(ControlPoint[] controlPoints) {
        if (controlPoints == null) {
            return null;
        }
        Point[] knots = new Point[controlPoints.length];
        for (int i = 0; i < knots.length; i++) {
            knots[i] = new Point(controlPoints[i].x, controlPoints[i].y);
        }
        return BezierSpline.curveGenerator(knots);
    }

}
