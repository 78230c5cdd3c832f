package spice.screen;

final class PagerPanel extends unnamed.Container implements unnamed.CellRenderer {
	
	private final CategoryScreen owner;

    private unnamed.StringItem labelField;
	private unnamed.StringItem emptyField;
    
    public PagerPanel (CategoryScreen cs) {
    	owner = cs;
        
        labelField = new unnamed.StringItem("");
        emptyField = new unnamed.StringItem("");
        unnamed.Container flow;

        a(new unnamed.DialogLayout());
        flow = new unnamed.Container(new unnamed.BoxLayout(2));
        labelField.b_5().c(0);
        flow.c(labelField);
        a("Center", flow);
    }

    public unnamed.Component getView(Object itemObject, int index, boolean isSelected) {
    	unnamed.Image font = null;
    	PageInfo page = (PageInfo)itemObject;
    	
    	try{
    		if(isSelected) {
    			labelField.a_11().b(unnamed.AppConfig.whiteColor);
    			labelField.a_11().a((unnamed.Image)null);
    			labelField.a_11().a( (byte) 1);
    			labelField.a_11().a(owner.font);
    		}
    		else {
    			labelField.a_11().b(unnamed.AppConfig.accentColor);
    			labelField.a_11().a((unnamed.Image)null);
    			labelField.a_11().a ((byte) 1);
    			labelField.a_11().a(owner.font);
    		}

    	}
    	catch(Exception ex) {}
    	
    	// The last rows of a paged list are the navigation entries
    	if (index == CategoryScreen.getCategoryCount(owner) - 2 && CategoryScreen.getListType(owner) == 3 ) {    		

    		try{
        		if(isSelected) {
        			labelField.a_11().b(unnamed.AppConfig.whiteColor);
        			labelField.a_11().a((unnamed.Image)null);
        			labelField.a_11().a( (byte) 1);
        		}
        		else {
        			labelField.a_11().b(unnamed.AppConfig.accentColor);
        			labelField.a_11().a((unnamed.Image)null);
        			labelField.a_11().a ((byte) 1);
        		}

        	}
        	catch(Exception ex) {}
    		
    		labelField.a("Previous..");
    		labelField.a((unnamed.Image)null);
    		labelField.j(1);
    	}
    	else if (index == CategoryScreen.getCategoryCount(owner) - 1 && CategoryScreen.getListType(owner) == 3 ) {
    		try{
        		if(isSelected) {
        			labelField.a_11().b(unnamed.AppConfig.whiteColor);
        			labelField.a_11().a((unnamed.Image)null);
        			labelField.a_11().a( (byte) 1);
        		}
        		else {
        			labelField.a_11().b(unnamed.AppConfig.accentColor);
        			labelField.a_11().a((unnamed.Image)null);
        			labelField.a_11().a ((byte) 1);
        		}

        	}
        	catch(Exception ex) {}
    		
    		labelField.a("Next..");
    		labelField.a((unnamed.Image)null);
    		labelField.j(1);
    	}
    	else if (index == CategoryScreen.getCategoryCount(owner) - 1 && CategoryScreen.getListType(owner) == 2 ) {
    		
    		try{
        		if(isSelected) {
        			labelField.a_11().b(unnamed.AppConfig.whiteColor);
        			labelField.a_11().a((unnamed.Image)null);
        			labelField.a_11().a( (byte) 1);
        		}
        		else {
        			labelField.a_11().b(unnamed.AppConfig.accentColor);
        			labelField.a_11().a((unnamed.Image)null);
        			labelField.a_11().a ((byte) 1);
        		}

        	}
        	catch(Exception ex) {}
    		
    		labelField.a("Previous..");
    		labelField.a((unnamed.Image)null);
    		labelField.j(1);
    	}
    	else if (index == CategoryScreen.getCategoryCount(owner) - 1 && CategoryScreen.getListType(owner) == 1) {
    		
    		try{
        		if(isSelected) {
        			labelField.a_11().b(unnamed.AppConfig.whiteColor);
        			labelField.a_11().a((unnamed.Image)null);
        			labelField.a_11().a( (byte) 1);
        		}
        		else {
        			labelField.a_11().b(unnamed.AppConfig.accentColor);
        			labelField.a_11().a((unnamed.Image)null);
        			labelField.a_11().a ((byte) 1);
        		}

        	}
        	catch(Exception ex) {}
    		
    		labelField.a("Next..");
    		labelField.a((unnamed.Image)null);
    		labelField.j(1);
    	}
    	else if (index == CategoryScreen.getCategoryCount(owner) - 1 && CategoryScreen.getListType(owner) == 4 ) {
    		
    		try{
        		if(isSelected) {
        			labelField.a_11().b(unnamed.AppConfig.whiteColor);
        			labelField.a_11().a((unnamed.Image)null);
        			labelField.a_11().a( (byte) 1);
        		}
        		else {
        			labelField.a_11().b(unnamed.AppConfig.accentColor);
        			labelField.a_11().a((unnamed.Image)null);
        			labelField.a_11().a ((byte) 1);
        		}

        	}
        	catch(Exception ex) {}
    		
    		labelField.a("Previous..");
    		labelField.a((unnamed.Image)null);
    		labelField.j(1);
    	}
    	else if (index == CategoryScreen.getCategoryCount(owner) - 2 && CategoryScreen.getListType(owner) == 5) {
    		
    		try{
        		if(isSelected) {
        			labelField.a_11().a((unnamed.Image)null);
        			labelField.a_11().a( (byte) 1);
        			labelField.a_11().b(unnamed.AppConfig.whiteColor);
        		}
        		else {
        			labelField.a_11().a((unnamed.Image)null);
        			labelField.a_11().a ((byte) 1);
        			labelField.a_11().b(unnamed.AppConfig.accentColor);
        		}

        	}
        	catch(Exception ex) {}
    		labelField.a("Previous..");
    		labelField.a((unnamed.Image)null);
    		labelField.j(1);
    	}
    	else if (index == CategoryScreen.getCategoryCount(owner) - 1 && CategoryScreen.getListType(owner) == 5) {
    		
    		try{
        		if(isSelected) {
        			labelField.a_11().a((unnamed.Image)null);
        			labelField.a_11().a( (byte) 1);
        			labelField.a_11().b(unnamed.AppConfig.whiteColor);
        		}
        		else {
        			labelField.a_11().a((unnamed.Image)null);
        			labelField.a_11().a ((byte) 1);
        			labelField.a_11().b(unnamed.AppConfig.accentColor);
        		}

        	}
        	catch(Exception ex) {}
    		
    		labelField.a("Next..");
    		labelField.a((unnamed.Image)null);
    		labelField.j(1);
    	}
        else {
            labelField.a(page.getText());
            
            try{
        		if(isSelected) {
        			labelField.a_11().a((unnamed.Image)null);
        			labelField.a_11().a( (byte) 1);
        			labelField.a_11().b(unnamed.AppConfig.whiteColor);
        			labelField.a(CategoryScreen.getRedBullet(owner));
        		}
        		else {
        			labelField.a_11().a ((unnamed.Image)null);
        			labelField.a_11().a ((byte) 1);
        			labelField.a(CategoryScreen.getBlueBullet(owner));
        			labelField.a_11().b(unnamed.AppConfig.accentColor);
        		}

        	}
        	catch(Exception ex) {}
        	
            labelField.j(1);
        }
        return this;
    }
    
    public unnamed.Component getEmptyView() {
        return emptyField;
    }

    
}
