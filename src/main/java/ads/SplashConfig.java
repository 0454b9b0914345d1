/*
 * Holds a fixed list of pipe-separated splash screen and ad names, and a shared BitmapPool.
 */
package ads;

import app.collections.Checks;
import app.support.BitmapPool;

import java.util.List;

public abstract class SplashConfig {
    public static final List adUnits = Checks.listOf(new String[]{"SplashActivity|SplashLanActivity", "Splash_Full|Select_Lan_Native"});
    public static final BitmapPool callback = new BitmapPool();
}
