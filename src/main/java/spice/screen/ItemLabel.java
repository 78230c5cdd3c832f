/*
 * Wraps a single item name and returns it unchanged as the label.
 */
package spice.screen;

final class ItemLabel
{
	private String label;
	
	public ItemLabel( final SettingsMenuScreen owner, final String itemName )
	{
		this.label = itemName;
	}
	
	public final String getLabel()
	{
		return label;
	}
}
