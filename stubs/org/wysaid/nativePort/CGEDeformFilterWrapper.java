// Stand-in for android-gpuimage-plus (GPU deform filter, cannot run here): every deform leaves
// the picture unchanged.
package org.wysaid.nativePort;

/**
 * The native address is always zero here, unlike the library's wrapper, which holds a native
 * filter; undo steps, restore and release do nothing.
 */
public class CGEDeformFilterWrapper {
    public static CGEDeformFilterWrapper create(int width, int height, float stride) {
        return new CGEDeformFilterWrapper();
    }

    public long getNativeAddress() {
        return 0;
    }

    public void setUndoSteps(int steps) {
    }

    public void release(boolean deleteFilter) {
    }

    public void restore() {
    }

    public void forwardDeform(float startX, float startY, float endX, float endY, float w, float h,
                              float radius, float intensity) {
    }

    public void bloatDeform(float x, float y, float w, float h, float radius, float intensity) {
    }

    public void wrinkleDeform(float x, float y, float w, float h, float radius, float intensity) {
    }
}
