/*
 * Callback interfaces for the asynchronous steps of CloudServices and SnapshotOpenCallback:
 * sign-in, opening and closing a snapshot, loading backups, syncing, and reporting external data
 * or player changes. Each step reports its outcome through one of these instead of returning a
 * value.
 */
package com.priterex.essentialkit.cloudservices;

import snapshot.Snapshot;
import snapshot.SnapshotMetadata;

import java.util.List;

import org.json.JSONObject;

public interface ICloudServices
{
    // Callback called when initialization of snapshot feature succeeds or fails
    interface IInitialiseListener
    {
        void onSuccess();
        void onFailed(String error);
    }

    interface IOpenSnapshotListener
    {
        void onSuccess(Snapshot snapshot);
        void onFailure(String error);
    }

    interface ICloseSnapshotListener
    {
        void onSuccess();
        void onFailure(String message);
    }

    interface IExternalDataChangedListener
    {
        /**
         * keys may be empty when the reason is an initial sync or a user change.
         */
        void onChange(ExternalChangeReason reasonCode, String[] keys);
    }

    interface IOnUserChangedListener
    {
        void onChange(String playerId);
    }

    interface ILoadSnapshotsListener
    {
        void onSuccess(List<SnapshotMetadata> snapshots);
        void onFailure(String message);
    }

    interface ILoadSnapshotsContentsListener
    {
        /**
         * No failure method: contents that can't be read are skipped, so a result always arrives.
         */
        void onSuccess(JSONObject snapshots);
    }

    interface IActionCompleteListener
    {
        void onComplete();
    }

    interface ISyncronizeListener
    {
        void onSuccess();
        void onFailure(String message);
    }
}
