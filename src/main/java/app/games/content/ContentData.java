package app.games.content;

/**
 * Content delivered with a status through onContentReceived; it declares no members.
 */
public final class ContentData {
}
