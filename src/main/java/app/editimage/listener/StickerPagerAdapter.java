/*
 * Feeds a ViewPager with 13 sticker pages, one per folder of .webp paths under sticker/. For a
 * position, instantiateItem inflates a page holding a four-column RecyclerView, builds that
 * position's ordered path list and hands it to a new StickerAdapter, together with the position
 * and the editing activity. The returned key is the page view itself, so isViewFromObject compares
 * by equality and destroyItem removes that same view from the pager. The activity reference is the
 * only state kept between calls; path lists and adapters are rebuilt each time a page is created.
 */
package app.editimage.listener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.EditImageActivity;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.sticker.adapter.StickerAdapter;
import com.renvifen.videoeditor.photovideomaker.R;

import java.util.ArrayList;

import app.utils.ViewUtils;

/**
 * Pages are created and destroyed by the ViewPager as the user swipes, so any page may be built
 * several times during one screen's life; nothing here caches a page or its list between those
 * calls.
 */
public class StickerPagerAdapter extends PagerAdapter {

    /**
     * Held for the adapter's whole lifetime, so the activity stays reachable as long as this
     * adapter is referenced. It is the source of every context used here and is also passed to
     * each StickerAdapter.
     */
    public final EditImageActivity editImageActivity;

    /**
     * No null check is made; a null activity only fails later, with a NullPointerException at the
     * first getBaseContext call in instantiateItem.
     */
    public StickerPagerAdapter(EditImageActivity activity) {
        this.editImageActivity = activity;
    }

    /**
     * The ViewPager asks only for positions 0 to count minus one, which is why the if-chain below
     * covers exactly 0 to 12.
     */
    @Override 
    public int getCount() {
        // Must stay equal to the number of position branches in instantiateItem: a larger count
        // yields pages whose grid never gets an adapter and stays empty, and a smaller one hides
        // the last categories.
        return 13;
    }

    // Each page shows the sticker assets of one category in a 4-column grid
    @Override 
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        // Inflated with a null parent and attachToRoot false, so the root's layout_ attributes
        // from sticker_items are not applied here. The page gets its layout params when it is
        // added to the container at the end of this method.
        View inflate = LayoutInflater.from(this.editImageActivity.getBaseContext()).inflate(R.layout.sticker_items, (ViewGroup) null, false);
        // The layout must contain a RecyclerView with id rv; if it doesn't, findViewById returns
        // null and the next call throws a NullPointerException.
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.rv);
        // Declares that adapter content changes do not alter the RecyclerView's own size, letting
        // it skip a full relayout of the page when items change.
        recyclerView.setHasFixedSize(true);
        // The grid is built from the application context, while inflation above used the
        // activity's base context. Four columns means a list of n paths fills ceil(n / 4) rows,
        // the last row holding n mod 4 items when that is not zero.
        Context applicationContext = this.editImageActivity.getApplicationContext();
        recyclerView.setLayoutManager(new GridLayoutManager(applicationContext, 4));
        // This second application context is what every branch passes to its StickerAdapter as the
        // context argument.
        Context applicationContext2 = this.editImageActivity.getApplicationContext();
        // One branch per page position. Each builds a fresh list: the first five paths go through
        // ViewUtils.createList, and further paths are added in groups of four by
        // ViewUtils.addToList or singly by ArrayList.add. The grid shows the paths in exactly the
        // order they are added here, so reordering these calls reorders the stickers on screen.
        if (i == 0) {
            // Page 0 draws from sticker/cat. The calls pass 53 paths (5 + 12 × 4), which in four
            // columns gives 13 full rows plus one row holding a single item.
            ArrayList<String> createList = ViewUtils.createList("sticker/cat/01.webp", "sticker/cat/02.webp", "sticker/cat/03.webp", "sticker/cat/04.webp", "sticker/cat/05.webp");
            ViewUtils.addToList(createList, "sticker/cat/06.webp", "sticker/cat/07.webp", "sticker/cat/08.webp", "sticker/cat/09.webp");
            ViewUtils.addToList(createList, "sticker/cat/10.webp", "sticker/cat/11.webp", "sticker/cat/12.webp", "sticker/cat/13.webp");
            ViewUtils.addToList(createList, "sticker/cat/14.webp", "sticker/cat/15.webp", "sticker/cat/16.webp", "sticker/cat/17.webp");
            ViewUtils.addToList(createList, "sticker/cat/18.webp", "sticker/cat/19.webp", "sticker/cat/20.webp", "sticker/cat/21.webp");
            ViewUtils.addToList(createList, "sticker/cat/22.webp", "sticker/cat/23.webp", "sticker/cat/24.webp", "sticker/cat/25.webp");
            ViewUtils.addToList(createList, "sticker/cat/26.webp", "sticker/cat/27.webp", "sticker/cat/28.webp", "sticker/cat/29.webp");
            ViewUtils.addToList(createList, "sticker/cat/30.webp", "sticker/cat/31.webp", "sticker/cat/32.webp", "sticker/cat/33.webp");
            ViewUtils.addToList(createList, "sticker/cat/34.webp", "sticker/cat/35.webp", "sticker/cat/36.webp", "sticker/cat/37.webp");
            ViewUtils.addToList(createList, "sticker/cat/38.webp", "sticker/cat/39.webp", "sticker/cat/40.webp", "sticker/cat/41.webp");
            ViewUtils.addToList(createList, "sticker/cat/45.webp", "sticker/cat/46.webp", "sticker/cat/47.webp", "sticker/cat/48.webp");
            ViewUtils.addToList(createList, "sticker/cat/49.webp", "sticker/cat/50.webp", "sticker/cat/51.webp", "sticker/cat/52.webp");
            ViewUtils.addToList(createList, "sticker/cat/53.webp", "sticker/cat/54.webp", "sticker/cat/55.webp", "sticker/cat/56.webp");
            // Each StickerAdapter receives the context, this page's path list, the position i and
            // the activity reference, so it can tell which category a tapped item belongs to.
            StickerAdapter stickerAdapter = new StickerAdapter(applicationContext2, createList, i, this.editImageActivity);
            recyclerView.setAdapter(stickerAdapter);

        } else if (i == 1) {
            // Page 1 draws from sticker/cheek and passes 53 paths (5 + 12 × 4), the same count as
            // page 0.
            ArrayList<String> createList = ViewUtils.createList("sticker/cheek/01.webp", "sticker/cheek/02.webp", "sticker/cheek/03.webp", "sticker/cheek/04.webp", "sticker/cheek/05.webp");
            ViewUtils.addToList(createList, "sticker/cheek/06.webp", "sticker/cheek/07.webp", "sticker/cheek/08.webp", "sticker/cheek/09.webp");
            ViewUtils.addToList(createList, "sticker/cheek/10.webp", "sticker/cheek/11.webp", "sticker/cheek/12.webp", "sticker/cheek/13.webp");
            ViewUtils.addToList(createList, "sticker/cheek/14.webp", "sticker/cheek/15.webp", "sticker/cheek/16.webp", "sticker/cheek/17.webp");
            ViewUtils.addToList(createList, "sticker/cheek/18.webp", "sticker/cheek/19.webp", "sticker/cheek/20.webp", "sticker/cheek/21.webp");
            ViewUtils.addToList(createList, "sticker/cheek/22.webp", "sticker/cheek/23.webp", "sticker/cheek/24.webp", "sticker/cheek/25.webp");
            ViewUtils.addToList(createList, "sticker/cheek/26.webp", "sticker/cheek/27.webp", "sticker/cheek/28.webp", "sticker/cheek/29.webp");
            ViewUtils.addToList(createList, "sticker/cheek/30.webp", "sticker/cheek/31.webp", "sticker/cheek/32.webp", "sticker/cheek/33.webp");
            ViewUtils.addToList(createList, "sticker/cheek/34.webp", "sticker/cheek/35.webp", "sticker/cheek/36.webp", "sticker/cheek/37.webp");
            ViewUtils.addToList(createList, "sticker/cheek/38.webp", "sticker/cheek/39.webp", "sticker/cheek/40.webp", "sticker/cheek/41.webp");
            ViewUtils.addToList(createList, "sticker/cheek/42.webp", "sticker/cheek/43.webp", "sticker/cheek/44.webp", "sticker/cheek/45.webp");
            ViewUtils.addToList(createList, "sticker/cheek/47.webp", "sticker/cheek/48.webp", "sticker/cheek/49.webp", "sticker/cheek/50.webp");
            ViewUtils.addToList(createList, "sticker/cheek/51.webp", "sticker/cheek/52.webp", "sticker/cheek/53.webp", "sticker/cheek/54.webp");
            StickerAdapter stickerAdapter2 = new StickerAdapter(applicationContext2, createList, i, this.editImageActivity);
            recyclerView.setAdapter(stickerAdapter2);

        }  else if (i == 2) {
            // Page 2 draws from sticker/diadem: 5 + 8 × 4 + 3 single adds gives 40 paths, exactly
            // 10 full rows of four.
            ArrayList<String> createList = ViewUtils.createList("sticker/diadem/01.webp", "sticker/diadem/02.webp", "sticker/diadem/03.webp", "sticker/diadem/04.webp", "sticker/diadem/05.webp");
            ViewUtils.addToList(createList, "sticker/diadem/06.webp", "sticker/diadem/07.webp", "sticker/diadem/08.webp", "sticker/diadem/09.webp");
            ViewUtils.addToList(createList, "sticker/diadem/10.webp", "sticker/diadem/11.webp", "sticker/diadem/12.webp", "sticker/diadem/13.webp");
            ViewUtils.addToList(createList, "sticker/diadem/14.webp", "sticker/diadem/15.webp", "sticker/diadem/16.webp", "sticker/diadem/17.webp");
            ViewUtils.addToList(createList, "sticker/diadem/18.webp", "sticker/diadem/19.webp", "sticker/diadem/20.webp", "sticker/diadem/21.webp");
            ViewUtils.addToList(createList, "sticker/diadem/22.webp", "sticker/diadem/23.webp", "sticker/diadem/24.webp", "sticker/diadem/25.webp");
            ViewUtils.addToList(createList, "sticker/diadem/26.webp", "sticker/diadem/27.webp", "sticker/diadem/28.webp", "sticker/diadem/29.webp");
            ViewUtils.addToList(createList, "sticker/diadem/30.webp", "sticker/diadem/31.webp", "sticker/diadem/32.webp", "sticker/diadem/33.webp");
            ViewUtils.addToList(createList, "sticker/diadem/34.webp", "sticker/diadem/35.webp", "sticker/diadem/36.webp", "sticker/diadem/37.webp");
            // Single add calls append after the grouped ones, so these three paths take the last
            // grid cells.
            createList.add("sticker/diadem/38.webp");
            createList.add("sticker/diadem/39.webp");
            createList.add("sticker/diadem/40.webp");
            StickerAdapter stickerAdapter3 = new StickerAdapter(applicationContext2, createList, i, this.editImageActivity);
            recyclerView.setAdapter(stickerAdapter3);

        } else if (i == 3) {
            // Page 3 draws from sticker/eye: 5 + 9 × 4 + 1 gives 42 paths, i.e. 10 full rows and a
            // last row of two.
            ArrayList<String> createList = ViewUtils.createList("sticker/eye/01.webp", "sticker/eye/02.webp", "sticker/eye/03.webp", "sticker/eye/04.webp", "sticker/eye/05.webp");
            ViewUtils.addToList(createList, "sticker/eye/06.webp", "sticker/eye/07.webp", "sticker/eye/08.webp", "sticker/eye/09.webp");
            ViewUtils.addToList(createList, "sticker/eye/10.webp", "sticker/eye/11.webp", "sticker/eye/12.webp", "sticker/eye/13.webp");
            ViewUtils.addToList(createList, "sticker/eye/14.webp", "sticker/eye/15.webp", "sticker/eye/16.webp", "sticker/eye/17.webp");
            ViewUtils.addToList(createList, "sticker/eye/18.webp", "sticker/eye/19.webp", "sticker/eye/20.webp", "sticker/eye/21.webp");
            ViewUtils.addToList(createList, "sticker/eye/22.webp", "sticker/eye/23.webp", "sticker/eye/25.webp", "sticker/eye/26.webp");
            ViewUtils.addToList(createList, "sticker/eye/27.webp", "sticker/eye/28.webp", "sticker/eye/29.webp", "sticker/eye/30.webp");
            ViewUtils.addToList(createList, "sticker/eye/31.webp", "sticker/eye/32.webp", "sticker/eye/33.webp", "sticker/eye/34.webp");
            ViewUtils.addToList(createList, "sticker/eye/35.webp", "sticker/eye/36.webp", "sticker/eye/37.webp", "sticker/eye/38.webp");
            ViewUtils.addToList(createList, "sticker/eye/39.webp", "sticker/eye/40.webp", "sticker/eye/41.webp", "sticker/eye/42.webp");
            createList.add("sticker/eye/43.webp");
            StickerAdapter stickerAdapter4 = new StickerAdapter(applicationContext2, createList, i, this.editImageActivity);
            recyclerView.setAdapter(stickerAdapter4);

        } else if (i == 4) {
            // Page 4 draws from sticker/giddy with 33 paths (5 + 7 × 4), leaving one item on the
            // last row.
            ArrayList<String> createList = ViewUtils.createList("sticker/giddy/01.webp", "sticker/giddy/02.webp", "sticker/giddy/03.webp", "sticker/giddy/04.webp", "sticker/giddy/05.webp");
            ViewUtils.addToList(createList, "sticker/giddy/06.webp", "sticker/giddy/07.webp", "sticker/giddy/08.webp", "sticker/giddy/09.webp");
            ViewUtils.addToList(createList, "sticker/giddy/10.webp", "sticker/giddy/11.webp", "sticker/giddy/12.webp", "sticker/giddy/13.webp");
            ViewUtils.addToList(createList, "sticker/giddy/14.webp", "sticker/giddy/15.webp", "sticker/giddy/16.webp", "sticker/giddy/17.webp");
            ViewUtils.addToList(createList, "sticker/giddy/18.webp", "sticker/giddy/19.webp", "sticker/giddy/20.webp", "sticker/giddy/21.webp");
            ViewUtils.addToList(createList, "sticker/giddy/22.webp", "sticker/giddy/23.webp", "sticker/giddy/24.webp", "sticker/giddy/25.webp");
            ViewUtils.addToList(createList, "sticker/giddy/26.webp", "sticker/giddy/27.webp", "sticker/giddy/28.webp", "sticker/giddy/29.webp");
            ViewUtils.addToList(createList, "sticker/giddy/30.webp", "sticker/giddy/31.webp", "sticker/giddy/32.webp", "sticker/giddy/36.webp");
            StickerAdapter stickerAdapter5 = new StickerAdapter(applicationContext2, createList, i, this.editImageActivity);
            recyclerView.setAdapter(stickerAdapter5);

        } else if (i == 5) {
            // Page 5 draws from sticker/glasses, also 33 paths (5 + 7 × 4), and numbers them
            // consecutively from 01 to 33.
            ArrayList<String> createList = ViewUtils.createList("sticker/glasses/01.webp", "sticker/glasses/02.webp", "sticker/glasses/03.webp", "sticker/glasses/04.webp", "sticker/glasses/05.webp");
            ViewUtils.addToList(createList, "sticker/glasses/06.webp", "sticker/glasses/07.webp", "sticker/glasses/08.webp", "sticker/glasses/09.webp");
            ViewUtils.addToList(createList, "sticker/glasses/10.webp", "sticker/glasses/11.webp", "sticker/glasses/12.webp", "sticker/glasses/13.webp");
            ViewUtils.addToList(createList, "sticker/glasses/14.webp", "sticker/glasses/15.webp", "sticker/glasses/16.webp", "sticker/glasses/17.webp");
            ViewUtils.addToList(createList, "sticker/glasses/18.webp", "sticker/glasses/19.webp", "sticker/glasses/20.webp", "sticker/glasses/21.webp");
            ViewUtils.addToList(createList, "sticker/glasses/22.webp", "sticker/glasses/23.webp", "sticker/glasses/24.webp", "sticker/glasses/25.webp");
            ViewUtils.addToList(createList, "sticker/glasses/26.webp", "sticker/glasses/27.webp", "sticker/glasses/28.webp", "sticker/glasses/29.webp");
            ViewUtils.addToList(createList, "sticker/glasses/30.webp", "sticker/glasses/31.webp", "sticker/glasses/32.webp", "sticker/glasses/33.webp");
            StickerAdapter stickerAdapter6 = new StickerAdapter(applicationContext2, createList, i, this.editImageActivity);
            recyclerView.setAdapter(stickerAdapter6);

        } else if (i == 6) {
            // Page 6 draws from sticker/tie: 5 + 4 × 4 + 2 gives 23 paths, five full rows and a
            // last row of three.
            ArrayList<String> createList = ViewUtils.createList("sticker/tie/01.webp", "sticker/tie/02.webp", "sticker/tie/03.webp", "sticker/tie/04.webp", "sticker/tie/05.webp");
            ViewUtils.addToList(createList, "sticker/tie/06.webp", "sticker/tie/07.webp", "sticker/tie/08.webp", "sticker/tie/09.webp");
            ViewUtils.addToList(createList, "sticker/tie/10.webp", "sticker/tie/11.webp", "sticker/tie/12.webp", "sticker/tie/13.webp");
            ViewUtils.addToList(createList, "sticker/tie/14.webp", "sticker/tie/15.webp", "sticker/tie/16.webp", "sticker/tie/17.webp");
            ViewUtils.addToList(createList, "sticker/tie/18.webp", "sticker/tie/19.webp", "sticker/tie/20.webp", "sticker/tie/21.webp");
            createList.add("sticker/tie/22.webp");
            createList.add("sticker/tie/23.webp");
            StickerAdapter stickerAdapter7 = new StickerAdapter(applicationContext2, createList, i, this.editImageActivity);
            recyclerView.setAdapter(stickerAdapter7);

        } else if (i == 7) {
            // Page 7 draws from the folder spelled sticker/heard: 5 + 5 × 4 + 1 gives 26 paths.
            // The first call lists 06 right after 04, so only the file names written here are
            // shown, whatever else the folder holds.
            ArrayList<String> createList = ViewUtils.createList("sticker/heard/01.webp", "sticker/heard/02.webp", "sticker/heard/03.webp", "sticker/heard/04.webp", "sticker/heard/06.webp");
            ViewUtils.addToList(createList, "sticker/heard/07.webp", "sticker/heard/08.webp", "sticker/heard/09.webp", "sticker/heard/10.webp");
            ViewUtils.addToList(createList, "sticker/heard/11.webp", "sticker/heard/12.webp", "sticker/heard/13.webp", "sticker/heard/14.webp");
            ViewUtils.addToList(createList, "sticker/heard/15.webp", "sticker/heard/16.webp", "sticker/heard/17.webp", "sticker/heard/18.webp");
            ViewUtils.addToList(createList, "sticker/heard/19.webp", "sticker/heard/20.webp", "sticker/heard/21.webp", "sticker/heard/23.webp");
            ViewUtils.addToList(createList, "sticker/heard/26.webp", "sticker/heard/27.webp", "sticker/heard/28.webp", "sticker/heard/31.webp");
            createList.add("sticker/heard/37.webp");
            StickerAdapter stickerAdapter8 = new StickerAdapter(applicationContext2, createList, i, this.editImageActivity);
            recyclerView.setAdapter(stickerAdapter8);

        } else if (i == 8) {
            // Page 8 draws from sticker/emoji, whose names use three digits (001, not 01), so
            // paths must be spelled that way. With 5 + 20 × 4 + 3 it is the largest page at 88
            // paths, 22 full rows.
            ArrayList<String> createList = ViewUtils.createList("sticker/emoji/001.webp", "sticker/emoji/002.webp", "sticker/emoji/003.webp", "sticker/emoji/004.webp", "sticker/emoji/005.webp");
            ViewUtils.addToList(createList, "sticker/emoji/006.webp", "sticker/emoji/007.webp", "sticker/emoji/008.webp", "sticker/emoji/009.webp");
            ViewUtils.addToList(createList, "sticker/emoji/010.webp", "sticker/emoji/011.webp", "sticker/emoji/012.webp", "sticker/emoji/013.webp");
            ViewUtils.addToList(createList, "sticker/emoji/014.webp", "sticker/emoji/015.webp", "sticker/emoji/016.webp", "sticker/emoji/017.webp");
            ViewUtils.addToList(createList, "sticker/emoji/018.webp", "sticker/emoji/019.webp", "sticker/emoji/020.webp", "sticker/emoji/021.webp");
            ViewUtils.addToList(createList, "sticker/emoji/022.webp", "sticker/emoji/023.webp", "sticker/emoji/024.webp", "sticker/emoji/025.webp");
            ViewUtils.addToList(createList, "sticker/emoji/026.webp", "sticker/emoji/027.webp", "sticker/emoji/028.webp", "sticker/emoji/029.webp");
            ViewUtils.addToList(createList, "sticker/emoji/030.webp", "sticker/emoji/031.webp", "sticker/emoji/032.webp", "sticker/emoji/033.webp");
            ViewUtils.addToList(createList, "sticker/emoji/034.webp", "sticker/emoji/035.webp", "sticker/emoji/036.webp", "sticker/emoji/037.webp");
            ViewUtils.addToList(createList, "sticker/emoji/038.webp", "sticker/emoji/039.webp", "sticker/emoji/040.webp", "sticker/emoji/041.webp");
            ViewUtils.addToList(createList, "sticker/emoji/042.webp", "sticker/emoji/043.webp", "sticker/emoji/044.webp", "sticker/emoji/045.webp");
            ViewUtils.addToList(createList, "sticker/emoji/046.webp", "sticker/emoji/047.webp", "sticker/emoji/048.webp", "sticker/emoji/049.webp");
            ViewUtils.addToList(createList, "sticker/emoji/050.webp", "sticker/emoji/051.webp", "sticker/emoji/052.webp", "sticker/emoji/053.webp");
            ViewUtils.addToList(createList, "sticker/emoji/054.webp", "sticker/emoji/055.webp", "sticker/emoji/056.webp", "sticker/emoji/057.webp");
            ViewUtils.addToList(createList, "sticker/emoji/058.webp", "sticker/emoji/059.webp", "sticker/emoji/060.webp", "sticker/emoji/063.webp");
            ViewUtils.addToList(createList, "sticker/emoji/077.webp", "sticker/emoji/084.webp", "sticker/emoji/085.webp", "sticker/emoji/105.webp");
            ViewUtils.addToList(createList, "sticker/emoji/111.webp", "sticker/emoji/112.webp", "sticker/emoji/114.webp", "sticker/emoji/120.webp");
            ViewUtils.addToList(createList, "sticker/emoji/131.webp", "sticker/emoji/134.webp", "sticker/emoji/135.webp", "sticker/emoji/136.webp");
            ViewUtils.addToList(createList, "sticker/emoji/157.webp", "sticker/emoji/168.webp", "sticker/emoji/169.webp", "sticker/emoji/170.webp");
            ViewUtils.addToList(createList, "sticker/emoji/171.webp", "sticker/emoji/172.webp", "sticker/emoji/174.webp", "sticker/emoji/175.webp");
            ViewUtils.addToList(createList, "sticker/emoji/177.webp", "sticker/emoji/179.webp", "sticker/emoji/182.webp", "sticker/emoji/183.webp");
            createList.add("sticker/emoji/184.webp");
            createList.add("sticker/emoji/188.webp");
            createList.add("sticker/emoji/190.webp");
            StickerAdapter stickerAdapter9 = new StickerAdapter(applicationContext2, createList, i, this.editImageActivity);
            recyclerView.setAdapter(stickerAdapter9);


        } else if (i == 9) {
            // Page 9 draws from sticker/text: 5 + 7 × 4 + 3 gives 36 paths, nine full rows. Grid
            // order follows the order of the arguments, not the numbers in the file names.
            ArrayList<String> createList = ViewUtils.createList("sticker/text/01.webp", "sticker/text/04.webp", "sticker/text/05.webp", "sticker/text/06.webp", "sticker/text/07.webp");
            ViewUtils.addToList(createList, "sticker/text/08.webp", "sticker/text/09.webp", "sticker/text/11.webp", "sticker/text/12.webp");
            ViewUtils.addToList(createList, "sticker/text/13.webp", "sticker/text/14.webp", "sticker/text/15.webp", "sticker/text/16.webp");
            ViewUtils.addToList(createList, "sticker/text/19.webp", "sticker/text/20.webp", "sticker/text/21.webp", "sticker/text/22.webp");
            ViewUtils.addToList(createList, "sticker/text/24.webp", "sticker/text/48.webp", "sticker/text/25.webp", "sticker/text/26.webp");
            ViewUtils.addToList(createList, "sticker/text/27.webp", "sticker/text/28.webp", "sticker/text/30.webp", "sticker/text/35.webp");
            ViewUtils.addToList(createList, "sticker/text/37.webp", "sticker/text/38.webp", "sticker/text/39.webp", "sticker/text/40.webp");
            ViewUtils.addToList(createList, "sticker/text/41.webp", "sticker/text/43.webp", "sticker/text/44.webp", "sticker/text/45.webp");
            createList.add("sticker/text/46.webp");
            createList.add("sticker/text/47.webp");
            createList.add("sticker/text/49.webp");
            StickerAdapter stickerAdapter10 = new StickerAdapter(applicationContext2, createList, i, this.editImageActivity);
            recyclerView.setAdapter(stickerAdapter10);

        } else if (i == 10) {
            // Page 10 draws from sticker/other: 5 + 10 × 4 + 3 gives 48 paths, twelve full rows.
            ArrayList<String> createList = ViewUtils.createList("sticker/other/01.webp", "sticker/other/02.webp", "sticker/other/03.webp", "sticker/other/04.webp", "sticker/other/05.webp");
            ViewUtils.addToList(createList, "sticker/other/06.webp", "sticker/other/07.webp", "sticker/other/10.webp", "sticker/other/11.webp");
            ViewUtils.addToList(createList, "sticker/other/12.webp", "sticker/other/13.webp", "sticker/other/14.webp", "sticker/other/15.webp");
            ViewUtils.addToList(createList, "sticker/other/16.webp", "sticker/other/17.webp", "sticker/other/18.webp", "sticker/other/19.webp");
            ViewUtils.addToList(createList, "sticker/other/20.webp", "sticker/other/21.webp", "sticker/other/22.webp", "sticker/other/23.webp");
            ViewUtils.addToList(createList, "sticker/other/24.webp", "sticker/other/26.webp", "sticker/other/27.webp", "sticker/other/28.webp");
            ViewUtils.addToList(createList, "sticker/other/30.webp", "sticker/other/31.webp", "sticker/other/32.webp", "sticker/other/33.webp");
            ViewUtils.addToList(createList, "sticker/other/34.webp", "sticker/other/35.webp", "sticker/other/36.webp", "sticker/other/37.webp");
            ViewUtils.addToList(createList, "sticker/other/38.webp", "sticker/other/39.webp", "sticker/other/40.webp", "sticker/other/41.webp");
            ViewUtils.addToList(createList, "sticker/other/42.webp", "sticker/other/43.webp", "sticker/other/44.webp", "sticker/other/45.webp");
            ViewUtils.addToList(createList, "sticker/other/46.webp", "sticker/other/47.webp", "sticker/other/48.webp", "sticker/other/49.webp");
            createList.add("sticker/other/50.webp");
            createList.add("sticker/other/51.webp");
            createList.add("sticker/other/52.webp");
            StickerAdapter stickerAdapter11 = new StickerAdapter(applicationContext2, createList, i, this.editImageActivity);
            recyclerView.setAdapter(stickerAdapter11);

        } else if (i == 11) {
            // Page 11 draws from sticker/muscle, whose file names carry a muscle_ prefix before
            // the number. It has 18 paths (5 + 3 × 4 + 1), four full rows and two left over.
            ArrayList<String> createList = ViewUtils.createList("sticker/muscle/muscle_01.webp", "sticker/muscle/muscle_02.webp", "sticker/muscle/muscle_03.webp", "sticker/muscle/muscle_04.webp", "sticker/muscle/muscle_05.webp");
            ViewUtils.addToList(createList, "sticker/muscle/muscle_06.webp", "sticker/muscle/muscle_07.webp", "sticker/muscle/muscle_08.webp", "sticker/muscle/muscle_09.webp");
            ViewUtils.addToList(createList, "sticker/muscle/muscle_10.webp", "sticker/muscle/muscle_11.webp", "sticker/muscle/muscle_12.webp", "sticker/muscle/muscle_13.webp");
            ViewUtils.addToList(createList, "sticker/muscle/muscle_14.webp", "sticker/muscle/muscle_15.webp", "sticker/muscle/muscle_16.webp", "sticker/muscle/muscle_17.webp");
            createList.add("sticker/muscle/muscle_18.webp");
            StickerAdapter stickerAdapter12 = new StickerAdapter(applicationContext2, createList, i, this.editImageActivity);
            recyclerView.setAdapter(stickerAdapter12);

        } else if (i == 12) {
            // Page 12 draws from the folder spelled sticker/tatoo, with 18 paths (5 + 3 × 4 + 1)
            // like page 11.
            ArrayList<String> createList = ViewUtils.createList("sticker/tatoo/01.webp", "sticker/tatoo/02.webp", "sticker/tatoo/03.webp", "sticker/tatoo/04.webp", "sticker/tatoo/05.webp");
            ViewUtils.addToList(createList, "sticker/tatoo/06.webp", "sticker/tatoo/07.webp", "sticker/tatoo/08.webp", "sticker/tatoo/09.webp");
            ViewUtils.addToList(createList, "sticker/tatoo/10.webp", "sticker/tatoo/11.webp", "sticker/tatoo/12.webp", "sticker/tatoo/13.webp");
            ViewUtils.addToList(createList, "sticker/tatoo/14.webp", "sticker/tatoo/15.webp", "sticker/tatoo/16.webp", "sticker/tatoo/17.webp");
            createList.add("sticker/tatoo/18.webp");
            StickerAdapter stickerAdapter13 = new StickerAdapter(applicationContext2, createList, i, this.editImageActivity);
            recyclerView.setAdapter(stickerAdapter13);
        }
        // The adapter itself must add the page to the container before returning. The ViewPager
        // does not attach the returned object, and destroyItem later removes this same view.
        viewGroup.addView(inflate);
        // The view doubles as the page key, which is what lets isViewFromObject match pages by
        // plain equality.
        return inflate;
    }

    /**
     * This is the older View-typed overload; PagerAdapter's ViewGroup overload calls it. The
     * container is cast to ViewPager, so using this adapter with any other container makes the
     * cast throw. Once the view is removed, its RecyclerView and StickerAdapter are dropped, and a
     * later visit rebuilds both from the position.
     */
    @Override
    public void destroyItem(View view, int i, Object obj) {
        ((ViewPager) view).removeView((View) obj);
    }

    /**
     * Works only because instantiateItem returns the page view itself as the key; if it ever
     * returned a different key object, this check would have to map that key back to its view.
     */
    @Override 
    public boolean isViewFromObject(View view, Object obj) {
        // View does not override equals, so this is an identity check against the stored page
        // view.
        return view.equals(obj);
    }
}
