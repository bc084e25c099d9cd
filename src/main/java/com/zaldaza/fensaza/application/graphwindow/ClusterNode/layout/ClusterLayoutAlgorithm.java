/*
 * Places the Fig of each cluster vertex on the canvas, with each enum constant selecting a
 * strategy: a depth-first row tree, a polar "nodal" placement that fans children out around their
 * parent at distances scaled by edge weight, or a force-directed pass seeded by the nodal
 * placement. The three-argument layoutFigs has to run first, since it stores the controller, the
 * canvas size and the edge list in the constant's fields and resets the layout minimums before
 * dispatching through the two-argument layoutFigs. Because enum constants are singletons, these
 * fields are shared by every caller of a constant and persist between layouts. The nodal and
 * force-directed paths record the extent of the figs they place with setLayoutMinMax, and
 * adjustLayoutToViewport then shifts all figs so the smallest recorded coordinates sit at a
 * 20-pixel margin.
 */
package com.zaldaza.fensaza.application.graphwindow.ClusterNode.layout;

import com.zaldaza.fensaza.application.graphwindow.ClusterNode.ClusterNodeController;
import com.zaldaza.fensaza.application.graphwindow.ClusterNode.view.ClusterGraphContainer;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.presentation.Fig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public enum ClusterLayoutAlgorithm {

    TREE, NODAL, FRNODAL, ARCNODAL;

    /**
     * Horizontal and vertical gaps in pixels, read only by the tree layout.
     */
    private int xSpacing = 30;
    private int ySpacing = 20;

    // used by nodal layout algorithms
    private List<ClusterNodeEdge> fEdges;
    /**
     * Extent of the figs placed by the nodal and force-directed paths, widened by setLayoutMinMax;
     * the minimums are reset to 0 by the three-argument layoutFigs and only ever decrease, while
     * the maximums are never reset.
     */
    private int layoutMinX = 0;
    private int layoutMinY = 0;

    private int layoutMaxX = 0;
    private int layoutMaxY = 0;

    private ClusterNodeController controller;
    private boolean doLiveRepaints = true;
    private boolean preseedFigLocations = false;

    /**
     * Canvas size used by applyForces to scale its force constant; it stays 500 until the
     * three-argument layoutFigs reads the container's size.
     */
    private int canvasWidth = 500;
    private int canvasHeight = 500;



    public void layoutFigs(TreeMap<String,ClusterGraphVertex> fGraphVertex, Map<String, PopNode> popNodes, ClusterNodeController c) {
        preseedFigLocations = false;
        this.controller = c;
        ClusterGraphContainer container = controller.getPerspective().getGraphContainer();

        canvasWidth = container.getWidth();
        canvasHeight = container.getHeight();

        // The edge list is read by getNormedWeight and applyForces; calling the two-argument
        // layoutFigs without this step leaves it null, or holding the edges of an earlier graph.
        fEdges = controller.getNode().getEdges();
        layoutMinY = 0;
        layoutMinX = 0;

        layoutFigs(fGraphVertex,popNodes);

    }

    /**
     * Layout the Figs for each node in the diagram according to the current layout algorithm.
     */
    public void layoutFigs(Map<String,ClusterGraphVertex> fGraphVertex, Map<String, PopNode> popNodes) {
        switch (this) {
            case TREE:
                doTreeLayout(fGraphVertex, popNodes);
                break;
            case NODAL:
                doNodalLayout(fGraphVertex, popNodes);
                break;
            case FRNODAL:
                doFRNodalLayout(fGraphVertex, popNodes);
                break;
            case ARCNODAL:
                doArcNodalLayout(fGraphVertex, popNodes);
                break;
            default:
                break;
        }
    }

    private void doTreeLayout(Map<String,ClusterGraphVertex> fGraphVertex, Map<String, PopNode> popNodes) {

        Map<Integer,List<ClusterGraphVertex>> layout = new TreeMap<>();
        // The first entry in the map's iteration order becomes the root; for the TreeMap passed by
        // the three-argument layoutFigs that is the smallest key in string order, so "Cluster1"
        // comes before "Cluster10" and "Cluster2". An empty map throws NoSuchElementException.
        ClusterGraphVertex topVertex = fGraphVertex.entrySet().iterator().next().getValue();

        setFigInTreeLayout(topVertex,0, layout);
        return;
    }

    private void setFigInTreeLayout(ClusterGraphVertex vertex, int row, Map<Integer,List<ClusterGraphVertex>> layout) {

        // Each vertex is placed once, in the row of the depth at which the depth-first walk first
        // reaches it; the check scans every row, so it costs time in proportion to the vertices
        // placed so far.
        if (isVertexInLayout(vertex, layout))
            return;

        List<ClusterGraphVertex> rowList = layout.get(row);
        if (rowList == null) {
            rowList = new ArrayList<>();
            layout.put(row, rowList);
        }
        FigVertex fig = vertex.getFig();
        if (fig == null)  {
            return;
        }

        // children are layed out left to right under their parent
        int count = rowList.size();
        rowList.add(vertex);

        // TODO: reflect whether the text box is on or off
        fig.setFigCircleSize();

        // The vertex's index in its row sets its column: with a maximum diameter of 40 and index
        // 2, xpos = 30 + 80 + 60 = 170.
        int xpos = xSpacing + (count * fig.getMaxDiameter()) + (count * xSpacing);
        int adj = 0;
        // put the circle at the center of the bounding box
        Fig fCircle = fig.getFigCircle();
        // adj centres the circle in a square of the maximum diameter, and it is added to both x
        // and y: a diameter of 40 with a circle 20 wide gives adj 10.
        if (fCircle != null)
            adj = (fig.getMaxDiameter()-fCircle.getWidth())/2;

        // Continuing the example, a vertex at index 2 in row 2 gets x = 170 + 10 = 180 and y = 80
        // + 20 + 20 + 10 = 130.
        fig.setX(xpos + adj);
        // vertical spacing is based on the maximum diameter
        fig.setY((row * fig.getMaxDiameter()) + ySpacing + (10 * row)+ adj);

        // Children are visited in getLinksSorted order, so the most linked neighbours claim the
        // earliest free slots of the next row before their siblings do.
        for (ClusterGraphVertex v : vertex.getLinksSorted())
            setFigInTreeLayout(v, row + 1, layout);
    }

    private static boolean isVertexInLayout(ClusterGraphVertex vertex, Map<Integer,List<ClusterGraphVertex>> layout) {
        Collection<List<ClusterGraphVertex>> collection = layout.values();
        for(List<ClusterGraphVertex> rows : collection) {
            if(rows.contains(vertex))
                return true;
        }
        return false;
    }

    private void doNodalLayout(Map<String,ClusterGraphVertex> fGraphVertex, Map<String, PopNode> popNodes) {

        Map<Integer,List<ClusterGraphVertex>> layout = new TreeMap<>();

        int max = 0;
        ClusterGraphVertex root = null;
        Set<Map.Entry<String,ClusterGraphVertex>> fSetNodes = fGraphVertex.entrySet();
        for(Map.Entry<String,ClusterGraphVertex> node : fSetNodes) {
            int count = node.getValue().getLinks().size();
            // Strict greater-than keeps the first vertex with the highest count; if every vertex
            // has no links, the first vertex is the root.
            if (count > max || root == null) {
                // the 'root' of the layout is the ClusterGraphVertex with the most links
                max = count;
                root = node.getValue();
            }
        }
        // The root starts from the origin at 0 degrees; from there setFigInNodalLayout reaches
        // only vertices connected through links, so any others keep their earlier positions.
        setFigInNodalLayout(root,0, layout, null, 0);

        adjustLayoutToViewport(fGraphVertex);
    }

    private void setFigInNodalLayout(ClusterGraphVertex vertex, int level, Map<Integer,List<ClusterGraphVertex>> layout, ClusterGraphVertex parent, int degrees) {
        // A vertex that is already placed keeps its first position, so in a cyclic graph each
        // vertex is positioned by the first parent that reaches it.
        if (isVertexInLayout(vertex, layout))
            return;

        FigVertex fig = vertex.getFig();
        if (fig == null)  {
            return;
        }
        int prevX=0, prevY=0;
        if (parent != null)  {
            prevX = parent.getFig().getX();
            prevY = parent.getFig().getY();
        }

        // For the root the normed weight is NaN (0/0 + 0.1), and casting NaN to int gives 0, so
        // both of the root's coordinates below become 0.
        double currWeight = getNormedWeight(vertex, parent);
        double weight = controller.getNode().getZoomFactor() * currWeight ;

        List<ClusterGraphVertex> rowList = layout.get(level);
        if (rowList == null) {
            rowList = new ArrayList<>();
            layout.put(level, rowList);
        }
        rowList.add(vertex);

        fig.setFigCircleSize();

        // The distance from the parent is 5 × (weight + half the circle width, by integer
        // division); sine sets x and cosine sets y, so 0 degrees points along +y. Example: weight
        // 1.1 and width 20 give 5 × 11.1 = 55.5, so from a parent at (0,0) a vertex at 90 degrees
        // lands at (55, 0).
        int weakScale = 5;
        // Math.cos and Math.sin take radians, so the degrees passed in are converted first.
        int newY = (int) (prevY + weakScale*((weight) + (fig.getFigCircle().getWidth()/2))*Math.cos(Math.toRadians(degrees)));
        int newX = (int) (prevX + weakScale*((weight) + (fig.getFigCircle().getWidth()/2))*Math.sin(Math.toRadians(degrees)));

        fig.setX(newX);
        fig.setY(newY);

        // Records the extent so that adjustLayoutToViewport knows how far to shift.
        setLayoutMinMax(newX, newY);

        int arc = 180;  //TODO: expose as a user option
        // TODO: figure out a better way to handle the case of vertices with largish numbers of links...
        int deg= vertex.getLinks().size() == 0 ? 0 : arc/vertex.getLinks().size();
        deg = degrees - arc/2+deg;
        for (ClusterGraphVertex v : vertex.getLinksSorted()) {
            // A neighbour that is already placed is skipped without advancing the angle, so the
            // remaining children close the gap.
            if (isVertexInLayout(v, layout))
                continue;  // we're done with this ClusterGraphVertex, find another
            // Adjusts an angle that has gone below 0 or above 360 before it is passed down.
            if (deg < 0)
                deg = 360 - deg;
            if (deg > 360)
                deg -= 360;

            setFigInNodalLayout(v, level+1, layout, vertex, deg);
            deg+=arc/vertex.getLinks().size();
        }
    }

    /**
     * Widens the recorded extent to include (x, y); because the minimums start at 0, they only
     * ever record negative coordinates.
     */
    private void setLayoutMinMax(int x, int y) {
        if (x<this.layoutMinX)
            layoutMinX = x;

        if (y<this.layoutMinY)
            layoutMinY = y;

        if (x>this.layoutMaxX)
            layoutMaxX = x;

        if (y>this.layoutMaxY)
            layoutMaxY = y;
    }

    public void adjustLayoutToViewport(Map<String,ClusterGraphVertex> fGraphVertex) {

        // Shifts every vertex in the map, including any not placed by the current pass, by the
        // same amount on each axis, so the smallest recorded coordinate lands at the 20-pixel
        // offset: with layoutMinX at −35, each x grows by 35 + 20 = 55, which moves the leftmost
        // fig from −35 to 20.
        int xViewOffset = 20;
        int yViewOffset = 20;

        System.out.println("adjustLayoutToViewport()");
        // now need to adjust the layout to be fully contained in the viewport....
        // (with the current layout, some Fig objects end up off to the left or
        // below the visible canvas

        // adjust X-coordinates (layout horizontally
        if (layoutMinX < xViewOffset) {
            Set<Map.Entry<String, ClusterGraphVertex>> fSetNodes = fGraphVertex.entrySet();
            for (Map.Entry<String, ClusterGraphVertex> node : fSetNodes) {
                ClusterGraphVertex v = node.getValue();
                v.getFig().setX(v.getFig().getX() + Math.abs(layoutMinX) + xViewOffset);
            }
        } else if (layoutMinX > xViewOffset) {
            // the farthest left fig is right of the offset; shift everything left
            Set<Map.Entry<String, ClusterGraphVertex>> fSetNodes = fGraphVertex.entrySet();
            for (Map.Entry<String, ClusterGraphVertex> node : fSetNodes) {
                ClusterGraphVertex v = node.getValue();
                v.getFig().setX(v.getFig().getX() - layoutMinX + xViewOffset);
            }
        }

        if (layoutMinY < yViewOffset) {
            Set<Map.Entry<String, ClusterGraphVertex>> fSetNodes = fGraphVertex.entrySet();
            for (Map.Entry<String, ClusterGraphVertex> node : fSetNodes) {
                ClusterGraphVertex v = node.getValue();
                v.getFig().setY(v.getFig().getY() + Math.abs(layoutMinY) + yViewOffset);
            }
        } else if (layoutMinY > yViewOffset ) {
            // the farthest up fig is below the offset; shift everything up
            Set<Map.Entry<String, ClusterGraphVertex>> fSetNodes = fGraphVertex.entrySet();
            for (Map.Entry<String, ClusterGraphVertex> node : fSetNodes) {
                ClusterGraphVertex v = node.getValue();
                v.getFig().setY(v.getFig().getY() - layoutMinY + yViewOffset);
            }

        }


    }

    private double getNormedWeight(ClusterGraphVertex v, ClusterGraphVertex parent) {
        // Without a parent, weight and weightNorm both stay 0, so the returned value is NaN.
        double weightNorm = 0, minWeight = Double.MAX_VALUE, weight=0;
        // without a parent there is no edge at this 'level' in the layout
        if (parent != null) {
            int clusterNum = v.getClusterNumber();
            List<ClusterNodeEdge> edges = fEdges;
            // Scans every edge: weightNorm ends as the largest weight, and weight as the weight of
            // the edge from parent to v, matched by number. An edge that runs only in the other
            // direction leaves weight at 0, giving 0.1. With weights 2, 4 and 8, and 4 on the
            // parent-to-v edge, the result is 4/8 + 0.1 = 0.6.
            for(ClusterNodeEdge edge : edges) {
                double w = edge.getWeight();
                if(w>weightNorm) weightNorm = w;
                if(w<minWeight) minWeight = w;
                if(edge.getSourceNum() == parent.getClusterNumber() && edge.getTargetNum() == clusterNum)
                    weight = w;
            }
        }

        // add .1 to put the smallest-destined-lines still attached to the vertex
        return (weight) / (weightNorm) + 0.1;
    }

    /*
           Fruchterman-Reingold force-directed layout, seeded by the nodal layout
    */
    private void doFRNodalLayout(Map<String,ClusterGraphVertex> fGraphVertex, Map<String, PopNode> popNodes) {

        Map<Integer, List<ClusterGraphVertex>> layout = new TreeMap<>();

        ClusterGraphVertex root = null;

        // The root is looked up by the fixed key "Cluster1" rather than by link count; a map
        // without that key passes null on to the seeding pass.
        root = fGraphVertex.get("Cluster1");

        // The nodal placement supplies the starting positions for the force pass; vertices it does
        // not reach keep whatever positions they had before.
        setFigInFRInitialLayout(root, 0, layout, null, 0);

        // applyForces is given fEdges, which is set by the three-argument layoutFigs.
        applyForces(fGraphVertex, fEdges);

        adjustLayoutToViewport(fGraphVertex);
    }

    private void setFigInFRInitialLayout(ClusterGraphVertex vertex, int level, Map<Integer,List<ClusterGraphVertex>> layout, ClusterGraphVertex parent, int degrees) {
        setFigInNodalLayout(vertex, level, layout, parent, degrees);
        return;
    }


    /*************************************************************************************************/

    private void initializeFigLayout(Map<String,ClusterGraphVertex> fGraphVertex)  {

        Collection<ClusterGraphVertex> vertices = fGraphVertex.values();
            for (ClusterGraphVertex v : vertices) {
                v.getFig().setX(0);
                v.getFig().setY(0);
            }

        return;
    }


       /*
           Fruchterman-Reingold style repulsion and attraction forces applied
           over a fixed number of cooling iterations
     */
    private void applyForces(Map<String,ClusterGraphVertex> fGraphVertex,
                             List<ClusterNodeEdge> edges) {

        // Runs 50 rounds; each round first computes displacements for every vertex from the
        // current positions, then moves all the vertices, then cools.
        int iterations = 50;
        int mTemperature = iterations + 1; // maximum displacement per iteration
        double EPSILON = 0.01;  // cooling rate applied to mTemperature after each iteration
        double minDistance = 1;  // the minimum distance used per axis to avoid infinite or NaN forces

        double area = 1.0;  // some magic number....
        int normalize = 100;

        // The spacing constant k is area × sqrt(canvas width × height) / vertex count; a 500 × 500
        // canvas with 10 vertices gives 500 / 10 = 50.
        double force = area * Math.sqrt(canvasWidth * canvasHeight) / fGraphVertex.size();

        for ( int iter = 0; iter < iterations; iter++ )  {
            // Displacements are indexed by cluster number − 1, so the cluster numbers must run
            // from 1 to the vertex count; any larger number throws ArrayIndexOutOfBoundsException.
            double [] xDispVec = new double[fGraphVertex.size()];
            double [] yDispVec = new double[fGraphVertex.size()];

            // repulsion forces
            // TODO: how can this repulsive force become infinite?
            double fX = 0, fY = 0;
            Double distFX = 0.0, distFY = 0.0;
            for ( Map.Entry<String,ClusterGraphVertex> e : fGraphVertex.entrySet() ) {
                distFX = 0.0; distFY = 0.0;

                ClusterGraphVertex v = e.getValue();
                int xPos = v.getFig().getX();
                int yPos = v.getFig().getY();

                fX = 0; fY =0;
                for( Map.Entry<String,ClusterGraphVertex> f : fGraphVertex.entrySet() ) {
                    // Skips the vertex's own entry by comparing entry references.
                    if (e != f)  {
                        ClusterGraphVertex vOther = f.getValue();
                        distFX = xPos - (double) vOther.getFig().getX();
                        distFY = yPos - (double) vOther.getFig().getY();

                        // generated infinity or NaNs if left unchecked
                        if (distFX.doubleValue()  == 0.0)
                            distFX = minDistance;
                        if (distFY.doubleValue() == 0.0)
                            distFY = minDistance;

                        // Each other vertex adds k² / distance to both axes, signed by the
                        // direction of separation on that axis: with k at 50 and offsets (30,
                        // −40), the distance is 50 and the push is 2500 / 50 = 50, so fX gains 50
                        // and fY loses 50. A zero offset, already set to 1, pushes in the +
                        // direction.
                        double sqrt = Math.sqrt(distFX.doubleValue() * distFX.doubleValue() + distFY.doubleValue() * distFY.doubleValue());
                        double distRepulsion =  (force * force) / (Math.abs(sqrt));

                        fX +=  (distFX / Math.abs(distFX.doubleValue())) * distRepulsion;
                        fY +=  (distFY / Math.abs(distFY.doubleValue())) * distRepulsion;

                        if (true == Double.isInfinite(fX) || Double.isInfinite(fY))
                            System.err.println("repulsive force is infinite: "+fX+" \t\t "+fY);

                        if (Double.isNaN(fX) || Double.isNaN(fY))
                            System.err.println("repulsive Force is NaN: "+fX+" \t\t "+fY);

                    }
                }

                // A cluster number outside the arrays prints a message, and the break ends the
                // repulsion pass for this round, leaving the later vertices with zero repulsion.
                try {
                    xDispVec[v.getClusterNumber()-1] = fX;
                    yDispVec[v.getClusterNumber()-1] = fY;
                } catch (ArrayIndexOutOfBoundsException err)  {
                    System.err.println("array out of bounds while setting displacement array");
                    break;
                }

            }

            /* attraction forces */
            for (ClusterNodeEdge e : edges) {
                 // Endpoints are looked up as "Cluster" followed by the edge's source and target
                 // strings; an endpoint with no matching vertex gives null here.
                 ClusterGraphVertex cgvSrc = fGraphVertex.get("Cluster" + e.getSource()),
                                    cgvTgt = fGraphVertex.get("Cluster" + e.getTarget());

                Fig fU = cgvSrc.getFig();
                Fig fV = cgvTgt.getFig();
                double fUX = fU.getX();
                double fUY = fU.getY();
                double fVX = fV.getX();
                double fVY = fV.getY();

                double deltaX = fUX - fVX;
                double deltaY = fUY - fVY;

                if (Double.isNaN(deltaX) || Double.isNaN(deltaY)) {
                    System.err.println("***** ***** attractive Force is NaN: "+deltaX+" \t\t "+ deltaY);
                }

                //imprecision when processing nodes
                if ( deltaX == 0.0) deltaX = minDistance;
                if ( deltaY == 0.0) deltaY = minDistance;

                if (deltaX < minDistance && deltaX > -1.0*minDistance)  {
                    deltaX = minDistance*(deltaX/Math.abs(deltaX));
                }
                if (deltaY< minDistance && deltaY > -1.0*minDistance)  {
                    deltaY  = minDistance*(deltaY/Math.abs(deltaY));
                }
                double distance = Math.sqrt(deltaX * deltaX + deltaY * deltaY );

                // Attraction is distance² / k along the sign of each axis delta, taken from the
                // source and given to the target so that the pair draws together: with k at 50 and
                // delta (30, 40), a distance of 50 gives 2500 / 50 = 50, so the source moves by
                // (−50, −50) and the target by (+50, +50).
                double forceMultiplier = (distance * distance) / force;
                // the force acts along the sign of each axis delta
                double xDisp = (deltaX / Math.abs(deltaX)) * forceMultiplier ;
                double yDisp = (deltaY / Math.abs(deltaY)) * forceMultiplier ;

                if (true == Double.isInfinite(xDisp) || Double.isInfinite(yDisp))
                    System.err.println("attractive Infinite force: "+xDisp+" \t\t "+yDisp);


                if (Double.isNaN(xDisp) || Double.isNaN(yDisp))
                    System.err.println("attractive Force is NaN: "+xDisp+" \t\t "+yDisp);

                xDispVec[cgvSrc.getClusterNumber()-1] -=  xDisp;
	            yDispVec[cgvSrc.getClusterNumber()-1] -=  yDisp;
	            xDispVec[cgvTgt.getClusterNumber()-1] +=  xDisp;
	            yDispVec[cgvTgt.getClusterNumber()-1] +=  yDisp;

            }

            // IMO, a hacky way to handle the normalization of the forces
            double largestDelta_X =  xDispVec[0], smallestDelta_Y = xDispVec[0];
            // Both bounds are taken over the x and y arrays together, and each entry is then
            // scaled by 100 / (largest − smallest). With entries from −200 to 300 the span is 500,
            // so 300 becomes 60 and −200 becomes −40. If every entry is equal the span is 0, and
            // the division yields NaN or infinity, which the checks below catch.
            for(int i=0; i<xDispVec.length; i++) {
                 if (xDispVec[i] >  largestDelta_X) largestDelta_X = xDispVec[i];
                 if (yDispVec[i] < smallestDelta_Y) smallestDelta_Y = yDispVec[i];

                 if (xDispVec[i] <  smallestDelta_Y) smallestDelta_Y = xDispVec[i];
                 if (yDispVec[i] > largestDelta_X) largestDelta_X = yDispVec[i];
            }
            for(int i=0; i<xDispVec.length; i++) {
               xDispVec[i] = normalize*xDispVec[i]/(largestDelta_X-smallestDelta_Y);
               yDispVec[i] = normalize*yDispVec[i]/(largestDelta_X-smallestDelta_Y);
            }            // end hacky normalization of the forces...

            Collection<ClusterGraphVertex> allNodes = fGraphVertex.values();
            for (ClusterGraphVertex v : allNodes) {
                // limit maximum displacement to mTemperature
                double xDelta = xDispVec[v.getClusterNumber()-1];
                double yDelta = yDispVec[v.getClusterNumber()-1];
                // Caps each axis move at mTemperature while keeping its sign; NaN passes through
                // the cap unchanged because every comparison with NaN is false.
                xDelta = Math.abs(xDelta) > mTemperature ? ((xDelta / Math.abs(xDelta)) * mTemperature) : xDelta;
                    yDelta = Math.abs(yDelta) > mTemperature ? ((yDelta / Math.abs(yDelta)) * mTemperature)
                            : yDelta;

                    // A NaN or infinite displacement prints a message, and the break stops the
                    // remaining vertices from moving this round; cooling still happens afterward.
                    if (Double.isNaN(xDelta) || Double.isNaN(yDelta) ) {
                        System.err.println("Displacement NaN on iteration " + iter +  " - - - - xDisp:" +  xDelta + " yDisp:" + yDelta);
                        break;
                    }

                    if (Double.isInfinite(xDelta) || Double.isInfinite(yDelta) ) {
                        System.err.println("Displacement Infinite on iteration " + iter +  " - - - - - xDisp: " + xDelta + " yDisp: " + yDelta);
                        break;
                    }
                    // The cast truncates toward zero, so a displacement of 0.9 moves nothing and
                    // one of −1.7 moves by −1.
                    int newX = v.getFig().getX() + (int) xDelta; //CGV location is displaced by 'displacement' coordinates
                    int newY = v.getFig().getY() + (int) yDelta;
                    v.getFig().setX( newX );
                    v.getFig().setY( newY );

                    // The minimums still hold values from the seeding pass, since setLayoutMinMax
                    // only ever lowers them.
                    setLayoutMinMax(newX, newY);

            } // end for() each ClusterGraphVertex
            if (doLiveRepaints) {
                // TODO: repaint need to be done after a 'call-back' complete to update the GUI....
            }
            // Below 100, losing 1% and truncating removes exactly 1, so the cap runs 51, 50, and
            // so on down to 2 in the last of the 50 rounds.
            mTemperature = (int) (mTemperature - (mTemperature * EPSILON ));

        } // end for() for each iteration

        return;
    }


    /*
        Not implemented yet; only reports that it was called.
     */
    private void doArcNodalLayout(Map<String,ClusterGraphVertex> fGraphVertex, Map<String, PopNode> popNodes) {

        System.out.println("ARCNODAL LAYOUT - ARCNODAL LAYOUT - ARCNODAL LAYOUT - ARCNODAL LAYOUT - ARCNODAL LAYOUT - ARCNODAL LAYOUT");

    }


    public String getName() {
        // TREE, NODAL and ARCNODAL get lower-case labels; FRNODAL has no case of its own and takes
        // the default.
        switch (this) {
            case TREE:
                return "tree";
            case NODAL:
                return "nodal";
            case ARCNODAL:
                return "arcnodal";
            default:
                return "";
        }
    }

}
