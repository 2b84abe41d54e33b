/*
 * Records one editor action so it can be undone or redone: the action type, the element it touched
 * and, for changes, that element's JSON before and after. The element is either a BaseControlView
 * or a BaseControlViewImpact, depending on which constructor built the step, and the other
 * reference stays null.
 */
package com.lanlatra.ezlabel.bean;

import com.lanlatra.ezlabel.page.impact.BaseControlViewImpact;
import com.lanlatra.ezlabel.widget.BaseControlView;

import org.json.JSONObject;

/**
 * One undo step: type 1 element added, 2 element deleted, 3 element changed (old and new JSON).
 */
public class TemplateEditBean {
    private final int type;
    /**
     * Set only by the BaseControlView constructors; null when a BaseControlViewImpact was
     * recorded.
     */
    private BaseControlView baseControlView;
    private BaseControlViewImpact baseControlViewImpact;
    /**
     * Both JSON snapshots stay null when a two-argument constructor is used.
     */
    private JSONObject oldObject;
    private JSONObject newObject;

    public TemplateEditBean(int type, BaseControlView baseControlView) {
        this.type = type;
        this.baseControlView = baseControlView;
    }

    public TemplateEditBean(int type, BaseControlView baseControlView, JSONObject oldObject, JSONObject newObject) {
        this(type, baseControlView);
        this.oldObject = oldObject;
        this.newObject = newObject;
    }

    public TemplateEditBean(int type, BaseControlViewImpact baseControlViewImpact) {
        this.type = type;
        this.baseControlViewImpact = baseControlViewImpact;
    }

    public TemplateEditBean(int type, BaseControlViewImpact baseControlViewImpact, JSONObject oldObject, JSONObject newObject) {
        // Delegates first so type and element are set in one place before the snapshots are added.
        this(type, baseControlViewImpact);
        this.oldObject = oldObject;
        this.newObject = newObject;
    }

    public int getType() {
        return type;
    }

    public BaseControlView getBaseControlView() {
        return baseControlView;
    }

    public BaseControlViewImpact getBaseControlViewImpact() {
        return baseControlViewImpact;
    }

    public JSONObject getOldObject() {
        return oldObject;
    }

    public JSONObject getNewObject() {
        return newObject;
    }
}
