/*
 * Only string constants are defined here, and each field's value spells its own field name
 * exactly, letter case included. As public static final fields, they let callers share one fixed
 * spelling per key instead of repeating literals.
 */
package com.zaldaza.fensaza.cellcycle.model;

/**
 * There is no declared constructor, so Java adds a public no-argument one, though an instance
 * holds no state.
 */
public class CCML {
    /**
     * Each literal initializer makes a compile-time constant that Java inlines into reading
     * classes, so changing a value needs those classes recompiled.
     */
    public static final String profile = "profile";
    public static final String CellCycle = "CellCycle";
    public static final String CellCycleResult = "CellCycleResult";
    public static final String population = "population";
    public static final String parameter = "parameter";
    public static final String name = "name";
    public static final String model = "model";
    public static final String Watson = "Watson";
    public static final String DeanJettFox = "DeanJettFox";
    public static final String Constraints = "Constraints";
    /**
     * Peak and peak are separate constants whose values differ only in first-letter case.
     */
    public static final String Peak = "Peak";
    public static final String id = "id";
    public static final String Mean = "Mean";
    public static final String Ratio = "Ratio";
    public static final String coefficient = "coefficient";
    public static final String Range = "Range";
    public static final String min = "min";
    public static final String max = "max";
    public static final String Cv = "Cv";
    public static final String equals = "equals";
    public static final String value = "value";
    public static final String peak = "peak";
    public static final String Phases = "Phases";
    public static final String s = "s";
    public static final String Gaussian = "Gaussian";
    public static final String SPhase = "SPhase";
    public static final String Statistics = "Statistics";
    /**
     * Gates and Gate differ by one trailing letter, so they are distinct keys.
     */
    public static final String Gates = "Gates";
    public static final String Gate = "Gate";
    public static final String autoGate = "autoGate";
    public static final String gateG1 = "gateG1";
    public static final String gateG2 = "gateG2";
    public static final String gateS = "gateS";
    public static final String syncPeak = "syncPeak";
    public static final String display = "display";
    public static final String sum = "sum";
    public static final String components = "components";
    public static final String fill = "fill";
    public static final String enabled = "enabled";
}
