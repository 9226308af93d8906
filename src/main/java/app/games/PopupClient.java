/*
 * Declares two setters, one for the popup gravity and one for the popup view, each completing
 * through a Task<Void>.
 */
package app.games;

import android.view.View;

import tasks.Task;

public interface PopupClient {
    Task<Void> setPopupGravity(int gravity);

    Task<Void> setPopupView(View view);
}
