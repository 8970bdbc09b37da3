package com.sb.photoframe.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sb.photoframe.R;
import com.sb.photoframe.adapter.MyGalleryAdapter;
import com.sb.photoframe.base.BaseActivity;
import com.sb.photoframe.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * The pictures the editor saved, newest first, with an ad slot after every AD_EVERY pictures.
 */
public class MyGalleryActivity extends BaseActivity {
    /**
     * Set when a picture is deleted elsewhere, so the list is read again on return.
     */
    public static boolean FILE_CHANGED = false;
    private static final int AD_EVERY = 2;

    private RecyclerView mRecyclerGallery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gallery);
        mRecyclerGallery = findViewById(R.id.recycler_gallery);
        mRecyclerGallery.setLayoutManager(new GridLayoutManager(this, 2));
        loadPhotos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (FILE_CHANGED) {
            FILE_CHANGED = false;
            loadPhotos();
        }
    }

    private void loadPhotos() {
        // The editor saves into the folder of FileUtil.getNewFile(context, "Sticker"), which is
        // null when that folder can't be made.
        File newFile = FileUtil.getNewFile(this, "Sticker");
        File[] saved = newFile == null ? null : newFile.getParentFile().listFiles();
        ArrayList<File> photos = new ArrayList<>();
        if (saved != null) {
            photos.addAll(Arrays.asList(saved));
        }
        Collections.sort(photos, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        // An ad slot only ever stands between two pictures, never beside another ad slot.
        ArrayList<File> items = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            items.add(photos.get(i));
            if ((i + 1) % AD_EVERY == 0 && i + 1 < photos.size()) {
                items.add(new File("/Ad"));
            }
        }
        mRecyclerGallery.setAdapter(new MyGalleryAdapter(this, items));
    }
}
