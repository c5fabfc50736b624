/*
 * Guava predicate that matches tiles which have a tree; its constructor argument is not stored.
 */
package unnamed;

import com.google.common.base.Predicate;

import de.aldarel.mycelium.tiles.Tile;

class TreePredicate implements Predicate<Tile> {

	TreePredicate(RandomMapGenerator generator) {
	}

	@Override
	public boolean apply(Tile node) {
		return node.hasTree();
	}
}
