/*
 * Matches a parameter by looking up its own keyword in the sample's keyword list, built from the
 * parameter index and the tag suffix. The "$"-prefixed key is tried first, then the same key
 * without "$". If no keyword is found, the parameter does not match. A blank value only requires
 * the keyword to exist; any other value must equal the keyword's value, ignoring case. tag and
 * value are kept as XML attributes, and their setters fire invalidation only on a real change.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.model.conditions;

import com.zaldaza.fensaza.application.advancedParameterConfig.view.conditions.KeywordEqualsConditionView;
import com.zaldaza.fensaza.application.advancedParameterConfig.view.conditions.Viewer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.KeywordList;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.xml.SElement;

import java.util.Objects;

@Viewer(type = KeywordEqualsConditionView.class)
public class KeywordEqualsCondition extends AbstractCondition {

    protected String tag = "";
    protected String value = "";

    public KeywordEqualsCondition(){

    }

    public KeywordEqualsCondition(String value){
        this.value = value;
    }


    @Override
    public void getAttributes(SElement condition) {
        condition.setString("tag", tag);
        condition.setString("value", value);
    }

    @Override
    public void setAttributes(SElement condition) {
        super.setAttributes(condition);
        value = condition.getString("value");
        tag = condition.getString("tag");
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) throws Exception {

        if (!Objects.equals(this.value, value)) {

            this.value = value;
            invalidate();

        }
    }

    public String getTag(){
        return tag;
    }

    public void setTag(String value) throws Exception {
        if (!Objects.equals(tag, value)) {
            tag = value;
            invalidate();
        }
    }

    @Override
    public boolean match(GParameter parameter) {

        int parameterIndex = parameter.getParameterIndex();

        // For example, index 3 with tag "S" gives "$P3S".
        String key = "$P" + parameterIndex + tag;
        KeywordList keywordList = parameter.getSample().getKeywordList();
        Keyword keyword = keywordList.getKeyword(key);

        // fall back to the keyword without the leading '$'
        if (keyword == null) {
            // For example, "P3S".
            key = "P" + parameterIndex + tag;
            keyword = keywordList.getKeyword(key);
        }

        if (keyword == null) {
            return false;
        }

        // A blank value means the keyword only has to exist.
        if (StringUtil.isEmptyOrWhite(value))
            return true;

        return value.equalsIgnoreCase(keyword.getValue());
    }

    @Override
    public String getPresentationString() {
        return "Parameter has FCS keyword";
    }

    @Override
    public String getFullDescription() {
        // For example, tag "N" with value "FSC" gives "Parameter has FCS keyword $PnN = FSC"; an
        // empty value leaves out the " = ..." part.
        return getPresentationString() + " $Pn" + tag + (StringUtil.isEmpty(value) ? "" : " = " + value);
    }

}
