// Stand-in for the support library's ContextCompat, which uCrop 2.2.0 calls (getColor, getDrawable): the AndroidX one.
package android.support.v4.content;

public class ContextCompat extends androidx.core.content.ContextCompat {
}
