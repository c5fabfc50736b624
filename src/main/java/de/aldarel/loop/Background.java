package de.aldarel.loop;

import de.aldarel.API;
import de.aldarel.Logic;

import org.lwjgl.util.Renderable;

/**
 * A backgrounds purpose is to render images or visual effects to the back of
 * the screen.
 * 
 */
@API
public interface Background extends Logic, Renderable
{
}
