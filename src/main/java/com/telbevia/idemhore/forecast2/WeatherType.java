/*
 * Maps each weather kind to a fixed text label and a drawable icon resource id. The private
 * constructor sets both once per constant, and the getters read them.
 */
package com.telbevia.idemhore.forecast2;

import com.telbevia.idemhore.R;

/**
 * Icons are shared: STORM and STORMS use one icon, GROUND_FROST and LOW_TEMP use another, and WIND
 * and WIND_MOUNTAINS a third. An icon id therefore cannot be mapped back to a single constant,
 * although every label is distinct.
 */
public enum WeatherType {
    STORM("burka", R.drawable.thunderstorm),                //burka
    STORMS("burky", R.drawable.thunderstorm),               //burky
    RAIN("dazd", R.drawable.rain),                          //dazd
    FOG("hmla", R.drawable.fog),                            //hmla
    BLACK_ICE("poladovica", R.drawable.black_ice),          //poladovica
    GROUND_FROST("prizemnymraz", R.drawable.low_temperature),     //prizemnymraz
    SNOW("snezenie", R.drawable.snow),                      //snezenie
    LOW_TEMP("nizketeploty", R.drawable.low_temperature),         //nizketeploty
    HIGH_TEMP("vysoketeploty", R.drawable.high_temperature),     //vysoketeploty
    WIND("vietor", R.drawable.wind),                        //vietor
    DRIFTS("snehovejazykyazaveje", R.drawable.snow_drifts), //snehovejazykyazaveje
    WIND_MOUNTAINS("vietornahorach", R.drawable.wind);      //vietornahorach

    private String label;
    private int iconResId;

    WeatherType(String label, int iconResId) {
        this.label = label;
        this.iconResId = iconResId;
    }

    public final String getLabel() {
        return label;
    }

    public final int getIconResId() {
        return iconResId;
    }
}
