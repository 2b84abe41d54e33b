package com.lanlatra.ezlabel.widget;

import android.content.Context;

import com.lanlatra.ezlabel.page.impact.ZoomScrollLayoutImpact;

/**
 * The gesture layer of TemplatePageView: the same drag/zoom/deselect handling (MoveEvent type 1 and
 * 2, DeselectEvent) as the impact editor's ZoomScrollLayoutImpact.
 */
public class ZoomScrollLayout extends ZoomScrollLayoutImpact {

    public ZoomScrollLayout(Context context, TemplatePageView templatePageView) {
        super(context, null, 0);
    }
}
