/*
 * Maps accelerometer x and y to a rotation of 0, 90, 180 or 270 degrees by the stronger axis; weak
 * tilts fall back to 0, and x=5, y=2 gives 270.
 */
package device;

public class Orientation {
    public static int calculateRotation(float x, float y) {
        if (Math.abs(x) > Math.abs(y)) {
            if (x > 4) {
                return 270;
            } else if (x < -4) {
                return 90;
            }
        } else {
            if (y > 7) {
                return 0;
            } else if (y < -7) {
                return 180;
            }
        }
        return 0;
    }
}
