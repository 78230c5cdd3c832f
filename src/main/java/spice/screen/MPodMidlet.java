/*
 * MIDlet entry point. The constructor reads the Server-url property into static serverUrl and
 * AppConfig.serviceUrl and prepares the Yes/No commands and empty vectors. startApp sets up the
 * display, loads the home image, seeds three record stores on first run, caches the stored XML
 * bytes in bytearrayOfXml, then starts SplashTask on a repeating timer. exitConfirmation builds a
 * Yes/No dialog: its commands come back through actionPerformed and its buttons go to
 * SelectionListener, and every route disposes the dialog, quitting only on "Yes".
 */
package spice.screen;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.Reader;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import unnamed.DisplayInfo;
import unnamed.Button;
import unnamed.AppConfig;
import unnamed.Command;
import unnamed.CommandEvent;
import unnamed.BoxLayout;
import unnamed.Callback;
import unnamed.Container;
import unnamed.ConfirmDialog;
import unnamed.DialogLayout;
import unnamed.DisplayManager;
import unnamed.Font;
import unnamed.GridLayout;
import unnamed.Resources;
import unnamed.ActionListener;
import unnamed.TextBlock;

public class MPodMidlet extends MIDlet implements ActionListener {

    /**
     * Timer that runs the splash task.
     */
    public Timer timer;
    /**
     * Created in startApp with this MIDlet and run by timer.
     */
    private SplashTask pollTask;
    DisplayManager displayCanvas;
    HomeScreen auxScreen;
    /**
     * Points to this same instance.
     */
    public MPodMidlet midlet;
    int retryCount = 0;
    public static String serverUrl;
    ConfirmDialog exitDialog;
    private int canvasWidth;
    private int canvasHeight;
    private Command yesButton;
    private Command noButton;
    private String yesLabel = "Yes";
    private String noLabel = "No";
    /**
     * Must match yesLabel, noLabel and the literal "Yes" tested in itemSelection, because button
     * names are compared against them.
     */
    private String[] choiceLabels = {"Yes", "No"};
    private SelectionListener selectionListener;
    private Resources homeImage;
    private String settingsStoreName;
    private String viewStoreName;
    private String completeStoreName;
    public String isSelectedCategory;
    public String isSelectedSubcategory;
    public Vector categoryVector;
    public Vector subcategoryVector;
    public Vector songsVector;
    public Vector searchSongs;
    public byte[] bytearrayOfXml;
    public boolean soundCheck;
    public boolean apnCheck;
    public Reader iReader;

    /**
     * The mIDlet constructor.
     */
    public MPodMidlet() {
        super();
        // Created before exitConfirmation, which attaches it to each choice button.
        selectionListener = new SelectionListener(this);
        settingsStoreName = "settings_details";

        viewStoreName = "view_details";
        completeStoreName = "complete_static_list_details";
        soundCheck = false;
        apnCheck = false;
        midlet = this;
        serverUrl = this.getAppProperty("Server-url");
        // A base value of X yields X followed by musicportal/service? as the request prefix.
        AppConfig.serviceUrl = serverUrl + "musicportal/service?";
        isSelectedCategory = "";
        isSelectedSubcategory = "";


        yesButton = new Command(yesLabel);
        noButton = new Command(noLabel);

        categoryVector = new Vector(0);
        subcategoryVector = new Vector(0);
        songsVector = new Vector(0);
        searchSongs = new Vector(0);


    }

    public void startApp() {

        try {

            // Initialised with this MIDlet before getInstance is used below.
            DisplayInfo.init(this);
            this.homeImage = Resources.open("/homebutton.res");
            DisplayInfo.getInstance().getCanvas().setFullScreen(true);
            displayCanvas = new DisplayManager("");
            // canvasWidth is used later to center the exit dialog's text.
            canvasWidth = displayCanvas.getWidth();
            canvasHeight = displayCanvas.getHeight();
            // Declared outside the inner try so its catch can close them.
            RecordStore xmlRS = null;
            InputStream iStream = null;

            try {
                RecordStore settingsRS;
                int settingsPosition;
                // Passing true creates the store if absent; zero records means a first run, and
                // existing records are left untouched.
                settingsRS = RecordStore.openRecordStore(this.settingsStoreName, true);
                // A new store numbers records from 1, so the seeded settings are: 1 and 2 "false",
                // 3 "0", 4 "1", 5 "0", 6 "2".
                if ((settingsPosition = settingsRS.getNumRecords()) == 0) {
                    String s = "false";
                    byte[] byteArray = s.getBytes();
                    for (int i = 0; i < 2; i++) {
                        settingsRS.addRecord(byteArray, 0, byteArray.length);
                    }
                    String zeroText = "0";
                    String shuffleString = "1";
                    String defaultZoneId = "2";


                    byte[] shuffleRecord = shuffleString.getBytes();
                    byte[] zeroRecord = defaultZoneId.getBytes();
                    byte[] b = zeroText.getBytes();
                    settingsRS.addRecord(b, 0, b.length);
                    settingsRS.addRecord(shuffleRecord, 0, shuffleRecord.length);
                    settingsRS.addRecord(b, 0, b.length);
                    settingsRS.addRecord(zeroRecord, 0, zeroRecord.length);
                }
                settingsRS.closeRecordStore();

                RecordStore viewRS;
                int viewPosition;
                viewRS = RecordStore.openRecordStore(this.viewStoreName, true);
                // The view store gets a single "false" record on first run.
                if ((viewPosition = viewRS.getNumRecords()) == 0) {
                    String s = "false";
                    byte[] byteArray = s.getBytes();
                    viewRS.addRecord(byteArray, 0, byteArray.length);

                }
                viewRS.closeRecordStore();

                //storing complete xml file
                xmlRS = RecordStore.openRecordStore(this.completeStoreName, true);
                int xmlPosition = xmlRS.getNumRecords();
                // On first run the bundled XML resource is copied into the store; later runs reuse
                // the stored copy.
                if (xmlPosition == 0) {
                    System.out.println("came here");
                    iStream = this.getClass().getResourceAsStream("/Final_airtel_north1.xml");
                    ByteArrayOutputStream oStream = new ByteArrayOutputStream();
                    int var;
                    // Reads one byte at a time until read returns -1 at end of stream.
                    while ((var = iStream.read()) != -1) {
                        oStream.write((byte) var);
                    }
                    byte[] byteArray = oStream.toByteArray();
                    xmlRS.addRecord(byteArray, 0, byteArray.length);
                    iStream.close();
                    oStream.close();


                }
                // Record 1 is the XML because it is the only record this code adds to that store.
                this.bytearrayOfXml = xmlRS.getRecord(1);
                xmlRS.closeRecordStore();

            } catch (Exception e) {
                // On any failure here the stream and XML store are closed, bytearrayOfXml keeps
                // its previous value (null on a first start), and startApp still goes on to start
                // the timer.
                System.out.println("Exception" + e);
                try {
                    if (iStream != null)
                        iStream.close();
                } catch (Exception e1) {
                }
                // closeStore ignores a null store and any close error.
                closeStore(xmlRS);
            }


            displayCanvas.setLayout(new BoxLayout(2));


            // now set up timer for the poll task
            timer = new java.util.Timer();
            pollTask = new SplashTask(this);
            // First run at once, then every 200 ms until the timer is cancelled.
            timer.schedule(pollTask, 0L, 200L);




        }

        catch (Exception e) {
            // Failures outside the inner try show an error dialog with the exception message.
            showError("Error", e.getMessage());
        }
    }

    /**
     * Doesn't do anything!
     */
    public void pauseApp() {
    }

    /**
     * Doesn't do anything!
     */
    public void destroyApp(boolean unconditional) {
    }

    public void exitConfirmation() {

        try {
            String text = "Are you sure you want to exit?";


            exitDialog =
                    new ConfirmDialog("Confirm Exit");
            exitDialog.setLayout(new DialogLayout());
            exitDialog.getTitleStyle().setBgTransparency(0);
            exitDialog.getSelectedStyle().setBgTransparency(0);
            Container choicesContainer = new Container();
            choicesContainer.setLayout(new GridLayout(1, 2));
            choicesContainer.getUnselectedStyle().setBgTransparency(0);
            choicesContainer.getSelectedStyle().setBgTransparency(0);
            Button choices;
            // One button per choiceLabels entry; the name equals the text so the listener can tell
            // which was pressed.
            for (int i = 0;
                    i < choiceLabels.length; i++) {
                choices =
                        new Button();
                choices.setText(choiceLabels[i]);
                choices.setName(choiceLabels[i]);
                choices.setAlignment(4);
                choices.getUnselectedStyle().setFgColor(0x666666);
                choices.getStyle().setBorder(Callback.create(
                        1, 0));

                choices.getSelectedStyle().setInsets(0, 5, 5, 15);
                choices.getPressedStyle()
                        .setInsets(0, 5, 5, 15);
                choices.getUnselectedStyle().setInsets(0, 5, 5, 15);
                choices.getSelectedStyle().setInsets(0, 5, 5, 15);
                choices.getPressedStyle().setInsets(0, 5, 5, 15);
                choices.getUnselectedStyle().setBgTransparency(255);
                choices.getSelectedStyle().setBgTransparency(0);
                choices.getPressedStyle().setBgTransparency(0);

                choices.addActionListener(selectionListener);
                choicesContainer.addComponent(choices);



            }
            TextBlock textBox = new TextBlock(4, 40);
            Font font = Font.getDefaultFont();
            int stringwidth = font.stringWidth(text);
            textBox.setText(text);
            textBox.getSelectedStyle().setBorder(null);
            textBox.getUnselectedStyle().setBgTransparency(0);
            textBox.getSelectedStyle().setBgTransparency(0);
            textBox.getUnselectedStyle().setFgColor(AppConfig.accentColor);
            textBox.getSelectedStyle().setFgColor(AppConfig.accentColor);
            // With canvas width 240 and text width 180, 180 < 220, so sides 1 and 3 each get (240
            // - 180) / 2 - 10 = 20.
            if (stringwidth < canvasWidth - 20) {
                textBox.getStyle().setMargin(1, ((canvasWidth - stringwidth) / 2) - 10);
                textBox.getStyle().setMargin(3, ((canvasWidth - stringwidth) / 2) - 10);
            }


            textBox.setEditable(false);



            textBox.setEditable(false);

            textBox.setEditable(false);

            exitDialog.addComponent("Center", textBox);
            exitDialog.addComponent("South", choicesContainer);

            // Both commands are handled by actionPerformed through the listener registered below.
            exitDialog.addCommand(noButton);

            exitDialog.addCommand(yesButton);


            exitDialog.addCommandListener(this);


            // Auto-dispose is off, so every exit path must call dispose, as actionPerformed and
            // itemSelection do.
            exitDialog.setAutoDispose(false);
            int height = exitDialog.getHeight();
            // topY grows with dialog height: 150 gives 37, 200 gives 100, 320 gives 3 * 320 / 4 -
            // 15 = 225.
            int topY = 0;
            if (height < 176) {
                topY = height / 4;
            } else if (height >= 176 && height < 270) {
                topY = height / 2;
            } else {
                topY = ((height * 3) / 4) - 15;

            }

            exitDialog.show(topY, 0, 0, 0, true, false);


        } // End of 'try' block.

        catch (Throwable ee) {
            // If building fails, the error is printed and no dialog is shown.
            System.out.println("Exp4" + ee);
        } // end of 'catch' block;
    }

    public void showError(String s, String e) {


        // Static dialog with an "OK" label and a blank second label.
        ConfirmDialog.show(s, e, "OK", " ");



    }

    /**
     * Dismisses the exit dialog and quits the application on "Yes".
     */
    public void actionPerformed(CommandEvent ev) {
        // Compared by command name; names other than the two labels do nothing.
        Command button = ev.getCommand();

        if (button.getCommandName().equals(yesLabel)) {
            exitDialog.dispose();

            notifyDestroyed();
        } else if (button.getCommandName().equals(noLabel)) {
            exitDialog.dispose();

        }

    }

    /**
     * Button route into the same Yes/No handling as itemSelection.
     */
    public void buttonSelection(String label) {


        itemSelection(label);


    }

    public void itemSelection(String str) {



        // Only the exact string "Yes" quits; any other label, including "No", just closes the
        // dialog.
        if (str.equals("Yes")) {


            exitDialog.dispose();

            notifyDestroyed();
        }   //end of 'if'
        else {

            exitDialog.dispose();

        }




    }

    /**
     * Static accessor for the image set in startApp; null before startApp runs.
     */
    static Resources getHomeImage(MPodMidlet aThis) {
        return aThis.homeImage;
    }

    // closes a store that an error left open, if it was opened
    static void closeStore(RecordStore store) {
        // Lets error paths close a store without knowing whether it was opened.
        try {
            if (store != null)
                store.closeRecordStore();
        } catch (Exception e) {
        }
    }

   
   
}
