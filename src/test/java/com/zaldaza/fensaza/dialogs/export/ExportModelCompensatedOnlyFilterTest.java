package com.zaldaza.fensaza.dialogs.export;

import static org.junit.Assert.assertFalse;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.i18n.DictKey;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ExportModelCompensatedOnlyFilterTest {

	@Test
	public void uncompensatedParameterIsRejected() {
		final Sample sample = new Sample();
		GParameter fl1 = new GParameter("FL1-A");
		sample.add(fl1);
		final PopNode pop = new PopNode((Workspace) null) {
			@Override
			public Sample getSample() {
				return sample;
			}
		};
		ExportNodeModel nodeModel = new ExportNodeModel() {
			@Override
			public List<PopNode> getPopNodes() {
				return Collections.singletonList(pop);
			}

			@Override
			public String getElementType() {
				return "test";
			}

			@Override
			public DictKey getPresentationPrefix() {
				return null;
			}

			@Override
			public void refreshNodes() {
			}
		};

		ExportModelCompensatedOnlyFilter filter = new ExportModelCompensatedOnlyFilter(nodeModel);

		assertFalse(filter.accept(ExportModel.ExportMode.EXPORT, fl1));
	}
}
