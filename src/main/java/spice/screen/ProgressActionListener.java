/*
 * Form that reacts to commands by comparing the command name; when the first check passes, a Timer
 * starts a ConnectionResponseTask at once and every 400 ms, and an AppState built around that task
 * is executed.
 */
package spice.screen;

import java.util.Timer;

public final class ProgressActionListener extends unnamed.DisplayManager implements unnamed.ActionListener {
	
	public final void actionPerformed(unnamed.CommandEvent cmdEvt) 
	{
		String result;
        
        if( ( result = cmdEvt.getCommand().getCommandName()).equals(null)){
        	
        	Timer syncTimer = new Timer(); // create Timer object reference
            
            unnamed.ConnectionResponseTask connResponseTask  = new unnamed.ConnectionResponseTask(null, this, null, null ); // create TimerTask object reference
            syncTimer.schedule( connResponseTask , 0, 400);
        	
        	unnamed.AppState appstate = new unnamed.AppState( null, connResponseTask, 
					unnamed.AppConfig.serviceUrl + (String) null, (byte) 0 );
			
			appstate.execute();
			// Returning here keeps the second check from running after a request has started.
			return;
        }
        
        if(result.equals(null)){
        	
			((SubscriptionScreen) null).form.show();
			
        }
	}
}
