package games.internal;

import events.EventsApi;

/**
 * Empty marker implementation of EventsApi.
 */
public final class EmptyCallback implements EventsApi {
}
