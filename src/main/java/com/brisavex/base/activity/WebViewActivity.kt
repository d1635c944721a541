package com.brisavex.base.activity

import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.SimpleTarget
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.view.isVisible
import com.alibaba.fastjson.JSON
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.brisavex.base.R
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.components.AppEventCenter
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.AppConfig
import com.brisavex.base.model.UserPrefs
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.module.ModuleDispatcher
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.KeyProvider
import com.brisavex.base.util.StringUtils
import databinding.WebViewBinding
import org.json.JSONObject

class WebViewActivity : BaseActivity() {

    companion object {
        /**
         * Returns without starting anything when CommUtil.checkClickInterval() is false; otherwise
         * passes url and isShare as extras that onCreate reads back under the same keys.
         */
        fun open(context: Context, url: String, isShare:Boolean = false) {
            if(!CommUtil.checkClickInterval()){
                return
            }
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("isShare", isShare)
            (context).startActivity(intent)
        }
    }

    /**
     * Read from the keyFamilyRoomId and keySpyRoomId extras. Only when both are set (non-empty and
     * non-zero) are the room cookies added and the reload in onRestart skipped.
     */
    private var familyRoomId: String = ""
    private var spyRoomId: Long = 0
    private lateinit var binding: WebViewBinding
    private var isShare: Boolean = false
    private var url: String = ""
    /**
     * These share values start as defaults and are overwritten by onPageFinished from the page's
     * extraInfo item.
     */
    private var sharePhoto: String = ""
    private var shareTitle:String = "嘿呦~，快来看看这个活动乜~"
    private var shareContent:String = "洛神爱聊福利大放送"
    private var shareUrlOther:String = ""

    private inner class WebClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return try {
                if (url != null && (url.startsWith("weixin://", true) || url.startsWith(
                        "alipays://",
                        true
                    ))
                ) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                    binding.webView.goBack()
                    return true
                }

                val uri = Uri.parse(url)
                val scheme = uri.scheme
                val host = uri.host

                // guji:// links are handled natively, dispatched by host
                if (scheme!="guji") {
                    return super.shouldOverrideUrlLoading(view, url)
                }
                // only the app's own web pages may use them
                if (Uri.parse(view?.url ?: "").host != Uri.parse(AppConfig.webHost).host) {
                    return true
                }

                // An opaque link such as guji:share has no // part, so Uri gives it a null host
                // and the user sees the update prompt.
                if (host == null) {
                    showToast("请更新到最新版本")
                    return true
                }

                return when (host) {
                    "back" -> {
                        // The "back" host reloads the current page rather than moving back in
                        // history.
                        binding.webView.reload()
                        true
                    }
                    "userUpdate" -> {
                        UserSessionManager.logout()
                        true
                    }
                    "" -> {
                        showToast("请更新到最新版本")
                        true
                    }
                    "goBack" -> {
                        this@WebViewActivity.finish()
                        true
                    }
                    else -> {
                        val param = mutableMapOf<String, String>()
                        uri.queryParameterNames.forEach {
                            val p = uri.getQueryParameter(it) ?: ""
                            param[it] = p
                        }
                        ModuleDispatcher.instance.dispatchWebScheme(host,param)
                        true
                    }
                }
            } catch (e: Exception) {
                return super.shouldOverrideUrlLoading(view, url)
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            showLoadingDialog()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            // Falls back to the fixed app title when the view or its title is null.
            binding.tvTitle.text = view?.title ?: "洛神爱聊"
            dismissLoadingDialog()
            // Runs after every finished page, writing the same version and release date that
            // initWebView appends to the user agent.
            binding.webView.evaluateJavascript(
                "window.localStorage.setItem('guji_version','1.0.0');",
                null
            )
            binding.webView.evaluateJavascript(
                "window.localStorage.setItem('release_date','202205');",
                null
            )
            // The callback gets the value JSON-encoded: a missing item arrives as null, and a
            // stored string arrives quoted. The length check rules out short results such as null,
            // JSON.parse unquotes the string, and JSONObject parses the object inside it.
            binding.webView.evaluateJavascript("window.localStorage.getItem('extraInfo');"){ extra ->
                run {
                    if (extra != null && extra.length > 10) {
                        val extraInfo = JSONObject(
                            JSON.parse(extra).toString()
                        )
                        // sharePage and photo are replaced even when absent, because optString
                        // yields "". The titles change only when non-empty, so their defaults
                        // survive.
                        shareUrlOther = extraInfo.optString("sharePage")
                        sharePhoto = extraInfo.optString("photo")
                        if(extraInfo.optString("mainTitle").isNotEmpty()){
                            shareTitle = extraInfo.optString("mainTitle")
                        }
                        if(extraInfo.optString("subTitle").isNotEmpty()){
                            shareContent = extraInfo.optString("subTitle")
                        }
                    }
                }
            }
        }
    }

    /**
     * Must equal the request code checked in onActivityResult. filePathCallback holds the
     * WebView's pending chooser request until a result arrives.
     */
    val fileChooserRequestCode = 100
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var shouldReload: Boolean = true
    private inner class FileChooserChromeClient : WebChromeClient() {
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // An earlier request still pending is answered with null first, so the WebView gets a
            // reply to it before the new one replaces it.
            if (this@WebViewActivity.filePathCallback != null) {
                this@WebViewActivity.filePathCallback?.onReceiveValue(null)
                this@WebViewActivity.filePathCallback = null
            }
            this@WebViewActivity.filePathCallback = filePathCallback
            val intent = fileChooserParams?.createIntent()
            try {
                // Returning from the picker must not reload the page
                shouldReload = false
                startActivityForResult(intent, fileChooserRequestCode)
            } catch (e: ActivityNotFoundException) {
                this@WebViewActivity.filePathCallback = null
                Toast.makeText(
                    this@WebViewActivity.baseContext,
                    "Cannot Open File Chooser",
                    Toast.LENGTH_LONG
                ).show()
                return false
            }
            return true
        }
    }

    private val webClient = WebClient()
    private val chromeClient = FileChooserChromeClient()

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // The share button appears only when the activity was opened with isShare set.
        if (isShare) {
            binding.btnShare.isVisible = true
            binding.btnShare.setOnClickListener(this::onShareClick)
        }
        binding.btnBack.setOnClickListener(this::onBackClick)
        binding.btnClose.setOnClickListener(this::onCloseClick)

        binding.webView.setBackgroundColor(UiHelper.getColor(R.color.transparent))
        val settings = binding.webView.settings
        settings.allowFileAccess = true
        settings.loadsImagesAutomatically = true
        settings.javaScriptEnabled = true
        settings.setAppCacheEnabled(true)
        // DOM storage is needed for the localStorage reads and writes in onPageFinished.
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.useWideViewPort = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true

        // Appends the app tag, version and release date to the default user agent.
        val ua = settings.userAgentString + " GuJi/V1.0.0 ReleaseDate/202205"
        if (StringUtils.isValid(ua)) {
            settings.userAgentString = ua
        }
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING

        setupLongClick()

        binding.webView.webViewClient = webClient
        binding.webView.webChromeClient = chromeClient
        binding.webView.setDownloadListener(DownloadStarter())

        // Called last because it ends in loadUrl, so the first page is loaded with the clients
        // above already in place.
        setupCookies()
    }

    /**
     * Hands each download url to another app through ACTION_VIEW. If no app can open it, the
     * exception is swallowed and nothing happens.
     */
    private inner class DownloadStarter : DownloadListener {
        override fun onDownloadStart(
            url: String,
            userAgent: String,
            contentDisposition: String,
            mimetype: String,
            contentLength: Long
        ) {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            try {
                this@WebViewActivity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    /**
     * Sends the current url and the share fields to the dispatcher under a fixed host. Until a
     * page provides extraInfo, these are the defaults.
     */
    private fun onShareClick(v: View) {
        UmengEvent.WebShare.click()
        val url = binding.webView.url
        ModuleDispatcher.instance.dispatchWebScheme(
            "localHostShareFromButton", mapOf(
                "url" to (url ?: ""),
                "sharePhoto" to sharePhoto,
                "shareTitle" to shareTitle,
                "shareContent" to shareContent,
                "shareUrlOther" to shareUrlOther
            )
        )
    }

    /**
     * Goes through onBackPressed, so WebView history is used before the activity closes.
     */
    private fun onBackClick(v: View) {
        onBackPressed()
    }

    private fun onCloseClick(v: View) {
        finish()
    }

    /**
     * Registered in onCreate for AppEventCenter.REFRESH_WEB. It ignores what and args and simply
     * reloads.
     */
    private fun onRefreshCallback(what: Int, args: Array<out Any?>?) {
        binding.webView.reload()
    }

    private fun setupCookies() {
        val cookieMgr = CookieManager.getInstance()
        cookieMgr.setAcceptCookie(true)
        // removeAllCookies finishes asynchronously, so the new cookies are written and the page
        // loaded only in its callback. The Boolean it reports is ignored.
        cookieMgr.removeAllCookies { syncCookiesAndLoad(cookieMgr, it) }
    }

    private fun syncCookiesAndLoad(cookieMgr: CookieManager, value: Boolean?) {
        // Cookies are set against the page url. For example, familyRoomId "12" with spyRoomId 0
        // gets only the uid and token cookies.
        cookieMgr.setCookie(url, "_cl_uid_=${UserPrefs.instance.userId}")
        cookieMgr.setCookie(url, "_cl_token_=${UserPrefs.instance.accessToken}")
        if (familyRoomId.isNotEmpty() && spyRoomId != 0L) {
            cookieMgr.setCookie(url, "_cl_netease_token_=${UserPrefs.instance.nimToken}")
            cookieMgr.setCookie(url, "_cl_netease_appkey_=${KeyProvider.getAppKey()}")
            cookieMgr.setCookie(url, "_cl_room_id_=${spyRoomId}")
            cookieMgr.setCookie(url, "_cl_family_room_id_=${familyRoomId}")
        }

        // Flushes the cookies to storage before loadUrl, so the first request carries them.
        cookieMgr.flush()
        // The "foot_print_uid" placeholder in the url is replaced by the current user id
        binding.webView.loadUrl(url.replace("foot_print_uid", "${UserPrefs.instance.userId}"))
    }

    private fun setupLongClick() {
        binding.webView.setOnLongClickListener(this::onLongClick)
    }

    /**
     * Returning false for anything but an image lets the default long-press handling run. For
     * images, saving waits on the asynchronous storage permission result.
     */
    private fun onLongClick(v: View): Boolean {
        val result = binding.webView.hitTestResult
        if (result.type != WebView.HitTestResult.IMAGE_TYPE
            && result.type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
        ) {
            return false
        }

        checkStoragePermissions(false, false) { onSaveImagePermission(result, it) }
        return true
    }

    private fun onSaveImagePermission(result: WebView.HitTestResult, granted: Boolean) {
        if (!granted) {
            showToast("没有相册访问权限，请在设置中开启")
            return
        }

        // Splits the hit's extra on commas and drops trailing empty parts. For
        // "data:image/png;base64,AAAA" the second part is decoded from Base64. A plain image
        // address has one part and is fetched by Glide without the disk cache.
        val extras = result.extra!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (extras.isEmpty()) {
            return
        }

        // A second part holds the image as Base64 data, otherwise the first part is its address
        if (1 < extras.size) {
            val bytes = Base64.decode(extras[1], Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            CommUtil.saveBitmapToAlbum(this, bitmap)
        } else {
            // If requestManager is null, the safe calls skip saving without any message.
            requestManager?.asBitmap()?.diskCacheStrategy(DiskCacheStrategy.NONE)?.load(extras[0])
                ?.into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        CommUtil.saveBitmapToAlbum(this@WebViewActivity, resource)
                    }
                })
        }
    }

    /**
     * A cancelled picker usually returns no data, so null is passed, which ends the WebView's
     * request. Other request codes go straight to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        val result = intent?.data
        if (requestCode == fileChooserRequestCode) {
            if (filePathCallback == null) {
                return
            }

            filePathCallback?.onReceiveValue(result?.let { arrayOf(Uri.parse(it.toString())) })
            filePathCallback = null
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * Steps back through WebView history first and closes the activity only when there is none.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColorLight(UiHelper.getColor(R.color.white))
        url = intent.getStringExtra("url") ?: ""
        isShare = intent.getBooleanExtra("isShare", false)
        familyRoomId = intent.getStringExtra("keyFamilyRoomId") ?: ""
        spyRoomId = intent.getLongExtra("keySpyRoomId", 0)
        // With an invalid url it returns before initWebView and the refresh binding, so the
        // activity stays open with nothing loaded.
        if (!StringUtils.isValidUrl(url)) {
            showToast("数据加载失败")
            return
        }

        bindDelegate(AppEventCenter.REFRESH_WEB, this::onRefreshCallback)
        initWebView()
    }

    override fun onDestroy() {
        // Blanks the page and detaches the WebView from its parent before destroy, which expects a
        // detached view.
        binding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        val parent: ViewParent? = binding.webView.parent
        if (parent != null) {
            (parent as ViewGroup).removeView(binding.webView)
        }
        binding.webView.stopLoading()
        binding.webView.settings.javaScriptEnabled = false
        binding.webView.clearHistory()
        binding.webView.removeAllViews()
        binding.webView.destroy()
        super.onDestroy()
    }

    /**
     * Reloads on return unless room mode is on, shouldReload is false, or the url starts with the
     * customized task url. After the file picker, shouldReload is false, so the page keeps its
     * state and the flag is reset to true.
     */
    override fun onRestart() {
        super.onRestart()
        if ((familyRoomId.isNullOrEmpty() || spyRoomId == 0L) && shouldReload) {
            if (!url.startsWith(AppConfig.getCustomizedTaskUrl())) {
                binding.webView.reload()
                return
            }
        }
        shouldReload = true
    }
}
