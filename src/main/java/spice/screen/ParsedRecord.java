/*
 * Wraps a split record and returns its second field as the name; fields needs at least two
 * entries.
 */
package spice.screen;

final class ParsedRecord{ 
	private String name;
	private String [] fields;

	public ParsedRecord(SongListController parent,String[] fields) {
		this.fields = fields;
		name = this.fields [1] ;
	}

	public final String getName(){
		return name;
	}
}
