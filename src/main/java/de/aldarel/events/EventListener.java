package de.aldarel.events;

import de.aldarel.API;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method as an event callback. Only annotated methods are registered
 * by {@link EventManager#registerListener(Listener)}.
 *
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@API
public @interface EventListener {}
