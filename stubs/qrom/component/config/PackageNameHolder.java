// Stand-in for the TVS SDK's qrom config (not served): keeps the host app's package name, which the
// wup layer names its stored files after.
package qrom.component.config;

public final class PackageNameHolder {
    private static volatile String packageName;

    private PackageNameHolder() {
    }

    public static void setPackageName(String name) {
        packageName = name;
    }

    public static String getPackageName() {
        return packageName;
    }
}
