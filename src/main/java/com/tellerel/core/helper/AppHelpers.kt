/*
 * Top-level Kotlin helpers shared by the screens and adapters. Most public entry points come in
 * Activity, Context and Fragment versions, which resolve a context and hand off to one private
 * worker such as showImageBanner, buildAlert or doGameDetail. Login state is held in
 * AppPrefs.token and AppPrefs.channelId. The file-level token, set by fetchToken, feeds buildSign,
 * and currentDialog connects shouListWindow to the list that createListView builds. Network access
 * goes through createDao, which builds a Retrofit service over one shared OkHttpClient.
 */
package com.tellerel.core.helper

import android.app.Activity
import android.app.Dialog
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jiguang.verifysdk.api.JVerifyUIConfig

import com.tellerel.core.MyApplication
import com.tellerel.core.R
import com.tellerel.core.activities.GameDetailActivity
import com.tellerel.core.activities.LoginActivity
import com.tellerel.core.adapters.BannerPageCreator
import com.tellerel.core.adapters.ReViewImageViewHolder
import com.tellerel.core.api.AppPrefs
import com.tellerel.core.api.RetrofitDao
import com.tellerel.core.beans.Banner
import com.tellerel.core.beans.Game
import com.tellerel.core.beans.Small
import com.tellerel.core.listener.AlertConfigBase
import com.tellerel.core.listener.AlertDialogConfig
import com.tellerel.core.utils.ToastLogger
import com.lzy.okserver.download.DownloadTask
import com.gushenge.atools.util.ApiUrlHelper
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.ShareBoardConfig
import com.yanzhenjie.permission.AndPermission
import com.zhpan.bannerview.BannerViewPager

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import java.util.zip.ZipFile

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

import okhttp3.OkHttpClient

import org.jetbrains.anko.UI
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textAppearance
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.litepal.LitePal

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * True when the process name matches one of the three fixed package names in checkProcessName.
 */
fun Activity.is94hwan() = checkProcessName(this)

fun Context.is94hwan() = checkProcessName(this)

fun Fragment.is94hwan() = checkProcessName(requireContext())

/**
 * Counts as logged in when the channel id is "0" or a token is stored; either one is enough.
 */
fun isUserLoggedIn() = AppPrefs.channelId == "0" || AppPrefs.token.isNotEmpty()

/**
 * True only for strings of exactly 11 characters; a 10- or 12-character string gives false.
 */
fun isValidPhone(phone: String) = phone.isNotEmpty() && phone.length == 11

/**
 * Both overloads return a dialog that is already showing, and the caller keeps it in order to
 * dismiss it later.
 */
fun Context.loading(): AlertDialog = createLoadingDialog(this)
fun Fragment.loading(): AlertDialog = createLoadingDialog(requireContext())
private fun createLoadingDialog(context: Context): AlertDialog {
    // The view comes from an Anko DSL: a padded vertical layout that centers a 50dp progress bar
    // drawn with loading_drawable.
    val dialog = AlertDialog.Builder(context, R.style.BDAlertDialog)
            .setView(
                    context.UI {
                        verticalLayout {
                            padding = dip(10)
                            progressBar {
                                progressDrawable = resources.getDrawable(R.drawable.loading_drawable)
                            }.lparams(dip(50), dip(50)) {
                                gravity = Gravity.CENTER_HORIZONTAL
                            }
                        }
                    }.view
            )
            .create()
    // The dialog is shown and then made non-cancelable, so back presses and outside touches cannot
    // close it; only dismiss can.
    dialog.show()
    dialog.setCancelable(false)
    return dialog
}

/**
 *  Md5
 */
fun md5(string: String): String {
    // A 16-byte digest becomes 32 lowercase hex characters. If MD5 is unavailable, the function
    // returns an empty string.
    var hash: ByteArray
    try {
        hash = MessageDigest.getInstance("MD5").digest(string.toByteArray())
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
        return ""
    }
    val hex = StringBuffer()
    for (aHash in hash) {
        // Masking with 0xFF turns signed bytes into 0..255, and values under 16 get a leading
        // zero. For example, byte 10 gives "0a" and byte -1 gives "ff".
        if ((0xFF and aHash.toInt()) < 0x10) hex.append("0" + Integer.toHexString((0xFF and aHash.toInt())))
        else hex.append(Integer.toHexString(0xFF and aHash.toInt()))
    }
    return hex.toString()
}

/**
 * Puts a click listener behind the login gate. The listener runs only when startLogin returns
 * true; otherwise the login screen opens and the click is dropped.
 */
fun View.onLoginClick(context: Context, listener: ((View) -> Unit)) {
    setOnClickListener {
        if (context.startLogin()) {
            listener.invoke(it)
        }
    }
}

fun Activity.oneKeyLoginConfig(): JVerifyUIConfig{
    // Builds the style of the one-key login page: a white navigation bar with dark status icons,
    // back and button images referenced by resource name, privacy state set to true, and the
    // primary color for the number and privacy links.
    return JVerifyUIConfig.Builder()
            .setStatusBarColorWithNav(true)
            .setNavColor(Color.WHITE)
            .setNavText("手机号一键登录")
            .setStatusBarDarkMode(true)
            .setNavTextColor(Color.parseColor("#333333"))
            .setNavReturnImgPath("back")
            .setNavReturnBtnWidth(20)
            .setNavReturnBtnHeight(20)
            .setLogBtnImgPath("button_bg")
            .setPrivacyState(true)
            .setAppPrivacyColor(Color.parseColor("#333333"), ContextCompat.getColor(this, R.color.colorPrimary))
            .setNumberColor(ContextCompat.getColor(this, R.color.colorPrimary))
            .build()
}

/**
 * 预览图片
 * @param images
 * @param position
 */
private fun showImageBanner(ctx: Context, images: ArrayList<String>, position: Int) {
    // Full-screen dialog whose only content is a BannerViewPager inflated without a parent.
    val dialog = Dialog(ctx, R.style.fullscreenDialog)
    val mBannerView = (ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.banner_dialog, null) as BannerViewPager<Banner, ReViewImageViewHolder>

    // 给mBannerView添加数据
    val beanList = ArrayList<Banner>()
    // Each string becomes a Banner holding only its image, so list order is page order.
    images.forEach {
        Banner().apply {
            this.image = it
        }.let {
            beanList.add(it)
        }
    }
    // Pages render through BannerPageCreator and loop with an interval of 5000, and a tap on any
    // page closes the dialog.
    mBannerView.setIndicatorStyle(0)
            .setIndicatorGravity(4)
            .setInterval(5000)
            .setHolderCreator(BannerPageCreator())
            .setOnPageClickListener { dialog.dismiss() }
            .create(beanList)
    // Looping starts first; then the page at position is selected, which indexes the list built
    // above.
    mBannerView.startLoop()
    // 显示指定位置的图片
    mBannerView.currentItem = position
    dialog.setCancelable(true)
    dialog.setContentView(mBannerView)
    // create() builds the window, so its attributes can be widened to fill the screen before show.
    dialog.create()
    val lp = dialog.window?.attributes
    lp?.width = WindowManager.LayoutParams.MATCH_PARENT
    lp?.height = WindowManager.LayoutParams.MATCH_PARENT
    dialog.window?.attributes = lp
    dialog.show()
}

/**
 * 预览图片
 * @param images
 * @param position
 */
private fun showUriBanner(ctx: Context, images: ArrayList<Uri>, position: Int) {
    // Same as showImageBanner, except each Uri is turned into its string so the holder loads it
    // like any image string.
    val dialog = Dialog(ctx, R.style.fullscreenDialog)
    val mBannerView = (ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.banner_dialog, null) as BannerViewPager<Banner, ReViewImageViewHolder>

    // 给mBannerView添加数据
    val beanList = ArrayList<Banner>()
    images.forEach {
        Banner().apply {
            this.image = it.toString()
        }.let {
            beanList.add(it)
        }
    }
    mBannerView.setIndicatorStyle(0)
            .setIndicatorGravity(4)
            .setInterval(5000)
            .setHolderCreator(BannerPageCreator())
            .setOnPageClickListener { dialog.dismiss() }
            .create(beanList)
    mBannerView.startLoop()
    // 显示指定位置的图片
    mBannerView.currentItem = position
    dialog.setCancelable(true)
    dialog.setContentView(mBannerView)
    dialog.create()
    val lp = dialog.window?.attributes
    lp?.width = WindowManager.LayoutParams.MATCH_PARENT
    lp?.height = WindowManager.LayoutParams.MATCH_PARENT
    dialog.window?.attributes = lp
    dialog.show()
}

/**
 * Activity is also a Context, so Kotlin picks the most specific receiver; both overloads do the
 * same thing.
 */
fun Activity.reviewImages(images :ArrayList<String>, position : Int) {
    showImageBanner(this, images, position)
}

fun Context.reviewImages(images :ArrayList<String>, position : Int) {
    showImageBanner(this, images, position)
}

fun Fragment.reviewImages(images :ArrayList<String>, position : Int) {
    showImageBanner(requireContext(), images, position)
}

fun Activity.reviewImagesFromUri(images: ArrayList<Uri>, position: Int) {
    showUriBanner(this, images, position)
}

fun Context.reviewImagesFromUri(images: ArrayList<Uri>, position: Int) {
    showUriBanner(this, images, position)
}

fun Fragment.reviewImagesFromUri(images: ArrayList<Uri>, position: Int) {
    showUriBanner(requireContext(), images, position)
}

/**
 * Shared mutable token: fetchToken writes it, and buildSign appends it to the signed text.
 */
var token: String = ""

/**
 * false maps to GONE, so the view also gives up its space in the layout.
 */
fun View.setVisibility(state: Boolean) {
    visibility = if (state) View.VISIBLE else View.GONE
}

fun Activity.shareWeb(title: String, message: String, icon: String, url: String) {
    doShareWeb(this, title, message, icon, url)
}

fun Fragment.shareWeb(title: String, message: String, icon: String, url: String) {
    doShareWeb(requireActivity(), title, message, icon, url)
}

/**
 * Opens a share board limited to four targets, with circular items and a light gray background. It
 * shares a web link whose thumbnail is loaded from icon.
 */
private fun doShareWeb(activity: Activity, title: String, message: String, icon: String, url: String) {
    val config = ShareBoardConfig()
    config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR)
    config.setCancelButtonBackground(Color.rgb(240, 244, 246))
    config.setShareboardBackgroundColor(Color.rgb(240, 244, 246))
    config.setIndicatorVisibility(false)
    config.setTitleText("分享")
    val thumb = UMImage(activity, icon)
    val web = UMWeb(url)
    web.title = title//标题
    web.setThumb(thumb)  //缩略图
    web.description = message//描述

    ShareAction(activity)
            .withMedia(web)
            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
            .open(config)
}

/**
 * Holds the latest list dialog. A new shouListWindow call replaces it, and an item click dismisses
 * whatever it holds at that moment.
 */
var currentDialog: AlertDialog?= null
fun Activity.shouListWindow(arrayList: ArrayList<Small.Data>, listener: (Int) -> Unit) {
    // The dialog is non-cancelable, so it closes only when an item is picked.
    currentDialog = AlertDialog.Builder(this, R.style.kyzhGuestLoginDialog)
            .setView(createListView(this, arrayList, listener))
            .setCancelable(false)
            .create()
    currentDialog?.show()
}

fun Activity.startGameDetailActivity(gid: String?) {
    doGameDetail(this, gid)
}

/**
 * One client with 60-second connect, read and write timeouts, reused by every service that
 * createDao builds.
 */
private val httpClient = OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()

/**
 * Builds a new Retrofit service on each call, and the default base URL is looked up each time
 * through MyApplication.instance. Retrofit rejects a base URL that does not end in a slash.
 */
fun createDao(baseUrl: String = ApiUrlHelper.getApiUrl(MyApplication.instance)): RetrofitDao {
    return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(RetrofitDao::class.java)
}

fun Context.startGameDetailActivity(gid: String?) {
    doGameDetail(this, gid)
}

fun Fragment.startGameDetailActivity(gid: String?) {
    doGameDetail(requireActivity(), gid)
}

/**
 * A non-null gid is stored in AppPrefs before the detail screen starts, because that screen reads
 * it from there. A null gid shows a toast instead.
 */
private fun doGameDetail(ctx: Context, gid: String?) {
    if (gid != null) {
        AppPrefs.gid = gid
        ctx.startActivity<GameDetailActivity>()
    }
    if (gid == null) {
        Toast.makeText(ctx, "打开失败,游戏不存在", Toast.LENGTH_SHORT).show()
    }
}

/**
 * Encrypts the UTF-8 text with AES in ECB mode with PKCS5 padding, then encodes it as Base64
 * without line breaks. For example, 5 input bytes pad to one 16-byte block, which encodes to 24
 * characters.
 */
@Throws(Exception::class)
fun encryptAes(sSrc: String): String {
    val KEY = "AES_KEY_16_BYTES"
    // The key is the UTF-8 bytes of a fixed string, and init throws unless those bytes number 16,
    // 24 or 32.
    val raw = KEY.toByteArray(charset("utf-8"))
    val skeySpec = SecretKeySpec(raw, "AES")
    val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
    cipher.init(Cipher.ENCRYPT_MODE, skeySpec)
    val encrypted = cipher.doFinal(sSrc.toByteArray(charset("utf-8")))
    val aesCrypt = Base64.encodeToString(encrypted, Base64.NO_WRAP)
    // Only plus signs are replaced with underscores; slashes and equals padding stay as they are.
    return aesCrypt.replace("+","_")
}

private val hwanPackage = "com.example.hwan"

private val syPackage = "com.example.sy"

private val h5Package = "com.example.h5"

/**
 * Compares the process name against the three names above and returns true if any one matches.
 */
private fun checkProcessName(context: Context): Boolean = context.applicationInfo.processName == hwanPackage || context.applicationInfo.processName == syPackage || context.applicationInfo.processName == h5Package

fun Fragment.startLogin(): Boolean = this.requireActivity().startLogin()

/**
 * Returns true when a token is stored. Otherwise it starts LoginActivity and returns false, so
 * callers can skip their action.
 */
fun Context.startLogin(): Boolean {
    var result = true
    if (AppPrefs.token.isEmpty()) {
        startActivity<LoginActivity>()
        result = false
    }
    return result
}

/**
 * yesButtonText 是 右边按钮 对应的回调是 config.onNegativeClick()
 * noButtonText 是 左边按钮 对应的回调是 config.onPositiveClick()
 */
fun Activity.alert(title: String?, message: String?, yesButtonText: String?, noButtonText: String?, listener: AlertDialogConfig.() -> Unit): AlertDialog{
    // Running the DSL block first fills in the config's click callbacks before buildAlert wires
    // them to the buttons.
    val config = AlertDialogConfig()
    config.listener()
    return buildAlert(this, title, message, yesButtonText, noButtonText, config)
}

fun Context.alert(title: String?, message: String?, yesButtonText: String?, noButtonText: String?, listener: AlertDialogConfig.() -> Unit): AlertDialog{
    val config = AlertDialogConfig()
    config.listener()
    return buildAlert(this, title, message, yesButtonText, noButtonText, config)
}

fun Fragment.alert(title: String?, message: String?, yesButtonText: String?, noButtonText: String?, listener: AlertDialogConfig.() -> Unit): AlertDialog {
    val config = AlertDialogConfig()
    config.listener()
    return buildAlert(requireContext(), title, message, yesButtonText, noButtonText, config)
}

fun Context.vibrate(time: Long){
    vibrateDevice(this, time)
}
/**
 * Null, empty and blank values are skipped, and anything else shows its toString, e.g. 0 shows
 * "0". It uses the application context, so it works without an activity.
 */
fun showToast(value: Any?) {
    if (value != null && !value.toString().isBlank())
        Toast.makeText(MyApplication.appContext, value.toString(), Toast.LENGTH_SHORT).show()
}

fun Activity.vibrate(time: Long) {
    vibrateDevice(this, time)
}
fun Fragment.vibrate(time: Long) = vibrateDevice(requireActivity(), time)

/**
 * Below Android O the plain millisecond vibrate is used. From O on, a one-shot effect with -1, the
 * default amplitude, is used.
 */
private fun vibrateDevice(ctx: Context, time: Long) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        var vibrator = ctx.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(time)
    } else {
        var vibrator = ctx.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(VibrationEffect.createOneShot(time, -1))
    }
}

fun Context.appInstall(task: DownloadTask) {
    installPackage(this, task)
}

/**
 * Same test as startLogin, but without any navigation.
 */
fun hasToken() = AppPrefs.token != ""

/**
 * True when no mobile network info exists, as on devices without mobile data. Also true when the
 * mobile network is connected or connecting.
 */
fun Activity.checkMobileState(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
    return activeNetwork == null || activeNetwork.isConnectedOrConnecting
}

/**
 * 复制单个文件
 *
 * @param oldPathName String 原文件路径 如：c:/fqf.txt
 * @param newPathName String 复制后路径 如：f:/fqf.txt
 * @return boolean
 */
fun copyFile(oldPathName: String?, newPathName: String?): Boolean {
    // A missing, non-file or unreadable source returns false before any stream opens. Any
    // exception, including one from a null path, is printed and also gives false.
    try {
        val oldFile = File(oldPathName)
        if (!oldFile.exists()) {
            //如果文件不存在时
            return false
        } else if (!oldFile.isFile) {
            //如果不是文件时
            return false
        } else if (!oldFile.canRead()) {
            //文件不能读取时
            return false
        }
        val fileInputStream = FileInputStream(oldPathName) //读入原文件
        // The nested use blocks close both streams, even on the early return of true.
        fileInputStream.use {
            val fileOutputStream = FileOutputStream(newPathName)
            fileOutputStream.use {
                // Copies in 1024-byte chunks until read returns -1.
                val buffer = ByteArray(1024)
                var byteRead: Int
                while (-1 != fileInputStream.read(buffer).also { byteRead = it }) {
                    fileOutputStream.write(buffer, 0, byteRead)
                }
                fileOutputStream.flush()
                return true
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}

//最后把对话框对象返回
private fun buildAlert(ctx: Context, title: String?, message: String?, yesButtonText: String?, noButtonText: String?, config: AlertConfigBase): AlertDialog {
    // alert is declared before it is built so that the button click lambdas can dismiss it; by the
    // time of a click it holds the created dialog.
    val builder = AlertDialog.Builder(ctx, R.style.BDAlertDialog)
    var alert: AlertDialog? = null
    alert = builder.setView(
            ctx.UI {
                verticalLayout {
                    // The background cast needs bg_6dp_white to be a GradientDrawable, which is
                    // then recolored white.
                    backgroundResource = R.drawable.bg_6dp_white
                    (background as GradientDrawable).setColor(Color.WHITE)
                    // The title, the message and each button appear only when their text is
                    // non-null.
                    if (title != null) textView(title) {
                        gravity = Gravity.CENTER
                        textAppearance = R.style.game_detail_tab
                        textColorResource = R.color.font_33
                        textSize = 14f
                        isAllCaps = false
                    }.lparams(matchParent, wrapContent) { topMargin = dip(16) }
                    if (message != null) textView(message) {
                        textColorResource = R.color.font_33
                        setLineSpacing(0f, 1.2f)
                        textSize = 12f
                        isAllCaps = false
                    }.lparams(matchParent, wrapContent) {
                        leftMargin = dip(20)
                        rightMargin = dip(20)
                        topMargin = dip(12)
                        bottomMargin = dip(15)
                    }
                    linearLayout {
                        leftPadding = dip(18)
                        rightPadding = dip(18)
                        // Both buttons have width 0 and weight 1, so two buttons share the row
                        // equally and a single button fills it.
                        if (noButtonText != null) button(noButtonText) {
                            backgroundResource = R.drawable.bg_6dp_white
                            (background as GradientDrawable).setColor(Color.WHITE)
                            textColor = Color.rgb(26, 113, 255)
                            textAppearance = R.style.game_detail_tab
                            isAllCaps = false
                            onClick {
                                config.onPositiveClick()
                                alert?.dismiss()
                            }
                        }.lparams(dip(0), dip(36)) {
                            weight = 1f
                            horizontalMargin = dip(12)
                        }
                        if (yesButtonText != null) button(yesButtonText) {
                            backgroundResource = R.drawable.bg_6dp_white
                            (background as GradientDrawable).setColor(resources.getColor(R.color.colorPrimaryDark))
                            textColorResource = R.color.white
                            textAppearance = R.style.game_detail_tab
                            isAllCaps = false
                            onClick {
                                config.onNegativeClick()
                                alert?.dismiss()
                            }
                        }.lparams(dip(0), dip(36)) {
                            weight = 1f
                            horizontalMargin = dip(12)
                        }
                    }.lparams(matchParent, dip(60))
                }
            }.view).create()
    // The dialog is already showing when it is returned.
    alert.show()

    return alert
}

/**
 * Encodes the bitmap as JPEG at quality 50, then as Base64 with default flags, which wrap lines.
 * On IOException it returns an empty string.
 */
fun bitmapToBase64(bitmap: Bitmap): String {
    var result = ""
    var bos: ByteArrayOutputStream? = null
    try {
        bos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos)
        bos.flush()
        // Closing a ByteArrayOutputStream has no effect, so toByteArray still works after the
        // close.
        bos.close()
        val bitmapBytes: ByteArray = bos.toByteArray()
        result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT)
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        try {
            bos?.flush()
            bos?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return result
}

fun Activity.drawableToUri(drawable: Int): Uri {
    return resourceIdToUri(this, drawable)
}

fun Context.drawableToUri(drawable: Int):Uri {
    return resourceIdToUri(this, drawable)
}

fun Fragment.drawableToUri(drawable: Int):Uri {
    return resourceIdToUri(requireContext(), drawable)
}

private fun resourceIdToUri(ctx: Context, drawable: Int): Uri {
    val resources = ctx.resources
    return Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                    resources.getResourcePackageName(drawable) + "/" +
                    resources.getResourceTypeName(drawable) + "/" +
                    resources.getResourceEntryName(drawable))
}

fun Activity.getChannelId(name: String) {
    readChannelFromApk(this, name)
}

/**
 * Scans the installed APK's zip entries for names containing META-INF/<name>_ and stores the rest
 * of the entry name as AppPrefs.channelId. For name coid and entry META-INF/coid_123, the id
 * becomes 123. When several entries match, the last one wins.
 */
private fun readChannelFromApk(ctx: Activity, name: String) {
    //获取apk路径
    val sourceDir: String = ctx.applicationInfo.sourceDir
    //遍历apk中 META-INF/ 下的渠道文件
    val TEST_FLAG: String = "META-INF/${name}_"
    var apkFile: ZipFile? = null
    try {
        //获取 apk 资源
        apkFile = ZipFile(sourceDir)
        //遍历 entries
        val entries = apkFile.entries()
        while (entries.hasMoreElements()) {//遍历
            // The prefix is removed through a regex built from it, so any characters in name act
            // as pattern syntax.
            val entryName = entries.nextElement().name
            //如果含有渠道文件开头的内容
            if (entryName.contains(TEST_FLAG)) {
                //获取渠道号
                AppPrefs.channelId = entryName.replace(TEST_FLAG.toRegex(), "")
            }
        }
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        try {
            apkFile?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    // The clipboard is read only when name is coid and the id is still 0 after the scan.
    if ("coid" == name && AppPrefs.channelId == "0") {
        ctx.readClipboardCoid()
    }
}


/**
 * Reads plain-text clipboard items that contain coid_ and takes the first one. Its id is the text
 * after coid_ up to the next underscore, e.g. share coid_42_x gives 42. Clips that are not text or
 * do not match are logged through ToastLogger.
 */
private fun Context.readClipboardCoid() {
    //获取剪贴板管理器：
    val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
// 获取内容
    if (cm.primaryClipDescription?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) == true) {
        val cd = cm.primaryClip
        // With no clip, the count falls back to 1, and the null-safe calls below skip it.
        val clipItemCount = cd?.itemCount ?: 1

        val clipItems = ArrayList<String>()

        for (i in 0 until clipItemCount) {
            cd?.getItemAt(i)?.let {
                if (it.text?.contains("coid_") == true) {
                    clipItems.add(it.text.toString())
                }
            }
        }

        if (clipItems.isNotEmpty()) {
            AppPrefs.channelId = clipItems[0].substringAfter("coid_").split("_")[0]
        } else {
            ToastLogger.d(ClipboardEmptyAction)
        }
    } else {
        ToastLogger.d(ClipboardNonTextAction)
    }
}

/**
 * Stores the string form of the call's result in token and returns it; buildSign uses the stored
 * value.
 */
fun fetchToken(): String {
    token = com.gushenge.atools.e.a.c.f().toString()
    return token
}

/**
 * Joins the arguments in order, then adds token, then a fixed suffix, and returns the MD5 hex of
 * the result. For arguments a and b with token t, the hashed text is abt followed by the suffix.
 */
fun buildSign(vararg string: String): String {
    var result = ""
    string.forEach {
        result += it
    }
    result += token
    result += "SIGN_SALT_PLACEHOLDER"
    return md5(result)
}

private fun createListView(activity: Activity,
                           arrayList: ArrayList<Small.Data>,
                           onSelect: (Int) -> Unit): View {
    // Inflates a list inside a SmartRefreshLayout with refresh and overscroll drag turned off, so
    // it behaves as a plain list.
    val view = View.inflate(activity, R.layout.recyclerview, null)
    // 获取RecyclerView
    val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)

    val root = view.findViewById<SmartRefreshLayout>(R.id.root)
    root.setEnableRefresh(false)
    root.setEnableOverScrollDrag(false)

    recyclerView.layoutManager = LinearLayoutManager(activity)
    // Rows use the platform's simple_list_item_1 layout.
    var recyclerViewAdapter = SmallAdapter(android.R.layout.simple_list_item_1, arrayList)

    recyclerView.adapter = recyclerViewAdapter



    // Reports the tapped position, which is an index into arrayList, then dismisses currentDialog.
    recyclerViewAdapter.setOnItemClickListener { adapter, view, position ->
        onSelect(position)
        currentDialog?.dismiss()
    }
    return view;

}


/**
 * Asks AndPermission to install the downloaded file. The package is then recorded in LitePal right
 * away, outside the grant and deny callbacks.
 */
private fun installPackage(ctx: Context, task: DownloadTask) {
    val file = File(task.progress.filePath)
    AndPermission.with(ctx).install()
            .file(file)
            .onGranted(FileIgnoreCallback)
            .onDenied(FileDiscardCallback)
            .start()

    // A file that cannot be parsed gives null, which skips the database step.
    val packageInfo = ctx.packageManager.getPackageArchiveInfo(task.progress.filePath, PackageManager.GET_ACTIVITIES)

    packageInfo?.let { it ->
        LitePal.where("packageName = ?", it.packageName).find(Game::class.java).forEach {
            it.delete()
        }
        // Rows with the same package are deleted first, so this path leaves one Game row per
        // package, holding the package name and the download URL.
        Game().apply {
            this.packageName = it.applicationInfo.packageName
            this.aurl = task.progress.url
        }.save()
    }
}
