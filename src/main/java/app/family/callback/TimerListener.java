/*
 * Callback contract for five timer events, each passing the timer's id and a duration.
 */
package app.family.callback;

public interface TimerListener {
  void onStart(long timerId, int duration);
  void onStop(long timerId, int duration);
  void onPause(long timerId, int duration);
  void onResume(long timerId, int duration);
  void onReset(long timerId, int duration);

}
