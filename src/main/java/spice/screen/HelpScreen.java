/*
 * Shows a two-entry help menu and, when an entry is chosen, a read-only page whose text comes from
 * a bundled resource file. The constructor builds and shows the menu form. actionPerformed handles
 * raw key events, which arrive without a command, as well as menu commands. Choosing an entry
 * calls showPage, which loads the text through readStream into a new detail form. The
 * showingDetail flag is set by showPage and cleared by Back or Cancel, and it decides whether Back
 * returns to the menu or to the parent home screen.
 */
package spice.screen;

import java.io.InputStream;

public final class HelpScreen extends unnamed.DisplayManager implements unnamed.ActionListener {
    
    private MPodMidlet midlet;
    private HomeScreen parent;
    unnamed.DisplayManager mainForm;
    private unnamed.DisplayManager detailForm;
    private unnamed.TextBlock contentText;
    unnamed.Image aboutOffImage = null;
    unnamed.Image pricingOffImage = null;
    unnamed.Image aboutImage = null;
    unnamed.Image pricingImage = null;
    private InputStream helpStream;
    private boolean showingDetail;
    private unnamed.Resources resources;
    private boolean busy = false;
    unnamed.Image upImage, downImage;
    public unnamed.Font tabColor= unnamed.Font.createSystemFont(0,0,8);

    private HelpScrollArrowPainter currentCommand;

    public HelpScreen(MPodMidlet m, HomeScreen home, unnamed.Resources resources,boolean newCommand){
        midlet = m;
        parent = home;
        this.resources = resources;
        // Failures loading the arrow images are ignored, which leaves upImage and downImage null.
        try{
            upImage=this.resources.getImage("up.PNG");
            downImage=this.resources.getImage("down.PNG");
        }catch (Exception e){

        }
        // Any exception here stops the menu build and is reported through midlet.showError.
        try{
            mainForm = new ClampedListForm(this,"Help");
            aboutImage=this.resources.getImage("about.png");
            pricingImage= this.resources.getImage("Pricing.png");
            aboutOffImage=this.resources.getImage("aboutoff.png");
            pricingOffImage=this.resources.getImage("pricingoff.png");
            this.resources.getImage("focustile");

            unnamed.DialogLayout layout=new unnamed.DialogLayout();

            mainForm.setLayout(layout);

            mainForm.addCommand(unnamed.Style.BACK);
            mainForm.addCommand(unnamed.Style.EXIT);
            mainForm.addCommand(unnamed.Style.SELECT);
            mainForm.addCommandListener(this);
            // Entry order matters, because actionPerformed maps selected index 0 to the about page
            // and index 1 to the pricing page.
            HelpTopic[] items=new HelpTopic[]{
                new HelpTopic(this,"About"),
                new HelpTopic(this,"Pricing")
            };

            CategoryItemRenderer renderer=new CategoryItemRenderer(this);
            int i=0;
            unnamed.ItemList list =new unnamed.ItemList(items);
            list.getStyle().setBgTransparency(0);
            list.setRenderer((unnamed.CellRenderer)renderer);
            list.setSelectedIndex(i);
            mainForm.addComponent("Center",list);

            // These raw key listeners send key codes -5, -1 and -2 to actionPerformed with no
            // command attached.
            mainForm.addKeyListener(-5,this);
            mainForm.addKeyListener(-1,this);
            mainForm.addKeyListener(-2,this);
            mainForm.setCyclicFocus(true);
            mainForm.setMenuCellRenderer(new unnamed.BasicScroller(false));
            showingDetail = false;

            // Selection starts at index 0, so at first only the down arrow is drawn.
            currentCommand=new HelpScrollArrowPainter(this,false,false,false,true);
            mainForm.setGlassPane(currentCommand);
            mainForm.show();
        }catch(Exception e){
            midlet.showError("Error",e.getMessage());
        }
    }
    /**
     * Reads helpStream one byte at a time, turning each byte into one char, and closes the stream
     * afterwards. On any read error it returns null, including when the resource is missing and
     * the stream is null.
     */
    private String readStream() {
        StringBuffer strbuf = new StringBuffer();
        try {
            int c;
            while ((c = helpStream.read()) != -1){
                strbuf.append((char)c);
            }
        } catch (Exception e){
            return null;
        }
        finally {
            try { helpStream.close(); } catch (Exception e) {}
        }
        return strbuf.toString();
    }
    /**
     * Any page name other than about or pricing leaves the content empty. A new detail form is
     * built on every call.
     */
    private void showPage(String pageName, String pageTitle) {
        String contentStr = "";
        if (pageName.equals("about")) {
            helpStream = this.getClass().getResourceAsStream("/help.txt");
            contentStr = readStream();
        }else if(pageName.equals("pricing")){
            helpStream = this.getClass().getResourceAsStream("/pricing.txt");
            contentStr= readStream();
        }
        contentText = new unnamed.TextBlock(contentStr,10,10);
        contentText.setEditable(false);
        contentText.setEditable(false);
        contentText.getUnselectedStyle().setFgColor(unnamed.AppConfig.accentColor);
        contentText.getUnselectedStyle().setBgTransparency(0);
        contentText.getUnselectedStyle().setBorder(null);
        contentText.getUnselectedStyle().setInsets(0,0,5,0);
        contentText.setScrollVisible(false);

        detailForm = new unnamed.DisplayManager(pageTitle);
        detailForm.setLayout(new unnamed.BoxLayout(2));
        detailForm.addCommand(unnamed.Style.BACK);
        detailForm.addCommand(unnamed.Style.CANCEL);
        detailForm.setMenuCellRenderer(new unnamed.BasicScroller(false));
        detailForm.addCommandListener(this);
        detailForm.addComponent(contentText);
        detailForm.setScrollable(false);
        detailForm.setScrollVisible(false);
        // Marks the detail view as active, so the next Back or Cancel returns to the menu instead
        // of the home screen.
        showingDetail = true;
        detailForm.show();
    }

    public final void actionPerformed(unnamed.CommandEvent ce) {
        int id=ce.getKeyCode();
        // A null command means the event came from one of the raw key listeners, and its key code
        // tells which one.
        if (ce.getCommand() == null) {
            if (id == -5){
                // The focused component is assumed to be the list; the cast throws if focus is on
                // anything else.
                unnamed.ItemList list = (unnamed.ItemList)mainForm.getFocused();
                int index = ((unnamed.ItemList)list).getSelectedIndex();

                // Every index other than 0 opens the pricing page here.
                if (index==0){
                    showPage("about", "About");
                }else{
                    showPage("pricing", "Pricing");
                }
            }
            if(id==-1){//up
                unnamed.ItemList list = (unnamed.ItemList)mainForm.getFocused();
                int index = ((unnamed.ItemList)list).getSelectedIndex();
                // Arrow state follows the index read here: at 0 only the down arrow shows, and at
                // 1 only the up arrow. The up and down keys are handled the same way.
                if(index==0){
                    currentCommand=new HelpScrollArrowPainter(this,false,false,false,true);
                    mainForm.setGlassPane(currentCommand);
                }else if(index==1){
                    currentCommand=new HelpScrollArrowPainter(this,false,false,true,false);
                    mainForm.setGlassPane(currentCommand);
                }
            }
            if(id==-2){//down
                unnamed.ItemList list = (unnamed.ItemList)mainForm.getFocused();
                int index = ((unnamed.ItemList)list).getSelectedIndex();
                if(index==0){
                    currentCommand=new HelpScrollArrowPainter(this,false,false,false,true);
                    mainForm.setGlassPane(currentCommand);
                }else if(index==1){
                    currentCommand=new HelpScrollArrowPainter(this,false,false,true,false);
                    mainForm.setGlassPane(currentCommand);
                }
            }
        } else {
            unnamed.Command c = ce.getCommand();
            // Unlike the -5 key, Select does nothing for an index other than 0 or 1.
            if (c.getCommandName().equals("Select")) {
                // View this page
                unnamed.ItemList list = (unnamed.ItemList)mainForm.getFocused();
                int index = ((unnamed.ItemList)list).getSelectedIndex();
                if(index==0){
                    showPage("about", "About");
                }else if(index==1){
                    showPage("pricing", "Pricing");
                }
            } else if (c.getCommandName().equals("Back") || c.getCommandName().equals("Cancel")) {
                // Back and Cancel behave the same; this flag alone decides whether the menu or the
                // parent's form is shown.
                if (showingDetail) {
                    showingDetail = false;
                    // Go back to the main menu
                    mainForm.show();
                } else {
                    // Go back to the main system screen.
                    parent.form.show();
                }
            } else if(c.getCommandName().equals("Exit")){
                // Exit is passed to the midlet's exit confirmation.
                midlet.exitConfirmation();
            }
        }
    }
}
