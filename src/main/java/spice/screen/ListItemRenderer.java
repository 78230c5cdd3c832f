package spice.screen;

final class ListItemRenderer extends unnamed.h implements unnamed.ai, unnamed.ba {
    private unnamed.ar titleField;
    private unnamed.ar focusItem;

    private final PlaylistScreen2 screen;

    public ListItemRenderer(PlaylistScreen2 screen) {
        this.screen = screen;

        // Create the title field
        titleField = new unnamed.ar("");
        focusItem = new unnamed.ar("");
        this.a((new unnamed.at()));
        unnamed.h pnl = new unnamed.h(new unnamed.az(2));

        titleField.b_5().c(0);

        pnl.c(titleField);
        pnl.a((unnamed.ai)this);

        this.a("Center", pnl);
    }
    
    public final unnamed.z a(Object res, int index, boolean selected) {
        PlaylistEntry entry = (PlaylistEntry)res;

        titleField.a(entry.getText());

        try {
            if (selected){
                titleField.a_11().a((unnamed.av)null);
                titleField.a_11().a((byte) 1);
                if(screen.hasCreateItem==1&&index==0)
                    titleField.a(PlaylistScreen2.getCreatePlaylistIcon(screen));
                else
                    titleField.a(PlaylistScreen2.getNewPlaylistIcon(screen));
                titleField.a_11().b(unnamed.bl.d);
                titleField.a_11().a(screen.borderStyle);
                
                PlaylistScreen2.getNameField(screen).a_11().b(unnamed.bl.c);
            }else {
                if(screen.hasCreateItem==1&&index==0)
                    titleField.a(PlaylistScreen2.getCreatePlaylistOffIcon(screen));
                else
                    titleField.a(PlaylistScreen2.getNewPlaylistOffIcon(screen));
                titleField.a_11().a((unnamed.av)null);
                titleField.a_11().a((byte) 1);
                titleField.a_11().b(unnamed.bl.c);
                titleField.a_11().a(screen.borderStyle);
                PlaylistScreen2.getNameField(screen).a_11().b(unnamed.bl.c);
            }
        } catch (Exception e) {
        }

        titleField.j(1);

        return this;
    }

    public final unnamed.z a_2() {
       
        return (unnamed.z)focusItem;
    }

    public final void a(unnamed.z currentLeafComponent) {
        System.out.println("focused");
    }

    public final void b(unnamed.z currentLeafComponent) {
        System.out.println("focus lost");
    }
}
