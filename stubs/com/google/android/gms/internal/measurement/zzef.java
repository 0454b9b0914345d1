// Stand-in for Google Analytics for Firebase (not served here): the measurement client; it keeps and logs each event and user property and sends nothing.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class zzef {
    public static final String TAG = "FA";

    private final List<Event> events = new ArrayList<>();
    private final Map<String, String> userProperties = new HashMap<>();

    /* Logs an app event. */
    public void zzy(String name, Bundle params) {
        zzz("app", name, params);
    }

    /* Logs an event from the given origin. */
    public void zzz(String origin, String name, Bundle params) {
        Bundle copy = params != null ? new Bundle(params) : new Bundle();
        synchronized (events) {
            events.add(new Event(origin, name, copy));
        }
        Log.i(TAG, "Logging event: origin=" + origin + ", name=" + name + ", params=" + copy);
    }

    public void setUserProperty(String name, String value) {
        synchronized (userProperties) {
            userProperties.put(name, value);
        }
        Log.i(TAG, "Setting user property: " + name + "=" + value);
    }

    /* The events logged so far, oldest first. */
    public List<Event> getEvents() {
        synchronized (events) {
            return Collections.unmodifiableList(new ArrayList<>(events));
        }
    }

    public Map<String, String> getUserProperties() {
        synchronized (userProperties) {
            return new HashMap<>(userProperties);
        }
    }

    public static final class Event {
        public final String origin;
        public final String name;
        public final Bundle params;

        Event(String origin, String name, Bundle params) {
            this.origin = origin;
            this.name = name;
            this.params = params;
        }
    }
}
