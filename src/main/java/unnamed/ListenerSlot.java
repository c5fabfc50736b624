/*
 * Holds at most one SlotListener and forwards moves to it. Attaching or detaching calls onDetach
 * on the listener being dropped.
 */
package unnamed;

public class ListenerSlot
{
	protected SlotListener listener;

	public void notifyMove(final int localX, final int localY)
	{
		if (listener != null) listener.onMove(localX, localY);
	}

	public void detach()
	{
		if (listener != null)
		{
			listener.onDetach();
			listener = null;
		}
	}

	public void attach(final SlotListener listener)
	{
		if (this.listener != null) this.listener.onDetach();
		this.listener = listener;
	}
}
