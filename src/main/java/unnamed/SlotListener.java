/*
 * Receives position updates and a detach notice from a ListenerSlot.
 */
package unnamed;

public interface SlotListener
{
	public void onMove(int localX, int localY);

	public void onDetach();
}
