/*
 * Contract for views that release listeners or resources through dispose().
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.view;

public interface IDisposable {
    void dispose();
}
