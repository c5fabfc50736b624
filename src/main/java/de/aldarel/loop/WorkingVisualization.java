package de.aldarel.loop;

import de.aldarel.API;
import de.aldarel.Logic;

import org.lwjgl.util.Renderable;

/**
 * A working icon is displayed to the user, in order to inform him, that some
 * process is running.
 * 
 */
@API
public interface WorkingVisualization extends Logic, Renderable
{
	/**
	 * Adds a working task.
	 * 
	 * @param task
	 *            The task to add.
	 * @param name
	 *            The name of the task.
	 */
	void addTask(Object task, String name);

	/**
	 * Removes a working task.
	 * 
	 * @param task
	 *            The task to remove, which was earlier added via
	 *            {@link #addTask(Object, String)}
	 */
	void removeTask(Object task);

	/**
	 * Renames a working task.
	 * 
	 * @param task
	 *            The task to rename.
	 * @param name
	 *            The name to place.
	 */
	void renameTask(Object task, String name);
}
