// Stand-in for GPUImage (needs OpenGL ES, absent here): a filter that leaves the picture unchanged.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSepiaToneFilter extends GPUImageFilter {
}
