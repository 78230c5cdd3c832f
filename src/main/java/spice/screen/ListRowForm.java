/*
 * Renders every row of the music browse list with one reused container holding a single text
 * field, which getView relabels, restyles and returns for each row. The screen's listType picks
 * the data type: 2 means NameHolder, anything else CaptionEntry. Highlighted rows get white text
 * and the red bullet, others the accent color and the blue bullet, both with the screen's
 * layoutConstraint font. The row at the last index of the screen's item count is always drawn as
 * "More..." with no icon.
 */
package spice.screen;

import unnamed.AppConfig;
import unnamed.Component;
import unnamed.Container;
import unnamed.DialogLayout;
import unnamed.BoxLayout;
import unnamed.CellRenderer;
import unnamed.StringItem;

final class ListRowForm extends Container implements CellRenderer
{
 
   
    /**
     * The only component that shows data; since one instance serves all rows, each getView call
     * overwrites its text, icon, colors and alignment.
     */
    private StringItem textField;
    private StringItem emptyField;
    /**
     * Supplies listType, layoutConstraint, both bullet icons and the item count that getView reads
     * on every call.
     */
    private final MusicBrowseScreen listScreen;


    public ListRowForm(MusicBrowseScreen listScreen) {
        super();
        this.listScreen = listScreen;
   



        textField = new StringItem("");

        emptyField = new StringItem("");

    
          setLayout(new DialogLayout());
        Container nameAndAuthor = new Container(new BoxLayout(2));



            // The font is set here once and set again in getView after being cleared there.
            textField.getStyle().setFont( listScreen.layoutConstraint);
                textField.getSelectedStyle().setBgTransparency(0);
           
            
          
            nameAndAuthor.addComponent(textField);
      

        addComponent("Center", nameAndAuthor);

    }
   
   
   

    public final Component getView(final Object obj, final int index, final boolean highlighted) {
        NameHolder names = null;
        CaptionEntry caption = null;
        // Both branches apply the same styling and differ only in the type the data object is cast
        // to.
        if (this.listScreen.listType == 2) {
            try {
                if (highlighted) {
                   
                   
                    textField.getStyle().setFont(null);
                    textField.getStyle().setBgTransparency((byte) 1);
                    textField.getStyle().setFgColor(AppConfig.whiteColor);
                    textField.getStyle().setFont( listScreen.layoutConstraint);
                }  else {
                   
                    textField.getStyle().setFont(null);
                    textField.getStyle().setBgTransparency((byte) 1);
                    textField.getStyle().setFgColor(AppConfig.accentColor);
                    textField.getStyle().setFont( listScreen.layoutConstraint);
                
                }
            }   catch (Exception e)
            {

            }
            // The cast runs outside the try, so an object of the wrong type throws
            // ClassCastException out of getView.
            names = (NameHolder) obj;
        } else {
            try {
                if (highlighted) {
                   
                   
                    textField.getStyle().setFont(null);
                    textField.getStyle().setBgTransparency((byte) 1);
                    textField.getStyle().setFgColor(AppConfig.whiteColor);
                    textField.getStyle().setFont( listScreen.layoutConstraint);
                }  else {
                   
                    textField.getStyle().setFont(null);
                    textField.getStyle().setBgTransparency((byte) 1);
                    textField.getStyle().setFgColor(AppConfig.accentColor);
                    textField.getStyle().setFont( listScreen.layoutConstraint);
              
                }
            }   catch (Exception e)
            {

            }
            // This cast also runs for the "More..." row, so that row still needs an object of the
            // matching type even though its text is not used.
            caption = (CaptionEntry) obj;
        }

        // The last row is the "More..." entry.
        if (index == MusicBrowseScreen.getItemCount(listScreen) - 1) {
            textField.setText("More...");
            textField.setIcon(null);
            textField.setAlignment(1);
           
          
       
        }

        else {
        // names or caption is non-null here because the same listType test above assigned it.
        if (this.listScreen.listType == 2) {
            textField.setText(names.getLabel());
            
            try{
            if(highlighted)
            textField.setIcon(listScreen.redBullet);
                else
            textField.setIcon(listScreen.blueBullet);

            }catch(Exception e){}
            textField.setAlignment(1);
        }
        else {
            textField.setText(caption.getText());
           
            try{
            if(highlighted)
            textField.setIcon(listScreen.redBullet);
                else
            textField.setIcon(listScreen.blueBullet);

            }catch(Exception e){}
           
            textField.setAlignment(1);
        }





        }



        return this;
    }

  /**
   * A separate field that this class never fills, returned when the list has no data to render.
   */
  public final Component getEmptyView() {
       return emptyField;
    }

  


}
