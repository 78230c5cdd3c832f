/*
 * Public static fields hold shared settings: a numeric range and minimum, an access code, a
 * service URL prefix and two colors.
 */
package unnamed;

public final class AppConfig {
    public static int checkNumberRange = 9999;
    public static int checkNumberMin = 1000;
    public static String accessCode = "543213";
    public static String serviceUrl = "http://203.0.113.10:8080/musicportal/service?";
    public static int accentColor = 0x665600;
    public static int whiteColor = 0xffffff;

    public AppConfig(int value) {
    }
}
