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
        // Appending the empty string leaves the text unchanged, so this matches versionName.
        version = new StringBuilder("0.44.04").append("").toString();
        versionName = "0.44.04";
        VersionUtils.check("0.44.04");
        buildNumber = "105549";
    }
}
