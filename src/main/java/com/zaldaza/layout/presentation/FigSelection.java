/*
 * Paints the selection rectangle as a dark blue dashed outline with no fill. doPaint ignores the
 * stored style and weight and always uses the third entry of StrokeFactory.dashedStrokes.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.StrokeFactory;

import java.awt.Color;
import java.awt.Graphics2D;

/*
   The selection rectangle, painted as a dashed blue rectangle.
*/

public class FigSelection extends FigEditable {

    @Override
    public String getElementName() {
        return "Selection";
    }

    public FigSelection(Editor parentEditor) {
        super(parentEditor);
        _lineStyle = StrokeFactory.LineStyle.DASHED;
        _lineWeight = LineWeight.NORMAL;
    }

    @Override
    public void doPaint(Graphics2D g) {
        // No handles or annotation are drawn for the selection.
        g.setColor(Color.blue.darker());
        g.setStroke(StrokeFactory.dashedStrokes[2]);
        drawRect(g);
    }
}
