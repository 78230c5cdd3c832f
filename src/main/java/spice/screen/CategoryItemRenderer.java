package spice.screen;

import unnamed.Bitmap;
import unnamed.CellRenderer;
import unnamed.Config;
import unnamed.DialogLayout;
import unnamed.FocusHandler;
import unnamed.StackLayout;
import unnamed.TextLabel;
import unnamed.Widget;
import unnamed.WidgetGroup;

final class CategoryItemRenderer extends WidgetGroup implements FocusHandler, CellRenderer {
    // The item which is rendered.
    private TextLabel titleItem;
    private TextLabel subtitleItem;
    private final HelpScreen parent;

    public CategoryItemRenderer(HelpScreen parent) {
        this.parent = parent;
        // Create and initialize components 
        titleItem = new TextLabel("");

        subtitleItem = new TextLabel("");

        setLayout(new DialogLayout());

        WidgetGroup layer = new WidgetGroup(new StackLayout(2));
        titleItem.getSelectedStyle().setMargin(0);
        layer.addComponent(titleItem);

        add("Center", layer);

    }


	public Widget renderCell(Object obj, int selectedLocale, boolean flag) {

		CategoryItem2 p = (CategoryItem2) obj;
		titleItem.setText(p.getValue());

		try {
		if (flag) {
			// Rendered like "selected".
			titleItem.getStyle().setBgImage((Bitmap)null);
			titleItem.getStyle().setBgTransparency((byte)1);
			titleItem.getStyle().setFgColor(Config.selectedTextColor);
			titleItem.getStyle().setBgColor(this.parent.tabColor);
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
			titleItem.getStyle().setBgImage((Bitmap) null);
			titleItem.getStyle().setFgColor(Config.textColor);
			titleItem.getStyle().setBgColor(this.parent.tabColor);
		} }catch(Exception ex) {}
		titleItem.setAlignment(1);
			return this;

	}


     public Widget getSubtitleView() {
        return subtitleItem;
    }


    public void onFocusGained(Widget item) {
        System.out.println("focused");
    }


    public void onFocusLost(Widget item) {

        System.out.println("focus lost");
    }
}
