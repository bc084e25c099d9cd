/*
 * Holds the embed settings: distance, search strategy, neighbour count, downsample limit, name
 * suffix and the include flags. It also holds the input and embedding parameter lists and the
 * reference population string. Everything round-trips through an SElement, and clone reuses that
 * round trip to make an independent copy. The reference and embedding CSV names are derived from
 * these values through FilenameUtils.encodeAlgOptions.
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

public class EmbedAttributes implements Cloneable{
	public static final String EmbedAttributes = "EmbedAttributes";

	protected AbstractDistance distance;
	protected AbstractKNNSearch search;
	protected int kNN;
	protected int downsampleLimit;
	protected int randomNameSuffix;
	protected boolean includeIQ;
	protected boolean includeOQ;
	protected boolean forceAssign;

	protected List<EmbedParameter> fParametersEmbeddings = new ArrayList<>();

	protected List<InputParameter> fParametersInput = new ArrayList<>();

	protected String referencePop;

	/**
	 * The defaults are Manhattan distance, the first available searcher and 3 neighbours.
	 */
	public EmbedAttributes() {
		distance = ManhattanDistance.INSTANCE;
		search = KNNSearchFactory.getAvailableSearchers().get(0);
		kNN = 3;
		downsampleLimit = 1_000_000;
		randomNameSuffix = 0;
		includeIQ = true;
		includeOQ = true;
		forceAssign = false;
	}

	/**
	 * Copying through getElement and setElement gives the clone its own parameter lists instead of
	 * sharing them.
	 */
	@Override
	public EmbedAttributes clone() {
		EmbedAttributes embedAttributes = new EmbedAttributes();
		embedAttributes.setElement(getElement());
		return embedAttributes;
	}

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
		SElement result = new SElement(EmbedAttributes);
		result.setString("distance", distance.getId());
		result.setString("search", search.getId());
		result.setInt("kNN", kNN);
		result.setInt("downsampleLimit", downsampleLimit);
		result.setInt("randomNameSuffix", randomNameSuffix);
		result.setBool("includeIQ", includeIQ);
		result.setBool("includeOQ", includeOQ);
		result.setBool("forceAssign", forceAssign);
		SElement ep = new SElement("EmbedParameters");
		for (EmbedParameter s: fParametersEmbeddings) {
			ep.addContent(s.getElement());
		}
		result.addContent(ep);
		SElement ip = new SElement("InputParameters");
		for (InputParameter s: fParametersInput) {
			ip.addContent(s.getElement());
		}
		result.addContent(ip);
		// A Reference child is written only once a reference population has been set.
		if (referencePop != null) {
			SElement popElem = new SElement("Reference");
			popElem.setString("path", referencePop);
			result.addContent(popElem);
		}
		return result;
	}

	/**
	 * A null element changes nothing. Parameter lists are replaced only when their child element
	 * exists, while referencePop is reset to null unless a Reference child exists. An unknown
	 * distance id falls back to Manhattan.
	 */
	public void setElement(SElement element) {
		if (element == null) return;

		distance = DistanceFactory.getInstance(element.getString("distance"), com.zaldaza.fensaza.application.embed.distance.ManhattanDistance.INSTANCE);
		search = KNNSearchFactory.getInstance(element.getString("search"));
		kNN = element.getInt("kNN");
		downsampleLimit = element.getInt("downsampleLimit");
		randomNameSuffix = element.getInt("randomNameSuffix");
		includeIQ = element.getBool("includeIQ");
		includeOQ = element.getBool("includeOQ");
		forceAssign = element.getBool("forceAssign");
		SElement ep = element.getChild("EmbedParameters");
		if (ep != null) {
			fParametersEmbeddings.clear();
			for (SElement child : ep.getChildren("Parameter")) {
				fParametersEmbeddings.add(new EmbedParameter(child));
			}
		}
		SElement ip = element.getChild("InputParameters");
		if (ip != null) {
			fParametersInput.clear();
			for (SElement child : ip.getChildren("Parameter")) {
				fParametersInput.add(new InputParameter(child));
			}
		}
		referencePop = null;
		SElement popElem = element.getChild("Reference");
		if (popElem != null) {
			referencePop = popElem.getString("path");
		}
	}

	/**
	 * The name depends only on the reference and the parameter ids, so changing kNN or the other
	 * settings reuses the same reference file. It throws before any reference has been set.
	 */
	public String getReferenceFileName() {
		if (referencePop == null) {
			throw new IllegalStateException();
		}
		List<String> opt = new ArrayList<>();
		opt.add(referencePop);
		fParametersInput.forEach(p-> opt.add(p.getId()));
		fParametersEmbeddings.forEach(p-> opt.add(p.getId()));

		String encodeAlgOptions = FilenameUtils.encodeAlgOptions(opt);
		return encodeAlgOptions + "_reference.csv";
	}

	/**
	 * Every setting is part of the name, so any change leads to a new embedding file instead of
	 * overwriting the old one.
	 */
	public String getEmbeddingFileName(String target) {
		if (referencePop == null) {
			throw new IllegalStateException();
		}
		List<String> opt = new ArrayList<>();
		opt.add(target);
		opt.add(referencePop);
		fParametersInput.forEach(p -> opt.add(p.getId()));
		fParametersEmbeddings.forEach(p -> opt.add(p.getId()));
		opt.add(search.getId());
		opt.add(distance.getId());
		opt.add(kNN + "");
		opt.add(downsampleLimit + "");
		opt.add(randomNameSuffix + "");
		opt.add(includeIQ + "");
		opt.add(includeOQ + "");
		opt.add(forceAssign + "");

		String encodeAlgOptions = FilenameUtils.encodeAlgOptions(opt);
		return encodeAlgOptions + "_embed.csv";
	}

	/**
	 * Input names come first, then embedding names, and distinct keeps the first of each. Inputs
	 * [CD3, CD4] with embeddings [CD4, UMAP1] give [CD3, CD4, UMAP1].
	 */
	public List<String> getReferenceParameters() {
		List<String> fParameterNames = new ArrayList<>();
		fParametersInput.forEach(p -> {fParameterNames.add(p.getName());});
		fParametersEmbeddings.forEach(p -> {fParameterNames.add(p.getName());});
		return fParameterNames.stream().distinct().collect(Collectors.toList());
	}
}
