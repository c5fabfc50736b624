/*
 * Receives one float per call; AnimationRunner passes animation progress through it.
 */
package unnamed;

public interface FloatSink {

    void apply(float v);

}
