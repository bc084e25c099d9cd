/*
 * Holds a centre point and four edge values indexed by the static constants top, right, bottom and
 * left, numbered 0 to 3. transpose swaps the centre's coordinates through PointUtil and exchanges
 * top with right and bottom with left; any index outside 0 to 3 throws.
 */
package com.zaldaza.fensaza.application.graphwindow;

import com.zaldaza.lib.data.PointUtil;

import java.awt.Point;

public class SpiderPoint
{
    private Point center;

    /**
     * Indexed only through the side constants; the array length fixes exactly four sides.
     */
    private final int edges[] = new int[4];

    public static int top = 0;
    public static int right = 1;
    public static int bottom = 2;
    public static int left = 3;

    /**
     * Top and bottom start at center.x and left and right at center.y, so a centre of (10, 20)
     * gives top 10, right 20, bottom 10, left 20.
     */
    public SpiderPoint(Point center)
    {
        this.center = center;
        edges[top] = center.x;
        edges[bottom] = center.x;
        edges[left] = center.y;
        edges[right] = center.y;
    }

    /**
     * With edges top 10, right 20, bottom 30, left 40, a transpose leaves top 20, right 10, bottom
     * 40, left 30.
     */
    public void transpose()
    {
        PointUtil.transpose(center);
        int temp = edges[top];
        edges[top] = edges[right];
        edges[right] = temp;
        temp = edges[bottom];
        edges[bottom] = edges[left];
        edges[left] = temp;
    }

    public Point getCenterPoint()
    {
        return center;
    }

    /**
     * Replaces only the centre; the edge values are left as they were.
     */
    public void setCenter(Point center)
    {
        this.center = center;
    }

    public int getEdge(int side)
    {
        return edges[side];
    }

    public void setEdge(int side, int value)
    {
        edges[side] = value;
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(" center = (");
        sb.append(getCenterPoint());
        sb.append("), top = ");
        sb.append(edges[top]);
        sb.append(", right = ");
        sb.append(edges[right]);
        sb.append(", bottom = ");
        sb.append(edges[bottom]);
        sb.append(", left = ");
        sb.append(edges[left]);
        return sb.toString();
    }
}
