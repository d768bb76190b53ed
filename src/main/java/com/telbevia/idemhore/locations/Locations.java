/*
 * Holds the region list, built once when the class loads and shared through INSTANCE. The list
 * order gives the indexes that SelectedLocation uses.
 */
package com.telbevia.idemhore.locations;

import java.util.ArrayList;

import com.telbevia.idemhore.location.Location;

/**
 * Managing Locations array
 */
public final class Locations {
	public static final Locations INSTANCE = new Locations();
	/**
	 * Must stay after INSTANCE: static fields initialise in order, so INSTANCE is already set when
	 * createLocations runs.
	 */
	private static final ArrayList<Location> locations = INSTANCE.createLocations();

	private Locations() { }

	/**
	 * Creates locations array
	 *
	 * @return Locations array
	 */
	private final ArrayList<Location> createLocations() {
		ArrayList<Location> locations = new ArrayList<Location>();

		// Adding order fixes each region's index, so High Tatras is 0.
		locations.add(HighTatrasLocation.INSTANCE.buildRegion());
		locations.add(LowTatrasLocation.INSTANCE.buildRegion());
		locations.add(WesternTatrasRegion.Companion.createRegion());
		locations.add(SmallFatraRegion.Companion.createRegion());
		locations.add(GreatFatraLocation.INSTANCE.buildRegion());
		locations.add(LucanskaSmallFatraRegion.Companion.createRegion());
		locations.add(SlovakParadiseRegion.Companion.createRegion());

		return locations;
	}

	public final ArrayList<Location> getLocations() {
		return locations;
	}
}
