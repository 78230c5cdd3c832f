package spice.screen;

import unnamed.AppConfig;
import unnamed.BoxLayout;
import unnamed.Component;
import unnamed.Container;
import unnamed.DialogLayout;
import unnamed.CellRenderer;
import unnamed.StringItem;

/**
 * The row form for the detail view.
 */
final class DetailRowForm extends Container implements CellRenderer {

    /**
     * The text field for the label.
     */
    private StringItem textField;

    /**
     * The empty field to render when the renderer has no data.
     */
    private StringItem emptyField;

    /**
     * The reference to the detail screen.
     */
    private final RecentlyPlayedScreen detailScreen;

    /**
     * The default constructor.
     *
     * @param detailsScreen The reference to the detail screen.
     */
    public DetailRowForm(RecentlyPlayedScreen  detailsScreen) {
        detailScreen = detailsScreen;

        // Instantiate the text fields for the form.
        textField = new StringItem("");

        // Add the text fields to the components in the form.
        emptyField = new StringItem("");
        setLayout(new DialogLayout());
        Container dl  = new Container(new BoxLayout(2));
                textField.getSelectedStyle().setBgTransparency(0);
        dl.addComponent(textField);
      
        addComponent("Center",dl );
                
               
    }

    /**
     * Called once per row. The same container is returned for every row, so each call must set the
     * text, icon, colour and font again.
     */
    public final Component getView(final Object obj, final int index, final boolean highlighted) {

        // Cast the incoming object for processing.
        final ParsedName item = (ParsedName) obj;
        // obj must be a ParsedName. Any other type throws ClassCastException here, before the try
        // block.
        textField.setText(item.getName());
        try{
            // Highlighted rows differ only in the red bullet and white foreground. Other rows get
            // the blue bullet and the accent colour.
            if (highlighted) {
     
                textField.setIcon(RecentlyPlayedScreen.getRedBullet(detailScreen));
                textField.getStyle().setFont(null);
                textField.getStyle().setBgTransparency((byte) 1);
                textField.getStyle().setFgColor(AppConfig.whiteColor);
                textField.getStyle().setFont( detailScreen.layoutCenter);

            }  else {
              
                textField.setIcon(RecentlyPlayedScreen.getBlueBullet(detailScreen));
                textField.getStyle().setFont(null);
                textField.getStyle().setBgTransparency((byte) 1);
                textField.getStyle().setFgColor(AppConfig.accentColor);
                textField.getStyle().setFont( detailScreen.layoutCenter);
              
            }
        }
        catch(Exception e){}
        textField.setAlignment(1);

        return this;
    }

    /**
     * A separate blank item, so an empty list never shows the text of the last rendered row.
     */
    public final Component getEmptyView() {
        return emptyField;
    }
}
