package com.zaldaza.fensaza.application.compeditor.model;

import com.zaldaza.lib.xml.SElement;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Class to encapsulate the XML attributes of the Weighted Optimization step.
 *
 */
public class WeightIOptimizationAttributeModel {

    private String requestType = null;
    private boolean useLambda = false;
    /**
     * Defaults to the engine's own lambda, so lambda below is only sent when this is turned off.
     */
    private boolean useEngineBaseLambda = true; //If false, the lambda value is sent with the request.
    /**
     * Default used until set or read from an element.
     */
    private double lambda = 0.001;

    //Per-channel lambdas; null unless set or read from a "lambdas" element.
    private Map<String, Double> variableLambdasMap = null;

    public String getRequestType() {
        return requestType;
    }

    /**
     * Setter for the request type.
     * @param newRequestType - Request Type value to set in this object.
     */
    public void setRequestType(String newRequestType) {
        this.requestType = newRequestType;
    }

    public boolean isUseLambda() {
        return useLambda;
    }

    /**
     * @param useLambda - true to include the lambda attributes in the attribute map.
     */
    public void setUseLambda(boolean useLambda) {
        this.useLambda = useLambda;
    }

    public boolean isUseEngineBaseLambda() {
        return useEngineBaseLambda;
    }
    
    public void setUseEngineBaseLambda(boolean useEngineBaseLambda) {
        this.useEngineBaseLambda = useEngineBaseLambda;
    }

    public double getLambda() {
        return lambda;
    }

    public void setLambda(double lambda) {
        this.lambda = lambda;
    }
    
    /**
     * Builds the attribute map sent with the request.
     * @return the type attribute, plus the lambda attributes if lambda is used.
     */
    public Map<String, String> getAttributeMap() {
        Map<String,String> retMap = new HashMap<String,String>();
        
        retMap.put("type", getRequestType());

        // Without useLambda only the type is sent, whatever the lambda settings are.
        if (useLambda) {
            //Variable lambdas are not part of this map.
            retMap.put("engineBasedLambda", (isUseEngineBaseLambda() ? "1" : "0"));
            if (!isUseEngineBaseLambda()) {
                retMap.put("lambda", Double.toString(getLambda()));
            }
        }
        
        return retMap;
    }

    /**
     * Creates the Tag Map of Lambdas for sending across in the request.
     * @return Null if no variable lambdas map is present.
     */
    public Map<String, String> getLambdasTagMap() {
        // A linked map keeps the keys in the order of the variable lambdas map.
        Map<String,String> retMap = new LinkedHashMap<String,String>();
        
        //Variable Lambdas Check:
        if (variableLambdasMap == null) {
            return null;
        } else {
            for (String key : this.variableLambdasMap.keySet() ) {
                // A null value for a key would throw here.
                retMap.put(key, variableLambdasMap.get(key).toString());
            }
        }
        
        return retMap;
        
    }
    
    /**
     * Reads the model from the optimization step element.
     * @return null if the element has an empty type.
     */
    public static WeightIOptimizationAttributeModel translateFromSElement(SElement optimizationStepAttributes) {
        WeightIOptimizationAttributeModel retVal = null;
        
        String requestType = optimizationStepAttributes.getString("type");
        // A missing type must come back as a string, not null, for this check to work.
        if (requestType.isEmpty()) {
            return null;
        }

        retVal = new WeightIOptimizationAttributeModel();
        
        // The lambda is read as a float, so it may differ slightly from the double that was
        // written.
        retVal.lambda = optimizationStepAttributes.getFloat("lambda"); 
        
        retVal.requestType = requestType;
        retVal.useEngineBaseLambda = optimizationStepAttributes.getBool ("engineBasedLambda");
        
        // Variable lambdas are only read if the "lambdas" child exists.
        SElement variableLambdas = optimizationStepAttributes.getChild("lambdas");
        if (variableLambdas != null) {
            retVal.variableLambdasMap = new HashMap<String,Double>();
            // Every child of "lambdas" is read as a name and value pair, whatever its tag name.
            for (SElement child : (List<SElement>) (List) variableLambdas.getChildren()) {
                String newKey = child.getString("name");
                Double newValue = child.getDouble("value");
                retVal.variableLambdasMap.put(newKey, newValue);
            }
        }
        
        return retVal;
        
    }
    
    public void setVariableLambdas(Map<String, Double> registry) {
        // The map is kept as given, so later changes by the caller show up here.
        this.variableLambdasMap = registry;
    }

    public Map<String, Double> getVariableLambdas() {
        return variableLambdasMap;
    }
}
