package de.aldarel;

/**
 * Marks methods or classes that are usable outside the engine implementation.
 *
 */
@API
public @interface API {}
