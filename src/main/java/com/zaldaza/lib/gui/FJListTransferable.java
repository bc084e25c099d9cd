/*
 * Packages a dragged list selection as one ListTransferInfo offered under a single JVM-local
 * object-reference flavor, so drag and drop inside one JVM hands over the object itself.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.lib.gui.dnd.ListTransferInfo;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.List;

public class FJListTransferable implements Transferable {

   public static DataFlavor listObjectFlavor = null;

   static {
      try {
         listObjectFlavor = new DataFlavor(
               "application/x-java-jvm-local-objectref");
      }
      catch (ClassNotFoundException cnfe) {
         // On failure the trace is printed and the flavor stays null.
         cnfe.printStackTrace();
      }
   }

   /**
    * Static initializers run in textual order, so this array sees the flavor the block above
    * created.
    */
   public static DataFlavor[] supportedFlavors = {listObjectFlavor};
   private ListTransferInfo transferInfo;

   public <T> FJListTransferable(Component source, List<T> list, Class<T> itemType,
                                 int[] sourceIndices) {
      transferInfo = new ListTransferInfo(source, list, itemType, sourceIndices);

   }

   public Object getTransferData(DataFlavor flavor)
         throws UnsupportedFlavorException, IOException {
      // Any other flavor throws, which the list handler catches to refuse the drop.
      if (!isDataFlavorSupported(flavor)) {
         throw (new UnsupportedFlavorException(flavor));
      }
      return transferInfo;
   }

   public DataFlavor[] getTransferDataFlavors() {
      return supportedFlavors;
   }

   public boolean isDataFlavorSupported(DataFlavor flavor) {
      return listObjectFlavor.equals(flavor);
   }

}
