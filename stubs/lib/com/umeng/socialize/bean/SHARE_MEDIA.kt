// Stand-in for the UMeng share SDK's platform enum (com.umeng.socialize.bean), written from this app's callers.
package com.umeng.socialize.bean

enum class SHARE_MEDIA(val label: String) {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("朋友圈"),
    QQ("QQ"),
    QZONE("QQ空间")
}
