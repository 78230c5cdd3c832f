package spice.screen;

final class PagerPanel extends unnamed.h implements unnamed.ba {
	
	private final CategoryScreen owner;

    private unnamed.ar labelField;
	private unnamed.ar emptyField;
    
    public PagerPanel (CategoryScreen cs) {
    	owner = cs;
        
        labelField = new unnamed.ar("");
        emptyField = new unnamed.ar("");
        unnamed.h flow;

        a(new unnamed.at());
        flow = new unnamed.h(new unnamed.az(2));
        labelField.b_5().c(0);
        flow.c(labelField);
        a("Center", flow);
    }

    public unnamed.z a(Object itemObject, int index, boolean isSelected) {
    	unnamed.av font = null;
    	PageInfo page = (PageInfo)itemObject;
    	
    	try{
    		if(isSelected) {
    			labelField.a_11().b(unnamed.bl.d);
    			labelField.a_11().a((unnamed.av)null);
    			labelField.a_11().a( (byte) 1);
    			labelField.a_11().a(owner.font);
    		}
    		else {
    			labelField.a_11().b(unnamed.bl.c);
    			labelField.a_11().a((unnamed.av)null);
    			labelField.a_11().a ((byte) 1);
    			labelField.a_11().a(owner.font);
    		}

    	}
    	catch(Exception ex) {}
    	
    	// The last rows of a paged list are the navigation entries
    	if (index == CategoryScreen.getCategoryCount(owner) - 2 && CategoryScreen.getListType(owner) == 3 ) {    		

    		try{
        		if(isSelected) {
        			labelField.a_11().b(unnamed.bl.d);
        			labelField.a_11().a((unnamed.av)null);
        			labelField.a_11().a( (byte) 1);
        		}
        		else {
        			labelField.a_11().b(unnamed.bl.c);
        			labelField.a_11().a((unnamed.av)null);
        			labelField.a_11().a ((byte) 1);
        		}

        	}
        	catch(Exception ex) {}
    		
    		labelField.a("Previous..");
    		labelField.a((unnamed.av)null);
    		labelField.j(1);
    	}
    	else if (index == CategoryScreen.getCategoryCount(owner) - 1 && CategoryScreen.getListType(owner) == 3 ) {
    		try{
        		if(isSelected) {
        			labelField.a_11().b(unnamed.bl.d);
        			labelField.a_11().a((unnamed.av)null);
        			labelField.a_11().a( (byte) 1);
        		}
        		else {
        			labelField.a_11().b(unnamed.bl.c);
        			labelField.a_11().a((unnamed.av)null);
        			labelField.a_11().a ((byte) 1);
        		}

        	}
        	catch(Exception ex) {}
    		
    		labelField.a("Next..");
    		labelField.a((unnamed.av)null);
    		labelField.j(1);
    	}
    	else if (index == CategoryScreen.getCategoryCount(owner) - 1 && CategoryScreen.getListType(owner) == 2 ) {
    		
    		try{
        		if(isSelected) {
        			labelField.a_11().b(unnamed.bl.d);
        			labelField.a_11().a((unnamed.av)null);
        			labelField.a_11().a( (byte) 1);
        		}
        		else {
        			labelField.a_11().b(unnamed.bl.c);
        			labelField.a_11().a((unnamed.av)null);
        			labelField.a_11().a ((byte) 1);
        		}

        	}
        	catch(Exception ex) {}
    		
    		labelField.a("Previous..");
    		labelField.a((unnamed.av)null);
    		labelField.j(1);
    	}
    	else if (index == CategoryScreen.getCategoryCount(owner) - 1 && CategoryScreen.getListType(owner) == 1) {
    		
    		try{
        		if(isSelected) {
        			labelField.a_11().b(unnamed.bl.d);
        			labelField.a_11().a((unnamed.av)null);
        			labelField.a_11().a( (byte) 1);
        		}
        		else {
        			labelField.a_11().b(unnamed.bl.c);
        			labelField.a_11().a((unnamed.av)null);
        			labelField.a_11().a ((byte) 1);
        		}

        	}
        	catch(Exception ex) {}
    		
    		labelField.a("Next..");
    		labelField.a((unnamed.av)null);
    		labelField.j(1);
    	}
    	else if (index == CategoryScreen.getCategoryCount(owner) - 1 && CategoryScreen.getListType(owner) == 4 ) {
    		
    		try{
        		if(isSelected) {
        			labelField.a_11().b(unnamed.bl.d);
        			labelField.a_11().a((unnamed.av)null);
        			labelField.a_11().a( (byte) 1);
        		}
        		else {
        			labelField.a_11().b(unnamed.bl.c);
        			labelField.a_11().a((unnamed.av)null);
        			labelField.a_11().a ((byte) 1);
        		}

        	}
        	catch(Exception ex) {}
    		
    		labelField.a("Previous..");
    		labelField.a((unnamed.av)null);
    		labelField.j(1);
    	}
    	else if (index == CategoryScreen.getCategoryCount(owner) - 2 && CategoryScreen.getListType(owner) == 5) {
    		
    		try{
        		if(isSelected) {
        			labelField.a_11().a((unnamed.av)null);
        			labelField.a_11().a( (byte) 1);
        			labelField.a_11().b(unnamed.bl.d);
        		}
        		else {
        			labelField.a_11().a((unnamed.av)null);
        			labelField.a_11().a ((byte) 1);
        			labelField.a_11().b(unnamed.bl.c);
        		}

        	}
        	catch(Exception ex) {}
    		labelField.a("Previous..");
    		labelField.a((unnamed.av)null);
    		labelField.j(1);
    	}
    	else if (index == CategoryScreen.getCategoryCount(owner) - 1 && CategoryScreen.getListType(owner) == 5) {
    		
    		try{
        		if(isSelected) {
        			labelField.a_11().a((unnamed.av)null);
        			labelField.a_11().a( (byte) 1);
        			labelField.a_11().b(unnamed.bl.d);
        		}
        		else {
        			labelField.a_11().a((unnamed.av)null);
        			labelField.a_11().a ((byte) 1);
        			labelField.a_11().b(unnamed.bl.c);
        		}

        	}
        	catch(Exception ex) {}
    		
    		labelField.a("Next..");
    		labelField.a((unnamed.av)null);
    		labelField.j(1);
    	}
        else {
            labelField.a(page.getText());
            
            try{
        		if(isSelected) {
        			labelField.a_11().a((unnamed.av)null);
        			labelField.a_11().a( (byte) 1);
        			labelField.a_11().b(unnamed.bl.d);
        			labelField.a(CategoryScreen.getRedBullet(owner));
        		}
        		else {
        			labelField.a_11().a ((unnamed.av)null);
        			labelField.a_11().a ((byte) 1);
        			labelField.a(CategoryScreen.getBlueBullet(owner));
        			labelField.a_11().b(unnamed.bl.c);
        		}

        	}
        	catch(Exception ex) {}
        	
            labelField.j(1);
        }
        return this;
    }
    
    public unnamed.z a_2() {
        return emptyField;
    }

    
}
