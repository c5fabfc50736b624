/*
 * Advances animations once per logic tick. add may queue animations from any thread, and doLogic
 * moves them into the active list, restarting elapsed and filling a missing target from its
 * supplier. Each active animation then feeds its progress, optionally reshaped by its speed
 * modifier, to its target. When an animation ends it applies 1.0 and then repeats, with a negative
 * repetitions value repeating forever, or else it is removed. On removal its callback runs and its
 * children are queued.
 */
package unnamed;

import de.aldarel.Logic;
import de.aldarel.loop.animations.Animation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class AnimationRunner implements Logic {

    private final List<Animation> active = new LinkedList<>();

    private final List<Animation> pending = new ArrayList<>();

    public synchronized void add(final Animation a) {
        pending.add(a);
    }

    @Override
    public void doLogic() {
        // Schedule pending animations, which other threads may add to
        synchronized (this) {
            for (final Animation anim : pending) {
                anim.elapsed = 0; // Restart
                if (anim.target == null) {
                    anim.target = anim.targetSupplier.get();
                }
                active.add(anim);
            }
            pending.clear();
        }
        final Iterator<Animation> it = active.iterator();
        while (it.hasNext()) {
            final Animation anim = it.next();
            // With duration 4, progress 0, 0.25, 0.5 and 0.75 is applied while elapsed is 0 to 3,
            // and 1.0 is applied once elapsed reaches 4.
            if (anim.elapsed < anim.duration) {
                float v = anim.elapsed / (float) anim.duration;
                if (anim.speedModifier != null) {
                    v = anim.speedModifier.modify(v);
                }
                anim.target.apply(v);
            } else {
                anim.target.apply(1.0f);
                if (anim.repetitions != 0) {
                    if (anim.repetitions > 0) {
                        anim.repetitions--;
                    }
                    anim.reset();
                } else {
                    // Finish animation
                    it.remove();
                    if (anim.callBack != null) {
                        anim.callBack.run();
                    }
                    if (anim.children != null) {
                        synchronized (this) {
                            // Children go to pending, not active, because active is being iterated
                            // here, so they start on the next tick.
                            pending.addAll(anim.children);
                        }
                    }
                }
            }
            anim.elapsed++;
        }
    }

}
