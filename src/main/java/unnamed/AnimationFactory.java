package unnamed;

import de.aldarel.loop.animations.Animation;

public class AnimationFactory {

    public static Animation create(int time, FloatSink... effects) {
        // Every effect receives the same progress value.
        return new Animation(time, Effects.sequence(effects));
    }

    public static Animation invert(Animation source) {
        // Same duration with progress reversed, so the effects run from end to start.
        return new Animation(source.duration, Effects.invert(source.target));
    }

    /**
     * Creates an animation that only lasts the given time without any effect.
     */
    public static Animation delay(int time) {
        return new Animation(time, Effects.none());
    }

}
