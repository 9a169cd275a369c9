/*
 * Holds all the static content the app shows as read-only lists and one map, built once when the
 * object is first accessed: hero slides, rankings, picks, comic details, reader panels, VIP plans
 * and account records. Most lists are independent literals. guomanList and categoryList are looked
 * up from comicsMap by title, and getComic reads the same map, so comicsMap is the single source
 * of comic details. Properties initialize top to bottom, so anything that reads comicsMap must
 * stay below it.
 */
package com.valdelix.app.data

/**
 * 漫次元全站领航数据仓库
 */
object McyRepository {

    /**
     * Six slides; each title here is also a key in comicsMap, so getComic resolves them to full
     * entries rather than the placeholder.
     */
    val heroSlides = listOf(
        HeroSlide("猫娘咖啡屋", "独家", "少女 · 治愈 · 更新至 86 话", "hero_1.jpg"),
        HeroSlide("暗夜执事", "新作", "悬疑 · 都市 · 更新至 124 话", "hero_2.jpg"),
        HeroSlide("浮生若梦", "口碑", "古风 · 仙侠 · 更新至 68 话", "hero_3.jpg"),
        HeroSlide("心动合约", "完结", "都市 · 恋爱 · 已完结", "hero_4.jpg"),
        HeroSlide("少年不散场", "热播", "校园 · 青春 · 更新至 45 话", "hero_5.jpg"),
        HeroSlide("总裁的隐秘", "会员", "都市 · 豪门 · 更新至 92 话", "hero_6.jpg")
    )

    /**
     * Ranks are written as literal 1 to 3 in list order, not derived from position, so reordering
     * the list means editing the numbers too. None of these titles is a comicsMap key, so getComic
     * on them returns the placeholder.
     */
    val girlRankings = listOf(
        RankItem(1, "私下指导", "都市 · 纯爱", "图书馆偶遇的高冷学长，竟然在私下里悄悄教她画漫画，每一次靠近都让人心跳加速。", "girl_rk1.jpg", "1284.6万"),
        RankItem(2, "危险遭遇", "热血 · 纯爱", "雨夜街头的一次意外相助，让两个原本毫无交集的世界彻底纠缠在一起。", "girl_rk2.jpg", "1102.3万"),
        RankItem(3, "无根之树", "校园 · 纯爱", "那场突如其来的转学打破了宁静的校园生活，藏在素描本里的秘密正悄然浮现。", "girl_rk3.jpg", "986.7万")
    )

    val girlHotPicks = listOf(
        PickItem("我的救世主", "连载", "girl_pick1.jpg"),
        PickItem("驯虎要领", "完结", "girl_pick2.jpg"),
        PickItem("三人游戏", "完结", "girl_pick3.jpg")
    )

    /**
     * isNew is passed by name only in the two new-pick lists; the hot-pick lists leave it at the
     * constructor's default.
     */
    val girlNewPicks = listOf(
        PickItem("枯萎的花伤心的泪", "连载", "girl_pick4.jpg", isNew = true),
        PickItem("玩具熊的错误", "连载", "girl_pick5.jpg", isNew = true)
    )

    val boyRankings = listOf(
        RankItem(1, "破晓之刃", "热血 · 玄幻", "少年背负灭门血仇，在乱世中以一柄断刃劈开命运。三年后，他重新站在了那座城的最高处，风把旗子吹得作响。", "boy_rk1.jpg", "1284.6万"),
        RankItem(2, "深海回响", "悬疑 · 都市", "海底探测器传回一段不属于人类的信号。调查员下潜的那天，海面开始结冰，而他再没有浮上来。", "boy_rk2.jpg", "1102.3万"),
        RankItem(3, "剑起沧澜", "武侠 · 热血", "江湖第一剑客隐姓埋名，直到那个雨天，有人在他门前跪了三天三夜，只为求他一剑。", "boy_rk3.jpg", "986.7万")
    )

    val boyHotPicks = listOf(
        PickItem("星轨之外", "连载", "boy_pick1.jpg"),
        PickItem("钢铁纪元", "完结", "boy_pick2.jpg"),
        PickItem("暗巷追凶", "连载", "boy_pick3.jpg")
    )

    val boyNewPicks = listOf(
        PickItem("山海食肆", "连载", "boy_pick4.jpg", isNew = true),
        PickItem("第九区档案", "连载", "boy_pick5.jpg", isNew = true)
    )

    /**
     * associateBy keys each entry by its title and keeps list order. A duplicate title would
     * silently keep only the last entry; the 18 titles here are unique. Two entries pass an extra
     * eleventh argument; the rest leave that parameter at its default.
     */
    val comicsMap: Map<String, ComicDetail> = listOf(
        ComicDetail("猫娘咖啡屋", "治愈", "日常", "1284.6万", 86, "深夜咖啡屋", "南屿", "打工少女误打误撞进了街角一家只在深夜营业的咖啡屋，店里坐满了会说话的猫。老板说：只要你能调出一杯让猫满意的咖啡，就可以留下。可第一杯就端错成了「猫薄荷特调」——全员当场失控。", "hero_1.jpg", "dt_b1.jpg", "9.2"),
        ComicDetail("暗夜执事", "悬疑", "奇幻", "1102.3万", 62, "第七封委托", "陆沉", "他替人处理见不得光的事，收费高昂，从不留名。直到第七封委托送来一张旧照片——上面是他自己，站在十年前那场大火里。", "hero_2.jpg", "dt_b2.jpg", "9.4"),
        ComicDetail("浮生若梦", "古风", "奇幻", "986.7万", 74, "桃花渡口", "沈砚", "一场春梦醒来，她发现自己成了画中之人。画里的公子说：你只有七天，找到那个写下这幅画的人，否则就永远留在这里。", "hero_3.jpg", "dt_b3.jpg", "9.8"),
        ComicDetail("心动合约", "都市", "甜宠", "874.2万", 58, "签下这份协议", "林鹿", "为了拿下项目，她签了一份为期一年的「恋爱合约」。对方是甲方最年轻的总监，条件只有一条：不许动心。", "hero_4.jpg", "dt_b4.jpg", "9.5", "已完结"),
        ComicDetail("少年不散场", "校园", "青春", "762.8万", 96, "夏天的最后一场球", "阿吉", "高三最后一个夏天，五个人约好打完最后一场球就各奔东西。可哨声响起的瞬间，谁都没舍得走。", "hero_5.jpg", "dt_b5.jpg", "9.3"),
        ComicDetail("总裁的隐秘", "都市", "豪门", "651.4万", 43, "那晚的电梯", "苏木", "入职第一天，她在电梯里撞见老板正在换下带血的衬衫。他抬头看她：你什么都没看见，对吗？", "hero_6.jpg", "dt_b6.jpg", "9.0"),
        ComicDetail("第七号病房", "悬疑", "惊悚", "542.9万", 31, "午夜查房", "白鸦", "这家医院的七号病房从不住人，可每天凌晨三点，护士站的呼叫铃都会响一次。今晚，轮到她值班。", "dt_b2.jpg", "dt_b2.jpg", "9.1", "已完结"),
        ComicDetail("星海彼岸", "科幻", "冒险", "438.6万", 52, "起航日", "零度", "地球最后一批移民船升空那天，她留在了地面。十年后，她收到了来自彼岸的第一条讯息：我们到了，你呢？", "dt_b5.jpg", "dt_b5.jpg", "9.2"),
        ComicDetail("山海绘卷", "玄幻", "国风", "412.5万", 68, "山海初醒", "青禾", "古籍里跑出来的九尾狐赖在她家不走，还管她叫「主人」。她只想安静考研，可山海经里的东西，好像都认错了门。", "dt_b3.jpg", "dt_b3.jpg", "9.6"),
        ComicDetail("长安夜行", "古风", "悬疑", "396.8万", 45, "灯市惊变", "无咎", "长安灯市三千盏，今夜灭了一盏。灭灯之处，躺着一具没有脸的尸体，手里攥着半张她自己的画像。", "dt_b6.jpg", "dt_b6.jpg", "9.5"),
        ComicDetail("剑起青云", "仙侠", "热血", "372.1万", 112, "一剑入门", "云中客", "他是青云宗最后一个外门弟子，扫地十年，无人问津。直到那日山门被破，他抬手一剑，斩落了满山风雪。", "dt_b2.jpg", "dt_b2.jpg", "9.4"),
        ComicDetail("桃花渡", "古风", "言情", "341.7万", 39, "渡口初遇", "桃夭", "渡口撑船的姑娘从不收钱，只收故事。那天来了个失忆的公子，说他没有故事，只有一身伤。", "dt_b1.jpg", "dt_b1.jpg", "9.2"),
        ComicDetail("墨色江湖", "武侠", "热血", "318.4万", 87, "墨门旧事", "江湖客", "墨门灭了二十年，唯一活下来的小徒弟成了酒楼说书人。他每天讲同一个故事，只等一个人来听。", "dt_b2.jpg", "dt_b2.jpg", "9.1"),
        ComicDetail("橘子汽水", "校园", "甜宠", "296.3万", 66, "第一罐汽水", "小满", "同桌每天放一罐橘子汽水在她桌肚里，从不署名。直到毕业那天，她在罐底看见一行字：其实我一直坐你后面。", "dt_b5.jpg", "dt_b5.jpg", "9.3"),
        ComicDetail("午夜列车", "悬疑", "都市", "274.9万", 28, "无人的三号车厢", "夜行", "末班车过了零点，三号车厢只剩他一个人。可报站声说：下一站，是你下车的那一年。", "dt_b4.jpg", "dt_b4.jpg", "9.0"),
        ComicDetail("她与她的猫", "治愈", "日常", "253.6万", 54, "屋檐下的猫", "阿桃", "独居第七年，她在屋檐下捡到一只瘸腿的橘猫。猫不会说话，但每天晚上都会准时蹲在门口等她回家。", "dt_b1.jpg", "dt_b1.jpg", "9.4"),
        ComicDetail("夏日回声", "青春", "校园", "231.8万", 41, "蝉鸣开始的地方", "半夏", "那年夏天，她在旧操场听见有人喊她的名字。回头只有蝉鸣——和十年后自己的回声。", "dt_b5.jpg", "dt_b5.jpg", "9.2"),
        ComicDetail("暗夜契约", "奇幻", "悬疑", "218.4万", 36, "血色的印记", "玄夜", "手腕上那道印记浮现的第一晚，有个陌生人敲开了她的门：你签过契约，现在该还了。", "dt_b6.jpg", "dt_b6.jpg", "9.3")
    ).associateBy { it.title }

    /**
     * Narration panels pass one text with isRight = false, and dialogue panels pass two lines with
     * isRight = true; all six entries follow this pairing.
     */
    val readerPanels = listOf(
        ReaderPanel("dt_b1.jpg", "雨夜十一点，她推开了那扇挂着木牌的玻璃门。", isRight = false),
        ReaderPanel("dt_b2.jpg", "欢迎光临。", "本店只招待有缘人。", isRight = true),
        ReaderPanel("dt_b3.jpg", "公子，", "可还有位子？", isRight = true),
        ReaderPanel("dt_b6.jpg", "他抬起头，眼睛里映着暖黄的灯光，像一整个安静的夜晚。", isRight = false),
        ReaderPanel("dt_b4.jpg", "这杯，", "算我请。", isRight = true),
        ReaderPanel("dt_b5.jpg", "后来她才知道，这家店的客人，从来都不只是人。", isRight = false)
    )

    /**
     * Lists the first eight comicsMap titles with the same popularity figures plus an appended
     * suffix. Ranks are literals, so inserting an entry means renumbering those below it.
     */
    val fullRankList = listOf(
        RankItem(1, "猫娘咖啡屋", "治愈 · 日常", "深夜营业的猫娘咖啡屋，误调猫薄荷特调引发的爆笑日常。", "hero_1.jpg", "1284.6万人气值"),
        RankItem(2, "暗夜执事", "悬疑 · 奇幻", "神秘执事与第七封旧照片委托，揭开十年前大火真相。", "hero_2.jpg", "1102.3万人气值"),
        RankItem(3, "浮生若梦", "古风 · 奇幻", "一觉醒来成为画中之人，七日寻画之旅由此开启。", "hero_3.jpg", "986.7万人气值"),
        RankItem(4, "心动合约", "都市 · 甜宠", "为期一年的恋爱合约，唯一禁忌是不许动心。", "hero_4.jpg", "874.2万人气值"),
        RankItem(5, "少年不散场", "校园 · 青春", "高三最后一场球赛，定格最热烈的青春盛夏。", "hero_5.jpg", "762.8万人气值"),
        RankItem(6, "总裁的隐秘", "都市 · 豪门", "入职第一天撞破的秘密，彻底改写两人命运。", "hero_6.jpg", "651.4万人气值"),
        RankItem(7, "第七号病房", "悬疑 · 惊悚", "凌晨三点准时响起的七号病房呼叫铃。", "dt_b2.jpg", "542.9万人气值"),
        RankItem(8, "星海彼岸", "科幻 · 冒险", "十年后来自星海彼岸的第一条神秘讯息。", "dt_b5.jpg", "438.6万人气值")
    )

    /**
     * Each !! throws if the title is not a comicsMap key. Because this runs during object
     * initialization, one misspelled title makes every access to McyRepository fail, not just this
     * list. The entries are the same instances held in the map.
     */
    val guomanList = listOf(
        comicsMap["浮生若梦"]!!,
        comicsMap["山海绘卷"]!!,
        comicsMap["长安夜行"]!!,
        comicsMap["剑起青云"]!!,
        comicsMap["桃花渡"]!!,
        comicsMap["墨色江湖"]!!
    )

    /**
     * Built the same way as guomanList, so the same !! rule applies. Two of its entries are the
     * very objects guomanList also holds.
     */
    val categoryList = listOf(
        comicsMap["浮生若梦"]!!,
        comicsMap["山海绘卷"]!!,
        comicsMap["心动合约"]!!,
        comicsMap["少年不散场"]!!,
        comicsMap["猫娘咖啡屋"]!!,
        comicsMap["总裁的隐秘"]!!
    )

    /**
     * Pairs of a title and a tag, where every title is a comicsMap key. The tags used are "hot",
     * "new" or an empty string.
     */
    val searchTrending = listOf(
        "猫娘咖啡屋" to "hot", "浮生若梦" to "new", "暗夜执事" to "hot",
        "总裁的隐秘" to "", "山海绘卷" to "new", "橘子汽水" to "",
        "长安夜行" to "", "剑起青云" to "hot"
    )

    /**
     * The third argument is a Float between 0 and 1 in every entry.
     */
    val myRoles = listOf(
        RoleAvatar("小满", "role_ava1.jpg", 0.78f),
        RoleAvatar("星野", "role_ava2.jpg", 0.56f),
        RoleAvatar("夏禾", "role_ava3.jpg", 0.42f)
    )

    val recommendedRoles = listOf(
        RoleCard("苏晚", "御姐", "「加班到现在？别逞强了，过来让我抱一下。」", "role_card1.jpg"),
        RoleCard("江野", "冷淡", "「顺路而已，别多想……伞给你，我不怕淋雨。」", "role_card2.jpg"),
        RoleCard("阿澈", "阳光", "「今天也超级想你！快点告诉我发生了什么好事～」", "role_card3.jpg"),
        RoleCard("白棠", "古风", "「夜深露重，姑娘既入画中，便由在下护你周全。」", "role_card4.jpg"),
        RoleCard("林砚", "沉稳", "「不用急着做决定，不管选哪条路，我都在你身后。」", "role_card5.jpg")
    )

    val vipExclusiveBooks = listOf(
        PickItem("雪落无声", "VIP抢先看", "vp_b1.jpg"),
        PickItem("猫耳同学", "VIP抢先看", "vp_b2.jpg"),
        PickItem("画中仙", "VIP抢先看", "vp_b3.jpg"),
        PickItem("西装之下", "VIP抢先看", "vp_b4.jpg"),
        PickItem("夏日汽水", "VIP抢先看", "vp_b5.jpg"),
        PickItem("放学别走", "VIP抢先看", "vp_b6.jpg")
    )

    val vipDecorations = listOf(
        "星夜月光墙" to "vp_d1.jpg",
        "樱吹雪限定" to "vp_d2.jpg",
        "暗紫幻境" to "vp_d3.jpg",
        "暖橘猫咖" to "vp_d4.jpg",
        "鎏金星芒" to "vp_d5.jpg"
    )

    /**
     * The first field is a short key string for each tier, and prices are strings with two
     * decimals rather than numbers. The yearly per-day figure in the text follows from 129.00 /
     * 365 ≈ 0.35.
     */
    val vipPlanTiers = listOf(
        VipPlanTier("forever", "永久会员", "159.00", "289.00", "限时特惠", "一次开通 · 终身畅享全站与深夜专区"),
        VipPlanTier("year", "一年会员", "129.00", "218.00", "超值推荐", "折合 ¥0.35/天 · 全站免广告"),
        VipPlanTier("half", "半年会员", "88.00", "138.00", "人气热选", "180 天无限畅读 + 角色陪伴"),
        VipPlanTier("quarter", "季度会员", "58.00", "88.00", "灵活畅读", "90 天高清无广极速追更"),
        VipPlanTier("month", "月度会员", "25.00", "38.00", "轻享体验", "30 天会员专享权益")
    )

    /**
     * Each progress fraction matches its chapter text, for example 24 / 68 ≈ 0.35 and 6 / 52 ≈
     * 0.12, and the finished entry uses 1.0. Each record also carries a relative time and a
     * day-group label.
     */
    val historyRecords = listOf(
        HistoryRecord("暗夜契约", "读到第 24 话 · 共 68 话", 0.35f, "10 分钟前", "今天", "dt_b6.jpg"),
        HistoryRecord("她与她的猫", "读到第 12 话 · 共 40 话", 0.30f, "1 小时前", "今天", "dt_b1.jpg"),
        HistoryRecord("午夜列车", "读到第 6 话 · 共 52 话", 0.12f, "3 小时前", "今天", "dt_b4.jpg"),
        HistoryRecord("夏日回声", "读到第 3 话 · 共 36 话", 0.08f, "昨天 21:40", "昨天", "dt_b5.jpg"),
        HistoryRecord("第七号病房", "已读完 · 共 30 话", 1.0f, "昨天 15:12", "昨天", "dt_b2.jpg")
    )

    /**
     * The boolean is true exactly where progress is 1.0. The partial entry's 0.45 matches 8.4 /
     * 18.6 ≈ 0.45.
     */
    val downloadRecords = listOf(
        // 进度 < 1 表示未完成
        DownloadRecord("第七号病房", "8.4MB / 18.6MB · 第 1-15 话", 0.45f, false, "dt_b2.jpg"),
        DownloadRecord("暗夜契约", "已缓存 36 话 · 42.1MB", 1.0f, true, "dt_b6.jpg"),
        DownloadRecord("她与她的猫", "已缓存 24 话 · 28.5MB", 1.0f, true, "dt_b1.jpg")
    )

    /**
     * Amounts match the sale prices in vipPlanTiers, prefixed with ¥. The trailing boolean is true
     * only for the refunded order.
     */
    val orderRecords = listOf(
        OrderRecord("MCY2026120101", "漫次元 · 永久会员", "¥159.00", "2026-12-01 22:18", "已完成", false),
        OrderRecord("MCY2026091502", "漫次元 · 年度会员", "¥129.00", "2026-09-15 14:05", "已完成", false),
        OrderRecord("MCY2026060803", "漫次元 · 半年会员", "¥88.00", "2026-06-08 19:42", "已退款", true),
        OrderRecord("MCY2026040104", "漫次元 · 月度会员", "¥25.00", "2026-04-01 09:30", "已完成", false)
    )

    /**
     * Pairs of a question and its answer, in display order.
     */
    val faqs = listOf(
        "如何开通或续费漫次元 VIP 会员？" to "点击底部「有料专区」或个人中心「立即续费」，选择心仪套餐完成支付即可立即生效，所有独家与深夜专区资源实时解锁。",
        "下载的漫画保存在哪里，离线能看吗？" to "所有缓存章节均保存在「我的 -> 下载管理」中，支持无网络环境下高清流畅阅读。",
        "为什么角色陪伴需要解锁面纱？" to "角色陪伴为漫次元专属沉浸互动功能，揭开面纱后即可与角色开启无限对话与专属剧情生成。",
        "充值后会员未到账怎么办？" to "请先尝试下拉刷新个人中心页面；若超过 5 分钟仍未到账，可点击下方「联系在线客服」提供订单号快速处理。"
    )

    /**
     * Never returns null. A title missing from comicsMap gets a placeholder built with that title
     * and fixed values; a fresh object is made on each call and is not added to the map. The
     * placeholder passes ten arguments, leaving the last parameter at its default like most map
     * entries.
     */
    fun getComic(title: String): ComicDetail {
        return comicsMap[title] ?: ComicDetail(title, "连载", "人气", "328.6万", 48, "初次相遇", "漫次元签约作者", "这部作品正在火热连载中，立即开启第 1 话沉浸阅读吧。", "girl_rk1.jpg", "dt_b1.jpg")
    }
}
