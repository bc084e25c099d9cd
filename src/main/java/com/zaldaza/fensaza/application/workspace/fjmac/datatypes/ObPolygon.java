/*
 * Polygon drawing object that adds to the ObDraw header a vertex set, a color-defined flag and an
 * annotation offset, read in that order. ScalePointSet reads the vertices and tracks their bounds
 * as it goes, then reads the offsets and scale factors.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * ObPolygon is the parent of polygon drawing objects such as ObPoly4 and
 * ObRangeMarker
 */

public class ObPolygon extends ObDraw {
  protected ScalePointSet points;

  protected boolean fColorDefined;

  protected short[] fAnnotationOffset;

  class ScalePointSet {
    int fNVertices;

    float vertices[][];

    short fXOffset;

    short fYOffset;

    float fScalerX;

    float fScalerY;

    /* bounds of the vertices */
    float minX = 1e6f, maxX = 0f, minY = 1e6f, maxY = 0f;

    /**
     * A negative vertex count is rejected. Each vertex stores the v read at index 0 and the h read
     * at index 1, and the bounds treat index 0 as x and index 1 as y. With no vertices, getXMin
     * and getYMin return 1e6 and getXMax and getYMax return 0.
     */
    public ScalePointSet(BinReader br) throws IOException {
      fNVertices = br.readInt("fNVertices");

      if (fNVertices < 0)
        throw new IOException("Invalid number of vertices: " + fNVertices);
      List<float[]> read = new ArrayList<float[]>();
      for (int i = 0; i < fNVertices; i++) {
        float[] vertex = new float[2];
        vertex[0] = br.readFloat("vertices[" + i + "][v]");
        vertex[1] = br.readFloat("vertices[" + i + "][h]");
        minX = Math.min(minX, vertex[0]);
        maxX = Math.max(maxX, vertex[0]);
        minY = Math.min(minY, vertex[1]);
        maxY = Math.max(maxY, vertex[1]);
        read.add(vertex);
      }
      vertices = read.toArray(new float[0][]);
      fXOffset = br.readShort("fXOffset");
      fYOffset = br.readShort("fYOffset");
      fScalerX = br.readFloat("fScalerX");
      fScalerY = br.readFloat("fScalerY");
    }

    /**
     * Data bounds of the polygon: getXMin, getXMax, getYMin and getYMax
     */
    public float getXMin() {
      return minX;
    }

    public float getXMax() {
      return maxX;
    }

    public float getYMin() {
      return minY;
    }

    public float getYMax() {
      return maxY;
    }
  }

  /**
   * The polygon's stream layout is the header, the vertex set, one boolean, then two shorts, so
   * these reads must stay in this order.
   */
  public ObPolygon(BinReader br, MacWorkspace mw, int nextType) throws IOException {
    super(br, mw, nextType);
    points = new ScalePointSet(br);
    fColorDefined = br.readBool("fColorDefined");

    fAnnotationOffset = new short[2];
    fAnnotationOffset[0] = br.readShort("fAnnotationOffset[v]");
    fAnnotationOffset[1] = br.readShort("fAnnotationOffset[h]");
  }
}
