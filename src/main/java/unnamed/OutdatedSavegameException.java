/*
 * Checked exception that SavegameLoader throws for a wrong version, a negative map size or tiles
 * outside the map bounds.
 */
package unnamed;

public class OutdatedSavegameException extends Exception{
	public OutdatedSavegameException(final String msg){
		super(msg);
	}
}
