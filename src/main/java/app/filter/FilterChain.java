/*
 * Passes a bitmap through the filters list in order, each filter's result feeding the next; null
 * input returns null.
 */
package app.filter;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义图片增加滤镜效果
 */
public class FilterChain {

    public List<ImageFilter> filters;

    public FilterChain(){
        filters = new ArrayList<ImageFilter>();
    }

    public FilterChain(String name){
        filters = new ArrayList<ImageFilter>();
    }
    //滤镜   图片应用
    public Bitmap apply(Bitmap bitmap){
        if(bitmap == null)
            return null;

        for(ImageFilter filter : filters){
            try{
                bitmap = filter.apply(bitmap);
            }catch(OutOfMemoryError e){
                // On OutOfMemoryError, requests garbage collection and retries this filter once;
                // if that fails too, the earlier bitmap moves on.
                System.gc();
                try{
                    bitmap = filter.apply(bitmap);
                }catch(OutOfMemoryError e2){

                }
            }
        }

        return bitmap;
    }

}
