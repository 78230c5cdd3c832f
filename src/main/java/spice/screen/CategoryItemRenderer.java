/*
 * Renders HelpTopic cells of a HelpScreen list by reusing one container that holds a single title
 * StringItem, restyled on each getView call. Selected and unselected cells share the same font and
 * transparency but differ in text colour and in which HelpScreen image becomes the icon. The icon
 * is picked by the second getView argument, and only the values 0 and 1 set one. The subtitle item
 * is never added to the layout and is returned only as the empty view.
 */
package spice.screen;

import unnamed.Image;
import unnamed.CellRenderer;
import unnamed.AppConfig;
import unnamed.DialogLayout;
import unnamed.FocusListener;
import unnamed.BoxLayout;
import unnamed.StringItem;
import unnamed.Component;
import unnamed.Container;

final class CategoryItemRenderer extends Container implements FocusListener, CellRenderer {
    // The item which is rendered.
    private StringItem titleItem;
    private StringItem subtitleItem;
    private final HelpScreen parent;

    public CategoryItemRenderer(HelpScreen parent) {
        this.parent = parent;
        // Create and initialize components 
        titleItem = new StringItem("");

        subtitleItem = new StringItem("");

        setLayout(new DialogLayout());

        Container layer = new Container(new BoxLayout(2));
        titleItem.getSelectedStyle().setBgTransparency(0);
        layer.addComponent(titleItem);

        addComponent("Center", layer);

    }


	/**
	 * Returns this same container every time, so each call overwrites the text and style of the
	 * previous cell. The caller must paint the result before asking for the next cell.
	 */
	public Component getView(Object obj, int selectedLocale, boolean flag) {

		HelpTopic p = (HelpTopic) obj;
		titleItem.setText(p.getValue());

		try {
		if (flag) {
			// Rendered like "selected".
			titleItem.getStyle().setBgImage((Image)null);
			titleItem.getStyle().setBgTransparency((byte)1);
			titleItem.getStyle().setFgColor(AppConfig.whiteColor);
			titleItem.getStyle().setFont(this.parent.tabColor);
			if(selectedLocale ==0 )
				titleItem.setIcon(this.parent.aboutImage);
			else if(selectedLocale == 1)
				titleItem.setIcon(this.parent.pricingImage);

		}
		// Rendered like "not selected".
		else {
			if(selectedLocale == 0)
				titleItem.setIcon(this.parent.aboutOffImage);
			else if(selectedLocale == 1)
				titleItem.setIcon(this.parent.pricingOffImage);
			titleItem.getStyle().setBgTransparency((byte)1);
			titleItem.getStyle().setBgImage((Image) null);
			titleItem.getStyle().setFgColor(AppConfig.accentColor);
			titleItem.getStyle().setFont(this.parent.tabColor);
		} }catch(Exception ex) {}
		titleItem.setAlignment(1);
			return this;

	}


     public Component getEmptyView() {
        return subtitleItem;
    }


    public void focusGained(Component item) {
        System.out.println("focused");
    }


    public void focusLost(Component item) {

        System.out.println("focus lost");
    }
}
