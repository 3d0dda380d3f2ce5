// Stand-in for JiGuang one-key sign-in's JVerifyUIConfig (cn.jiguang.verifysdk), written from this app's callers.
package cn.jiguang.verifysdk.api

class JVerifyUIConfig private constructor(
    val statusBarColorWithNav: Boolean,
    val navColor: Int,
    val navText: String,
    val statusBarDarkMode: Boolean,
    val navTextColor: Int,
    val navReturnImgPath: String,
    val navReturnBtnWidth: Int,
    val navReturnBtnHeight: Int,
    val logBtnImgPath: String,
    val privacyState: Boolean,
    val appPrivacyBaseColor: Int,
    val appPrivacyColor: Int,
    val numberColor: Int
) {
    class Builder {
        private var statusBarColorWithNav = false
        private var navColor = 0
        private var navText = ""
        private var statusBarDarkMode = false
        private var navTextColor = 0
        private var navReturnImgPath = ""
        private var navReturnBtnWidth = 0
        private var navReturnBtnHeight = 0
        private var logBtnImgPath = ""
        private var privacyState = false
        private var appPrivacyBaseColor = 0
        private var appPrivacyColor = 0
        private var numberColor = 0

        fun setStatusBarColorWithNav(value: Boolean) = apply { statusBarColorWithNav = value }

        fun setNavColor(color: Int) = apply { navColor = color }

        fun setNavText(text: String) = apply { navText = text }

        fun setStatusBarDarkMode(value: Boolean) = apply { statusBarDarkMode = value }

        fun setNavTextColor(color: Int) = apply { navTextColor = color }

        fun setNavReturnImgPath(path: String) = apply { navReturnImgPath = path }

        fun setNavReturnBtnWidth(width: Int) = apply { navReturnBtnWidth = width }

        fun setNavReturnBtnHeight(height: Int) = apply { navReturnBtnHeight = height }

        fun setLogBtnImgPath(path: String) = apply { logBtnImgPath = path }

        fun setPrivacyState(value: Boolean) = apply { privacyState = value }

        fun setAppPrivacyColor(baseColor: Int, color: Int) = apply {
            appPrivacyBaseColor = baseColor
            appPrivacyColor = color
        }

        fun setNumberColor(color: Int) = apply { numberColor = color }

        fun build() = JVerifyUIConfig(
            statusBarColorWithNav, navColor, navText, statusBarDarkMode, navTextColor, navReturnImgPath,
            navReturnBtnWidth, navReturnBtnHeight, logBtnImgPath, privacyState, appPrivacyBaseColor,
            appPrivacyColor, numberColor
        )
    }
}
