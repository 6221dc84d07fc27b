/*
 * A ViewPager that shows picker items side by side as a strip. Pages are measured full width, but
 * onMeasure then sets a negative page margin so each next page starts only pageMargin dp
 * (converted by SystemUtil.dpToPx) after the last. Child clipping is off, so neighbouring pages
 * stay visible. The pager's height is that of its tallest child. setAdapter keeps every page alive
 * by raising the offscreen limit to the item count, and CarouselViewAdapter inflates one view per
 * PickerItem, showing either its image or a colour swatch.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils.SystemUtil;
import com.renvifen.videoeditor.photovideomaker.R;

import java.util.List;

public class CarouselPicker extends ViewPager {
    public Context context;
    /**
     * Page spacing in dp, read from index 0 of the CarouselPicker styleable and 15 when unset;
     * onMeasure turns it into the negative page margin.
     */
    public int pageMargin;

    public CarouselPicker(Context context) {
        // With no attribute set, pageMargin falls back to 15 unless the theme supplies the
        // attribute.
        this(context, (AttributeSet) null);
        this.context = context;
    }

    public CarouselPicker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Turning off child clipping lets the pages beside the current one draw outside its
        // bounds, so several items show at once.
        setClipChildren(false);
        setFadingEdgeLength(0);
        this.context = context;
        TypedArray obtainStyledAttributes = this.context.obtainStyledAttributes(attributeSet, R.styleable.CarouselPicker, 0, 0);
        this.pageMargin = obtainStyledAttributes.getInt(0, 15);
        // The TypedArray must be recycled after use, so the value is copied out first.
        obtainStyledAttributes.recycle();
    }

    // Pages take the height of the tallest child; decor views and pages are then measured as in ViewPager.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with mode UNSPECIFIED so each reports its natural height. With
        // no children the height stays 0.
        int maxHeight = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int measuredHeight = child.getMeasuredHeight();
            if (measuredHeight > maxHeight) {
                maxHeight = measuredHeight;
            }
        }
        int heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
        // heightSpec is EXACTLY, so getDefaultSize returns maxHeight as this view's height; the
        // width takes the parent's spec size, or 0 if that spec is unspecified.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightSpec));
        int measuredWidth = getMeasuredWidth();
        // Space inside the padding. Decor views below subtract from it, and what remains sizes the
        // pages.
        int childWidthSize = (measuredWidth - getPaddingLeft()) - getPaddingRight();
        int childHeightSize = (getMeasuredHeight() - getPaddingTop()) - getPaddingBottom();
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            // Gone children are neither measured nor given space.
            if (child.getVisibility() != View.GONE) {
                ViewPager.LayoutParams layoutParams = (ViewPager.LayoutParams) child.getLayoutParams();
                if (layoutParams != null && layoutParams.isDecor) {
                    int gravity = layoutParams.gravity;
                    // A decor view on an edge spans that edge exactly.
                    int horizontalGravity = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
                    int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
                    // consumeVertical means the decor view sits on the top or bottom edge and so
                    // takes height from the pages; consumeHorizontal means the same for the left
                    // or right edge and width.
                    boolean consumeVertical = verticalGravity == Gravity.TOP || verticalGravity == Gravity.BOTTOM;
                    boolean consumeHorizontal = horizontalGravity == Gravity.LEFT || horizontalGravity == Gravity.RIGHT;
                    int widthMode = MeasureSpec.AT_MOST;
                    int heightMode = MeasureSpec.AT_MOST;
                    // The vertical case is checked first, so a decor view with both top and left
                    // gravity is treated as a top view only.
                    if (consumeVertical) {
                        widthMode = MeasureSpec.EXACTLY;
                    } else if (consumeHorizontal) {
                        heightMode = MeasureSpec.EXACTLY;
                    }
                    int width = layoutParams.width;
                    // Explicit or match sizes are exact, and wrap is bounded by the remaining space.
                    if (width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                        if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
                            width = childWidthSize;
                        }
                        widthMode = MeasureSpec.EXACTLY;
                    } else {
                        width = childWidthSize;
                    }
                    int height = layoutParams.height;
                    if (height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                        if (height == ViewGroup.LayoutParams.MATCH_PARENT) {
                            height = childHeightSize;
                        }
                        heightMode = MeasureSpec.EXACTLY;
                    } else {
                        height = childHeightSize;
                    }
                    child.measure(MeasureSpec.makeMeasureSpec(width, widthMode), MeasureSpec.makeMeasureSpec(height, heightMode));
                    // Example: a decor view measured at 100 px tall on the top edge, with 600 px
                    // available, leaves childHeightSize at 500 for the pages.
                    if (consumeVertical) {
                        childHeightSize -= child.getMeasuredHeight();
                    } else if (consumeHorizontal) {
                        childWidthSize -= child.getMeasuredWidth();
                    }
                }
            }
        }
        MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // w fixes the page height to the height left after the decor views.
        int w = MeasureSpec.makeMeasureSpec(childHeightSize, MeasureSpec.EXACTLY);
        // ViewPager's own pass: gutter size, pages created and measured at the tallest height.
        super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY), heightSpec);
        int childCount2 = getChildCount();
        // This runs after super.onMeasure, so the sizes set here replace those ViewPager gave the
        // pages.
        for (int index = 0; index < childCount2; index++) {
            View child = getChildAt(index);
            if (child.getVisibility() != View.GONE) {
                ViewPager.LayoutParams layoutParams = (ViewPager.LayoutParams) child.getLayoutParams();
                if (layoutParams == null || !layoutParams.isDecor) {
                    // Pages get an exact width: the space left after decor (the adapter's pages
                    // are full width).
                    child.measure(MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY), w);
                }
            }
        }
        // A negative margin shifts each page back by nearly a full width. With a width of 1080 px
        // and dpToPx giving 45 px for 15 dp, the margin is -1035 and consecutive pages start 45 px
        // apart.
        // Set only on a change: setPageMargin asks for another layout pass.
        int margin = (-getMeasuredWidth()) + SystemUtil.dpToPx(context, this.pageMargin);
        if (margin != getPageMargin()) setPageMargin(margin);
    }

    /**
     * Every page stays attached because the offscreen limit equals the item count. A null adapter
     * throws on getCount, and ViewPager raises a limit below 1 to 1.
     */
    @Override
    public void setAdapter(PagerAdapter pagerAdapter) {
        super.setAdapter(pagerAdapter);
        setOffscreenPageLimit(pagerAdapter.getCount());
    }

    /**
     * The adapter relies on this contract: when isDrawable is true, getDrawable is shown;
     * otherwise a non-null getColor, a string for Color.parseColor, is drawn as a swatch.
     */
    public interface PickerItem {
        Bitmap getBitmap();
        String getColor();
        Drawable getDrawable();
        boolean isDrawable();

    }

    public static class DrawableItem implements CarouselPicker.PickerItem {
        public Drawable drawable;
        public Bitmap bitmap;

        /**
         * The drawable must be a BitmapDrawable; any other kind fails the cast here with
         * ClassCastException.
         */
        public DrawableItem(Drawable drawable) {
            this.drawable = drawable;
            this.bitmap = ((BitmapDrawable) drawable).getBitmap();
        }

        @Override
        public boolean isDrawable() {
            return true;
        }

        @Override
        public Drawable getDrawable() {
            return this.drawable;
        }

        @Override
        public String getColor() {
            return null;
        }

        @Override
        public Bitmap getBitmap() {
            return this.bitmap;
        }
    }

    public static class ColorItem implements CarouselPicker.PickerItem {
        public String color;

        /**
         * The colour is parsed only when its page is built, so a string that Color.parseColor
         * rejects throws at that point, not here.
         */
        public ColorItem(String color) {
            this.color = color;
        }

        @Override
        public boolean isDrawable() {
            return false;
        }

        @Override
        public Drawable getDrawable() {
            return null;
        }

        @Override
        public String getColor() {
            return this.color;
        }

        @Override
        public Bitmap getBitmap() {
            return null;
        }
    }

    /**
     * Each page is the inflated view itself, and that view also serves as the page's key.
     */
    public static class CarouselViewAdapter extends PagerAdapter {
        public int layoutResId;
        public Context context;
        public List<PickerItem> items;

        public CarouselViewAdapter(Context context, List<PickerItem> items, int layoutResId) {
            this.context = context;
            this.layoutResId = layoutResId;
            this.items = items;
            // A layout id of 0 selects the default carousel_picker layout.
            if (this.layoutResId == 0) {
                this.layoutResId = R.layout.carousel_picker;
            }
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            // The view is inflated with no parent, so the layout's root layout_ attributes are
            // dropped; the addView call below then gives it the pager's default layout params.
            View view = LayoutInflater.from(this.context).inflate(this.layoutResId, (ViewGroup) null);
            // The layout must contain views with the ids icon and color; if one is missing,
            // findViewById returns null and the calls below throw.
            ImageView imageView = (ImageView) view.findViewById(R.id.icon);
            View colorView = view.findViewById(R.id.color);
            PickerItem item = this.items.get(position);
            imageView.setVisibility(View.VISIBLE);
            // An item with neither a drawable nor a colour leaves both views as the layout sets
            // them, with the icon visible.
            if (item.isDrawable()) {
                imageView.setVisibility(View.VISIBLE);
                colorView.setVisibility(View.GONE);
                imageView.setImageDrawable(item.getDrawable());
            } else if (item.getColor() != null) {
                imageView.setVisibility(View.GONE);
                colorView.setVisibility(View.VISIBLE);
                colorView.setBackgroundColor(Color.parseColor(item.getColor()));
            }
            view.setTag(Integer.valueOf(position));
            viewGroup.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
            // obj is the view returned by instantiateItem, so removing it undoes the addView made
            // there.
            viewGroup.removeView((View) obj);
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Comparing by identity works because instantiateItem returns the page view itself as
            // its key.
            return view == obj;
        }
    }
}
