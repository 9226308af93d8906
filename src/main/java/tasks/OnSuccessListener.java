/*
 * Receives a task's result; addOnSuccessListener calls it only after success.
 */
package tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
