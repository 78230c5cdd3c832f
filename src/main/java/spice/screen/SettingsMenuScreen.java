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

public final class SettingsMenuScreen implements ActionListener {
     private String staticListStoreName = "complete_static_list_details";
      private String settingsStoreName = "settings_details";
     private MPodMidlet midlet;
   private HomeScreen screenManager;
    DisplayManager screen;
    private boolean exitRequested = false;
     private int menuItemCount = 0;
  private Timer timer;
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
	public Font layout = Font.getFont(0,0,8);

	private SpinnerOverlay	 activeListener;
	 private String confirmLabel = "OK";
	private Command confirmCommand= new Command(confirmLabel);
	private 	ConfirmDialog popupDialog;
	private int smsFailed=0;
	private ConnectionResponseTask registrationTask;


    public SettingsMenuScreen(MPodMidlet midlet,HomeScreen screenManager) {

		this.midlet = midlet;
		this.screenManager = screenManager;
		referCommand = new Command(referLabel);
		yesCommand = new Command(yesLabel);
		noCommand = new Command(noLabel);
		new Command(okLabel);
	try{
		imageLoader = Resources.load("/homebutton.res");

		imageLoader.getIcon("bullet-blue.png");
        imageLoader.getIcon("bullet-red.png");
        imageLoader.getIcon("focustile");
        manageSubscriptionImage = imageLoader.getIcon("managesubscription.png");
		manageSubscriptionOffImage = imageLoader.getIcon("managesubscriptionoff.png");
        registerImage = imageLoader.getIcon("register.png");
		registerOffImage = imageLoader.getIcon("registeroff.png");

        referImage = imageLoader.getIcon("refer.png");
        referOffImage = imageLoader.getIcon("referoff.png");
        updateImage = imageLoader.getIcon("update.png");
		updateOffImage = imageLoader.getIcon("updateoff.png");

	upImage =imageLoader.getIcon("up.PNG");
	downImage =imageLoader.getIcon("down.PNG");
	}catch(Exception e) {}

	}

	TextInput getNumberField() { return numberField; }
	static Image getManageSubscriptionImage(SettingsMenuScreen s) { return s.manageSubscriptionImage; }
	static Image getManageSubscriptionOffImage(SettingsMenuScreen s) { return s.manageSubscriptionOffImage; }
	static Image getRegisterImage(SettingsMenuScreen s) { return s.registerImage; }
	static Image getRegisterOffImage(SettingsMenuScreen s) { return s.registerOffImage; }
	static Image getReferImage(SettingsMenuScreen s) { return s.referImage; }
	static Image getReferOffImage(SettingsMenuScreen s) { return s.referOffImage; }
	static Image getUpdateImage(SettingsMenuScreen s) { return s.updateImage; }
	static Image getUpdateOffImage(SettingsMenuScreen s) { return s.updateOffImage; }
      public final void showSettings() {
	 screen = new ItemListLayout(this, "Settings");
	  selectedIndex = screen.getHeight();

	screen.setLayout( new  DialogLayout());
	screen.addButton(Style.TITLE);
	screen.addButton(Style.ITEM);
	screen.addButton(Style.HINT);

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

	   try {
	   RecordStore recordStore = RecordStore.openRecordStore(settingsStoreName, false);

       RecordStore store = RecordStore.openRecordStore(staticListStoreName, true);
	   int numRecords = store.getNumRecords();
	   store.closeRecordStore();
	   if(numRecords == 0)
	   menuItemCount = 3;
	   else
	   menuItemCount = 4;




	   ItemLabel[] items = new ItemLabel[menuItemCount];

	   byte[] data1 = recordStore.getRecord(1);
	   String name1 = "";
			for (int i =0; i <= data1.length-1; i++){
				name1 = name1 + (char)data1[i];
			}
		items[0] = new ItemLabel(this, "Manage Subscription");

		// register menu label
       byte[] data2 = recordStore.getRecord(2);
	   String name2 = "";
			for (int i =0; i <= data2.length-1; i++){
				name2 = name2 + (char)data2[i];
			}
		if(name2.equalsIgnoreCase("false"))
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

			menu.getStyle().setAlignment( 0 );
			menu.setItemListener( listener );
			menu.setSelectedIndex( 0 );
			list.add("Center", menu);
			screen.setKeyListener(-5, this);
			screen.setKeyListener(-1, this);
			screen.setKeyListener(-2, this);
			screen.setCommandListener( this );
			screen.setItemListener( new BasicScroller( false ) );
			activeListener = new SpinnerOverlay(this,false,false,false,true);
			screen.setContent( activeListener );
			screen.show();
	   }catch(Exception e){System.out.println("exception"+e);}

	}

	public final void actionPerformed(CommandEvent event)
	{
		System.out.println("called"+event.getId());
		int val = event.getId();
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
				ItemList currMenu = (ItemList)screen.getCurrentItem();
				selIndex = currMenu.getSelectedIndex();
				if(selIndex == 3){
					try {
						RecordStore recordStore = RecordStore.openRecordStore(settingsStoreName, false);
						byte[] data6 = recordStore.getRecord(4);

								String deviceId = "";

						for (int i = 0; i <= data6.length-1; i++){
							deviceId = deviceId + (char)data6[i];
						}

						byte[] data3 = recordStore.getRecord(3);
						byte[] data5 = recordStore.getRecord(6);
						recordStore.closeRecordStore();
						String engMsidn = "";
						String msisdnNam = ""; 
						for (int i = 0; i <= data3.length-1; i++){
							engMsidn = engMsidn + (char)data3[i];
						}
						for (int i = 0; i <= data5.length-1; i++){
							msisdnNam = msisdnNam + (char)data5[i];
						}
						String appver = midlet.getAppProperty("appver");
						String request = "action=update&revid="+deviceId+"&appver="+appver+"&msisdn="+engMsidn+"&zoneid="+msisdnNam;
						sendRequest(request,selIndex);
					} catch(Exception e){}
				}
				else if(selIndex == 0)
					{
						try {
							RecordStore recordStore = RecordStore.openRecordStore(settingsStoreName, false);

								byte[] data3 = recordStore.getRecord(3);
								 recordStore.closeRecordStore();
								String mobileNo = "";

						for (int i = 0; i <= data3.length-1; i++){
							mobileNo = mobileNo + (char)data3[i];
						}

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

								byte[] data3 = recordStore.getRecord(3);
								 recordStore.closeRecordStore();
								String regMsisdn = "";

							for (int i = 0; i <= data3.length-1; i++){
								regMsisdn = regMsisdn + (char)data3[i];
							}

							if(!regMsisdn.equalsIgnoreCase("0")){
							mobileNumberDialog = new ConfirmDialog("Enter mobile number");
							mobileNumberDialog.setTitleVisible(true);
							mobileNumberDialog.setCloseable(false);
							mobileNumberDialog.setLayout( new BoxLayout( 2));
							numberField = new TextInput(50);
							numberField.setChoices(new  String[]{"123"});
							numberField.setListener(new TenCharLimiterCopy(this));
							numberField.setEditable(false);
							mobileNumberDialog.add(numberField);
							numberField.getStyle().setColor(AppConfig.accentColor);
							mobileNumberDialog.addButton(Style.ACCEPT);
							mobileNumberDialog.addButton(referCommand);
							mobileNumberDialog.setCommandListener(this);
							mobileNumberDialog.setSizeToFit(false);
							int value = mobileNumberDialog.getHeight();
							int  position=0;
							if(value<176){position=(value/4);}
							else if(value>=176 && value<270){position=(value/2);}
							else {position=(value*3)/4;}
							mobileNumberDialog.showAt(position,0,0,0,true,true);
							}
							else {

								showSubscribeConfirm();

							}
						}catch(Exception e){}
				   }
				return;
			 }

		}
		else if(val == -1)
		{
			ItemList currMenu = (ItemList)screen.getCurrentItem();
			int selIndex = currMenu.getSelectedIndex();

			if (currMenu.size() == 1){
									activeListener = new SpinnerOverlay(this,false,false,false,false);
									screen.setContent( activeListener );
								}
			else if(selIndex == 0){
				activeListener = new SpinnerOverlay(this,false,false,false,true);
				screen.setContent( activeListener );
				}
			else if(selIndex == currMenu.size()-1){
				activeListener = new SpinnerOverlay(this,false,false,true,false);
				screen.setContent( activeListener );
				}
			else{
				activeListener = new SpinnerOverlay(this,false,false,true,true);
				screen.setContent( activeListener );
			}
		}
		else if(val == -2)
		{
			ItemList currMenu = (ItemList)screen.getCurrentItem();
			int selIndex = currMenu.getSelectedIndex();

			if (currMenu.size() == 1){
									activeListener = new SpinnerOverlay(this,false,false,false,false);
									screen.setContent( activeListener );
								}
			else if(selIndex == 0){
					activeListener = new SpinnerOverlay(this,false,false,false,true);
					screen.setContent( activeListener );
				}
				else if(selIndex == currMenu.size()-1){
					activeListener = new SpinnerOverlay(this,false,false,true,false);
					screen.setContent( activeListener );
					}
				else{
					activeListener = new SpinnerOverlay(this,false,false,true,true);
					screen.setContent( activeListener );
				}
		}

			return ;
      }
	 else
		{

         Command cmd = event.getCommand();
         String label = cmd.getLabel();
            if (label.equals("Back"))
             {
		    screenManager.form.show();
			return;
            }
            else if (label.equals("Select"))
             {

				System.out.println("called select");
           	   		int selIndex;
					ItemList currMenu = (ItemList)screen.getCurrentItem();
	                selIndex = currMenu.getSelectedIndex();
					if(selIndex == 3){
					   try {
						RecordStore recordStore = RecordStore.openRecordStore(settingsStoreName, false);
						byte[] data6 = recordStore.getRecord(4);
						String deviceId = "";
						for (int i = 0; i <= data6.length-1; i++){
							deviceId = deviceId + (char)data6[i];
						}

						byte[] data3 = recordStore.getRecord(3);
						byte[] data5 = recordStore.getRecord(6);
						recordStore.closeRecordStore();
						String engMsidn = "";
						String msisdnNam = ""; 
						for (int i = 0; i <= data3.length-1; i++){
							engMsidn = engMsidn + (char)data3[i];
						}
						for (int i = 0; i <= data5.length-1; i++){
							msisdnNam = msisdnNam + (char)data5[i];
						}
						String appver = midlet.getAppProperty("appver");
						String request = "action=update&revid="+deviceId+"&appver="+appver+"&msisdn="+engMsidn+"&zoneid="+msisdnNam;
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

								byte[] data3 = recordStore.getRecord(3);
								 recordStore.closeRecordStore();
								String mobileNo = "";
						for (int i = 0; i <= data3.length-1; i++){
							mobileNo = mobileNo + (char)data3[i];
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

								byte[] data3 = recordStore.getRecord(3);
								 recordStore.closeRecordStore();
								String regMsisdn = "";

							for (int i = 0; i <= data3.length-1; i++){
								regMsisdn = regMsisdn + (char)data3[i];
							}

							if(!regMsisdn.equalsIgnoreCase("0")){
							mobileNumberDialog = new ConfirmDialog("Enter mobile number ");
							mobileNumberDialog.setTitleVisible(true);
							mobileNumberDialog.setCloseable(false);
							mobileNumberDialog.setLayout( new BoxLayout( 2));
							numberField = new TextInput(50);
							numberField.setChoices(new  String[]{"123"});

							numberField.setListener(new TenCharLimiter(this));
							numberField.setEditable(false);
							mobileNumberDialog.add(numberField);
							mobileNumberDialog.addButton(Style.ACCEPT);
							mobileNumberDialog.addButton(referCommand);
							mobileNumberDialog.setCommandListener(this);
							mobileNumberDialog.setSizeToFit(false);
							int value = mobileNumberDialog.getHeight();
							int  position=0;
							if(value<176){position=(value/4);}
							else if(value>=176 && value<270){position=(value/2);}
							else {position=(value*3)/4;}
							mobileNumberDialog.showAt(position,0,0,0,true,true);
							return;
							}
							else {
								showSubscribeConfirm();

							}
						}catch(Exception e){}
				   }


           } else if(label.equals(referLabel))
               {
					mobileNumberDialog.dismiss();
					int selIndex;
					ItemList currMenu = (ItemList)screen.getCurrentItem();
	                selIndex = currMenu.getSelectedIndex();
                    try
				   {
						String mobileNo = numberField.getText();
						int len = mobileNo.length();
						if(len>=10){
						mobileNo = mobileNo.substring(len-10);
						mobileNo = "91"+mobileNo;
						System.out.println("mobile no for the operator:::"+mobileNo);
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
			    if(mobileNumberDialog != null)
                {
    			  mobileNumberDialog.dismiss();
               	   mobileNumberDialog = null;
				}
		}else if(label.equals("Exit")){
				midlet.exitConfirmation();
				return;
		}
		else if(label.equals(yesLabel))
		{
				confirmDialog.dismiss();
				this.startRegistration(1);
				return;
						}
		else if(label.equals(noLabel))
				confirmDialog.dismiss();
		else if(label.equals(okLabel))
				this.startRegistration(1);
		 else if(label.equals(confirmLabel))
				popupDialog.dismiss();
		}
		}

	private void sendRequest(String strUrl,int resCode){
		timer = new Timer();
 		ConnectionResponseTask task = new ConnectionResponseTask(midlet, this,resCode);
	        timer.schedule(task, 0, 400);
 		byte transType = 0;
 		AppState request1 = new AppState(midlet,task,AppConfig.serviceUrl+strUrl,transType);
 		request1.start();
 	}
 	 private void startRegistration(int res){
				timer = new Timer();
				registrationTask = new ConnectionResponseTask(midlet, this,1);
	        	timer.schedule(registrationTask, 0, 400);
				try {
						smsFailed=0;
			 			Random rn = new Random();
						int range = AppConfig.defaultTimeout;
						int checkInteger = rn.nextInt(range);
						int offset = AppConfig.pollInterval;
						if(checkInteger<offset)
							checkInteger=checkInteger+offset;
						long currentTime = System.currentTimeMillis();
						String random = String.valueOf(checkInteger+ currentTime);
						String addr = "sms://"+AppConfig.accessCode;

						MessageConnection smsconn = null;
			try {
					smsconn = (MessageConnection) Connector.open(addr);
					TextMessage textMsg = (TextMessage) smsconn.newMessage(MessageConnection.TEXT_MESSAGE);
					textMsg.setAddress(addr);
					System.out.println("Address::"+addr);
					System.out.println("Random no::"+random);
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
					if(smsFailed==1){
						registrationTask.handleResponse(Messages.smsFailedReply, -1);
						registrationTask.cancel();
						timer.cancel();
				}
					if(smsFailed==0){
						 RecordStore recordStore = RecordStore.openRecordStore(settingsStoreName, false);
						 byte[] data = recordStore.getRecord(5);

							 recordStore.closeRecordStore();
						 String checkno = "";
							for (int i = 0; i <= data.length-1; i++){
								checkno = checkno + (char)data[i];
							}
							System.out.println("check no"+checkno);
						String request = "action=auth&checkno="+checkno;
					 AppState request1 = new AppState(midlet,registrationTask,AppConfig.serviceUrl+request);
						 request1.start();
					}
				}
					 catch(Exception e)
					 {
						 System.out.println("Exception::"+e);
					 }
			}

	 private void showSubscribeConfirm()
	{
				try
				{
					confirmDialog = new ConfirmDialog("Confirm" );
					confirmDialog.setLayout(new DialogLayout());
					confirmDialog.getTitleStyle().setAlignment(0);
					confirmDialog.getBodyStyle().setAlignment(0);
					TextBlock body = new TextBlock( 2, 10 );
					confirmDialog.getStyle().setColor(0x665600);
					body.setText(Messages.subscribePrompt);
					body.getBodyStyle().setCallback((Callback) null);
					body.getTitleStyle().setAlignment(0);
					body.getBodyStyle().setAlignment(0);
					body.setEditable(true);
					body.setFocusable(true);
					body.setVisible(false);
					body.setWrap(false);
					body.getStyle().setCallback((Callback) null);
					body.getTitleStyle().setColor(AppConfig.accentColor);
					body.getBodyStyle().setColor(AppConfig.accentColor);
					confirmDialog.add("Center",body);
					confirmDialog.addButton(noCommand);
					confirmDialog.addButton(yesCommand);
					confirmDialog.setCommandListener(this);
					confirmDialog.setEnabled(true);
					confirmDialog.setCloseable(false);
					int value = confirmDialog.getHeight();
					int  position=0;
					if(value<176){position=(value/4);}
					else {position=(value/3);}
					confirmDialog.showAt(position,0,0,0,true,true);
				}
					catch(Throwable ex)
				{
					System.out.println("Exp4"+ex);
				}
		}
	 private void showRenewConfirm(){
                try
				{
					confirmDialog = new ConfirmDialog("Confirm" );
					confirmDialog.setLayout(new DialogLayout());
					confirmDialog.getTitleStyle().setAlignment(0);
					confirmDialog.getBodyStyle().setAlignment(0);

					TextBlock body = new TextBlock( 2, 10 );
					body.setText(Messages.renewPrompt);
					body.getBodyStyle().setCallback((Callback) null);
					body.getTitleStyle().setAlignment(0);
					body.getBodyStyle().setAlignment(0);
					body.setEditable(true);
					body.setFocusable(true);
					body.setVisible(false);
					body.setWrap(false);
					body.getStyle().setCallback((Callback) null);
					body.getTitleStyle().setColor(AppConfig.accentColor);
					body.getBodyStyle().setColor(AppConfig.accentColor);
					confirmDialog.add("Center",body);
					confirmDialog.addButton(noCommand);
					confirmDialog.addButton(yesCommand);
					confirmDialog.setCommandListener(this);
					confirmDialog.setEnabled(true);
					confirmDialog.setCloseable(false);
					int value = confirmDialog.getHeight();
					int  position=0;
					if(value<176){position=(value/4);}
					else {position=(value/3);}
					confirmDialog.showAt(position,0,0,0,true,true);
				}
					catch(Throwable ex)
				{
					System.out.println("Exp4"+ex);
				}
	}
	final void showMessage(String message)
	{
		try
		{

        popupDialog = new ConfirmDialog();
		popupDialog.setLayout(new DialogLayout());
		popupDialog.getTitleStyle().setAlignment(0);
		popupDialog.getBodyStyle().setAlignment(0);

		TextBlock body = new TextBlock( 2, 10 );
		body.setText(message);
		body.getBodyStyle().setCallback((Callback) null);
		body.getTitleStyle().setAlignment(0);
		body.getBodyStyle().setAlignment(0);
		body.setEditable(true);
		body.setFocusable(true);
		body.setVisible(false);
		body.setWrap(false);
		body.getStyle().setCallback((Callback) null);
		body.getTitleStyle().setColor(AppConfig.accentColor);
		body.getBodyStyle().setColor(AppConfig.accentColor);
		body.setSizeToFit(false);
		popupDialog.add("Center",body);
		popupDialog.addButton(Style.CANCEL );
		popupDialog.addButton(confirmCommand );
		popupDialog.setCommandListener(this);
		popupDialog.setEnabled(true);
		popupDialog.setCloseable(false);
		int value = popupDialog.getHeight();
		int  position=0;
		if(value<176){position=(value/4);}
		else {position=(value*3)/4;}
		popupDialog.showAt(position,0,0,0,true,true);

		}
		catch(Throwable ex){
		System.out.println("Exp4"+ex);
		}
	}
 }
