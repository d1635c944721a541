/*
 * Collects string checks, hashing, URL encoding, file-type tests and Qiniu image-URL building.
 * Many methods are aliases that delegate to one implementation. File checks either inspect the
 * extension or read the file itself. The image-URL helpers all pass through imageView2, which
 * appends processing parameters only to network URLs without a query.
 */
package com.brisavex.base.util

import android.graphics.BitmapFactory
import android.webkit.URLUtil
import java.io.File
import java.net.URLEncoder
import java.security.MessageDigest

object StringUtils {
    /**
     * instance and getInstance both return the object itself, for Java callers.
     */
    @JvmField
    val instance = this

    @JvmStatic
    fun getInstance() = this

    /**
     * Eleven digits: a 1, then a digit from 3 to 9, then nine more.
     */
    private val mobileRegex = Regex("^1[3-9]\\d{9}$")
    private val digitsRegex = Regex("^\\d+$")
    /**
     * Compared with the lowercased extension, so an upper-case MP4 matches too.
     */
    private val videoExtensions = setOf("mp4", "3gp", "mov", "avi", "mkv", "flv", "wmv", "webm", "m4v", "ts")

    /** 超过此大小的图片不裁剪 */
    private const val LARGE_FILE_BYTES = 10L * 1024 * 1024

    fun isEmpty(text: CharSequence?) = text.isNullOrEmpty()
    fun isNotEmpty(text: CharSequence?) = !text.isNullOrEmpty()
    fun isBlank(text: CharSequence?) = text.isNullOrBlank()
    fun isNotBlank(text: CharSequence?) = !text.isNullOrBlank()
    /**
     * With no arguments, all() is true, so the result is true.
     */
    fun isAllNotEmpty(vararg texts: CharSequence?) = texts.all { !it.isNullOrEmpty() }
    fun hasBoth(first: CharSequence?, second: CharSequence?) = isAllNotEmpty(first, second)

    /** 九宫格末尾的 "" 代表添加按钮 */
    fun isAddPlaceholder(item: String?) = item.isNullOrEmpty()

    /** 可作 HTTP 头的值：非空且只含可见 ASCII 字符 */
    fun isValid(text: String?) = !text.isNullOrBlank() && text.all { it in ' '..'~' }

    /** 内置表情：分类与名称都有 */
    fun isEmoticon(catalog: String?, chartlet: String?) = isAllNotEmpty(catalog, chartlet)

    /** 中国大陆手机号 */
    fun isMobile(text: String?) = text != null && mobileRegex.matches(text)
    fun isPhone(text: String?) = isMobile(text)
    fun isPhoneNumber(text: String?) = isMobile(text)

    fun isDigits(text: String?) = text != null && digitsRegex.matches(text)
    fun isNumeric(text: String?) = isDigits(text)

    /** UTF-8 字节数 */
    fun byteLength(text: String?) = text?.toByteArray(Charsets.UTF_8)?.size ?: 0

    fun join(items: Iterable<*>, separator: String) = items.joinToString(separator)
    fun join(items: Array<*>, separator: String) = items.joinToString(separator)

    /** 32 位小写 MD5 */
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

    /**
     * Both are aliases of md5.
     */
    fun hashKey(text: String) = md5(text)
    fun encodePassword(password: String) = md5(password)

    /** URL 编码（UTF-8） */
    fun encode(text: String?): String = URLEncoder.encode(text ?: "", "UTF-8")

    /**
     * isNetworkUrl accepts http and https URLs.
     */
    fun isRemoteUrl(url: String?) = URLUtil.isNetworkUrl(url)
    fun isUrl(url: String?) = isRemoteUrl(url)
    fun isValidUrl(url: String?) = URLUtil.isValidUrl(url)
    /**
     * Prefix checks only; the path is not looked up.
     */
    fun isFileUri(path: String?) = path?.startsWith("file://") == true
    fun isAssetPath(path: String?) = path?.startsWith("assets://") == true
    fun isFilePath(path: String?) = path?.startsWith("/") == true

    /**
     * Drops any query, takes the text after the last dot and lowercases it; e.g. a/b.MP4?x=1 gives
     * mp4, and a name without a dot gives an empty string.
     */
    private fun extension(path: String?) = path?.substringBefore('?')?.substringAfterLast('.', "")?.lowercase() ?: ""

    private fun fileHeader(path: String?, size: Int): String = try {
        // Reads up to size bytes as ISO-8859-1, one char per byte; a null path, a missing file or
        // an empty file (read returns -1) throws here and gives an empty string.
        File(path!!).inputStream().use { input -> ByteArray(size).let { String(it, 0, input.read(it), Charsets.ISO_8859_1) } }
    } catch (e: Exception) {
        ""
    }

    fun isVideoFile(path: String?) = extension(path) in videoExtensions

    /** 扩展名为 gif，或本地文件头为 GIF8 */
    fun isGif(path: String?) = extension(path) == "gif" || fileHeader(path, 4) == "GIF8"
    /**
     * A remote URL cannot be opened as a file, so for URLs only the extension decides.
     */
    fun isGifFile(path: String?) = isGif(path)
    fun isGifUrl(url: String?) = isGif(url)
    fun isAnimatedImage(path: String?) = isGif(path)

    /** 本地文件可解码为图片 */
    fun isImageFile(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        // inJustDecodeBounds reads only the header, without pixels; when decoding fails, outWidth
        // and outHeight are not positive.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        return options.outWidth > 0 && options.outHeight > 0
    }

    fun isValidImage(path: String?) = isImageFile(path)

    /**
     * A missing file has length 0, so it does not count as large.
     */
    fun isLargeFile(path: String?) = path != null && File(path).length() > LARGE_FILE_BYTES

    /**
     * 七牛图片处理参数：mode 1 按宽高居中裁剪，mode 2 限定在宽高内等比缩放；quality > 0 时附加质量。
     * 非网络地址、已带参数的地址或无参数可加时原样返回。
     */
    private fun imageView2(url: String?, mode: Int, width: Int, height: Int, quality: Int): String {
        // Returns the URL unchanged when it is not http or https, already has a query, or has no
        // positive width, height or quality; null gives an empty string.
        if (url == null || !isRemoteUrl(url) || url.contains('?') || (width <= 0 && height <= 0 && quality <= 0)) return url ?: ""
        val sb = StringBuilder(url).append("?imageView2/").append(mode)
        if (width > 0) sb.append("/w/").append(width)
        if (height > 0) sb.append("/h/").append(height)
        if (quality > 0) sb.append("/q/").append(quality)
        return sb.toString()
    }

    /**
     * Mode 1 applies only when both sizes are positive; e.g. a width of 300 alone appends
     * ?imageView2/2/w/300.
     */
    fun resizeUrl(url: String?, width: Int = 0, height: Int = 0, quality: Int = 0) =
        imageView2(url, if (width > 0 && height > 0) 1 else 2, width, height, quality)

    fun resizedUrl(url: String?, width: Int, height: Int) = resizeUrl(url, width, height)
    fun buildImageUrl(url: String?, width: Int = 0, height: Int = 0, quality: Int = 0) = resizeUrl(url, width, height, quality)
    fun getImageUrl(url: String?, width: Int = 0, height: Int = 0, quality: Int = 0) = resizeUrl(url, width, height, quality)
    fun getThumbnailUrl(url: String?, width: Int, height: Int, quality: Int) = resizeUrl(url, width, height, quality)
    fun thumbUrl(url: String?, width: Int, height: Int, quality: Int) = resizeUrl(url, width, height, quality)

    /** 限定最大宽高 */
    fun resolvePath(url: String?, maxWidth: Int, maxHeight: Int) = imageView2(url, 2, maxWidth, maxHeight, 0)
}
