/*
 * Accumulates completed work against a total set by start() and reports whole percentages to
 * subclasses, throttled by nanoTime.
 */
package unnamed;

public abstract class ProgressTracker {

  private String task;
  private long done;
  private long total;
  private long nextUpdate = 0;

  protected abstract void reportProgress(int percent, String task);

  public void advance(final int size) {
    this.done += size;
    if (System.nanoTime() > this.nextUpdate) {
      // With 50 of 200 units done, this reports 25.
      reportProgress((int)(this.done * 100 / (double)this.total), this.task);
      // The next report is allowed only 10000 nanoseconds later.
      this.nextUpdate = System.nanoTime() + 10000;
    }
  }

  public void start(final String task, final long total) {
    this.task = task;
    this.total = total;
    reportProgress(0, task);
  }

}
