// Stand-in for the game-box API server behind RetrofitDao: answers from seed.json and its own state, on 127.0.0.1.
package com.tellerel.stub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Properties
import javax.imageio.ImageIO

class StubServer private constructor(private val http: HttpServer) {
    val url = "http://127.0.0.1:${http.address.port}/"
    private val seed = JsonParser().parse(StubServer::class.java.getResource("/seed.json")!!.readText()).asJsonObject
    private val games = seed.arr("games").associateBy { it.obj.str("gid") }
    private val deals = seed.arr("deals").map { it.obj }
    private val videos = seed.arr("videos").map { it.obj }
    private val discuss = seed.arr("discuss").map { it.obj }.toMutableList()
    private val update = seed["update"].obj
    private val pools = seed.arr("gifts").flatMap { it.obj.arr("list") }
        .associate { it.obj.str("id") to it.obj.arr("codes").map { code -> code.asString }.toMutableList() }
    private val favourites = HashMap<String, String>()
    private var nextId = 1000

    init {
        http.createContext("/") { handle(it) }
    }

    fun stop() = http.stop(0)

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.trimStart('/')
        val q = params(ex.requestURI.rawQuery) + params(ex.requestBody.readBytes().toString(Charsets.UTF_8))
        val body = when {
            path.startsWith("img/") -> png()
            path == apkPath() -> apk()
            else -> answer(path, q)?.toString()?.replace("\"img/", "\"${url}img/")?.toByteArray()
        }
        if (body == null) ex.sendResponseHeaders(404, -1)
        else {
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.write(body)
        }
        ex.close()
    }

    private fun answer(path: String, q: Map<String, String>): JsonObject? {
        val uid = q["uid"] ?: ""
        return when (path) {
            "api/config" -> ok("data" to seed["tabs"])
            "api/home" -> {
                val home = seed["homes"].obj[q["type"]]?.obj ?: return fail("暂无数据")
                val tabs = JsonArray().apply { home.arr("tabs").forEach { add(page(it.asJsonArray, 1)) } }
                ok("banner" to seed["banner"], "news" to seed["news"], "jingpin" to list(home.arr("jingpin")), "data" to tabs)
            }
            "api/home/tab" -> {
                val home = seed["homes"].obj[q["type"]]?.obj ?: return fail("暂无数据")
                val tab = home.arr("tabs").elementAtOrNull(q.int("position")) ?: return fail("暂无数据")
                ok("data" to JsonArray().apply { add(page(tab.asJsonArray, q.int("p")) ?: return fail("没有更多了")) })
            }
            "api/update" -> if (q.int("versionCode") < update.int("versionCode"))
                ok("data" to update.deepCopy().apply { addProperty("apk_file_url", url + apkPath()) })
            else fail("已是最新版本")
            "api/deals" -> {
                val page = q.int("page")
                val max = (deals.size + PAGE - 1) / PAGE
                if (page < 1 || page > max) return fail("没有更多了")
                ok("data" to JsonArray().apply { deals.drop((page - 1) * PAGE).take(PAGE).forEach { add(it) } }, "page" to page + 1, "max" to max)
            }
            "api/deal" -> {
                val deal = deals.find { it.str("id") == q["id"] } ?: return fail("商品不存在")
                val id = favourites["$uid|2|${q["id"]}"]
                ok("data" to deal.deepCopy().apply {
                    addProperty("shoucang", if (id == null) 0 else 1)
                    addProperty("shoucang_id", id ?: "")
                })
            }
            "api/gifts" -> ok("data" to JsonArray().apply {
                seed.arr("gifts").forEach { gift ->
                    add(gift.obj.deepCopy().apply {
                        addProperty("lb_num", arr("list").size())
                        arr("list").forEach { it.obj.remove("codes") }
                    })
                }
            })
            "api/favorite/add" -> {
                if (deals.none { it.str("id") == q["id"] }) return fail("商品不存在")
                val key = "$uid|${q["type"]}|${q["id"]}"
                if (key in favourites) return fail("已收藏")
                favourites[key] = (nextId++).toString()
                ok()
            }
            "api/favorite/remove" -> {
                val key = favourites.entries.find { it.key.startsWith("$uid|${q["type"]}|") && it.value == q["shoucang_id"] }?.key
                    ?: return fail("收藏不存在")
                favourites.remove(key)
                ok()
            }
            "api/gift/code" -> {
                val pool = pools[q["id"]] ?: return fail("礼包不存在")
                if (pool.isEmpty()) fail("礼包已领完") else ok("data" to pool.removeAt(0))
            }
            "api/discuss/like" -> {
                val item = discuss.find { it.str("id") == q["id"] } ?: return fail("评论不存在")
                like(item, uid, !liked(item, uid))
                ok()
            }
            "api/video/discuss" -> {
                if (videos.none { it.str("id") == q["id"] }) return fail("视频不存在")
                addDiscuss(q["id"]!!, q, uid)
            }
            "api/discuss" -> addDiscuss("", q, uid)
            "api/video/like" -> {
                val video = videos.find { it.str("id") == q["id"] } ?: return fail("视频不存在")
                if (q["act"] != "QUGUAN") return fail("未知操作")
                if (!liked(video, uid)) return fail("未点赞")
                like(video, uid, false)
                ok()
            }
            "api/video/liked" -> ok("data" to JsonArray().apply {
                videos.filter { liked(it, uid) }.forEach { video ->
                    add(shown(video, uid).apply { addProperty("pinglun", discuss.count { it.str("video") == video.str("id") }.toString()) })
                }
            })
            "api/video/discuss/list" -> ok("data" to JsonArray().apply {
                discuss.filter { it.str("video") == q["id"] }.forEach { add(shown(it, uid)) }
            })
            else -> null
        }
    }

    private fun page(ids: JsonArray, p: Int): JsonObject? {
        val max = (ids.size() + PAGE - 1) / PAGE
        if (p < 1 || p > max) return null
        return json("p" to p + 1, "max_p" to max, "list" to list(ids.drop((p - 1) * PAGE).take(PAGE)))
    }

    private fun list(ids: Iterable<JsonElement>): JsonArray = JsonArray().apply { ids.forEach { add(game(it.asString)) } }

    private fun game(id: String) = games.getValue(id).obj.deepCopy().apply {
        remove("items")?.let { add("list", list(it.asJsonArray)) }
    }

    private fun liked(item: JsonObject, uid: String) = item.arr("likers").contains(JsonPrimitive(uid))

    private fun like(item: JsonObject, uid: String, on: Boolean) {
        if (on) item.arr("likers").add(uid) else item.arr("likers").remove(JsonPrimitive(uid))
        item.addProperty("zan", item.int("zan") + if (on) 1 else -1)
    }

    private fun shown(item: JsonObject, uid: String) = item.deepCopy().apply {
        addProperty("is_zan", liked(item, uid))
        remove("likers")
    }

    private fun addDiscuss(video: String, q: Map<String, String>, uid: String): JsonObject {
        if (q["content"].isNullOrBlank()) return fail("请输入评论")
        discuss.add(json(
            "id" to (nextId++).toString(), "video" to video, "user_name" to "用户$uid", "content" to q["content"],
            "time" to SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date()), "zan" to 0,
            "point" to (q["point"]?.toFloatOrNull() ?: 0f), "face" to "", "icon" to "", "likers" to JsonArray()
        ))
        return ok()
    }

    private fun apkPath() = "files/app-${update.str("new_version")}.apk"

    // The app's own resource APK from the build: a real APK whose binary manifest names its package.
    private fun apk() = File(Properties().apply {
        StubServer::class.java.getResourceAsStream("/com/android/tools/test_config.properties")!!.use { load(it) }
    }.getProperty("android_resource_apk")).readBytes()

    private fun png() = ByteArrayOutputStream().also {
        ImageIO.write(BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB), "png", it)
    }.toByteArray()

    private fun ok(vararg fields: Pair<String, Any?>) = json("code" to "1", "message" to "", *fields)

    private fun json(vararg fields: Pair<String, Any?>) = JsonObject().apply {
        fields.forEach { (key, value) ->
            when (value) {
                is JsonElement -> add(key, value)
                is Number -> addProperty(key, value)
                is Boolean -> addProperty(key, value)
                else -> addProperty(key, value?.toString())
            }
        }
    }

    private fun fail(message: String) = json("code" to "0", "message" to message)

    private fun params(text: String?) = text.orEmpty().split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    private val JsonElement.obj get() = asJsonObject
    private fun JsonObject.arr(name: String): JsonArray = getAsJsonArray(name)
    private fun JsonObject.str(name: String): String = get(name)?.asString ?: ""
    private fun JsonObject.int(name: String) = get(name).asInt
    private fun Map<String, String>.int(name: String) = this[name]?.toIntOrNull() ?: 0

    companion object {
        private const val PAGE = 2

        @JvmStatic
        fun start() = StubServer(HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)).also { it.http.start() }
    }
}
