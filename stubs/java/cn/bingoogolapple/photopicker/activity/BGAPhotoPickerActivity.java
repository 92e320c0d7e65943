// Stand-in for BGAPhotoPicker's BGAPhotoPickerActivity (cn.bingoogolapple.photopicker, not served here):
// lists the device's images (MediaStore) or the image files of the given directory, lets the user tick
// up to the maximum count and returns the chosen paths with RESULT_OK on "完成".
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class BGAPhotoPickerActivity extends Activity {
    public static final String EXTRA_IMAGE_DIR = "EXTRA_IMAGE_DIR";
    public static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    public static final String EXTRA_SELECTED_IMAGES = "EXTRA_SELECTED_IMAGES";
    public static final String EXTRA_PAUSE_ON_SCROLL = "EXTRA_PAUSE_ON_SCROLL";

    private final ArrayList<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxChooseCount = 1;

    /**
     * @param imageDir        where a photo taken from the picker would go (null: no camera entry)
     * @param maxChooseCount  how many images may be chosen
     * @param selectedImages  images already chosen (may be null)
     * @param pauseOnScroll   look only
     */
    public static Intent newIntent(Context context, File imageDir, int maxChooseCount,
                                   ArrayList<String> selectedImages, boolean pauseOnScroll) {
        Intent intent = new Intent(context, BGAPhotoPickerActivity.class);
        intent.putExtra(EXTRA_IMAGE_DIR, imageDir);
        intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
        intent.putStringArrayListExtra(EXTRA_SELECTED_IMAGES, selectedImages);
        intent.putExtra(EXTRA_PAUSE_ON_SCROLL, pauseOnScroll);
        return intent;
    }

    /** The chosen image paths of a result intent (empty when there are none). */
    public static ArrayList<String> getSelectedImages(Intent intent) {
        ArrayList<String> paths = intent == null ? null : intent.getStringArrayListExtra(EXTRA_SELECTED_IMAGES);
        return paths == null ? new ArrayList<String>() : paths;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxChooseCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));
        ArrayList<String> already = getIntent().getStringArrayListExtra(EXTRA_SELECTED_IMAGES);
        if (already != null) {
            selected.addAll(already);
        }
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, images));
        for (int i = 0; i < images.size(); i++) {
            list.setItemChecked(i, selected.contains(images.get(i)));
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!select(images.get(position))) {
                    list.setItemChecked(position, false);
                }
            }
        });
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(done);
        setContentView(root);
    }

    /** Ticks or unticks one image; false when the maximum count is already chosen. */
    public boolean select(String path) {
        if (selected.remove(path)) {
            return true;
        }
        if (selected.size() >= maxChooseCount) {
            Toast.makeText(this, "最多只能选择" + maxChooseCount + "张图片", Toast.LENGTH_SHORT).show();
            return false;
        }
        selected.add(path);
        return true;
    }

    public void finishWithSelection() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_SELECTED_IMAGES, new ArrayList<>(selected));
        setResult(RESULT_OK, data);
        finish();
    }

    private void loadImages() {
        File dir = (File) getIntent().getSerializableExtra(EXTRA_IMAGE_DIR);
        if (dir != null && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    String name = f.getName().toLowerCase();
                    if (f.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                        images.add(f.getAbsolutePath());
                    }
                }
            }
        }
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && !images.contains(path)) {
                    images.add(path);
                }
            }
        } catch (RuntimeException e) {
            // No media store to read (no permission or no provider): only the directory's images show.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
