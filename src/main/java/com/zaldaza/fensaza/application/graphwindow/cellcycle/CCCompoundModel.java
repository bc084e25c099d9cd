/*
 * Holds the univariate, bivariate and multivariate cell cycle models for one sample and drives
 * them as a unit. It creates them, computes them in that order, invalidates them, and saves or
 * restores them as one SElement tree. The univariate model is the base: statistic, RMS and fit
 * queries delegate to it, and a null univariate model means nothing has been created yet. The
 * other two models exist only when createModels is asked for 2D. compute runs them only after the
 * univariate step succeeds.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle;

import com.zaldaza.fensaza.core.StatList;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.mvc.AbstractModel;
import com.zaldaza.lib.xml.SElement;

public class CCCompoundModel extends AbstractModel
{
	private String fSampleName;
	private UnivariateCCModel mUnivariate;
	private BivariateCCModel mBivariate;
	private MultivariateCCModel mMultivariate;

	public void setSampleName(String sampleName)
	{
		this.fSampleName = sampleName;
	}

	public UnivariateCCModel getUnivariate()
	{
		return mUnivariate;
	}

	public BivariateCCModel getBivariate()
	{
		return mBivariate;
	}

	public MultivariateCCModel getMultivariate()
	{
		return mMultivariate;
	}

	/**
	 * Compares the univariate models first. When this object has no bivariate model, the other two
	 * are not compared and the result is true.
	 */
	public boolean equals(CCCompoundModel model)
	{
		if (!mUnivariate.equals(model.getUnivariate()))
			return false;
		if (mBivariate == null)
			return true;
		if (!mBivariate.equals(model.getBivariate()))
			return false;
		if (!mMultivariate.equals(model.getMultivariate()))
			return false;
		return true;
	}

	/**
	 * creates member models
	 */
	public boolean createModels(boolean inc2D, CCController controller)
	{
		// If any constructor rejects its arguments, the message is shown and false is returned.
		// Models created before the failure are kept.
		try {
			//	Univariate is created in this handler to get some immediate feedback to user if model fails
			if (mUnivariate == null)
				mUnivariate = new UnivariateCCModel(controller);
			else
				mUnivariate.setController(controller);

			// Existing bivariate and multivariate models are not handed the new controller here;
			// compute does that later.
			if (inc2D) {
				//	generates only an instance of BivariateCCModel and not a Model, no calculation
				if (mBivariate == null)
					mBivariate = new BivariateCCModel(controller, null);

				if (mMultivariate == null)
					mMultivariate = new MultivariateCCModel(controller);
			}
		}
		catch (IllegalArgumentException e) {
			SDialogs.notify(e.getMessage());
			return false;
		}
		return true;
	}

	public void invalidate()
	{
		Debug.println("CCCompoundModel:  invalidate");
		if (mUnivariate == null)
			return;
		mUnivariate.invalidate();
		if (mBivariate != null)
			mBivariate.invalidate();

		if (mMultivariate != null)
			mMultivariate.invalidate();
	}

	/**
	 * Each stage is computed only if it is not already valid. Each later stage runs only if the
	 * previous one ended true and stopat is positive. For example, stopat 0 returns just the
	 * univariate result. With stopat 1, a failing bivariate compute returns false without touching
	 * the multivariate model.
	 */
	public boolean compute(int stopat, CCController controller)//	0 = univariate only, greater than 0 = all
	{
		if (StringUtil.isEmpty(fSampleName)) {
			Log.error("CCCompoundModel.compute ");
			return false;
		}
		// If the univariate model could not be created there is nothing to compute.
		if (mUnivariate == null) {
			// A missing univariate model triggers creation of all three models, including the 2D
			// ones.
			createModels(true, controller);
			if (mUnivariate == null)
				return false;
		}

		if (controller != mUnivariate.getController())
			mUnivariate.setController(controller);

		//	Univariate
		boolean ans = mUnivariate.isValid();
		if (!ans)
			ans = mUnivariate.compute();

		//	Bivariate
		if (mBivariate != null && controller != mBivariate.getController())
			mBivariate.setController(controller);

		if (ans && mBivariate != null && stopat > 0) {
			ans = mBivariate.isValid();
			if (!ans)
				ans = mBivariate.compute();
		}

		//	Multivariate
		if (mMultivariate != null && controller != mMultivariate.getController())
			mMultivariate.setController(controller);

		if (ans && mMultivariate != null && stopat > 0) {
			ans = mMultivariate.isValid();
			if (!ans)
				ans = mMultivariate.compute();
		}
		return ans;
	}

	public void setElement(SElement e)
	{
		//If you add save/restore of a new model, add it to equals method too
		if (e == null)
			return;

		// State is restored only into models that already exist, and children for absent models
		// are ignored. createModels must therefore run first for saved data to be applied.
		fSampleName = e.getString("sampleName");

		SElement model = e.getChild("Univariate");
		if (model != null && mUnivariate != null)
			mUnivariate.setElement(model);

		model = e.getChild("Bivariate");
		if (model != null && mBivariate != null)
			mBivariate.setElement(model);

		model = e.getChild("Multivariate");
		if (model != null && mMultivariate != null)
			mMultivariate.setElement(model);
	}

	public SElement getElement()
	{
		//If you add save/restore of a new model, add it to equals method too
		SElement e = new SElement("Model");
		// A child is written for each existing model in univariate, bivariate, multivariate order,
		// each produced by that model's own getElement.
		e.setString("sampleName", fSampleName);

		if (mUnivariate != null) {
			SElement model = mUnivariate.getElement();
			e.addContent(model);
		}
		if (mBivariate != null) {
			SElement model = mBivariate.getElement();
			e.addContent(model);
		}
		if (mMultivariate != null) {
			SElement model = mMultivariate.getElement();
			e.addContent(model);
		}
		return e;
	}

	public double getStatisticValue(CCStatistic stat)
	{
		return mUnivariate.getStatisticValue(stat);
	}

	public StatList getStatisticList()
	{
		return mUnivariate.getStatisticList();
	}

	public boolean fitFailed()
	{
		return mUnivariate.fitFailed();
	}

	public double getRMS()
	{
		return mUnivariate.getRMS();
	}


	@Override
	public String toString()
	{
		// Appends one letter per model after the sample name, with a dash for each missing model.
		// A sample with only a univariate model prints its name followed by U--.
		return fSampleName +
				(mUnivariate == null ? "-" : "U") +
				(mBivariate == null ? "-" : "B") +
				(mMultivariate == null ? "-" : "M");
	}

	public boolean isVirgin()
	{
		return mUnivariate == null;
	}

	public void postAdd(CCController controller)
	{
		// Lets the existing univariate and bivariate models search the controller node's parent
		// for populations. The multivariate model takes no part.
		if (controller == null || controller.getNode() == null)
			return;
		ParentNode parent = controller.getNode().getParent();
		if (parent != null) {
			if (mUnivariate != null)
				mUnivariate.lookForPops(parent);
			if (mBivariate != null)
				mBivariate.lookForPops(parent);
		}
		Log.debug("TODO ccCompoundModel.postAdd");
	}
}
