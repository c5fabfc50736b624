/*
 * Three ownership choices, ALL, OWN and NONE, with no behaviour attached.
 */
package unnamed;

public enum OwnershipFilter
{
	ALL, OWN, NONE
}
