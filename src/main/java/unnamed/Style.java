/*
 * Declares the shared Command objects that screens put on forms and dialogs. Screens such as
 * MusicBrowseScreen dispatch on a command's label, so these labels must match the strings they
 * compare against.
 */
package unnamed;

// The commands the screens add to their forms and dialogs: one object per label.
// The lower-case and other names are the spellings some screens use for the same command.
public final class Style {
    public static final Command BACK = new Command("Back");
    public static final Command EXIT = new Command("Exit");
    public static final Command SELECT = new Command("Select");
    /**
     * A separate object from MusicBrowseScreen's own "OK" command, but it reaches the same label
     * branch.
     */
    public static final Command OK = new Command("OK");
    public static final Command CANCEL = new Command("Cancel");
    public static final Command ADD = new Command("Add");
    public static final Command PLAY_SONG = new Command("Play Song");
    public static final Command ADD_TO_PLAYLIST = new Command("Add to Playlist");
    public static final Command DEDICATE_SONG = new Command("Dedicate song to friend");
    public static final Command SHARE_WITH_FRIEND = new Command("Share with friend");
    public static final Command SET_HELLO_TUNE = new Command("Set as Hello Tunes");
    public static final Command DOWNLOAD_FULL_SONG = new Command("Download Full Song");
    public static final Command DEDICATE = new Command("Dedicate");
    public static final Command SHARE = new Command("Share");
    public static final Command DELETE_SONG = new Command("Delete Song");
    public static final Command DELETE_ALL = new Command("Delete All");
    public static final Command standardViewCommand = new Command("Standard View");
    public static final Command gridViewCommand = new Command("Grid View");
    public static final Command searchCommand = new Command("Search");

    /**
     * Each alias is the same object as its original, so backCommand and TITLE are BACK itself.
     */
    public static final Command backCommand = BACK, TITLE = BACK;
    public static final Command exitCommand = EXIT, ITEM = EXIT;
    public static final Command selectCommand = SELECT, HINT = SELECT;
    /**
     * DISMISS is this Cancel command, so an info dialog closed with it runs MusicBrowseScreen's
     * Cancel branch, which disposes all of that screen's dialogs.
     */
    public static final Command cancelCommand = CANCEL, ACCEPT = CANCEL, DEFAULT = CANCEL, DISMISS = CANCEL, DIALOG_CANCEL = CANCEL;
    public static final Command DEDICATE_TO_FRIEND = DEDICATE_SONG;
}
