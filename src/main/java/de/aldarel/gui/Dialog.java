package de.aldarel.gui;

import de.aldarel.API;
import de.aldarel.loop.animations.Animation;
import de.aldarel.opengl.Texture;
import de.aldarel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.Display;

import unnamed.DialogManager;
import unnamed.DialogTask;
import unnamed.GuiAssets;
import unnamed.KeyFocusHolder;
import unnamed.ListenerSlot;
import unnamed.AnimationFactory;
import unnamed.PressButton;

/**
 * A message box with its content above a right-aligned row of buttons. It is centered on the
 * display when constructed.
 */
public class Dialog extends Container
{

	/**
	 * These are static, so they are shared by every dialog.
	 */
	protected static Runnable reportAction;
	protected static Throwable reportedThrowable;
	protected final PressButton okButton, cancelButton;
	public boolean done;
	/**
	 * Only fadeOutAnimation gets a default here; fadeInAnimation stays null until it is set.
	 */
	public Animation fadeInAnimation, fadeOutAnimation = AnimationFactory.create(6);
	private final List<Runnable> openActions = new ArrayList<>(1), closeActions = new ArrayList<>(1);
	private DialogManager focusHolder;

	public Dialog(final Container content, final PressButton[] buttons, final PressButton okButton, final PressButton cancelButton)
	{
		this.okButton = okButton;
		this.cancelButton = cancelButton;
		setSprite(GuiAssets.messageBox);

		final Container buttonContainer = new Container();
		for (final PressButton button : buttons)
		{
			// This wraps whatever action the button has right now, which may be null, together
			// with this dialog.
			button.setLeftClickAction(new DialogTask(this, button.getLeftClickAction()));
			buttonContainer.addChild(button);
		}
		// RIGHT has modX 1, so layoutVertical pushes the button row to the right edge.
		buttonContainer.alignment = Alignment.RIGHT;
		// The button row must be sized before layoutVertical on the dialog reads its width and
		// height.
		buttonContainer.layoutHorizontal();
		addChildren(content, buttonContainer);
		layoutVertical();
		// Uses the display size at construction. The value is a position on screen only while the
		// dialog has no parent.
		setCenter(Display.getWidth() / 2F, Display.getHeight() / 2F);
	}

	public Dialog(final Container content, final PressButton[] buttons, final int okIndex, final int cancelIndex)
	{
		// Both indices must be valid for buttons, or the array access throws. Both may point at
		// the same button.
		this(content, buttons, buttons[okIndex], buttons[cancelIndex]);
	}

	/**
	 * Adds an {@code closeAction} that will be run before this dialog closes.
	 */
	@API
	public Dialog addCloseAction(final Runnable closeAction)
	{
		closeActions.add(closeAction);
		return this;
	}

	/**
	 * Adds an an {@code openAction} that will be run when this dialog opens.
	 */
	@API
	public Dialog addOpenAction(final Runnable openAction)
	{
		openActions.add(openAction);
		return this;
	}

	/**
	 * Clicks the cancel button and triggers its action.
	 */
	@API
	public void cancel()
	{
		// Clicks the button's center directly through onLeftClick, so the enabled and visible
		// checks in handleMouseClick do not apply.
		cancelButton.onLeftClick(Math.round(cancelButton.getAbsoluteX()), Math.round(cancelButton.getAbsoluteY()));
	}

	public List<Runnable> getCloseActions()
	{
		return closeActions;
	}

	@Override
	public ListenerSlot getDragHandler()
	{
		if (focusHolder != null)
		{
			return focusHolder.getDragHandler();
		}
		return null;
	}

	@Override
	public KeyFocusHolder getKeyFocusHolder()
	{
		return focusHolder;
	}

	public List<Runnable> getOpenActions()
	{
		return openActions;
	}

	/**
	 * Clicks the OK button and triggers its action.
	 */
	@API
	public void ok()
	{
		// Same as cancel(): calls onLeftClick directly, without the enabled and visible checks.
		okButton.onLeftClick(Math.round(okButton.getAbsoluteX()), Math.round(okButton.getAbsoluteY()));
	}

	public void setFocusHolder(final DialogManager focusHolder)
	{
		this.focusHolder = focusHolder;
	}

	/**
	 * Sets whether this dialog is done.
	 */
	@API
	public void setDone(final boolean done)
	{
		this.done = done;
	}

	/**
	 * Sets the animation this dialog runs when being opened.
	 */
	@API
	public void setFadeInAnimation(final Animation fadeInAnimation)
	{
		this.fadeInAnimation = fadeInAnimation;
	}

	/**
	 * Sets the animation this dialog runs when getting closed.
	 */
	@API
	public void setFadeOutAnimation(final Animation fadeOutAnimation)
	{
		this.fadeOutAnimation = fadeOutAnimation;
	}

	/**
	 * Creates a new button with the given {@code text}.
	 */
	@API
	public static PressButton createButton(final String text)
	{
		return createButton(text, null);
	}

	/**
	 * Creates a new button with the given {@code text} and {@code leftClickAction}.
	 */
	@API
	public static PressButton createButton(final String text, final Runnable leftClickAction)
	{
		// Every dialog button has the same fixed size of 75 by 30.
		return new PressButton(text, 75, 30, leftClickAction);
	}

	/**
	 * Creates a container containing the given {@code elements} that will be laid out vertically.
	 * 
	 * @see Container#layoutVertical()
	 */
	@API
	public static Container createContainer(final Element... elements)
	{
		return new Container(elements).layoutVertical();
	}

	/**
	 * Creates a container containing the given {@code elements}
	 * that will be laid out vertically.
	 * Strings will be transformed into a {@link Label} and
	 * {@link Texture} into a default {@link Image}.
	 * 
	 * @see Container#layoutVertical()
	 * @see Label#Label(String, int)
	 * @see Image#Image(Texture)
	 */
	@API
	public static Container createContainer(final Object... elements)
	{
		final Container result = new Container();
		for (final Object object : elements)
		{
			final Element element = toElement(object);
			if (element != null)
			{
				result.addChild(element);
			}
		}
		// Objects that toElement cannot convert, including null, are dropped without notice.
		return result.layoutVertical();
	}

	/**
	 * Creates a dialog with {@code buttons} and the specified {@code content}.
	 * 
	 * @param okIndex
	 *        Index of the OK button
	 * @param cancelIndex
	 *        Index of the Cancel button
	 */
	public static Dialog createDialog(final Container content, final int okIndex, final int cancelIndex, final PressButton... buttons)
	{
		return new Dialog(content, buttons, okIndex, cancelIndex);
	}

	/**
	 * Creates a dialog that notifies the user about an problem.
	 * Its "Report" button is only enabled if a throwable and a report action are present.
	 * 
	 * @see Dialog#setReportAction(Runnable)
	 */
	@API
	public static Dialog createErrorDialog(final Container content, final Throwable throwable)
	{
		final PressButton ok = Dialog.createButton("OK");
		// The action reads reportAction when clicked, not when created. reportedThrowable is set
		// first so the action can fetch it through getReportedThrowable.
		final PressButton report = Dialog.createButton("Report", () -> {
			reportedThrowable = throwable;
			reportAction.run();
		});
		// This is decided at creation. Setting a report action afterwards does not enable the
		// button of an existing dialog.
		if (throwable == null || reportAction == null)
		{
			report.setEnabled(false);
		}
		// OK serves as both ok and cancel button, so cancel() also clicks OK. Report comes first
		// in the row.
		return new Dialog(new Container(new Image(GuiAssets.errorIcon, 64).setAlignment(Alignment.MIDDLE), content).layoutHorizontal(), new PressButton[] { report, ok }, ok, ok);
	}

	/**
	 * Creates a dialog that notifies the user about an problem.
	 */
	@API
	public static Dialog createErrorDialog(final String text)
	{
		return createErrorDialog(createContainer(text), null);
	}

	/**
	 * Creates a dialog containing the given {@code text}
	 * that notifies the user about an error which has been caused by
	 * the given {@code throwable}.
	 */
	@API
	public static Dialog createErrorDialog(final String text, final Throwable throwable)
	{
		// The throwable is also written out as text inside the content.
		return createErrorDialog(createContainer(text, Utils.format(throwable, Utils.NEWLINE, "    ")), throwable);
	}

	/**
	 * Creates a dialog with a single (OK) button and the specified {@code content}.
	 */
	@API
	public static Dialog createNotificationDialog(final Container content)
	{
		final PressButton ok = Dialog.createButton("OK");
		// One button acts as both ok and cancel button.
		return new Dialog(content, new PressButton[] { ok }, ok, ok);
	}

	/**
	 * Creates a dialog with a single button with the specified {@code text}
	 * and the specified {@code content}.
	 */
	@API
	public static Dialog createNotificationDialog(final Container content, final String text)
	{
		final PressButton ok = Dialog.createButton(text);
		return new Dialog(content, new PressButton[] { ok }, ok, ok);
	}

	/**
	 * Creates a dialog with a single (OK) button
	 * and a container containing the given {@code elements}.
	 * 
	 * @param elements
	 *        Elements to be put into the container.
	 *        Allowed elements are the same as in {@link #createContainer(Object...)}.
	 */
	@API
	public static Dialog createNotificationDialog(final Object... elements)
	{
		return createNotificationDialog(createContainer(elements));
	}

	/**
	 * Creates a dialog with OK button and a Cancel button without action.
	 * 
	 * @param content
	 *        Content of the dialog
	 * @param okAction
	 *        Action of the OK button
	 */
	@API
	public static Dialog createOKCancelDialog(final Container content, final Runnable okAction)
	{
		return createOKCancelDialog(content, okAction, null);
	}

	/**
	 * Creates a dialog with OK button and the cancel button.
	 * 
	 * @param content
	 *        Content of the dialog
	 * @param okAction
	 *        Action of the OK button
	 * @param cancelAction
	 *        Action of the cancel button
	 */
	@API
	public static Dialog createOKCancelDialog(final Container content, final Runnable okAction, final Runnable cancelAction)
	{
		final PressButton ok = Dialog.createButton("OK", okAction);
		final PressButton cancel = Dialog.createButton("Cancel", cancelAction);
		return new Dialog(content, new PressButton[] { ok, cancel }, ok, cancel);
	}

	/**
	 * Creates a dialog with OK button and a Cancel button without action.
	 * A {@link Label} containing the given {@code text} will be used as content.
	 * 
	 * @param text
	 *        Text that will be used to create a {@link Label}
	 * @param okAction
	 *        Action of the OK button
	 */
	@API
	public static Dialog createOKCancelDialog(final String text, final Runnable okAction)
	{
		return createOKCancelDialog(createContainer(text), okAction, null);
	}

	/**
	 * Sets the action to be run when the "Report" button in an {@link Dialog#createErrorDialog error dialog} got clicked.
	 */
	public static void setReportAction(final Runnable reportAction)
	{
		// Static, so it applies to every error dialog created from now on.
		Dialog.reportAction = reportAction;
	}

	/**
	 * Returns the throwable of the {@link Dialog#createErrorDialog error dialog} whose "Report" button got clicked last.
	 */
	public static Throwable getReportedThrowable()
	{
		return reportedThrowable;
	}

	/**
	 * Strings wrap at 500 and align left under layoutVertical. Textures are sized by their longer
	 * side. Anything else yields null.
	 */
	private static Element toElement(final Object object)
	{
		if (object instanceof Element)
		{
			return (Element) object;
		}
		if (object instanceof String)
		{
			return new Label((String) object, 500).setAlignment(Alignment.LEFT);
		}
		if (object instanceof Texture)
		{
			return new Image((Texture) object);
		}
		return null;
	}

	/**
	 * Returns the live list, so changes through it affect the dialog.
	 */
	public static List getCloseActionsOf(final Dialog that)
	{
		return that.closeActions;
	}
}
