// Stand-in for the album picker library: takes a photo through the system camera.
package camera;

import androidx.activity.ComponentActivity;

import wrapper.ImageCameraWrapper;
import wrapper.VideoCameraWrapper;

public class AlbumCamera implements Camera<ImageCameraWrapper, VideoCameraWrapper> {
    private final ComponentActivity activity;

    public AlbumCamera(ComponentActivity activity) { this.activity = activity; }

    @Override
    public ImageCameraWrapper image() {
        return new ImageCameraWrapper(activity);
    }
}
