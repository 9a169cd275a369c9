// Stand-in for the app's HTTP backend, which can't be had: the answers to every path McyApiService
// calls, worked out from its request bodies and parsers. Real work on in-memory state that starts
// from seed.json: users and tokens from device-login, favorites, shelf, reading records, orders
// (never paid: billing is a stand-in), worn assets and chat sessions per user, computed paging,
// filters, rankings and search counts.
package com.valdelix.backend

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

class ApiError(val code: Int, message: String) : Exception(message)

class Comic(seed: JSONObject, val cover: String, val banner: String) {
    val id = seed.getLong("id").toString()
    val name: String = seed.getString("name")
    val author: String = seed.getString("author")
    val display: String = seed.optString("display")
    val type: String = seed.getString("type")
    val classIds = seed.getJSONArray("classes").let { a -> List(a.length()) { a.get(it).toString() } }
    val serialize: String = seed.getString("serialize")
    val date: String = seed.getString("date")
    val notice: String = seed.getString("notice")
    val privateZone = seed.optBoolean("privateZone")
    private val clicks = seed.getJSONArray("clicks")
    var tClick = clicks.getLong(0)
    var yClick = clicks.getLong(1)
    var rClick = clicks.getLong(2)
    private val vipFrom = seed.getInt("vipFrom")
    val chapters = List(seed.getInt("chapters")) { i ->
        Chapter("$id${"%02d".format(i + 1)}", this, i + 1, vipFrom in 1..i + 1)
    }
}

class Chapter(val id: String, val comic: Comic, val sort: Int, val vip: Boolean) {
    val name get() = "第${sort}话"
}

class Shelf(val id: String, val comic: Comic) { var chapter: Chapter? = null }

class Order(val id: String, val title: String, val price: Double, val time: String)

class Session(val id: String, val role: JSONObject, var freeTimes: Int) {
    val history = JSONArray()
    var lastSeq = 0L
    val last get() = history.getJSONObject(history.length() - 1)
}

class User(val id: String) {
    var nickname = "漫友$id"
    var gender = "未知"
    // Set by nothing: there is no way to pay, so no user is VIP; kept so the checks read as the real ones.
    val comicVipExpiry = ""
    val zoneVipExpiry = ""
    var opens = 0
    val favorites = LinkedHashSet<String>()
    val shelf = mutableListOf<Shelf>()
    val orders = mutableListOf<Order>()
    val owned = mutableMapOf<String, String>() // assetId -> userAssetId
    val worn = mutableMapOf<Int, String>() // equityType -> userAssetId
    fun wears(asset: JSONObject) = owned[asset.getString("assetId")]?.let { worn[asset.getInt("equityType")] == it } == true
    val records = mutableMapOf<String, String>() // record id -> comic id, until ended
    val sessions = mutableMapOf<String, Session>() // role id -> session
}

private fun active(expiry: String) = expiry.isNotBlank() && expiry > LocalDate.now().toString()
private fun now() = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
private fun JSONArray.objects() = List(length()) { getJSONObject(it) }

class Backend(private val seed: JSONObject) {
    private val images = seed.getJSONArray("images").let { a -> List(a.length()) { a.getString(it) } }
    private val comics = seed.getJSONArray("comics").objects().mapIndexed { i, c ->
        Comic(c, images[i % images.size], images[(i + 1) % images.size])
    }.associateBy { it.id }
    private val classNames = seed.getJSONArray("classes").objects().associate { it.getString("classId") to it.getString("className") }
    private val roles = seed.getJSONArray("roles").objects()
    private val assets = seed.getJSONArray("assets").objects()
    private val packages = seed.getJSONArray("packages").objects()
    private val methods = seed.getJSONArray("paymentMethods").objects()
    private val searches = seed.getJSONArray("hotWords").objects().associateTo(LinkedHashMap()) { it.getString("keyword") to it.getInt("count") }
    private val users = mutableMapOf<String, User>() // by deviceId
    private val tokens = mutableMapOf<String, User>()
    private var seq = 10000L
    private fun next() = (++seq).toString()

    /** Answers one call in the envelope; [imageBase] is the absolute URL images are served under. */
    fun handle(path: String, bodyText: String, token: String?, deviceId: String, imageBase: String): JSONObject = try {
        val route = routes[path] ?: throw ApiError(404, "未知接口: $path")
        val body = if (bodyText.isBlank()) JSONObject() else
            runCatching { JSONObject(bodyText) }.getOrElse { throw ApiError(400, "请求体不是 JSON 对象") }
        val user = token?.let { tokens[it] }
        if (route.auth && user == null) throw ApiError(5003, "未登录或登录已失效")
        val data = route.answer(Call(body, user, deviceId, imageBase))
        JSONObject().put("code", 200).put("message", "success").put("data", data ?: JSONObject.NULL)
    } catch (e: ApiError) {
        JSONObject().put("code", e.code).put("message", e.message)
    } catch (e: Exception) {
        JSONObject().put("code", 500).put("message", "服务器内部错误: $e")
    }

    inner class Call(val body: JSONObject, private val signedIn: User?, val deviceId: String, val imageBase: String) {
        val user get() = signedIn!!
        fun img(name: String) = imageBase + name
        fun str(key: String, default: String = "") = if (body.isNull(key)) default else body.get(key).toString().trim()
        fun comic() = comics[str("comicId")] ?: throw ApiError(404, "漫画不存在")

        /** Ids sent as a string such as "[12,34]" (or as a JSON array). */
        fun ids(key: String): Set<String> = runCatching {
            val a = body.opt(key) as? JSONArray ?: JSONArray(str(key))
            List(a.length()) { a.get(it).toString() }.toSet()
        }.getOrElse { throw ApiError(400, "$key 应为 [id,id] 形式") }

        /** A body user id, where one is sent, must be the signed-in user's. */
        fun checkUserId(key: String) {
            if (body.has(key) && str(key) != user.id) throw ApiError(403, "$key 与登录用户不符")
        }

        fun <T> slice(list: List<T>, noKey: String = "pageNo", sizeKey: String = "pageSize"): List<T> {
            val no = body.optInt(noKey, 1).coerceIn(1, 100_000)
            val size = body.optInt(sizeKey, 20).coerceIn(1, 100)
            return list.drop((no - 1) * size).take(size)
        }

        /** One page of [list] as {"list":[...],"total":n}. */
        fun page(list: List<JSONObject>, noKey: String = "pageNo", sizeKey: String = "pageSize"): JSONObject =
            JSONObject().put("list", JSONArray(slice(list, noKey, sizeKey))).put("total", list.size)

        fun comicJson(c: Comic): JSONObject = JSONObject().put("comicId", c.id).put("comicName", c.name)
            .put("type", c.type).put("notice", c.notice).put("imgW", img(c.cover)).put("imgH", img(c.banner))
            .put("tagNames", JSONArray(c.classIds.mapNotNull { classNames[it] })).put("serialize", c.serialize)
            .put("author", c.author).put("tClick", c.tClick).put("yClick", c.yClick).put("rClick", c.rClick)
            .put("sum", c.chapters.size).put("pay", c.chapters.any { it.vip }).put("isPrivateZone", if (c.privateZone) 1 else 0)

        fun comicArray(list: List<Comic>) = JSONArray(list.map { comicJson(it) })

        fun userJson(u: User): JSONObject {
            fun wornImg(type: Int) = assets.firstOrNull { u.wears(it) && it.getInt("equityType") == type }
                ?.let { img(it.getString("img")) }.orEmpty()
            return JSONObject().put("id", u.id).put("showUserId", "U${u.id}").put("nickname", u.nickname)
                .put("avatarUrl", img(images[u.id.toInt() % images.size])).put("comicVipExpiry", u.comicVipExpiry)
                .put("gender", u.gender).put("balance", 0).put("phone", "")
                .put("nameplateAssetImg", wornImg(1)).put("headImgAssetImg", wornImg(2)).put("backgroundAssetImg", wornImg(3))
        }

        fun roleJson(r: JSONObject): JSONObject {
            val c = comics.getValue(r.getString("comicId"))
            return JSONObject(r.toString()).put("comicName", c.name).put("roleStaticImage", img(c.cover)).put("roleDynamicImage", img(c.banner))
        }

        fun shelfFor(c: Comic): Shelf {
            val s = user.shelf.firstOrNull { it.comic == c } ?: Shelf(next(), c)
            user.shelf.remove(s)
            user.shelf.add(0, s)
            return s
        }
    }

    private fun public(display: String? = null) = comics.values.filter {
        !it.privateZone && (display == null || it.display == display)
    }

    private fun Call.channel() = public(str("display")).ifEmpty { throw ApiError(400, "display 应为 girl 或 boy") }

    private fun sorted(list: List<Comic>, sort: String): List<Comic> = when (sort) {
        "new" -> list.sortedByDescending { it.date }
        "month" -> list.sortedByDescending { it.yClick }
        "day" -> list.sortedByDescending { it.rClick }
        else -> list.sortedByDescending { it.tClick }
    }

    /** Filtered by classId ("0" = all), types and serialize ("全部" = all), then sorted by sort. */
    private fun Call.classList(privateZone: Boolean): List<Comic> {
        val classId = str("classId", "0")
        val types = str("types", "全部")
        val serialize = str("serialize", "全部")
        return sorted(comics.values.filter {
            it.privateZone == privateZone && (classId == "0" || classId in it.classIds) &&
                (types == "全部" || it.type == types) && (serialize == "全部" || it.serialize == serialize)
        }, str("sort", "hot"))
    }

    private fun Call.locked(ch: Chapter) = (ch.vip || ch.comic.privateZone) &&
        !active(if (ch.comic.privateZone) user.zoneVipExpiry else user.comicVipExpiry) && !body.optBoolean("adUnlocked")

    private fun Call.session(): Session = user.sessions[str("roleId")]?.takeIf { it.id == str("sessionId") }
        ?: throw ApiError(404, "会话不存在，请先进入聊天")

    private fun message(fromUser: Boolean, text: String) =
        JSONObject().put("role", if (fromUser) "user" else "assistant").put("content", text).put("createTime", now())

    private fun packagesOf(module: String) = JSONArray(packages.filter { it.getString("module") == module }.map {
        JSONObject(it.toString()).apply { remove("module") }.put("effectiveModules", JSONArray().put(JSONObject().put("code", module)))
    })

    class Route(val auth: Boolean, val answer: Call.() -> Any?)
    private fun open(answer: Call.() -> Any?) = Route(false, answer)
    private fun auth(answer: Call.() -> Any?) = Route(true, answer)

    /** Every path McyApiService posts to; auth ones answer 5003 without a known satoken. */
    private val routes = mapOf(
        "auth/device-login" to open {
            val device = str("deviceId").ifBlank { deviceId }
            if (device.isBlank()) throw ApiError(400, "缺少 deviceId")
            val u = users.getOrPut(device) {
                User(next()).also { u -> assets.filter { it.optBoolean("starter") }.forEach { u.owned[it.getString("assetId")] = next() } }
            }
            tokens.values.removeAll { it == u }
            val token = UUID.randomUUID().toString()
            tokens[token] = u
            JSONObject().put("token", token).put("user", userJson(u))
        },
        "user/findUserInfoOaid" to auth { userJson(user) },
        "user/updateUserInfo" to auth {
            val nickname = str("nickname")
            if (nickname.isBlank() || nickname.length > 16) throw ApiError(400, "昵称需为 1 到 16 个字")
            user.nickname = nickname
            user.gender = str("gender").ifBlank { user.gender }
            true
        },
        "user/underTheNameOfTheOrder" to auth {
            JSONArray(user.orders.reversed().map {
                JSONObject().put("orderId", it.id).put("goodsTitle", it.title).put("payPrice", it.price)
                    .put("addTime", it.time).put("payTime", "").put("orderStatus", 0).put("refundStatus", 0)
            })
        },
        "system/getAllConfiguration" to open { seed.getJSONObject("config") },
        "system/openApp" to auth { ++user.opens },
        "system/versionUpdate" to auth {
            val latest = seed.getJSONObject("latestVersion")
            latest.takeIf { (str("versionCode").toIntOrNull() ?: 0) < it.getInt("versionCode") }
        },
        "home/banner" to open {
            JSONArray(sorted(channel(), "hot").take(3).map {
                JSONObject().put("id", "b${it.id}").put("bannerName", it.name).put("imageUrl", img(it.banner))
                    .put("jumpType", "comic").put("nativePage", "comicDetail").put("comicId", it.id).put("comicName", it.name)
            })
        },
        "home/moduleData" to open {
            val list = channel()
            JSONObject().put("jingping", comicArray(sorted(list, "hot").take(6))).put("xinzuo", comicArray(sorted(list, "new").take(6)))
        },
        "home/mangaRankingList" to open {
            val list = channel()
            JSONObject().put("comicZong", comicArray(sorted(list, "hot").take(5)))
                .put("comicYue", comicArray(sorted(list, "month").take(5))).put("comicRi", comicArray(sorted(list, "day").take(5)))
        },
        "home/homeWaterfallFlow" to open { page(sorted(channel(), "hot").map { comicJson(it) }) },
        "home/searchRanking" to open {
            JSONArray(searches.entries.sortedByDescending { it.value }.take(10).map {
                JSONObject().put("searchKeyword", it.key).put("searchCount", it.value)
            })
        },
        "home/comicSearch" to open {
            val name = str("comicName")
            if (name.isBlank()) throw ApiError(400, "请输入漫画名称")
            searches[name] = (searches[name] ?: 0) + 1
            comicArray(public().filter { it.name.contains(name, ignoreCase = true) })
        },
        "comicClass" to open { JSONArray(classNames.map { JSONObject().put("classId", it.key).put("className", it.value) }) },
        "comicClassPage" to open { page(classList(body.optInt("isPrivateZone") == 1).map { comicJson(it) }) },
        "comicMangaRanking" to open {
            // type picks a display channel (girl/boy); any other type, such as the default "danman", ranks both.
            page(sorted(public(str("type")).ifEmpty { public() }, str("sort", "hot")).map { comicJson(it) })
        },
        "comic/userClicksOnComic" to auth {
            val c = comic()
            c.tClick++; c.yClick++; c.rClick++
            JSONObject().put("comicInfo", comicJson(c)).put("comicShelf", shelfFor(c).chapter?.id ?: "").put("favorites", c.id in user.favorites)
                .put("comicChapter", JSONArray(c.chapters.map {
                    JSONObject().put("chapterId", it.id).put("comicId", c.id).put("sort", it.sort)
                        .put("chapterName", it.name).put("vip", it.vip).put("sum", images.size)
                }))
        },
        "comic/userClicksOnChapter" to auth {
            val c = comic()
            val ch = c.chapters.firstOrNull { it.id == str("chapterId") } ?: throw ApiError(404, "章节不存在")
            if (locked(ch)) throw ApiError(510, "本章节为会员章节，开通会员或观看广告后解锁")
            shelfFor(c).chapter = ch
            JSONArray(images.indices.map {
                JSONObject().put("img", img(images[(ch.sort + it) % images.size])).put("sort", it + 1)
            })
        },
        "comic/addComicCollect" to auth { comic().let { user.favorites.remove(it.id); user.favorites.add(it.id) }; true },
        "comic/deleteComicCollect" to auth { user.favorites.removeAll(ids("comicIdList")); true },
        "comic/findComicCollect" to auth { page(user.favorites.reversed().map { comicJson(comics.getValue(it)) }) },
        "comic/findComicShelf" to auth {
            page(user.shelf.map { s ->
                JSONObject().put("id", s.comic.id).put("shelfId", s.id).put("name", s.comic.name)
                    .put("imgH", img(s.comic.banner)).put("imgW", img(s.comic.cover))
                    .apply { s.chapter?.let { put("chapterId", it.id).put("chapterTitle", it.name) } }
            })
        },
        "comic/delComicShelf" to auth { ids("comicSelfIdList").let { del -> user.shelf.removeAll { it.id in del } }; true },
        "comic/userReadingRecordStart" to auth { comic().let { c -> next().also { user.records[it] = c.id } } },
        "comic/userReadingRecordEnd" to auth { user.records.remove(str("recordsId")) ?: throw ApiError(404, "阅读记录不存在"); true },
        "vip/getMemberPriceListV3" to open { packagesOf("comic") },
        "private/zone/memberPriceList" to open { packagesOf("private_zone") },
        "vip/getPaymentMethodV3" to open { JSONArray(methods) },
        "vip/getRechargeMessageList" to open { seed.getJSONArray("rechargeMessages") },
        "vip/initiationOfPaymentsV3" to auth {
            checkUserId("deviceUserId")
            val method = methods.firstOrNull { it.getString("entranceCode") == str("entranceCode") } ?: throw ApiError(400, "不支持的支付方式")
            val pkg = packages.firstOrNull { it.getString("id") == str("priceId") } ?: throw ApiError(404, "套餐不存在")
            val order = Order("VD${next()}", pkg.getString("title"), pkg.getDouble("price"), now())
            user.orders += order
            // Billing stand-in: no payment page exists, so data (the page to open) stays empty.
            JSONObject().put("orderId", order.id).put("payType", method.getString("payPlatform"))
                .put("payWay", method.getString("payScene")).put("data", "")
        },
        "vip/queryPaymentResult" to auth {
            if (user.orders.none { it.id == str("orderId") }) throw ApiError(404, "订单不存在")
            false // billing stand-in: an order is never paid
        },
        "member/memberComicList" to open { comicArray(slice(classList(false).filter { c -> c.chapters.any { it.vip } })) },
        "member/assetList" to auth {
            checkUserId("userId")
            val type = str("equityType")
            JSONArray(assets.filter { type.isBlank() || it.getInt("equityType").toString() == type }.map { a ->
                val owned = user.owned[a.getString("assetId")]
                JSONObject().put("assetId", a.getString("assetId")).put("assetName", a.getString("assetName"))
                    .put("equityType", a.getInt("equityType")).put("img", img(a.getString("img"))).put("userAssetId", owned)
                    .put("unlock", if (owned != null) 1 else 0).put("useDress", if (owned != null && user.wears(a)) 1 else 0)
            })
        },
        "member/useToAsset" to auth {
            checkUserId("userId")
            val id = str("userAssetId")
            val asset = assets.firstOrNull { user.owned[it.getString("assetId")] == id }
                ?.takeIf { it.getInt("equityType").toString() == str("equityType") }
                ?: throw ApiError(403, "未拥有该装扮")
            val type = asset.getInt("equityType")
            if (str("useDress") == "1") user.worn[type] = id else user.worn.remove(type, id)
            true
        },
        "private/zone/userLayer" to auth {
            val zoneVip = active(user.zoneVipExpiry)
            val comicVip = active(user.comicVipExpiry)
            JSONObject().put("layer", if (zoneVip) "zone_vip" else if (comicVip) "comic_vip" else "free")
                .put("layerLabel", if (zoneVip) "私密专区会员" else if (comicVip) "漫画会员" else "普通用户")
                .put("privateZoneVip", zoneVip).put("comicVip", comicVip).put("privateZoneExpiry", user.zoneVipExpiry)
                .put("entranceEnabled", seed.getJSONObject("config").optBoolean("privateZoneEntranceEnabled", true))
        },
        "private/zone/comicPage" to auth { page(classList(true).map { comicJson(it) }) },
        "ai/role-companion/list" to auth {
            // targetAudience 1 = roles of the boy channel's comics, 2 = the girl channel's, 0 = all.
            val audience = body.optInt("targetAudience")
            JSONArray(roles.filter {
                audience == 0 || comics[it.getString("comicId")]?.display == (if (audience == 1) "boy" else "girl")
            }.map { roleJson(it) })
        },
        "v3/companion/chat/all" to auth {
            page(user.sessions.values.filter { it.history.length() > 0 }.sortedByDescending { it.lastSeq }.map {
                val r = roleJson(it.role)
                JSONObject().put("companionId", r.getString("id")).put("companionName", r.getString("roleName"))
                    .put("companionImage", r.getString("roleStaticImage")).put("lastTime", it.last.getString("createTime"))
                    .put("lastMessage", it.last.getString("content"))
            }, "page", "size")
        },
        "ai/role-chat/init" to auth {
            val role = roles.firstOrNull { it.getString("id") == str("roleId") } ?: throw ApiError(404, "角色不存在")
            val s = user.sessions.getOrPut(role.getString("id")) { Session(next(), role, seed.getInt("freeChatTimes")) }
            val r = roleJson(role)
            JSONObject().put("sessionId", s.id).put("guidePopupText", role.getString("openingSpeech"))
                .put("freeChatTimes", s.freeTimes).put("historyMessages", s.history)
                .put("roleInfo", JSONObject().put("id", r.getString("id")).put("roleName", r.getString("roleName"))
                    .put("roleStaticImage", r.getString("roleStaticImage")))
        },
        "ai/role-chat/send" to auth {
            val s = session()
            val text = str("message")
            if (text.isBlank()) throw ApiError(400, "消息不能为空")
            val vip = active(user.comicVipExpiry)
            if (!vip && s.freeTimes <= 0) throw ApiError(520, "免费聊天次数已用完，开通会员继续畅聊")
            if (!vip) s.freeTimes--
            val reply = chatReply(s.role.getString("roleName"), text)
            s.history.put(message(true, text)).put(message(false, reply))
            s.lastSeq = ++seq
            JSONObject().put("reply", reply).put("freeChatTimes", s.freeTimes)
        },
    )
}
