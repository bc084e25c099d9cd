/*
 * Script wrapper for a polygon-gated population that edits the gate's point list through the
 * polygon. It can move all points by an offset, set or read one point by index, and grow or shrink
 * the list to a given length.
 */
package com.zaldaza.fensaza.api.gating;

import com.zaldaza.fensaza.core.gates.PolyGate;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.fjml.types.ScalePoint;
import com.zaldaza.lib.numeric.MathUtil;

import java.util.List;

/**
 * A polygon gate
 *
 *
 */
public class PolyGateAPI extends GatedPopulationAPI {
    private PolyGate gate;

    public PolyGateAPI(PopNode node) {
        super(node);
        // This throws if the node's gate is not a PolyGate.
        gate = (PolyGate) (Object) node.getGate();
    }

    public String getTypeName() {
        return "PolygonGate";
    }

    public void move(double dx, double dy) {
        gate.getPolygon().translate(dx, dy);
    }

    protected List<ScalePoint> _getPoints() {
        return gate.getPolygon().getPoints();
    }

    public void set(int index, double x, double y) {
        List<ScalePoint> pts = _getPoints();
        // An index that fails the range check from 0 to size - 1 returns without any change; for
        // an empty list the upper bound is -1.
        if (!MathUtil.inRange(index, 0, pts.size() - 1)) {
            return;
        }
        pts.get(index).set(x, y);
    }

    public ScalePoint getPoint(int index) {
        return ArrayUtil.get(_getPoints(), index);
    }

    public int getLength() {
        return _getPoints().size();
    }

    /**
     * A negative length is ignored. Otherwise points are added or removed at the end only. For
     * example, 5 points with length 3 drops the last two, and length 7 appends two default
     * ScalePoints.
     */
    public void setLength(int length) {
        if (length < 0) {
            return;
        }
        List<ScalePoint> pts = _getPoints();
        if (pts.size() == length) {
            return;
        }
        while (pts.size() < length) {
            pts.add(new ScalePoint());
        }
        while (pts.size() > length) {
            pts.remove(pts.size() - 1);
        }
    }
}
