// Shared by the vendor push SDK stand-ins in stubs/: the vendors' push servers can't be had, so each
// stand-in answers from the device itself.
package vendorstub;

import android.content.Context;
import android.content.pm.PackageManager;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class VendorService {
    private VendorService() {
    }

    /** Whether the vendor's push service (its package) is installed on the device. */
    public static boolean present(Context context, String servicePackage) {
        try {
            context.getPackageManager().getPackageInfo(servicePackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** A stable token for this app on this device: the same id and app always give the same token. */
    public static String token(Context context, String id) {
        String seed = id + "/" + context.getPackageName();
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
