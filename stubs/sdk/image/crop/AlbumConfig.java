// Stand-in for the album picker library: its configuration (holds the image loader).
package image.crop;

import android.content.Context;

public class AlbumConfig {
    private AlbumLoader loader;

    public static Builder newBuilder(Context context) { return new Builder(); }

    public void setAlbumLoader(AlbumLoader loader) { this.loader = loader; }

    public static class Builder {
        public AlbumConfig build() { return new AlbumConfig(); }
    }
}
