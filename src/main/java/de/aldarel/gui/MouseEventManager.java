package de.aldarel.gui;

import de.aldarel.API;
import de.aldarel.Logic;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;

import unnamed.ListenerSlot;

/**
 * Drains the LWJGL mouse event queue once per logic tick. Button events go to the registered
 * handlers, and movement while the left button is held goes to the drag slot.
 */
public class MouseEventManager implements Logic {
	private final List<MouseEventHandler> handlers = new ArrayList<>();
	private final ListenerSlot dragHandler;
	private boolean leftButtonDown;

	public MouseEventManager(ListenerSlot dragHandler) {
		this.dragHandler = dragHandler;
	}

	@Override
	public void doLogic() {
		while (Mouse.next())
			if (Mouse.getEventButton() >= 0) {
				final int button = Mouse.getEventButton();
				final boolean buttonState = Mouse.getEventButtonState();
				if (button == 0) {
					leftButtonDown = buttonState;
					// A left release ends the drag before the handlers see that release.
					if (!buttonState && dragHandler != null) dragHandler.detach();
				}
				// Handlers are asked in registration order, and the first to return true consumes
				// the click. Y is flipped to a top-left origin: with a display height of 600,
				// event y 100 becomes 500.
				for (final MouseEventHandler handler : handlers)
					if (handler.handleMouseClick(Mouse.getEventX(), Display.getHeight() - Mouse.getEventY(), button, buttonState)) break;
			} else if (leftButtonDown && dragHandler != null) dragHandler.notifyMove(Mouse.getEventX(), Display.getHeight() - Mouse.getEventY());
	}

	/**
	 * Registers a {@code MouseEventHandler}. Registered event handlers
	 * receive mouse click events and have the option to consume them.
	 *
	 * @param handler the handler to register
	 * @return always {@code true}, the handler is added even if it was
	 * registered before
	 */
	@API
	public boolean register(MouseEventHandler handler) {
		return handlers.add(handler);
	}

	/**
	 * Unregisters a {@code MouseEventHandler}. Unregistered event handlers
	 * will no longer receive mouse click events.
	 *
	 * @param handler the handler to unregister
	 * @return {@code true} if the handler was unregistered, {@code false}
	 * if the handler was not registered
	 */
	@API
	public boolean unregister(MouseEventHandler handler) {
		return handlers.remove(handler);
	}
}
