/*
 * Screen that confirms a subscription change by showing a message and, depending on mode, either
 * No/Yes or Back/Exit/Unsubscribe. Yes and Unsubscribe both start a polling ConnectionResponseTask
 * and an AppState request to AppConfig.serviceUrl followed by the service code. No and Back return
 * to the parent settings screen.
 */
package spice.screen;

import java.util.Timer;

import unnamed.ActionListener;
import unnamed.AppState;
import unnamed.BasicScroller;
import unnamed.Callback;
import unnamed.Command;
import unnamed.CommandEvent;
import unnamed.ConnectionResponseTask;
import unnamed.DialogLayout;
import unnamed.DisplayManager;
import unnamed.AppConfig;
import unnamed.CellRenderer;
import unnamed.Style;
import unnamed.TextBlock;

public final class SubscriptionScreen extends DisplayManager implements ActionListener {
	private String message;
	public DisplayManager form;
	private int formHeight;
	private SettingsMenuScreen parentScreen;
	/**
	 * Appended to AppConfig.serviceUrl to form the request address.
	 */
	private String serviceCode;

	private String yesLabel = "Yes";
	private String unsubscribeLabel ="Unsubscribe";
	private String noLabel = "No";
	/**
	 * The commands are built from the label fields, and actionPerformed compares against the same
	 * fields, so changing a label keeps both in step.
	 */
	private Command yesCommand = new Command(yesLabel);
	private Command noCommand = new Command(noLabel);
	private Command unsubscribeCommand = new Command(unsubscribeLabel);
	/**
	 * 0 asks to subscribe (No/Yes); any other value offers Back, Exit and Unsubscribe.
	 */
	private int mode;
	private MPodMidlet midlet;

	public SubscriptionScreen(MPodMidlet midlet, SettingsMenuScreen screen, String message,String serviceCode, int mode) {
		parentScreen = screen;
		this.midlet=midlet;
		this.message = message;
		this.serviceCode=serviceCode;
		this.mode=mode;
		form = new CategoryListLayout(this, "Manage Subscription");
		
		(form).setLayout(new DialogLayout());
		formHeight = form.getHeight();
		// Read-only, unfocusable message block with a transparent background, placed in the centre
		// of the dialog layout.
		TextBlock exitMsg = new TextBlock(2, 10);
		exitMsg.setText(message);
		exitMsg.getStyle().setBgColor(AppConfig.accentColor);
		exitMsg.getSelectedStyle().setBorder((Callback) null);
		exitMsg.getUnselectedStyle().setBgTransparency(0);
		exitMsg.getSelectedStyle().setBgTransparency(0);
		exitMsg.setEditable(false);
		exitMsg.setFocusable(false);
		exitMsg.setEditable(false);
		exitMsg.setEditable(false);
		exitMsg.setScrollVisible(false);

		(form).addComponent("Center", exitMsg);
		if(this.mode==0)
		{
			(form).addCommand(noCommand);
			(form).addCommand(yesCommand);
		}
		else {
			(form).addCommand(Style.backCommand);
			(form).addCommand(Style.exitCommand);
			(form).addCommand(unsubscribeCommand);
		}
		(form).addCommandListener((ActionListener)this);
		(form).setScrollVisible(false);
		(form).setMenuCellRenderer((CellRenderer)new BasicScroller(false));
		(form).show();
	}

	/**
	 * Dispatches on the command name. Yes and Unsubscribe run identical code: the task polls every
	 * 400 ms from the start on its own Timer and is made before the request starts. "Exit" and
	 * "Back" are matched as literals, so they must equal the names of Style.exitCommand and
	 * Style.backCommand.
	 */
	public final void actionPerformed(CommandEvent evt) {
		String label = evt.getCommand().getCommandName();
		
		if (label.equals(yesLabel)) {
			Timer timer= new Timer();
			ConnectionResponseTask responseTask= new ConnectionResponseTask(midlet, this,parentScreen);
			timer.schedule(responseTask,0,400);
			
			new AppState( midlet,responseTask,AppConfig.serviceUrl+this.serviceCode,(byte)0).start();
			}
		else if (label.equals(noLabel)) {
			// Returns to the parent's screen without sending anything.
			parentScreen.screen.show();
			
		} else if (label.equals(unsubscribeLabel)) {
			Timer timer= new Timer();
			ConnectionResponseTask responseTask= new ConnectionResponseTask(midlet, this,parentScreen);
			timer.schedule(responseTask,0,400);
			new AppState( midlet,responseTask,AppConfig.serviceUrl+this.serviceCode,(byte)0).start();
		} else if (label.equals("Exit")) {
			midlet.exitConfirmation();
		} else if (label.equals("Back")) {
			parentScreen.screen.show();
		}
}
}
