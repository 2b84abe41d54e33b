package com.lanlatra.ezlabel.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Camera output file for text recognition and the folder downloaded fonts are kept in.
 */
public class FileUtil {

    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }

    // On shared storage, which is why fonts are loaded only once storage permission is granted.
    public static String getLocalFontFilePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/xlabel/font/";
    }

    public static void createLocalFontFolder(Context context) {
        new File(getLocalFontFilePath()).mkdirs();
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }
}
