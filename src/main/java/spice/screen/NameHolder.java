/*
 * Stores the array's second element as the label getLabel returns.
 */
package spice.screen;

final class NameHolder {
	private String name;

	private String[] ar;

	public NameHolder(MusicBrowseScreen mainScreen, String[] ar) {
		this.ar = ar;
		name = this.ar[1];
	}

	public final String getLabel() {
		return name;
	}

}
