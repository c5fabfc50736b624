/*
 * An action and the number of logic ticks left before it runs.
 */
package unnamed;

class DelayedTask {

    Runnable action;

    int remainingTicks;

}
