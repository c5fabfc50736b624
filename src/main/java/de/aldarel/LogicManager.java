/*
 * Runs the registered Logic tasks each frame in ascending rank, merging this instance's tasks with
 * a static list shared by every LogicManager. A failing Logic is logged and the remaining ones
 * still run.
 */
package de.aldarel;

import de.aldarel.utils.logging.Log;

import unnamed.CountingList;
import unnamed.NamedValue;

/**
 * Manages and calls properly the attached Logics
 *
 */
public final class LogicManager extends TaskManager<Logic> implements Logic {

	/**
	 * Shared by all instances and guarded by synchronizing on the list itself, which is the same
	 * lock refresh takes.
	 */
	private static final CountingList<NamedValue<Logic>> globalLogics = new CountingList<>();


	public LogicManager() {
		super(globalLogics);
	}

	@Override
	public void doLogic() {
		refresh();
		// Each task's running time is added to its elapsedNanos even when it threw.
		for ( final NamedValue<Logic> logic : activeTasks ) {
			final long startTime = System.nanoTime();
			try {
				logic.value.doLogic();
			} catch ( final Throwable t ) {
				Log.warning("Exception in logic '" + logic.label + "': ", t);
			}
			logic.elapsedNanos += System.nanoTime() - startTime;
		}
	}

	@API
	public void register(final Logic logic, final String label) {
		// Uses rank 0, the default position in the sort.
		register(logic, label, 0);
	}

	@API
	public static void registerGlobally(final Logic logic, final String label, final int rank) {
		synchronized ( globalLogics ) {
			addTask(globalLogics, logic, label, rank);
		}
	}

	@API
	public static void unregisterGlobally(final Logic logic) {
		synchronized ( globalLogics ) {
			removeTask(globalLogics, logic);
		}
	}

	@API
	public static void unregisterGlobally(final String label) {
		synchronized ( globalLogics ) {
			removeByName(globalLogics, label);
		}
	}
}
