/*
 * Dispatches events to handler methods registered by reflection. registerListener scans a
 * Listener's public methods for the EventListener annotation and stores each one under its single
 * parameter type. fireEvent invokes the handlers stored for the event's exact runtime class and
 * then forwards the event to the parent manager, so the event climbs the chain of parents.
 * getInstance returns a process-wide manager that has no parent.
 */
package de.aldarel.events;

import com.google.common.collect.ArrayListMultimap;

import de.aldarel.API;
import de.aldarel.utils.ReflectionUtils;
import de.aldarel.utils.logging.Log;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import unnamed.BoundMethod;

/**
 * Core of the event system. Manages event listeners and event firing.
 *
 */
public class EventManager {

    /**
     * Has no parent, so forwarding stops here.
     */
    private static final EventManager instance = new EventManager(null);
    private final ArrayListMultimap<Class<? extends Event>, BoundMethod> listeners = ArrayListMultimap.create();
    private final EventManager parent;

    public EventManager(EventManager parent) {
        this.parent = parent;
    }

    @API
    public void fireEvent(Event event) {
        // The lookup uses the exact runtime class, so handlers declared for a supertype or for
        // Event itself do not match. For an unregistered class the multimap yields an empty list,
        // and the event goes straight to the parent.
        for ( BoundMethod listener : listeners.get(event.getClass()) ) {
            try {
                BoundMethod.getMethod(listener).invoke(BoundMethod.getTarget(listener), event);
            } catch ( Exception e ) {
                // Reflection failures and exceptions thrown by a handler are logged here, and the
                // remaining handlers still run.
                Log.warning("Unhandled exception in event handler: ", e);
            }
        }

        if ( parent != null ) parent.fireEvent(event);
    }

    /**
     * Registers an object for receiving events.
     */
    @API
    public void registerListener(Listener listener) {
        // getMethods returns only public methods, including inherited ones, so non-public
        // annotated methods are ignored.
        for ( Method method : listener.getClass().getMethods() ) {
            if ( method.getAnnotation(EventListener.class) == null ) {
                continue;
            }

            Class<?>[] params = method.getParameterTypes();
            if ( params.length != 1 || !ReflectionUtils.implementsInterface(params[0], Event.class) ) {
                throw new IllegalArgumentException("Method " + method.getDeclaringClass().getName() + "." + method.getName() + " has a wrong "
                        + "count of parameters. Fix that or remove EventListener annotation.");
            }

            // Allows public methods declared in non-public classes to be invoked.
            method.setAccessible(true);
            // Each registration appends new entries, so registering the same object twice makes
            // its handlers run twice per event.
            @SuppressWarnings("unchecked")
            Class<? extends Event> eventType = (Class<? extends Event>)params[0];
            // static handlers are invoked without a target
            listeners.put(eventType, new BoundMethod(Modifier.isStatic(method.getModifiers()) ? null : listener, method));
        }
    }

    public static EventManager getInstance() {
        return instance;
    }
}
