package games.internal;

import callbacks.CallbackComponent;

/**
 * Empty marker implementation of CallbackComponent.
 */
public final class EmptyCallback implements CallbackComponent {
}
