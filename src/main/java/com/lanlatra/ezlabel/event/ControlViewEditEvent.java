/*
 * Event carrying the old and new JSON states of an edited element, plus either the element's view
 * or its impact object.
 */
package com.lanlatra.ezlabel.event;

import com.lanlatra.ezlabel.page.impact.BaseControlViewImpact;
import com.lanlatra.ezlabel.widget.BaseControlView;

import org.json.JSONObject;

public class ControlViewEditEvent {
    /**
     * Both JSON objects are held by reference, so later changes to them show through the getters.
     */
    private final JSONObject oldObject;
    private final JSONObject newObject;
    private BaseControlView controlView;
    private BaseControlViewImpact controlViewImpact;

    /**
     * Leaves controlViewImpact null; only getControlView returns a value.
     */
    public ControlViewEditEvent(JSONObject oldObject, JSONObject newObject, BaseControlView controlView) {
        this.oldObject = oldObject;
        this.newObject = newObject;
        this.controlView = controlView;
    }

    /**
     * Leaves controlView null; only getControlViewImpact returns a value.
     */
    public ControlViewEditEvent(JSONObject oldObject, JSONObject newObject, BaseControlViewImpact controlViewImpact) {
        this.oldObject = oldObject;
        this.newObject = newObject;
        this.controlViewImpact = controlViewImpact;
    }

    public JSONObject getOldObject() {
        return oldObject;
    }

    public JSONObject getNewObject() {
        return newObject;
    }

    public BaseControlView getControlView() {
        return controlView;
    }

    public BaseControlViewImpact getControlViewImpact() {
        return controlViewImpact;
    }
}
