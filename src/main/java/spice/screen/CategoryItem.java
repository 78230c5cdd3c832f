/*
 * Holds a category's field array and exposes its second element as the label, read once at
 * construction.
 */
package spice.screen;

final class CategoryItem
{
	private String label;
       private String []parts;
	
        public CategoryItem( final PlaylistScreen owner, final String []cateogaryInfo )
	{
           parts=cateogaryInfo;
		this.label = parts[1];
	}
	
	public final String getLabel()
	{
		return label;
	}
}
