package spice.screen;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.rms.RecordStore;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import unnamed.TextBlock;
import unnamed.BasicScroller;
import unnamed.ActionListener;
import unnamed.FocusListener;
import unnamed.XmlParser;
import unnamed.ItemList;
import unnamed.Style;
import unnamed.Resources;
import unnamed.XmlElement;
import unnamed.DisplayManager;
import unnamed.DialogLayout;
import unnamed.ConfirmDialog;
import unnamed.Image;
import unnamed.TextInput;
import unnamed.BoxLayout;
import unnamed.Messages;
import unnamed.CellRenderer;
import unnamed.Button;
import unnamed.Callback;
import unnamed.AppConfig;
import unnamed.Command;
import unnamed.Font;
import unnamed.ConnectionResponseTask;
import unnamed.AppState;
import unnamed.XmlDocument;
import unnamed.CommandEvent;
import unnamed.Component;

public final class SongResultsScreen implements ActionListener,FocusListener{
	
	private MPodMidlet midlet;
	private HomeScreen navigator;
	public DisplayManager form;
	private Vector songs;
	private int songCount;
	private int searchMode;
	private int displayHeight;
	public Font container;

	public SongResultsScreen(MPodMidlet midlet,HomeScreen navigator,String title,Vector songs,String searchTerm,String pageNumber,String maxRecords,int searchMode)
	{
		this.container = Font.a(0, 0, 8);

		this.midlet = midlet;
		this.navigator = navigator;
		this.songs = songs;
		this.searchTerm = searchTerm;
		this.maxRecords = maxRecords;
		this.searchMode = searchMode;
		this.form = new HalfHeightListForm(this, title);

		this.displayHeight = this.form.h();
		
		try {
			this.resources = Resources
					.a("/homebutton.res");
			this.blueBullet=this.resources.a_3("bullet-blue.png");
			this.redBullet=this.resources.a_3("bullet-red.png");
			this.resources.a_3("focus-tile-transparent.PNG");
			this.resources.a_3("focustile");
			this.upArrow = this.resources.a_3("up.PNG");
			this.downArrow = this.resources.a_3("down.PNG");

		}catch(Exception e)
		{
			
		}
			
		
		
}
	public final void showSearchResults()
	{
		
		
		System.out.println("executing thread"+Thread.currentThread());
         this.songCount=this.songs.size();
		if(songCount>0)
		{	
		
		
	     
			this.form.a(new DialogLayout());
			TitleEntry menuData [] = new TitleEntry[songCount];
			for (int i = 0; i <= songCount - 1; i++) {
				int imageId= 0;
				
				System.out.println("value of i"+i);
				
				menuData[i]=new TitleEntry(this,(String[])songs.elementAt(i));
					
				
			}


			MenuItemRenderer renderer = new MenuItemRenderer(this);
			ItemList menuList = new ItemList(menuData);
			menuList.a_11().c(0);
			menuList.a(renderer);
			menuList.j(0);
			menuList.m(false);
			form.a("Center", menuList);
			
			form.e(Style.BACK);
			form.e(Style.EXIT);
			form.e(Style.PLAY_SONG);
			form.e(Style.ADD_TO_PLAYLIST);
			form.e(Style.DEDICATE_SONG);
			form.e(Style.SHARE_WITH_FRIEND);
			form.e(Style.SET_HELLO_TUNE);
			form.e(Style.DOWNLOAD_FULL_SONG);
			// key codes handled by actionPerformed
			form.a(-5,this);
			form.a(-1, this);
			form.a(-2, this);
			form.a((ActionListener) this);
			form.a((CellRenderer) new BasicScroller(false));
			form.d(false);


			if(songCount>=2)
			{	
				this.pager = new IconOverlay5(this, false, false, false, true);
				form.a(pager); 
			}
			
			form.v();
		}
		else{
			this.emptyState=1;
			this.form.a(new DialogLayout());
			this.form.c_6().c(0);
			this.form.b_5().c(0);
			
			this.formWidth=this.form.g();
			this.formHeight=this.form.h();

			this.form.e(noCommand);
			this.form.e(yesCommand);
			this.form.a((ActionListener) this);
			String message=new StringBuffer().append("Your search \"").append(this.searchTerm).append("\" did not match any song. Do you want to search the complete catalog?").toString();
			TextBlock textBox = new TextBlock(10,10);

			Font font = Font.a_4();
			int width = font.a_3(message);
			textBox.a(message);
			textBox.a_11().b(AppConfig.accentColor);
			textBox.b_5().a((Callback)null);
			textBox.c_6().c(0);
			textBox.b_5().c(0);

			// center the message horizontally
			if(width<this.formWidth)
			{
				textBox.a_11().a(1, (this.formWidth-width)/2);
				textBox.a_11().a(3, (this.formWidth-width)/2);
			}
			textBox.g(false);
			textBox.j(false);
			textBox.b(false);
			form.a("Center", textBox);
			form.d(false);
			form.v();
		}


	}
	
	public final void focusGained(Component event)
{
System.out.println("Got focus");

}	
public final void focusLost(Component event)
{
System.out.println("Lost focus");

}

	private void showPlaylistPicker()
	{
		
		this.playlistForm = new ConfirmDialog("Playlist");
		this.playlistForm.k(true);
		this.playlistForm.m(false);
		this.playlistForm.a(new BoxLayout(2));
		InputListener il=new InputListener(this);
		try
		{
			RecordStore rs = RecordStore.openRecordStore(this.playlistNamesStore,true);
			int recordNumber=rs.getNumRecords();
			if(recordNumber<10)
			{
				Button bi = new Button("Create Playlist");
				bi.b("Create Playlist");
				bi.c_6().a(AppConfig.accentColor);
				bi.c_6().b(AppConfig.whiteColor);
				bi.b_5().b(AppConfig.accentColor);
				
				bi.b_5().c(0);
				
				this.playlistForm.c(bi);
				bi.a(il);
				bi.j(true);
			}
			for(int j=0;j<recordNumber;j++)
			{
				byte[] recordData = rs.getRecord(j+1);
				String playlistName=new String(recordData);
				Button bi = new Button(playlistName);
				bi.b(playlistName);
				bi.c_6().a(AppConfig.accentColor);
				bi.c_6().b(AppConfig.whiteColor);
				bi.b_5().b(AppConfig.accentColor);
				
				bi.b_5().c(0);
				
				this.playlistForm.c(bi);
				bi.a(il);
				if(j==0&&recordNumber==10)
				{
					bi.j(true);
				}
				else{
					bi.j(false);
				}
	
			}
			
			rs.closeRecordStore();
		}catch(Exception e)
		{
			
		}
		this.playlistForm.e(Style.CANCEL);
		this.playlistForm.e(Style.SELECT);
		
		this.playlistForm.a((ActionListener) this);
		int screenHeight = this.playlistForm.h();
		
		int popupY=0;
		if(screenHeight<176)
		{
			popupY=screenHeight/4;
			
		}
		else{
			
			popupY=screenHeight/2;
		}
		this.playlistForm.a(popupY, 0, 0, 0, true, true);

		

	}
		
	public final void handleAction(String command)
	{
		
		if(command.equals("Create Playlist"))
		{
			this.playlistForm.x();				
			this.newPlaylistForm = new ConfirmDialog("Enter name");
			this.newPlaylistForm.k(true);
			this.newPlaylistForm.m(false);
			this.newPlaylistForm.a(new BoxLayout(2));
			this.nameField = new TextInput(50);

			this.nameField.a(new MenuTextListener(this));
			this.nameField.d(false);
			this.newPlaylistForm.c(nameField);
			

			this.newPlaylistForm.e(Style.CANCEL);
			this.newPlaylistForm.e(Style.ADD);
			
			this.newPlaylistForm.a((ActionListener) this);
			this.newPlaylistForm.q(false);

			int screenHeight = this.displayHeight;
			
			int popupY=0;
			if(screenHeight<176)
			{
				popupY=screenHeight/4;
				
			}
			else{
				
				popupY=screenHeight/2;
			}
			this.newPlaylistForm.a(popupY, 0, 0, 0, true, true);

		}	
		else
		{
			this.playlistForm.x();
			String playlist=command;
			int playlistId=0;
			try
			{
				RecordStore rs = RecordStore.openRecordStore(this.playlistNamesStore,true);
				int recordNumber=rs.getNumRecords();
				for(int j=0;j<recordNumber;j++)
				{
					byte[] recordData = rs.getRecord(j+1);
					String playlistName=new String(recordData);
					
					if(playlistName.equalsIgnoreCase(playlist))
					{
						playlistId=j+1;
						break;
					}
		
				}
				rs.closeRecordStore();
				ItemList menuList = (ItemList) form.a_28();
				int selectedIndex = menuList.b_8();
				
				String[]titleData=(String[])this.songs.elementAt(selectedIndex);
				this.addSongToPlaylist(titleData,playlistId-1,playlist);
				
			}catch(Exception e)
			{
				
			}
			
		}
	}

public final void actionPerformed(CommandEvent event) {

	Command command = null;

	System.out.println("triggering key"+event.a_2());
	if (event.a_3() == null) {
		if (event.a_2() == -1) {
			ItemList menuList = (ItemList) this.form.a_28();
			TitleEntry selectedItem= (TitleEntry)menuList.a_15();
			
			
			System.out.println("selected item"+selectedItem.getTitle());
			if (this.pageState==0) {
			} else if (this.pageState==1) {
				if (selectedItem.getTitle().equalsIgnoreCase("previous")
						|| selectedItem.getTitle().equalsIgnoreCase("next")
						|| selectedItem.getTitle().equalsIgnoreCase("more")) {
				} else {
					this.form.e(Style.PLAY_SONG);
					this.form.e(Style.ADD_TO_PLAYLIST);
					this.form.e(Style.DEDICATE_SONG);
					this.form.e(Style.SHARE_WITH_FRIEND);
					this.form.e(Style.SET_HELLO_TUNE);
					this.form.e(Style.DOWNLOAD_FULL_SONG);
					this.form.f(Style.SELECT);
					this.form.a((ActionListener) this);
					this.pageState = 0;
				}
			}
			int selectedIndex = menuList.b_8();
			if(this.songs.size()==1)
			{
				this.pager = new IconOverlay5(this, false, false, false, false);
				this.form.a(this.pager);
			}
			else if (selectedIndex == 0) {
				this.pager = new IconOverlay5(this, false, false, false, true);
				this.form.a(this.pager);
			} else if (selectedIndex == this.songs.size() - 1) {
				this.pager = new IconOverlay5(this, false, false, true, false);
				this.form.a(this.pager);
			} else {
				this.pager = new IconOverlay5(this, false, false, true, true);
				this.form.a(this.pager);
			}
		} else if (event.a_2() == -2) {
			ItemList menuList = (ItemList) this.form.a_28();
			TitleEntry selectedItem= (TitleEntry)menuList.a_15();
			
			System.out.println("selected item"+selectedItem.getTitle());
			
			
			
			if (this.pageState==1) {
			} else if (this.pageState==0) {
				if ((selectedItem.getTitle().equalsIgnoreCase("previous")
						|| selectedItem.getTitle().equalsIgnoreCase("next") || selectedItem
						.getTitle().equalsIgnoreCase("more"))) {
					this.form.f(Style.PLAY_SONG);
					this.form.f(Style.ADD_TO_PLAYLIST);
					this.form.f(Style.DEDICATE_SONG);
					this.form.f(Style.SHARE_WITH_FRIEND);
					this.form.f(Style.SET_HELLO_TUNE);
					this.form.f(Style.DOWNLOAD_FULL_SONG);
					this.form.e(Style.SELECT);
					this.form.a((ActionListener) this);
					this.pageState = 1;
				} else {
				}
			}
			int selectedIndex = menuList.b_8();
			if(this.songs.size()==1)
			{
				//dont show any arrows
				this.pager = new IconOverlay5(this, false, false, false, false);
				this.form.a(this.pager);
			}
			else if (selectedIndex == 0) {

				this.pager = new IconOverlay5(this, false, false, false, true);
				this.form.a(this.pager);
			} else if (selectedIndex == this.songs.size() - 1) {
				this.pager = new IconOverlay5(this, false, false, true, false);
				this.form.a(this.pager);
			} else {

				this.pager = new IconOverlay5(this, false, false, true, true);
				this.form.a(this.pager);
			}
		} else if (event.a_2() == -5)
		{
			

			ItemList menuList = (ItemList) this.form.a_28();
			TitleEntry selectedItem= (TitleEntry)menuList.a_15();
			int selectedIndex = 0;
			
			
			if (selectedItem.getTitle().equalsIgnoreCase("next")) 
			{
				
				try
				{
					String msisdn = "0";
					
					RecordStore rs = RecordStore.openRecordStore(
							this.settingsStore, true);
					int recordNumber = rs.getNumRecords();
					if (recordNumber == 0) {
						rs.closeRecordStore();
					}
					else
					{

						msisdn = "";
						byte[] recordData = rs.getRecord(3);
						rs.closeRecordStore();

						for (int i = 0; i <= recordData.length - 1; i++) {

							String ch = String.valueOf((char) recordData[i]);
							msisdn += ch;

						}
					}
						
					System.out.println("called next");
					String str=SongResultsScreen.encodeQuery(this.searchTerm);

					this.fetchSearch("action=search"+"&searchpattern="+str+"&pagereq=next"+"&endrec="+this.maxRecords+"&msisdn="+msisdn);
	
				}catch(Exception e)
				{
				}
	
			} else if (selectedItem.getTitle().equalsIgnoreCase("previous")) {
				
	
				if(this.searchMode==4||this.searchMode==5)
				{
					
	
					SongResultsScreen song = new SongResultsScreen(this.midlet, this.navigator,"Search Results" , midlet.searchSongs,this.searchTerm,"0","0",-1);
	
					song.showSearchResults();
					
					
		
	
				}
				else{	

					try
					{
						String msisdn = "0";
						RecordStore rs = RecordStore.openRecordStore(
								this.settingsStore, true);
						int recordNumber = rs.getNumRecords();
						if (recordNumber == 0) {
							rs.closeRecordStore();
						}
						else
						{
	
							msisdn = "";
							byte[] recordData = rs.getRecord(3);
							rs.closeRecordStore();
	
							for (int i = 0; i <= recordData.length - 1; i++) {
	
								String ch = String.valueOf((char) recordData[i]);
								msisdn += ch;
	
							}
						}
							
						
						System.out.println("called previous");
						String str=SongResultsScreen.encodeQuery(this.searchTerm);

						this.fetchSearch("action=search"+"&searchpattern="+str+"&pagereq=prev"+"&endrec="+this.maxRecords+"&msisdn="+msisdn);

					}catch(Exception e)
					{
						
						
					}
				}
			}
			
			else if (selectedItem.getTitle().equalsIgnoreCase("more")) 
			{
				
				
				try
				{
					String msisdn = "0";
					
					RecordStore rs = RecordStore.openRecordStore(
							this.settingsStore, true);
					int recordNumber = rs.getNumRecords();
					if (recordNumber == 0) {
						rs.closeRecordStore();
					}
					else
					{

						msisdn = "";
						byte[] recordData = rs.getRecord(3);
						rs.closeRecordStore();

						for (int i = 0; i <= recordData.length - 1; i++) {

							String ch = String.valueOf((char) recordData[i]);
							msisdn += ch;

						}
					}
						
					System.out.println("called more");
					String str=SongResultsScreen.encodeQuery(this.searchTerm);

					this.fetchSearch("action=search"+"&searchpattern="+str+"&pagereq=start"+"&endrec=0&msisdn="+msisdn);
	
				}catch(Exception e)
				{
				}
	
			}
			
			else 
			{
				this.playSong();
			}
	
		}
	} else {
		command = event.a_3();
		String commandString = command.a_2();
	if (commandString.equals("Back") && this.backEnabled) {
		this.navigator.focusButtonOnReturn=true;
		this.navigator.reloadView();

	} else if (commandString.equals("Exit")) {
		this.midlet.exitConfirmation();
	}
	else if (commandString.equals(this.okLabel)) {
		System.out.println("Adding to recently playlist");
		ItemList menuList = (ItemList) this.form.a_28();
		int selectedIndex = menuList.b_8();
		String[]titleData=(String[]) this.songs.elementAt(selectedIndex);
		this.saveRecentlyPlayed(titleData);
		
		try
		{
			
			midlet.platformRequest("tel:" + titleData[0]);

		} catch (Exception ex) {
			new InfoDialogController(this, "could not call");

		}
	}else if (commandString.equals("Play Song")) {
		
		
		this.playSong();
	}
	else if (commandString.equals("Add to Playlist")) {

		
		this.showPlaylistPicker();
		
	} else if (commandString.equals("Add")) {
		
		ItemList menuList = (ItemList) this.form.a_28();
		int selectedIndex = menuList.b_8();
		 
		String[]titleData=(String[])this.songs.elementAt(selectedIndex);
		
		String playlist=this.nameField.d_4();
		int result=this.createPlaylist(playlist,titleData);
		if(result==0)
		{
			new InfoDialogController(this,"Succesfully created playlist " +" "+ playlist);
		}
		else if(result<0)
		{
			new InfoDialogController(this,"Playlist "+playlist+" could not be created");
		}
		else
		{
			new InfoDialogController(this,"Playlist "+playlist+" already exists");
			
		}

	}else if (commandString.equals("Dedicate song to friend")) {
		try
		{
			RecordStore rs = RecordStore.openRecordStore(this.settingsStore,true);
			int recordNumber=rs.getNumRecords();
			
			if(recordNumber==0)
			{
				rs.closeRecordStore();
				new InfoDialogController(this, "plz visit settings page.\n Register and Subscribe first.\n");
				System.out.println("plz visit settings page first");
			}
			else
			{
				
                byte[] recordData = rs.getRecord(3);
				rs.closeRecordStore();
				String msisdn="";
				for(int i=0;i<=recordData.length-1;i++)
				{
					String ch=String.valueOf((char)recordData[i]);
					msisdn +=ch;
				}
				if(msisdn.equalsIgnoreCase("0"))
				{
					//request for reg/subsc..
					this.showConfirmation();
					
				}
			
				else
				{
					this.numberForm = new ConfirmDialog("Enter mobile number");
					this.numberForm.k(true);
					this.numberForm.m(false);
					this.numberForm.a(new BoxLayout(2));
					this.numberField = new TextInput(50);

					this.numberField.a(new String[]{"123"});
					this.numberField.a(new MenuKeyListener(this));
					this.numberField.d(false);
					this.numberForm.c(this.numberField);
					

					this.numberForm.e(Style.CANCEL);
					this.numberForm.e(Style.DEDICATE);
					
					this.numberForm.a((ActionListener) this);
					this.numberForm.q(false);

					int screenHeight = this.displayHeight;
					
					int popupY=0;
					if(screenHeight<176)
					{
						popupY=screenHeight/4;
						
					}
					else if(screenHeight>=176 && screenHeight<270)
					{
						
						popupY=screenHeight/2;
					}
					else
					{
						popupY=screenHeight*3/4;

					}
					this.numberForm.a(popupY, 0, 0, 0, true, true);

				}
					
			} 	
				
			}catch(Exception ce){
		}
		

	}
	
	else if (commandString.equals("Download Full Song")) {
		try 
		{
			ItemList menuList = (ItemList) this.form.a_28();
			int selectedIndex = menuList.b_8();
			String[]titleData=(String[])this.songs.elementAt(selectedIndex);

			String songData=titleData[0];
			System.out.println("song string"+songData+"length"+songData.length());


			String songStringId=songData.substring(8, 13);
			String songStringLabel=null;
			String songStringRingback=songData.substring(6, 8);
                    

			RecordStore rs = RecordStore.openRecordStore(this.settingsStore,true);

			int recordNumber=rs.getNumRecords();
			if(recordNumber==0)
			{
				rs.closeRecordStore();
				new InfoDialogController(this, "plz visit settings page.\n Register and Subscribe first.\n");
				System.out.println("plz visit settings page first");
			}
			else
			{


				

				byte[] recordData = rs.getRecord(3);
				rs.closeRecordStore();
				String msisdn="";

				for(int i=0;i<=recordData.length-1;i++)
				{

					String ch=String.valueOf((char)recordData[i]);
					msisdn +=ch;


				}
				String url = MPodMidlet.serverUrl1 + "mpodlwit/song?songid="+songData+"&msisdn="+msisdn+"&reqfrom=LWUIT";

				midlet.platformRequest(url);


			}
		}catch(Exception e)
		{
			System.out.println("Exception"+e);
		}
		


		
	}
	else if (commandString.equals("Dedicate")) {
		
		this.numberForm.x();
		
		try
		{			
			String mobileNo=this.numberField.d_4();
			int length=mobileNo.length();
			if(length<10)
			{
				new InfoDialogController(this, "Mobile Number must have 10 digits.");
				
			}
			else{
				
				mobileNo=mobileNo.substring(length-10);
				System.out.println("mobile no for the operator:::"+mobileNo);
				
				ItemList menuList = (ItemList) this.form.a_28();
				int selectedIndex = menuList.b_8();
				String[]titleData=(String[])this.songs.elementAt(selectedIndex);

				String songData=titleData[0];
				System.out.println("song string"+songData+"length"+songData.length());
				

				RecordStore rs = RecordStore.openRecordStore(this.settingsStore,true);

				int recordNumber=rs.getNumRecords();
				if(recordNumber==0)
				{
					rs.closeRecordStore();
					new InfoDialogController(this, "plz visit settings page.\n Register and Subscribe first.\n");
					System.out.println("plz visit settings page first");
				}
				else
				{


					

					byte[] recordData = rs.getRecord(3);
					rs.closeRecordStore();
					String msisdn="";

					for(int i=0;i<=recordData.length-1;i++)
					{

						String ch=String.valueOf((char)recordData[i]);
						msisdn +=ch;


					}
					if(msisdn.equalsIgnoreCase("0"))
					{
						//request for reg/subsc..
						this.showConfirmation();
						
					}

					else
					{


					this.fetchAction("action=dedicate&msisdn="+msisdn+"&songid="+songData+"&friendmsisdn="+mobileNo);

				
				}



			} 	
				
			}


		}
		catch(Exception e)
		{
			
			
		}
		


		
	} 
	else if(commandString.equals("Set as Hello Tunes"))
		{
		
			try
			{

				ItemList menuList = (ItemList) this.form.a_28();
				int selectedIndex = menuList.b_8();
				String[]titleData=(String[])this.songs.elementAt(selectedIndex);

				String songData=titleData[0];
				System.out.println("song string"+songData+"length"+songData.length());
				RecordStore rs = RecordStore.openRecordStore(this.settingsStore,true);

				int recordNumber=rs.getNumRecords();
				if(recordNumber==0)
				{
					rs.closeRecordStore();
					new InfoDialogController(this, "plz visit settings page.\n Register and Subscribe first.\n");
					System.out.println("plz visit settings page first");
				}
				else
				{


					

					byte[] recordData = rs.getRecord(3);
					rs.closeRecordStore();
					String msisdn="";

					for(int i=0;i<=recordData.length-1;i++)
					{

						String ch=String.valueOf((char)recordData[i]);
						msisdn +=ch;


					}
					if(msisdn.equalsIgnoreCase("0"))
					{
						//request for reg/subsc..
						this.showConfirmation();
						
					}

					else
					{

				this.fetchAction("action=crbt"+"&songid="+songData+"&msisdn="+msisdn);

					
					
				}

    			}

			} 	
				
			catch(Exception e)
		{
				
		}
	}
	else if(commandString.equals("Share with friend"))
	{
		try
		{
			RecordStore rs = RecordStore.openRecordStore(this.settingsStore,true);
			int recordNumber=rs.getNumRecords();
			if(recordNumber==0)
			{
				rs.closeRecordStore();
				new InfoDialogController(this, "plz visit settings page.\n Register and Subscribe first.\n");
				System.out.println("plz visit settings page first");
			}
			else
			{
				
                byte[] recordData = rs.getRecord(3);
				rs.closeRecordStore();
				String msisdn="";
				for(int i=0;i<=recordData.length-1;i++)
				{
					String ch=String.valueOf((char)recordData[i]);
					msisdn +=ch;
				}
				if(msisdn.equalsIgnoreCase("0"))
				{
					//request for reg/subsc..
					this.showConfirmation();
					
				}
			
				else
				{
					//share action fetched after get mobile number..

					this.numberForm = new ConfirmDialog("Enter mobile number ");
					this.numberForm.k(true);
					this.numberForm.m(false);
					this.numberForm.a(new BoxLayout(2));
					this.numberField = new TextInput(50);

					this.numberField.a(new String[]{"123"});
					this.numberField.a(new MenuKeyListener2(this));

					this.numberField.d(false);

					this.numberForm.c(this.numberField);
					
					

					this.numberForm.e(Style.CANCEL);
					this.numberForm.e(Style.SHARE);
					
					this.numberForm.a((ActionListener) this);
					this.numberForm.q(false);

					int screenHeight = this.displayHeight;
				
					int popupY=0;
					if(screenHeight<176)
					{
						popupY=screenHeight/4;
						
					}
					else if(screenHeight>=176 && screenHeight<270)
					{
						
						popupY=screenHeight/2;
					}
					else
					{
						popupY=screenHeight*3/4;

					}
				
					this.numberForm.a(popupY, 0, 0, 0, true, true);

				}
					
			} 	
				
		}catch(Exception ce){}
	}
	else if (commandString.equals("Share")) {
		
		this.numberForm.x();
		
		try
		{
			String mobileNo=this.numberField.d_4();

			
			int length=mobileNo.length();
			if(length<10)
			{
				new InfoDialogController(this, "Mobile Number must have 10 digits.");
				
			}
			else{
				
				mobileNo=mobileNo.substring(length-10);
				
				String fullMobileNo="91"+mobileNo;
				System.out.println("mobile no for the operator:::"+fullMobileNo);
				
				ItemList menuList = (ItemList) this.form.a_28();
				int selectedIndex = menuList.b_8();
				String[]titleData=(String[])this.songs.elementAt(selectedIndex);

				String songData=titleData[0];
				System.out.println("song string"+songData+"length"+songData.length());
				

				RecordStore rs = RecordStore.openRecordStore(this.settingsStore,true);

				int recordNumber=rs.getNumRecords();
				if(recordNumber==0)
				{
					rs.closeRecordStore();
					new InfoDialogController(this, "plz visit settings page.\n Register and Subscribe first.\n");
					System.out.println("plz visit settings page first");
				}
				else
				{


					

					byte[] recordData = rs.getRecord(3);
					rs.closeRecordStore();
					String msisdn="";

					for(int i=0;i<=recordData.length-1;i++)
					{

						String ch=String.valueOf((char)recordData[i]);
						msisdn +=ch;


					}
					if(msisdn.equalsIgnoreCase("0"))
					{
						//request for reg/subsc..
						this.showConfirmation();
						
					}

					else
					{	

						this.fetchAction("action=share"+"&msisdn="+msisdn+"&songid="+songData+"&friendmsisdn="+fullMobileNo);

					
					
					}



				} 	
				
			}

		
			
		}
		catch(Exception e)
		{
			
			
		}
		
		
	}

	else if (commandString.equals("Cancel")) {
		if (this.playlistForm != null) {
			this.playlistForm.x();
			this.playlistForm = null;
		}
		if (this.newPlaylistForm != null) {
			this.newPlaylistForm.x();
			this.newPlaylistForm = null;
		}
		if (this.newPlaylistForm != null) {
			this.newPlaylistForm.x();
			this.newPlaylistForm = null;
		}
		if (this.numberForm != null) {
			this.numberForm.x();
			this.numberForm = null;
			
		}
		if (this.confirmDialog != null) {
			this.confirmDialog.x();
			this.confirmDialog = null;
			
		}
		if (this.infoDialog != null) {
			this.infoDialog.x();
			this.infoDialog = null;
			
		}
		
	}else if (commandString.equals(yesLabel)) {
			if (this.emptyState==0) {
				this.confirmDialog.x();

				this.requestAuth();

			}
			else{
				
				try
				{
					
					
					
					String msisdn = "0";
					
					RecordStore rs = RecordStore.openRecordStore(
							this.settingsStore, true);
					int recordNumber = rs.getNumRecords();
					if (recordNumber == 0) {
						rs.closeRecordStore();
					}
					else
					{

						msisdn = "";
						byte[] recordData = rs.getRecord(3);
						rs.closeRecordStore();

						for (int i = 0; i <= recordData.length - 1; i++) {

							String ch = String.valueOf((char) recordData[i]);
							msisdn += ch;

						}
					}
						
					
					
					
					String str=SongResultsScreen.encodeQuery(this.searchTerm);

					this.fetchSearch("action=search"+"&searchpattern="+str+"&pagereq=start"+"&endrec="+0+"&msisdn="+msisdn);
					
				}catch(Exception e)
				{
				}
				
				
			}
			


		}
	else if (commandString.equals(noLabel)) {
		if (this.emptyState==0) {
			this.confirmDialog.x();
			this.form.v();

		}
		else{
			
			this.navigator.form.v();
			
			
		}

	}
	else if (commandString.equals(this.confirmLabel)) {

		this.messageDialog.x();			

	}
	else if (commandString.equals("OK")) {
		try
		{
			
			
			

			String msisdn = "0";
			
			RecordStore rs = RecordStore.openRecordStore(
					this.settingsStore, true);
			int recordNumber = rs.getNumRecords();
			if (recordNumber == 0) {
				rs.closeRecordStore();
			}
			else
			{

				msisdn = "";
				byte[] recordData = rs.getRecord(3);
				rs.closeRecordStore();

				for (int i = 0; i <= recordData.length - 1; i++) {

					String ch = String.valueOf((char) recordData[i]);
					msisdn += ch;

				}
			}
				
			
			
			
			String str=SongResultsScreen.encodeQuery(this.searchTerm);

			this.fetchSearch("action=search"+"&searchpattern="+str+"&pagereq=start"+"&endrec="+0+"&msisdn="+msisdn);
			
		}catch(Exception e)
		{
		}
		
	}

	else if (commandString.equals("Select")) {
		
		ItemList menuList = (ItemList) this.form.a_28();
		TitleEntry selectedItem = (TitleEntry)menuList.a_15();
		System.out.println("selected item"+selectedItem.getTitle());
				
				if (selectedItem.getTitle().equalsIgnoreCase("next")) 
				{
					
					
					try
					{
						String msisdn = "0";
						
						RecordStore rs = RecordStore.openRecordStore(
								this.settingsStore, true);
						int recordNumber = rs.getNumRecords();
						if (recordNumber == 0) {
							rs.closeRecordStore();
						}
						else
						{

							msisdn = "";
							byte[] recordData = rs.getRecord(3);
							rs.closeRecordStore();

							for (int i = 0; i <= recordData.length - 1; i++) {

								String ch = String.valueOf((char) recordData[i]);
								msisdn += ch;

							}
						}
							
						
						
						
						String str=SongResultsScreen.encodeQuery(this.searchTerm);

						this.fetchSearch("action=search"+"&searchpattern="+str+"&pagereq=next"+"&endrec="+this.maxRecords+"&msisdn="+msisdn);
	
					}catch(Exception e)
					{
					}
	
				} 
				else if (selectedItem.getTitle().equalsIgnoreCase("previous")) {

					if(this.searchMode==4||this.searchMode==5)
					{

						SongResultsScreen song = new SongResultsScreen(this.midlet, this.navigator,"Search Results" , midlet.searchSongs,this.searchTerm,"0","0",-1);

						song.showSearchResults();

					}
					else{	

						try
						{
							String msisdn = "0";
							RecordStore rs = RecordStore.openRecordStore(
									this.settingsStore, true);
							int recordNumber = rs.getNumRecords();
							if (recordNumber == 0) {
								rs.closeRecordStore();
							}
							else
							{

								msisdn = "";
								byte[] recordData = rs.getRecord(3);
								rs.closeRecordStore();

								for (int i = 0; i <= recordData.length - 1; i++) {

									String ch = String.valueOf((char) recordData[i]);
									msisdn += ch;

								}
							}
								
							
							
							String str=SongResultsScreen.encodeQuery(this.searchTerm);

							this.fetchSearch("action=search"+"&searchpattern="+str+"&pagereq=prev"+"&endrec="+this.maxRecords+"&msisdn="+msisdn);
	
						}catch(Exception e)
						{
							
							
						}


					}
					

				}
				else if (selectedItem.getTitle().equalsIgnoreCase("more")) 
				{
					try
					{
						String msisdn = "0";
						
						RecordStore rs = RecordStore.openRecordStore(
								this.settingsStore, true);
						int recordNumber = rs.getNumRecords();
						if (recordNumber == 0) {
							rs.closeRecordStore();
						}
						else
						{

							msisdn = "";
							byte[] recordData = rs.getRecord(3);
							rs.closeRecordStore();

							for (int i = 0; i <= recordData.length - 1; i++) {

								String ch = String.valueOf((char) recordData[i]);
								msisdn += ch;

							}
						}
							
						
						
						
						String str=SongResultsScreen.encodeQuery(this.searchTerm);

						this.fetchSearch("action=search"+"&searchpattern="+str+"&pagereq=start"+"&endrec="+0+"&msisdn="+msisdn);
						
					}catch(Exception e)
					{
					}
		
				}
				else
				{	
					InputListener il=new InputListener(this);
					il.actionPerformed(event);
				}

	}
	
	this.backEnabled = true;

	}
}
// Joins the words of the query with '$'.
private static String encodeQuery(String query) 
{
	
	int indexOfWhitespace=0;
	String encodedQuery=null;


	try
	{
		query=query.trim();
		indexOfWhitespace=query.indexOf(' ');
		if(indexOfWhitespace>0)
		{
			encodedQuery=query.substring(0, indexOfWhitespace);
		}
		else
		{
			encodedQuery=query;
		}

		while(indexOfWhitespace>=0)
		{
			int nextIndexOfWhitespace=query.indexOf(' ', indexOfWhitespace+1);
			if(nextIndexOfWhitespace>0)
			{
				encodedQuery+="$"+query.substring(indexOfWhitespace+1,
						nextIndexOfWhitespace);

			}
			else
			{
				encodedQuery+="$"+query.substring(indexOfWhitespace+1).trim()+" ";

			}
			indexOfWhitespace=nextIndexOfWhitespace;
		}
	}catch(Exception ce)
	{
		System.out.println("Exception");
	}
	System.out.println("String"+encodedQuery.trim());
	return encodedQuery.trim();
}
	private void showConfirmation() {
		try {
			this.emptyState=0;
			this.confirmDialog = new ConfirmDialog("Confirm");
			this.confirmDialog.a(new DialogLayout());

			this.confirmDialog.c_6().c(0);

			this.confirmDialog.b_5().c(0);
			TextBlock textBox=new TextBlock(2,10);
			textBox.a(Messages.confirmationText);
			textBox.b_5().a((Callback) null);
			textBox.c_6().c(0);
			textBox.b_5().c(0);

			textBox.g(true);
			textBox.j(true);
			textBox.b(false);
			textBox.a_11().a((Callback) null);
			textBox.c_6().b(AppConfig.accentColor);
			textBox.b_5().b(AppConfig.accentColor);

			textBox.m(false);


			this.confirmDialog.a("Center",textBox);

			this.confirmDialog.e(this.noCommand);
			this.confirmDialog.e(this.yesCommand);
			this.confirmDialog.a((ActionListener) this);
			this.confirmDialog.d(true);
			this.confirmDialog.m(false);
			int screenHeight = this.confirmDialog.h();
			
			int popupY=0;
			if(screenHeight<176)
			{
				popupY=screenHeight/4;
				
				}
			else{
				
				popupY=screenHeight/3;
			}
			this.confirmDialog.a(popupY, 0, 0, 0, true, true);

		} catch (Throwable t) {
			System.out.println("Exp4" + t);
		}
	}
	private String searchTerm;
	private String maxRecords;
	private int formWidth;
	private int formHeight;
	private Image redBullet;
	private Image blueBullet;

	private void fetchSearch(String str)
	{
		try{
			
			if (this.timer != null) this.timer.cancel();
			this.timer=new Timer();
			ConnectionResponseTask task = new ConnectionResponseTask(
					this.midlet, this,this.navigator);
			this.timer.schedule(task, 0,400);
			AppState appState = new AppState(
					this.midlet,task,AppConfig.serviceUrl+str,(byte)0);
			appState.a();
		}
		catch(Exception exp)
		{
			System.out.println("Exception");
		}
	}
	private void fetchAction(String str)
	{

		if (this.timer != null) this.timer.cancel();
		this.timer=new Timer();
		ConnectionResponseTask task = new ConnectionResponseTask(
				this.midlet, this,0);
		this.timer.schedule(task, 0,400);
		AppState appState = new AppState(
				this.midlet,task,AppConfig.serviceUrl+str,(byte)0);
		appState.a();
	}

	private Resources resources;
	private static Timer timer;


	private IconOverlay5 pager;
	private int pageState=0;
	private String yesLabel = "Yes";
	private String noLabel = "No";
	private String okLabel = "Ok";
	private Command yesCommand = new Command(this.yesLabel);
	private Command noCommand = new Command(this.noLabel);
	private Command okCommand=new Command(this.okLabel);
	private boolean backEnabled = true;
	private int emptyState=0;
	private ConfirmDialog confirmDialog;
	private ConfirmDialog infoDialog;
	Image upArrow ;
	Image downArrow ;
	private ConfirmDialog newPlaylistForm;
	private TextInput nameField;
	
	private String confirmLabel = "OK";
	private Command confirmCommand = new Command(this.confirmLabel);

	private ConfirmDialog playlistForm;


	private TextInput numberField;

	private ConfirmDialog numberForm;
	private String recentPlayedStore="recently_played_details";
	private ConfirmDialog messageDialog;

	private void saveRecentlyPlayed(String[] progDetails)
	{

		try 
		{


			RecordStore rs = RecordStore.openRecordStore(this.recentPlayedStore,true);

			int recordNumber=rs.getNumRecords();
			if(recordNumber==0)
			{
				String recentPlayedData="<list></list>";
				byte[] data = recentPlayedData.getBytes();
				rs.addRecord(data, 0, data.length);
			}


			rs.closeRecordStore();
		}catch(Exception e)
		{
			System.out.println("Exception"+e);
		}


		RecordStore rs=null;
		try 
		{

			byte[] recordData;
			int recordId=0;
			rs = RecordStore.openRecordStore(this.recentPlayedStore,false);

			recordData= rs.getRecord(1);

			InputStream is = new ByteArrayInputStream(recordData);

			XmlParser classic = new XmlParser(new InputStreamReader(is),300);
			XmlDocument parser = new XmlDocument();
			parser.a(classic);
			XmlElement root =parser.a_4();

			int childNodes=root.a();
			for(int i=0;i<childNodes;i++)
			{
				if(root.a_2(i)!=null)
				{
					XmlElement child=root.a_2(i);
					XmlElement child_child=child.a("id");
					String id=child_child.c();
					if(id.equalsIgnoreCase(progDetails[0]))
					{
						System.out.println("match found");

						root.a_5(i);
						break;
					}
				}

			}
			// keep at most 20 recently played songs
			if(root.a()>=20)
			{
				root.a_5(0);
			}
			XmlElement songItem=root.a("","song");
			songItem=SongResultsScreen.addSongElement(songItem,progDetails);

			root.a(4, songItem);

			byte[] data = parser.toString().getBytes();
			rs.setRecord(1, data, 0, data.length);
			System.out.println("written to record store");

			rs.closeRecordStore();
		}catch(Exception e)
		{
			System.out.println("Exception1"+e);
			MPodMidlet.closeStore(rs);
		}


	}
	private static XmlElement addSongElement(XmlElement elemNode,String[] progDetails)
	{
		XmlElement songIdNode=elemNode.a("","id");
		XmlElement songNameNode=elemNode.a("","name");
		songIdNode.a(128, progDetails[0]);
		System.out.println("id:"+progDetails[0]+":name"+progDetails[1]);

		songNameNode.a(128, progDetails[1]);
		elemNode.a(4, songIdNode);
		elemNode.a(4, songNameNode);

		return elemNode;

	}
	private void requestAuth() {
		if (this.timer != null) this.timer.cancel();
		this.timer=new Timer();
		ConnectionResponseTask task = new ConnectionResponseTask(
				this.midlet, this,1);
		this.timer.schedule(task, 0,400);
		try {

			byte[] recordData;
			String randomNo;
			
			Random randomNumberGenerator= new Random();
			int randomNumber= randomNumberGenerator.nextInt(AppConfig.defaultTimeout);
			if(randomNumber<AppConfig.pollInterval )
			{
				randomNumber=AppConfig.pollInterval+randomNumber;

			}
			randomNo=String.valueOf(randomNumber)+String.valueOf(System.currentTimeMillis());
			String recipient = "sms://" + AppConfig.accessCode;
			MessageConnection conn = null;
			boolean smsFailed = false;
			try {
				conn = (MessageConnection) Connector.open(recipient);

				TextMessage textMsg=null;
				textMsg = (TextMessage) conn
						.newMessage("text");
				textMsg.setAddress(recipient);


				RecordStore rs = RecordStore.openRecordStore(SongResultsScreen.this.settingsStore,false);
				byte[] recBuf = randomNo.getBytes();
				rs.setRecord(5, recBuf, 0, recBuf.length);
				rs.closeRecordStore();


				textMsg.setPayloadText("MPOD INTGRANDOM "+randomNo+" LWIT");
				conn.send(textMsg);

			} catch (Throwable t) {
				System.out.println("Send caught: ");
				t.printStackTrace();
				smsFailed = true;
			}
			if(null != conn){

				try {
					conn.close();
				} catch (IOException e) {
					System.out.println("Closing connection caught: ");
					e.printStackTrace();
				}

			}
			if(smsFailed)
			{
				task.handleResponse(Messages.smsFailedReply, -1);
				this.timer.cancel();
				return;
			}




			RecordStore rs = RecordStore.openRecordStore(SongResultsScreen.this.settingsStore,false);

			recordData= rs.getRecord(5);
			rs.closeRecordStore();
			String str="";

			for(int i=0;i<=recordData.length-1;i++)
			{

				String ch=String.valueOf((char)recordData[i]);
				str +=ch;


			}
			System.out.println("check no"+str);
			String message="action=auth" +  "&checkno=" + str;


			AppState appState = new AppState(this.midlet,task,AppConfig.serviceUrl+message);

			appState.a();


		}catch(Exception e)
		{
			System.out.println("Exception::"+e);
		}


	}
	private void addSongToPlaylist(String[] titleData,int recordNumber,String playlist)
	{
		RecordStore rs=null;
		try{
			int duplicate=0;
			rs = RecordStore.openRecordStore(this.playlistDetailsStore,false);
			byte[] recordData = rs.getRecord(recordNumber+1);
			InputStream is = new ByteArrayInputStream(recordData);
			XmlParser classic = new XmlParser(new InputStreamReader(is),300);	
			XmlDocument parser = new XmlDocument();
			parser.a(classic);
			
			is.close();
			XmlElement root =parser.a_4();
			int childNodes=root.a();
			
			int listSize=childNodes;
			if(listSize<=100)
			{
				
				for(int i=0;i<childNodes;i++)
				{
					if(root.a_2(i)!=null)
					{
						XmlElement child=root.a_2(i);
						XmlElement child_child=child.a("id");
						String id=child_child.c();
						if(id.equalsIgnoreCase(titleData[0]))
						{
							
							duplicate=1;
							break;
						}
					}

				}
				if(duplicate==0)
				{					
					XmlElement songItem=root.a("","song");
					songItem=SongResultsScreen.addSongElement(songItem,titleData);
					root.a(4, songItem);
					byte[] data = parser.toString().getBytes();
					rs.setRecord(recordNumber+1, data, 0, data.length);
					System.out.println("written to record store");
					new InfoDialogController(this,"Song Successfully added to Playlist "+playlist);
				}
				else
				{
					
					new InfoDialogController(this,"Song already exists in Playlist "+playlist);
					
				}
			}
			else
			{
				ConfirmDialog.a("Sorry","playlist full,PLz remove some songs before adding more songs","OK"," ");
				
			}
			
			rs.closeRecordStore();
			
			
		}catch(Exception rs1)
		{
			MPodMidlet.closeStore(rs);
			new InfoDialogController(this,"Song could not be added to Playlist "+playlist);
			
		}
	}
	private String playlistNamesStore="play_list_names";
	private String playlistDetailsStore="play_list_details";
	private String settingsStore="settings_details";
	private int createPlaylist(String playlist,String[] titleData)
	{
		int duplicate=0;
		RecordStore rsForNames=null;
		RecordStore rsForDetails=null;
		try{
			rsForNames = RecordStore.openRecordStore(this.playlistNamesStore,true);

			rsForDetails = RecordStore.openRecordStore(this.playlistDetailsStore,true);
			
			
			int recordNumber=rsForNames.getNumRecords();
			for(int j=1;j<=recordNumber;j++)
			{
				byte[] recordData = rsForNames.getRecord(j);
				String playlistName=new String(recordData);
				if(playlistName.equalsIgnoreCase(playlist))
				{
					duplicate=1;
					break;
				}
	
			}
			if(duplicate==0)
			{
				StringBuffer sb = new StringBuffer();
				sb.append("<list>");
				sb.append("<song>");
				sb.append("<id>").append(XmlElement.escape(titleData[0])).append("</id>");
				sb.append("<name>").append(XmlElement.escape(titleData[1])).append("</name>");
				
				sb.append("</song>");
				sb.append("</list>");
				String details = sb.toString();
				System.out.println("details::"+details);
				byte[] recPlaylistData = playlist.getBytes();
				byte[] recPlaylistDetails = details.getBytes();
				rsForNames.addRecord(recPlaylistData, 0, recPlaylistData.length);
				rsForDetails.addRecord(recPlaylistDetails, 0, recPlaylistDetails.length);
				
				System.out.println("playlist created and details added");
				
			}
			
			
			
			rsForNames.closeRecordStore();
			rsForDetails.closeRecordStore();
		} catch (Exception e) 
		{
			duplicate=-1;
			MPodMidlet.closeStore(rsForNames);
			MPodMidlet.closeStore(rsForDetails);
		}

		return duplicate;
	}
	
	private void playSong()
	{
		try
		{
			
			
			
			this.infoDialog = new ConfirmDialog("Info");
			this.infoDialog.a(new DialogLayout());
			this.infoDialog.c_6().c(0);

			this.infoDialog.b_5().c(0);
			TextBlock textBox=new TextBlock(2,10);
			textBox.a(Messages.infoText);
			textBox.b_5().a((Callback) null);
			textBox.c_6().c(0);
			textBox.b_5().c(0);

			textBox.g(true);
			textBox.j(true);
			textBox.b(false);
			textBox.c(false);

			textBox.a_11().a((Callback) null);
			textBox.c_6().b(AppConfig.accentColor);
			textBox.b_5().b(AppConfig.accentColor);

			textBox.m(false);

			this.infoDialog.a("Center",textBox);

			this.infoDialog.e(Style.CANCEL);
			this.infoDialog.e(this.okCommand);
			this.infoDialog.a((ActionListener) this);
			this.infoDialog.d(true);
			int screenHeight = this.infoDialog.h();
			
			int popupY=0;
			if(screenHeight<176)
			{
				popupY=screenHeight/4;
				
				}
			else{
				
				popupY=screenHeight/2;
			}
			
			// the info dialog is shown only the first time
			if(!midlet.soundCheck)
			{
			
			this.infoDialog.a(popupY, 0, 0, 0, true, true);
			midlet.soundCheck=true;
			
			}
			else if(midlet.soundCheck)
			{
				//add to recently played
				ItemList menuList = (ItemList) this.form.a_28();
				int selectedIndex = menuList.b_8();
				String[]titleData=(String[]) this.songs.elementAt(selectedIndex);
				this.saveRecentlyPlayed(titleData);
				
				//starting the call activity for the selected song 
				
				try
				{
				
				midlet.platformRequest("tel:" + titleData[0]);

				} catch (Exception ex) {
					new InfoDialogController(this, "could not call");

				}
				
				
			}

		} catch (Throwable t) {
			System.out.println("Exp4" + t);
		}
	}
	final void onFieldFull(String infoMsg) { showMessage(infoMsg); }
	final void showMessage(String infoMsg)
	{
		try
		{
			
			
			
			this.messageDialog = new ConfirmDialog();
			this.messageDialog.a(new DialogLayout());
			this.messageDialog.c_6().c(0);
			this.messageDialog.b_5().c(0);
			TextBlock messagebox=new TextBlock(2,10);
			messagebox.a(infoMsg);
			messagebox.b_5().a((Callback) null);
			messagebox.c_6().c(0);
			messagebox.b_5().c(0);
			
			messagebox.g(true);
			messagebox.j(true);
			messagebox.b(false);
			messagebox.c(false);
		
			messagebox.a_11().a((Callback) null);
			messagebox.c_6().b(AppConfig.accentColor);
			messagebox.b_5().b(AppConfig.accentColor);
			
			messagebox.m(false);

			this.messageDialog.a("Center", messagebox);
			this.messageDialog.e(Style.CANCEL);
			this.messageDialog.e(confirmCommand);
			this.messageDialog.a((ActionListener) this);
			this.messageDialog.d(true);
			
			this.messageDialog.m(false);
			int screenHeight = this.displayHeight;
			
			int popupY=0;
			if(screenHeight<176)
			{
				popupY=screenHeight/4;
				
				}
			else{
				
				popupY=screenHeight*3/4;
			}
			this.messageDialog.a(popupY, 0, 0, 0, true, true);
				

		} catch (Throwable t) {
			System.out.println("Exp4" + t);
		}
		
		
	}
	
	static int getSongCount(SongResultsScreen sr) 
	{
		return sr.songCount;
	}
	static int getSearchMode(SongResultsScreen sr)
	{
		return sr.searchMode;
	}
	static Image getRedBullet(SongResultsScreen sr)
	{
		return sr.redBullet;
	}

	static Image getBlueBullet(SongResultsScreen sr)
	{
		return sr.blueBullet;
	}
	static ConfirmDialog getPlaylistForm(SongResultsScreen sr)
	{
		return sr.playlistForm;
	}
	static TextInput getNameField(SongResultsScreen sr)
	{
		return sr.nameField;
	}
	static TextInput getNumberField(SongResultsScreen sr)
	{
		return sr.numberField;
	}
	
}
