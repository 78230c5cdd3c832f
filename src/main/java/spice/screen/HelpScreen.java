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
    public unnamed.Font tabColor= unnamed.Font.a(0,0,8);

    private IconOverlay2 currentCommand;

    public HelpScreen(MPodMidlet m, HomeScreen home, unnamed.Resources resources,boolean newCommand){
        midlet = m;
        parent = home;
        this.resources = resources;
        try{
            upImage=this.resources.a_3("up.PNG");
            downImage=this.resources.a_3("down.PNG");
        }catch (Exception e){

        }
        try{
            mainForm = new ClampedListForm(this,"Help");
            aboutImage=this.resources.a_3("about.png");
            pricingImage= this.resources.a_3("Pricing.png");
            aboutOffImage=this.resources.a_3("aboutoff.png");
            pricingOffImage=this.resources.a_3("pricingoff.png");
            this.resources.a_3("focustile");

            unnamed.DialogLayout layout=new unnamed.DialogLayout();

            mainForm.a(layout);

            mainForm.e(unnamed.Style.BACK);
            mainForm.e(unnamed.Style.EXIT);
            mainForm.e(unnamed.Style.SELECT);
            mainForm.a((unnamed.ActionListener)this);
            CategoryItem2[] items=new CategoryItem2[]{
                new CategoryItem2(this,"About"),
                new CategoryItem2(this,"Pricing")
            };

            CategoryItemRenderer renderer=new CategoryItemRenderer(this);
            int i=0;
            unnamed.ItemList list =new unnamed.ItemList(items);
            list.a_11().c(0);
            list.a((unnamed.CellRenderer)renderer);
            list.j(i);
            mainForm.a("Center",list);

            mainForm.a(-5,this);
            mainForm.a(-1,this);
            mainForm.a(-2,this);
            mainForm.k(true);
            mainForm.a((unnamed.CellRenderer)new unnamed.BasicScroller(false));
            showingDetail = false;

            currentCommand=new IconOverlay2(this,false,false,false,true);
            mainForm.a(currentCommand);
            mainForm.v();
        }catch(Exception e){
            midlet.showError("Error",e.getMessage());
        }
    }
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
        contentText.b(false);
        contentText.c(false);
        contentText.c_6().b(unnamed.AppConfig.accentColor);
        contentText.c_6().c(0);
        contentText.c_6().a((unnamed.Callback)null);
        contentText.c_6().b(0,0,5,0);
        contentText.m(false);

        detailForm = new unnamed.DisplayManager(pageTitle);
        detailForm.a(new unnamed.BoxLayout(2));
        detailForm.e(unnamed.Style.BACK);
        detailForm.e(unnamed.Style.CANCEL);
        detailForm.a((unnamed.CellRenderer)new unnamed.BasicScroller(false));
        detailForm.a((unnamed.ActionListener)this);
        detailForm.c(contentText);
        detailForm.d(false);
        detailForm.m(false);
        showingDetail = true;
        detailForm.v();
    }

    public final void actionPerformed(unnamed.CommandEvent ce) {
        int id=ce.a_2();
        if (ce.a_3() == null) {
            if (id == -5){
                unnamed.ItemList list = (unnamed.ItemList)mainForm.a_28();
                int index = ((unnamed.ItemList)list).b_8();

                if (index==0){
                    showPage("about", "About");
                }else{
                    showPage("pricing", "Pricing");
                }
            }
            if(id==-1){//up
                unnamed.ItemList list = (unnamed.ItemList)mainForm.a_28();
                int index = ((unnamed.ItemList)list).b_8();
                if(index==0){
                    currentCommand=new IconOverlay2(this,false,false,false,true);
                    mainForm.a(currentCommand);
                }else if(index==1){
                    currentCommand=new IconOverlay2(this,false,false,true,false);
                    mainForm.a(currentCommand);
                }
            }
            if(id==-2){//down
                unnamed.ItemList list = (unnamed.ItemList)mainForm.a_28();
                int index = ((unnamed.ItemList)list).b_8();
                if(index==0){
                    currentCommand=new IconOverlay2(this,false,false,false,true);
                    mainForm.a(currentCommand);
                }else if(index==1){
                    currentCommand=new IconOverlay2(this,false,false,true,false);
                    mainForm.a(currentCommand);
                }
            }
        } else {
            unnamed.Command c = ce.a_3();
            if (c.a_2().equals("Select")) {
                // View this page
                unnamed.ItemList list = (unnamed.ItemList)mainForm.a_28();
                int index = ((unnamed.ItemList)list).b_8();
                if(index==0){
                    showPage("about", "About");
                }else if(index==1){
                    showPage("pricing", "Pricing");
                }
            } else if (c.a_2().equals("Back") || c.a_2().equals("Cancel")) {
                if (showingDetail) {
                    showingDetail = false;
                    // Go back to the main menu
                    mainForm.v();
                } else {
                    // Go back to the main system screen.
                    parent.form.v();
                }
            } else if(c.a_2().equals("Exit")){
                midlet.exitConfirmation();
            }
        }
    }
}
