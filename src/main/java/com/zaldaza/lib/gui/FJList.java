package com.zaldaza.lib.gui;

import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.gui.dnd.ListTransferInfo;
import com.zaldaza.lib.gui.icons.Iconable;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.TextPresentable;

import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.DropMode;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.TransferHandler;

/**
 * A JList that adds delete-key removal, drag sources a drop is accepted from, and a renderer for
 * TextPresentable and Iconable items. Key deletion and drops only change the list when its model
 * is a DefaultListModel.
 */
public class FJList extends JList {
   private static final long serialVersionUID = 1L;
   private Set<Component> acceptedDragSources;
   private ListKeyHandler keyHandler;

   public FJList() {
      super();
      init();
   }

   public FJList(ListModel dataModel) {
      super(dataModel);
      init();
   }

   public FJList(Object[] listData) {
      super(listData);
      init();
   }

   public FJList(String[] listData) {
      super(listData);
      init();
   }

   /**
    * The model is read once here, so a model set later with setModel is not seen by the key
    * handler, which keeps the one found at construction.
    */
   public void init() {
      DefaultListModel dlm = null;
      if (getModel() instanceof DefaultListModel) {
         dlm = (DefaultListModel)getModel();
      }
      keyHandler = new ListKeyHandler(this, dlm);
      addKeyListener(keyHandler);
      setCellRenderer(new FJListCellRenderer());
   }

   /**
    * Null is ignored. The set is created lazily and holds each component once, so adding the same
    * source twice has no extra effect.
    */
   public void addDragSource(Component sourceObject) {
      if (sourceObject == null) {
         return;
      }
      if (acceptedDragSources == null) {
         acceptedDragSources = new HashSet<Component>();
      }
      acceptedDragSources.add(sourceObject);
   }

   public void removeDragSource(Component sourceObject) {
      if (acceptedDragSources != null) {
         acceptedDragSources.remove(sourceObject);
         // An empty set is dropped back to null, so canImport treats "no sources" and "all
         // removed" the same and rejects every drop.
         if (acceptedDragSources.size() == 0) {
            acceptedDragSources = null;
         }
      }
   }

   /**
    * Registers the list as its own drag source so that drops dragged from within it pass
    * canImport.
    */
   public void enableDragReorder() {
      setDragEnabled(true);
      setDropMode(DropMode.INSERT);

      addDragSource(this);
   }

   /**
    * Must be called after init, because keyHandler is null until then.
    */
   public void setDeleteEnabled(boolean b) {
      keyHandler.deleteEnabled = b;
   }

   /**
    * Removes the selected items from the model when the delete key is pressed,
    * if deletion is enabled.
    */
   public class ListKeyHandler extends KeyAdapter {
      DefaultListModel model;
      FJList list;
      boolean deleteEnabled = false;

      public ListKeyHandler(FJList source, DefaultListModel model) {
         this.model = model;
         this.list = source;
      }

      /**
       * Does nothing when the model is not a DefaultListModel, when deletion is disabled or when
       * nothing is selected.
       */
      public void keyPressed(KeyEvent e) {
         if ((model != null) && deleteEnabled) {
            if (SwingUtil.isDeleteKey(e)) {
               int[] sel = list.getSelectedIndices();
               if (sel.length > 0) {
                  ArrayUtil.removeIndices(model, sel, 0);
               }
            }
         }
      }

   }

   /**
    * TransferHandler is a handler class used in conjunction with drag-and-drop
    */
   public class FJListTransferHandler extends TransferHandler {
      private static final long serialVersionUID = 1L;
      protected JList list;
      protected DefaultListModel model;
      private boolean movedWithinList;

      public FJListTransferHandler(JList list) {
         this.list = list;
         if (list.getModel() instanceof DefaultListModel) {
            model = (DefaultListModel)list.getModel();
         }
         else {
            System.err
                  .println("List with model "
                        + list.getModel().getClass().getName()
                        + " cannot support transfer operations.");
         }
      }

      /**
       * Accepts a drop only if this list has a DefaultListModel
       * and the drag comes from one of the accepted drag sources.
       *
       * @param support information about a potential
       * drop
       *
       * @return
       * true if the list can be dropped,
       * false if it cannot
       */
      public boolean canImport(TransferSupport support) {
         // Without a DefaultListModel, importData could not insert, so every drop is refused.
         if (model == null) {
            return false;
         }
         // todo ensure that only a fj list can be imported | check for other alternatives, ie JList
         // check similar models

         Transferable transferable = support.getTransferable();

         // Any transferable that does not offer listObjectFlavor, or fails to produce it, is
         // rejected rather than raising an error.
         ListTransferInfo info;
         try {
            info = (ListTransferInfo)transferable
                  .getTransferData(FJListTransferable.listObjectFlavor);
         }
         catch (UnsupportedFlavorException ufe) {
            return false;
         }
         catch (IOException ioe) {
            return false;
         }
         Component source = info.getSource();
         // Only drags from components registered with addDragSource are accepted. Before any
         // registration, every drop is refused.
         if ((acceptedDragSources != null)
               && acceptedDragSources.contains(source)) {
            return true;
         }

         return false;
      }

      public boolean importData(TransferSupport support) {
         if (!canImport(support)) {
            return false;
         }
         Transferable transferable = support.getTransferable();

         ListTransferInfo info;
         try {
            info = (ListTransferInfo)transferable
                  .getTransferData(FJListTransferable.listObjectFlavor);
         }
         catch (UnsupportedFlavorException ufe) {
            return false;
         }
         catch (IOException ioe) {
            return false;
         }
         Component source = info.getSource();
         java.util.List<?> data = info.getList();
         boolean isMove = (support.getDropAction() == TransferHandler.MOVE);
         JList.DropLocation dl = (JList.DropLocation)support.getDropLocation();
         int index = dl.getIndex();
         // -1 means no insert position was reported, so the items are appended at the end.
         if (index == -1) {
            index = model.size();
         }
         // If we are moving within the driving Bean...
         if ((list == source) && isMove) {
            // Must reorder internally.  We do this by 1st removing the items
            // that are moved out, thus changing all of the indexes of the
            // subsequent items.  Then we correct the insertion index to reflect
            // the removal.  So if you move item 6 to position 2, we actually
            // remove 6 and then insert it a 2.  If you go the other way
            // (item 2 to position 6 (which becomes 5 after the removal))
            // we remove 2 which shifts everything, including the target
            // down to 6 becoming 5).
            // All of this is a correction so that the indices of the items
            // being dragged in match the indices of the items being moved
            // within the list.
            int[] dragSelIndices = info.getIndices();
            // The returned index is the insertion point shifted down by the number of removed
            // items that came before it. For example, moving item 2 to position 6 yields 5.
            int correctedIndex = removeIndices(dragSelIndices, index);
            // Now fix things up...
            index = correctedIndex;
            movedWithinList = true;
         }
         Iterator<?> it = data.iterator();
         for (; it.hasNext();) {
            // The index is advanced after each add so the dropped items keep their original order.
            model.add(index++, it.next());
         }
         return true;
      }

      public Transferable createTransferable(JComponent c) {
         // todo ensure transferable contains multiple objects
         int[] indices = list.getSelectedIndices();
         // todo support subclasses?
         java.util.List<Object> transferedObjs = new ArrayList<Object>(
               indices.length);
         ListModel lm = this.list.getModel();
         for (int idx : indices) {
            transferedObjs.add(lm.getElementAt(idx));
         }
         // It carries this list as the source and the original indices, which exportDone and
         // importData use to remove the moved items.
         return new FJListTransferable(list, transferedObjs, Object.class,
               indices);
      }

      protected void exportDone(JComponent c, Transferable t, int action) {
         super.exportDone(c, t, action);
         ListTransferInfo info;
         try {
            info = (ListTransferInfo)t
                  .getTransferData(FJListTransferable.listObjectFlavor);
         } catch (UnsupportedFlavorException ufe) {
            return;
         }
         catch (IOException ioe) {
            return;
         }
         // A copy leaves the source untouched. A move within the same list was already handled in
         // importData, so removing again here would delete the reinserted items.
         if (action == TransferHandler.MOVE) {
            if (!movedWithinList) {
               // Only remove selections if not moving within the JList itself.
               // Otherwise, its taken care of by the insertion step.
               removeIndices(info.getIndices(), 0);
            }
         }
         movedWithinList = false;
      }

      public int getSourceActions(JComponent c) {
         return TransferHandler.MOVE | TransferHandler.COPY;
      }

      /**
       * correct is the insertion index to be shifted by the removals; 0 is passed when no
       * insertion index needs correcting.
       */
      protected int removeIndices(int[] indices, int correct) {
         return ArrayUtil.removeIndices((DefaultListModel)list.getModel(),
               indices, correct);
      }
   }

   public static class FJListCellRenderer extends DefaultListCellRenderer {
      private static final long serialVersionUID = 1L;

      /**
       * The super call supplies the default text and colors. Presentation text and an icon then
       * override them when the value provides them.
       */
      public Component getListCellRendererComponent(JList list, Object value,
                                                    int index, boolean isSelected, boolean cellHasFocus) {
         JLabel label = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
         if (value instanceof TextPresentable) {
            TextPresentable tp = (TextPresentable)value;
            label.setText(tp.getPresentationString());
         }
         if (value instanceof Iconable) {
            Iconable iconable = (Iconable)value;
            label.setIcon(iconable.getIcon());
         }
         return label;
      }
   }
}
