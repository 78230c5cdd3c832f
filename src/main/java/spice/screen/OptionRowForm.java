package spice.screen;

import unnamed.AppConfig;
import unnamed.BoxLayout;
import unnamed.Component;
import unnamed.Container;
import unnamed.DialogLayout;
import unnamed.FocusListener;
import unnamed.CellRenderer;
import unnamed.StringItem;

/**
 * The row form for the options menu.
 */
final class OptionRowForm extends Container implements FocusListener, CellRenderer {

    /**
     * The text field for the label.
     */
    private StringItem textField;

    /**
     * The empty field to render when the renderer has no data.
     */
    private StringItem emptyField;

    /**
     * The reference to the options screen.
     */
    private final SettingsMenuScreen optionsScreen;

    /**
     * The default constructor.
     *
     * @param optionsContainer The reference to the options container.
     */
    public OptionRowForm(SettingsMenuScreen  optionsContainer) {
       
        optionsScreen = optionsContainer;

        // Instantiate the text fields for the form.

        textField = new StringItem("");
    

        // Add the text fields to the components in the form.
        emptyField = new StringItem("");
        setLayout(new DialogLayout());
        Container dl  = new Container(new BoxLayout(2));
        
        // Both styles start transparent. getView then sets transparency on the current style on
        // each call.
        textField.getSelectedStyle().setBgTransparency(0);
        textField.getUnselectedStyle().setBgTransparency(0);
        dl.addComponent(textField);
      
        addComponent("Center",dl );
                
    }
    

    /**
     * obj must be an ItemLabel. Indexes 0 to 3 choose the manage-subscription, register, refer and
     * update icons, "on" when highlighted and "off" otherwise. For any other index no icon is set,
     * so the reused field keeps the previous row's icon.
     */
    public final Component getView(final Object obj, final int index, final boolean highlighted) {

        // Cast the incoming object for processing.
        final ItemLabel item = (ItemLabel) obj;
         textField.setText(item.getLabel());
        try {
            if (highlighted) {
               
                textField.getStyle().setFont(null);
                textField.getStyle().setBgTransparency((byte) 1);
                textField.getStyle().setFgColor(AppConfig.whiteColor);
            
                textField.getStyle().setFont( optionsScreen.layout);
                 if (index == 0)
                  textField.setIcon(SettingsMenuScreen.getManageSubscriptionImage(optionsScreen));
                else if (index == 1)
                  textField.setIcon(SettingsMenuScreen.getRegisterImage(optionsScreen));
                else if (index == 2)
                  textField.setIcon(SettingsMenuScreen.getReferImage(optionsScreen));
                else if (index == 3)
                  textField.setIcon(SettingsMenuScreen.getUpdateImage(optionsScreen));

            }  else {
                if (index == 0)
                  textField.setIcon(SettingsMenuScreen.getManageSubscriptionOffImage(optionsScreen));

                else if (index == 1)
                  textField.setIcon(SettingsMenuScreen.getRegisterOffImage(optionsScreen));

                else if (index == 2)
                  textField.setIcon(SettingsMenuScreen.getReferOffImage(optionsScreen));

                else if (index == 3)
                  textField.setIcon(SettingsMenuScreen.getUpdateOffImage(optionsScreen));

                // Unhighlighted rows use transparency 3, highlighted rows 1.
                textField.getStyle().setBgTransparency((byte) 3);

                textField.getStyle().setFont(null);
                textField.getStyle().setFgColor(AppConfig.accentColor);
                textField.getStyle().setFont( optionsScreen.layout);
              
            }
        } catch (Exception e) {
        }
       textField.setAlignment(1);
        return this;
    }

    public final Component getEmptyView() {
        return emptyField;
    }

    /**
     * Method to be executed when the component gains focus.
     *
     * @param cmp The component.
     */
    public void focusGained(final Component cmp) {
        System.out.println("focused");
    }

    /**
     * Method to be executed when the component loses focus.
     *
     * @param cmp The component.
     */
    public void focusLost(final Component cmp) {
        
        System.out.println("focus lost");
    }
}
