/*
 * Paints a fixed vector drawing, made of five filled paths in one opaque blue, and offers it as a
 * resizable Flamingo icon. The static paint method works in its own drawing space of about 96
 * units. A scale and a vertical flip map that space onto roughly 128 pixels. paintIcon then scales
 * the result uniformly so it fits the width and height last passed to setDimension. The only
 * instance state is those two ints, which start at 127 by 127.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * No constructor is declared, so each instance gets its starting size from the field initializers.
 * The size can change later through setDimension, as ResizableIcon requires.
 */
public class ws_tools_cyto_qc implements ResizableIcon {
    /**
     * Expects the caller to have already positioned and scaled g. It saves g's transform on entry
     * and sets it back at the end, so the caller's transform is unchanged after return. It reads
     * no instance state, so it can be called directly on any Graphics2D.
     */
    public static void paint(Graphics2D g) {
        Object origAlpha = null;
        Object origComposite = null;
        // Alpha applied to every fill. It starts at 1 and only takes the current composite's alpha
        // when that composite is a SRC_OVER AlphaComposite; any other composite or rule paints
        // fully opaque. Example: a caller that set SRC_OVER at 0.5 gets each shape at half
        // strength, because every later composite uses origAlpha_1 * 1.0f.
        float origAlpha_1 = 1f;
        Composite origComposite_1 = g.getComposite();
        if (origComposite_1 instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite = (AlphaComposite)origComposite_1;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha_1 = origAlphaComposite.getAlpha();
            }
        }

        AffineTransform origTransform = g.getTransform();
        g.setComposite( AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha_1 * 1.0f));

        AffineTransform origTransform_1 = g.getTransform();
        // The 4/3 scale maps drawing units to pixels: 96 units become 128. That matches getOrigX
        // of 1 plus getOrigWidth of 127.
        g.transform(new AffineTransform(1.3333334f, 0.0f, 0.0f, 1.3333334f, -0.0f, -0.0f));
        g.setComposite( AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha_1 * 1.0f));

        // flip vertically
        AffineTransform origTransform_2 = g.getTransform();
        // Mirrors y about the x axis. On its own this would push every point with positive y into
        // negative y, off the top of the target; the next translate corrects that.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f));
        g.setComposite( AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha_1 * 1.0f));

        AffineTransform origTransform_3 = g.getTransform();
        // Transforms concatenate, so a point is first shifted by -96, then flipped, then scaled,
        // and y maps to (96 - y) * 4/3. Example: the ring's top point (47.238, 95.622) lands near
        // pixel (62.98, 0.50), and y 0.781 lands near 126.96. Path data between y 0 and 96
        // therefore stays within 0 to 128.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, -96.0f));
        g.setComposite( AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha_1 * 1.0f));

        AffineTransform origTransform_4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite( AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha_1 * 1.0f));

        AffineTransform origTransform_5 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            // Every fill in this method uses this same colour with alpha 255, so the visible
            // strength comes only from origAlpha_1 in the composite. Changing the icon colour
            // means editing each paint_ variable.
            Color paint_ = new Color(34, 110, 193, 255);

            // M0.67 48.202C0.67 74.095 21.453 95.163 47.238 95.622L47.238 91.121C23.938 90.663 5.17 71.609 5.17 48.202C5.17 24.793 23.938 5.74 47.238 5.282L47.238 0.781C21.453 1.24 0.67 22.307 0.67 48.202ZM49.198 0.786L49.198 5.287C72.385 5.872 91.026 24.874 91.026 48.202C91.026 71.528 72.385 90.531 49.198 91.116L49.198 95.617C74.87 95.032 95.526 74.014 95.526 48.202C95.526 22.388 74.87 1.371 49.198 0.786Z
            GeneralPath path = new GeneralPath();
            // Two closed subpaths, each bounded by an outer arc, a short vertical edge and an
            // inner arc, fill the left and right halves of a ring centred near (48.1, 48.2). The
            // outer edge spans x 0.67 to 95.526 and the inner edge x 5.17 to 91.026, so the band
            // is 4.5 units wide. The edges at x 47.238 and 49.198 leave a gap of about 1.96 units,
            // roughly 2.6 pixels after scaling.
            path.moveTo( 0.67, 48.202 );
            path.curveTo( 0.67, 74.095, 21.453, 95.163, 47.238, 95.622 );
            path.lineTo( 47.238, 91.121 );
            path.curveTo( 23.938, 90.663, 5.17, 71.609, 5.17, 48.202 );
            path.curveTo( 5.17, 24.793, 23.938, 5.74, 47.238, 5.282 );
            path.lineTo( 47.238, 0.781 );
            path.curveTo( 21.453, 1.24, 0.67, 22.307, 0.67, 48.202 );
            path.closePath();
            path.moveTo( 49.198, 0.786 );
            path.lineTo( 49.198, 5.287 );
            path.curveTo( 72.385, 5.872, 91.026, 24.874, 91.026, 48.202 );
            path.curveTo( 91.026, 71.528, 72.385, 90.531, 49.198, 91.116 );
            path.lineTo( 49.198, 95.617 );
            path.curveTo( 74.87, 95.032, 95.526, 74.014, 95.526, 48.202 );
            path.curveTo( 95.526, 22.388, 74.87, 1.371, 49.198, 0.786 );
            path.closePath();
            g.setPaint( paint_ );
            // The left half lies at x up to 47.238 and the right half at x from 49.198, so the two
            // subpaths never overlap. The default non-zero winding rule therefore fills both
            // completely.
            g.fill(path);
        }

        // Returns g to the shifted, flipped and scaled transform, so the next blocks start from
        // the same drawing space as the ring.
        g.setTransform(origTransform_5);
        g.setTransform(origTransform_4);
        g.setComposite( AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha_1 * 1.0f));

        AffineTransform origTransform_6 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setTransform(origTransform_6);
        g.setComposite( AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha_1 * 1.0f));

        AffineTransform origTransform_7 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite( AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha_1 * 1.0f));

        AffineTransform origTransform_8 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite( AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha_1 * 1.0f));

        AffineTransform origTransform_9 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color paint_1 = new Color(34, 110, 193, 255);

            // M24.877 71.668C24.566 72.682 24.029 73.85 21.909 73.955L21.187 76.311L21.226 76.323C30.072 78.191 36.26 72.491 38.657 64.384C40.109 59.5 40.027 54.987 37.496 50.347C38.304 49.884 39.191 49.889 40.043 50.151C41.141 50.487 41.693 51.145 42.14 51.282C42.545 51.406 43.032 50.978 43.131 50.654C43.368 49.882 42.95 49.222 42.492 48.682C41.565 47.508 40.495 46.648 39.033 46.2C37.329 45.678 35.582 45.72 34.006 46.658C33.369 45.84 32.576 45.242 30.789 44.694L30.055 47.089C30.467 47.482 30.879 47.874 31.039 48.368C30.3 48.895 29.691 49.287 28.709 49.298C27.968 49.116 27.265 48.943 26.966 49.918C26.655 50.934 27.745 51.578 28.557 51.827C29.329 52.064 30.138 52.18 30.913 51.972L24.877 71.668ZM20 73.369C18.302 72.095 18.514 70.827 18.824 69.813L25.272 48.777C25.583 47.762 26.118 46.593 28.239 46.488L28.961 44.134C20.116 42.267 13.967 47.979 11.49 56.058C9.013 64.14 10.906 72.316 19.278 75.726L20 73.369Z
            GeneralPath path_1 = new GeneralPath();
            // Two closed subpaths inside the ring's left half, spanning about x 9.0 to 43.4 and y
            // 42.3 to 78.2 in drawing units. Each ends with a lineTo back to its own moveTo point,
            // so closePath adds no extra edge. A moved start point needs the matching final lineTo
            // moved as well.
            path_1.moveTo( 24.877, 71.668 );
            path_1.curveTo( 24.566, 72.682, 24.029, 73.85, 21.909, 73.955 );
            path_1.lineTo( 21.187, 76.311 );
            path_1.lineTo( 21.226, 76.323 );
            path_1.curveTo( 30.072, 78.191, 36.26, 72.491, 38.657, 64.384 );
            path_1.curveTo( 40.109, 59.5, 40.027, 54.987, 37.496, 50.347 );
            path_1.curveTo( 38.304, 49.884, 39.191, 49.889, 40.043, 50.151 );
            path_1.curveTo( 41.141, 50.487, 41.693, 51.145, 42.14, 51.282 );
            path_1.curveTo( 42.545, 51.406, 43.032, 50.978, 43.131, 50.654 );
            path_1.curveTo( 43.368, 49.882, 42.95, 49.222, 42.492, 48.682 );
            path_1.curveTo( 41.565, 47.508, 40.495, 46.648, 39.033, 46.2 );
            path_1.curveTo( 37.329, 45.678, 35.582, 45.72, 34.006, 46.658 );
            path_1.curveTo( 33.369, 45.84, 32.576, 45.242, 30.789, 44.694 );
            path_1.lineTo( 30.055, 47.089 );
            path_1.curveTo( 30.467, 47.482, 30.879, 47.874, 31.039, 48.368 );
            path_1.curveTo( 30.3, 48.895, 29.691, 49.287, 28.709, 49.298 );
            path_1.curveTo( 27.968, 49.116, 27.265, 48.943, 26.966, 49.918 );
            path_1.curveTo( 26.655, 50.934, 27.745, 51.578, 28.557, 51.827 );
            path_1.curveTo( 29.329, 52.064, 30.138, 52.18, 30.913, 51.972 );
            path_1.lineTo( 24.877, 71.668 );
            path_1.closePath();
            path_1.moveTo( 20, 73.369 );
            path_1.curveTo( 18.302, 72.095, 18.514, 70.827, 18.824, 69.813 );
            path_1.lineTo( 25.272, 48.777 );
            path_1.curveTo( 25.583, 47.762, 26.118, 46.593, 28.239, 46.488 );
            path_1.lineTo( 28.961, 44.134 );
            path_1.curveTo( 20.116, 42.267, 13.967, 47.979, 11.49, 56.058 );
            path_1.curveTo( 9.013, 64.14, 10.906, 72.316, 19.278, 75.726 );
            path_1.lineTo( 20, 73.369 );
            path_1.closePath();
            g.setPaint( paint_1 );
            g.fill(path_1);
        }

        // Each block saves the transform, applies an identity transform, fills, and restores the
        // transform here. Because of this, a transform added inside one block cannot shift the
        // shapes drawn after it.
        g.setTransform(origTransform_9);
        g.setComposite( AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha_1 * 1.0f));

        AffineTransform origTransform_10 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color paint_2 = new Color(34, 110, 193, 255);

            // M66.54 65.957C67.311 66.194 67.956 65.681 68.18 64.952C69.121 61.596 65.7 55.218 61.426 54.084L60.704 56.439C63.62 58.088 65.624 60.969 65.596 64.248C65.63 65.013 65.685 65.695 66.54 65.957ZM51.743 85.677C53.258 86.096 56.871 85.472 57.927 85.795C58.536 85.982 58.705 86.299 58.787 86.902C58.867 87.505 59.052 87.917 59.622 88.092C60.92 88.49 61.306 87.231 61.369 87.027L64.256 77.607C64.318 77.404 64.704 76.146 63.406 75.748C62.551 75.486 61.854 76.027 61.453 76.747C59.756 79.825 56.552 83.465 52.465 83.322L51.743 85.677ZM59.598 53.524C50.617 50.949 44.314 56.435 41.762 64.76C38.887 74.14 42.127 82.418 49.915 85.117L50.637 82.762C48.813 81.758 48.673 79.896 49.196 78.189L55.096 58.942C55.619 57.234 56.778 55.77 58.876 55.879L59.598 53.524Z
            GeneralPath path_2 = new GeneralPath();
            // Three closed subpaths to the right of the ring's centre, spanning about x 38.9 to
            // 69.1 and y 50.9 to 88.5. After the flip they sit in the upper part of the image.
            // Example: y 85.677 becomes (96 - 85.677) * 4/3, about pixel 13.8.
            path_2.moveTo( 66.54, 65.957 );
            path_2.curveTo( 67.311, 66.194, 67.956, 65.681, 68.18, 64.952 );
            path_2.curveTo( 69.121, 61.596, 65.7, 55.218, 61.426, 54.084 );
            path_2.lineTo( 60.704, 56.439 );
            path_2.curveTo( 63.62, 58.088, 65.624, 60.969, 65.596, 64.248 );
            path_2.curveTo( 65.63, 65.013, 65.685, 65.695, 66.54, 65.957 );
            path_2.closePath();
            path_2.moveTo( 51.743, 85.677 );
            path_2.curveTo( 53.258, 86.096, 56.871, 85.472, 57.927, 85.795 );
            path_2.curveTo( 58.536, 85.982, 58.705, 86.299, 58.787, 86.902 );
            path_2.curveTo( 58.867, 87.505, 59.052, 87.917, 59.622, 88.092 );
            path_2.curveTo( 60.92, 88.49, 61.306, 87.231, 61.369, 87.027 );
            path_2.lineTo( 64.256, 77.607 );
            path_2.curveTo( 64.318, 77.404, 64.704, 76.146, 63.406, 75.748 );
            path_2.curveTo( 62.551, 75.486, 61.854, 76.027, 61.453, 76.747 );
            path_2.curveTo( 59.756, 79.825, 56.552, 83.465, 52.465, 83.322 );
            path_2.lineTo( 51.743, 85.677 );
            path_2.closePath();
            path_2.moveTo( 59.598, 53.524 );
            path_2.curveTo( 50.617, 50.949, 44.314, 56.435, 41.762, 64.76 );
            path_2.curveTo( 38.887, 74.14, 42.127, 82.418, 49.915, 85.117 );
            path_2.lineTo( 50.637, 82.762 );
            path_2.curveTo( 48.813, 81.758, 48.673, 79.896, 49.196, 78.189 );
            path_2.lineTo( 55.096, 58.942 );
            path_2.curveTo( 55.619, 57.234, 56.778, 55.77, 58.876, 55.879 );
            path_2.lineTo( 59.598, 53.524 );
            path_2.closePath();
            g.setPaint( paint_2 );
            g.fill(path_2);
        }

        // Restores the transform saved just before this block's identity step, so the next block
        // begins from the same drawing space.
        g.setTransform(origTransform_10);
        g.setComposite( AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha_1 * 1.0f));

        AffineTransform origTransform_11 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color paint_3 = new Color(34, 110, 193, 255);

            // M40.267 13.769C41.965 15.046 41.753 16.312 41.442 17.328L34.995 38.362C34.684 39.377 34.148 40.549 32.028 40.652L31.306 43.008C40.151 44.875 46.299 39.162 48.775 31.081C51.253 22.999 49.361 14.824 40.989 11.413L40.267 13.769ZM30.2 40.091C28.501 38.818 28.714 37.547 29.025 36.532L35.472 15.499C35.783 14.482 36.318 13.315 38.439 13.209L39.161 10.853C30.317 8.987 24.167 14.698 21.69 22.78C19.213 30.861 21.106 39.037 29.478 42.447L30.2 40.091Z
            GeneralPath path_3 = new GeneralPath();
            // Two closed subpaths spanning about x 19.2 to 51.3 and y 9.0 to 44.9. After the flip
            // they land in the lower left of the image. Example: y 10.853 maps to about pixel
            // 113.5.
            path_3.moveTo( 40.267, 13.769 );
            path_3.curveTo( 41.965, 15.046, 41.753, 16.312, 41.442, 17.328 );
            path_3.lineTo( 34.995, 38.362 );
            path_3.curveTo( 34.684, 39.377, 34.148, 40.549, 32.028, 40.652 );
            path_3.lineTo( 31.306, 43.008 );
            path_3.curveTo( 40.151, 44.875, 46.299, 39.162, 48.775, 31.081 );
            path_3.curveTo( 51.253, 22.999, 49.361, 14.824, 40.989, 11.413 );
            path_3.lineTo( 40.267, 13.769 );
            path_3.closePath();
            path_3.moveTo( 30.2, 40.091 );
            path_3.curveTo( 28.501, 38.818, 28.714, 37.547, 29.025, 36.532 );
            path_3.lineTo( 35.472, 15.499 );
            path_3.curveTo( 35.783, 14.482, 36.318, 13.315, 38.439, 13.209 );
            path_3.lineTo( 39.161, 10.853 );
            path_3.curveTo( 30.317, 8.987, 24.167, 14.698, 21.69, 22.78 );
            path_3.curveTo( 19.213, 30.861, 21.106, 39.037, 29.478, 42.447 );
            path_3.lineTo( 30.2, 40.091 );
            path_3.closePath();
            g.setPaint( paint_3 );
            g.fill(path_3);
        }

        // Same restore as after the previous block, keeping each shape's placement independent of
        // the others.
        g.setTransform(origTransform_11);
        g.setComposite( AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha_1 * 1.0f));

        AffineTransform origTransform_12 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color paint_4 = new Color(34, 110, 193, 255);

            // M81.222 28.999C81.862 28.218 82.196 27.565 83.266 27.405C83.963 27.305 84.404 27.174 84.64 26.404C85.001 25.226 83.634 24.896 82.824 24.648L72.63 21.523C71.697 21.237 70.478 20.863 70.092 22.122C69.681 23.463 71.421 23.73 71.147 24.623C71.047 24.949 70.658 25.495 70.45 25.742L65.615 32.523C65.136 33.219 64.59 33.984 64.328 34.838C64.067 35.691 64.353 36.356 64.628 37.194L67.286 45.339C67.618 46.286 67.857 47.246 67.558 48.221C67.222 49.318 66.478 49.711 65.38 49.818C64.643 49.905 63.984 49.88 63.735 50.692C63.349 51.952 64.499 52.259 65.353 52.52L72.296 54.649C73.269 54.947 74.459 55.269 74.858 53.967C75.144 53.033 74.46 52.513 73.816 52.006C71.336 50.09 70.877 48.261 69.882 45.425L69.433 44.133L81.222 28.999ZM65.877 24.43C66.338 22.927 66.37 22.671 67.928 22.659C68.506 22.659 68.984 22.405 69.159 21.836C69.519 20.659 68.204 20.167 68.042 20.117L56.549 16.594C56.387 16.545 55.024 16.216 54.663 17.393C54.489 17.962 54.741 18.44 55.219 18.764C56.504 19.647 56.387 19.877 55.926 21.38L49.405 42.657C48.944 44.16 48.912 44.416 47.353 44.427C46.775 44.428 46.3 44.681 46.125 45.252C45.764 46.429 47.078 46.919 47.239 46.969L58.733 50.491C58.894 50.541 60.259 50.872 60.62 49.695C60.795 49.124 60.54 48.647 60.063 48.322C58.778 47.44 58.895 47.21 59.356 45.707L65.877 24.43Z
            GeneralPath path_4 = new GeneralPath();
            // Two closed subpaths spanning about x 45.8 to 85.0 and y 16.2 to 55.3. Both end with
            // a lineTo back to their starting point, (81.222, 28.999) and (65.877, 24.43), before
            // closePath. Their mostly straight diagonal edges must keep shared endpoints exactly
            // equal, or the outline gains a stray edge.
            path_4.moveTo( 81.222, 28.999 );
            path_4.curveTo( 81.862, 28.218, 82.196, 27.565, 83.266, 27.405 );
            path_4.curveTo( 83.963, 27.305, 84.404, 27.174, 84.64, 26.404 );
            path_4.curveTo( 85.001, 25.226, 83.634, 24.896, 82.824, 24.648 );
            path_4.lineTo( 72.63, 21.523 );
            path_4.curveTo( 71.697, 21.237, 70.478, 20.863, 70.092, 22.122 );
            path_4.curveTo( 69.681, 23.463, 71.421, 23.73, 71.147, 24.623 );
            path_4.curveTo( 71.047, 24.949, 70.658, 25.495, 70.45, 25.742 );
            path_4.lineTo( 65.615, 32.523 );
            path_4.curveTo( 65.136, 33.219, 64.59, 33.984, 64.328, 34.838 );
            path_4.curveTo( 64.067, 35.691, 64.353, 36.356, 64.628, 37.194 );
            path_4.lineTo( 67.286, 45.339 );
            path_4.curveTo( 67.618, 46.286, 67.857, 47.246, 67.558, 48.221 );
            path_4.curveTo( 67.222, 49.318, 66.478, 49.711, 65.38, 49.818 );
            path_4.curveTo( 64.643, 49.905, 63.984, 49.88, 63.735, 50.692 );
            path_4.curveTo( 63.349, 51.952, 64.499, 52.259, 65.353, 52.52 );
            path_4.lineTo( 72.296, 54.649 );
            path_4.curveTo( 73.269, 54.947, 74.459, 55.269, 74.858, 53.967 );
            path_4.curveTo( 75.144, 53.033, 74.46, 52.513, 73.816, 52.006 );
            path_4.curveTo( 71.336, 50.09, 70.877, 48.261, 69.882, 45.425 );
            path_4.lineTo( 69.433, 44.133 );
            path_4.lineTo( 81.222, 28.999 );
            path_4.closePath();
            path_4.moveTo( 65.877, 24.43 );
            path_4.curveTo( 66.338, 22.927, 66.37, 22.671, 67.928, 22.659 );
            path_4.curveTo( 68.506, 22.659, 68.984, 22.405, 69.159, 21.836 );
            path_4.curveTo( 69.519, 20.659, 68.204, 20.167, 68.042, 20.117 );
            path_4.lineTo( 56.549, 16.594 );
            path_4.curveTo( 56.387, 16.545, 55.024, 16.216, 54.663, 17.393 );
            path_4.curveTo( 54.489, 17.962, 54.741, 18.44, 55.219, 18.764 );
            path_4.curveTo( 56.504, 19.647, 56.387, 19.877, 55.926, 21.38 );
            path_4.lineTo( 49.405, 42.657 );
            path_4.curveTo( 48.944, 44.16, 48.912, 44.416, 47.353, 44.427 );
            path_4.curveTo( 46.775, 44.428, 46.3, 44.681, 46.125, 45.252 );
            path_4.curveTo( 45.764, 46.429, 47.078, 46.919, 47.239, 46.969 );
            path_4.lineTo( 58.733, 50.491 );
            path_4.curveTo( 58.894, 50.541, 60.259, 50.872, 60.62, 49.695 );
            path_4.curveTo( 60.795, 49.124, 60.54, 48.647, 60.063, 48.322 );
            path_4.curveTo( 58.778, 47.44, 58.895, 47.21, 59.356, 45.707 );
            path_4.lineTo( 65.877, 24.43 );
            path_4.closePath();
            g.setPaint( paint_4 );
            g.fill(path_4);
        }

        // Unwinds the nested saves back to the transform that existed right after the y shift.
        g.setTransform(origTransform_12);
        g.setTransform(origTransform_8);
        g.setTransform(origTransform_7);
        g.setComposite( AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha_1 * 1.0f));

        AffineTransform origTransform_13 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setTransform(origTransform_13);

        // Walks back through the shift, the flip and the scale in reverse order. The last call
        // sets the transform captured on entry, so the caller's g ends with its own transform.
        g.setTransform(origTransform_3);
        g.setTransform(origTransform_2);
        g.setTransform(origTransform_1);
        g.setTransform(origTransform);
    }

    /**
     * Origin of the painted area in paint's pixel units. paintIcon translates by its negative
     * after scaling, so this point lands on the icon's x.
     */
    public static int getOrigX() {
        return 1;
    }

    public static int getOrigY() {
        return 1;
    }

    /**
     * With the origin of 1, this covers pixels 1 to 128 of paint's output. paintIcon divides the
     * target size by it to get the scale.
     */
    public static int getOrigWidth() {
        return 127;
    }

    public static int getOrigHeight() {
        return 127;
    }

    /**
     * Current target size. It starts at the drawing's own 127 and is replaced by setDimension.
     * Both the size getters and paintIcon's scale read these fields.
     */
    int width = getOrigWidth();

    int height = getOrigHeight();

    /**
     * Reports the size last set, not the painted extent, because paintIcon uses the smaller of the
     * two ratios. Example: after setDimension(64, 32) this returns 32 and getIconWidth returns 64,
     * yet the drawing is about 32 by 32.
     */
    public int getIconHeight() {
        return height;
    }

    public int getIconWidth() {
        return width;
    }

    /**
     * Copies d's values with no checks. A null d throws NullPointerException. A zero width or
     * height gives a zero scale in paintIcon, so nothing visible is drawn. Negative values give a
     * negative scale that mirrors the drawing to the left of and above (x, y).
     */
    public void setDimension(Dimension d) {
        width = d.width;
        height = d.height;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy of g, so the antialiasing hint, the translation, the scale and anything
        // paint changes stay off the caller's Graphics. The cast throws ClassCastException if g is
        // not a Graphics2D. The component c is never read.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.translate(x, y);
        // Example: width 64 and height 32 give coef1 = 64/127 ≈ 0.504 and coef2 = 32/127 ≈ 0.252.
        // Taking the minimum gives 0.252, so the drawing keeps its square shape at about 32 pixels
        // a side, anchored at (x, y) rather than centred.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        double coef = Math.min(coef1, coef2);
        g2.scale(coef, coef);
        // Applied after the scale, so the offset is in paint's pixel units and the drawing's point
        // (1, 1) lands exactly on (x, y).
        g2.translate(-getOrigX(), -getOrigY());
        paint(g2);
        // Releases only the copy made above; the caller's g is left as it was passed in.
        g2.dispose();
    }

}
