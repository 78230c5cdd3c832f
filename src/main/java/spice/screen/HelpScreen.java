package spice.screen;

import java.io.InputStream;

public final class HelpScreen extends unnamed.as implements unnamed.ah {
    
    private MPodMidlet midlet;
    private HomeScreen parent;
    unnamed.as mainForm;
    private unnamed.as detailForm;
    private unnamed.ae contentText;
    unnamed.av aboutOffImage = null;
    unnamed.av pricingOffImage = null;
    unnamed.av aboutImage = null;
    unnamed.av pricingImage = null;
    private InputStream helpStream;
    private boolean showingDetail;
    private unnamed.ap resources;
    private boolean busy = false;
    unnamed.av upImage, downImage;
    public unnamed.ce tabColor= unnamed.ce.a(0,0,8);

    private IconOverlay2 currentCommand;

    public HelpScreen(MPodMidlet m, HomeScreen home, unnamed.ap resources,boolean newCommand){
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

            unnamed.at layout=new unnamed.at();

            mainForm.a(layout);

            mainForm.e(unnamed.ao.d);
            mainForm.e(unnamed.ao.a);
            mainForm.e(unnamed.ao.b);
            mainForm.a((unnamed.ah)this);
            CategoryItem2[] items=new CategoryItem2[]{
                new CategoryItem2(this,"About"),
                new CategoryItem2(this,"Pricing")
            };

            CategoryItemRenderer renderer=new CategoryItemRenderer(this);
            int i=0;
            unnamed.al list =new unnamed.al(items);
            list.a_11().c(0);
            list.a((unnamed.ba)renderer);
            list.j(i);
            mainForm.a("Center",list);

            mainForm.a(-5,this);
            mainForm.a(-1,this);
            mainForm.a(-2,this);
            mainForm.k(true);
            mainForm.a((unnamed.ba)new unnamed.ag(false));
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
        contentText = new unnamed.ae(contentStr,10,10);
        contentText.b(false);
        contentText.c(false);
        contentText.c_6().b(unnamed.bl.c);
        contentText.c_6().c(0);
        contentText.c_6().a((unnamed.bi)null);
        contentText.c_6().b(0,0,5,0);
        contentText.m(false);

        detailForm = new unnamed.as(pageTitle);
        detailForm.a(new unnamed.az(2));
        detailForm.e(unnamed.ao.d);
        detailForm.e(unnamed.ao.e);
        detailForm.a((unnamed.ba)new unnamed.ag(false));
        detailForm.a((unnamed.ah)this);
        detailForm.c(contentText);
        detailForm.d(false);
        detailForm.m(false);
        showingDetail = true;
        detailForm.v();
    }

    public final void actionPerformed(unnamed.y ce) {
        int id=ce.a_2();
        if (ce.a_3() == null) {
            if (id == -5){
                unnamed.al list = (unnamed.al)mainForm.a_28();
                int index = ((unnamed.al)list).b_8();

                if (index==0){
                    showPage("about", "About");
                }else{
                    showPage("pricing", "Pricing");
                }
            }
            if(id==-1){//up
                unnamed.al list = (unnamed.al)mainForm.a_28();
                int index = ((unnamed.al)list).b_8();
                if(index==0){
                    currentCommand=new IconOverlay2(this,false,false,false,true);
                    mainForm.a(currentCommand);
                }else if(index==1){
                    currentCommand=new IconOverlay2(this,false,false,true,false);
                    mainForm.a(currentCommand);
                }
            }
            if(id==-2){//down
                unnamed.al list = (unnamed.al)mainForm.a_28();
                int index = ((unnamed.al)list).b_8();
                if(index==0){
                    currentCommand=new IconOverlay2(this,false,false,false,true);
                    mainForm.a(currentCommand);
                }else if(index==1){
                    currentCommand=new IconOverlay2(this,false,false,true,false);
                    mainForm.a(currentCommand);
                }
            }
        } else {
            unnamed.by c = ce.a_3();
            if (c.a_2().equals("Select")) {
                // View this page
                unnamed.al list = (unnamed.al)mainForm.a_28();
                int index = ((unnamed.al)list).b_8();
                if(index==0){
                    showPage("about", "About");
                }else if(index==1){
                    showPage("pricing", "Pricing");
                }
            } else if (c.a_2().equals("Back")) {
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
