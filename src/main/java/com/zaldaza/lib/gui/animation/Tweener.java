/*
 * Animates a value of type T from its current value to a target over a duration, passing each step
 * to a TweenHandler. A Swing Timer fires about every 30 ms on the event dispatch thread. Each tick
 * maps elapsed time through an Easing and then through the subclass's tween interpolation.
 * oldValue marks where the current run started and moves to the value reached whenever a run stops
 * or finishes.
 */
package com.zaldaza.lib.gui.animation;

import com.zaldaza.lib.numeric.MathUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public abstract class Tweener<T> {


  private TweenHandler<T> handler;
  private T targetValue;
  private T oldValue;
  private Easing currentTween;
  private long startTime;
  private long duration;

  private T currentValue;

  private Timer timer;

  public Tweener(TweenHandler<T> handler, T initialValue) {
    this.handler = handler;
    oldValue = initialValue;
    currentValue = oldValue;
    timer = new Timer(30, new TimerHandler());
    timer.setRepeats(true);
  }

  // duration is in millis
  public void tweenTo(T targetValue, int duration, Easing tween) {
    timer.stop();
    // Starting from currentValue lets a retarget in mid-run carry on from the value shown, and
    // resetStartTime pushes that first value at once.
    oldValue = currentValue;
    this.targetValue = targetValue;
    currentTween = tween;
    this.duration = duration;
    resetStartTime();
    timer.start();
  }

  public void resetStartTime() {
    startTime = System.currentTimeMillis();
    update();
  }

  public void setTo(T value) {
    oldValue = value;
    currentValue = value;
    handler.setCurrentValue(value);
  }

  public void stop() {
    timer.stop();
    oldValue = currentValue;
  }

  protected void update() {
    long currentTime = System.currentTimeMillis() - startTime;
    // Clamped to 0..1: 150 ms into a 300 ms run gives 0.5, and any time past the end stays at 1.
    double timeFraction = MathUtil.pin((1.0 * currentTime) / duration, 0.0, 1.0);
    double valueFraction = currentTween.getValue(timeFraction);
    currentValue = tween(oldValue, targetValue, valueFraction);
    handler.setCurrentValue(currentValue);

    // Reaching the end stops the timer and makes the target the start point for the next tweenTo.
    if (timeFraction == 1) {
      timer.stop();
      oldValue = targetValue;
    }
  }

  protected abstract T tween(T oldValue, T newValue, double valueFraction);

  protected class TimerHandler implements ActionListener {

    public void actionPerformed(ActionEvent e) {
      update();
    }
  }

  public static interface TweenHandler<S> {

    public void setCurrentValue(S tween);
  }
}
