/*
 * Static validation of version strings.
 */
package app.version;

public final class VersionUtils {
  private VersionUtils() {}

  /** Throws IllegalArgumentException unless the version is dot-separated digits. */
  public static void check(String version) {
    // The whole string has to match, so 1.10.2 passes, while 1..2, 1. and v1 throw.
    if (!version.matches("\\d+(\\.\\d+)*")) throw new IllegalArgumentException("Malformed version: " + version);
  }
}
