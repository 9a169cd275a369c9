// Stand-in for the app's HTTP backend: the companion's chat reply. There is no AI behind it: the
// reply is a plain stand-in computed from the message text (the same message always gets the same
// reply), and Backend keeps it in the session's history like a real one.
package com.valdelix.backend

fun chatReply(roleName: String, message: String): String {
    val text = message.trim()
    val quoted = if (text.length > 20) text.take(20) + "…" else text
    return when {
        listOf("你好", "嗨", "hi", "hello").any { text.startsWith(it, ignoreCase = true) } -> "你好呀，我是$roleName，今天想聊点什么？"
        text.endsWith("?") || text.endsWith("？") || text.endsWith("吗") -> "「$quoted」……让我想一想，再告诉你好吗？"
        else -> "我听到你说「$quoted」了，还有呢？"
    }
}
