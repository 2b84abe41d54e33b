/*
 * Static helpers that fill FileInfo from a File and parse formatted time strings into epoch
 * milliseconds.
 */
package com.lanlatra.ezlabel.function.utils;

import com.lanlatra.ezlabel.function.model.FileInfo;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtil {

    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Name, path, size and last-modified time ("yyyy-MM-dd HH:mm:ss") of a file.
     */
    public static FileInfo getFileInfoFromFile(File file) {
        FileInfo fileInfo = new FileInfo();
        fileInfo.setFileName(file.getName());
        fileInfo.setFilePath(file.getAbsolutePath());
        fileInfo.setFileSize(file.length());
        // Creates a new SimpleDateFormat on every call because the class is not thread-safe; a
        // missing file has lastModified 0, which formats as the epoch in the device time zone.
        fileInfo.setTime(new SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).format(new Date(file.lastModified())));
        return fileInfo;
    }

    public static long stringToLong(String time, String format) throws ParseException {
        // Throws ParseException when the start of time does not match format; any trailing text is
        // ignored by parse.
        return new SimpleDateFormat(format, Locale.getDefault()).parse(time).getTime();
    }
}
