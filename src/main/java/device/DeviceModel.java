package device;

import android.os.Build;

public class DeviceModel {
    /**
     * Build.DEVICE values
     */
    private static String[] hwModels = {"hwH60", "hwPE", "hwH30", "hwHol", "hwG750", "hw7D", "hwChe2"};

    /**
     * Return the name of the device's industrial design.
     *
     * @return the name of the device's industrial design.
     */
    public static String getDevice() {
        return Build.DEVICE;
    }

    /**
     * Return true if the device is one of the listed Huawei devices, otherwise false.
     *
     * @return true if the device is one of the listed Huawei devices, otherwise false.
     */
    public static boolean isHuaweiDevice() {
        // Build.DEVICE is read again on each pass; the loop stops at the first match.
        for (String hwModel : hwModels) {
            if (hwModel.equals(getDevice()))
                return true;
        }
        return false;
    }
}
