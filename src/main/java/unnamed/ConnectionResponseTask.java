/*
 * Waits on one server request. While the request runs it shows an animated loading canvas, and
 * when an answer arrives it routes the reply to the screen that started the request. Each
 * constructor stores that originating screen, picks a numeric mode and then calls initialize to
 * build and show the progress display. Once the task is scheduled on a java.util.Timer, run
 * advances the animation and, after 150 ticks, feeds a made-up failure reply into handleResponse.
 * handleResponse splits the reply on ":;:" into responseParts and cancels the task. Then, by mode,
 * it passes the payload to a screen object, writes flags into the settings_details record store,
 * or opens a yes/no dialog whose answer comes back through actionPerformed.
 */
package unnamed;

import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

import spice.screen.CatalogSynchronizer;
import spice.screen.CategoryScreen;
import spice.screen.HomeScreen;
import spice.screen.InfoDialogController;
import spice.screen.LoadingCanvas;
import spice.screen.MPodMidlet;
import spice.screen.MusicBrowseScreen;
import spice.screen.PlaylistScreen;
import spice.screen.RecentlyPlayedScreen;
import spice.screen.ProgressActionListener;
import spice.screen.SettingsMenuScreen;
import spice.screen.SongListController;
import spice.screen.SongResultsScreen;
import spice.screen.SubcategoryScreen;
import spice.screen.SubscriptionScreen;

/**
 * One instance serves one request. Each reply path in handleResponse calls TimerTask.cancel, and a
 * cancelled TimerTask cannot be scheduled again. A retry therefore needs a new instance, whose
 * constructor also builds and shows a new loading display.
 */
public final class ConnectionResponseTask extends TimerTask implements ResponseListener {

    /**
     * Must be assigned before initialize runs, because LoadingCanvas is built from it. Later it is
     * passed to MusicState, CatalogSynchronizer and SubscriptionScreen, and it receives
     * platformRequest and notifyDestroyed when the user accepts a redirect.
     */
    private MPodMidlet midlet;
    private DisplayManager displayManager;
    /**
     * Animated by run on each tick through cycleDots and repaint, and sized once to the
     * DisplayManager's width and height.
     */
    private LoadingCanvas progressCanvas;
    /**
     * Read once in initialize from the freshly created DisplayManager and used only to size the
     * loading canvas.
     */
    private int canvasWidth, canvasHeight;
    /**
     * Counts run invocations toward the timeout. Every constructor zeroes it and initialize zeroes
     * it again, so a new instance always starts counting from 0.
     */
    private int elapsedTicks = 0;
    /**
     * Set only by the two HomeScreen constructors. Mode 12 reports to it, and the Cancel command
     * calls reloadView on it when no higher-priority screen field is set.
     */
    private HomeScreen backScreen;
    /**
     * Set by the mode 1 constructor and by the mode 5/16 constructor. It is also the first field
     * the Cancel command checks.
     */
    private MusicBrowseScreen musicBrowseScreen;
    private CategoryScreen categoryScreen;
    private SubcategoryScreen subcategoryScreen;
    private PlaylistScreen playlistScreen;
    /**
     * Set by the RecentlyPlayedScreen constructor (modes 7 and 19). On Cancel its mainForm is
     * shown rather than a form field.
     */
    private RecentlyPlayedScreen optionScreen;
    private SongListController detailScreen;
    /**
     * Settings screen used by modes 0, 9, 10, 11, 14 and 20. It is also the screen the No answer
     * of the confirm dialog returns to through showSettings.
     */
    private SettingsMenuScreen alertScreen;
    /**
     * Set by both SongResultsScreen constructors. In mode 12 backScreen is also set, and Cancel
     * checks backScreen first, so there it reloads the HomeScreen instead of showing this form.
     */
    private SongResultsScreen fallbackScreen;
    /**
     * Record store read and written by handleResponse. Record 1 holds a "true"/"false" text flag,
     * record 2 is set to "true" after a successful reply in modes 10 and 15 to 19, and record 3
     * holds the value compared against "0" in mode 9. It is always opened with createIfNecessary
     * false, so a missing store throws and the surrounding catch takes over.
     */
    private String recordStoreName = "settings_details";
    /**
     * Filled by splitResponse or splitResponseLogged before the switch runs. Index 0 is the status
     * code the branches compare (for example "-2", "-1", "0", "1", "2", "3") and index 1 onward is
     * payload. Every mode reads index 1, so a reply needs at least one ":;:" separator.
     */
    private String[] responseParts;
    /**
     * Set only in mode 0 for codes "1" and "3", just before the confirm dialog opens.
     * actionPerformed reads it when the user picks the Yes command.
     */
    private String redirectUrl;
    /**
     * Chosen by the constructor and used only to select the switch case in handleResponse.
     * Constructors that assign nothing, the HomeScreen-only one and the settings one with i
     * outside 0 to 2, leave the int default 0.
     */
    private int mode;
    /**
     * Created only by showConfirmDialog. The Yes and No branches of actionPerformed dispose it, so
     * those commands are expected only after the dialog has been shown.
     */
    private ConfirmDialog confirmDialog;
    private SubscriptionScreen subscriptionScreen;
    /**
     * The same label strings both name the dialog commands and are matched in actionPerformed, so
     * changing the text here keeps both in step.
     */
    private String yesLabel = "Yes";
    private String noLabel = "No";
    private Command yesCommand = new Command(yesLabel);
    private Command noCommand = new Command(noLabel);
    /**
     * Set only by the mode 20 constructor. Cancel uses it only as a non-null test and then shows
     * subscriptionScreen.form, not anything on this listener.
     */
    private ProgressActionListener progressActionListener;

    /**
     * With no mode assignment the mode stays 0, and only backScreen is filled. Like every
     * constructor here, it ends by calling initialize, so constructing the task immediately shows
     * the loading display.
     */
    public ConnectionResponseTask(MPodMidlet midlet, HomeScreen screen) {
        this.midlet = midlet;
        this.backScreen = screen;
        elapsedTicks = 0;
        initialize();
    }

    /**
     * Mode 12: the reply is delivered to the HomeScreen, while the SongResultsScreen is kept in
     * fallbackScreen for the Cancel path.
     */
    public ConnectionResponseTask(MPodMidlet midlet, SongResultsScreen backScreen, HomeScreen screen) {
        this.midlet = midlet;
        this.backScreen = screen;
        mode = 12;

        this.fallbackScreen = backScreen;
        elapsedTicks = 0;
        initialize();
    }

    /**
     * Chooses mode 13 when i is 0 and mode 17 for any other value. Mode 17 stores a returned value
     * in record 3 on success; mode 13 only shows messages.
     */
    public ConnectionResponseTask(MPodMidlet midlet, SongResultsScreen backScreen, int i) {
        this.midlet = midlet;

        if (i == 0) {
            mode = 13;
        } else {
            mode = 17;
        }

        this.fallbackScreen = backScreen;
        elapsedTicks = 0;
        initialize();
    }

    /**
     * Maps i 0, 1, 2 and 3 to modes 9, 10, 11 and 0. Any other i leaves mode at its default 0,
     * which behaves the same as i == 3.
     */
    public ConnectionResponseTask(MPodMidlet midlet, SettingsMenuScreen backScreen, int i) {

        this.midlet = midlet;
        if (i == 0) {
            this.mode = 9;
        } else if (i == 1) {
            this.mode = 10;
        } else if (i == 2) {
            this.mode = 11;
        } else if (i == 3) {
            this.mode = 0;
        }

        this.alertScreen = backScreen;
        elapsedTicks = 0;
        initialize();
    }

    /**
     * Mode 1: replies other than the -1/-2 error codes are passed to a new MusicState built on
     * this browse screen.
     */
    public ConnectionResponseTask(MPodMidlet midlet, MusicBrowseScreen backScreen) {
        mode = 1;
        this.midlet = midlet;
        this.musicBrowseScreen = backScreen;
        elapsedTicks = 0;
        initialize();
    }

    /**
     * Mode 2 mirrors mode 1 but reports to the category screen.
     */
    public ConnectionResponseTask(MPodMidlet midlet, CategoryScreen backScreen) {
        mode = 2;
        this.midlet = midlet;
        this.categoryScreen = backScreen;
        elapsedTicks = 0;
        initialize();
    }

    /**
     * Mode 3: like modes 1 and 2, except the -1 and -2 replies show fixed texts instead of the
     * server's message.
     */
    public ConnectionResponseTask(MPodMidlet midlet, SubcategoryScreen backScreen) {
        mode = 3;
        this.midlet = midlet;
        this.subcategoryScreen = backScreen;
        elapsedTicks = 0;
        initialize();
    }

    /**
     * Chooses mode 5 when i is 0 and mode 16 otherwise. Both report to the browse screen, but only
     * mode 16 writes records 2 and 3 on success.
     */
    public ConnectionResponseTask(MPodMidlet midlet, MusicBrowseScreen backScreen, int i) {

        if (i == 0) {
            this.mode = 5;
        } else {
            this.mode = 16;
        }
        this.midlet = midlet;
        this.musicBrowseScreen = backScreen;
        elapsedTicks = 0;
        initialize();
    }

    /**
     * Chooses mode 6 when i is 0 and mode 15 otherwise. Mode 15 is the variant that stores the
     * returned value in record 3.
     */
    public ConnectionResponseTask(MPodMidlet midlet, PlaylistScreen backScreen, int i) {

        if (i == 0) {
            this.mode = 6;
        } else {
            this.mode = 15;
        }
        this.midlet = midlet;
        this.playlistScreen = backScreen;
        elapsedTicks = 0;
        initialize();
    }

    /**
     * Chooses mode 7 when i is 0 and mode 19 otherwise. Mode 19 stores the returned value in
     * record 3.
     */
    public ConnectionResponseTask(MPodMidlet midlet, RecentlyPlayedScreen backScreen, int i) {

        if (i == 0) {
            this.mode = 7;
        } else {
            this.mode = 19;
        }
        this.midlet = midlet;
        this.optionScreen = backScreen;
        elapsedTicks = 0;
        initialize();
    }

    /**
     * Chooses mode 8 when i is 0 and mode 18 otherwise. Mode 18 stores the returned value in
     * record 3.
     */
    public ConnectionResponseTask(MPodMidlet midlet, SongListController backScreen, int i) {

        if (i == 0) {
            this.mode = 8;
        } else {
            this.mode = 18;
        }
        this.midlet = midlet;
        this.detailScreen = backScreen;
        elapsedTicks = 0;
        initialize();
    }

    /**
     * Mode 14 shows every reply on the settings screen. The subscription screen is kept for the
     * Cancel path, but Cancel checks alertScreen first, so here the settings view is what returns.
     */
    public ConnectionResponseTask(MPodMidlet midlet, SubscriptionScreen backScreen, SettingsMenuScreen settingsScreen) {
        mode = 14;
        this.midlet = midlet;
        this.alertScreen = settingsScreen;
        this.subscriptionScreen = backScreen;
        elapsedTicks = 0;
        initialize();
    }

    /**
     * Mode 20 fills three fields. Cancel reaches the progressActionListener test only when every
     * earlier screen field, alertScreen included, is null.
     */
    public ConnectionResponseTask(MPodMidlet midlet, ProgressActionListener backScreen, SettingsMenuScreen settingsScreen, SubscriptionScreen subscriptionScreen) {
        mode = 20;
        this.midlet = midlet;
        this.progressActionListener = backScreen;
        this.alertScreen = settingsScreen;
        this.subscriptionScreen = subscriptionScreen;
        elapsedTicks = 0;
        initialize();
    }

    /**
     * Creates a new DisplayManager per task and sizes the loading canvas to it. The canvas and its
     * selected style are made transparent before the canvas is added. This instance is registered
     * as the command listener so the "Cancel" command arrives in actionPerformed. Finally show is
     * called.
     */
    private void initialize() {
        displayManager = new DisplayManager();
        elapsedTicks = 0;
        canvasWidth = displayManager.getWidth();
        canvasHeight = displayManager.getHeight();
        progressCanvas = new LoadingCanvas(midlet, canvasWidth, canvasHeight);
        // Both the normal and the selected style get transparency 0 so the canvas looks the same
        // whether or not it holds focus.
        progressCanvas.getSelectedStyle().setBgTransparency(0);
        progressCanvas.getStyle().setBgTransparency(0);
        displayManager.addComponent(progressCanvas);
        // Style.DEFAULT is passed as the command object; the command name that reaches
        // actionPerformed depends on it.
        displayManager.addCommand(Style.DEFAULT);
        displayManager.addCommandListener(this);
        displayManager.setScrollable(false);
        displayManager.setCyclicFocus(false);
        displayManager.show();
    }

    /**
     * Each timer tick advances the dot animation, repaints and counts. The 151st tick (the first
     * with elapsedTicks above 150) triggers the timeout. Its wall-clock length depends on the
     * period the task is scheduled with; for example, at 100 ms per tick it fires after about 15
     * seconds.
     */
    public final void run() {
        progressCanvas.cycleDots();
        progressCanvas.repaint();
        elapsedTicks++;
        if (elapsedTicks > 150) {
            System.out.print("Time out ......." + elapsedTicks);
            // The shared cancelled flag is raised before the failure is delivered, the same as the
            // Cancel command does. The flag is set so that any part of the app reading
            // AppState.cancelled after a timeout sees it already raised.
            AppState.cancelled = true;
            // Builds a reply in the server's own format, "-1" then the ":;:" separator then the
            // first ErrorCodes entry, and passes i = -1. Every mode then takes its failure branch,
            // which cancels the task, so no further ticks occur, and shows responseParts[1], the
            // error text.
            handleResponse("-1" + ":;:" + ErrorCodes.codes[0], -1);
        }
    }

    /**
     * Handles the server response; a positive i means the request succeeded.
     */
    public final void handleResponse(String response, int i) {
        System.out.println("Connection at progress bar???????????????????" + i);
        // A null reply only stops the timer; no message is built for any screen. An empty reply
        // takes the same path in the final else.
        if (response == null) {
            cancel();
        } else if (response.length() > 0) {
            // Split the response into its parts
            if (mode != 0) {
                // Only mode 0 uses the logging splitter, which prints every part and swallows any
                // exception. All other modes use the plain splitter. Both set responseParts before
                // the switch reads it.
                splitResponse(response, ":;:");
            } else {
                splitResponseLogged(response, ":;:");
            }
            // Each case begins by calling cancel() on its path before acting, so the timer stops
            // whatever the code. Most branches end in return. The few break statements leave the
            // switch and with it the method, since nothing follows.
            switch (mode) {
                // Reached for the settings constructor with i == 3 (or out of range) and for the
                // HomeScreen-only constructor. On failure (i <= 0) or an unlisted code it shows
                // responseParts[1] on the settings screen.
                case 0: {
                    /* Response codes: 0 - show the message
                     *                 1 - ask to open the given URL
                     *                 2 - update the catalog
                     *                 3 - update the catalog and ask to open the given URL
                     * */
                    if (i > 0) {
                        System.out.println("updateResponce when exception::");
                        // Codes -2, -1 and 0 are handled identically here: stop, then pass
                        // responseParts[1] to a new InfoDialogController on the settings screen.
                        if (responseParts[0].equalsIgnoreCase("-2")) {
                            cancel();
                            new InfoDialogController(alertScreen, responseParts[1]);
                            return;
                        }
                        if (responseParts[0].equalsIgnoreCase("-1")) {
                            System.out.println("updateResponce when exception::" + responseParts[1]);
                            cancel();
                            new InfoDialogController(alertScreen, responseParts[1]);
                            return;

                        }
                        if (responseParts[0].equalsIgnoreCase("0")) {
                            cancel();
                            System.out.println("updateResponce::" + response);
                            new InfoDialogController(alertScreen, responseParts[1]);
                            return;
                        }
                        // Code "2" carries catalog data in responseParts[1]. applyUpdates decides
                        // which of two fixed messages is shown: true gives "catalog updated",
                        // false gives "catalog already updated".
                        if (responseParts[0].equalsIgnoreCase("2")) {
                            cancel();
                            System.out.println("updateResponce::" + response);
                            // The synchronizer is handed the raw payload part and the midlet.
                            // Whatever it does runs on the thread that called handleResponse,
                            // before any message is built.
                            CatalogSynchronizer c = new CatalogSynchronizer(responseParts[1], midlet);
                            boolean stat = c.applyUpdates();
                            if (stat) {
                                new InfoDialogController(alertScreen, "catalog updated");
                                // Leaves the switch, which ends the method, so the success path
                                // differs from the false path only in control flow, not in
                                // outcome.
                                break;
                            } else {
                                new InfoDialogController(alertScreen, "catalog already updated");
                                return;
                            }


                        } else if (responseParts[0].equalsIgnoreCase("1")) {
                            cancel();
                            System.out.println("updateResponce::" + response);
                            this.redirectUrl = responseParts[1];
                            showConfirmDialog(responseParts[2]);
                            return;
                        } else if (responseParts[0].equalsIgnoreCase("3")) {
                            cancel();
                            System.out.println("updateResponce::" + response);
                            CatalogSynchronizer c = new CatalogSynchronizer(responseParts[1], midlet);
                            boolean stat = c.applyUpdates();
                            // Code "3" combines both actions: the reply is
                            // "3:;:catalog:;:url:;:question", needing four parts. The catalog is
                            // applied first, and then the redirect is offered regardless of
                            // applyUpdates' result.
                            this.redirectUrl = responseParts[2];
                            showConfirmDialog(responseParts[3]);
                            return;
                        }
                        // Any code other than -2, -1, 0, 1, 2 and 3 falls through to here and is
                        // shown as a plain message.
                        cancel();
                        new InfoDialogController(alertScreen, responseParts[1]);
                        return;
                    }
                    cancel();
                    new InfoDialogController(alertScreen, responseParts[1]);
                    return;

                }
                // Mode 1, browse screen. -2 clears the record-1 flag, -1 only reports, and every
                // other code hands responseParts[1] to a new MusicState.
                case 1: {
                    if (i > 0) {
                        // On -2 the record-1 flag is overwritten with "false" before the message
                        // is shown. The store is opened without creation, so a missing store or
                        // record throws. The empty catch then skips the write and the message is
                        // still shown.
                        if (responseParts[0].equalsIgnoreCase("-2")) {
                            cancel();
                            try {
                                RecordStore settingsStore = RecordStore.openRecordStore(recordStoreName, false);
                                String status = "false";
                                byte b[] = status.getBytes();
                                // setRecord replaces record 1 in place. The store must already
                                // contain a record with id 1 or InvalidRecordIDException is thrown
                                // and swallowed.
                                settingsStore.setRecord(1, b, 0, b.length);
                                settingsStore.closeRecordStore();
                            } catch (Exception ex) {
                            }


                            new InfoDialogController(musicBrowseScreen, responseParts[1]);
                            return;
                        } else if (responseParts[0].equalsIgnoreCase("-1")) {
                            cancel();
                            new InfoDialogController(musicBrowseScreen, responseParts[1]);
                            return;
                        } else if(responseParts[0].equalsIgnoreCase("1")){
                            cancel();
                            System.out.println("ismore" + mode);

                            // Codes "1" and any other non-error code take identical MusicState
                            // paths, so the split between them changes nothing but which log line
                            // is printed.
                            new MusicState(midlet, musicBrowseScreen, responseParts[1]);
                            return;
                        }else{
                            cancel();
                            System.out.println("ismore" + mode);

                            new MusicState(midlet, musicBrowseScreen, responseParts[1]);
                            return;
                        }

                    } else {

                        // Failure (i <= 0), including the timeout's synthetic reply, shows
                        // responseParts[1] on the originating screen.
                        cancel();

                        new InfoDialogController(musicBrowseScreen, responseParts[1]);

                        return;


                    }

                }

                // Mode 2, category screen. Same outcome table as mode 1, with -1 tested before -2;
                // the order does not matter because the codes differ.
                case 2: {
                    if (i > 0) {
                        if (responseParts[0].equalsIgnoreCase("-1")) {
                            cancel();
                            new InfoDialogController(categoryScreen, responseParts[1]);
                            return;
                        } else if (responseParts[0].equalsIgnoreCase("-2")) {
                            cancel();
                            try {
                                RecordStore settingsStore = RecordStore.openRecordStore(recordStoreName, false);
                                String status = "false";
                                byte b[] = status.getBytes();
                                settingsStore.setRecord(1, b, 0, b.length);
                                settingsStore.closeRecordStore();
                            } catch (Exception ex) {
                            }


                            new InfoDialogController(categoryScreen, responseParts[1]);
                            return;
                        } else if(responseParts[0].equalsIgnoreCase("1")){
                            cancel();
                            System.out.println("ismore" + mode);
                            new MusicState(midlet, categoryScreen, responseParts[1]);
                            return;
                        }else{
                            cancel();
                            System.out.println("ismore" + mode);
                            new MusicState(midlet, categoryScreen, responseParts[1]);
                            return;
                        }
                    } else {

                        cancel();
                        new InfoDialogController(categoryScreen, responseParts[1]);
                        return;
                    }
                }

                // Mode 3, subcategory screen. Error codes show fixed English texts rather than the
                // server's message, but the failure branch (i <= 0) still shows responseParts[1].
                case 3: {
                    if (i > 0) {
                        if (responseParts[0].equalsIgnoreCase("-1")) {
                            cancel();
                            new InfoDialogController(subcategoryScreen, "no data found");
                            return;
                        } else if (responseParts[0].equalsIgnoreCase("-2")) {
                            cancel();
                            try {
                                RecordStore settingsStore = RecordStore.openRecordStore(recordStoreName, false);
                                String status = "false";
                                byte b[] = status.getBytes();
                                settingsStore.setRecord(1, b, 0, b.length);
                                settingsStore.closeRecordStore();
                            } catch (Exception ex) {
                            }


                            // The -2 path writes "false" into record 1 exactly as the other modes
                            // do, then shows a fixed subscription notice.
                            new InfoDialogController(subcategoryScreen, "Either u r not subscribed or ur subscription has expired");
                            return;
                        } else if(responseParts[0].equalsIgnoreCase("1")){
                            cancel();
                            System.out.println("ismore" + mode);
                            new MusicState(midlet, subcategoryScreen, responseParts[1]);
                            return;
                        }else{
                            cancel();
                            System.out.println("ismore" + mode);
                            new MusicState(midlet, subcategoryScreen, responseParts[1]);
                            return;
                        }

                    } else {
                        cancel();
                        new InfoDialogController(subcategoryScreen, responseParts[1]);
                        return;
                    }
                }

                // Playlist screen variant in which -1, -2 and any success code follow the mode 1
                // pattern, success building a MusicState from responseParts[1].
                case 4: {
                    if (i > 0) {
                        if (responseParts[0].equalsIgnoreCase("-1")) {
                            cancel();
                            new InfoDialogController(playlistScreen, responseParts[1]);
                            return;
                        } else if (responseParts[0].equalsIgnoreCase("-2")) {
                            cancel();
                            try {
                                RecordStore settingsStore = RecordStore.openRecordStore(recordStoreName, false);
                                String status = "false";
                                byte b[] = status.getBytes();
                                settingsStore.setRecord(1, b, 0, b.length);
                                settingsStore.closeRecordStore();
                            } catch (Exception ex) {
                            }


                            new InfoDialogController(playlistScreen, responseParts[1]);
                            return;
                        } else if(responseParts[0].equalsIgnoreCase("1")){
                            cancel();
                            System.out.println("ismore" + mode);
                            new MusicState(midlet, playlistScreen, responseParts[1]);
                            return;
                        }else{
                            cancel();
                            System.out.println("ismore" + mode);
                            new MusicState(midlet, playlistScreen, responseParts[1]);
                            return;
                        }

                    } else {
                        cancel();
                        new InfoDialogController(playlistScreen, responseParts[1]);
                        return;
                    }
                }
                // Mode 5, browse screen. Every code, success included, only shows
                // responseParts[1]; only -2 has the extra side effect of clearing the record-1
                // flag.
                case 5: {
                    if (i > 0) {
                        if (responseParts[0].equalsIgnoreCase("-1")) {
                            cancel();
                            new InfoDialogController(musicBrowseScreen, responseParts[1]);
                            return;
                        } else if (responseParts[0].equalsIgnoreCase("-2")) {
                            cancel();
                            try {
                                RecordStore settingsStore = RecordStore.openRecordStore(recordStoreName, false);
                                String status = "false";
                                byte b[] = status.getBytes();
                                settingsStore.setRecord(1, b, 0, b.length);
                                settingsStore.closeRecordStore();
                            } catch (Exception ex) {
                            }


                            new InfoDialogController(musicBrowseScreen, responseParts[1]);
                            return;
                        } else if(responseParts[0].equalsIgnoreCase("1")){
                            cancel();
                            System.out.println("ismore" + mode);
                            new InfoDialogController(musicBrowseScreen, responseParts[1]);
                            return;
                        }else{
                            cancel();
                            System.out.println("ismore" + mode);
                            new InfoDialogController(musicBrowseScreen, responseParts[1]);
                            return;
                        }

                    } else {

                        cancel();
                        new InfoDialogController(musicBrowseScreen, responseParts[1]);
                        return;
                    }
                }

                // Mode 6, playlist screen: the same all-message behaviour as mode 5, with -2 also
                // clearing the record-1 flag.
                case 6: {
                    if (i > 0) {
                        if (responseParts[0].equalsIgnoreCase("-1")) {
                            cancel();
                            new InfoDialogController(playlistScreen, responseParts[1]);
                            return;
                        } else if (responseParts[0].equalsIgnoreCase("-2")) {
                            cancel();
                            try {
                                RecordStore settingsStore = RecordStore.openRecordStore(recordStoreName, false);
                                String status = "false";
                                byte b[] = status.getBytes();
                                settingsStore.setRecord(1, b, 0, b.length);
                                settingsStore.closeRecordStore();
                            } catch (Exception ex) {
                            }


                            new InfoDialogController(playlistScreen, responseParts[1]);
                            return;
                        } else if(responseParts[0].equalsIgnoreCase("1")){
                            cancel();
                            System.out.println("ismore" + mode);
                            new InfoDialogController(playlistScreen, responseParts[1]);
                            return;
                        }else{
                            cancel();
                            System.out.println("ismore" + mode);
                            new InfoDialogController(playlistScreen, responseParts[1]);
                            return;
                        }

                    } else {

                        cancel();
                        new InfoDialogController(playlistScreen, responseParts[1]);
                        return;
                    }
                }

                // Mode 7, recently played screen: every reply is shown as a message, and -2
                // additionally writes "false" into record 1.
                case 7: {
                    if (i > 0) {
                        if (responseParts[0].equalsIgnoreCase("-1")) {
                            cancel();
                            new InfoDialogController(optionScreen, responseParts[1]);
                            return;

                        } else if (responseParts[0].equalsIgnoreCase("-2")) {
                            cancel();
                            try {
                                RecordStore settingsStore = RecordStore.openRecordStore(recordStoreName, false);
                                String status = "false";
                                byte b[] = status.getBytes();
                                settingsStore.setRecord(1, b, 0, b.length);
                                settingsStore.closeRecordStore();
                            } catch (Exception ex) {
                            }


                            new InfoDialogController(optionScreen, responseParts[1]);
                            return;
                        } else if(responseParts[0].equalsIgnoreCase("1")){
                            cancel();
                            System.out.println("ismore" + mode);
                            new InfoDialogController(optionScreen, responseParts[1]);
                            return;
                        }else{
                            cancel();
                            System.out.println("ismore" + mode);
                            new InfoDialogController(optionScreen, responseParts[1]);
                            return;
                        }
                    } else {
                        cancel();
                        new InfoDialogController(optionScreen, responseParts[1]);
                        return;
                    }


                }

                // Mode 8, song list controller: every reply is shown as a message, and -2
                // additionally writes "false" into record 1.
                case 8: {
                    if (i > 0) {
                        if (responseParts[0].equalsIgnoreCase("-1")) {
                            cancel();
                            new InfoDialogController(detailScreen, responseParts[1]);
                            return;
                        } else if (responseParts[0].equalsIgnoreCase("-2")) {
                            cancel();
                            try {
                                RecordStore settingsStore = RecordStore.openRecordStore(recordStoreName, false);
                                String status = "false";
                                byte b[] = status.getBytes();
                                settingsStore.setRecord(1, b, 0, b.length);
                                settingsStore.closeRecordStore();
                            } catch (Exception ex) {
                            }


                            new InfoDialogController(detailScreen, responseParts[1]);
                            return;
                        } else if(responseParts[0].equalsIgnoreCase("1")){
                            cancel();
                            System.out.println("ismore" + mode);
                            new InfoDialogController(detailScreen, responseParts[1]);
                            return;
                        }else{
                            cancel();
                            System.out.println("ismore" + mode);
                            new InfoDialogController(detailScreen, responseParts[1]);
                            return;
                        }


                    } else {

                        cancel();
                        new InfoDialogController(detailScreen, responseParts[1]);
                        return;
                    }





                }
                // Mode 9, settings screen, driven by the server code. "0" and "1" open a
                // SubscriptionScreen for sub or unsub when record 3 holds something other than
                // "0", and any other success code toggles the record-1 flag. Unlike the other
                // modes, -2 here does not touch record 1.
                case 9: {
                    if (i > 0) {
                        // Codes -2 and -1 both just report responseParts[1] on the settings
                        // screen.
                        if (responseParts[0].equalsIgnoreCase("-2")) {

                            cancel();

                            new InfoDialogController(alertScreen, responseParts[1]);
                            return;
                        } else if (responseParts[0].equalsIgnoreCase("-1")) {
                            cancel();

                            new InfoDialogController(alertScreen, responseParts[1]);
                            return;
                        } else if (responseParts[0].equalsIgnoreCase("0")) {
                            cancel();
                            System.out.println("ismore" + mode);
                            try {
                                // record 3 holds the registered number
                                RecordStore re = RecordStore.openRecordStore(recordStoreName, false);
                                // Record 3 is read and the store is closed before the bytes are
                                // examined, so the later branches do not hold the store open.
                                byte[] b = re.getRecord(3);
                                re.closeRecordStore();
                                String str = "";
                                // Rebuilds the text one byte per char without a charset decoder,
                                // so only single-byte text round-trips. For example, stored bytes
                                // for '9' and '8' give "98".
                                for (int charIndex = 0; charIndex <= b.length - 1; charIndex++) {
                                    str = str + String.valueOf((char) b[charIndex]);

                                }

                                // A stored "0" (case ignored) means no number is registered, so
                                // the user gets a fixed prompt and no SubscriptionScreen is built.
                                // break then ends the method.
                                if (str.equalsIgnoreCase("0")) {
                                    new InfoDialogController(alertScreen, "Please register yourself first");
                                    break;
                                } else {


                                    // The stored value is spliced in as is. With "98" the
                                    // parameters are "action=sub&msisdn=98&reqfrom=LWUIT".
                                    // responseParts[1] and these parameters go to the new
                                    // SubscriptionScreen with 0 as the last argument.
                                    String paramsToSend = "action=sub&msisdn=" + str + "&reqfrom=LWUIT";
                                    new SubscriptionScreen(midlet, alertScreen, responseParts[1], paramsToSend, 0);
                                    return;
                                }
                            } catch (Exception e) {
                                // A missing store or record 3, or any other failure here, ends the
                                // method silently. cancel() already ran, but no dialog is built.
                                return;
                            }



                        } else if (responseParts[0].equalsIgnoreCase("1")) {
                            cancel();
                            System.out.println("ismore" + mode);
                            try {
                                RecordStore re = RecordStore.openRecordStore(recordStoreName, false);
                                byte[] b = re.getRecord(3);
                                re.closeRecordStore();
                                String str = "";
                                for (int charIndex = 0; charIndex <= b.length - 1; charIndex++) {
                                    str = str + String.valueOf((char) b[charIndex]);

                                }

                                if (str.equalsIgnoreCase("0")) {
                                    new InfoDialogController(alertScreen, "Please register yourself first");
                                    break;
                                } else {


                                    // The unsubscribe path matches the subscribe path above except
                                    // for action=unsub and 1 as the last constructor argument.
                                    String paramsToSend = "action=unsub&msisdn=" + str + "&reqfrom=LWUIT";
                                    new SubscriptionScreen(midlet, alertScreen, responseParts[1], paramsToSend, 1);
                                    return;
                                }

                            } catch (Exception e) {

                                return;
                            }


                        } else {
                            cancel();
                            System.out.println("ismore" + mode);
                            try {
                                // toggle the flag stored in record 1
                                RecordStore settingsStore = RecordStore.openRecordStore(recordStoreName, false);
                                String status = "true";
                                byte b[] = status.getBytes();
                                String falseStatus = "false";
                                byte falseBytes[] = falseStatus.getBytes();
                                // Reads the current record-1 flag to decide the toggle. "false"
                                // (any case) becomes "true", and anything else, including "true"
                                // or an unexpected value, becomes "false".
                                byte temp[] = settingsStore.getRecord(1);
                                String flag = "";
                                for (int charIndex = 0; charIndex <= temp.length - 1; charIndex++) {
                                    flag = flag + String.valueOf((char) temp[charIndex]);

                                }
                                if (flag.equalsIgnoreCase("false")) {
                                    settingsStore.setRecord(1, b, 0, b.length);
                                } else {
                                    settingsStore.setRecord(1, falseBytes, 0, falseBytes.length);
                                }
                                settingsStore.closeRecordStore();

                                // The message is built only after the write and close succeed. If
                                // the store step throws, the catch returns without any dialog.
                                new InfoDialogController(alertScreen, responseParts[1]);
                                return;
                            } catch (Exception ex) {

                                return;
                            }




                        }


                    } else {

                        // Failure (i <= 0) in mode 9 shows responseParts[1]; no record-store
                        // access happens on this path.
                        cancel();
                        new InfoDialogController(alertScreen, responseParts[1]);
                        return;
                    }

                }
                // Mode 10, settings screen. -2 clears the record-1 flag, and a success code marks
                // record 2 "true" and saves responseParts[1] into record 3, which mode 9 later
                // reads.
                case 10: {
                    if (i > 0) {
                        if (responseParts[0].equalsIgnoreCase("-2")) {
                            cancel();
                            try {
                                RecordStore settingsStore = RecordStore.openRecordStore(recordStoreName, false);
                                String status = "false";
                                byte b[] = status.getBytes();
                                settingsStore.setRecord(1, b, 0, b.length);
                                settingsStore.closeRecordStore();
                            } catch (Exception ex) {
                            }


                            new InfoDialogController(alertScreen, responseParts[1]);
                            return;
                        } else if (responseParts[0].equalsIgnoreCase("-1")) {
                            cancel();
                            new InfoDialogController(alertScreen, responseParts[1]);
                            return;
                        } else if (responseParts[0].equalsIgnoreCase("1")) {
                            cancel();
                            System.out.println("ismore" + mode);
                            try {
                                // Record 2 is written first, then record 3. If the record-3 write
                                // throws, record 2 has already been changed and the catch skips
                                // the message.
                                RecordStore settingsStore = RecordStore.openRecordStore(recordStoreName, false);
                                String status = "true";
                                byte b[] = status.getBytes();
                                settingsStore.setRecord(2, b, 0, b.length);
                                byte c[] = responseParts[1].getBytes();
                                // The saved value is the second reply part. For
                                // "1:;:98:;:Registered", "98" is stored and "Registered" is shown.
                                settingsStore.setRecord(3, c, 0, c.length);
                                settingsStore.closeRecordStore();
                                new InfoDialogController(alertScreen, responseParts[2]);
                                return;
                            } catch (Exception ex) {
                            }
                            // Reached only when the store step threw. No message is shown in that
                            // case.
                            return;
                        } else {
                            cancel();
                            System.out.println("ismore" + mode);
                            try {
                                RecordStore settingsStore = RecordStore.openRecordStore(recordStoreName, false);
                                String status = "true";
                                byte b[] = status.getBytes();
                                settingsStore.setRecord(2, b, 0, b.length);
                                byte c[] = responseParts[1].getBytes();
                                settingsStore.setRecord(3, c, 0, c.length);
                                settingsStore.closeRecordStore();
                                // For codes other than "1" the reply has no separate message part,
                                // so responseParts[1] is both stored in record 3 and shown.
                                new InfoDialogController(alertScreen, responseParts[1]);
                                return;
                            } catch (Exception ex) {
                            }
                            return;
                        }



                    } else {

                        cancel();
                        new InfoDialogController(alertScreen, responseParts[1]);
                        return;
                    }
                }
                // Mode 11, settings screen: every reply is shown as a message, and only -2 also
                // writes "false" into record 1.
                case 11: {
                    if (i > 0) {
                        if (responseParts[0].equalsIgnoreCase("-2")) {
                            cancel();
                            try {
                                RecordStore settingsStore = RecordStore.openRecordStore(recordStoreName, false);
                                String status = "false";
                                byte b[] = status.getBytes();
                                settingsStore.setRecord(1, b, 0, b.length);
                                settingsStore.closeRecordStore();
                            } catch (Exception ex) {
                            }

                            new InfoDialogController(alertScreen, responseParts[1]);
                            return;
                        } else if (responseParts[0].equalsIgnoreCase("-1")) {
                            cancel();
                            new InfoDialogController(alertScreen, responseParts[1]);
                            return;
                        } else if (responseParts[0].equalsIgnoreCase("1")) {
                            cancel();

                            new InfoDialogController(alertScreen, responseParts[1]);
                            return;
                        } else {
                            cancel();

                            new InfoDialogController(alertScreen, responseParts[1]);
                            return;
                        }


                    } else {

                        cancel();
                        new InfoDialogController(alertScreen, responseParts[1]);
                        return;
                    }
                }
                // Mode 12, HomeScreen. Error codes show fixed texts, and every other success code
                // hands responseParts[1] to a new MusicState on the home screen.
                case 12: {
                    if (i > 0) {
                        if (responseParts[0].equalsIgnoreCase("-2")) {
                            cancel();
                            try {
                                RecordStore settingsStore = RecordStore.openRecordStore(recordStoreName, false);
                                String status = "false";
                                byte b[] = status.getBytes();
                                settingsStore.setRecord(1, b, 0, b.length);
                                settingsStore.closeRecordStore();
                            } catch (Exception ex) {
                            }


                            // -2 clears the record-1 flag first and then shows a fixed text rather
                            // than the server's message.
                            new InfoDialogController(backScreen, "check operator services");
                            return;
                        } else if (responseParts[0].equalsIgnoreCase("-1")) {
                            System.out.println("called this1");
                            cancel();
                            new InfoDialogController(backScreen, "no data found");
                            return;
                        } else if (responseParts[0].equalsIgnoreCase("1")) {
                            System.out.println("called this");
                            cancel();

                            System.out.println("ismore" + mode);
                            // Codes "1" and any other success code behave identically apart from
                            // log output.
                            new MusicState(midlet, backScreen, responseParts[1]);


                            return;
                        } else {
                            System.out.println("called this");
                            cancel();
                            System.out.println("ismore" + mode);

                            new MusicState(midlet, backScreen, responseParts[1]);
                            return;
                        }


                    } else {

                        cancel();
                        new InfoDialogController(backScreen, responseParts[1]);
                        return;
                    }
                }

                // Mode 13, song results screen: every reply is shown as a message, and -2 also
                // writes "false" into record 1.
                case 13: {
                    if (i > 0) {
                        if (responseParts[0].equalsIgnoreCase("-2")) {
                            cancel();
                            try {
                                RecordStore settingsStore = RecordStore.openRecordStore(recordStoreName, false);
                                String status = "false";
                                byte b[] = status.getBytes();
                                settingsStore.setRecord(1, b, 0, b.length);
                                settingsStore.closeRecordStore();
                            } catch (Exception ex) {
                            }


                            new InfoDialogController(fallbackScreen, responseParts[1]);
                            return;
                        } else if (responseParts[0].equalsIgnoreCase("-1")) {
                            cancel();
                            new InfoDialogController(fallbackScreen, responseParts[1]);
                            return;
                        } else if (responseParts[0].equalsIgnoreCase("1")) {
                            cancel();
                               new InfoDialogController(fallbackScreen, responseParts[1]);
                            return;


                        } else {
                            cancel();
                            System.out.println("ismore" + mode);

                            new InfoDialogController(fallbackScreen, responseParts[1]);
                            return;
                        }


                    } else {

                        cancel();
                        new InfoDialogController(fallbackScreen, responseParts[1]);
                        return;
                    }
                }

                // Mode 14, settings screen. No record store is touched; each code simply shows
                // responseParts[1].
                case 14: {
                    if (i > 0) {
                        if (responseParts[0].equalsIgnoreCase("-1")) {
                            cancel();

                            new InfoDialogController(alertScreen, responseParts[1]);
                            return;
                        } else if (responseParts[0].equalsIgnoreCase("1")) {
                            cancel();

                            new InfoDialogController(alertScreen, responseParts[1]);
                            return;




                        } else {
                            cancel();
                            new InfoDialogController(alertScreen, responseParts[1]);
                            // The break ends the switch and thus the method, so no code of a later
                            // case runs for an unlisted reply code.
                            break;

                        }
                    } else {
                        cancel();
                        new InfoDialogController(alertScreen, responseParts[1]);
                        return;
                    }

                }





                // Mode 15, playlist screen. Its storage rules match mode 10: -2 clears record 1,
                // and success stores "true" in record 2 and responseParts[1] in record 3.
                case 15: {
                    if (i > 0) {
                        if (responseParts[0].equalsIgnoreCase("-2")) {
                            cancel();
                            try {
                                RecordStore settingsStore = RecordStore.openRecordStore(recordStoreName, false);
                                String status = "false";
                                byte b[] = status.getBytes();
                                settingsStore.setRecord(1, b, 0, b.length);
                                settingsStore.closeRecordStore();
                            } catch (Exception ex) {
                            }


                            new InfoDialogController(playlistScreen, responseParts[1]);
                            return;
                        } else if (responseParts[0].equalsIgnoreCase("-1")) {
                            cancel();
                            new InfoDialogController(playlistScreen, responseParts[1]);
                            return;
                        } else if (responseParts[0].equalsIgnoreCase("1")) {
                            cancel();
                            System.out.println("ismore" + mode);

                            try {
                                RecordStore settingsStore = RecordStore.openRecordStore(recordStoreName, false);
                                String status = "true";
                                byte b[] = status.getBytes();
                                settingsStore.setRecord(2, b, 0, b.length);
                                byte c[] = responseParts[1].getBytes();
                                settingsStore.setRecord(3, c, 0, c.length);
                                settingsStore.closeRecordStore();
                                // With code "1" the third part is the message shown, so the reply
                                // must carry at least three parts.
                                new InfoDialogController(playlistScreen, responseParts[2]);
                                return;
                            } catch (Exception ex) {
                            }
                            return;
                        } else {
                            cancel();
                            System.out.println("ismore" + mode);
                            try {
                                RecordStore settingsStore = RecordStore.openRecordStore(recordStoreName, false);
                                String status = "true";
                                byte b[] = status.getBytes();
                                settingsStore.setRecord(2, b, 0, b.length);
                                byte c[] = responseParts[1].getBytes();
                                settingsStore.setRecord(3, c, 0, c.length);
                                settingsStore.closeRecordStore();
                                new InfoDialogController(playlistScreen, responseParts[1]);
                                return;
                            } catch (Exception ex) {
                            }
                            return;
                        }

                    } else {

                        cancel();
                        new InfoDialogController(playlistScreen, responseParts[1]);
                        return;
                    }
                }

                // Mode 16, browse screen: mode 10's storage rules with messages routed to the
                // browse screen.
                case 16: {
                    if (i > 0) {
                        if (responseParts[0].equalsIgnoreCase("-2")) {
                            cancel();
                            try {
                                RecordStore settingsStore = RecordStore.openRecordStore(recordStoreName, false);
                                String status = "false";
                                byte b[] = status.getBytes();
                                settingsStore.setRecord(1, b, 0, b.length);
                                settingsStore.closeRecordStore();
                            } catch (Exception ex) {
                            }


                            new InfoDialogController(musicBrowseScreen, responseParts[1]);
                            return;
                        } else if (responseParts[0].equalsIgnoreCase("-1")) {
                            cancel();
                            new InfoDialogController(musicBrowseScreen, responseParts[1]);
                            return;
                        } else if (responseParts[0].equalsIgnoreCase("1")) {
                            cancel();
                            System.out.println("ismore" + mode);

                            try {
                                RecordStore settingsStore = RecordStore.openRecordStore(recordStoreName, false);
                                String status = "true";
                                byte b[] = status.getBytes();
                                settingsStore.setRecord(2, b, 0, b.length);
                                byte c[] = responseParts[1].getBytes();
                                settingsStore.setRecord(3, c, 0, c.length);
                                settingsStore.closeRecordStore();
                                new InfoDialogController(musicBrowseScreen, responseParts[2]);
                                return;
                            } catch (Exception ex) {
                            }
                            return;
                        } else {
                            cancel();
                            System.out.println("ismore" + mode);
                            try {
                                RecordStore settingsStore = RecordStore.openRecordStore(recordStoreName, false);
                                String status = "true";
                                byte b[] = status.getBytes();
                                settingsStore.setRecord(2, b, 0, b.length);
                                byte c[] = responseParts[1].getBytes();
                                settingsStore.setRecord(3, c, 0, c.length);
                                settingsStore.closeRecordStore();
                                new InfoDialogController(musicBrowseScreen, responseParts[1]);
                                return;
                            } catch (Exception ex) {
                            }
                            return;
                        }


                    } else {

                        cancel();
                        new InfoDialogController(musicBrowseScreen, responseParts[1]);
                        return;
                    }
                }

                // Mode 17, song results screen: mode 10's storage rules with messages routed to
                // fallbackScreen.
                case 17: {
                    if (i > 0) {
                        if (responseParts[0].equalsIgnoreCase("-2")) {
                            cancel();
                            try {
                                RecordStore settingsStore = RecordStore.openRecordStore(recordStoreName, false);
                                String status = "false";
                                byte b[] = status.getBytes();
                                settingsStore.setRecord(1, b, 0, b.length);
                                settingsStore.closeRecordStore();
                            } catch (Exception ex) {
                            }


                            new InfoDialogController(fallbackScreen, responseParts[1]);
                            return;
                        } else if (responseParts[0].equalsIgnoreCase("-1")) {
                            cancel();
                            new InfoDialogController(fallbackScreen, responseParts[1]);
                            return;
                        } else if (responseParts[0].equalsIgnoreCase("1")) {
                            cancel();
                            System.out.println("ismore" + mode);

                            try {
                                RecordStore settingsStore = RecordStore.openRecordStore(recordStoreName, false);
                                String status = "true";
                                byte b[] = status.getBytes();
                                settingsStore.setRecord(2, b, 0, b.length);
                                byte c[] = responseParts[1].getBytes();
                                settingsStore.setRecord(3, c, 0, c.length);
                                settingsStore.closeRecordStore();
                                new InfoDialogController(fallbackScreen, responseParts[2]);
                                return;
                            } catch (Exception ex) {
                            }
                            return;
                        } else {
                            cancel();
                            System.out.println("ismore" + mode);
                            try {
                                RecordStore settingsStore = RecordStore.openRecordStore(recordStoreName, false);
                                String status = "true";
                                byte b[] = status.getBytes();
                                settingsStore.setRecord(2, b, 0, b.length);
                                byte c[] = responseParts[1].getBytes();
                                settingsStore.setRecord(3, c, 0, c.length);
                                settingsStore.closeRecordStore();
                                new InfoDialogController(fallbackScreen, responseParts[1]);
                                return;
                            } catch (Exception ex) {
                            }
                            return;
                        }


                    } else {

                        cancel();
                        new InfoDialogController(fallbackScreen, responseParts[1]);
                        return;
                    }
                }

                // Mode 18, song list controller: mode 10's storage rules with messages routed to
                // detailScreen.
                case 18: {
                    if (i > 0) {
                        if (responseParts[0].equalsIgnoreCase("-2")) {
                            cancel();
                            try {
                                RecordStore settingsStore = RecordStore.openRecordStore(recordStoreName, false);
                                String status = "false";
                                byte b[] = status.getBytes();
                                settingsStore.setRecord(1, b, 0, b.length);
                                settingsStore.closeRecordStore();
                            } catch (Exception ex) {
                            }


                            new InfoDialogController(detailScreen, responseParts[1]);
                            return;
                        } else if (responseParts[0].equalsIgnoreCase("-1")) {
                            cancel();
                            new InfoDialogController(detailScreen, responseParts[1]);
                            return;
                        } else if (responseParts[0].equalsIgnoreCase("1")) {
                            cancel();
                            System.out.println("ismore" + mode);

                            try {
                                RecordStore settingsStore = RecordStore.openRecordStore(recordStoreName, false);
                                String status = "true";
                                byte b[] = status.getBytes();
                                settingsStore.setRecord(2, b, 0, b.length);
                                byte c[] = responseParts[1].getBytes();
                                settingsStore.setRecord(3, c, 0, c.length);
                                settingsStore.closeRecordStore();
                                new InfoDialogController(detailScreen, responseParts[2]);
                                return;
                            } catch (Exception ex) {
                            }
                            return;
                        } else {
                            cancel();
                            System.out.println("ismore" + mode);
                            try {
                                RecordStore settingsStore = RecordStore.openRecordStore(recordStoreName, false);
                                String status = "true";
                                byte b[] = status.getBytes();
                                settingsStore.setRecord(2, b, 0, b.length);
                                byte c[] = responseParts[1].getBytes();
                                settingsStore.setRecord(3, c, 0, c.length);
                                settingsStore.closeRecordStore();
                                new InfoDialogController(detailScreen, responseParts[1]);
                                return;
                            } catch (Exception ex) {
                            }
                            return;
                        }


                    } else {

                        cancel();
                        new InfoDialogController(detailScreen, responseParts[1]);
                        return;
                    }
                }
                // Mode 19, recently played screen: mode 10's storage rules with messages routed to
                // optionScreen.
                case 19: {
                    if (i > 0) {
                        if (responseParts[0].equalsIgnoreCase("-2")) {
                            cancel();
                            try {
                                RecordStore settingsStore = RecordStore.openRecordStore(recordStoreName, false);
                                String status = "false";
                                byte b[] = status.getBytes();
                                settingsStore.setRecord(1, b, 0, b.length);
                                settingsStore.closeRecordStore();
                            } catch (Exception ex) {
                            }


                            new InfoDialogController(optionScreen, responseParts[1]);
                            return;
                        } else if (responseParts[0].equalsIgnoreCase("-1")) {
                            cancel();
                            new InfoDialogController(optionScreen, responseParts[1]);
                            return;
                        } else if (responseParts[0].equalsIgnoreCase("1")) {
                            cancel();
                            System.out.println("ismore" + mode);

                            try {
                                RecordStore settingsStore = RecordStore.openRecordStore(recordStoreName, false);
                                String status = "true";
                                byte b[] = status.getBytes();
                                settingsStore.setRecord(2, b, 0, b.length);
                                byte c[] = responseParts[1].getBytes();
                                settingsStore.setRecord(3, c, 0, c.length);
                                settingsStore.closeRecordStore();
                                new InfoDialogController(optionScreen, responseParts[2]);
                                return;
                            } catch (Exception ex) {
                            }
                            return;
                        } else {
                            cancel();
                            System.out.println("ismore" + mode);
                            try {
                                RecordStore settingsStore = RecordStore.openRecordStore(recordStoreName, false);
                                String status = "true";
                                byte b[] = status.getBytes();
                                settingsStore.setRecord(2, b, 0, b.length);
                                byte c[] = responseParts[1].getBytes();
                                settingsStore.setRecord(3, c, 0, c.length);
                                settingsStore.closeRecordStore();
                                new InfoDialogController(optionScreen, responseParts[1]);
                                return;
                            } catch (Exception ex) {
                            }
                            return;
                        }


                    } else {

                        cancel();
                        new InfoDialogController(optionScreen, responseParts[1]);
                        return;
                    }
                }
                // Mode 20 mirrors mode 14: each code shows responseParts[1] on the settings
                // screen, with no record-store access.
                case 20: {
                    if (i > 0) {
                        if (responseParts[0].equalsIgnoreCase("-1")) {
                            cancel();

                            new InfoDialogController(alertScreen, responseParts[1]);
                            return;
                        } else if (responseParts[0].equalsIgnoreCase("1")) {
                            cancel();

                            new InfoDialogController(alertScreen, responseParts[1]);
                            return;




                        } else {
                            cancel();
                            new InfoDialogController(alertScreen, responseParts[1]);
                            break;

                        }
                    } else {
                        cancel();
                        new InfoDialogController(alertScreen, responseParts[1]);
                        return;
                    }

                }
            }
        } else {
            // An empty reply stops the timer without splitting, so responseParts keeps whatever it
            // held before.
            cancel();
        }
    }

    /**
     * Cancels the background task.
     */
    public final void cancelTimer() {
        // Stops future run calls through TimerTask.cancel, the same call handleResponse uses.
        // Calling it again on a cancelled task has no further effect.
        System.out.println("Timer cancelled");
        cancel();
    }

    /**
     * Receives commands from both the loading display and the confirm dialog. The command name
     * picks the branch; an unmatched name does nothing.
     */
    public final void actionPerformed(CommandEvent commandEvent) {
        String label = commandEvent.getCommand().getCommandName();
        if (label.equals(noLabel)) {
            // No closes the dialog and returns to the settings view. It relies on the dialog
            // having been opened by mode 0, whose constructor sets alertScreen.
            confirmDialog.dispose();
            alertScreen.showSettings();
            return;
        } else if (label.equals(yesLabel)) {
            confirmDialog.dispose();
            try {
                // The stored redirect URL is handed to the platform and then the midlet ends
                // itself. If either call throws, the exception is only printed and the app keeps
                // running.
                midlet.platformRequest(redirectUrl);
                midlet.notifyDestroyed();
            } catch (Exception ex) {
                System.out.println("exception" + ex);
            }
            return;
        } else if (label.equals("Cancel")) {
            // The order of these checks sets priority when several screen fields are set. For
            // example, mode 14 and mode 20 both have alertScreen set, so both return to the
            // settings view, and mode 12 reloads backScreen before fallbackScreen is ever tested.
            if (musicBrowseScreen != null) {
                // Each branch does the same three things in the same order: stop the timer, raise
                // the shared cancelled flag, and then show the originating screen.
                cancelTimer();
                AppState.cancelled = true;
                musicBrowseScreen.form.show();
            } else if (playlistScreen != null) {
                cancelTimer();
                AppState.cancelled = true;
                playlistScreen.form.show();
            } else if (optionScreen != null) {
                cancelTimer();
                AppState.cancelled = true;
                optionScreen.mainForm.show();
            } else if (detailScreen != null) {
                cancelTimer();
                AppState.cancelled = true;
                detailScreen.form.show();
            } else if (alertScreen != null) {
                cancelTimer();
                AppState.cancelled = true;
                alertScreen.showSettings();
            } else if (backScreen != null) {
                cancelTimer();
                AppState.cancelled = true;
                backScreen.reloadView();
            } else if (fallbackScreen != null) {
                cancelTimer();
                AppState.cancelled = true;
                fallbackScreen.form.show();
            } else if (categoryScreen != null) {
                cancelTimer();
                AppState.cancelled = true;
                categoryScreen.form.show();
            } else if (subcategoryScreen != null) {
                cancelTimer();
                AppState.cancelled = true;
                subcategoryScreen.screen.show();
            } else if (progressActionListener != null) {
                cancelTimer();
                AppState.cancelled = true;
                // Despite testing progressActionListener, this branch shows the subscription
                // screen's form. That screen comes from the same mode 20 constructor.
                subscriptionScreen.form.show();
            }

        }

    }

    /**
     * Splits on a multi-character delimiter by repeated indexOf. All parts but the last are
     * trimmed. The last keeps its leading spaces, though trailing ones go with the initial trim.
     * For example "1 :;: abc:;: def " gives "1", "abc" and " def". Input without the delimiter
     * yields a single part.
     */
    private void splitResponse(String str, String delim) {

        Vector substr = new Vector(0);
        String strings = str.trim();

        // Each pass removes one part plus the delimiter from the front, so the loop ends when no
        // delimiter remains. The number of parts is always the delimiter count plus one.
        while (strings.indexOf(delim) >= 0) {

            // Consecutive delimiters produce empty parts. For example "a:;::;:b" gives "a", "" and
            // "b", so positional indexes stay aligned with the server's fields.
            substr.addElement(strings.substring(0, strings.indexOf(delim)).trim());
            strings = strings.substring(strings.indexOf(delim) + delim.length());
            System.out.println("making");

        }
        // The text after the last delimiter is always added, even when empty. So "0:;:" gives "0"
        // and "".
        substr.addElement(strings);

        // Replaces responseParts with a new array sized to the part count; earlier contents are
        // discarded.
        responseParts = new String[substr.size()];
        if (substr.size() > 0) {
            for (int i = 0; i < substr.size(); i++) {

                responseParts[i] = (String) substr.elementAt(i);

            }

        }



    }

    /**
     * Same splitting rules as splitResponse, used only for mode 0. It also prints every part and
     * catches any exception, printing only a marker in that case.
     */
    private void splitResponseLogged(String str, String delim) {

        try {


            Vector substr = new Vector(0);
            String strings = str.trim();

            while (strings.indexOf(delim) >= 0) {

                substr.addElement(strings.substring(0, strings.indexOf(delim)).trim());
                strings = strings.substring(strings.indexOf(delim) + delim.length());
                System.out.println("making1");

            }
            substr.addElement(strings);

            responseParts = new String[substr.size()];
            if (substr.size() > 0) {
                for (int i = 0; i < substr.size(); i++) {

                    responseParts[i] = (String) substr.elementAt(i);
                    // Each part is printed with a suffix so its exact boundaries, including kept
                    // leading spaces, are visible in the console.
                    System.out.println(responseParts[i]+"hmmmm");


                }

            }
        } catch (Exception ex) {
            System.out.println("??????????????????");

        }
    }

    /**
     * Shows the confirmation dialog
     *
     * @param question text shown in the dialog
     */
    private void showConfirmDialog(String question) {
        // Builds a fresh dialog on each call and stores it in confirmDialog so actionPerformed can
        // dispose it. Yes and No are added as commands and this task listens for them.
        confirmDialog = new ConfirmDialog("CONFIRM");
        confirmDialog.setLayout(new DialogLayout());
        confirmDialog.addCommand(yesCommand);
        confirmDialog.addCommand(noCommand);
        confirmDialog.addCommandListener(this);
        // The question is shown in a read-only, non-focusable text block with no border and
        // transparent backgrounds, so the Yes and No commands are the only interactive elements.
        TextBlock importantNote = new TextBlock(2, 10);
        importantNote.setText(question);
        importantNote.getStyle().setBorder(null);
        importantNote.getSelectedStyle().setBgTransparency(0);
        importantNote.getStyle().setBgTransparency(0);
        importantNote.setEditable(false);
        importantNote.setFocusable(false);
        importantNote.setEditable(false);
        importantNote.setScrollable(false);
        confirmDialog.addComponent("Center", importantNote);
        confirmDialog.setScrollable(false);
        // The height is read before show and the first show argument is derived from it. For
        // example, a reported height of 320 gives 120.
        int height = confirmDialog.getHeight();
        confirmDialog.show(height - 200, 0, 0, 0, true, true);
    }
}
