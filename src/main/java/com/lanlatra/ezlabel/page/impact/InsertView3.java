/*
 * Panel with three buttons; each button creates a new element on the template page and adds it
 * there, at the page's current scale. setAttribute must supply the page before any button is
 * clicked, because the page reference starts null. show and hide only toggle the inner content
 * container, not the panel itself.
 */
package com.lanlatra.ezlabel.page.impact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.ezlabel.R;

public class InsertView3 extends LinearLayout {
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    private TemplatePageViewImpact templatePage = null;

    @OnClick({R.id.btn_insert_time, R.id.btn_insert_text, R.id.btn_insert_serial})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_insert_time:
                templatePage.addElementView(new XlabelTimeViewImpact(templatePage, templatePage.getScale()));
                break;
            case R.id.btn_insert_text:
                // Text and serial use the same class but different constructor overloads: the
                // boolean comes before the scale for text and after it for serial.
                templatePage.addElementView(new XlabelTextViewImpact(templatePage, true, templatePage.getScale()));
                break;
            case R.id.btn_insert_serial:
                templatePage.addElementView(new XlabelTextViewImpact(templatePage, templatePage.getScale(), true));
                break;
        }
    }


    public InsertView3(Context context) {
        super(context, null);
        // Inflating with this as the root attaches the layout to the panel and returns the panel
        // itself, so the bind below fills llContent and wires the buttons to onClick.
        View view = LayoutInflater.from(context).inflate(R.layout.view_insert3, this);
        ButterKnife.bind(view);
    }

    public void setAttribute(TemplatePageViewImpact page) {

        this.templatePage = page;
    }

    public void show() {
        llContent.setVisibility(VISIBLE);
    }

    public void hide() {
        // GONE, unlike INVISIBLE, also frees the container's layout space.
        llContent.setVisibility(GONE);
    }
}
