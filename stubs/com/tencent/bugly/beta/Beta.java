// Stand-in for Tencent Bugly's upgrade API com.tencent.bugly.beta.Beta (not obtainable here).
// No update server here: checkUpgrade finds no newer version and says so in a toast.
package com.tencent.bugly.beta;

import android.app.Application;
import android.widget.Toast;

public class Beta {

    // Only ever cleared by the app; nothing here calls it.
    public static Object upgradeListener;

    public static void checkUpgrade() {
        Application app = currentApplication();
        if (app != null) {
            Toast.makeText(app, "你已经是最新版了", Toast.LENGTH_SHORT).show();
        }
    }

    // Bugly keeps the context it was started with; the app never starts it, so the running
    // application is asked for instead.
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
