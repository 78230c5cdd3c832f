/*
 * Renders each row of the category screen's list with one reused label. getView picks the row's
 * kind from its index, the category count and the screen's list type: trailing rows become
 * Previous.. or Next.. navigation entries, and the rest show the PageInfo text with a bullet icon.
 * Selected rows get the white colour and the red bullet, others the accent colour and the blue
 * bullet, and every row uses the owner's font.
 */
package spice.screen;

final class PagerPanel extends unnamed.Container implements unnamed.CellRenderer {
	
	private final CategoryScreen owner;

    /**
     * The one label drawn for every row; getView rewrites its text, icon, colours and alignment on
     * each call.
     */
    private unnamed.StringItem labelField;
	/**
	 * Returned as the empty view; it is never added to this container.
	 */
	private unnamed.StringItem emptyField;
    
    public PagerPanel (CategoryScreen cs) {
    	owner = cs;
        
        labelField = new unnamed.StringItem("");
        emptyField = new unnamed.StringItem("");
        unnamed.Container flow;

        // The label sits in an inner box container placed at the centre of this panel's dialog
        // layout.
        setLayout(new unnamed.DialogLayout());
        flow = new unnamed.Container(new unnamed.BoxLayout(2));
        // getView restyles only the normal style, so the selected style keeps this transparency
        // setting.
        labelField.getSelectedStyle().setBgTransparency(0);
        flow.addComponent(labelField);
        addComponent("Center", flow);
    }

    public unnamed.Component getView(Object itemObject, int index, boolean isSelected) {
    	unnamed.Image font = null;
    	// The cast runs before any branch is chosen, so every row's item, navigation rows
    	// included, must be a PageInfo or null.
    	PageInfo page = (PageInfo)itemObject;
    	
    	// Any exception while styling is swallowed, and the row renders with whatever style was
    	// applied before it.
    	try{
    		if(isSelected) {
    			labelField.getStyle().setFgColor(unnamed.AppConfig.whiteColor);
    			labelField.getStyle().setBgImage(null);
    			labelField.getStyle().setBgTransparency( (byte) 1);
    			// The font is set only in this block; the later branches leave it unchanged, so
    			// all rows share the owner's font.
    			labelField.getStyle().setFont(owner.font);
    		}
    		else {
    			labelField.getStyle().setFgColor(unnamed.AppConfig.accentColor);
    			labelField.getStyle().setBgImage(null);
    			labelField.getStyle().setBgTransparency ((byte) 1);
    			labelField.getStyle().setFont(owner.font);
    		}

    	}
    	catch(Exception ex) {}
    	
    	// The last rows of a paged list are the navigation entries
    	if (index == CategoryScreen.getCategoryCount(owner) - 2 && CategoryScreen.getListType(owner) == 3 ) {    		

    		// For list type 3 the last two rows navigate: with a count of 10, index 8 shows
    		// Previous.., index 9 shows Next.., and indexes 0 to 7 show entries.
    		try{
        		if(isSelected) {
        			labelField.getStyle().setFgColor(unnamed.AppConfig.whiteColor);
        			labelField.getStyle().setBgImage(null);
        			labelField.getStyle().setBgTransparency( (byte) 1);
        		}
        		else {
        			labelField.getStyle().setFgColor(unnamed.AppConfig.accentColor);
        			labelField.getStyle().setBgImage(null);
        			labelField.getStyle().setBgTransparency ((byte) 1);
        		}

        	}
        	catch(Exception ex) {}
    		
    		labelField.setText("Previous..");
    		// The icon is cleared because the label is reused and may still carry a bullet from an
    		// entry row.
    		labelField.setIcon(null);
    		labelField.setAlignment(1);
    	}
    	else if (index == CategoryScreen.getCategoryCount(owner) - 1 && CategoryScreen.getListType(owner) == 3 ) {
    		try{
        		if(isSelected) {
        			labelField.getStyle().setFgColor(unnamed.AppConfig.whiteColor);
        			labelField.getStyle().setBgImage(null);
        			labelField.getStyle().setBgTransparency( (byte) 1);
        		}
        		else {
        			labelField.getStyle().setFgColor(unnamed.AppConfig.accentColor);
        			labelField.getStyle().setBgImage(null);
        			labelField.getStyle().setBgTransparency ((byte) 1);
        		}

        	}
        	catch(Exception ex) {}
    		
    		labelField.setText("Next..");
    		labelField.setIcon(null);
    		labelField.setAlignment(1);
    	}
    	else if (index == CategoryScreen.getCategoryCount(owner) - 1 && CategoryScreen.getListType(owner) == 2 ) {
    		
    		try{
        		if(isSelected) {
        			labelField.getStyle().setFgColor(unnamed.AppConfig.whiteColor);
        			labelField.getStyle().setBgImage(null);
        			labelField.getStyle().setBgTransparency( (byte) 1);
        		}
        		else {
        			labelField.getStyle().setFgColor(unnamed.AppConfig.accentColor);
        			labelField.getStyle().setBgImage(null);
        			labelField.getStyle().setBgTransparency ((byte) 1);
        		}

        	}
        	catch(Exception ex) {}
    		
    		labelField.setText("Previous..");
    		labelField.setIcon(null);
    		labelField.setAlignment(1);
    	}
    	else if (index == CategoryScreen.getCategoryCount(owner) - 1 && CategoryScreen.getListType(owner) == 1) {
    		
    		try{
        		if(isSelected) {
        			labelField.getStyle().setFgColor(unnamed.AppConfig.whiteColor);
        			labelField.getStyle().setBgImage(null);
        			labelField.getStyle().setBgTransparency( (byte) 1);
        		}
        		else {
        			labelField.getStyle().setFgColor(unnamed.AppConfig.accentColor);
        			labelField.getStyle().setBgImage(null);
        			labelField.getStyle().setBgTransparency ((byte) 1);
        		}

        	}
        	catch(Exception ex) {}
    		
    		labelField.setText("Next..");
    		labelField.setIcon(null);
    		labelField.setAlignment(1);
    	}
    	else if (index == CategoryScreen.getCategoryCount(owner) - 1 && CategoryScreen.getListType(owner) == 4 ) {
    		
    		try{
        		if(isSelected) {
        			labelField.getStyle().setFgColor(unnamed.AppConfig.whiteColor);
        			labelField.getStyle().setBgImage(null);
        			labelField.getStyle().setBgTransparency( (byte) 1);
        		}
        		else {
        			labelField.getStyle().setFgColor(unnamed.AppConfig.accentColor);
        			labelField.getStyle().setBgImage(null);
        			labelField.getStyle().setBgTransparency ((byte) 1);
        		}

        	}
        	catch(Exception ex) {}
    		
    		labelField.setText("Previous..");
    		labelField.setIcon(null);
    		labelField.setAlignment(1);
    	}
    	else if (index == CategoryScreen.getCategoryCount(owner) - 2 && CategoryScreen.getListType(owner) == 5) {
    		
    		try{
        		if(isSelected) {
        			labelField.getStyle().setBgImage(null);
        			labelField.getStyle().setBgTransparency( (byte) 1);
        			labelField.getStyle().setFgColor(unnamed.AppConfig.whiteColor);
        		}
        		else {
        			labelField.getStyle().setBgImage(null);
        			labelField.getStyle().setBgTransparency ((byte) 1);
        			labelField.getStyle().setFgColor(unnamed.AppConfig.accentColor);
        		}

        	}
        	catch(Exception ex) {}
    		labelField.setText("Previous..");
    		labelField.setIcon(null);
    		labelField.setAlignment(1);
    	}
    	else if (index == CategoryScreen.getCategoryCount(owner) - 1 && CategoryScreen.getListType(owner) == 5) {
    		
    		try{
        		if(isSelected) {
        			labelField.getStyle().setBgImage(null);
        			labelField.getStyle().setBgTransparency( (byte) 1);
        			labelField.getStyle().setFgColor(unnamed.AppConfig.whiteColor);
        		}
        		else {
        			labelField.getStyle().setBgImage(null);
        			labelField.getStyle().setBgTransparency ((byte) 1);
        			labelField.getStyle().setFgColor(unnamed.AppConfig.accentColor);
        		}

        	}
        	catch(Exception ex) {}
    		
    		labelField.setText("Next..");
    		labelField.setIcon(null);
    		labelField.setAlignment(1);
    	}
        else {
            labelField.setText(page.getText());
            
            try{
        		if(isSelected) {
        			labelField.getStyle().setBgImage(null);
        			labelField.getStyle().setBgTransparency( (byte) 1);
        			labelField.getStyle().setFgColor(unnamed.AppConfig.whiteColor);
        			// The bullet icon marks the selection state: red when selected, blue
        			// otherwise.
        			labelField.setIcon(CategoryScreen.getRedBullet(owner));
        		}
        		else {
        			labelField.getStyle().setBgImage (null);
        			labelField.getStyle().setBgTransparency ((byte) 1);
        			labelField.setIcon(CategoryScreen.getBlueBullet(owner));
        			labelField.getStyle().setFgColor(unnamed.AppConfig.accentColor);
        		}

        	}
        	catch(Exception ex) {}
        	
            // Every branch sets alignment 1, so all rows share the same alignment whatever kind of
            // row was rendered before.
            labelField.setAlignment(1);
        }
        // The returned component is shared across rows, which is why each call resets all of the
        // label's state.
        return this;
    }
    
    /**
     * Shown when the list has no rows; emptyField keeps its empty text.
     */
    public unnamed.Component getEmptyView() {
        return emptyField;
    }

    
}
