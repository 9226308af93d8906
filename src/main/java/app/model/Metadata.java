package app.model;

/**
 * Member-less config part; it is encoded as an empty message.
 */
public final class Metadata {
}
