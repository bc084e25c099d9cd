/*
 * Lists the node properties that tree-table columns can show. Each constant holds a dictionary
 * key: looking it up gives the display text, and its key string is the serialized form.
 * PropertyProxy wraps one constant as a column value proxy. It reads a node's text for that key
 * and writes back only annotations and well IDs. It serializes itself as a Property element with a
 * key attribute, which the proxy factory reads back through the XML constructor.
 */
package com.zaldaza.fensaza.application.workspace.treetables;

import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.xml.FCMLable;
import com.zaldaza.lib.xml.FJMLUtil;
import com.zaldaza.lib.xml.SElement;

public enum AppNodePropertyKey implements FCMLable, TextPresentable {
	Name("fj.appnode.prop.name"),
	Statistic("fj.appnode.prop.statistic"),
	Cells("fj.appnode.prop.ncells"),
	Annotation("fj.appnode.prop.anno"),
	GatingParameters("fj.appnode.prop.gateparms"),
	GraphSpec("fj.appnode.prop.graphspec"),
	Group("fj.appnode.prop.group"),
	GateCoordinates("fj.appnode.prop.coords"),
	OffsetGateCoordinates("fj.appnode.prop.coords.offset"),
	GateOffsetVector("fj.appnode.prop.offset"),
	FileName("fj.appnode.prop.filename"),
	FileUri("fj.appnode.prop.uri"),
	CompensationMatrix("fj.appnode.prop.matrix"),
	WellID("fj.appnode.prop.wellid"),
	CollectionTime("fj.appnode.prop.collectiontime"),
	Transformation("fj.appnode.prop.transforms"),
	SampleState("fj.appnode.prop.state"),
	SampleQuality("fj.appnode.prop.quality"),
	RowCount("fj.appnode.prop.size");
	
	DictKey fKey;

    /**
     * These are the columns shown by default; possibleColumnArray lists the ones that can be
     * added, and it leaves out Name and RowCount.
     */
    public static final AppNodePropertyKey[] basicColumnArray = {Name, Statistic, Cells};    
    public static final AppNodePropertyKey[] possibleColumnArray = {
        Statistic, Cells, Annotation, FileName, FileUri, CollectionTime, WellID, CompensationMatrix, Transformation,
        GatingParameters, GateCoordinates, GateOffsetVector, OffsetGateCoordinates, GraphSpec, Group,
        SampleQuality, SampleState};

    /**
     * Holds exactly the two keys for which PropertyProxy.isEditable can return true.
     */
    public static final AppNodePropertyKey[] EDITABLE = {Annotation, WellID};
	private AppNodePropertyKey(String key) {
		fKey=new DictKey(key);
	}
	public String toString() {
		return getPresentationString();
	}
	@Override
	public String getPresentationString() {
		return fKey.lookup();
	}
	public DictKey getKey() {
		return fKey;
	}
	public boolean match(String name) {
		return fKey.match(name);
	}

	public String toFCML() {
		return fKey.getKeyString();
	}
	public PropertyProxy toProxy() {
		return new PropertyProxy(this);
	}
	/**
	 * Identity comparison works because enum constants are singletons; any proxy that is not a
	 * PropertyProxy yields false.
	 */
	public boolean isSameProperty(AppNodePropertyProxy other) {
		if(other instanceof PropertyProxy ) {
			return((PropertyProxy)other).getPropertyKey()==this;
		}
		return false;
	}
	public static class PropertyProxy extends AppNodePropertyProxy {
		private AppNodePropertyKey fKey;

		public PropertyProxy(AppNodePropertyKey key) {
			fKey=key;
		}

		public PropertyProxy(SElement xmlNode) {
			// Matches the element's key attribute against each constant's key string; if the
			// lookup yields null, Factory.make discards the proxy.
			fKey=FJMLUtil.find(xmlNode.getString("key"), AppNodePropertyKey.values());
		}

		public AppNodePropertyKey getPropertyKey() {
			return fKey;
		}

		@Override
		public String extract(AppNode object) {
			return object.getTextValue(fKey);
		}

		@Override
		public void install(AppNode node, String newValue) {
			// Only Annotation and WellID change the node; the other listed keys do nothing.
			switch (fKey) {
			case Annotation:
				node.setAnnotation(newValue);
				break;
			case WellID:
				// Well IDs live in the sample's keywords, so nodes that are not sample nodes are
				// left unchanged. A missing WELL ID keyword is added and an existing one is
				// overwritten, and parseWellID is called after either path.
				if(node instanceof SampleNode) {
					Sample s=((SampleNode)node).getSample();
					Keyword k=s.getWellIDKey();
					if(k==null)
						s.addKeyword("WELL ID", newValue);
					else
						k.setValue(newValue);
					s.parseWellID();
				}
				break;
			case Cells:
				break;
			case CollectionTime:
				break;
			case CompensationMatrix:
				break;
			case FileName:
				break;
			case FileUri:
				break;
			case GateCoordinates:
				break;
			case GateOffsetVector:
				break;
			case GatingParameters:
				break;
			case GraphSpec:
				break;
			case Name:
				break;
			case OffsetGateCoordinates:
				break;
			case Statistic:
				break;
			case Transformation:
				break;
			case Group:
				break;
			}
		}

		@Override
		public String getPresentationString() {
			return fKey.getPresentationString();
		}

		@Override
		public boolean isEditable(AppNode node) {
			// WellID also requires a sample node, matching what install can write; every key other
			// than Annotation and WellID ends up returning false.
			switch(fKey) {
			case Annotation: return true;
			case WellID: return node instanceof SampleNode;
			}
			return false;
		}

		@Override
		public SElement getElement() {
			SElement ret=new SElement("Property");
			ret.setAttribute("key", fKey.toFCML());
			return ret;
		}

		@Override
		public boolean equals(Object other) {
			// Two proxies are equal when they wrap the same constant, so a proxy rebuilt from XML
			// matches one made with toProxy.
			if(super.equals(other)) return true;
			if(other instanceof PropertyProxy ) {
				return((PropertyProxy)other).getPropertyKey()==this.getPropertyKey();
			}
			return false;
		}
	}
}
