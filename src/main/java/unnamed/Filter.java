/*
 * Callback given to SpatialIndex.query(x, y, filter) so values can be examined without building a
 * result list.
 */
package unnamed;

public interface Filter<V>
{
	boolean accept(V value);
}
