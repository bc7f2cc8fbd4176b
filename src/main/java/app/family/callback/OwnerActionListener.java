/*
 * Callback contract with one hook for a start and one for an end.
 */
package app.family.callback;

public interface OwnerActionListener {
  void onBegin();
  void onEnd();
}
