package com.priterex.essentialkit.cloudservices;

/**
 * Why the local data was changed from outside: by a sync with the server, by the first sync, or
 * because another user signed in.
 */
public enum ExternalChangeReason {
    ServerSync,
    InitialSync,
    /**
     * Reordering these constants changes their ordinal() values.
     */
    UserChange
}
