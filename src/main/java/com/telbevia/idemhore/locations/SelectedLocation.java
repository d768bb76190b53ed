package com.telbevia.idemhore.locations;

import com.telbevia.idemhore.location.Location;

/**
 * Utility for selected location
 */
public final class SelectedLocation {
	/**
	 * Shared by every caller. The default 0 selects the first entry, High Tatras.
	 */
	private static int selectedLocation = 0;
	public static final SelectedLocation INSTANCE = new SelectedLocation();

	private SelectedLocation() { }

	/**
	 * @return Current selected location object
	 */
	public final Location getCurrentLocation() {
		// No bounds check is made, here or in the setter. An out-of-range index fails here with
		// IndexOutOfBoundsException.
		return Locations.INSTANCE.getLocations().get(selectedLocation);
	}

	/**
	 * Sets currently selected location
	 *
	 * @param newLocation Index of Location in Locations.locations array
	 */
	public final void setSelectedLocation(int newLocation) {
		selectedLocation = newLocation;
	}

	/**
	 * @return Index of Location in Locations.locations array
	 */
	public final int getSelectedLocation() {
		return selectedLocation;
	}

}
