/*
 * Linearly interpolates Double values for Tweener, which has already eased valueFraction; for
 * example, 2 to 6 at 0.25 gives 3.
 */
package com.zaldaza.lib.gui.animation;

/**
 * Amimate doubles
 *
 */
public class DoubleTweener extends Tweener<Double> {

    public DoubleTweener(TweenHandler<Double> handler, Double initialValue) {
        super(handler, initialValue);
    }

    @Override
    protected Double tween(Double oldValue, Double newValue, double valueFraction) {
        return oldValue + (newValue - oldValue) * valueFraction;
    }
}
