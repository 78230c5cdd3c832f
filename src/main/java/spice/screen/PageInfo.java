/*
 * Wraps a split entry and uses its second field as the display text, so parts needs at least two
 * elements.
 */
package spice.screen;

final class PageInfo {
	
	private String []parts;

	private String text;
	
	public PageInfo (CategoryScreen screen, String [] parts) {
		this.parts = parts;
		text = this.parts[1];
	}

	public String getText () {
		return text;
	}

	static String textOf(PageInfo info) { return info.text; }
}
