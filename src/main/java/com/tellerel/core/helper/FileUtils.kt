/*
 * Deletes files and directory trees, measures a directory's total size as a readable string, and
 * resolves an image path to a MediaStore content Uri. The delete helpers call each other.
 * deleteFile picks deleteSingleFile or deleteDirectory, and deleteDirectory calls both for its
 * children. Each failure can show a Toast at its own level, so these helpers need a Context.
 * computeDirSize feeds formatFileSize, and getImageUri works on its own through the
 * ContentResolver.
 */
package com.tellerel.core.helper

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast
import java.io.File

object FileUtils {
    //递归统计文件夹大小
    private fun computeDirSize(path: String): Long {
        // Sums file lengths depth-first. A path whose listFiles is null, which includes a plain
        // file, counts as 0, and an exception returns the size summed so far.
        var size: Long = 0
        try {
            val root = File(path)
            if (root.listFiles() == null) return 0
            for (file in root.listFiles()!!) {
                if (file.isDirectory) {
                    size += computeDirSize(file.path)
                } else {
                    size += file.length()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace().toString().logErr()
        }
        return size
    }

    fun deleteFile(context: Context, delFile: String): Boolean {
        val file = File(delFile)
        if (!file.exists()) {
            "删除文件失败:${delFile}不存在！".logErr()
            return false
        } else {
            return if (file.isFile) {
                deleteSingleFile(context, delFile)
            } else {
                deleteDirectory(context, delFile)
            }
        }
    }

    fun deleteDirectory(context: Context, filePath: String): Boolean {
        var filePath = filePath
        // Appends a trailing separator when it is missing, and the messages below show the path in
        // that form.
        if (!filePath.endsWith(File.separator)) {
            filePath += File.separator
        }
        val fileDirPath = File(filePath)
        if (!fileDirPath.exists() || !fileDirPath.isDirectory) {
            Toast.makeText(
                context, "删除目录失败：$filePath" + "不存在！", Toast.LENGTH_SHORT
            ).show()
            return false
        }
        var flag = true
        val files = fileDirPath.listFiles()
        // Children are handled first, depth-first. The loop stops at the first failure, so later
        // siblings stay in place and false passes up through every parent call.
        for (file in files!!) {
            if (file.isFile) {
                flag = deleteSingleFile(context, file.absolutePath)
                if (!flag) break
            } else if (file.isDirectory) {
                flag = deleteDirectory(context, file.absolutePath)
                if (!flag) break
            }
        }
        if (!flag) {
            Toast.makeText(context, "删除目录失败！", Toast.LENGTH_SHORT).show()
            return false
        }
        // By this point every child has been removed, so delete only has to remove an empty
        // directory.
        if (fileDirPath.delete()) {
            "Copy_Delete.deleteDirectory: 删除目录" + filePath + "成功！"
            return true
        } else {
            Toast.makeText(
                context, "删除目录：$filePath" + "失败！", Toast.LENGTH_SHORT
            ).show()
            return false
        }
    }

    /**
     * Removes files only, recursing through every subdirectory. The directories themselves,
     * including path, are kept, and failed deletes give no result or Toast.
     */
    fun deleteAllFiles(path: String) {
        val file = File(path)
        if (file.isDirectory) {
            val files = file.listFiles()
            if (files != null) {
                for (f in files) {
                    deleteAllFiles(f.path)
                }
            }
        } else {
            file.delete()
        }
    }

    fun deleteSingleFile(context: Context, filePath: String): Boolean {
        val file = File(filePath)
        // A missing path and a path that is a directory both reach the second Toast and return
        // false.
        if (file.exists() && file.isFile) {
            if (file.delete()) {
                "Copy_Delete.deleteSingleFile: 删除单个文件" + filePath + "成功！"
                return true
            } else {
                Toast.makeText(
                    context, "删除单个文件" + filePath + "失败！", Toast.LENGTH_SHORT
                ).show()
                return false
            }
        } else {
            Toast.makeText(
                context, "删除单个文件失败：" + filePath + "不存在！", Toast.LENGTH_SHORT
            ).show()
            return false
        }
    }

    //获取文件大小
    fun formatFileSize(path: String): String {
        //格式化单位
        var s = ""
        //获取到的size为：1705230
        val size = computeDirSize(path)
        size.toString().logErr()
        //格式化后就是：1.63M
        //1024byte = 1kb
        if (size.toString().length < 4) {
            // Under 4 digits the raw byte count is shown, for example 999 B. From 4 digits on, the
            // unit is picked by decimal digit count while the value is divided by powers of 1024,
            // so 1000 shows as 0.98KB.
            s = size.toString() + " B"
        } else if (4 <= size.toString().length && 6 >= size.toString().length) {
            s = String.format("%.2f", (size.toFloat() / 1024)) + "KB"
        } else if (7 <= size.toString().length && 9 >= size.toString().length) {
            // For example, 1705230 has 7 digits, so it becomes 1705230 / 1048576 ≈ 1.63MB.
            s = String.format("%.2f", (size.toFloat() / (1024 * 1024))) + "MB"
        } else {
            // Any size of 10 or more digits is shown in GB.
            s =
                    String.format("%.2f", (size.toFloat() / (1024 * 1024 * 1024))) + "GB"
        }
        return s
    }

    fun getImageUri(context: Context, path: String): Uri? {
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Images.Media._ID)
        // Looks up the MediaStore image row whose DATA column equals path exactly.
        val cursor = context.contentResolver.query(
            uri, projection, MediaStore.Images.Media.DATA + "=? ",
            arrayOf(path), null
        )
        // use closes the cursor on every branch. A found row gives a Uri made by appending its _ID
        // to the fixed images base Uri.
        return cursor.use { if (cursor != null && cursor.moveToFirst()) {
            val id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
            Uri.withAppendedPath(Uri.parse("content://media/external/images/media"), "" + id)
        } else if (File(path).exists()) {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DATA, path)
            context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
            )
        } else {
            null
        } }
    }
}
