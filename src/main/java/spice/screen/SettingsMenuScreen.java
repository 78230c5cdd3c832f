/*
 * Builds and runs a settings menu whose state lives in the MIDP record store. showSettings seeds
 * default records in the settings store when it is empty, then lists three or four items depending
 * on whether the static list store holds any records. actionPerformed receives both raw key codes
 * and named commands. From the stored records it sends a query through sendRequest, opens a
 * number-entry dialog for referrals, or asks for confirmation before startRegistration.
 * startRegistration texts a generated check number, keeps it in record 5, and then sends an auth
 * query with it. Replies are handled by ConnectionResponseTask instances that a Timer polls every
 * 400 ms.
 */
package spice.screen;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.io.Connector;
import javax.microedition.rms.RecordStore;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import unnamed.AppState;
import unnamed.Callback;
import unnamed.Command;
import unnamed.CommandEvent;
import unnamed.ActionListener;
import unnamed.ConfirmDialog;
import unnamed.ConnectionResponseTask;
import unnamed.AppConfig;
import unnamed.BasicScroller;
import unnamed.DialogLayout;
import unnamed.DisplayManager;
import unnamed.Font;
import unnamed.Image;
import unnamed.BoxLayout;
import unnamed.CellRenderer;
import unnamed.ItemList;
import unnamed.Messages;
import unnamed.TextInput;
import unnamed.Resources;
import unnamed.Style;
import unnamed.TextBlock;

/**
 * One instance listens to its own screen's keys and commands and to every dialog it opens, so the
 * label checks in actionPerformed cover the menu and all dialogs together.
 */
public final class SettingsMenuScreen implements ActionListener {
     /**
      * Only the record count of this store is read here; zero records means the fourth "Update
      * Catalog" item is left out.
      */
     private String staticListStoreName = "complete_static_list_details";
      /**
       * Seeded in showSettings and read by index elsewhere: record 2 is the registration flag,
       * record 3 the mobile number ("0" when none), record 4 the revision id, record 5 the check
       * number; record 6 is read as the zone id.
       */
      private String settingsStoreName = "settings_details";
     private MPodMidlet midlet;
   private HomeScreen screenManager;
    DisplayManager screen;
    /**
     * Set by the first fire key press and never cleared, so only that one press is ignored and
     * every later press acts on the selection.
     */
    private boolean exitRequested = false;
     /**
      * Either 3 or 4; menu indexes 0 to 3 map to Manage Subscription, Register, Refer and Update
      * Catalog in actionPerformed.
      */
     private int menuItemCount = 0;
  /**
   * Replaced by a new Timer on each sendRequest or startRegistration call, so it refers only to
   * the latest request's polling.
   */
  private Timer timer;
   /**
    * Recreated each time the refer dialog opens and read when the Refer command arrives.
    */
   private TextInput numberField;
   private Image manageSubscriptionImage,manageSubscriptionOffImage,registerImage, registerOffImage, referImage, referOffImage, updateImage, updateOffImage;
      private ConfirmDialog mobileNumberDialog;
	private  ConfirmDialog confirmDialog;
	private  Resources imageLoader;
     private  String yesLabel = "Yes";
	 private  String noLabel = "No";
	 private  String referLabel = "Refer";
	private String okLabel = "Ok";
	private Command referCommand, yesCommand, noCommand;
	private int selectedIndex;
	Image upImage, downImage;
	public Font layout = Font.createSystemFont(0,0,8);

	/**
	 * Glass pane holding four flags; rebuilt on each navigation key with flags chosen from the
	 * selected index.
	 */
	private SettingsScrollArrowPainter	 activeListener;
	 private String confirmLabel = "OK";
	private Command confirmCommand= new Command(confirmLabel);
	private 	ConfirmDialog popupDialog;
	/**
	 * Set to 1 when anything in the message-sending block throws, otherwise 0; reset at the start
	 * of each startRegistration call.
	 */
	private int smsFailed=0;
	/**
	 * Polled by the timer for the registration and also called directly to report a failed text
	 * message.
	 */
	private ConnectionResponseTask registrationTask;


    /**
     * Loads the menu images from /homebutton.res; any exception is swallowed, so every image not
     * yet assigned when it fails stays null.
     */
    public SettingsMenuScreen(MPodMidlet midlet,HomeScreen screenManager) {

		this.midlet = midlet;
		this.screenManager = screenManager;
		referCommand = new Command(referLabel);
		yesCommand = new Command(yesLabel);
		noCommand = new Command(noLabel);
		new Command(okLabel);
	try{
		imageLoader = Resources.open("/homebutton.res");

		imageLoader.getImage("bullet-blue.png");
        imageLoader.getImage("bullet-red.png");
        imageLoader.getImage("focustile");
        manageSubscriptionImage = imageLoader.getImage("managesubscription.png");
		manageSubscriptionOffImage = imageLoader.getImage("managesubscriptionoff.png");
        registerImage = imageLoader.getImage("register.png");
		registerOffImage = imageLoader.getImage("registeroff.png");

        referImage = imageLoader.getImage("refer.png");
        referOffImage = imageLoader.getImage("referoff.png");
        updateImage = imageLoader.getImage("update.png");
		updateOffImage = imageLoader.getImage("updateoff.png");

	upImage =imageLoader.getImage("up.PNG");
	downImage =imageLoader.getImage("down.PNG");
	}catch(Exception e) {}

	}

	TextInput getNumberField() { return numberField; }
	/**
	 * Each accessor returns the given instance's image, which is null if loading stopped before
	 * that image was assigned in the constructor.
	 */
	static Image getManageSubscriptionImage(SettingsMenuScreen s) { return s.manageSubscriptionImage; }
	static Image getManageSubscriptionOffImage(SettingsMenuScreen s) { return s.manageSubscriptionOffImage; }
	static Image getRegisterImage(SettingsMenuScreen s) { return s.registerImage; }
	static Image getRegisterOffImage(SettingsMenuScreen s) { return s.registerOffImage; }
	static Image getReferImage(SettingsMenuScreen s) { return s.referImage; }
	static Image getReferOffImage(SettingsMenuScreen s) { return s.referOffImage; }
	static Image getUpdateImage(SettingsMenuScreen s) { return s.updateImage; }
	static Image getUpdateOffImage(SettingsMenuScreen s) { return s.updateOffImage; }
      /**
       * Must run before menu keys are handled, because it creates screen and the ItemList that
       * actionPerformed casts from screen.getFocused().
       */
      public final void showSettings() {
	 screen = new ItemListLayout(this, "Settings");
	  selectedIndex = screen.getHeight();

	screen.setLayout( new  DialogLayout());
	screen.addCommand(Style.TITLE);
	screen.addCommand(Style.ITEM);
	screen.addCommand(Style.HINT);

 // On first use five records are added in order, so in a store that never held records they get
 // ids 1 to 5: two "false" values, then the three below.
 try{
            RecordStore recordStore;
			recordStore = RecordStore.openRecordStore(settingsStoreName, true);
			int numRecords = recordStore.getNumRecords();

			if(numRecords == 0){
			   String status = "false";
               byte[] data = status.getBytes();
			   for(int i=0;i<2;i++)
			   recordStore.addRecord(data, 0, data.length);
			 String pass = "0";
			 String minutes = "1";
			// password carries "1" and number carries "0", so the three adds below give record 3
			// "0", record 4 "1" and record 5 "0".
			byte[] password = minutes.getBytes();
			byte[] number = pass.getBytes();
			recordStore.addRecord(number, 0 , number.length);
			recordStore.addRecord(password, 0 , password.length);
			recordStore.addRecord(number, 0 , number.length);

           recordStore.closeRecordStore();
			}

          else
			 recordStore.closeRecordStore();

		  } catch(Exception e) {System.out.println("Exception"+e);}

	   // Opened without create, relying on the seeding step above to have created the store.
	   try {
	   RecordStore recordStore = RecordStore.openRecordStore(settingsStoreName, false);

       // Creating the static list store when absent makes a first run count 0 records and show
       // only three items.
       RecordStore store = RecordStore.openRecordStore(staticListStoreName, true);
	   int numRecords = store.getNumRecords();
	   store.closeRecordStore();
	   if(numRecords == 0)
	   menuItemCount = 3;
	   else
	   menuItemCount = 4;




	   ItemLabel[] items = new ItemLabel[menuItemCount];

	   byte[] record1Bytes = recordStore.getRecord(1);
	   String record1 = "";
			// Decodes each byte as one char, so only single-byte text, such as the "false", "0"
			// and digit strings written in this class, reads back unchanged.
			for (int i =0; i <= record1Bytes.length-1; i++){
				record1 = record1 + (char)record1Bytes[i];
			}
		items[0] = new ItemLabel(this, "Manage Subscription");

		// register menu label
       byte[] registeredBytes = recordStore.getRecord(2);
	   String registered = "";
			for (int i =0; i <= registeredBytes.length-1; i++){
				registered = registered + (char)registeredBytes[i];
			}
		// A record 2 equal to "false" (case ignored) shows "Register"; any other stored value
		// shows "Register new Sim".
		if(registered.equalsIgnoreCase("false"))
		items[1] = new ItemLabel(this, "Register");
		else
		items[1] = new ItemLabel(this, "Register new Sim");

		recordStore.closeRecordStore();
		items[2] = new ItemLabel(this, "Refer to friend");
			if(menuItemCount > 3)
			items[3] = new ItemLabel(this, "Update Catalog");

			DisplayManager list = screen;

			ItemList menu = new ItemList(items);



			CellRenderer listener = new OptionRowForm(this);

			menu.getStyle().setBgTransparency( 0 );
			menu.setRenderer( listener );
			// Starts at index 0, which is why the painter below gets only its fourth flag set,
			// matching the index-0 case in actionPerformed.
			menu.setSelectedIndex( 0 );
			list.addComponent("Center", menu);
			// Key codes -5, -1 and -2 reach actionPerformed with a null command, which selects its
			// key-code branch.
			screen.addKeyListener(-5, this);
			screen.addKeyListener(-1, this);
			screen.addKeyListener(-2, this);
			screen.addCommandListener( this );
			screen.setMenuCellRenderer( new BasicScroller( false ) );
			activeListener = new SettingsScrollArrowPainter(this,false,false,false,true);
			screen.setGlassPane( activeListener );
			screen.show();
	   }catch(Exception e){System.out.println("exception"+e);}

	}

	/**
	 * A null command means a raw key code from the listeners registered in showSettings; otherwise
	 * the command name is compared with the labels of the menu screen and of the dialogs this
	 * class opens.
	 */
	public final void actionPerformed(CommandEvent event)
	{
		System.out.println("called"+event.getKeyCode());
		int val = event.getKeyCode();
		if(event.getCommand() == null)
		{
		if (val == -5)
		{
			// the first fire press is swallowed
			if(exitRequested == false){
				exitRequested = true;
			}
			else{
				int selIndex;
				ItemList currMenu = (ItemList)screen.getFocused();
				selIndex = currMenu.getSelectedIndex();
				// Index 3 exists only when four items were built; the update query combines
				// revision id (record 4), mobile number (record 3), zone id (record 6) and the
				// "appver" property, and passes 3 as the response code.
				if(selIndex == 3){
					try {
						RecordStore recordStore = RecordStore.openRecordStore(settingsStoreName, false);
						byte[] revisionIdBytes = recordStore.getRecord(4);

								String revisionId = "";

						for (int i = 0; i <= revisionIdBytes.length-1; i++){
							revisionId = revisionId + (char)revisionIdBytes[i];
						}

						byte[] msisdnBytes = recordStore.getRecord(3);
						byte[] zoneIdBytes = recordStore.getRecord(6);
						recordStore.closeRecordStore();
						String engMsidn = "";
						String zoneId = ""; 
						for (int i = 0; i <= msisdnBytes.length-1; i++){
							engMsidn = engMsidn + (char)msisdnBytes[i];
						}
						for (int i = 0; i <= zoneIdBytes.length-1; i++){
							zoneId = zoneId + (char)zoneIdBytes[i];
						}
						// If the property is absent getAppProperty returns null, and string
						// concatenation then puts the text "null" into the query.
						String appver = midlet.getAppProperty("appver");
						String request = "action=update&revid="+revisionId+"&appver="+appver+"&msisdn="+engMsidn+"&zoneid="+zoneId;
						sendRequest(request,selIndex);
					} catch(Exception e){}
				}
				else if(selIndex == 0)
					{
						try {
							RecordStore recordStore = RecordStore.openRecordStore(settingsStoreName, false);

								byte[] msisdnBytes = recordStore.getRecord(3);
								 recordStore.closeRecordStore();
								String mobileNo = "";

						for (int i = 0; i <= msisdnBytes.length-1; i++){
							mobileNo = mobileNo + (char)msisdnBytes[i];
						}

						// A stored number of "0" means no number is registered, so the subscribe
						// prompt is shown instead of a subscription check.
						if(!mobileNo.equalsIgnoreCase("0")){
							String request = "action=chksub&msisdn="+mobileNo;
							sendRequest(request,selIndex);
							return;
						}
						else{

							showSubscribeConfirm();

						}
						}catch(Exception e){return;}
					}
	else if(selIndex == 1) //renew
					{
					  showRenewConfirm();
					}
				   else if(selIndex == 2) //Refer
				   {
					   try {
							RecordStore recordStore = RecordStore.openRecordStore(settingsStoreName, false);

								byte[] msisdnBytes = recordStore.getRecord(3);
								 recordStore.closeRecordStore();
								String regMsisdn = "";

							for (int i = 0; i <= msisdnBytes.length-1; i++){
								regMsisdn = regMsisdn + (char)msisdnBytes[i];
							}

							if(!regMsisdn.equalsIgnoreCase("0")){
							// Auto dispose is turned off so the dialog stays up until the Refer or
							// Cancel branch disposes it explicitly.
							mobileNumberDialog = new ConfirmDialog("Enter mobile number");
							mobileNumberDialog.setCyclicFocus(true);
							mobileNumberDialog.setScrollVisible(false);
							mobileNumberDialog.setLayout( new BoxLayout( 2));
							numberField = new TextInput(50);
							numberField.setInputModeOrder(new  String[]{"123"});
							// The fire-key path attaches ReferNumberFireKeyListener and, below,
							// the accent colour; the Select path attaches ReferNumberListener and
							// sets no colour.
							numberField.addDataChangeListener(new ReferNumberFireKeyListener(this));
							numberField.setEditable(false);
							mobileNumberDialog.addComponent(numberField);
							numberField.getStyle().setFgColor(AppConfig.accentColor);
							mobileNumberDialog.addCommand(Style.ACCEPT);
							mobileNumberDialog.addCommand(referCommand);
							mobileNumberDialog.addCommandListener(this);
							mobileNumberDialog.setAutoDispose(false);
							// The first argument of show depends on dialog height: under 176 it is
							// a quarter, 176 to 269 a half, 270 and above three quarters; a height
							// of 200 gives 100 and 320 gives 240.
							int value = mobileNumberDialog.getHeight();
							int  position=0;
							if(value<176){position=(value/4);}
							else if(value>=176 && value<270){position=(value/2);}
							else {position=(value*3)/4;}
							mobileNumberDialog.show(position,0,0,0,true,true);
							}
							else {

								showSubscribeConfirm();

							}
						}catch(Exception e){}
				   }
				// Every fire press after the first ends here, whatever the selected index.
				return;
			 }

		}
		else if(val == -1)
		{
			// Arrow flags follow the list position: a single item gets none, the first item only
			// the fourth flag, the last only the third, and any middle item both; with four items
			// at index 3 the painter gets (false,false,true,false).
			ItemList currMenu = (ItemList)screen.getFocused();
			int selIndex = currMenu.getSelectedIndex();

			if (currMenu.size() == 1){
									activeListener = new SettingsScrollArrowPainter(this,false,false,false,false);
									screen.setGlassPane( activeListener );
								}
			else if(selIndex == 0){
				activeListener = new SettingsScrollArrowPainter(this,false,false,false,true);
				screen.setGlassPane( activeListener );
				}
			else if(selIndex == currMenu.size()-1){
				activeListener = new SettingsScrollArrowPainter(this,false,false,true,false);
				screen.setGlassPane( activeListener );
				}
			else{
				activeListener = new SettingsScrollArrowPainter(this,false,false,true,true);
				screen.setGlassPane( activeListener );
			}
		}
		else if(val == -2)
		{
			// Key code -2 is handled exactly like -1, recomputing the flags from the current
			// index.
			ItemList currMenu = (ItemList)screen.getFocused();
			int selIndex = currMenu.getSelectedIndex();

			if (currMenu.size() == 1){
									activeListener = new SettingsScrollArrowPainter(this,false,false,false,false);
									screen.setGlassPane( activeListener );
								}
			else if(selIndex == 0){
					activeListener = new SettingsScrollArrowPainter(this,false,false,false,true);
					screen.setGlassPane( activeListener );
				}
				else if(selIndex == currMenu.size()-1){
					activeListener = new SettingsScrollArrowPainter(this,false,false,true,false);
					screen.setGlassPane( activeListener );
					}
				else{
					activeListener = new SettingsScrollArrowPainter(this,false,false,true,true);
					screen.setGlassPane( activeListener );
				}
		}

			return ;
      }
	 else
		{

         Command cmd = event.getCommand();
         String label = cmd.getCommandName();
            // Back shows screenManager's form; nothing on this screen is disposed first.
            if (label.equals("Back"))
             {
		    screenManager.form.show();
			return;
            }
            else if (label.equals("Select"))
             {

				// Select runs the same per-index actions as a fire press, but without the
				// first-press gate.
				System.out.println("called select");
           	   		int selIndex;
					ItemList currMenu = (ItemList)screen.getFocused();
	                selIndex = currMenu.getSelectedIndex();
					if(selIndex == 3){
					   try {
						RecordStore recordStore = RecordStore.openRecordStore(settingsStoreName, false);
						byte[] revisionIdBytes = recordStore.getRecord(4);
						String revisionId = "";
						for (int i = 0; i <= revisionIdBytes.length-1; i++){
							revisionId = revisionId + (char)revisionIdBytes[i];
						}

						byte[] msisdnBytes = recordStore.getRecord(3);
						byte[] zoneIdBytes = recordStore.getRecord(6);
						recordStore.closeRecordStore();
						String engMsidn = "";
						String zoneId = ""; 
						for (int i = 0; i <= msisdnBytes.length-1; i++){
							engMsidn = engMsidn + (char)msisdnBytes[i];
						}
						for (int i = 0; i <= zoneIdBytes.length-1; i++){
							zoneId = zoneId + (char)zoneIdBytes[i];
						}
						String appver = midlet.getAppProperty("appver");
						String request = "action=update&revid="+revisionId+"&appver="+appver+"&msisdn="+engMsidn+"&zoneid="+zoneId;
						sendRequest(request,selIndex);
					}
					catch(Exception e){}
					}
					else if(selIndex == 1) //renew
					{
					  showRenewConfirm();
					}
				   else if(selIndex == 0)
					{
						try {
							RecordStore recordStore = RecordStore.openRecordStore(settingsStoreName, false);

								byte[] msisdnBytes = recordStore.getRecord(3);
								 recordStore.closeRecordStore();
								String mobileNo = "";
						for (int i = 0; i <= msisdnBytes.length-1; i++){
							mobileNo = mobileNo + (char)msisdnBytes[i];
						}

						if(!mobileNo.equalsIgnoreCase("0")){
							String request = "action=chksub&msisdn="+mobileNo;
							sendRequest(request,selIndex);
							return;
						}
						else{ //alert
							showSubscribeConfirm();
						}
						}catch(Exception e){return;}
					}
				   else if(selIndex == 2) //Refer
				   {
                          	try {
							RecordStore recordStore = RecordStore.openRecordStore(settingsStoreName, false);

								byte[] msisdnBytes = recordStore.getRecord(3);
								 recordStore.closeRecordStore();
								String regMsisdn = "";

							for (int i = 0; i <= msisdnBytes.length-1; i++){
								regMsisdn = regMsisdn + (char)msisdnBytes[i];
							}

							if(!regMsisdn.equalsIgnoreCase("0")){
							// Same dialog as on the fire-key path, except that the title has a
							// trailing space.
							mobileNumberDialog = new ConfirmDialog("Enter mobile number ");
							mobileNumberDialog.setCyclicFocus(true);
							mobileNumberDialog.setScrollVisible(false);
							mobileNumberDialog.setLayout( new BoxLayout( 2));
							numberField = new TextInput(50);
							numberField.setInputModeOrder(new  String[]{"123"});

							numberField.addDataChangeListener(new ReferNumberListener(this));
							numberField.setEditable(false);
							mobileNumberDialog.addComponent(numberField);
							mobileNumberDialog.addCommand(Style.ACCEPT);
							mobileNumberDialog.addCommand(referCommand);
							mobileNumberDialog.addCommandListener(this);
							mobileNumberDialog.setAutoDispose(false);
							int value = mobileNumberDialog.getHeight();
							int  position=0;
							if(value<176){position=(value/4);}
							else if(value>=176 && value<270){position=(value/2);}
							else {position=(value*3)/4;}
							mobileNumberDialog.show(position,0,0,0,true,true);
							return;
							}
							else {
								showSubscribeConfirm();

							}
						}catch(Exception e){}
				   }


           } else if(label.equals(referLabel))
               {
					// The dialog is closed before the number is checked, so a short number closes
					// it and then shows the ten-digit message instead.
					mobileNumberDialog.dispose();
					int selIndex;
					ItemList currMenu = (ItemList)screen.getFocused();
	                selIndex = currMenu.getSelectedIndex();
                    try
				   {
						String mobileNo = numberField.getText();
						int len = mobileNo.length();
						// Keeps the last ten characters and prefixes "91": "00123456789" (11
						// chars) becomes "0123456789" and then "910123456789".
						if(len>=10){
						mobileNo = mobileNo.substring(len-10);
						mobileNo = "91"+mobileNo;
						System.out.println("mobile no for the operator:::"+mobileNo);
						// Opened with create set, so a missing store gives zero records, is
						// closed, and nothing is sent.
						RecordStore recordStore = RecordStore.openRecordStore(settingsStoreName, true);
						int numRecords = recordStore.getNumRecords();
						if(numRecords != 0)
						{
							byte[] data = recordStore.getRecord(3);
							recordStore.closeRecordStore();
							String regMsisdn = "";
							for (int i = 0; i <= data.length-1; i++){
								regMsisdn = regMsisdn + (char)data[i];
							}
							// The referral goes out only when a number other than "0" is stored,
							// with the current menu index as response code.
							if(!regMsisdn.equalsIgnoreCase("0")){
								String request ="action=referapp&msisdn="+regMsisdn+"&friendmsisdn="+mobileNo;
								sendRequest(request,selIndex);
								return;
							}
						}
						else
							recordStore.closeRecordStore();

						return;
					 }
						else
						{
							new InfoDialogController(this,"Mobile Number must have 10 digits.");
							return;
						}

                   }catch(Exception e){System.out.println("Exception::"+e);}
               }
			 else if(label.equals("Cancel")){
			    // Cancel can arrive when the number dialog was never opened or was already
			    // cleared, hence the null check; only that dialog is disposed here.
			    if(mobileNumberDialog != null)
                {
    			  mobileNumberDialog.dispose();
               	   mobileNumberDialog = null;
				}
		}else if(label.equals("Exit")){
				midlet.exitConfirmation();
				return;
		}
		else if(label.equals(yesLabel))
		{
				// Yes from the subscribe or renew prompt closes it and starts registration with
				// code 1. Labels are compared case-sensitively, so the popup's "OK" fails the "Ok"
				// test and reaches the last branch, which disposes popupDialog.
				confirmDialog.dispose();
				this.startRegistration(1);
				return;
						}
		else if(label.equals(noLabel))
				confirmDialog.dispose();
		else if(label.equals(okLabel))
				this.startRegistration(1);
		 else if(label.equals(confirmLabel))
				popupDialog.dispose();
		}
		}

	/**
	 * resCode is handed to the response task so the reply can be matched to the menu action; for
	 * menu actions it is the selected index, e.g. 0 for the subscription check.
	 */
	private void sendRequest(String strUrl,int resCode){
		timer = new Timer();
 		ConnectionResponseTask task = new ConnectionResponseTask(midlet, this,resCode);
	        // The task runs at once and then every 400 ms, and it is scheduled before the request
	        // thread starts, so polling is already running when the request begins.
	        timer.schedule(task, 0, 400);
 		byte transType = 0;
 		// The URL is AppConfig.serviceUrl followed directly by the query, so serviceUrl must
 		// already end where the parameters begin; transfer type is 0.
 		AppState httpRequest = new AppState(midlet,task,AppConfig.serviceUrl+strUrl,transType);
 		httpRequest.start();
 	}
 	 private void startRegistration(int res){
				timer = new Timer();
				// Registration always uses response code 1, whatever value res holds.
				registrationTask = new ConnectionResponseTask(midlet, this,1);
	        	timer.schedule(registrationTask, 0, 400);
				try {
						smsFailed=0;
			 			Random rn = new Random();
						int range = AppConfig.checkNumberRange;
						// nextInt gives 0 to range-1, and a draw below the minimum has the minimum
						// added; with range 900 and minimum 100, a draw of 42 becomes 142 while
						// 500 stays 500.
						int checkInteger = rn.nextInt(range);
						int offset = AppConfig.checkNumberMin;
						if(checkInteger<offset)
							checkInteger=checkInteger+offset;
						long currentTime = System.currentTimeMillis();
						// int plus long is numeric addition, so the string is the sum: a check
						// number of 142 at 1000 ms gives "1142", not "1421000".
						String random = String.valueOf(checkInteger+ currentTime);
						String addr = "sms://"+AppConfig.accessCode;

						MessageConnection smsconn = null;
			try {
					smsconn = (MessageConnection) Connector.open(addr);
					TextMessage textMsg = (TextMessage) smsconn.newMessage(MessageConnection.TEXT_MESSAGE);
					textMsg.setAddress(addr);
					System.out.println("Address::"+addr);
					System.out.println("Random no::"+random);
					// The check number is written to record 5 before the message is sent, so the
					// auth step below reads back exactly the value that was texted.
					RecordStore recordStore = RecordStore.openRecordStore(settingsStoreName, false);
					byte[] dt = random.getBytes();
					recordStore.setRecord(5, dt, 0, dt.length);
					recordStore.closeRecordStore();

			textMsg.setPayloadText("MPOD INTGRANDOM "+random+" LWIT" );
               		    smsconn.send(textMsg);
					}catch(Throwable ex)
					{
		                            System.out.println("Send caught: ");
		                            ex.printStackTrace();
					    smsFailed=1;
					}
					if(smsconn!=null)
					try
					{
		                    smsconn.close();
					}catch(IOException ioe)
		            {
		               System.out.println("Closing connection caught: ");
		               ioe.printStackTrace();
		            }
					// On failure the task receives smsFailedReply with code -1 directly, and both
					// task and timer are stopped, so no auth request follows.
					if(smsFailed==1){
						registrationTask.handleResponse(Messages.smsFailedReply, -1);
						registrationTask.cancel();
						timer.cancel();
				}
					if(smsFailed==0){
						 // Reads record 5 back rather than reusing random; this is the same value
						 // written just before the send.
						 RecordStore recordStore = RecordStore.openRecordStore(settingsStoreName, false);
						 byte[] data = recordStore.getRecord(5);

							 recordStore.closeRecordStore();
						 String checkno = "";
							for (int i = 0; i <= data.length-1; i++){
								checkno = checkno + (char)data[i];
							}
							System.out.println("check no"+checkno);
						String request = "action=auth&checkno="+checkno;
					 // Unlike sendRequest, this AppState is built without a transfer type argument
					 // and shares registrationTask, which the timer is already polling.
					 AppState httpRequest = new AppState(midlet,registrationTask,AppConfig.serviceUrl+request);
						 httpRequest.start();
					}
				}
					 catch(Exception e)
					 {
						 System.out.println("Exception::"+e);
					 }
			}

	 /**
	  * The Yes and No answers are handled in actionPerformed; Yes disposes this dialog and starts
	  * registration.
	  */
	 private void showSubscribeConfirm()
	{
				try
				{
					confirmDialog = new ConfirmDialog("Confirm" );
					confirmDialog.setLayout(new DialogLayout());
					confirmDialog.getTitleStyle().setBgTransparency(0);
					confirmDialog.getSelectedStyle().setBgTransparency(0);
					TextBlock body = new TextBlock( 2, 10 );
					// Only the subscribe prompt sets the accent colour on the dialog's own style;
					// the renew prompt colours just the text block.
					confirmDialog.getStyle().setFgColor(AppConfig.accentColor);
					body.setText(Messages.subscribePrompt);
					body.getSelectedStyle().setBorder((Callback) null);
					body.getUnselectedStyle().setBgTransparency(0);
					body.getSelectedStyle().setBgTransparency(0);
					body.setEditable(true);
					body.setFocusable(true);
					body.setEditable(false);
					body.setEditable(false);
					body.getStyle().setBorder((Callback) null);
					body.getUnselectedStyle().setFgColor(AppConfig.accentColor);
					body.getSelectedStyle().setFgColor(AppConfig.accentColor);
					confirmDialog.addComponent("Center",body);
					confirmDialog.addCommand(noCommand);
					confirmDialog.addCommand(yesCommand);
					confirmDialog.addCommandListener(this);
					confirmDialog.setScrollable(true);
					confirmDialog.setScrollVisible(false);
					int value = confirmDialog.getHeight();
					int  position=0;
					// The first argument of show is a quarter of the dialog height below 176,
					// otherwise a third; a height of 300 gives 100.
					if(value<176){position=(value/4);}
					else {position=(value/3);}
					confirmDialog.show(position,0,0,0,true,true);
				}
					catch(Throwable ex)
				{
					System.out.println("Exp4"+ex);
				}
		}
	 /**
	  * Same layout as the subscribe prompt with the renew text; the same Yes and No commands lead
	  * to the same registration path.
	  */
	 private void showRenewConfirm(){
                try
				{
					confirmDialog = new ConfirmDialog("Confirm" );
					confirmDialog.setLayout(new DialogLayout());
					confirmDialog.getTitleStyle().setBgTransparency(0);
					confirmDialog.getSelectedStyle().setBgTransparency(0);

					TextBlock body = new TextBlock( 2, 10 );
					body.setText(Messages.renewPrompt);
					body.getSelectedStyle().setBorder((Callback) null);
					body.getUnselectedStyle().setBgTransparency(0);
					body.getSelectedStyle().setBgTransparency(0);
					body.setEditable(true);
					body.setFocusable(true);
					body.setEditable(false);
					body.setEditable(false);
					body.getStyle().setBorder((Callback) null);
					body.getUnselectedStyle().setFgColor(AppConfig.accentColor);
					body.getSelectedStyle().setFgColor(AppConfig.accentColor);
					confirmDialog.addComponent("Center",body);
					confirmDialog.addCommand(noCommand);
					confirmDialog.addCommand(yesCommand);
					confirmDialog.addCommandListener(this);
					confirmDialog.setScrollable(true);
					confirmDialog.setScrollVisible(false);
					int value = confirmDialog.getHeight();
					int  position=0;
					if(value<176){position=(value/4);}
					else {position=(value/3);}
					confirmDialog.show(position,0,0,0,true,true);
				}
					catch(Throwable ex)
				{
					System.out.println("Exp4"+ex);
				}
	}
	/**
	 * A package-visible popup for a message with Cancel and OK commands; OK comes back as
	 * confirmLabel and disposes it in actionPerformed.
	 */
	final void showMessage(String message)
	{
		try
		{

        popupDialog = new ConfirmDialog();
		popupDialog.setLayout(new DialogLayout());
		popupDialog.getTitleStyle().setBgTransparency(0);
		popupDialog.getSelectedStyle().setBgTransparency(0);

		TextBlock body = new TextBlock( 2, 10 );
		body.setText(message);
		body.getSelectedStyle().setBorder((Callback) null);
		body.getUnselectedStyle().setBgTransparency(0);
		body.getSelectedStyle().setBgTransparency(0);
		body.setEditable(true);
		body.setFocusable(true);
		body.setEditable(false);
		body.setEditable(false);
		body.getStyle().setBorder((Callback) null);
		body.getUnselectedStyle().setFgColor(AppConfig.accentColor);
		body.getSelectedStyle().setFgColor(AppConfig.accentColor);
		body.setEditable(false);
		popupDialog.addComponent("Center",body);
		popupDialog.addCommand(Style.CANCEL );
		popupDialog.addCommand(confirmCommand );
		popupDialog.addCommandListener(this);
		popupDialog.setScrollable(true);
		popupDialog.setScrollVisible(false);
		int value = popupDialog.getHeight();
		int  position=0;
		// A quarter of the height below 176, otherwise three quarters; a height of 240 gives 180.
		if(value<176){position=(value/4);}
		else {position=(value*3)/4;}
		popupDialog.show(position,0,0,0,true,true);

		}
		catch(Throwable ex){
		System.out.println("Exp4"+ex);
		}
	}
 }
