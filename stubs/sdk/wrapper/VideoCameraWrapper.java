// Stand-in for the album picker library: video capture (not used by the app).
package wrapper;

public class VideoCameraWrapper {
}
