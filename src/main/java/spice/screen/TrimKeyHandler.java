/*
 * Listens to the playlist screen's mobile field and keeps its text at most 10 characters long.
 */
package spice.screen;

final class TrimKeyHandler implements unnamed.TextChangeListener{

    private final PlaylistScreen owner;
    
    TrimKeyHandler (PlaylistScreen ps) {
        this.owner = ps;
    }
    
    // Cuts the entry back to 10 characters and tells the user about it
	public void onInputChanged(int i, int index) {
        System.out.println("..................");
        // The field's colour is reset to the accent colour on every change, whatever the event
        // code.
        PlaylistScreen.getMobileField(owner).getStyle().setFgColor(unnamed.AppConfig.accentColor);
        // Codes 1 and 2 are handled the same way; other codes only reset the colour.
        if(i == 1) {
            if(PlaylistScreen.getMobileField(owner).getText().length() > 10) {
                // With 12 characters typed, substring(0, 10) keeps the first 10 before the info
                // dialog is shown.
                PlaylistScreen.getMobileField(owner).setText(PlaylistScreen.getMobileField(owner).getText().substring(0, 10));
                System.out.println("?????????????????????");
                owner.showInfoDialog(unnamed.Messages.numberTooLongMessage);
            }
        }
        if(i == 2) {
            if(PlaylistScreen.getMobileField(owner).getText().length() > 10) {
                PlaylistScreen.getMobileField(owner).setText(PlaylistScreen.getMobileField(owner).getText().substring(0, 10));
                System.out.println("/////////////////");
                owner.showInfoDialog(unnamed.Messages.numberTooLongMessage);
            }
        }
    }
    
}
