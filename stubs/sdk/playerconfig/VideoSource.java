// Stand-in for ByteDance's AlphaPlayer DataSource (not served by Maven Central), under the renamed name the code imports:
// the video path and its scale type (an ordinal of ScaleType), with a fallback.
package playerconfig;

public class VideoSource {
    public String url, fallbackUrl;
    public int scaleType, fallbackScaleType;

    public VideoSource setUrl(String url, int scaleType) {
        this.url = url;
        this.scaleType = scaleType;
        return this;
    }

    public VideoSource setFallbackUrl(String url, int scaleType) {
        fallbackUrl = url;
        fallbackScaleType = scaleType;
        return this;
    }
}
