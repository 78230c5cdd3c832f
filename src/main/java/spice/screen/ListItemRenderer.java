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
        this.a((new unnamed.DialogLayout()));
        unnamed.Container pnl = new unnamed.Container(new unnamed.BoxLayout(2));

        titleField.b_5().c(0);

        pnl.c(titleField);
        pnl.a((unnamed.FocusListener)this);

        this.a("Center", pnl);
    }
    
    public final unnamed.Component getView(Object res, int index, boolean selected) {
        TextHolder entry = (TextHolder)res;

        titleField.a(entry.getText());

        try {
            if (selected){
                titleField.a_11().a((unnamed.Image)null);
                titleField.a_11().a((byte) 1);
                if(screen.hasCreateItem==1&&index==0)
                    titleField.a(PlaylistScreen2.getCreatePlaylistIcon(screen));
                else
                    titleField.a(PlaylistScreen2.getNewPlaylistIcon(screen));
                titleField.a_11().b(unnamed.AppConfig.whiteColor);
                titleField.a_11().a(screen.borderStyle);
                
                PlaylistScreen2.getNameField(screen).a_11().b(unnamed.AppConfig.accentColor);
            }else {
                if(screen.hasCreateItem==1&&index==0)
                    titleField.a(PlaylistScreen2.getCreatePlaylistOffIcon(screen));
                else
                    titleField.a(PlaylistScreen2.getNewPlaylistOffIcon(screen));
                titleField.a_11().a((unnamed.Image)null);
                titleField.a_11().a((byte) 1);
                titleField.a_11().b(unnamed.AppConfig.accentColor);
                titleField.a_11().a(screen.borderStyle);
                PlaylistScreen2.getNameField(screen).a_11().b(unnamed.AppConfig.accentColor);
            }
        } catch (Exception e) {
        }

        titleField.j(1);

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
