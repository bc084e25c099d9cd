/*
 * Shows a live web page inside a rectangular figure by capturing an embedded browser into an
 * image. init builds the browser inside its own frame and fetch navigates it on the Swing event
 * thread; once loading progress reaches 100 the listener stores the page's location and calls
 * updateBufferedImage(true), which sizes the native component to the page, paints it into
 * bufferedImage and scales that by fZoom into scaledBufferedImage. doPaint draws the scaled image
 * at pOffset inside the figure's rectangle. While the figure is edited internally, drags pan
 * pOffset and the mouse wheel changes the zoom; offset, zoom and URL are written to and read from
 * the figure's element.
 */
package com.zaldaza.layout.presentation;

import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserAdapter;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserEvent;
import chrriis.dj.nativeswing.swtimpl.core.SWTNativeComponent;

import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.data.PointUtil;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.graphics.GeometryUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.numeric.MathUtil;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

public class FigWebBrowser extends FigRect
{
    /**
     * Holds the browser component; the refresh action revalidates it only when it is visible.
     */
    private JFrame webBrowserFrame;
    private JWebBrowser webBrowser;

    private static final DictKey WEB_BROWSER_PROMPT = new DictKey("le.webbrowser.loading");
    private static final String DEFAULT_URL = "http://www.webfigure.example";
    public static final String ELEMENT_NAME = "FigWebBrowser";

    /**
     * Offset of the page image from the figure's top-left corner, changed by panning and saved as
     * offsetX/offsetY.
     */
    private Point pOffset;
    /**
     * Last mouse position seen while panning; null makes the next drag only record a position
     * instead of moving the image.
     */
    private Point pLastDrag;
    private String fUrl = DEFAULT_URL;
    /**
     * Scale applied to bufferedImage; wheel zooming keeps it between 0.1 and 3.0.
     */
    private double fZoom;
    private WebZoomer webZoomer;

    /**
     * Full-size capture of the page; scaledBufferedImage is the zoomed copy that doPaint draws.
     */
    BufferedImage bufferedImage;
    Image scaledBufferedImage;

    public FigWebBrowser(Rectangle r, Editor editor)
    {
        super(r, editor);
        pOffset = new Point(0, 0);
        pLastDrag = new Point(0, 0);
        init();
        fZoom = 1.0;
    }

    /**
     * Offset, zoom and URL are restored before init so the first navigation goes to the stored
     * URL; pLastDrag stays null, so the first drag only records its position.
     */
    public FigWebBrowser(SElement element, Editor editor)
    {
        super(element, editor);
        setElementSelf(element);
        init();
    }

    public void init()
    {
        webZoomer = new WebZoomer();
        webBrowserFrame = new JFrame();
        webBrowser = new JWebBrowser();
        webBrowser.setDoubleBuffered(false);
        webBrowser.setOpaque(false);
        // The listener is registered before fetch so that completion of the first load already
        // produces a capture.
        webBrowser.addWebBrowserListener(new WebBrowserAdapter()
        {
            @Override
            public void loadingProgressChanged(WebBrowserEvent e)
            {
                int loadingProgress = e.getWebBrowser().getLoadingProgress();
                // Only a finished load refreshes the image; storing getResourceLocation keeps fUrl
                // on the page actually reached, which is then saved and shown.
                if (loadingProgress >= 100)
                {
                    fUrl = webBrowser.getResourceLocation();
                    updateBufferedImage(true);
                    FigWebBrowser.this.repaint();
                }
            }
        });

        webBrowserFrame.add(webBrowser);
        // Needs the editor's panel, so getLEditor must already return a usable editor when the
        // figure is built.
        webBrowserFrame.setLocationRelativeTo(getLEditor().getGEFPanel());
        fetch();
    }

    /**
     * If the browser has no native component, nothing is loaded and doPaint keeps drawing the
     * loading prompt.
     */
    private void fetch()
    {
        SwingUtil.invokeLaterOnEDT(new Runnable()
        {
            @Override
            public void run()
            {
                if (webBrowser == null)
                    return;

                if (webBrowser.getNativeComponent() != null)
                {
                    // The native peer is initialized before navigate so the page has a native
                    // component to load into.
                    webBrowser.getNativeComponent().initializeNativePeer();
                    webBrowser.navigate(fUrl);
                }
            }
        });
    }

    /**
     * The copy shares the same captured image objects but gets its own offset Point, so panning
     * one figure does not move the other; its drag position is cleared so its first drag does not
     * jump.
     */
    @Override
    public FigWebBrowser clone()
    {
        FigWebBrowser figClone = (FigWebBrowser) super.clone();
        figClone.setScaledBufferedImage(scaledBufferedImage);
        figClone.setBufferedImage(bufferedImage);
        figClone.setOffset(new Point(pOffset.x, pOffset.y));
        figClone.setZoom(getZoom());
        figClone.setUrl(getUrl());
        figClone.resetLastDrag();
        return figClone;
    }

    @Override
    public String getElementName()
    {
        return ELEMENT_NAME;
    }

    // SERIALIZATION
    @Override
    public SElement getElement()
    {
        // These attribute names must match the ones read back in setElementSelf.
        SElement element = super.getElement();
        element.setInt("offsetX", pOffset.x);
        element.setInt("offsetY", pOffset.y);
        element.setString("url", fUrl);
        element.setDouble("zoom", fZoom);
        return element;
    }

    @Override
    public void setElement(SElement e)
    {
        super.setElement(e);
        setElementSelf(e);
    }

    /**
     * A missing url attribute falls back to DEFAULT_URL; offset and zoom are read without a
     * fallback.
     */
    private void setElementSelf(SElement e)
    {
        pOffset = new Point(e.getInt("offsetX"), e.getInt("offsetY"));
        fZoom = e.getDouble("zoom");
        fUrl = e.getString("url", DEFAULT_URL);
    }

    private String getUrl()
    {
        return fUrl;
    }

    private void setUrl(String fUrl)
    {
        this.fUrl = fUrl;
    }

    private Double getZoom()
    {
        return fZoom;
    }

    private void setZoom(Double d)
    {
        this.fZoom = d;
    }

    private void setOffset(Point p)
    {
        this.pOffset = p;
    }

    private void resetLastDrag()
    {
        this.pLastDrag = null;
    }

    private void setBufferedImage(BufferedImage i)
    {
        this.bufferedImage = i;
    }

    private void setScaledBufferedImage(Image i)
    {
        this.scaledBufferedImage = i;
    }

    /**
     * If the inherited call refuses the change, the wheel setup is left untouched and the
     * requested value is returned. While editing, wheel events go to webZoomer and the scroll
     * pane's own wheel scrolling is turned off so the wheel zooms the page instead of scrolling;
     * leaving editing restores both.
     */
    @Override
    public boolean setEditingInternally(boolean selected)
    {
        if (!super.setEditingInternally(selected))
            return selected;

        JScrollPane scrollPane = getLEditor().getGEFPanel().getScroll();
        if (selected)
            scrollPane.addMouseWheelListener(webZoomer);
        else
            scrollPane.removeMouseWheelListener(webZoomer);
        scrollPane.setWheelScrollingEnabled(!selected);

        return selected;
    }

    @Override
    public boolean canEditInternally()
    {
        return true;
    }

    /**
     * Rescales the existing capture without rendering the page again.
     */
    private void setInternalZoom(double d)
    {
        this.fZoom = d;
        updateBufferedImage(false);
    }

    // INTERACTION
    @Override
    public void mouseDragged(MouseEvent e)
    {
        if (!isEditingInternally())
        {
            super.mouseDragged(e);
            return;
        }

        Point p = e.getPoint();
        // Panning moves pOffset by the negated difference between the previous and the current
        // mouse point; with no previous point the drag only records the current one.
        if (pLastDrag != null)
        {

            Point delta = PointUtil.subtractPts(pLastDrag, p);
            pOffset.translate(-delta.x, -delta.y);
        }

        pLastDrag = p;
    }

    @Override
    public void mousePressed(MouseEvent e)
    {
        super.mouseReleased(e);
        // Records the press point as the start of a possible pan.
        pLastDrag = e.getPoint();
    }

    @Override
    public void mouseMoved(MouseEvent e)
    {
        super.mouseMoved(e);
        // Tracking plain moves as well keeps pLastDrag current when a drag begins.
        pLastDrag = e.getPoint();
    }

    @Override
    public void mouseReleased(MouseEvent e)
    {
        super.mouseReleased(e);
        // Cleared so a later drag starts from its own press point.
        pLastDrag = null;
    }

    @Override
    protected FJPopupMenu buildPopup(MouseEvent e, ActionListener requestor, boolean addKeys)
    {
        // The browser actions are appended after the inherited menu items.
        FJPopupMenu menu = super.buildPopup(e, requestor, addKeys);

        menu.addSeparator();
        menu.add(new FJMenuItem(new FigWebBrowserNavigateDialogAction()));
        menu.add(new FJMenuItem(new FigWebBrowserRefreshAction()));
        menu.add(new FJMenuItem(new FigWebBrowserReloadAction()));
        menu.add(new FJMenuItem(new FigWebBrowserResetZoomAction()));
        menu.add(new FJMenuItem(new FigWebBrowserResetPositionAction()));

        return menu;
    }

    @Override
    public void doPaint(Graphics2D g)
    {
        g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        super.doPaint(g);
        Rectangle r = getRectangle();
        // Clipping to the figure's rectangle cuts off the parts of a page image larger than the
        // figure; the translation makes pOffset relative to the figure's top-left corner.
        g.setClip(GeometryUtil.intersect(r, g.getClip()));
        g.translate(r.x, r.y);
        if (scaledBufferedImage != null)
            g.drawImage(scaledBufferedImage, pOffset.x, pOffset.y, null);
        else
            g.drawString(WEB_BROWSER_PROMPT.lookup(), 10, 10);

        g.setColor(Color.black);

        // The translation is undone before the fill and border, which use editor coordinates.
        g.translate(-r.x, -r.y);

        // draw line
        Stroke stroke = this.lineWeightToStroke();
        g.setStroke(stroke);
        g.setColor(getLineColor());
        g.setPaint(this.getPaint());
        // While editing, a half-transparent fill is laid over the page, and the clip is widened to
        // the panel bounds so the URL, drawn 10 pixels right of the figure's width, is not
        // clipped; clip and color are restored afterwards.
        if (isEditingInternally())
        {
            Composite comp = g.getComposite();
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
            fillRect(g);
            g.setComposite(comp);
            Shape s = g.getClip();
            g.setClip(getLEditor().getGEFPanel().getBounds());
            Color c = g.getColor();
            g.setColor(Color.black);
            g.translate(r.x, r.y);
            g.drawString(fUrl, this.getWidth() + 10, this.getHeight());
            g.translate(-r.x, -r.y);

            g.setClip(s);
            g.setColor(c);
        }
        if (isLineWidth())
        {
            drawRect(g);
        }
    }

    /**
     * With updateImage true the page is captured again; with false only the existing capture is
     * rescaled to fZoom.
     */
    private void updateBufferedImage(boolean updateImage)
    {
        Log.debug("updateBufferedImage");
        long time = System.currentTimeMillis();

        // if we've loaded a new page get an updated image
        if (updateImage && webBrowser != null)
        {
            webBrowser.validate();
            SWTNativeComponent comp = (SWTNativeComponent) (Object) webBrowser.getNativeComponent();

            // Get the page size, with a little padding.
            Object width = webBrowser.executeJavascriptWithResult("var D = document; return Math.max( Math.max(D.body.scrollWidth, D.documentElement.scrollWidth), Math.max(D.body.offsetWidth, D.documentElement.offsetWidth), Math.max(D.body.clientWidth, D.documentElement.clientWidth) );");
            Object height = webBrowser.executeJavascriptWithResult("var D = document; return Math.max( Math.max(D.body.scrollHeight, D.documentElement.scrollHeight), Math.max(D.body.offsetHeight, D.documentElement.offsetHeight), Math.max(D.body.clientHeight, D.documentElement.clientHeight) );");

            if (width == null || height == null)
                return;

            // Check for negatives
            double w = ParseUtil.getDouble(width.toString()) + 20;
            double h = ParseUtil.getDouble(height.toString()) + 20;
            if (w <= 0 || h <= 0)
                return;

            Dimension d = new Dimension((int) w, (int) h);

            // The native component is resized to the whole page so painting captures all of it
            // rather than only a visible area, then shrunk back to 100 by 100.
            comp.setSize(d);

            bufferedImage = new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_ARGB_PRE);
            comp.paintComponent(bufferedImage);

            // Shrink component back down
            comp.setSize(new Dimension(100, 100));

        }

        // Before the first successful capture there is nothing to scale, so doPaint keeps showing
        // the prompt.
        if (bufferedImage == null)
            return;

        // For example, a 1020-pixel-wide capture at zoom 0.5 is scaled to 510 pixels.
        int width = (int) (bufferedImage.getWidth() * fZoom);
        int height = (int) (bufferedImage.getHeight() * fZoom);
        scaledBufferedImage = bufferedImage.getScaledInstance(width, height, BufferedImage.SCALE_SMOOTH);

        long endTime = System.currentTimeMillis();
        Debug.println(" took " + (endTime - time));

    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////// ACTIONS //////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////

    private class FigWebBrowserNavigateDialogAction extends FJAction
    {
        private static final long serialVersionUID = 1L;

        private final DictKey URL_PROMPT = new DictKey("le.webtool.urlprompt");

        public FigWebBrowserNavigateDialogAction()
        {
            super(LECommand.WEB_NAVIGATE_DIALOG);
        }

        /**
         * The dialog starts with the current URL; an empty answer is ignored, and the new page is
         * captured by the loading listener once it finishes.
         */
        @Override
        public void doAction(ActionEvent e)
        {
            String url = SDialogs.ask(URL_PROMPT, fUrl, getLEditor().getGEFPanel());

            if (webBrowser != null && !StringUtil.isEmpty(url))
                webBrowser.navigate(url);
        }
    }

    private class FigWebBrowserRefreshAction extends FJAction
    {
        private static final long serialVersionUID = 1L;

        public FigWebBrowserRefreshAction()
        {
            super(LECommand.WEB_REFRESH_IMAGE);
        }

        /**
         * Captures the currently loaded page again without reloading it from the network.
         */
        @Override
        public void doAction(ActionEvent e)
        {
            updateBufferedImage(true);
            if (webBrowserFrame != null && webBrowserFrame.isVisible())
            {
                webBrowserFrame.invalidate();
                webBrowserFrame.validate();
            }
            FigWebBrowser.this.repaint();
        }
    }

    private class FigWebBrowserReloadAction extends FJAction
    {
        private static final long serialVersionUID = 1L;

        public FigWebBrowserReloadAction()
        {
            super(LECommand.WEB_RELOAD_PAGE);
        }

        /**
         * The reloaded page is captured by the loading listener when loading finishes.
         */
        @Override
        public void doAction(ActionEvent e)
        {
            webBrowser.reloadPage();
        }
    }

    private class FigWebBrowserResetPositionAction extends FJAction
    {
        private static final long serialVersionUID = 1L;

        public FigWebBrowserResetPositionAction()
        {
            super(LECommand.WEB_RESET_POSITION);
        }

        /**
         * Puts the page image back at the figure's corner and clears the drag point so the next
         * drag does not jump.
         */
        @Override
        public void doAction(ActionEvent e)
        {
            pOffset = new Point(0, 0);
            pLastDrag = null;
            FigWebBrowser.this.repaint();

        }
    }

    private class FigWebBrowserResetZoomAction extends FJAction
    {
        private static final long serialVersionUID = 1L;

        public FigWebBrowserResetZoomAction()
        {
            super(LECommand.WEB_RESET_ZOOM);
        }

        /**
         * Returns to zoom 1.0, rescaling the existing capture without re-rendering the page.
         */
        @Override
        public void doAction(ActionEvent e)
        {
            fZoom = 1.0;
            updateBufferedImage(false);
            FigWebBrowser.this.repaint();

        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////// LISTENERS //////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////
    private class WebZoomer implements MouseWheelListener
    {

        @Override
        public void mouseWheelMoved(MouseWheelEvent e)
        {
            if (!isEditingInternally())
                return;

            // Each wheel notch changes the zoom by 0.1, pinned between 0.1 and 3.0; for example
            // zoom 1.0 with a rotation of 2 becomes 1.2.
            double newZoom = MathUtil.pin(fZoom + (e.getWheelRotation() / 10.0), 0.1, 3.0);

            setInternalZoom(newZoom);

            // Consuming the event keeps other listeners from also acting on this wheel movement.
            e.consume();

            FigWebBrowser.this.repaint();

        }
    }

    /**
     * Same page-height measurement script that updateBufferedImage passes inline.
     */
    private final String js_getHeight = "var D = document; return Math.max( Math.max(D.body.scrollHeight, D.documentElement.scrollHeight), Math.max(D.body.offsetHeight, D.documentElement.offsetHeight), Math.max(D.body.clientHeight, D.documentElement.clientHeight) );";

    private final String js_getWidth = "var D = document; return Math.max( Math.max(D.body.scrollWidth, D.documentElement.scrollWidth), Math.max(D.body.offsetWidth, D.documentElement.offsetWidth), Math.max(D.body.clientWidth, D.documentElement.clientWidth) );";

}
