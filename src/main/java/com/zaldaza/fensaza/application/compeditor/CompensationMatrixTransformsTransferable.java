package com.zaldaza.fensaza.application.compeditor;

import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CompensationMatrixTransformsTransferable implements Serializable, Transferable {

    /**
     * Only this instance is matched, because isDataFlavorSupported and getTransferData compare
     * with == and not equals.
     */
    public static final DataFlavor DATA_FLAVOR =
            new DataFlavor(CompensationMatrixTransformsTransferable.class, "application/x-java-serialized-object");
    /**
     * The XML form of the data is the only serialized state; the transient fields are rebuilt from
     * it when first read.
     */
    private String content;
    // transient members are initialized during readContent from content
    private transient Map<String, Transform> parameterTransform = null;
    private transient String cyt = null;
    private transient CompensationMatrix.MatrixID matrixID = null;
    private transient boolean allParameters= false;

    public CompensationMatrixTransformsTransferable(Sample sample, boolean allParameters) {
        init(sample, sample.getCompensationMatrix(),allParameters);
    }

    protected boolean isAllParameters(){
        // With no matrix ID the transfer covers all parameters, whatever the flag says.
        return allParameters || matrixID==null;
    }

    /**
     * Returns all parameters for the sample or only the parameters in the comped matrix
     */
    public static List<String> getParameteNames(Sample sample, CompensationMatrix matrix, boolean allParameters){
        List<String> params = new ArrayList<String>();
        // All sample parameters are used only when a sample is given and allParameters is set.
        // Otherwise the matrix channel names are used, and the list is empty if there is no
        // matrix.
        if(sample!=null && allParameters)
            params.addAll(Arrays.asList(sample.getParameterNames()));
        else if(matrix!=null)
            params.addAll(matrix.getChannelCompNamesList());

        return params;
    }

    protected void init(Sample sample, CompensationMatrix matrix, boolean allParameters) {
        cyt = sample.getCyt();
        parameterTransform = new LinkedHashMap<>();
        this.allParameters=allParameters;
        matrixID = matrix != null ? matrix.getID() : null;

        for (String p: getParameteNames(sample,matrix,allParameters)){
            GParameter param = sample.getParameter(p);
            // Parameters with no transform are skipped. Each stored transform is a clone, so later
            // edits to the sample do not change the copy.
            if(param!=null && param.getTransform()!=null)
                parameterTransform.put(p,param.getTransform().clone());
        }
        // A MatrixID element is written only when the sample has a matrix.
        content = getSElement().toString();
    }

    public boolean isTransferable() {
        return getParameterTransform().size() > 0;
    }

    private void readContent() {
        // A null map means the object was just deserialized. Parsing happens once, and later calls
        // reuse the fields.
        if (parameterTransform == null) {
            setSElement(new XMLUtil().stringToElement(content));
        }
    }

    public CompensationMatrix.MatrixID getMatrixID() {
        readContent();
        return matrixID;
    }

    public Map<String, Transform> getParameterTransform() {
        readContent();
        return parameterTransform;
    }

    public String getCyt() {
        readContent();
        return cyt;
    }

    private SElement getSElement() {
        SElement root = new SElement("root");

        SElement transformsElem = new SElement("Transforms");
        for (Map.Entry<String, Transform> param : parameterTransform.entrySet()) {
            SElement transformElem = param.getValue().getElement(param.getKey());
            transformsElem.addContent(transformElem);
        }
        root.addContent(transformsElem);

        SElement cyt = new SElement("Cytometer");
        cyt.setString("name", this.cyt);
        cyt.setBool("allParameters",allParameters);
        root.addContent(cyt);

        if (matrixID != null) {
            root.addContent(matrixID.getElement());
        }

        return root;
    }

    private void setSElement(SElement root) {
        SElement transformsElem = root.getChild("Transforms");

        // Cleared first so that a missing MatrixID element leaves it null.
        matrixID = null;
        if (root.getChild("MatrixID") != null) {
            matrixID = new CompensationMatrix.MatrixID(root.getChild("MatrixID"));
        }
        cyt = root.getChild("Cytometer").getString("name");

        parameterTransform = new LinkedHashMap<String, Transform>();
        for (SElement transformElem : transformsElem.getChildren()) {
            String paramName = Transform.readParameter(transformElem);
            Transform t = Transform.createTransform(transformElem);
            // Entries with no transform or an empty parameter name are dropped.
            if (t != null && !StringUtil.isEmpty(paramName))
                parameterTransform.put(paramName, t);
        }
        // If the attribute is absent, the default is all parameters exactly when there is no
        // matrix ID, matching isAllParameters.
        allParameters = root.getChild("Cytometer").getBool("allParameters",matrixID==null);
    }

    /**
     * Returns an array of DataFlavor objects indicating the flavors the data
     * can be provided in.  The array should be ordered according to preference
     * for providing the data (from most richly descriptive to least descriptive).
     *
     * @return an array of data flavors in which this data can be transferred
     */
    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[]{DATA_FLAVOR};
    }

    /**
     * Returns whether or not the specified data flavor is supported for
     * this object.
     *
     * @param flavor the requested flavor for the data
     * @return boolean indicating whether or not the data flavor is supported
     */
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return flavor == DATA_FLAVOR;
    }

    /**
     * Returns an object which represents the data to be transferred.  The class
     * of the object returned is defined by the representation class of the flavor.
     *
     * @param flavor the requested flavor for the data
     * @see DataFlavor#getRepresentationClass
     * @throws UnsupportedFlavorException if the requested data flavor is
     *                                    not supported.
     * @throws IOException                if the data is no longer available
     *                                    in the requested flavor.
     */
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        if (flavor == DATA_FLAVOR)
            return this;
        return null;
    }

    public static Collection<String> getParametersToCopy(Workspace workspace, CompensationMatrixTransformsTransferable sourceMatrix, CompensationMatrix targetMatrix,Sample targetSample)
    {
        Map<String, Transform> parameterTransformMapSource = sourceMatrix.getParameterTransform();
        // A null target matrix always gives null, even when allParameters would select parameters
        // from the sample.
        if (parameterTransformMapSource != null && targetMatrix != null)
        {
            List<String> targetParameterNames = getParameteNames(targetSample,targetMatrix,sourceMatrix.isAllParameters());
            if(targetParameterNames.isEmpty())
                return null;

            // Reads the field directly; it has already been filled by the getParameterTransform
            // call above.
            List<String> allNameList= new ArrayList<String>(sourceMatrix.parameterTransform.keySet());
            // The result is the source parameters also present in the target, in source order. For
            // example, source A,B,C and target C,A give A,C.
            allNameList.retainAll(targetParameterNames);

            if(allNameList.isEmpty())
                return null;
            return allNameList;
        }
        return null;
    }
}
