/*
 * Counts each task down once per logic tick and runs it when its remaining ticks reach zero or
 * below, removing it from the list before it runs.
 */
package unnamed;

import de.aldarel.Logic;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class DelayedTasks implements Logic {

    private final List<DelayedTask> tasks = new LinkedList<>();

    private DelayedTasks() {
    }

    /**
     * Public entry point for creating the task list; the argument is ignored.
     */
    public DelayedTasks(DelayedTasks ignored) {
        this();
    }

    @Override
    public void doLogic() {
        if (tasks.size() > 0) {
            final Iterator<DelayedTask> it = tasks.iterator();
            while (it.hasNext()) {
                final DelayedTask task = it.next();
                task.remainingTicks--;
                // A task created with 1, 0 or a negative count runs on the first tick.
                if (task.remainingTicks <= 0) {
                    it.remove();
                    task.action.run();
                }
            }
        }
    }

}
