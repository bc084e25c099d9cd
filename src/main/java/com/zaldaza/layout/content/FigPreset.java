/*
 * Holds a named set of generic figure styling and copies it onto figures: fill, line and gradient
 * colours, gradient style, line weight and style, alpha, rotation and shadow. A preset is built
 * either by capturing a live Fig or by reading an SElement. getElement writes the attribute names
 * the XML constructor reads, so a saved preset can be loaded again. Subclasses extend apply and
 * getElement by calling the base version first, and override getRecommendedTypes to narrow which
 * figure classes a preset suits.
 */
package com.zaldaza.layout.content;

import com.zaldaza.fensaza.fjml.types.GradientStyle;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigShadow;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.StrokeFactory;
import com.zaldaza.lib.gui.Nameable;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;

public class FigPreset implements Nameable {
    private String name;
    private boolean defaultForType = false;
    private Color fillColor;
    private Color lineColor;
    private Color gradientColor;
    private LineWeight lineWeight;
    private StrokeFactory.LineStyle lineStyle;
    private GradientStyle gradientStyle;
    private float alpha;
    private double rotation;
    private FigShadow shadow;

    /**
     * Captures the current style of a live figure; the default-for-type flag starts false.
     */
    public FigPreset(String name, Fig fig) {
        this.name = name;
        fillColor = fig.getFillColor();
        lineColor = fig.getLineColor();
        gradientColor = fig.getGradientColor();
        gradientStyle = fig.getGradient();
        lineWeight = fig.getLineWeight();
        lineStyle = fig.getLineStyle();
        alpha = fig.getAlpha();
        rotation = fig.getRotation();
        shadow = fig.getShadow();
    }

    /**
     * Reads what getElement writes: backColor becomes the fill colour (default null) and foreColor
     * the line colour (default black), and a missing alpha gives 1.0.
     */
    public FigPreset(SElement elem) {
        name = elem.getString("name");
        defaultForType = elem.getBool("default");
        fillColor = elem.getColor("backColor", null);
        lineColor = elem.getColor("foreColor", Color.black);
        gradientColor = elem.getColor("gradientColor");
        gradientStyle = GradientStyle.getGradientStyleFromString(elem.getString("gradientStyle"));
        lineWeight = elem.getLineWeight();
        lineStyle = elem.getLineStyle();
        alpha = elem.getFloat("alpha", 1.0f);
        rotation = elem.getDouble("rotation");
        shadow = new FigShadow(elem.getChild("FigShadow"));
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAsDefault(boolean asDefault) {
        defaultForType = asDefault;
    }

    /**
     * True only when the preset is marked default and the figure is an instance of one of the
     * recommended types.
     */
    public boolean isDefaultForFig(Fig fig) {
        return defaultForType && matches(fig, getRecommendedTypes());
    }

    public String getElementName() {
        return "FigPreset";
    }

    /**
     * Subclasses declare their own field with this name, which hides this one, so the list is read
     * through getRecommendedTypes to pick up the override.
     */
    public Class<?>[] RECOMMENDED_TYPES = new Class<?>[]{
        Fig.class};

    public Class<?>[] getRecommendedTypes() {
        return RECOMMENDED_TYPES;
    }

    public boolean isRecommendedForFig(Fig fig) {
        return matches(fig, getRecommendedTypes());
    }

    /**
     * Uses Class.isInstance, so subclasses of a listed type match and a null figure matches
     * nothing. An empty type list returns false.
     */
    public static boolean matches(Fig fig, Class<?>... types) {
        for (Class<?> type : types) {
            if (type.isInstance(fig)) {
                return true;
            }
        }
        return false;
    }

    public void apply(Fig fig) {
        fig.setFillColor(fillColor);
        fig.setLineColor(lineColor);
        fig.setGradientColor(gradientColor);
        fig.setGradientStyle(gradientStyle);
        fig.setLineWeight(lineWeight);
        fig.setLineStyle(lineStyle);
        fig.setAlpha(alpha);
        fig.setRotation(rotation);
        // Hands the figure a new FigShadow built from the stored one rather than the preset's own
        // shadow instance.
        fig.setShadow(new FigShadow(shadow));
    }

    public SElement getElement() {
        SElement elem = new SElement(getElementName());
        elem.setString("name", name);
        // The default attribute is written only for presets marked default.
        if (defaultForType) {
            elem.setBool("default", true);
        }
        // Attribute names here must stay in step with those read by the XML constructor.
        elem.setColor("backColor", fillColor);
        elem.setColor("foreColor", lineColor);
        elem.setColor("gradientColor", gradientColor);
        elem.setString("gradientStyle", gradientStyle.toString());
        elem.setLineWeight(lineWeight);
        elem.setLineStyle(lineStyle);
        elem.setFloat("alpha", alpha);
        elem.setDouble("rotation", rotation);
        if (shadow != null) {
            elem.addContent(shadow.getElement());
        }
        return elem;
    }
}
