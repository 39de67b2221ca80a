/*
 * Tests the full-screen image viewer and the local photo picker against real 40×30 PNG files
 * written to the app's cache directory. The viewer takes its paths from intent extras; the picker
 * reads them from Photos, a content provider registered under the "media" authority that
 * MediaStore queries use, which answers every query with the paths a test has put in Photos.paths.
 * The picker test then checks the counter text and the list of paths returned as the activity's
 * result.
 */
package com.belletia.aawork.start;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.WpsImageActivity;
import com.belletia.aawork.activity.course.WpsLocalPhotoActivityh;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.belletia.aawork.AppTestCase.waitUntil;
import static com.belletia.aawork.start.Kit.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The shared screens of P00: the full-screen image viewer and the local photo picker. */
@RunWith(RobolectricTestRunner.class)
public class SharedScreensTest {

    /** The device's photo store, holding the pictures a test puts in it. */
    public static class Photos extends ContentProvider {
        /**
         * Static so the provider instance Robolectric creates sees what the test filled in; the
         * picker test clears it first.
         */
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Uri, projection, selection and order are all ignored: every query returns one DATA
            // row per stored path, in insertion order.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * Writes are not supported: insert gives null and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Writes count PNGs named picture0.png, picture1.png and so on, replacing any with the same
     * name, and returns their paths in that order.
     */
    private static ArrayList<String> pictures(int count) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getPath());
        }
        return paths;
    }

    @Test
    public void imageViewerShowsTheGivenImagesFromTheTappedOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WpsImageActivity.class);
        intent.putStringArrayListExtra("image_url_list", pictures(3));
        intent.putExtra("image_url_type", 0);
        // Position 1 is the second of three images, so the counter reads "2 / 3"; it is 1-based
        // where the pager is 0-based.
        intent.putExtra("image_click_position", 1);
        WpsImageActivity viewer = Robolectric.buildActivity(WpsImageActivity.class, intent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.hvp_image);
        TextView number = viewer.findViewById(R.id.tv_image_num);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2 / 3", number.getText().toString());
        // All three pages are laid out, since pages 0 and 2 are both neighbours of page 1; each
        // must show a decoded image with its loading view gone.
        assertEquals(3, pager.getChildCount());
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            assertNotNull(((ImageView) page.findViewById(R.id.pv_image)).getDrawable());
            assertEquals(View.GONE, page.findViewById(R.id.iv_loading).getVisibility());
        }
        pager.setCurrentItem(2);
        // Paging on updates the counter: item 2 reads "3 / 3".
        assertEquals("3 / 3", number.getText().toString());
    }

    @Test
    public void photoPickerReturnsThePicturesChosen() throws Exception {
        Photos.paths.clear();
        Photos.paths.addAll(pictures(3));
        Robolectric.setupContentProvider(Photos.class, "media");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WpsLocalPhotoActivityh.class);
        intent.putExtra("is_only_one_image", 1004);
        intent.putExtra("is_show_selector_photo", 1006);
        // The first picture arrives already chosen, so the counter starts at "1/9".
        intent.putStringArrayListExtra("has_selector_photo", new ArrayList<>(Photos.paths.subList(0, 1)));
        Activity picker = Robolectric.buildActivity(WpsLocalPhotoActivityh.class, intent).setup().get();
        GridView grid = picker.findViewById(R.id.gv_photo);
        // Three photos give four cells, and tapping position 3 returns paths index 2, so cell 0
        // holds no photo and photo i sits at position i + 1.
        waitUntil(() -> grid.getAdapter().getCount() == 4);
        TextView count = picker.findViewById(R.id.tv_selector_count);
        assertEquals("1/9", count.getText().toString());

        // Item click with a null view; the adapter position alone picks the photo, raising the
        // count to "2/9".
        grid.performItemClick(null, 3, 3);
        assertEquals("2/9", count.getText().toString());
        click(picker.findViewById(R.id.tv_complete));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result lists the preselected picture first, then the one tapped.
        assertEquals(Arrays.asList(Photos.paths.get(0), Photos.paths.get(2)), shadowOf(picker).getResultIntent()
                .getStringArrayListExtra(WpsLocalPhotoActivityh.RESULT_SELECTOR_PHOTO));
    }
}
