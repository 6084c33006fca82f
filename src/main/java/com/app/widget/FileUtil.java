package com.app.widget;

import android.os.Environment;

import java.io.File;

/**
 * File Path Helpers
 */
public final class FileUtil {

    /**
     * Create Folders
     * @param path The Folder, Or A File Whose Parent Folders Are Created
     * @param isDir Whether The Path Is A Folder
     */
    public static void makeDirs(String path, boolean isDir) {
        // A bare name has no parent folder, so getParentFile gives null and nothing is created.
        File folder = isDir ? new File(path) : new File(path).getParentFile();
        // The result of mkdirs is ignored, so a folder that cannot be created fails silently.
        if(folder != null) folder.mkdirs();
    }

    /**
     * Resolve A Prefixed Path
     * @param path "@name" For An Asset, "%rest" Under External Storage, "$rest" Under The Data Folder
     * @return The Asset Name Or File Path, Or The Path As Is Without A Known Prefix
     */
    public static String resolvePath(String path) {
        if(path.startsWith("@")) return path.substring(1);
        // Only the prefix character is dropped. "%/a.txt" gives the storage path plus "/a.txt",
        // but "%a.txt" gets no separator.
        if(path.startsWith("%")) return Environment.getExternalStorageDirectory().getPath() + path.substring(1);
        if(path.startsWith("$")) return Environment.getDataDirectory().getPath() + path.substring(1);
        return path;
    }
}
