/*
 * Base activity for screens that pair a BaseViewModel subclass with a data-binding layout. It pads
 * the root below the status bar and applies a cached ImmersionBar style. Loading requests go to
 * shared extension helpers. It also rewrites the resource locale from a language choice stored in
 * Hawk. The locale switch runs from attachBaseContext, before onCreate, so resources already carry
 * the chosen language when the screen builds its views.
 */
package com.lanlatra.ezlabel

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle

import androidx.databinding.ViewDataBinding

import com.gyf.immersionbar.ImmersionBar
import com.jalvemex.base.activity.BaseVmDbActivity
import com.jalvemex.base.viewmode.BaseViewModel
import com.orhanobut.hawk.Hawk
import com.lanlatra.ezlabel.ext.dismissLoadingExt
import com.lanlatra.ezlabel.ext.showLoadingExt
import com.lanlatra.ezlabel.util.ResStringUtil

import java.util.Locale

abstract class BaseVmDbActivityKT<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbActivity<VM, DB>() {

    override fun initImmersionBar() {
        //设置共同沉浸式样式
        if (isStatusBarEnabled()) {
            // Top padding equal to the status bar height keeps the root's content out of the
            // status bar area.
            mDatabind.root.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
            getStatusBarConfig().init()
        }
    }

    private var immersionBar: ImmersionBar? = null

    /**
     * 获取沉浸式
     */
    open fun getStatusBarConfig(): ImmersionBar {
        // The style is built once per activity and then reused, so an override of
        // createStatusBarConfig is only called on first access.
        if (immersionBar == null) {
            immersionBar = createStatusBarConfig()
        }
        return immersionBar!!
    }

    open fun createStatusBarConfig(): ImmersionBar {
        return ImmersionBar.with(this).statusBarColor(R.color.theme_color).statusBarDarkFont(false).navigationBarColor(R.color.white)
    }

    /**
     * 初始化view
     */
    abstract override fun initView(savedInstanceState: Bundle?)

    override fun createObserver() {
    }

    override fun showLoading(message: String) {
        showLoadingExt(message)
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }

    /**
     * 是否设置沉浸状态栏
     */
    protected open fun isStatusBarEnabled(): Boolean {
        return true
    }

    /**
     * 修改代码语言
     */
    open fun changeAppLanguage() {
        // 本地语言设置
        var locale: Locale = Locale.SIMPLIFIED_CHINESE
        // The default 0 means no stored choice keeps the system language. Any value outside 0 to
        // 10, including null, falls through with locale still simplified Chinese, and that locale
        // is applied.
        val type: Int? = Hawk.get("language_type", 0)
        when (type) {
            // 类型 0 不修改当前语言
            0 -> return

            1 -> {                                            // 中文简体
                locale = Locale.SIMPLIFIED_CHINESE
            }

            2 -> {                                            // 英语
                locale = Locale.ENGLISH
            }

            3 -> {                                         // 中文繁体
                locale = Locale.TRADITIONAL_CHINESE
            }

            4 -> {                                                    // 韩语
                locale = Locale.KOREAN
            }

            5 -> {                                                    // 日语
                locale = Locale.JAPANESE
            }

            6 -> {                                                    // 德语
                locale = Locale.GERMAN
            }

            7 -> {                                                        // 法语
                locale = Locale.FRENCH
            }

            8 -> {                                                    // 西班牙语
                locale = Locale("es")
            }

            9 -> {                                                    // 意大利语
                locale = Locale.ITALIAN
            }

            10 -> {                                                    // 俄语
                locale = Locale("ru", "RU")
            }
        }
        val resources = resources
        // 获得设置对象
        val config: Configuration = resources.configuration
        // 获得屏幕参数：主要是分辨率，像素等。
        val dm = resources.displayMetrics
        // setLocale exists from API 17; older devices set the locale field directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale)
        } else {
            config.locale = locale
        }
        // Updates this activity's resources in place, so strings loaded afterwards use the new
        // locale; ResStringUtil is handed the same locale for its own lookups.
        resources.updateConfiguration(config, dm)
        // 更新工具类语言
        ResStringUtil.updateLocale(locale)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // This must follow super: getResources delegates to the base context, which is unset until
        // super.attachBaseContext has run.
        changeAppLanguage()
    }
}
