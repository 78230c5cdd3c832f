/*
 * Renders each playlist row by reusing one container: getView rewrites the shared title field for
 * the given entry and returns the same component every time. Row 0 gets a create-playlist icon
 * when the screen's hasCreateItem is 1, and other rows get the new-playlist icon, each in an on or
 * off variant by selection. Each call also recolours the screen's name field.
 */
package spice.screen;

final class ListItemRenderer extends unnamed.Container implements unnamed.FocusListener, unnamed.CellRenderer {
    private unnamed.StringItem titleField;
    private unnamed.StringItem focusItem;

    private final PlaylistScreen2 screen;

    public ListItemRenderer(PlaylistScreen2 screen) {
        this.screen = screen;

        // Create the title field
        titleField = new unnamed.StringItem("");
        focusItem = new unnamed.StringItem("");
        this.setLayout((new unnamed.DialogLayout()));
        // The title sits in a panel with BoxLayout(2), which is placed in the centre of the
        // renderer.
        unnamed.Container pnl = new unnamed.Container(new unnamed.BoxLayout(2));

        titleField.getSelectedStyle().setBgTransparency(0);

        pnl.addComponent(titleField);
        pnl.addFocusListener((unnamed.FocusListener)this);

        this.addComponent("Center", pnl);
    }
    
    public final unnamed.Component getView(Object res, int index, boolean selected) {
        // This cast is outside the try, so a value that is not a TextHolder throws to the caller.
        TextHolder entry = (TextHolder)res;

        titleField.setText(entry.getText());

        try {
            // Both branches reset background, transparency, colour, font and icon, because the
            // reused field would otherwise keep the previous row's look. For example, with
            // hasCreateItem 1, selected row 0 gets the create icon in white, while unselected row
            // 2 gets the new-playlist off icon in the accent colour.
            if (selected){
                titleField.getStyle().setBgImage(null);
                titleField.getStyle().setBgTransparency((byte) 1);
                if(screen.hasCreateItem==1&&index==0)
                    titleField.setIcon(PlaylistScreen2.getCreatePlaylistIcon(screen));
                else
                    titleField.setIcon(PlaylistScreen2.getNewPlaylistIcon(screen));
                titleField.getStyle().setFgColor(unnamed.AppConfig.whiteColor);
                titleField.getStyle().setFont(screen.borderStyle);
                
                PlaylistScreen2.getNameField(screen).getStyle().setFgColor(unnamed.AppConfig.accentColor);
            }else {
                if(screen.hasCreateItem==1&&index==0)
                    titleField.setIcon(PlaylistScreen2.getCreatePlaylistOffIcon(screen));
                else
                    titleField.setIcon(PlaylistScreen2.getNewPlaylistOffIcon(screen));
                titleField.getStyle().setBgImage(null);
                titleField.getStyle().setBgTransparency((byte) 1);
                titleField.getStyle().setFgColor(unnamed.AppConfig.accentColor);
                titleField.getStyle().setFont(screen.borderStyle);
                PlaylistScreen2.getNameField(screen).getStyle().setFgColor(unnamed.AppConfig.accentColor);
            }
        } catch (Exception e) {
        }

        titleField.setAlignment(1);

        return this;
    }

    public final unnamed.Component getEmptyView() {
       
        return (unnamed.Component)focusItem;
    }

    public final void focusGained(unnamed.Component currentLeafComponent) {
        System.out.println("focused");
    }

    public final void focusLost(unnamed.Component currentLeafComponent) {
        System.out.println("focus lost");
    }
}
