/*
 * A Freezable, Parcelable quest record that exposes only an int type.
 */
package app.games;

import android.os.Parcelable;

import data.Freezable;

public interface Quest extends Freezable<Quest>, Parcelable {

    int getType();
}
