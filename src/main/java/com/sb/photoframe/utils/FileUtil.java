package com.sb.photoframe.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtil {
    private static final String TAG = "FileUtil";

    //Get sdcard's folder, create it if not exists
    public static String getFolderName(String folderName) {
        // Returns "" when the directory is missing and can't be created.
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
        if (!storageDir.exists()) {
            if (!storageDir.mkdirs()) {
                return "";
            }
        }
        return storageDir.getAbsolutePath();
    }

    /**
     * @return sd card status
     */
    private static boolean isSDAvailable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * create file
     */
    public static File getNewFile(Context context, String folderName) {
        // The fixed locale keeps the digits ASCII whatever the device locale. Names have
        // one-second resolution, so two calls in the same second give the same file.
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.CHINA);
        String filename = timeStampFormat.format(new Date());
        String filePath;
        // Without mounted external storage the file goes into the app's private files directory.
        // A folder that can't be made leaves filePath empty, and null is returned below.
        if (FileUtil.isSDAvailable()) {
            filePath = FileUtil
                    .getFolderName(folderName);
            if (!TextUtils.isEmpty(filePath)) {
                filePath = filePath
                        + File.separator
                        + filename
                        + ".jpg";
            }
        } else {
            filePath = context.getFilesDir().getPath()
                    + File.separator
                    + filename
                    + ".jpg";
        }
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        return new File(filePath);
    }
}
