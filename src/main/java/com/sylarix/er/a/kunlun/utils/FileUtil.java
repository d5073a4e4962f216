/*
 * Copies a bundled asset to a file path, creating missing parent folders. Unless told to
 * overwrite, it leaves an existing file untouched. Data streams through an 8 KB buffer, and
 * try-with-resources closes both streams even if reading or writing fails.
 */
package com.sylarix.er.a.kunlun.utils;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具类
 */
public class FileUtil {

    /**
     * 把 assets 中的文件复制到 destPath
     *
     * @param assetName 文件在 assets 中的路径
     * @param destPath  目标文件完整路径，父目录不存在时创建
     * @param overwrite 目标已存在时是否覆盖；为 false 时已存在的文件保持不变
     * @throws IOException assets 中没有该文件或写入失败
     */
    public static void copyFromAssets(AssetManager assets, String assetName, String destPath, boolean overwrite) throws IOException {
        File destFile = new File(destPath);
        // The skip depends on existence alone, so with overwrite false an existing file is kept
        // even if it is empty or only partly written.
        if (destFile.exists() && !overwrite) {
            return;
        }
        File parent = destFile.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is ignored; a failure shows up when FileOutputStream throws
            // FileNotFoundException.
            parent.mkdirs();
        }
        try (InputStream in = assets.open(assetName);
             OutputStream out = new FileOutputStream(destFile)) {
            byte[] buffer = new byte[8 * 1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        }
    }
}
