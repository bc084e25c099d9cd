/*
 * A button that stands in for a combo box. Each press builds a fresh popup of view choices and
 * shows it to the right of the button inside the nav panel. The same instance listens to the
 * button and to every menu item, and actionPerformed tells them apart by the type of the event
 * source. Choosing an item stores the PresentationType, passes it to the MatrixController, and
 * then asks the nav panel's parent NxN view to refresh. The all-by submenu has one item for each
 * visible channel.
 */
package com.zaldaza.fensaza.application.compeditor.view;

import com.zaldaza.fensaza.application.compeditor.MatrixController;
import com.zaldaza.fensaza.application.compeditor.actions.CompCommand;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJMenu;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A button used in place of a combo box. View selection choices appear in a
 * single popup menu shown beside the button.
 */
@SuppressWarnings("serial")
public class PresentationTypeCombo extends FJButton implements ActionListener
{
  DictKey CHANNELS=new DictKey("plat.comp.channels");
   static String PARM="PARM";
  private MatrixEditorNavPanel fNavPanel;
  /**
   * Stays null until the user picks a menu item; the constructor sets no default.
   */
  private PresentationType fPresentationType;
  private MatrixController fMatrixController;

  public PresentationTypeCombo(MatrixEditorNavPanel navPanel,MatrixController mc, Dimension dim)
  {
    // The label is the translated view text followed by a down-arrow character.
    super(keyView.lookup()+downArrow);
    setToolTipText(keyViewTip.lookup());
    addActionListener(this);
    fNavPanel=navPanel;
    fMatrixController=mc;
  }

  public PresentationType getSelectedPresentationType()
  {
    return fPresentationType;
  }

/**
 * Three view layouts, each with a dictionary key for its display text. The static checks compare
 * identity, so a null argument gives false.
 */
public enum PresentationType
{
  NxN(keyNxN),
  ALLBY(keyAllBy),
  HISTOGRAMS(keyHisto);

  private DictKey fKey;

  PresentationType(DictKey key)
  {
    fKey=key;
  }

  public DictKey getKey()
  {
    return fKey;
  }

  public String getPresentationString()
  {
    return fKey.lookup();
  }
  public boolean isHistogram()
  {
    return isHistogram(this);
  }
  public boolean isNxN()
  {
    return isNxN(this);
  }
  public boolean isAllBy()
  {
    return isAllBy(this);
  }
  static public boolean isHistogram(PresentationType p)
  {
    return p==HISTOGRAMS;
  }
  static public boolean isNxN(PresentationType p)
  {
    return p==NxN;
  }
  static public boolean isAllBy(PresentationType p)
  {
    return p==ALLBY;
  }


}

  static DictKey keyNxN=new DictKey("fj.presentation.nxn");
  static DictKey keyAllBy=new DictKey("fj.presentation.allby");
  static DictKey keyHisto=new DictKey("fj.presentation.histos");
  static DictKey keyView=new DictKey("string.view");
  static DictKey keyViewTip=new DictKey("string.view.tooltip");
  static String downArrow="\u25be";

  @Override
  public void actionPerformed(ActionEvent ae)
  {
    // A button press opens the menu, and a menu item press applies the choice; both events come to
    // this one listener.
    if (ae.getSource() instanceof FJButton)
    {
      FJPopupMenu popup=new FJPopupMenu();

      FJMenuItem mi;

      FJAction a_histos=new FJAction(CompCommand.HISTOS,this);
      FJAction a_nxn=new FJAction(CompCommand.NXN,this);
      FJAction a_allby=new FJAction(CompCommand.ALLBY,this);


      mi=new FJMenuItem(a_nxn);
      popup.add(mi);

      final FJMenu allChannels=new FJMenu(PresentationType.ALLBY.getPresentationString());

      for (String c:fMatrixController.getVisibleChannelsList())
      {
        // The displayed name is cut by truncateToColons, then a leading "Comp-" prefix is removed.
        String truncatedChannel=StringUtil.truncateToColons(c);


        if(truncatedChannel.startsWith("Comp-")) truncatedChannel=truncatedChannel.substring(5);

        FJMenuItem mit=new FJMenuItem(truncatedChannel);

        // The item keeps the full channel name as data, and it borrows the all-by action command
        // so the handler routes it to the ALLBY branch.
        mit.setData(c);
        mit.addActionListener(this);
        mit.setActionCommand(a_allby.getActionCmd());
        allChannels.add(mit);
      }


      popup.add(allChannels);
         popup.add(new FJMenuItem(a_histos));
      // getLocation is relative to the button's parent; adding the width moves the popup to the
      // button's right edge.
      Point p=getLocation();
      p.x+=getWidth();
      popup.setLocation(p);
      popup.show(fNavPanel,p.x,p.y);


    }
    else if (ae.getSource() instanceof FJMenuItem)
    {
      FJMenuItem mit=(FJMenuItem)ae.getSource();
      String actionCmd=ae.getActionCommand();



      if (CompCommand.NXN.match(actionCmd))
      {
        // The order matters: first the field, then the controller, then the view refresh, so the
        // redraw sees the new type.
        fPresentationType=PresentationType.NxN;
        fMatrixController.setPresentationType(PresentationType.NxN);
        fNavPanel.getParentNxN().presentationTypeChanged();
      }
      else if (CompCommand.HISTOS.match(actionCmd))
      {
        fPresentationType=PresentationType.HISTOGRAMS;
        fMatrixController.setPresentationType(PresentationType.HISTOGRAMS);
        fNavPanel.getParentNxN().presentationTypeChanged();
      }
      else if (CompCommand.ALLBY.match(actionCmd))
      {
        fPresentationType=PresentationType.ALLBY;
        fMatrixController.setPresentationType(PresentationType.ALLBY);
        Object data=mit.getData();
        if((data instanceof String))
        {
          String c=data.toString();
          // Only the "Comp-" prefix is removed here, with no colon truncation, so "Comp-X:Y"
          // reaches the controller as "X:Y".
          if (c.startsWith("Comp-")) c=c.substring(5);
          fMatrixController.setAllByChannel(c);
        }
        fNavPanel.getParentNxN().presentationTypeChanged();
      }


    }

  }
}
