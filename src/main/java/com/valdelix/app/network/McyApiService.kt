/*
 * Wraps each backend endpoint in a suspend function. Each one builds a JSON body, passes it with a
 * path and a boolean flag to McyApiClient.post, and gives post a lambda that maps the raw payload
 * to a typed Api* model. Fields are read through str and the org.json opt* getters with defaults,
 * so absent or null fields become fallback values. Array elements are still read with
 * getJSONObject, which throws on non-objects. Comic lists share parseComic, parseComicArray and
 * parseListFromObj, and both VIP price lists share parsePackages. deviceLogin, getAllConfiguration
 * and findUserInfoOaid write token, user ID or ad ID into McyApiConfig, and several later requests
 * send whatever McyApiConfig holds at call time.
 */
package com.valdelix.app.network

import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no fields of its own; every piece of shared state it reads or writes lives in
 * McyApiConfig.
 */
object McyApiService {

    /**
     * Returns fallback when the key is absent or JSON null, since org.json isNull is true for
     * both, and also when the value is the literal text "null". Non-string values come back in
     * string form, so a number 5 yields "5". An empty string that is present is returned
     * unchanged, which is why callers add ifBlank where blank should also fall back.
     */
    private fun str(json: JSONObject, key: String, fallback: String = ""): String {
        if (json.isNull(key)) return fallback
        val v = json.optString(key, fallback)
        // Some payloads carry the text "null" instead of a JSON null; this check makes it behave
        // exactly like a missing key.
        return if (v == "null") fallback else v
    }

    // ══════════════════════════════════════════════════════════════
    //  公用解析助手
    // ══════════════════════════════════════════════════════════════

    private fun parseComic(obj: JSONObject): ApiComic {
        // Tags go into a mutable list first because the type fallback below appends only when no
        // usable tag survives filtering.
        val tagsList = mutableListOf<String>()

        // 标签依次取 tagNames → classIdName → classId
        val tagsArray = obj.optJSONArray("tagNames")
            ?: obj.optJSONArray("classIdName")
            ?: obj.optJSONArray("classId")
        // The elvis chain moves to the next key only when optJSONArray returns null, meaning the
        // key is absent or not an array; an empty tagNames array stops the chain and leaves no
        // tags.
        if (tagsArray != null) {
            for (i in 0 until tagsArray.length()) {
                // optString turns numeric elements into text, so a class ID 12 arrives as "12" and
                // the digit check drops it; ["Action","12"] yields only "Action".
                val tag = tagsArray.optString(i)
                // 跳过纯数字的分类 ID
                if (tag.isNotBlank() && !tag.all { it.isDigit() }) {
                    tagsList.add(tag)
                }
            }
        }

        // typeStr serves both as the comic type and as the single tag when filtering leaves none,
        // e.g. tags ["7","9"] give a tag list holding just the type or its default text.
        val typeStr = str(obj, "type", "漫画")
        if (tagsList.isEmpty() && typeStr.isNotBlank()) {
            tagsList.add(typeStr)
        }

        // The id and name fields try comicId/comicName first and fall back to id/name, so payloads
        // using either naming parse the same way. Click counts try the camel-case key, then the
        // lowercase one, then 0.
        return ApiComic(
            id         = str(obj, "comicId")   .ifBlank { str(obj, "id") },
            name       = str(obj, "comicName") .ifBlank { str(obj, "name", "未命名漫画") },
            type       = typeStr,
            notice     = str(obj, "notice",    "精彩漫画持续更新…"),
            imgH       = str(obj, "imgH"),
            imgW       = str(obj, "imgW"),
            niuH       = str(obj, "niuH"),
            niuW       = str(obj, "niuW"),
            tags       = tagsList,
            serialize  = str(obj, "serialize", "连载"),
            author     = str(obj, "author",    "漫次元作者"),
            tClick     = obj.optLong("tClick", obj.optLong("tclick", 0)),
            yClick     = obj.optLong("yClick", obj.optLong("yclick", 0)),
            rClick     = obj.optLong("rClick", obj.optLong("rclick", 0)),
            sum        = obj.optInt("sum", 0),
            pay        = obj.optBoolean("pay", false),
            isPrivateZone = obj.optInt("isPrivateZone", 0)
        )
    }

    /**
     * A null array gives an empty list; a non-object element makes getJSONObject throw and aborts
     * the whole parse.
     */
    private fun parseComicArray(arr: JSONArray?): List<ApiComic> {
        if (arr == null) return emptyList()
        return buildList {
            for (i in 0 until arr.length()) add(parseComic(arr.getJSONObject(i)))
        }
    }

    /**
     * Expects an object with a list array; any other shape, including a bare array, yields an
     * empty list instead of an error.
     */
    private fun parseListFromObj(raw: Any?): List<ApiComic> {
        val obj = raw as? JSONObject ?: return emptyList()
        val listArr = obj.optJSONArray("list") ?: return emptyList()
        return parseComicArray(listArr)
    }

    // ══════════════════════════════════════════════════════════════
    //  认证
    // ══════════════════════════════════════════════════════════════

    suspend fun deviceLogin(): ApiResult<ApiUserInfo> {
        // oaid is always sent as an empty string; the three device fields are read from
        // McyApiConfig at call time.
        val body = JSONObject().apply {
            put("oaid",        "")
            put("deviceId",    McyApiConfig.deviceId)
            put("deviceBrand", McyApiConfig.deviceBrand)
            put("deviceModel", McyApiConfig.deviceModel)
        }
        // The lambda has side effects: token and user ID are stored in McyApiConfig before the
        // model is built, so they persist even if the caller drops the result.
        return McyApiClient.post("auth/device-login", body, false) { raw ->
            val data  = raw as? JSONObject ?: JSONObject()
            val token = str(data, "token")
            // A blank or missing token leaves whatever token McyApiConfig already holds untouched.
            if (token.isNotBlank()) McyApiConfig.setToken(token, true)
            val u  = data.optJSONObject("user") ?: JSONObject()
            // uid defaults to "0" when absent, so the check passes and updateUserId receives "0";
            // only a present empty id skips the update.
            val uid = str(u, "id", "0")
            if (uid.isNotBlank()) McyApiConfig.updateUserId(uid)
            // The showUserId default is built from uid, e.g. uid 42 without showUserId gives
            // "U_42". Arguments are positional, so their order must match the ApiUserInfo
            // constructor.
            ApiUserInfo(uid, str(u, "showUserId","U_$uid"), str(u, "nickname","漫友"),
                str(u, "avatarUrl"), str(u, "comicVipExpiry"), str(u, "gender","未知"),
                u.optInt("balance", 0), str(u, "phone"),
                str(u, "nameplateAssetImg"), str(u, "headImgAssetImg"), str(u, "backgroundAssetImg"))
        }
    }

    // ══════════════════════════════════════════════════════════════
    //  系统配置
    // ══════════════════════════════════════════════════════════════

    suspend fun getAllConfiguration(): ApiResult<ApiSysConfig> =
        McyApiClient.post("system/getAllConfiguration", null, false) { raw ->
            val top    = raw as? JSONObject ?: JSONObject()
            // Falls back to the top object itself, so both a payload nested under sys and a flat
            // one parse the same way.
            val data   = top.optJSONObject("sys") ?: top
            val ad     = data.optJSONObject("ad") ?: JSONObject()
            val system = data.optJSONObject("system") ?: JSONObject()
            // When ad.id is absent, the fixed "127" is used and then stored in McyApiConfig just
            // like a server value.
            val adId   = str(ad, "id", "127")
            if (adId.isNotBlank()) { McyApiConfig.updateAdId(adId) }
            // privateZoneEntranceEnabled defaults to true, so a missing field keeps the entrance
            // on; the URL fields default to empty.
            ApiSysConfig(
                adId                   = adId,
                serviceAgreementUrl    = str(data, "serviceAgreementUrl"),
                privacyAgreementUrl    = str(data, "privacyAgreementUrl"),
                artificialUrl          = str(system, "artificialUrl"),
                specialNote            = str(system, "specialNote"),
                official               = str(system, "official", "漫次元"),
                privateZoneEntranceEnabled = data.optBoolean("privateZoneEntranceEnabled", true)
            )
        }

    // ══════════════════════════════════════════════════════════════
    //  开屏接口
    // ══════════════════════════════════════════════════════════════

    suspend fun openApp(): ApiResult<String> =
        McyApiClient.post("system/openApp", null, true) { raw ->
            raw?.toString() ?: ""
        }

    // ══════════════════════════════════════════════════════════════
    //  用户信息
    // ══════════════════════════════════════════════════════════════

    suspend fun findUserInfoOaid(): ApiResult<ApiUserInfo> {
        // Sends the ad ID last stored by getAllConfiguration, or whatever McyApiConfig.adId held
        // before that call ran.
        val body = JSONObject().apply { put("adId", McyApiConfig.adId) }
        return McyApiClient.post("user/findUserInfoOaid", body, true) { raw ->
            val d = raw as? JSONObject ?: JSONObject()
            // Same user parsing and user-ID side effect as deviceLogin, but with a different
            // default nickname and without touching the token.
            val uid = str(d, "id", "0")
            if (uid.isNotBlank()) { McyApiConfig.updateUserId(uid) }
            ApiUserInfo(uid, str(d, "showUserId","U_$uid"), str(d, "nickname","追光的猫"),
                str(d, "avatarUrl"), str(d, "comicVipExpiry"), str(d, "gender","未知"),
                d.optInt("balance", 0), str(d, "phone"),
                str(d, "nameplateAssetImg"), str(d, "headImgAssetImg"),
                str(d, "backgroundAssetImg"))
        }
    }

    /**
     * The response payload is ignored; the lambda always yields true.
     */
    suspend fun updateUserInfo(nickname: String, gender: String): ApiResult<Boolean> {
        val body = JSONObject().apply { put("nickname", nickname); put("gender", gender) }
        return McyApiClient.post("user/updateUserInfo", body, true) { true }
    }

    /**
     * A non-array payload yields an empty order list rather than an error.
     */
    suspend fun underTheNameOfTheOrder(): ApiResult<List<ApiOrderItem>> =
        McyApiClient.post("user/underTheNameOfTheOrder", null, true) { raw ->
            val arr = raw as? JSONArray ?: return@post emptyList()
            buildList {
                for (i in 0 until arr.length()) {
                    val it = arr.getJSONObject(i)
                    // payTime falls back to addTime when blank or absent; price defaults to 0.0
                    // and both status codes to 0.
                    add(ApiOrderItem(str(it,"orderId"), str(it,"goodsTitle","会员套餐"),
                        it.optDouble("payPrice", 0.0),
                        str(it,"payTime").ifBlank { str(it,"addTime") },
                        it.optInt("orderStatus", 0), it.optInt("refundStatus", 0)))
                }
            }
        }

    /**
     * Yields the server's versionNumber, or null when the payload is not an object or the field is
     * blank.
     */
    suspend fun checkVersionUpdate(): ApiResult<String?> {
        val body = JSONObject().apply {
            put("versionCode",   McyApiConfig.VERSION_CODE); put("versionNumber", McyApiConfig.VERSION_NAME)
            // adId goes out as an integer; a non-numeric cached value such as "abc" is replaced by
            // 127.
            put("platform",      "android"); put("adId", McyApiConfig.adId.toIntOrNull() ?: 127)
        }
        return McyApiClient.post("system/versionUpdate", body, true) { raw ->
            val d = raw as? JSONObject ?: return@post null
            str(d, "versionNumber").takeIf { it.isNotBlank() }
        }
    }

    // ══════════════════════════════════════════════════════════════
    //  Banner
    // ══════════════════════════════════════════════════════════════

    suspend fun homeBanner(display: String): ApiResult<List<ApiBanner>> {
        val body = JSONObject().apply { put("display", display) }
        // Banner requests pass false as the flag, like the other home-page calls.
        return McyApiClient.post("home/banner", body, false) { raw ->
            val arr = raw as? JSONArray ?: return@post emptyList()
            buildList {
                for (i in 0 until arr.length()) {
                    val it = arr.getJSONObject(i)
                    // The three optional fields map blank or absent values to null, so callers can
                    // tell presence by a null check.
                    add(ApiBanner(
                        id         = str(it,"id"),
                        bannerName = str(it,"bannerName"),
                        imageUrl   = str(it,"imageUrl"),
                        jumpType   = str(it,"jumpType"),
                        nativePage = str(it,"nativePage"),
                        comicId    = str(it,"comicId").ifBlank { null },
                        comicName  = str(it,"comicName").ifBlank { null },
                        jumpUrl    = str(it,"jumpUrl").ifBlank { null }
                    ))
                }
            }
        }
    }

    // ══════════════════════════════════════════════════════════════
    //  首页精品/新作
    // ══════════════════════════════════════════════════════════════

    suspend fun homeModuleData(display: String): ApiResult<ApiModuleData> {
        val body = JSONObject().apply { put("display", display) }
        return McyApiClient.post("home/moduleData", body, false) { raw ->
            val d = raw as? JSONObject ?: JSONObject()
            // Each array parses on its own; a missing one becomes an empty list without affecting
            // the other.
            ApiModuleData(parseComicArray(d.optJSONArray("jingping")),
                parseComicArray(d.optJSONArray("xinzuo")))
        }
    }

    // ══════════════════════════════════════════════════════════════
    //  排行榜预览
    // ══════════════════════════════════════════════════════════════

    suspend fun homeMangaRankingList(display: String): ApiResult<ApiRankingPreview> {
        val body = JSONObject().apply { put("display", display) }
        return McyApiClient.post("home/mangaRankingList", body, false) { raw ->
            val d = raw as? JSONObject ?: JSONObject()
            // The three ranking arrays are parsed independently in the order the ApiRankingPreview
            // constructor takes them.
            ApiRankingPreview(parseComicArray(d.optJSONArray("comicZong")),
                parseComicArray(d.optJSONArray("comicYue")),
                parseComicArray(d.optJSONArray("comicRi")))
        }
    }

    // ══════════════════════════════════════════════════════════════
    //  首页瀑布流
    // ══════════════════════════════════════════════════════════════

    suspend fun homeWaterfallFlow(
        display: String, pageNo: Int, pageSize: Int = 12
    ): ApiResult<List<ApiComic>> {
        // pageSize defaults to 12; pageNo is sent exactly as given.
        val body = JSONObject().apply { put("display", display); put("pageNo", pageNo); put("pageSize", pageSize) }
        return McyApiClient.post("home/homeWaterfallFlow", body, false) { raw ->
            parseListFromObj(raw)
        }
    }

    // ══════════════════════════════════════════════════════════════
    //  搜索热搜 + 搜索
    // ══════════════════════════════════════════════════════════════

    suspend fun searchRanking(): ApiResult<List<ApiSearchHotWord>> =
        McyApiClient.post("home/searchRanking", null, false) { raw ->
            val arr = raw as? JSONArray ?: return@post emptyList()
            // Entries are built first and filtered afterwards, so words with a blank or absent
            // searchKeyword are dropped; searchCount stays text.
            buildList {
                for (i in 0 until arr.length()) {
                    val it = arr.getJSONObject(i)
                    add(ApiSearchHotWord(str(it,"searchKeyword"), str(it,"searchCount")))
                }
            }.filter { it.keyword.isNotBlank() }
        }

    suspend fun comicSearch(comicName: String): ApiResult<List<ApiComic>> {
        val body = JSONObject().apply { put("comicName", comicName) }
        // Search returns a bare array instead of a paged object, so parseComicArray is used
        // directly; any other shape gives an empty list.
        return McyApiClient.post("home/comicSearch", body, false) { raw ->
            parseComicArray(raw as? JSONArray)
        }
    }

    // ══════════════════════════════════════════════════════════════
    //  分类
    // ══════════════════════════════════════════════════════════════

    suspend fun comicClass(): ApiResult<List<ApiComicClass>> =
        McyApiClient.post("comicClass", null, false) { raw ->
            val arr = raw as? JSONArray ?: return@post emptyList()
            buildList {
                for (i in 0 until arr.length()) {
                    val it = arr.getJSONObject(i)
                    // Missing classId and className default to "0" and the same all-category text
                    // that comicClassPage sends by default.
                    add(ApiComicClass(str(it,"classId","0"), str(it,"className","全部")))
                }
            }
        }

    // ══════════════════════════════════════════════════════════════
    //  分类分页
    // ══════════════════════════════════════════════════════════════

    suspend fun comicClassPage(
        classId: String = "0", types: String = "全部", serialize: String = "全部",
        sort: String = "hot", pageNo: Int = 1, pageSize: Int = 20, isPrivateZone: Int = 0
    ): ApiResult<List<ApiComic>> {
        // With all defaults the request asks for page 1 of 20 hot comics, with classId "0" and
        // isPrivateZone 0.
        val body = JSONObject().apply {
            put("classId", classId); put("types", types); put("serialize", serialize)
            put("sort", sort); put("pageNo", pageNo); put("pageSize", pageSize); put("isPrivateZone", isPrivateZone)
        }
        return McyApiClient.post("comicClassPage", body, false) { raw ->
            parseListFromObj(raw)
        }
    }

    // ══════════════════════════════════════════════════════════════
    //  漫画排行榜
    // ══════════════════════════════════════════════════════════════

    suspend fun comicMangaRanking(
        type: String = "danman", sort: String = "hot", pageNo: Int = 1, pageSize: Int = 20
    ): ApiResult<List<ApiComic>> {
        // Defaults ask for page 1 of 20 items of type "danman", sorted by "hot".
        val body = JSONObject().apply { put("type", type); put("sort", sort); put("pageNo", pageNo); put("pageSize", pageSize) }
        return McyApiClient.post("comicMangaRanking", body, false) { raw ->
            parseListFromObj(raw)
        }
    }

    // ══════════════════════════════════════════════════════════════
    //  漫画详情
    // ══════════════════════════════════════════════════════════════

    suspend fun userClicksOnComic(
        comicId: String, clickSource: String = "app"
    ): ApiResult<ApiComicDetailResp> {
        val body = JSONObject().apply { put("comicId", comicId); put("clickSource", clickSource) }
        return McyApiClient.post("comic/userClicksOnComic", body, true) { raw ->
            val d         = raw as? JSONObject ?: JSONObject()
            // A missing comicInfo still yields an ApiComic built entirely from parseComic
            // defaults.
            val comic     = parseComic(d.optJSONObject("comicInfo") ?: JSONObject())
            val chaptersArr = d.optJSONArray("comicChapter") ?: JSONArray()
            val chapters  = buildList {
                for (i in 0 until chaptersArr.length()) {
                    val it = chaptersArr.getJSONObject(i)
                    // A chapter without sort takes its 1-based array position, e.g. the third
                    // element gets 3, and its default name uses the same number.
                    val sortVal = it.optInt("sort", i + 1)
                    // A chapter without its own comicId inherits the requested comicId.
                    add(ApiChapter(str(it,"chapterId"), str(it,"comicId",comicId), sortVal,
                        str(it,"chapterName","第 ${i + 1} 话"), it.optBoolean("vip",false),
                        it.optInt("sum", 0)))
                }
            }.sortedBy { it.sort }
            // Chapters were sorted by sort above; sortedBy is stable, so equal values keep array
            // order. comicShelf is read as text, with blank becoming null.
            ApiComicDetailResp(
                comicInfo    = comic,
                chapters     = chapters,
                lastReadChapterId = str(d,"comicShelf").ifBlank { null },
                favorites    = d.optBoolean("favorites", false)
            )
        }
    }

    // ══════════════════════════════════════════════════════════════
    //  章节图片
    // ══════════════════════════════════════════════════════════════

    suspend fun userClicksOnChapter(
        comicId: String, chapterId: String, adUnlocked: Boolean = false
    ): ApiResult<List<ApiChapterPage>> {
        // adUnlocked is added only when true, so a default request carries just the two IDs.
        val body = JSONObject().apply {
            put("comicId", comicId); put("chapterId", chapterId)
            if (adUnlocked) put("adUnlocked", true)
        }
        return McyApiClient.post("comic/userClicksOnChapter", body, true) { raw ->
            val arr = raw as? JSONArray ?: return@post emptyList()
            buildList {
                for (i in 0 until arr.length()) {
                    val it = arr.getJSONObject(i)
                    // Pages default sort to their 0-based index; blank image entries are removed
                    // before sorting, so the list can be shorter than the array.
                    add(ApiChapterPage(img = str(it, "img"), sort = it.optInt("sort", i)))
                }
            }.filter { it.img.isNotBlank() }.sortedBy { it.sort }
        }
    }

    // ══════════════════════════════════════════════════════════════
    //  收藏 / 书架
    // ══════════════════════════════════════════════════════════════

    suspend fun addComicCollect(comicId: String): ApiResult<Boolean> =
        McyApiClient.post("comic/addComicCollect", JSONObject().apply { put("comicId", comicId) }, true) { raw ->
            raw as? Boolean ?: true
        }

    /**
     * A non-Boolean reply counts as true, the same as for addComicCollect.
     */
    suspend fun deleteComicCollect(comicIds: List<String>): ApiResult<Boolean> {
        // IDs are joined unquoted into one string, e.g. ["12","34"] becomes "[12,34]", and that
        // text is sent as a string value, not a JSONArray.
        val json = "[${comicIds.joinToString(",")}]"
        return McyApiClient.post("comic/deleteComicCollect", JSONObject().apply { put("comicIdList", json) }, true) { raw ->
            raw as? Boolean ?: true
        }
    }

    /**
     * Collections come back as a paged object with a list array and reuse parseListFromObj.
     */
    suspend fun findComicCollect(pageNo: Int = 1, pageSize: Int = 30): ApiResult<List<ApiComic>> {
        val body = JSONObject().apply { put("pageNo", pageNo); put("pageSize", pageSize) }
        return McyApiClient.post("comic/findComicCollect", body, true) { raw -> parseListFromObj(raw) }
    }

    suspend fun findComicShelf(pageNo: Int = 1, pageSize: Int = 30): ApiResult<List<ApiShelfItem>> {
        val body = JSONObject().apply { put("pageNo", pageNo); put("pageSize", pageSize) }
        return McyApiClient.post("comic/findComicShelf", body, true) { raw ->
            val d   = raw as? JSONObject ?: return@post emptyList()
            // A missing list array or non-object payload gives an empty shelf.
            val arr = d.optJSONArray("list") ?: return@post emptyList()
            buildList {
                for (i in 0 until arr.length()) {
                    val it = arr.getJSONObject(i)
                    // The comic ID comes from the id key, while shelfId is kept as a separate
                    // value; chapterTitle has a fixed default text.
                    add(ApiShelfItem(
                        comicId      = str(it,"id"),
                        shelfId      = str(it,"shelfId"),
                        name         = str(it,"name"),
                        imgH         = str(it,"imgH"),
                        imgW         = str(it,"imgW"),
                        chapterId    = str(it,"chapterId"),
                        chapterTitle = str(it,"chapterTitle","继续阅读")
                    ))
                }
            }
        }
    }

    suspend fun delComicShelf(shelfIds: List<String>): ApiResult<Boolean> {
        val json = "[${shelfIds.joinToString(",")}]"
        // Uses the same string-encoded list format as deleteComicCollect, under the
        // comicSelfIdList key.
        return McyApiClient.post("comic/delComicShelf", JSONObject().apply { put("comicSelfIdList", json) }, true) { raw ->
            raw as? Boolean ?: true
        }
    }

    // ══════════════════════════════════════════════════════════════
    //  阅读埋点
    // ══════════════════════════════════════════════════════════════

    suspend fun readingRecordStart(comicId: String): ApiResult<String> {
        val body = JSONObject().apply { put("comicId", comicId) }
        // Any payload is turned into its string form; a null payload gives an empty string.
        return McyApiClient.post("comic/userReadingRecordStart", body, true) { raw ->
            raw?.toString() ?: ""
        }
    }

    suspend fun readingRecordEnd(recordsId: String): ApiResult<Boolean> {
        val body = JSONObject().apply { put("recordsId", recordsId) }
        // The payload is ignored and the lambda always yields true.
        return McyApiClient.post("comic/userReadingRecordEnd", body, true) { true }
    }

    // ══════════════════════════════════════════════════════════════
    //  会员套餐
    // ══════════════════════════════════════════════════════════════

    suspend fun getMemberPriceListV3(): ApiResult<List<ApiVipPackage>> {
        // versionCode here is the fixed text "2606", whereas checkVersionUpdate sends
        // McyApiConfig.VERSION_CODE.
        val body = JSONObject().apply { put("versionCode", "2606") }
        return McyApiClient.post("vip/getMemberPriceListV3", body, false) { raw ->
            parsePackages(raw)
        }
    }

    /**
     * Takes no body and shares parsePackages with getMemberPriceListV3, so both lists yield the
     * same model.
     */
    suspend fun privateZoneMemberPriceList(): ApiResult<List<ApiVipPackage>> =
        McyApiClient.post("private/zone/memberPriceList", null, false) { raw ->
            parsePackages(raw)
        }

    // ══════════════════════════════════════════════════════════════
    //  会员套餐（通用会员 / 私领域会员共用解析）
    //
    //  接口:
    //    通用: POST vip/getMemberPriceListV3
    //    私领域: POST private/zone/memberPriceList
    //
    //  字段映射:
    //    包名           ← title
    //    支付价格        ← price
    //    原价           ← originalPrice
    //    推荐           ← selected
    //    会员天数        ← vipDays
    //    权益文案        ← description
    //    会员类型        ← effectiveModules[0].code
    // ══════════════════════════════════════════════════════════════

    private fun parsePackages(raw: Any?): List<ApiVipPackage> {
        // A non-array payload gives an empty package list.
        val arr = raw as? JSONArray ?: return emptyList()
        return buildList {
            for (i in 0 until arr.length()) {
                val it      = arr.getJSONObject(i)
                val modules = it.optJSONArray("effectiveModules")
                // Only the first effectiveModules entry counts; an absent or empty array, or a
                // first entry without code, all give "comic".
                val vipType = if (modules != null && modules.length() > 0) {
                    str(modules.getJSONObject(0), "code", "comic")
                } else "comic"
                // Missing prices default to 0.0 and vipDays to 30; selected defaults to false.
                add(ApiVipPackage(
                    id            = str(it,"id"),
                    title         = str(it,"title"),
                    price         = it.optDouble("price", 0.0),
                    originalPrice = it.optDouble("originalPrice", 0.0),
                    selected      = it.optBoolean("selected", false),
                    vipDays       = it.optInt("vipDays", 30),
                    description   = str(it,"description","畅享会员特权"),
                    moduleCode    = vipType
                ))
            }
        }
    }

    // ══════════════════════════════════════════════════════════════
    //  支付方式列表（无参）
    //
    //  接口: POST vip/getPaymentMethodV3
    //
    //  响应字段映射:
    //    支付栏名             ← entranceName（为空时取 title）
    //    支付栏编码           ← entranceCode   (下单时传入)
    //    支付方式类型          ← payPlatform
    //    支付场景             ← payScene（为空时取 type）
    //    默认支付方式         ← selected（缺省时首项选中）
    // ══════════════════════════════════════════════════════════════

    suspend fun getPaymentMethodV3(): ApiResult<List<ApiPaymentMethod>> =
        McyApiClient.post("vip/getPaymentMethodV3", null, false) { raw ->
            val arr = raw as? JSONArray ?: return@post emptyList()
            buildList {
                for (i in 0 until arr.length()) {
                    val it = arr.getJSONObject(i)
                    add(ApiPaymentMethod(
                        entranceCode     = str(it, "entranceCode"),
                        entranceName     = str(it, "entranceName").ifBlank { str(it, "title") },
                        payPlatform      = str(it, "payPlatform"),
                        payScene         = str(it, "payScene", str(it, "type", "h5")),
                        selected         = it.optBoolean("selected", i == 0)
                    ))
                }
            }
        }

    // ══════════════════════════════════════════════════════════════
    //  充值滚动消息列表
    //
    //  接口: POST vip/getRechargeMessageList（无传参）
    // ══════════════════════════════════════════════════════════════

    suspend fun getRechargeMessageList(): ApiResult<List<ApiRechargeTicker>> =
        McyApiClient.post("vip/getRechargeMessageList", null, false) { raw ->
            val arr = raw as? JSONArray ?: return@post emptyList()
            // The name fields have fixed default texts, so only payTime can come back empty.
            buildList {
                for (i in 0 until arr.length()) {
                    val it = arr.getJSONObject(i)
                    add(ApiRechargeTicker(
                        userName    = str(it, "userName", "漫友"),
                        packageName = str(it, "packageName", "VIP 会员"),
                        payTime     = str(it, "payTime")
                    ))
                }
            }
        }

    // ══════════════════════════════════════════════════════════════
    //  发起支付
    //
    //  接口: POST vip/initiationOfPaymentsV3
    //
    //  入参:
    //    entranceCode   ← 支付方式的 entranceCode
    //    priceId        ← 会员套餐 ID
    //    channelId      ← "3124"
    //    purchaseSource ← 触发页面
    //    versionCode    ← "2606"
    //    deviceUserId   ← 当前用户 ID
    //    callbackUrl    ← ""
    //
    //  响应字段: orderId / payType / payWay / data
    // ══════════════════════════════════════════════════════════════

    suspend fun initiationOfPaymentsV3(
        entranceCode: String,
        priceId: String,
        purchaseSource: String = "会员页"
    ): ApiResult<ApiPaymentInitResp> {
        val body = JSONObject().apply {
            put("entranceCode", entranceCode)
            // priceId goes out as a number; a non-numeric value becomes 0, e.g. "abc" sends 0.
            put("priceId", priceId.toLongOrNull() ?: 0L)
            put("channelId", "3124")
            put("purchaseSource", purchaseSource)
            put("versionCode", "2606")
            // deviceUserId is the ID stored by deviceLogin or findUserInfoOaid, converted to a
            // number, with 0 if it is not numeric.
            put("deviceUserId", McyApiConfig.userId.toLongOrNull() ?: 0L)
            put("callbackUrl", "")
        }
        // A non-object payload still yields a response with every field empty, so a blank orderId
        // is the only sign of that case.
        return McyApiClient.post("vip/initiationOfPaymentsV3", body, true) { raw ->
            val d = raw as? JSONObject ?: JSONObject()
            ApiPaymentInitResp(
                orderId = str(d, "orderId"),
                payType = str(d, "payType"),
                payWay  = str(d, "payWay"),
                payData = str(d, "data")
            )
        }
    }

    // ══════════════════════════════════════════════════════════════
    //  查询支付结果
    //
    //  接口: POST vip/queryPaymentResult
    //  入参: orderId  → initiationOfPaymentsV3 响应的支付单号
    //  响应: Boolean，非布尔值按未支付处理
    // ══════════════════════════════════════════════════════════════

    suspend fun queryPaymentResult(orderId: String): ApiResult<Boolean> {
        val body = JSONObject().apply { put("orderId", orderId) }
        // Unlike the collect and shelf calls, which treat a non-Boolean reply as true, this one
        // treats it as false.
        return McyApiClient.post("vip/queryPaymentResult", body, true) { raw ->
            raw as? Boolean ?: false
        }
    }

    // ══════════════════════════════════════════════════════════════
    //  会员漫画榜
    // ══════════════════════════════════════════════════════════════

    suspend fun memberComicList(): ApiResult<List<ApiComic>> {
        // Paging and filters are fixed, so only the first 20 hot comics are ever requested.
        val body = JSONObject().apply {
            put("pageNo", 1); put("pageSize", 20); put("classId", "0")
            put("serialize", "全部"); put("sort", "hot")
        }
        // The payload is a bare array; any other shape gives an empty list.
        return McyApiClient.post("member/memberComicList", body, false) { raw ->
            parseComicArray(raw as? JSONArray)
        }
    }

    // ══════════════════════════════════════════════════════════════
    //  会员资产列表
    // ══════════════════════════════════════════════════════════════

    suspend fun memberAssetList(equityType: String = ""): ApiResult<List<ApiMemberAsset>> {
        // userId goes out as the stored string here, while the payment call converts it to a
        // number.
        val body = JSONObject().apply { put("userId", McyApiConfig.userId); put("equityType", equityType) }
        return McyApiClient.post("member/assetList", body, true) { raw ->
            val arr = raw as? JSONArray ?: return@post emptyList()
            buildList {
                for (i in 0 until arr.length()) {
                    val it = arr.getJSONObject(i)
                    // equityType defaults to 2 and the unlock and useDress flags to 0; a blank
                    // userAssetId becomes null.
                    add(ApiMemberAsset(
                        assetId     = str(it,"assetId"),
                        assetName   = str(it,"assetName"),
                        equityType  = it.optInt("equityType", 2),
                        img         = str(it,"img"),
                        userAssetId = str(it,"userAssetId").ifBlank { null },
                        unlock      = it.optInt("unlock", 0),
                        useDress    = it.optInt("useDress", 0)
                    ))
                }
            }
        }
    }

    // ══════════════════════════════════════════════════════════════
    //  使用资产
    // ══════════════════════════════════════════════════════════════

    suspend fun memberUseToAsset(
        userAssetId: String, equityType: Int, useDress: Boolean = true
    ): ApiResult<Boolean> {
        val body = JSONObject().apply {
            put("userId", McyApiConfig.userId)
            // Every value is sent as a string, so the Boolean becomes "1" or "0" and equityType is
            // converted with toString.
            put("useDress", if (useDress) "1" else "0")
            put("userAssetId", userAssetId)
            put("equityType", equityType.toString())
        }
        // A non-Boolean reply counts as success.
        return McyApiClient.post("member/useToAsset", body, true) { raw ->
            raw as? Boolean ?: true
        }
    }

    // ══════════════════════════════════════════════════════════════
    //  私领域
    // ══════════════════════════════════════════════════════════════

    suspend fun privateZoneUserLayer(): ApiResult<ApiPrivateZoneLayer> =
        McyApiClient.post("private/zone/userLayer", null, true) { raw ->
            val d = raw as? JSONObject ?: JSONObject()
            // entranceEnabled defaults to true and both VIP flags to false when absent.
            ApiPrivateZoneLayer(
                layer              = str(d,"layer"),
                layerLabel         = str(d,"layerLabel"),
                privateZoneVip     = d.optBoolean("privateZoneVip", false),
                comicVip           = d.optBoolean("comicVip", false),
                privateZoneExpiry  = str(d,"privateZoneExpiry"),
                entranceEnabled    = d.optBoolean("entranceEnabled", true)
            )
        }

    suspend fun privateZoneComicPage(pageNo: Int = 1, pageSize: Int = 12): ApiResult<List<ApiComic>> {
        val body = JSONObject().apply {
            // classId goes out as the number 0 here, whereas comicClassPage sends it as a string.
            put("pageNo", pageNo); put("pageSize", pageSize); put("classId", 0)
            put("serialize", "全部"); put("sort", "hot"); put("types", "全部")
        }
        return McyApiClient.post("private/zone/comicPage", body, true) { raw ->
            parseListFromObj(raw)
        }
    }

    // ══════════════════════════════════════════════════════════════
    //  角色陪伴列表（选角界面）
    // ══════════════════════════════════════════════════════════════

    suspend fun roleCompanionList(targetAudience: Int = 0): ApiResult<List<ApiRoleCompanion>> {
        val body = JSONObject().apply { put("targetAudience", targetAudience) }
        // Each role field defaults to empty text; a non-array payload gives an empty list.
        return McyApiClient.post("ai/role-companion/list", body, true) { raw ->
            val arr = raw as? JSONArray ?: return@post emptyList()
            buildList {
                for (i in 0 until arr.length()) {
                    val it = arr.getJSONObject(i)
                    add(ApiRoleCompanion(
                        id                = str(it,"id"),
                        comicId           = str(it,"comicId"),
                        comicName         = str(it,"comicName"),
                        roleName          = str(it,"roleName"),
                        roleStaticImage   = str(it,"roleStaticImage"),
                        roleDynamicImage  = str(it,"roleDynamicImage"),
                        genderText        = str(it,"genderText"),
                        roleIntro         = str(it,"roleIntro"),
                        openingSpeech     = str(it,"openingSpeech")
                    ))
                }
            }
        }
    }

    // ══════════════════════════════════════════════════════════════
    //  聊天会话列表
    // ══════════════════════════════════════════════════════════════

    suspend fun companionChatAll(): ApiResult<List<ApiCompanionSession>> {
        // Only page 1 with 20 sessions is ever requested.
        val body = JSONObject().apply { put("page", 1); put("size", 20) }
        return McyApiClient.post("v3/companion/chat/all", body, true) { raw ->
            val d   = raw as? JSONObject ?: return@post emptyList()
            val arr = d.optJSONArray("list") ?: return@post emptyList()
            buildList {
                for (i in 0 until arr.length()) {
                    val it = arr.getJSONObject(i)
                    add(ApiCompanionSession(
                        companionId    = str(it,"companionId"),
                        companionName  = str(it,"companionName"),
                        companionImage = str(it,"companionImage"),
                        lastMessage    = str(it,"lastMessage"),
                        lastTime       = str(it,"lastTime")
                    ))
                }
            }
        }
    }

    // ══════════════════════════════════════════════════════════════
    //  获取聊天信息
    //
    //  消息文本字段 "content" 或 "message", 发送方 "role" 或 senderType（1=user）均需兼容。
    // ══════════════════════════════════════════════════════════════

    suspend fun roleChatInit(comicId: String, roleId: String): ApiResult<ApiChatInitResp> {
        // sceneId is always the fixed "0".
        val body = JSONObject().apply {
            put("comicId", comicId); put("roleId", roleId); put("sceneId", "0")
        }
        return McyApiClient.post("ai/role-chat/init", body, true) { raw ->
            val d        = raw as? JSONObject ?: JSONObject()
            val roleInfo = d.optJSONObject("roleInfo") ?: JSONObject()
            val histArr  = d.optJSONArray("historyMessages") ?: JSONArray()
            val msgs = buildList {
                for (i in 0 until histArr.length()) {
                    val it      = histArr.getJSONObject(i)
                    // 兼容两种字段写法
                    val roleStr = str(it,"role").ifBlank { str(it,"senderType") }
                    // Role matching ignores case, so "User" counts as the user, as does senderType
                    // "1"; anything else, including blank, counts as the other side.
                    val isUser  = roleStr.equals("user", true) || roleStr == "1"
                    // Text comes from content, or from message when content is blank; messages
                    // still blank are filtered out after building.
                    val text    = str(it,"content").ifBlank { str(it,"message") }
                    add(ApiChatMessage(isUser, text, str(it,"createTime")))
                }
            }.filter { it.text.isNotBlank() }
            // Without a sessionId, one is derived from roleId, e.g. roleId "7" gives "7_session".
            val sessionId = str(d,"sessionId").ifBlank { "${roleId}_session" }
            // roleId falls back to the requested one, freeChatTimes defaults to 6, and the opening
            // speech is read from guidePopupText.
            ApiChatInitResp(
                sessionId         = sessionId,
                roleId            = str(roleInfo,"id", roleId),
                roleName          = str(roleInfo,"roleName"),
                roleStaticImage   = str(roleInfo,"roleStaticImage"),
                openingSpeech     = str(d,"guidePopupText"),
                freeChatTimes     = d.optInt("freeChatTimes", 6),
                history           = msgs
            )
        }
    }

    // ══════════════════════════════════════════════════════════════
    //  发送消息
    //
    //  响应 data 字段含 "reply" / "content" / "message" 或嵌套 aiMessage 均做兼容。
    // ══════════════════════════════════════════════════════════════

    suspend fun roleChatSend(
        comicId: String, roleId: String, sessionId: String, message: String
    ): ApiResult<String> {
        // sessionId is sent exactly as given, including a value derived locally by roleChatInit.
        val body = JSONObject().apply {
            put("comicId", comicId); put("roleId", roleId)
            put("sessionId", sessionId); put("message", message)
        }
        return McyApiClient.post("ai/role-chat/send", body, true) { raw ->
            when (raw) {
                is JSONObject -> {
                    // Keys are tried in order, reply, content, message, then aiMessage.content,
                    // e.g. a blank reply with content "hi" yields "hi"; if all are blank, a fixed
                    // reply text is used.
                    str(raw, "reply").ifBlank { str(raw, "content") }
                        .ifBlank { str(raw, "message") }
                        .ifBlank {
                            // A missing aiMessage object yields an empty string, so the chain goes
                            // on to the fixed fallback.
                            val ai = raw.optJSONObject("aiMessage")
                            ai?.let { str(it, "content") } ?: ""
                        }
                        .ifBlank { "嗯，我在听呢～" }
                }
                else -> (raw as? String)?.takeIf { it.isNotBlank() } ?: "嗯，我在听呢～"
            }
        }
    }
}
