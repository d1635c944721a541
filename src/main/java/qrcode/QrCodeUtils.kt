/*
 * Renders text as a square QR code bitmap with zxing. QRCodeWriter builds a size by size bit
 * matrix from UTF-8 text with the given margin, and each set bit becomes a black pixel. Any
 * exception thrown while encoding or building the bitmap gives null.
 */
package qrcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * 二维码生成（zxing）
 */
object QrCodeUtils {

    /**
     * 生成 size x size 的黑白二维码，margin 为白边宽度（模块数），失败返回 null
     */
    @JvmStatic
    fun createQrCode(content: String, size: Int, margin: String): Bitmap? {
        return try {
            val hints = mapOf(EncodeHintType.CHARACTER_SET to "utf-8", EncodeHintType.MARGIN to margin)
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints)
            // Pixels run row by row: index it maps to column it % size and row it / size. With
            // size 3, index 5 is column 2, row 1.
            val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) Color.BLACK else Color.WHITE }
            Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
        } catch (e: Exception) {
            null
        }
    }
}
