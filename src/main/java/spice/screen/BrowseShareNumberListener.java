/*
 * Watches edits to a MusicBrowseScreen's friend number field. Each change recolours the field with
 * the accent colour. When the change kind is 1 or 2 and the text is longer than ten characters, it
 * cuts the text back to the first ten and shows the number-too-long message.
 */
package spice.screen;

final class BrowseShareNumberListener implements unnamed.TextChangeListener {



    private final MusicBrowseScreen screen;

    BrowseShareNumberListener(MusicBrowseScreen musicbrowsescreen) {
        screen = musicbrowsescreen;
    }

    public void onInputChanged(int i, int amount) {
    	System.out.println("..................33");
    	MusicBrowseScreen.getFriendField(screen).getStyle().setFgColor(unnamed.AppConfig.accentColor);
        if (i == 1 && MusicBrowseScreen.getFriendField(screen).getText().length() > 10)
        {
        	// Example: an 11-character entry keeps its first ten characters. An entry of exactly
        	// ten is left unchanged.
        	MusicBrowseScreen.getFriendField(screen).setText(MusicBrowseScreen.getFriendField(screen).getText().substring(0, 10));
       	System.out.println("?????????????????????");
        screen.showMessage(unnamed.Messages.numberTooLongMessage);
        }        
        if (i == 2 && MusicBrowseScreen.getFriendField(screen).getText().length() > 10)
        {
        	 MusicBrowseScreen.getFriendField(screen).setText(MusicBrowseScreen.getFriendField(screen).getText().substring(0, 10));
        	 System.out.println("/////////////////");
            screen.showMessage(unnamed.Messages.numberTooLongMessage);
        }       
    }
}
