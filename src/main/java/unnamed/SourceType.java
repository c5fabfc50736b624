/*
 * Source kinds in priority order; compareSource uses the ordinal, so earlier constants win over
 * later ones in ResourceTree.put.
 */
package unnamed;

public enum SourceType
{
	REPLACE, FILE, ARCHIV, USER_PACK, PACK
}
