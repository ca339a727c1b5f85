/*
 * Measures and deletes the app's internal cache directory, and the external one when external
 * storage is mounted. getTotalCacheSize sums both trees with getFolderSize and formats the byte
 * count with getFormatSize. clearAllCache removes both trees with deleteDir.
 */
package com.bribemex.yusheng.hzf.util

import android.content.Context
import android.os.Environment
import java.io.File
import java.math.BigDecimal

/**
 * 本应用数据清除管理器
 */
object  DataCleanManager {

    /**
     * 获取应用的缓存大小,格式化好的字符串
     */
    fun getTotalCacheSize(context: Context): String {
        var cacheSize = getFolderSize(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            cacheSize += getFolderSize(context.externalCacheDir)
        }
        return getFormatSize(cacheSize.toDouble())
    }


    /**
     * 清除本应用的所有缓存
     */
    fun clearAllCache(context: Context) {
        deleteDir(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteDir(context.externalCacheDir)
        }
    }

    /**
     * 递归删除文件和其子目录文件
     */
    private fun deleteDir(dir: File?): Boolean {
        // Children are removed depth first because a directory can only be deleted once it is
        // empty. The first child that fails stops the walk and returns false, which leaves its
        // later siblings and every parent directory in place.
        if (dir != null && dir.isDirectory) {
            val children = dir.list()
            //递归删除目录中的子目录下
            for (child in children) {
                val success = deleteDir(File(dir, child))
                if (!success) {
                    return false
                }
            }
        }
        return dir!!.delete()
    }


    /**
     * 取得文件夹内所有文件大小
     */
    private fun getFolderSize(file: File): Double {
        var size = 0.0
        try {
            // listFiles returns null for a missing or unreadable directory. The loop then throws,
            // the catch logs it, and that folder counts as 0, so one bad subfolder does not stop
            // its parent's sum.
            val fileList = file.listFiles()
            for (aFileList in fileList) {
                // 如果下面还有文件
                size = if (aFileList.isDirectory) {
                    size + getFolderSize(aFileList)
                } else {
                    size + aFileList.length()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return size
    }


    /**
     * 格式化单位
     */
    private fun getFormatSize(size: Double): String {
        // Divides by 1024 once per unit step until the value is under 1024. For example, 1536
        // bytes is 1.5 after one step and returns "1.50KB", while 500 bytes returns "500.0Byte"
        // without rounding, as Double.toString prints it.
        var size = size
        val kb = 1024.toDouble()
        if (size / kb < 1) {
            //   bt
            return "${size.toString()}Byte"
        } else {
            size /= kb
        }

        if (size / kb < 1) {
            //    kb
            val result = BigDecimal(size.toString())
            return "${result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}KB"
        } else {
            size /= kb
        }

        if (size / kb < 1) {
            //   mb
            val result = BigDecimal(size.toString())
            return "${result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}MB"
        } else {
            size /= kb
        }

        if (size / kb < 1) {
            //    GB
            val result = BigDecimal(size.toString())
            return "${result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}GB"
        } else {
            size /= kb
        }

        //   TB
        val result = BigDecimal(size)
        return "${result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}TB"
    }
}
