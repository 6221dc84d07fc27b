/*
 * Describes one stamping brush: a list of drawable resource ids, decoded on demand into bitmaps at
 * matching indexes, plus the stamps placed with it. Callers set the loaded flag. getBitmap decodes
 * whenever the list is missing or empty, so calling releaseBitmaps and then getBitmap loads the
 * images again.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

public class DrawBitmapModel {
  /**
   * Stamps appended by BrushDrawingView during mode-3 strokes; the index in the last entry is the
   * one the next stamp avoids.
   */
  public List<BrushDrawingView.Vector2> positions = new ArrayList<>(100);
  public List<Integer> resourceIds;
  public List<Bitmap> bitmaps;
  public int id;
  public boolean loaded;
  public Context context;

  public DrawBitmapModel(final int id, List<Integer> resourceIds, boolean loadImmediately, Context context) {
    this.id = id;
    this.resourceIds = resourceIds;
    this.context = context;
  }

  /**
   * index must be below the number of resource ids.
   */
  public Bitmap getBitmap(final int index) {
    if (bitmaps == null || bitmaps.isEmpty()) loadBitmaps();
    return bitmaps.get(index);
  }

  public void releaseBitmaps() {
    if (bitmaps != null && !bitmaps.isEmpty()) bitmaps.clear();
  }

  public void setLoaded(boolean loaded) {
    this.loaded = loaded;
  }

  public List<Integer> getResourceIds() {
    return resourceIds;
  }

  public int getId() {
    return id;
  }

  public List<BrushDrawingView.Vector2> getPositions() {
    return positions;
  }

  public void loadBitmaps() {
    if (bitmaps == null || bitmaps.isEmpty()) {
      this.bitmaps = new ArrayList<>();
      for (int res : resourceIds)
        this.bitmaps.add(BitmapFactory.decodeResource(context.getResources(), res));
    }
  }

  public boolean isLoaded() {
    return loaded;
  }
}
