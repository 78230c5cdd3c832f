package spice.screen;

/**
 * Simple value holder class.
 */
final class HelpTopic {

    /**
     * Set once; getValue returns the text as given, null included.
     */
    private String value;

    /**
     * @param value the item's text value.
     */
    public HelpTopic(HelpScreen screen,String value) {
        super();
        this.value = value;
    }

    /**
     * @return value
     */
    public String getValue() {
        return value;
    }



}
