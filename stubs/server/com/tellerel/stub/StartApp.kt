// The README's start command: runs MyApplication and MainActivity under Robolectric against StubServer,
// prints what the first screen shows and writes screenshots of it and of the update dialog to target/.
package com.tellerel.stub

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.gushenge.atools.util.ApiUrlHelper
import com.tellerel.core.MainActivity
import com.tellerel.core.MyApplication
import com.tellerel.core.R
import com.tellerel.core.adapters.GameAdapter
import com.tellerel.core.adapters.HomeBottomTabAdapter
import com.tellerel.core.beans.News
import com.tellerel.core.waitFor
import com.zhpan.bannerview.BannerViewPager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w411dp-h860dp-xxhdpi")
class StartApp {
    @Test
    fun start() {
        val server = StubServer.start()
        ApiUrlHelper.setApiUrl(MyApplication.instance, server.url)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.viewpager)
        waitFor { pager.findViewById<RecyclerView>(R.id.recyclerView)?.adapter != null }
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        val news = pager.findViewById<ListView>(R.id.news_title).adapter
        println("Home tabs: " + (0 until tabs.tabCount).joinToString { tabs.getTabAt(it)!!.text.toString() })
        println("Banner pages: " + pager.findViewById<BannerViewPager<*, *>>(R.id.banner).viewPager.adapter!!.count)
        println("News: " + (0 until news.count).joinToString { (news.getItem(it) as News).title.toString() })
        println("Chosen games: " + (pager.findViewById<RecyclerView>(R.id.chosen).adapter as GameAdapter).games.joinToString { it.name })
        val bottom = pager.getChildAt(0).findViewById<ViewPager>(R.id.viewpager).adapter as HomeBottomTabAdapter
        println("Bottom tabs: " + bottom.titles.joinToString())
        println("First bottom tab: " + bottom.beans[0].list!!.joinToString { it.name.ifEmpty { "(${it.style_name.ifEmpty { "功能" }})" } })
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvUpdate) != null }
        println("Update dialog: " + ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvDesc).text.toString().trim().replace("\n\n", " "))
        shoot(activity.window.decorView, "target/start-screen.png")
        shoot(ShadowDialog.getLatestDialog().window!!.decorView, "target/update-dialog.png")
        server.stop()
    }

    private fun shoot(root: View, file: String) {
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        File(file).outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $file")
    }
}
