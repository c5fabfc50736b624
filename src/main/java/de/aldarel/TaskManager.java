/*
 * Keeps per-instance tasks and a shared task list, each entry a NamedValue carrying a value, a
 * label and a rank, and caches their sorted union in activeTasks. Subclasses call refresh at the
 * start of each pass and then iterate activeTasks. refresh rebuilds the cache only when either
 * list's mod count differs from the value seen at the last rebuild.
 */
package de.aldarel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.CountingList;
import unnamed.NamedValue;

public abstract class TaskManager<T> {

	private final CountingList<NamedValue<T>> tasks = new CountingList<>();
	private final CountingList<NamedValue<T>> sharedTasks;
	/**
	 * Written only inside refresh; subclasses read it after calling refresh.
	 */
	protected final List<NamedValue<T>> activeTasks = new ArrayList<>();
	/**
	 * Mod counts recorded at the last rebuild; both start at zero.
	 */
	private int ownModCount;
	private int sharedModCount;


	protected TaskManager(final CountingList<NamedValue<T>> sharedTasks) {
		this.sharedTasks = sharedTasks;
	}

	@API
	public synchronized void register(final T task, final String label, final int rank) {
		addTask(tasks, task, label, rank);
	}

	@API
	public synchronized void unregister(final String label) {
		removeByName(tasks, label);
	}

	@API
	public synchronized void unregister(final T task) {
		removeTask(tasks, task);
	}

	// Own tasks change under this lock, shared ones under the shared list's lock
	protected synchronized void refresh() {
		// Locks are taken in this order: this manager first, then the shared list.
		synchronized ( sharedTasks ) {
			if ( tasks.getModCount() != ownModCount || sharedTasks.getModCount() != sharedModCount ) {
				activeTasks.clear();
				activeTasks.addAll(tasks);
				activeTasks.addAll(sharedTasks);
				// Sorts by ascending rank. Collections.sort is stable, so equal ranks keep
				// insertion order with own tasks first: own A(0), shared B(0) and shared C(-1)
				// become C, A, B.
				Collections.sort(activeTasks, (o1, o2) -> o1.rank - o2.rank);
				ownModCount = tasks.getModCount();
				sharedModCount = sharedTasks.getModCount();
			}
		}
	}

	protected static <T> void addTask(final List<NamedValue<T>> tasks, final T task, final String label, final int rank) {
		tasks.add(new NamedValue<>(task, label, rank));
	}

	protected static <T> void removeByName(final List<NamedValue<T>> tasks, final String label) {
		for ( final Iterator<NamedValue<T>> i = tasks.iterator(); i.hasNext(); ) {
			// Removes every entry carrying that label, not just the first.
			if ( i.next().label.equals(label) ) i.remove();
		}
	}

	protected static <T> void removeTask(final List<NamedValue<T>> tasks, final T task) {
		for ( final Iterator<NamedValue<T>> i = tasks.iterator(); i.hasNext(); ) {
			// Matches by identity and removes only the first matching entry.
			if ( i.next().value == task ) {
				i.remove();
				break;
			}
		}
	}
}
