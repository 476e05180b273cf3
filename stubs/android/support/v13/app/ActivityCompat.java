package android.support.v13.app;

/**
 * Stand-in for support-v13's ActivityCompat, which no registry serves: hands on to the served
 * support-compat class.
 */
public class ActivityCompat extends android.support.v4.app.ActivityCompat {
    protected ActivityCompat() {
    }
}
