/*
 * Holds the fixed texts and menu data that screens read as static fields.
 */
package unnamed;

// Texts shown by the screens (home menu ids and titles, limits, prompts).
public final class Messages {
    /**
     * MusicBrowseScreen shows this when the stored number is "0", and its Yes starts SMS
     * registration.
     */
    public static String confirmationText = "You are not registered. Do you want to register now? An SMS will be sent.";
    public static String infoText = "The song will be played through a call to the music line. Call charges apply.";
    public static String numberTooLongMessage = "Mobile number can have maximum 10 digits";
    public static String MAX_TWENTY_CHARS = "Playlist name can have maximum 20 characters";
    public static String subscribePrompt = "You are not registered. To subscribe, register first. Do you want to register now? An SMS will be sent.";
    /** The reply a registration hands its task when the SMS cannot be sent. */
    public static String smsFailedReply = "-1:;:Registration failed as application is not able to send SMS. Please try again";
    public static String renewPrompt = "Do you want to register this SIM? An SMS will be sent.";
    /**
     * menuIds and menuTitles run in parallel, so index 2 is "search" with "Search Song".
     */
    public static String[] menuIds = { "catalog", "playlist", "search", "recently", "setting", "help" };
    public static String[] menuTitles = { "Music", "My Playlist", "Search Song", "Recently Played", "Settings", "Help" };
    /**
     * Gives one colour to each of the six menu entries, all of them the accent colour.
     */
    public static int[] PALETTE = { AppConfig.accentColor, AppConfig.accentColor, AppConfig.accentColor, AppConfig.accentColor, AppConfig.accentColor, AppConfig.accentColor };
}
