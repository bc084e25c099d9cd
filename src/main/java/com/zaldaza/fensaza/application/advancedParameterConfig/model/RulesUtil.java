/*
 * Builds, names, colors, applies and stores sets of parameter rules for a sample.
 * loadFromParameters makes one rule per sample parameter through createSpecificRule; each rule
 * matches its parameter by long name, starts from a copy of that parameter's transform, and gets a
 * color that getNewColor and uniqueColor pick from the workspace legend colors so it differs from
 * colors already in the set. applyTo runs the active rules in parallel and keeps, per compensation
 * matrix, a shared set of parameter names that already got a transform, skipping those names; the
 * transforms themselves are set later on the Swing event thread. write and read keep the rules'
 * XML element in a file.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.model;

import com.zaldaza.fensaza.application.advancedParameterConfig.model.conditions.Condition;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.conditions.NameEqualsCondition;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.ParameterList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.lib.file.ExtensionFileFilter;
import com.zaldaza.lib.misc.Uniquenesser;
import com.zaldaza.lib.util.FJProgress;
import com.zaldaza.lib.util.Pair;
import com.zaldaza.lib.xml.JdomUtil;
import com.zaldaza.lib.xml.JdomWriteFailed;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

public class RulesUtil {

    public static final ExtensionFileFilter FILTER = new ExtensionFileFilter(new String[] { "prf" }, () -> "Parameter Rules File", true);

    /**
     * Get a default name for a new rule
     *
     * @param rules
     * @return
     */
    public static String getNewName(Rules rules) {
        return getNewName(rules, "New rule");
    }

    /**
     * Get a default name for a new rule
     *
     * @param initialName
     * @param parent
     * @return
     */
    public static String getNewName(Rules parent, String initialName) {

        // The while condition is a lambda, so the candidate name sits in an AtomicReference it can
        // read. The suffix is always added to initialName: with "New rule" and "New rule (1)"
        // taken, the loop tries "New rule (1)", then returns "New rule (2)".
        AtomicReference<String> newParentName = new AtomicReference<>(initialName);

        int index = 1;
        List<Rule> all = new ArrayList<>();
        // Copied into a list so the name check can stream over the rules again on every pass of
        // the loop.
        parent.forEach(rule -> all.add(rule));
        while (newParentName.get() == null || all.stream().filter(rule -> rule.getName().equals(newParentName.get())).findAny().isPresent()) {
            newParentName.set(initialName + " (" + (index++) + ")");
        }
        return newParentName.get();
    }

    /**
     * Get a unique color for a rule
     *
     * @param rules
     * @param sample
     */
    public static Color getNewColor(Rules rules, Sample sample) {
        // The workspace legend colors are the seeds; colors of rules already in the set count as
        // used.
        List<Color> legendPrefColors = sample.getWorkspace().getPrefs().get(FJPrefsFJML.Annotation.legendColors);
        Set<Color> usedColors = new HashSet<>();
        for (Rule rule : rules) {
            usedColors.add(rule.getColor());
        }
        return uniqueColor(usedColors, legendPrefColors);
    }

    /**
     * Return the next unique color in the sequence.
     *
     * @param usedColors
     * @param seedColors
     * @return
     */
    public static Color uniqueColor(Set<Color> usedColors, Collection<Color> seedColors) {
        Color color = uniqueColor(new Uniquenesser<Color>(){
            @Override
            public boolean isUnique(Color value) {
                return !usedColors.contains(value);
            }
        }, seedColors);
        return color;
    }

    /**
     * The first unused seed wins. Otherwise each pass shifts every seed's hue by 0.15 times the
     * pass number, for up to 999 passes.
     */
    public static Color uniqueColor(Uniquenesser<Color> checker, Collection<Color> seedColors) {

        for (Color color : seedColors) {
            if (checker.isUnique(color)) {
                return color;
            }
        }
        // shift the hue of the seed colors on each pass until an unused color is found
        float[] hsb = new float[3];
        for (int pass = 1; pass < 1000; pass++) {
            for (Color color : seedColors) {
                Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), hsb);
                // Hue wraps at 1: a seed hue of 0.9 on pass 1 becomes 1.05 % 1 = 0.05.
                hsb[0] = ((hsb[0] + 0.15f * pass) % 1);
                color = Color.getHSBColor(hsb[0], hsb[1], hsb[2]);
                if (checker.isUnique(color)) {
                    return color;
                }
            }
        }
        // Reached when there are no seed colors or every shifted color is already in use.
        return Color.blue;
    }
    
    /**
     * Reset rules based on the just selected sample.
     * 
     * @param sample
     */
    public static Rules loadFromParameters(Sample sample) {
        ParameterList parameters = sample.getParameters(true);
        Rules rules = new Rules();
        rules.setCytometer(sample.getCyt());

        for (GParameter parameter : parameters) {
            rules.add(createSpecificRule(sample, rules, parameter));
        }
        return rules;
    }

    /**
     * The color is picked before the rule is added, so during loadFromParameters each new rule
     * avoids the colors of rules built before it. The transform is cloned so the rule does not
     * hold the parameter's own instance.
     */
    public static Rule createSpecificRule(Sample sample, Rules rules, GParameter parameter) {

        Rule rule = new Rule();
        rule.setName(parameter.getLongName());
        rule.setColor(getNewColor(rules, sample));
        rule.getParameterTransform().setTransform(parameter.getTransform().clone());
        Condition condition = new Condition();
        condition.setCondition(new NameEqualsCondition(parameter.getLongName()));
        rule.add(condition);
        return rule;
    }

    /**
     * For the sample, apply any rules that haven't been already applied
     * @param progress 
     * 
     * @param sample
     * @param applied
     */
    public static void applyTo(FJProgress progress, Sample sample, Rules rules, Map<CompensationMatrix.MatrixID, Set<String>> applied) {

        ParameterList parameters = sample.getParameters(true);

        CompensationMatrix.MatrixID matrixID = sample.getCompensationMatrixID();
        // A concurrent set is created per matrix ID because the parallel stream below adds to it
        // from several threads.
        Set<String> map = applied.computeIfAbsent(matrixID, k -> ConcurrentHashMap.newKeySet());

        rules
        .parallelStream()
        .filter(rule -> rule.isActive())
        .forEach(rule -> {

            // The parameters of this sample that the rule selects; their order matches the
            // transform array built below.
            List<GParameter> list = rules.get(rule, parameters);

            if (progress != null) {
                progress.stepProgress();
            }
            boolean anyNew = false;
            // Stops at the first name not yet recorded; when every name is recorded, the rule is
            // skipped before any transforms are computed.
            for (int i = 0; i < list.size() && !anyNew; i++) {
                GParameter g = list.get(i);
                if (!map.contains(g.getName())) {
                    anyNew = true;
                }
            }
            if (!anyNew) {
                return;
            }
            // ts[i] belongs to list.get(i), so both loops walk the list by the same index.
            Transform[] ts = rule.getParameterTransform().getTransforms(list.toArray(new GParameter[0]));
            List<Pair<GParameter, Transform>> toApply = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                GParameter g = list.get(i);
                // Names are recorded when they are queued, before the transform is set. When
                // several rules match one parameter, the parallel stream does not fix which rule
                // records it first.
                if (!map.contains(g.getName())) {
                    map.add(g.getName());
                    toApply.add(new Pair<GParameter, Transform>(g, ts[i]));
                }
            }
            if (toApply.isEmpty()) {
                return;
            }
            // setTransform runs later on the Swing event thread, so the names are already recorded
            // before the transforms take effect.
            SwingUtilities.invokeLater(() -> toApply.forEach(pair -> pair.getKey().setTransform(pair.getValue(), true, false)));
        });
    }

    /**
     * Returns an empty rule set tied to the sample's cytometer; existing rules are not carried
     * over.
     */
    public static Rules resetRules(Sample sample) {

        Rules rules = new Rules();
        rules.setCytometer(sample.getCyt());
        return rules;
    }

	public static void write(Rules rules, File selectedFile) throws JdomWriteFailed {
		JdomUtil.write(rules.getElement(), selectedFile);
	}

	public static Rules read(File selectedFile) throws FileNotFoundException, IOException {

		Rules rules = new Rules();

		// A null or missing file gives an empty Rules with no cytometer set.
		if (selectedFile != null  && selectedFile.exists()) {
			try (InputStream inStream = new FileInputStream(selectedFile)) {
				rules.setElement(JdomUtil.read(inStream, false));
			}
		}	

		return rules;
	}
}
