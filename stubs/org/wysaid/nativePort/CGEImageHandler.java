// Stand-in for android-gpuimage-plus (GPU image handler, cannot run here): filters set on it
// leave the picture unchanged.
package org.wysaid.nativePort;

public class CGEImageHandler {
    public void setFilterWithAddres(long filter) {
    }

    public void processFilters() {
    }
}
