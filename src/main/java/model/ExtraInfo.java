package model;

/**
 * Extra information a game may carry; it declares no members.
 */
public final class ExtraInfo {
}
