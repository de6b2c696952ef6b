/*
 * Immutable name of an ad placement; outside this package it can only be made through
 * AdFactory.create.
 */
package x2;

/**
 * Where on which screen an ad goes.
 */
public class AdPlacement {
    public final String name;

    AdPlacement(String name) {
        this.name = name;
    }
}
