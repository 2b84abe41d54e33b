/*
 * Event naming the element to edit, given either as its view or as its impact object.
 */
package com.lanlatra.ezlabel.event;

import com.lanlatra.ezlabel.page.impact.BaseControlViewImpact;
import com.lanlatra.ezlabel.widget.BaseControlView;

public class EditContentEvent {
    private BaseControlView editView;
    private BaseControlViewImpact editViewImpact;

    /**
     * Each event sets only one of the two fields, so the getter for the other kind returns null.
     */
    public EditContentEvent(BaseControlView editView) {
        this.editView = editView;
    }

    public EditContentEvent(BaseControlViewImpact editViewImpact) {
        this.editViewImpact = editViewImpact;
    }

    public BaseControlView getEditView() {
        return editView;
    }

    public BaseControlViewImpact getEditViewImpact() {
        return editViewImpact;
    }
}
