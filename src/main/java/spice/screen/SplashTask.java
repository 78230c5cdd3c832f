/*
 * Timer task that drives the startup sequence one step per run, using the midlet's retryCount as
 * the shared step counter.
 */
package spice.screen;

import java.util.TimerTask;

final class SplashTask extends TimerTask{ 

	private final MPodMidlet midlet ;

	SplashTask(MPodMidlet midlet) {
		this.midlet = midlet;
	}


	// Step 0 loads the splash image, step 1 shows it, step 6 opens the home screen.
	public final void run() {
		try{

			if( midlet.retryCount == 0 ){

				// A failed load returns without advancing, so the next run tries step 0 again.
				try {
					unnamed.Image avImage = null; 
					avImage = MPodMidlet.getHomeImage(midlet).getImage( "MOD-01.png" );

					System.out.println("got image" );

					avImage.scale( unnamed.DisplayInfo.getInstance().getDisplayWidth() , unnamed.DisplayInfo.getInstance().getDisplayHeight() );

					midlet.displayCanvas.setBgImage(avImage);

					midlet.retryCount++;
					return; 
				} catch (Throwable th ) {
					System.out.println("Exp1" + th );
					return;
				}


			}

			if( midlet.retryCount == 1 ){


				try{
					midlet.displayCanvas.show();
					midlet.retryCount++;
					return;
				}catch(Throwable th ){
					System.out.println("Exp2" + th );
					return;
				}

			}
			// Counts 2 through 5 fall through to the increment below, so the home screen is built
			// on the seventh run; this step does not advance the counter.
			if( midlet.retryCount == 6 ){

				try{
					midlet.auxScreen = new HomeScreen(  midlet.midlet );
					midlet.auxScreen.reloadView();
				}catch( Exception e ){

					midlet.showError( "Error", e.getMessage(  )	); 
				}

				return;
			}

			
			midlet.retryCount++;
			
		} catch (Throwable th ) {
			System.out.println("Exp3" + th );
		}
	}

}
