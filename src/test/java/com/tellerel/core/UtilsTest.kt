/*
 * Robolectric tests that check the app's helper functions against values the test works out on its
 * own: hashing, AES encryption and request signing, file copying, size formatting and deletion
 * with their toast messages, media-store image URIs, bitmap Base64 round trips, JSON parsing and
 * view sizing. The file and media tests use real temporary files. The media test routes media
 * queries to an in-test provider that records every cursor it hands out.
 */
package com.tellerel.core

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import com.tellerel.core.helper.*
import org.json.JSONException
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.*
import java.io.File
import java.io.RandomAccessFile
import java.nio.file.Files
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun cryptoAndSign() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", md5(""))
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(Cipher.DECRYPT_MODE, SecretKeySpec("AES_KEY_16_BYTES".toByteArray(), "AES")) }
        for (i in 0..30) {
            val e = encryptAes("明文$i")
            // encryptAes must replace '+' with '_' in its Base64 output. The test reverses that
            // swap and decrypts with its own cipher of the same key, mode and padding, over 31
            // different plaintexts.
            assertFalse('+' in e)
            assertEquals("明文$i", String(cipher.doFinal(Base64.decode(e.replace('_', '+'), 0))))
        }
        val token = fetchToken()
        assertTrue(System.currentTimeMillis() / 1000 - token.toLong() in 0..2)
        // The expected sign is md5 of the two arguments in order, then the token, then the salt.
        // It only matches if buildSign uses the same token as above, so both calls must fall in
        // the same second.
        assertEquals(md5("ab" + token + "SIGN_SALT_PLACEHOLDER"), buildSign("a", "b"))
    }

    @Test
    fun files() {
        val dir = Files.createTempDirectory("d").toFile()
        val f = File(dir, "a").apply { writeBytes(ByteArray(500)) }
        assertTrue(copyFile(f.path, "$dir/b"))
        assertEquals(500L, File(dir, "b").length())
        // copyFile reports failure by returning false, not by throwing, both for a missing source
        // and for a directory source.
        assertFalse(copyFile("$dir/none", "$dir/c") || copyFile(dir.path, "$dir/c"))
        val c = File(dir, "sub/deep").apply { mkdirs() }.resolve("c")
        // Each size is set on one file two folders below sub, so formatFileSize must add up a
        // folder recursively. For example, 2048 bytes / 1024 prints 2.00KB, and 3 shl 20 = 3145728
        // bytes prints 3.00MB, while 500 stays in whole bytes.
        assertEquals(listOf("500 B", "2.00KB", "3.00MB", "2.00GB"), listOf(500L, 2048L, 3L shl 20, 2L shl 30).map { n ->
            RandomAccessFile(c, "rw").use { it.setLength(n) }
            FileUtils.formatFileSize("$dir/sub")
        })
        FileUtils.deleteAllFiles(dir.path)
        // deleteAllFiles removed the files a and b but left the folder sub in place.
        assertEquals(listOf("sub"), dir.list()!!.toList())
        // deleteFile on a missing path returns false with no toast. deleteSingleFile and
        // deleteDirectory each toast a message naming the path, and the directory message adds a
        // trailing slash.
        assertFalse(FileUtils.deleteFile(app, "$dir/none"))
        assertNull(ShadowToast.getTextOfLatestToast())
        assertFalse(FileUtils.deleteSingleFile(app, "$dir/none"))
        assertEquals("删除单个文件失败：$dir/none不存在！", ShadowToast.getTextOfLatestToast())
        assertFalse(FileUtils.deleteDirectory(app, "$dir/none"))
        assertEquals("删除目录失败：$dir/none/不存在！", ShadowToast.getTextOfLatestToast())
        File(dir, "sub/x").writeText("x")
        assertTrue(FileUtils.deleteFile(app, "$dir/sub/x"))
        File(dir, "sub/y").mkdir()
        File(dir, "sub/y/z").writeText("z")
        assertTrue(FileUtils.deleteFile(app, dir.path) && !dir.exists())
    }

    @Test
    fun mediaAndDrawables() {
        val rows = ArrayList<String>()
        val cursors = ArrayList<Cursor>()
        // In-test media provider. insert records the DATA path and returns the given URI plus the
        // new row count. query returns a single _ID row, the path's 1-based insert position, only
        // when the first selection argument is a recorded path.
        ShadowContentResolver.registerProviderInternal("media", object : ContentProvider() {
            override fun onCreate() = true
            override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
                MatrixCursor(arrayOf(MediaStore.MediaColumns._ID)).apply { if (a!![0] in rows) addRow(arrayOf(rows.indexOf(a[0]) + 1)) }.also { cursors += it }
            override fun insert(u: Uri, v: ContentValues?) = Uri.withAppendedPath(u, "" + rows.apply { add(v!!.getAsString(MediaStore.Images.Media.DATA)) }.size)
            override fun getType(u: Uri): String? = null
            override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
            override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        val img = File.createTempFile("img", ".jpg").path
        // A missing file gives null and inserts nothing, as the rows check below confirms.
        assertNull(FileUtils.getImageUri(app, "/none.jpg"))
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + "/1", FileUtils.getImageUri(app, img).toString())
        assertEquals(listOf(img), rows)
        // The second lookup must find the row by query; a fresh insert would have returned /2.
        assertEquals("content://media/external/images/media/1", FileUtils.getImageUri(app, img).toString())
        // There are three queries over the three lookups, and getImageUri must close every cursor.
        assertTrue(cursors.size == 3 && cursors.all { it.isClosed })
        val bmp = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888)
        val back = Base64.decode(bitmapToBase64(bmp), 0).let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(listOf(4, 3), listOf(back.width, back.height))
        assertEquals("android.resource://com.tellerel.core/drawable/video_like1", app.drawableToUri(R.drawable.video_like1).toString())
    }

    @Test
    fun json() {
        assertEquals(hashMapOf("a" to "1", "b" to "x"), JsonUtils.parseJsonToMap(" {\"a\":1,\"b\":\"x\"} "))
        assertThrows(JSONException::class.java) { JsonUtils.parseJsonToMap("{a") }
    }

    @Test
    fun viewUtils() {
        val dm = app.resources.displayMetrics
        // densityDpi and density are both set for each case, so either one may drive dpToPx. For
        // example, 10 dp at 240 dpi (density 1.5) gives 15 px.
        assertEquals(listOf(20, 30, 40, 10, 15), listOf(320, 480, 640, 160, 240).map { dm.densityDpi = it; dm.density = it / 160f; ViewUtils.dpToPx(app, 10) })
        val id = app.resources.getIdentifier("status_bar_height", "dimen", "android")
        assertEquals(app.resources.getDimensionPixelSize(id), ViewUtils.getStatusBarHeight(app))
        val v = View(app).apply { layoutParams = ViewGroup.MarginLayoutParams(1, 1) }
        ViewUtils.setHeight(v, 30)
        ViewUtils.setWidth(v, 40)
        ViewUtils.setMargins(v, 1, 2, 3, 4)
        val lp = v.layoutParams as ViewGroup.MarginLayoutParams
        assertEquals(listOf(40, 30, 1, 2, 3, 4), listOf(lp.width, lp.height, lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin))
        val plain = View(app).apply { layoutParams = ViewGroup.LayoutParams(1, 1) }
        // With plain LayoutParams there are no margins to set, so the call only has to return
        // without throwing.
        ViewUtils.setMargins(plain, 1, 2, 3, 4)
        val d = app.getDrawable(R.drawable.video_like1)!!
        val b = ViewUtils.createBitmapFromDrawable(app, R.drawable.video_like1)
        assertEquals(listOf(d.intrinsicWidth, d.intrinsicHeight), listOf(b.width, b.height))
    }
}
