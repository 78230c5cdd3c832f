package spice.screen;

/**
 * Simple value holder class.
 */
final class CategoryItem2 {

    private String value;

    /**
     * @param value the item's text value.
     */
    public CategoryItem2(HelpScreen screen,String value) {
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
