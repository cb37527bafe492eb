/*
 * Makes start() act only once, through a static flag shared across all instances.
 */
package app.lifecycle;

public final class StartupGuard {

    public static final StartupGuard instance = new StartupGuard();

    public static boolean started;

    public final void start() {
        // Repeat calls return here without effect.
        if (started)
            return;

        started = true;

    }
}
