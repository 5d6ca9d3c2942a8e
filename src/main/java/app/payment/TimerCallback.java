/*
 * Callback for timer ticks, with or without the current tick count.
 */
package app.payment;

public interface TimerCallback {
  void onTickAt(long tickCount);

  void onTick();
}
