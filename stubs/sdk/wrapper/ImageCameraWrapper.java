// Stand-in for the album picker library: one photo from the system camera.
package wrapper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;

import com.brisavex.album.Action;
import com.brisavex.album.AlbumFile;

public class ImageCameraWrapper {
    private final ComponentActivity activity;
    private Action<AlbumFile> result;

    public ImageCameraWrapper(ComponentActivity activity) { this.activity = activity; }

    public ImageCameraWrapper onResult(Action<AlbumFile> action) { result = action; return this; }

    public void start() {
        // Without EXTRA_OUTPUT the camera returns only a thumbnail Bitmap, which becomes a small
        // JPEG.
        Picker.launch(activity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), data -> {
            Object bitmap = data.getExtras() == null ? null : data.getExtras().get("data");
            AlbumFile f = bitmap instanceof Bitmap ? Picker.save(activity, (Bitmap) bitmap) : null;
            if (f != null && result != null) result.onAction(f);
        });
    }
}
