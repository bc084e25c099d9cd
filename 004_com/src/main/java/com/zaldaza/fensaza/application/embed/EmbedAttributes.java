/*
 * Holds the embedding settings (distance, neighbor search, neighbor count, limits, naming flags),
 * the input and embedding parameter lists, and the reference population key. getElement and
 * setElement convert these to and from an XML element, and clone makes a copy through that round
 * trip. The two file-name methods turn the key and settings into names for the reference CSV and
 * the embedding CSVs, and getReferenceParameters lists the columns to export.
 */
package com.zaldaza.fensaza.application.embed;

import com.zaldaza.fensaza.application.embed.distance.AbstractDistance;
import com.zaldaza.fensaza.application.embed.distance.DistanceFactory;
import com.zaldaza.fensaza.application.embed.distance.ManhattanDistance;
import com.zaldaza.fensaza.application.embed.search.AbstractKNNSearch;
import com.zaldaza.fensaza.application.embed.search.KNNSearchFactory;
import com.zaldaza.lib.xml.SElement;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class EmbedAttributes implements Cloneable {
    // static
    public static final String EmbedAttributes = "EmbedAttributes";

    // non-static
    protected AbstractDistance distance = ManhattanDistance.INSTANCE;
    protected AbstractKNNSearch search = (AbstractKNNSearch) KNNSearchFactory.getAvailableSearchers().get(0);
    /**
     * Number of nearest reference points looked up for each event in computeEmbedding.
     */
    protected int kNN = 7;
    protected int downsampleLimit = 1000000;
    /**
     * computeEmbedding passes this to the header writer and also passes whether it is zero or
     * more.
     */
    protected int randomNameSuffix = 0;
    protected boolean includeIQ = true;
    protected boolean includeOQ = true;
    protected boolean forceAssign = false;

    protected List<EmbedParameter> fParametersEmbeddings = new ArrayList<>();
    protected List<InputParameter> fParametersInput = new ArrayList<>();
    protected String referencePop;

    public EmbedAttributes() {
    }

    @Override
    public EmbedAttributes clone() {
        // Copies by writing to XML and reading back, so both parameter lists are rebuilt as new
        // objects.
        EmbedAttributes clone = new EmbedAttributes();
        clone.setElement(this.getElement());
        return clone;
    }

    /**
     * Display Settings for debugging
     */
    public void dump(PrintStream out) {

        out.println("- inputParameters: " + fParametersInput);
        out.println("- outputParameters: " + fParametersEmbeddings);
        out.println("- kNN: " + kNN);
        out.println("- downsampleLimit: " + downsampleLimit);
        out.println("- distance: " + distance.getName());
        out.println("- search: " + search.getName());
        out.println("- randomNameSuffix: " + randomNameSuffix);
        out.println("- includeIQ: " + includeIQ);
        out.println("- includeOQ: " + includeOQ);
        out.println("- forceAssign: " + forceAssign);
    }

    public SElement getElement() {
        SElement element = new SElement(EmbedAttributes);
        element.setString("distance", distance.getId());
        element.setString("search", search.getId());
        element.setInt("kNN", kNN);
        element.setInt("downsampleLimit", downsampleLimit);
        element.setInt("randomNameSuffix", randomNameSuffix);
        element.setBool("includeIQ", includeIQ);
        element.setBool("includeOQ", includeOQ);
        element.setBool("forceAssign", forceAssign);
        SElement elemInclude = new SElement("EmbedParameters");
        for (EmbedParameter p : fParametersEmbeddings) {
            elemInclude.addContent(p.getElement());
        }
        element.addContent(elemInclude);
        SElement elemInput = new SElement("InputParameters");
        for (InputParameter p : fParametersInput) {
            elemInput.addContent(p.getElement());
        }
        element.addContent(elemInput);
        // The Reference child is written only when a key is set; setElement then reads the key
        // back as null.
        if (referencePop != null) {
            SElement elemRef = new SElement("Reference");
            elemRef.setString("path", referencePop);
            element.addContent(elemRef);
        }
        return element;
    }

    public void setElement(SElement element) {
        if (element == null) {
            return;
        }
        // An unknown distance id falls back to Manhattan; no fallback is given for the search id.
        distance = DistanceFactory.getInstance(element.getString("distance"), ManhattanDistance.INSTANCE);
        search = KNNSearchFactory.getInstance(element.getString("search"));
        kNN = element.getInt("kNN");
        downsampleLimit = element.getInt("downsampleLimit");
        randomNameSuffix = element.getInt("randomNameSuffix");
        includeIQ = element.getBool("includeIQ");
        includeOQ = element.getBool("includeOQ");
        forceAssign = element.getBool("forceAssign");
        SElement elemInclude = element.getChild("EmbedParameters");
        // Each list is replaced only when its container element exists; otherwise its current
        // entries stay.
        if (elemInclude != null) {
            fParametersEmbeddings.clear();
            for (SElement param : (List<SElement>) (List) elemInclude.getChildren("Parameter")) {
                fParametersEmbeddings.add(new EmbedParameter(param));
            }
        }
        SElement elemInput = element.getChild("InputParameters");
        if (elemInput != null) {
            fParametersInput.clear();
            for (SElement param : (List<SElement>) (List) elemInput.getChildren("Parameter")) {
                fParametersInput.add(new InputParameter(param));
            }
        }
        // Unlike the lists, the key is cleared first, so an element without a Reference child
        // leaves it null.
        referencePop = null;
        SElement elemRef = element.getChild("Reference");
        if (elemRef != null) {
            referencePop = elemRef.getString("path");
        }
    }

    /**
     * Throws IllegalStateException when no reference key is set. The name depends only on the key
     * and the parameter ids, not on the search, distance or other scalar settings.
     */
    public String getReferenceFileName() {
        if (referencePop == null) {
            throw new IllegalStateException();
        }
        List<String> args = new ArrayList<>();
        args.add(referencePop);
        fParametersInput.forEach(p -> args.add(p.getId()));
        fParametersEmbeddings.forEach(p -> args.add(p.getId()));
        String fileNamePart = FilenameUtils.encodeAlgOptions(args);
        return fileNamePart + "_reference.csv";

    }
    /**
     * Called with the target's population key. Adds the search, the distance and every scalar
     * setting to the reference arguments, so a change of setting gives a different embedding name.
     */
    public String getEmbeddingFileName(String sampleFile) {
        if (referencePop == null) {
            throw new IllegalStateException();
        }
        List<String> args = new ArrayList<>();
        args.add(sampleFile);
        args.add(referencePop);
        fParametersInput.forEach(p -> args.add(p.getId()));
        fParametersEmbeddings.forEach(p -> args.add(p.getId()));
        args.add(search.getId());
        args.add(distance.getId());
        args.add("" + kNN);
        args.add("" + downsampleLimit);
        args.add("" + randomNameSuffix);
        args.add("" + includeIQ);
        args.add("" + includeOQ);
        args.add("" + forceAssign);
        String fileNamePart = FilenameUtils.encodeAlgOptions(args);
        return fileNamePart + "_embed.csv";
    }

    /**
     * Inputs come first, then embedding names; distinct keeps the first occurrence, so a name in
     * both lists appears once, at its input position.
     */
    public List<String> getReferenceParameters() {
        List<String> result = new ArrayList<>();
        fParametersInput.forEach(p -> result.add(p.getName()));
        fParametersEmbeddings.forEach(p -> result.add(p.getName()));
        // remove duplicates
        return result.stream().distinct().collect(Collectors.toList());
    }
}
