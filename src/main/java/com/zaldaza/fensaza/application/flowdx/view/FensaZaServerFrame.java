/*
 * Base window for the server views. It always creates a template panel and a header panel from the
 * controller, and when init is true it stacks them vertically on a white, non-resizable content
 * pane and forwards window closing to the controller. Subclasses can pass init false and lay out
 * the header panel themselves. Static helpers read the icon preference and build square icon
 * buttons.
 */
package com.zaldaza.fensaza.application.flowdx.view;

import com.zaldaza.fensaza.application.flowdx.FensaZaServerController;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class FensaZaServerFrame extends FJFrame {
    protected TemplatePanel fTemplatePanel;
    protected HeaderPanel fHeaderPanel;
    public static final Font gLabelFont = new Font("SansSerif", Font.BOLD, 12);
    public static final Font gButtonFont = gLabelFont;
    public static final Font gTextFont = FontUtil.SansSerif12;


    public FensaZaServerFrame(FensaZaServerController controller, boolean init) {
        fTemplatePanel = new TemplatePanel(controller);
        fHeaderPanel = new HeaderPanel(controller, this);

        // With init false the panels exist but nothing is added, no close listener is registered
        // and pack is not called, so the subclass must do all of these itself.
        if (!init)
            return;

        JPanel content = new JPanel();

        content.setBackground(Color.white);
        content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));

        content.add(fHeaderPanel);

        content.add(fTemplatePanel);
        fHeaderPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        fTemplatePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        getContentPane().add(content);
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                controller.closing();
            }

            public void windowActivated(WindowEvent e) {
            }
        });

        pack();
        setTitle(new DictKey("server.title"));
    }

    /**
     * Returns true when the Engine preferences child is missing, and also when the newServerWindow
     * flag is absent.
     */
    public static boolean useIcons() {
        SElement engine = ApplicationInfo.getApplication().getPrefs().getChild("Engine");
        if (engine == null) {
            return true;
        }
        return engine.getBool("newServerWindow", true);
    }

    public static FJSButton makeButton(FJAction action, String icon) {
        return makeButton(action, icon, 32);
    }

    /**
     * A null action yields a null button, so callers must check the result before adding it. The
     * button is sized to a tilesize square and has its border removed so only the painted tile
     * shows.
     */
    public static FJSButton makeButton(FJAction action, String icon, int tilesize) {
        if (action == null)
            return null;
        FJSButton btn = new FJSButton(action, icon, tilesize);
        GuiFactory.setSizes(btn, new Dimension(tilesize, tilesize));
        btn.setBorder(null);
        return btn;
    }
}
