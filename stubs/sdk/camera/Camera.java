// Stand-in for the album picker library: takes a photo or video with the camera.
package camera;

public interface Camera<Image, Video> {
    Image image();
}
