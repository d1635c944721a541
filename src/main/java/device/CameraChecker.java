/*
 * Tests whether a camera can be used by opening it by ID and writing its own parameters back. Any
 * exception along the way is printed and yields false.
 */
package device;

import android.hardware.Camera;

/**
 * 摄像头检测器。
 *
 */
public class CameraChecker {
    /**
     * 尝试打开摄像头并写回其参数
     *
     * @param cameraId 摄像头 ID
     * @return 是否可用
     */
    public static synchronized boolean isCameraAvailable(int cameraId) {
        Camera camera = null;
        try {
            camera = Camera.open(cameraId);
            final Camera.Parameters parameters = camera.getParameters();
            camera.setParameters(parameters);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block frees the camera even on the success path that has already
            // returned true.
            if (camera != null) {
                camera.release();
            }
        }
        return false;
    }
}
