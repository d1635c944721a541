// Stand-in for the album picker library: loads thumbnails into the picker's views.
package image.crop;

import android.widget.ImageView;

import com.brisavex.album.AlbumFile;

public interface AlbumLoader {
    void loadImage(ImageView imageView, AlbumFile albumFile);

    void loadUrl(ImageView imageView, String url);
}
