/*
 * Holds one warning as an immutable record of four strings and a priority, all fixed by the
 * constructor and read through getters.
 */
package com.telbevia.idemhore.forecast2;

import org.jetbrains.annotations.NotNull;

public final class WarningEvent {
    private String type, level, event, eventDuration;
    private int priority;

    /**
     * Parameters arrive as type, event, eventDuration, level. All four are String, so swapping
     * event and level still compiles but silently mixes the two up.
     */
    public WarningEvent(@NotNull String type, @NotNull String event, @NotNull String eventDuration, @NotNull String level, int priority) {
        this.type = type;
        this.event = event;
        this.eventDuration = eventDuration;
        this.level = level;
        this.priority = priority;
    }

    @NotNull
    public String getType() {
        return type;
    }

    @NotNull
    public String getEvent() {
        return event;
    }

    @NotNull
    public String getEventDuration() {
        return eventDuration;
    }

    @NotNull
    public String getLevel() {
        return level;
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public String toString() {
        return type + " " + level + " " + eventDuration + " " + event;
    }
}
