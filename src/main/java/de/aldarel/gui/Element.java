package de.aldarel.gui;

import de.aldarel.API;
import de.aldarel.Logic;
import de.aldarel.loop.Loop;
import de.aldarel.opengl.Draw;
import de.aldarel.opengl.Texture;
import de.aldarel.utils.logging.Log;

import org.lwjgl.util.Renderable;

import unnamed.KeyFocusHolder;
import unnamed.ListenerSlot;
import unnamed.NinePatch;
import unnamed.TintState;

/**
 * An element is the base class for all 2D shapes that can be put into a scene.
 * Every element has absolute and relative position to its parent.
 */
public abstract class Element implements Logic, MouseEventHandler, Renderable
{

	/**
	 * x and y are the center relative to the parent; the size is whole pixels.
	 */
	private float x, y;
	private int width, height;
	private NinePatch sprite;
	private Texture texture;
	protected TintState color;
	/**
	 * dirty starts true, so the first doLogic builds the texture.
	 */
	protected boolean dirty = true, spriteDirty;
	private Runnable leftClickAction = null, rightClickAction = null;
	public Element parent = null;
	public boolean enabled = true, visible = true;
	public Alignment alignment;

	@Override
	public void doLogic()
	{
		// Size changes only set dirty. The texture is rebuilt at the next doLogic, so until then
		// the previous texture is drawn.
		if (dirty)
		{
			markSpriteDirty();
			dirty = false;
		}
		if (spriteDirty)
		{
			if (sprite != null)
			{
				// The sprite is scaled to the current width and height.
				texture = sprite.getScaledTexture(width, height);
			}
			else
			{
				texture = null;
			}
			spriteDirty = false;
		}
	}

	/**
	 * Returns the absolute x value of this element.
	 */
	public final float getAbsoluteX()
	{
		// Sums the offsets up the parent chain on every call, one step per ancestor.
		return (parent != null ? parent.getAbsoluteX() : 0) + x;
	}

	/**
	 * Returns the absolute y value of this element.
	 */
	public final float getAbsoluteY()
	{
		return (parent != null ? parent.getAbsoluteY() : 0) + y;
	}

	/**
	 * Returns the x value relative to this element's parent.
	 * 
	 * @see #getAbsoluteX()
	 */
	public final float getX()
	{
		return x;
	}

	/**
	 * Returns the y value relative to this element's parent.
	 * 
	 * @see #getAbsoluteY()
	 */
	public final float getY()
	{
		return y;
	}

	public TintState getColor()
	{
		if (color == null)
		{
			// Creates a fully opaque white tint the first time. From then on render applies it
			// instead of resetting the color.
			color = new TintState((byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF);
		}
		return color;
	}

	/**
	 * Returns the handler responsible for dragging this element.
	 */
	@API
	public ListenerSlot getDragHandler() throws IllegalStateException
	{
		if (parent != null)
		{
			return parent.getDragHandler();
		}
		// A root element throws unless a subclass overrides this, as Dialog does.
		throw new IllegalStateException("Not added to a loop");
	}

	/**
	 * Returns the height of this element.
	 */
	public final int getHeight()
	{
		return height;
	}

	/**
	 * Returns the holder responsible for keyboard input.
	 */
	@API
	public KeyFocusHolder getKeyFocusHolder() throws IllegalStateException
	{
		if (parent != null)
		{
			return parent.getKeyFocusHolder();
		}
		throw new IllegalStateException("Not added to a loop");
	}

	/**
	 * Retrieves the action that will be run if the user clicks on the element.
	 */
	@API
	public Runnable getLeftClickAction()
	{
		return leftClickAction;
	}

	/**
	 * Returns the loop this element was added to.
	 */
	@API
	public Loop getLoop() throws IllegalStateException
	{
		if (parent != null)
		{
			return parent.getLoop();
		}
		throw new IllegalStateException("Not added to a loop");
	}

	/**
	 * Gets the smallest x value of this element.
	 * 
	 * @see #getUpperX()
	 */
	@API
	public float getLowerX()
	{
		return x - width / 2F;
	}

	/**
	 * Gets the smallest y value of this element.
	 * 
	 * @see #getUpperY()
	 */
	@API
	public float getLowerY()
	{
		return y - height / 2F;
	}

	public Element getParent()
	{
		return parent;
	}

	/**
	 * Retrieves the action that will be run if the user right-clicks on the element.
	 */
	@API
	public Runnable getRightClickAction()
	{
		return rightClickAction;
	}

	/**
	 * Gets the largest x value of this element.
	 * 
	 * @see #getLowerX()
	 */
	@API
	public float getUpperX()
	{
		return x + width / 2F;
	}

	/**
	 * Gets the largest y value of this element.
	 * 
	 * @see #getLowerY()
	 */
	@API
	public float getUpperY()
	{
		return y + height / 2F;
	}

	/**
	 * Returns the width of this element
	 */
	public final int getWidth()
	{
		return width;
	}

	/**
	 * Runs the mouse pressed action accordingly.
	 */
	@Override
	public boolean handleMouseClick(final int x, final int y, final int button, final boolean pressed)
	{
		// Only presses of buttons 0 and 1 inside the bounds are handled. Releases and other
		// buttons return false.
		if (enabled && visible && containsPoint(x, y))
		{
			if (button == 0 && pressed)
			{
				return onLeftClick(x, y);
			}
			else if (button == 1 && pressed)
			{
				return onRightClick(x, y);
			}
		}
		return false;
	}

	/**
	 * Gets whether this element has at least one {@code sprite} assigned.
	 */
	public boolean hasSprite()
	{
		if (sprite != null)
		{
			return true;
		}
		return false;
	}

	/**
	 * Gets whether the given point is occupied by the element
	 * under its current absolute location and its current
	 * size.
	 */
	public boolean containsPoint(final float x, final float y)
	{
		final float absoluteX = getAbsoluteX();
		final float absoluteY = getAbsoluteY();
		// The edges count as inside. Center 100 and width 50 accepts 75 through 125.
		if (x >= absoluteX - width / 2F && x <= absoluteX + width / 2F && y >= absoluteY - height / 2F && y <= absoluteY + height / 2F)
		{
			return true;
		}
		return false;
	}

	public boolean isVisible()
	{
		return visible;
	}

	/**
	 * Runs the button behavior.
	 */
	public boolean onLeftClick(final int x, final int y)
	{
		if (leftClickAction != null)
		{
			try
			{
				leftClickAction.run();
			}
			catch (final Exception e)
			{
				getLoop().showErrorDialog("Failed to process click action: ", e);
				Log.severe("Failed to process click action: ", e);
			}
			return true;
		}
		return false;
	}

	/**
	 * Runs the button behavior.
	 */
	public boolean onRightClick(final int x, final int y)
	{
		if (rightClickAction != null)
		{
			try
			{
				rightClickAction.run();
			}
			catch (final Exception e)
			{
				getLoop().showErrorDialog("Failed to process click action: ", e);
				Log.severe("Failed to process click action: ", e);
			}
			return true;
		}
		return false;
	}

	/**
	 * Sets the position of this element relative to its parent.
	 * 
	 * @param alignment
	 *        The alignment relative to the parent this element should assume
	 * @throws IllegalArgumentException
	 *         If this element has no parent or the alignment passed is null
	 */
	public Element alignInParent(final Alignment alignment)
	{
		if (parent == null)
		{
			throw new IllegalArgumentException("The element needs to have a parent");
		}
		if (alignment == null)
		{
			throw new IllegalArgumentException("No alignment specified");
		}
		// Example: parent width 200, child width 50, modX 1 gives 75, so the child's right edge
		// meets the parent's right edge.
		setX((parent.getWidth() - getWidth()) / 2F * alignment.getModX());
		setY((parent.getHeight() - getHeight()) / 2F * alignment.getModY());
		return this;
	}

	@Override
	public void render()
	{
		if (visible)
		{
			if (color != null)
			{
				color.apply();
			}
			else
			{
				Draw.resetColor();
				Draw.setAlphaBlend();
			}
			if (texture != null)
			{
				Draw.drawSprite(texture, getAbsoluteX(), getAbsoluteY());
			}
		}
	}

	/**
	 * Sets how this element behaves inside its parent if using {@link Container#layoutHorizontal()} or
	 * {@link Container#layoutVertical()}.
	 */
	public Element setAlignment(final Alignment alignment)
	{
		this.alignment = alignment;
		return this;
	}

	public Element setSprite(final NinePatch sprite)
	{
		// Compares references, so setting the same sprite again does not trigger a rebuild.
		if (this.sprite != sprite)
		{
			this.sprite = sprite;
			spriteDirty = true;
		}
		return this;
	}

	@API
	public Element setCenter(final Element target)
	{
		// Copies the target's coordinates relative to its own parent. This only lines the two up
		// when both share a parent.
		return setCenter(target.getX(), target.getY());
	}

	@API
	public Element setCenter(final float centerX, final float centerY)
	{
		x = centerX;
		y = centerY;
		return this;
	}

	public void setX(final float x)
	{
		this.x = x;
	}

	public void setY(final float y)
	{
		this.y = y;
	}

	public Element setColor(final TintState color)
	{
		this.color = color;
		return this;
	}

	@API
	public Element setDimension(final int width, final int height)
	{
		setWidth(width);
		setHeight(height);
		return this;
	}

	/**
	 * Sets whether this element can be interacted with.
	 */
	public Element setEnabled(final boolean enabled)
	{
		this.enabled = enabled;
		return this;
	}

	@API
	public Element setHeight(final int height)
	{
		// An unchanged height does not mark the element dirty.
		if (this.height != height)
		{
			this.height = height;
			dirty = true;
		}
		return this;
	}

	/**
	 * Defines the action that will be run when the scene that handles this element
	 * detects a left click on it.
	 */
	public Element setLeftClickAction(final Runnable action)
	{
		leftClickAction = action;
		return this;
	}

	/**
	 * Sets whether the element should be rendered and interactive.
	 */
	public void setVisible(final boolean visible)
	{
		this.visible = visible;
	}

	@API
	public Element setWidth(final int width)
	{
		if (this.width != width)
		{
			this.width = width;
			dirty = true;
		}
		return this;
	}

	/**
	 * Translates this node by the given x and y value.
	 */
	public Element translate(final float dx, final float dy)
	{
		x += dx;
		y += dy;
		return this;
	}

	/**
	 * Marks the sprite as dirty to force an update.
	 */
	public void markSpriteDirty()
	{
		spriteDirty = true;
	}
}
