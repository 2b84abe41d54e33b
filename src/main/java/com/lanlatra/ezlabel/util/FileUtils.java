package com.lanlatra.ezlabel.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtils {

    /**
     * Appends content and a line break to dir/name, creating the folder when needed.
     */
    public static void writeTxtToFile(String content, String dir, String name) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        try (FileWriter writer = new FileWriter(new File(folder, name), true)) {
            writer.write(content + "\r\n");
        } catch (IOException e) {
            XLabelLogUtil.e("FileUtils", "write failed: " + e);
        }
    }
}
