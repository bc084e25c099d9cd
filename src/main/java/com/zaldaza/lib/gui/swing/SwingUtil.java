package com.zaldaza.lib.gui.swing;

import com.zaldaza.lib.data.IntRange;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.prefs.HomeEnv;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Various composite {@link javax.swing} component methods.
 *
 * @see GuiFactory For fancier gui component methods
 */
public class SwingUtil
{

   /**
    * A Runnable that does nothing
    */
   public static final Runnable emptyRunnable = new Runnable()
   {
      @Override
      public void run()
      {
      }
   };

   /**
    * Default space between components
    */
   public static final int CMP_SPACE = 5;

   /**
    * 5 pixels on each side, 2 pixels top/bottom
    */
   public static final Border WIDE_BORDER_SPACE = BorderFactory.createEmptyBorder(2, 5, 2, 5);

   private static final boolean dumpAllTypes = true;

   /**
    * Control key mask
    */
   public static final int CTRL_MASK = getMenuShortcutKeyMask2();

   /**
    * Determine the smallest size for a label based on the label icon, font, etc.
    * Does not depend on layout manager.
    *
    * @param label the label, may be null
    * @return smallest size for label
    */
   public static Dimension getLabelFittedSize(JLabel label)
   {
      if (label == null)
         return new Dimension(0, 0);
      Icon icon = label.getIcon();
      int iw = label.getInsets().left + label.getInsets().right;
      int ih = label.getInsets().top + label.getInsets().bottom;
      String s = label.getText();
      // With no text the size is the icon size plus the insets, or the insets alone.
      if (s == null || s.length() == 0) // no text
      {
         if (icon == null)
            return new Dimension(iw, ih);
         else
            return new Dimension(icon.getIconWidth() + iw, icon.getIconHeight() + ih);

      } else if (icon == null) // has text but no icon
         return new Dimension(label.getFontMetrics(label.getFont()).stringWidth(s) + iw,
            label.getFontMetrics(label.getFont()).getHeight());
      else // has text and icon
         return label.getSize();
   }

   /**
    * Sizes every column and row to its largest rendered cell, then sets the table size to the sum.
    * Each cell renderer is called once, so cost grows with rows times columns.
    */
   public static void resizeTableToFit(JTable table)
   {
      // list of maximum heights, one per row
      // and widths, one per column
      int[] maxWidths = new int[table.getColumnCount()];
      int[] maxHeights = new int[table.getRowCount()];
      //
      // loop through all columns and rows and find the largest object in each
      // 	then set the width and height to accomodate the largest objects
      for (int col = 0; col < table.getColumnCount(); col++) // loop over columns
      {
         maxWidths[col] = 0;
         for (int row = 0; row < table.getRowCount(); row++) // loop over rows
         {
            // for speed reasons, measure only labels and components, not any other stuff
            Component c = table.getCellRenderer(row, col).
               getTableCellRendererComponent(table, table.getValueAt(row, col), false, true, row, col);
            Dimension d;
            // Labels are measured by content; other renderer components by their current size,
            // which may be 0 before layout.
            if (c instanceof JLabel)
               d = SwingUtil.getLabelFittedSize((JLabel) c);
            else
               d = c.getSize();
            maxHeights[row] = Math.max(maxHeights[row], d.height);
            maxWidths[col] = Math.max(maxWidths[col], (int) d.getWidth());
         }
      }

      // resize the columns of the outer table to fit the preferred contained width
      int newTW = 0;
      int newTH = 0;
      for (int col = 0; col < maxWidths.length; col++) // loop over columns
      {
         // add a bit for some margin space
         int width = maxWidths[col] + table.getIntercellSpacing().width + 8;
         newTW += width;
         TableColumn tc = table.getColumnModel().getColumn(col);
         tc.setPreferredWidth(width);
      }
      for (int row = 0; row < maxHeights.length; row++) // loop over rows
      {
         // add a bit for some margin space
         int height = maxHeights[row] + table.getIntercellSpacing().height + 2;
         newTH += height;
         table.setRowHeight(row, height);
      }
      table.setSize(newTW, newTH);
   }

   /**
    * Try to adjust the max width and height of all parents of the given container
    * up or down by given amount.
    * Should be called when children are adjusted in size.
    *
    * @param child          the component to start at
    * @param deltaPixels    pixels to change height of all parents
    */
   public static void resizeAllParents(Container child, int deltaPixels)
   {
      // Width is unbounded in the maximum size, so only height is constrained at each level.
      final int mw = Integer.MAX_VALUE;
      Dimension max = new Dimension(mw, child.getHeight() + deltaPixels);
      Dimension pref = new Dimension(child.getWidth(), child.getHeight() + deltaPixels);

      child.setSize(pref);
      if (child instanceof JComponent)
      {
         JComponent comp = (JComponent) child;
         comp.setPreferredSize(pref);
         comp.setMinimumSize(pref);
         comp.setMaximumSize(max);
      }
      // Walks up to the root, adding the same deltaPixels to each ancestor's current height.
      if (child.getParent() != null)
         resizeAllParents(child.getParent(), deltaPixels);
   }

   /**
    * A string representation of the size and name of a component and all its children
    *
    * @param cmp the component
    * @return the description
    */
   public static String dumpComponent(Component cmp)
   {
      StringBuffer sb = new StringBuffer();
      dumpComponent(cmp, 0, sb);
      return sb.toString();
   }

   /**
    * Recursive. Each level is indented five spaces and only the simple class name is printed. A
    * newline is added only after containers, so leaf entries run together on one line.
    */
   private static void dumpComponent(Component cmp, int level, StringBuffer sb)
   {
      for (int i = 0; i < level; ++i)
         sb.append("     ");
      String cname = cmp.getClass().getName();
      cname = cname.substring(cname.lastIndexOf('.') + 1);
      sb.append(cname);
      if (cmp.getName() != null && cmp.getName().length() > 0)
         sb.append(" [").append(cmp.getName()).append("] ");
      if (cmp instanceof JLabel)
      {
         String lab = ((JLabel) cmp).getText();
         if (lab != null)
            sb.append(" '").append(lab).append("' ");
      }
      sb.append(" x=").append(cmp.getX()).append(" y=").append(cmp.getY());
      sb.append(" w=").append(cmp.getWidth()).append(" h=").append(cmp.getHeight());
      Dimension sz = cmp.getSize();
      Dimension szP = cmp.getPreferredSize();
      sb.append(" getSize=").append(sz.width).append(',').append(sz.height);
      sb.append(" getPreferredSize=").append(szP.width).append(',').append(szP.height);
      sz = cmp.getMaximumSize();
      sb.append(" getMaximumSize=").append(sz.width).append(',').append(sz.height);
      sz = cmp.getMinimumSize();
      sb.append(" getMinimumSize=").append(sz.width).append(',').append(sz.height);
      if (cmp instanceof JComponent)
      {
         LayoutManager lm = ((JComponent) cmp).getLayout();
         if (lm != null)
         {
            String lname = lm.getClass().getName();
            lname = lname.substring(lname.lastIndexOf('.') + 1);
            sb.append(' ').append(lname);
         }
      }
      if (!cmp.isVisible())
      {
         sb.append(" (not visible)");
      }
      if (cmp instanceof Container)
      {
         Container cont = (Container) cmp;
         sb.append('\n');
         for (int i = 0; i < cont.getComponentCount(); ++i)
         {
            Component c = cont.getComponent(i);
            dumpComponent(c, level + 1, sb);
         }
      }
   }


   public static int getMenuShortcutKeyMask2()
   {
      if (isHeadless())
         return 0;
      // Returns an extended (getModifiersEx style) mask, because isControlDown tests it against
      // getModifiersEx. When the platform menu shortcut is Meta, 256 is the extended Meta bit
      // (InputEvent.META_DOWN_MASK); otherwise Ctrl is used. In headless mode it is 0.
      return Toolkit.getDefaultToolkit().getMenuShortcutKeyMask() == InputEvent.META_MASK
         ? 256 : InputEvent.CTRL_DOWN_MASK;
   }

   public static void setSizes(Dimension size, Component... comp)
   {
      for (Component element : comp)
      {
         GuiFactory.setSizes(element, size);
      }
   }

   /**
    * For given component sets max, min, and preferred size of component.
    * Height remains unchanged from preferred size. Use {@link #setSizes(Dimension, Component[])} for setting both width and height.
    *
    * @param cmp  the component
    * @param size the new width
    */
   public static void setWidth(Component cmp, int size)
   {
      cmp.setPreferredSize(new Dimension(size, cmp.getPreferredSize().height));
      cmp.setMaximumSize(new Dimension(size, cmp.getMaximumSize().height));
      cmp.setMinimumSize(new Dimension(size, cmp.getMinimumSize().height));
   }

   public static void setHeight(Component cmp, int size)
   {
      cmp.setPreferredSize(new Dimension(cmp.getPreferredSize().width, size));
      cmp.setMaximumSize(new Dimension(cmp.getMaximumSize().width, size));
      cmp.setMinimumSize(new Dimension(cmp.getMinimumSize().width, size));
   }

   /**
    * @param cmp  one or more components
    * @param size the new width
    * @see #setWidth(Component, int)
    */
   public static void setWidth(int size, Component... cmp)
   {
      for (Component element : cmp)
      {
         setWidth(element, size);
      }
   }

   public static void setWidth(int size, Collection<? extends Component> cmp)
   {
      for (Component element : cmp)
      {
         setWidth(element, size);
      }
   }

   public static void setHeight(int size, Component... cmp)
   {
      for (Component element : cmp)
      {
         setHeight(element, size);
      }
   }

   public static void setPreferredHeight(int size, Component... cmp)
   {
      for (Component element : cmp)
      {
         element.setPreferredSize(new Dimension(element.getPreferredSize().width, size));
      }
   }

   public static void setPreferredWidth(int size, Component... cmp)
   {
      for (Component element : cmp)
      {
         element.setPreferredSize(new Dimension(size, element.getPreferredSize().height));
      }
   }

   public static void setMaximumWidth(int size, Component... cmp)
   {
      for (Component element : cmp)
      {
         element.setMaximumSize(new Dimension(size, element.getMaximumSize().height));
      }
   }

   public static void setMaximumHeight(int size, Component... cmp)
   {
      for (Component element : cmp)
      {
         element.setMaximumSize(new Dimension(element.getMaximumSize().width, size));
      }
   }

   public static void setMinimumWidth(int size, Component... cmp)
   {
      for (Component element : cmp)
      {
         element.setMinimumSize(new Dimension(size, element.getMinimumSize().height));
      }
   }

   public static void setMinimumHeight(int size, Component... cmp)
   {
      for (Component element : cmp)
      {
         element.setMinimumSize(new Dimension(element.getMinimumSize().width, size));
      }
   }

   public static int maxWidth(Component... cmp)
   {
      int w = 0;
      for (Component element : cmp)
      {
         w = Math.max(element.getPreferredSize().width, w);
      }
      return w;
   }

   public static int maxWidth(Collection<? extends Component> cmps)
   {
      int w = 0;
      for (Component element : cmps)
         w = Math.max(element.getPreferredSize().width, w);
      return w;
   }

   public static void addAll(Container cont, Component... cmp)
   {
      addAll(cont, Arrays.asList(cmp));
   }

   public static void addAll(Container cont, Collection<? extends Component> cmps)
   {
      for (Component cmp1 : cmps)
      {
         // A null entry becomes glue, so callers can pass null to insert stretchable space.
         Component cmp = cmp1;
         if (cmp == null)
            cmp = Box.createGlue();
         cont.add(cmp);
      }
   }

   //set enabled in block
   public static void enable(boolean onOff, Component... cmps)
   {
      // A null array is ignored, but a null element inside it throws.
      if (cmps == null)
         return;
      for (Component comp : cmps)
      {
         comp.setEnabled(onOff);
      }
   }

   public static void setVisible(boolean onOff, Component... cmps)
   {
      if (cmps == null)
         return;
      for (Component comp : cmps)
      {
         comp.setVisible(onOff);
      }
   }

   public static Box vbox(Component... cmps)
   {
      return GuiFactory.makeVBox(cmps);
   }

   public static Box hbox(Component... cmps)
   {
      return GuiFactory.makeHBox(cmps);
   }

   /**
    * Swap height and width.
    *
    * @param d the dimension to adjust
    */
   public static void transpose(Dimension d)
   {
      // The width is read first because setSize overwrites it.
      double w = d.getWidth();
      d.setSize(d.getHeight(), w);
   }

   /**
    * True if KeyEvent is delete or backspace.
    *
    * @param e event
    * @return true if delete char
    */
   public static boolean isDeleteKey(KeyEvent e)
   {
      int kc = e.getKeyCode();
      return kc == KeyEvent.VK_DELETE || kc == KeyEvent.VK_BACK_SPACE;
   }

   /**
    * Does the event have the control key down for the default menu short cut mask.
    *
    * @param e the event
    * @return true if key is down
    */
   public static boolean isControlDown(InputEvent e)
   {
      int km = e.getModifiersEx();
      // All bits of CTRL_MASK must be set; other modifiers being down as well does not change the
      // result.
      return (km & CTRL_MASK) == CTRL_MASK;
   }

   public static boolean isRightClick(MouseEvent e)
   {
      final int b = e.getButton();
      if (b == MouseEvent.BUTTON3)
         return true;
      // on the Mac a control-click counts as a right click
      boolean c2 = HomeEnv.isMac() && (e.getModifiersEx() & InputEvent.CTRL_DOWN_MASK) == InputEvent.CTRL_DOWN_MASK && b == MouseEvent.BUTTON1;
      return c2;
   }

   public static MouseEvent getForLocation(MouseEvent e, Point where)
   {
      return getForLocation(e, where, e.getComponent());
   }

   /**
    * Copy event but with new point and component.
    * Used to adjust events to child coordinates.
    *
    * @param e         source
    * @param where     location in component
    * @param component assign to the copy
    * @return a copy of 'e' with adjusted coods
    */
   public static MouseEvent getForLocation(MouseEvent e, Point where, Component component)
   {
      // Extended modifiers are copied, matching how isControlDown reads events. Coordinates are
      // taken as given, not converted.
      MouseEvent e2 = new MouseEvent(component, e.getID(), e.getWhen(), e.getModifiersEx(), where.x, where.y,
         e.getClickCount(), e.isPopupTrigger(), e.getButton());
      return e2;
   }

   /**
    * Add all items to menu. Use nulls for separators.
    *
    * @param pmenu target menu
    * @param items items 0..n-1
    */
   public static void addMenuItems(JPopupMenu pmenu, JMenuItem[] items)
   {
      for (final JMenuItem item : items)
      {
         if (item == null)
            pmenu.addSeparator();
         else
            pmenu.add(item);
      }
   }

   /**
    * Create dim from 1,2, or 4 values
    *
    * @param vals 0, 1 , 2 or 4 values
    * @return (0,0), or (v0) or (v0,v1) or (v0,v1,0) or (v0,v1,v2,v3)
    */
   public static Insets insets(double... vals)
   {
      Insets insets = new Insets(0, 0, 0, 0);
      if (vals == null)
         return insets;
      // One value gives all four sides. Two or three give top/bottom = v0 and left/right = v1.
      // Four or more are read as top, right, bottom, left. Doubles are truncated to int.
      switch (vals.length)
      {
         case 0:
            break;
         case 1:
            if (vals[0] != 0)
            {
               final int val = (int) vals[0];
               insets.right = insets.bottom = insets.left = insets.top = val;
            }
            break;
         case 2:
         case 3: // one of these may be an unused spacer
         {
            final int vals0 = (int) vals[0];
            insets.top = insets.bottom = vals0;
            final int vals1 = (int) vals[1];
            insets.right = insets.left = vals1;
            break;
         }
         default:
            insets.top = (int) vals[0];
            insets.right = (int) vals[1];
            insets.bottom = (int) vals[2];
            insets.left = (int) vals[3];
            break;
      }
      return insets;
   }

   /**
    * Add an empty border for padding with given insets
    *
    * @param c  component to pad
    * @param vals 0, 1, 2, 3, or 4 values
    */
   public static void pad(JComponent c, double... vals)
   {
      Insets ins = insets(vals);
      pad(c, ins);
   }

   public static void pad(JComponent c, Insets ins)
   {
      c.setBorder(emptyBorder(ins));
   }

   public static Border emptyBorder(Insets ins)
   {
      // BorderFactory takes top, left, bottom, right, which is a different order from the vals
      // passed to insets.
      return BorderFactory.createEmptyBorder(ins.top, ins.left, ins.bottom, ins.right);
   }


   /**
    * Find the enclosing window
    * Replace with {@link WindowManager#findJFrame(Component)}
    */
   public static JFrame findJFrame(Component comp)
   {
      return WindowManager.findJFrame(comp);
   }

   public static void invokeLaterOnEDT(final Runnable r)
   {
      // On the EDT the runnable runs at once and synchronously, not later.
      if (javax.swing.SwingUtilities.isEventDispatchThread())
         r.run();
      else
         javax.swing.SwingUtilities.invokeLater(r);
   }

   /**
    * Execute a runnable on the EDT.
    * If called on the edt, executed immediately and true is returned.
    * Otherwise invokeAndWait() is called to execute the runnable or invokeLater is used instead if wait is false.
    *
    * @param r the runnable, may not be null
    * @return false if waiting for the runnable failed, otherwise true
    * @see #invokeLaterOnEDT(Runnable) non blocking
    */
   public static boolean invokeOnEDT(final Runnable r)
   {
      return invokeOnEDT(r, true);
   }

   public static boolean invokeOnEDT(final Runnable r, boolean wait)
   {
      // On the EDT the runnable runs inline. SwingUtilities.invokeAndWait throws if called from
      // the EDT.
      if (javax.swing.SwingUtilities.isEventDispatchThread())
         r.run();
      else if (wait)
      {
         // Both failure paths print the stack trace and return false. The interrupt is not passed
         // on to the caller.
         try
         {
            javax.swing.SwingUtilities.invokeAndWait(r);
         } catch (final InterruptedException e)
         {
            e.printStackTrace();
            return false;
         } catch (final java.lang.reflect.InvocationTargetException e)
         {
            e.printStackTrace();
            return false;
         }
      } else
         javax.swing.SwingUtilities.invokeLater(r);
      return true;
   }


   /**
    * Invoke the runnable on the EDT and wait if not on EDT.
    *
    * @param r
    * @throws InterruptedException
    */
   public static void invokeAndWait(Runnable r) throws InterruptedException
   {

      // Runs directly on the EDT, because SwingUtilities.invokeAndWait cannot be called from
      // there.
      if (SwingUtilities.isEventDispatchThread())
      {
         r.run();
      } else
      {
         try
         {
            SwingUtilities.invokeAndWait(r);
         } catch (InvocationTargetException e)
         {
            // An exception thrown by the runnable is logged and swallowed. Only
            // InterruptedException reaches the caller.
            Log.warn(Log.stackTrace(e));
         }
      }
   }

   /**
    * Prints the visible portion of the data in the table according to the given
    * colRange and rowRange values.  If maxWidth is greater than 0, all of the
    * columns which will be printed will be sized by the same ratio.  Otherwise,
    * the columns will be printed using their default width.  The area printed will
    * then be translated and clipped, so that only the selected row and column range
    * data inside of the frame of the given location will be rendered.
    *
    * @param g       The Graphics2D object to print the data in.
    * @param colRange The IntRange object of columns to print.
    * @param rowRange The IntRange object of rows to print.
    * @param maxWidth  The maximum width of the columns to print, or less than 1
    *                if the columns should be printed using their default widths.
    * @param zoom The amount to scale the printed area.
    */
   public static void printTableSection(Graphics2D g, JTable table, IntRange rowRange, IntRange colRange, int maxWidth, double zoom)
   {
      TableColumnModel columnModel = table.getColumnModel();
      JTableHeader header = table.getTableHeader();
      TableColumn tc;

      int x = 0;
      int y = 0;
      int w = 0;
      int headerHeight = 0;
      int rowCount = table.getRowCount();
      int columnCount = columnModel.getColumnCount();
      int h = 0;
      int[] widthArray = null;
      // The ranges are copied before pinning, so the caller's IntRange objects are never changed.
      colRange = new IntRange(colRange);
      colRange.pin(0, columnCount - 1);
      rowRange = new IntRange(rowRange);
      // Pinning to -1 lets the range include the header pseudo-row. Columns have no such row, so
      // they pin to 0.
      rowRange.pin(-1, rowCount - 1);
      if (header.isVisible())
         headerHeight = header.getHeight() + 1;

      int startCol = colRange.getMin();
      // x and y are the pixel offsets of the first printed column and row. The translate below
      // uses them to shift that cell to the origin.
      for (int i = 0; i < startCol; i++)
      {
         tc = columnModel.getColumn(i);
         x += tc.getWidth();
      }
      w = getColumnWidth(columnModel, colRange);

      int startRow = rowRange.getMin();
      int row = header.isVisible() ? -1 : 0;
      for (; row < startRow; row++)
         y += row == -1 ? headerHeight : table.getRowHeight(row);

      for (row = rowRange.getMin(); row <= rowRange.getMax(); row++)
         h += row == -1 ? headerHeight : table.getRowHeight(row);

      // If maxWidth is > 0, then cram all the columns into that given width by reducing
      // their original width by the ratio of the total new width to the total width
      if (maxWidth > 0)
      {
         // Example: maxWidth 300 over columns totalling 600 gives ratio 0.5, so a 100-pixel column
         // prints at 50. Truncation to int can make the new total slightly less than maxWidth.
         double ratio = 1.0 * maxWidth / w;
         int colCount = colRange.width() + 1;
         widthArray = new int[colCount];
         w = 0;
         for (int i = 0; i < colCount; i++)
         {
            tc = columnModel.getColumn(colRange.getMin() + i);
            int width = tc.getWidth();
            // The original widths are saved so they can be restored after printing. The table on
            // screen is then left unchanged.
            widthArray[i] = width;
            int newWidth = (int) (ratio * width);
            tc.setWidth(newWidth);
            w += newWidth;
         }
      }

      Graphics2D g2D = g;
      // The caller's transform and clip are saved here and restored below, so the Graphics2D comes
      // back as it was passed in.
      AffineTransform saveTransform = g2D.getTransform();
      g2D.scale(zoom, zoom);
      g2D.translate(-x, -y);
      Shape clip = g2D.getClip();
      // The clip is in table coordinates after the translate, so it limits drawing to the chosen
      // rows and columns.
      g2D.clipRect(x - 1, y - 1, w, h);
      if (header.isVisible())
         header.paint(g2D);
      // The table body is painted below the header. headerHeight is 0 when the header is hidden.
      g2D.translate(0, headerHeight);
      table.print(g2D);
      g2D.setTransform(saveTransform);
      g2D.setClip(clip);
      // widthArray is non-null only when maxWidth > 0 scaled the columns.
      if (widthArray != null)
         for (int i = 0; i < widthArray.length; i++)
         {
            tc = columnModel.getColumn(colRange.getMin() + i);
            tc.setWidth(widthArray[i]);
         }
   }

   /**
    * Sums the widths of colRange from min to max inclusive. Indices outside the model throw.
    */
   public static int getColumnWidth(TableColumnModel columnModel, IntRange colRange)
   {
      int totalWidth = 0;

      TableColumn tc;
      for (int i = colRange.getMin(); i <= colRange.getMax(); i++)
      {
         tc = columnModel.getColumn(i);
         totalWidth += tc.getWidth();
      }

      return totalWidth;
   }

   /**
    * Gets the total width of the given columns/rows in the JTable object.
    *
    * @param table The JTable object.
    * @return total width in pixels
    */
   public static int getColumnWidth(JTable table)
   {
      TableColumnModel columnModel = table.getColumnModel();
      int columnCount = columnModel.getColumnCount();
      IntRange colRange = new IntRange(0, columnCount - 1);
      return getColumnWidth(columnModel, colRange);
   }


   /**
    * Get the IntRange containing the index values for the the rows/columns of
    * the given pageIndex, for the given maxPageSize, and the given scale.
    *
    * @param table The JTable object to use.
    * @param maxPageSize  The maximum size of a page.
    * @param pageIndex    The integer representing which page to get the range for.
    * @param zoom The amount to scale the printed object.
    * @param isColRange  Boolean value; if true, then the function returns the columns
    *                   for the given page that should be printed, otherwise the function
    *                   returns the rows for given page that should be printed.
    * @return The IntRange object indicating the start and end indices of the rows/columns to print for
    *         the given page, scale, and table.
    */
   public static IntRange getIndexRangeForPage(JTable table, int maxPageSize, int pageIndex, double zoom, boolean isColRange)
   {
      TableColumnModel columnModel = table.getColumnModel();
      double n; // size of the column or row
      int c = 0;
      double s = 0;

      TableColumn tc;
      JTableHeader header = table.getTableHeader();
      int e;

      if (isColRange)
         e = columnModel.getColumnCount();
      else
         e = table.getRowCount();
      int i = 0;

      // Index -1 stands for the header row, so a visible header is counted as the first row of
      // page 0.
      if (!isColRange && header != null && header.isVisible())
         c = i = -1;

      int pageNum = 0;
      while (pageNum <= pageIndex)
      {
         // A pageIndex past the last page gives the range (0,0) rather than an empty or negative
         // range.
         if (c >= e)
            return new IntRange(0, 0);
         s = 0;

         while (i < e)
         {
            if (isColRange)
            {
               tc = columnModel.getColumn(i);
               n = tc.getWidth();
            } else
            {
               n = i == -1 ? header.getHeight() : table.getRowHeight(i);
            }

            n *= zoom;
            // The c != i test always puts at least one row or column on a page, even one that
            // alone is wider than maxPageSize. Without it an oversized item would never be
            // consumed and no page could advance past it.
            if (s + n > maxPageSize && c != i)
               break;
            else
               s += n;
            i++;
         }

         if (pageNum == pageIndex)
            break;
         else
         {
            // The next page starts at the first item that did not fit on this one.
            c = i;
            pageNum++;
         }
      }
      IntRange range = new IntRange(c, i - 1);
      return range;
   }

   /**
    * Fill the full maxPageSize with as many rows or columns as possible, where the given
    * IntRange, start and end values specify any further extra pixels to be printed, and the
    * scale value indicates the amount by which to scale the length of the printed area.
    *
    * @param table The JTable object to use.
    * @param maxPageSize  The maximum width of a page.
    * @param start   The starting pixel to start printing from.
    * @param zoom The amount to scale the printed object.
    * @param isColRange  Boolean value; if true, acts on columns, if false acts on rows.
    * @return The IntRange object indicating the starting and ending indices to be printed
    *         for the first row or column; otherwise empty IntRange object if no extra rows
    *         or columns can fit.
    */
   public static IntRange getIndexRangeToPrint(JTable table, int maxPageSize, int start, double zoom, boolean isColRange)
   {
      TableColumnModel columnModel = table.getColumnModel();
      double n; // size of the column or row
      int c = 0;
      double s = 0;
      int z = 0;

      TableColumn tc;
      JTableHeader header = table.getTableHeader();
      int e;

      if (isColRange)
         e = columnModel.getColumnCount();
      else
         e = table.getRowCount();
      int i = 0;

      if (!isColRange && header != null && header.isVisible())
         c = i = -1;

      if (c >= e)
         return new IntRange(0, 0);
      s = 0;

      while (i < e)
      {
         if (isColRange)
         {
            tc = columnModel.getColumn(i);
            n = tc.getWidth();
         } else
            n = i == -1 ? header.getHeight() : table.getRowHeight(i);

         n *= zoom;
         // The first time the running size passes maxPageSize, that index becomes the range start
         // (z flags this). After that the limit grows to maxPageSize + start. The result is the
         // items that cross the first page boundary, plus whatever fits in the extra start pixels.
         if ((s + n) > (z != 0 ? maxPageSize + start : maxPageSize))
         {
            // Stop only on the second overflow. The first overflow just marks the start.
            if (z != 0)
               break;
            else
            {
               z = 1;
               c = i;
            }
         }
         s += n;
         i++;
      }
      IntRange range = new IntRange(c, i - 1);
      return range;
   }

   /**
    * Calculates the number of pages needed to fully print the given JTable object,
    * for the given maxPageSize and scale.
    *
    * @param table The JTable object to use.
    * @param maxPageSize  The maximum width of a page.
    * @param zoom The amount to scale the printed object.
    * @param isColRange  If true, calculates page count using columns, otherwise uses rows.
    * @return The number of pages needed to fully print the JTable object, at least 1.
    */
   public static int calculatePageCount(JTable table, int maxPageSize, double zoom, boolean isColRange)
   {
      double n; // size of the column or row

      int e, pageCount = 1, i = 0;
      double s = 0;

      if (isColRange)
         e = table.getColumnCount();
      else
         e = table.getRowCount();

      TableColumn tc;
      JTableHeader header = table.getTableHeader();
      TableColumnModel columnModel = table.getColumnModel();

      if (!isColRange && header != null && header.isVisible())
         i = -1;

      while (i < e)
      {
         if (isColRange)
         {
            tc = columnModel.getColumn(i);
            n = tc.getWidth();
         } else
         {
            n = i == -1 ? header.getHeight() : table.getRowHeight(i);
         }
         n *= zoom;
         // i > 0 keeps the first item from opening a new page. An item that overflows starts the
         // new page, with its own size as the running total. Example: page 100, zoom 1, widths 60,
         // 60, 60 give pages {60}, {60}, {60}, so 3.
         if (s + n > maxPageSize && i > 0)
         {
            pageCount++;
            s = n;
         } else
            s += n;
         i++;
      }
      return pageCount;
   }

   /**
    * Gets the list of IntRanges for each page of the JTable object based on the
    * given maxPageSize and scale.
    *
    * @param table The JTable object to use.
    * @param maxPageSize  The maximum width of a page.
    * @param zoom The amount to scale the printed object.
    * @param assignCols  If true, gets the ranges for columns, otherwise gets the rows for this page.
    * @return A list of IntRange objects that indicate the start and end indices of the rows/columns per page,
    *         for the given scale and table. The index of the table in the list is the
    *         page number of that IntRange.
    */
   public static List<IntRange> getPageIndexRanges(JTable table, int maxPageSize, double zoom, boolean assignCols)
   {
      double n = 0;
      int start = 0;

      int e, i = 0;
      double s = 0;

      if (assignCols)
         e = table.getColumnCount();
      else
         e = table.getRowCount();

      TableColumn tc;
      JTableHeader header = table.getTableHeader();
      TableColumnModel columnModel = table.getColumnModel();
      List<IntRange> pageList = new LinkedList<IntRange>();

      // Index -1 is the header row, so a visible header is counted along with the rows.
      if (!assignCols && header != null && header.isVisible())
         start = i = -1;

      while (i < e)
      {
         if (assignCols)
         {
            tc = columnModel.getColumn(i);
            n = tc.getWidth();
         } else
         {
            n = i == -1 ? header.getHeight() : table.getRowHeight(i);
         }
         n *= zoom;
         if (s + n > maxPageSize)
         {
            // An item that alone exceeds maxPageSize while it starts a page gets a page to itself.
            // The running size s is not reset on this path.
            if (start == i)
            {
               pageList.add(new IntRange(start, i));
               i++;
               start = i;
               continue;
            }
            pageList.add(new IntRange(start, i - 1));
            start = i;
            s = 0; // reset count for next page
         }
         s += n;
         i++;
      }
      // A trailing page is added only when more than one pixel has gathered since the last page
      // break.
      if (s > 1)
         pageList.add(new IntRange(start, i - 1));

      return pageList;
   }

   /**
    * @return true if in headless mode (especially testing)
    */
   public static boolean isHeadless()
   {
      return GraphicsEnvironment.isHeadless();
   }

   public static javax.swing.Timer makeAutoHideTimer(int timeout, final Component frame)
   {
      javax.swing.Timer t = new javax.swing.Timer(timeout, new java.awt.event.ActionListener()
      {
         @Override
         public void actionPerformed(ActionEvent e)
         {
            frame.setVisible(false);
         }
      });
      // The timer fires once and is not started here; the caller must start it.
      t.setRepeats(false); //one time only
      return t;
   }

   public static void focus(final Component c, final boolean inWindowOnly)
   {
      // Focus is requested after pending events are handled, so a component that was just added
      // can accept it.
      SwingUtilities.invokeLater(new Runnable()
      {
         @Override
         public void run()
         {
            if (inWindowOnly)
               c.requestFocusInWindow();
            else
               c.requestFocus();
         }
      });
   }

   public static void setAlignmentXLeft(JComponent... cmps)
   {
      for (JComponent cmp : cmps)
         cmp.setAlignmentX(Component.LEFT_ALIGNMENT);
   }


}
