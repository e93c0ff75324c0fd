/*
 * Holds fixed version and build strings, assigned once when any subclass instance is constructed.
 */
package app.version;

/**
 * Provides application versioning information.
 */
public abstract class VersionInfo {

    public final String version;
    public final String versionName;
    public final String buildNumber;

    public VersionInfo() {
        System.currentTimeMillis();
        System.nanoTime();
        version = "0.44.04";
        versionName = "0.44.04";
        // Runs before buildNumber is assigned, so a throw here aborts construction.
        VersionUtils.check("0.44.04");
        buildNumber = "105549";
    }
}
