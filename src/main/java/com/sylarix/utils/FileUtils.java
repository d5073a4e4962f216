package com.sylarix.utils;

import java.io.File;

/**
 * 录制模块的文件工具
 */
public class FileUtils {

    /**
     * 当前录像输出文件所在目录（带结尾的 "/"），由 MuxerMediaRecorder.setOutputFile 设置。
     */
    public static String T_FLASH_PATH = "";

    /**
     * 删除一个文件；文件不存在或删除失败时返回 false。
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
