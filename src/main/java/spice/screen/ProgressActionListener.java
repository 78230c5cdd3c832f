package spice.screen;

import java.util.Timer;

public final class ProgressActionListener extends unnamed.as implements unnamed.ah {
	
	public final void actionPerformed(unnamed.y cmdEvt) 
	{
		String result;
        
        if( ( result = cmdEvt.a_3().a_2()).equals(null)){
        	
        	Timer syncTimer = new Timer(); // create Timer object reference
            
            unnamed.f connResponseTask  = new unnamed.f(null, this, null, null ); // create TimerTask object reference
            syncTimer.schedule( connResponseTask , 0, 400);
        	
        	unnamed.g appstate = new unnamed.g( null, connResponseTask, 
					unnamed.bl.b_2 + (String) null, (byte) 0 );
			
			appstate.a();
			return;
        }
        
        if(result.equals(null)){
        	
			((FormScreen) null).form.v();
			
        }
	}
}
