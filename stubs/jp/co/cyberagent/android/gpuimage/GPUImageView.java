// Stand-in for GPUImage's GPUImageView (needs OpenGL ES, absent here): a plain ImageView (the
// app only shows or hides it).
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GPUImageView extends ImageView {
    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
