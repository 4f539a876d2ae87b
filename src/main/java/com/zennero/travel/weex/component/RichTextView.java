/*
 * A Weex component that renders the HTML in its text property into a TextView, with link movement
 * so links in the text respond to taps.
 */
package com.zennero.travel.weex.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

/**
 * Weex component that shows an HTML fragment as styled text (RichTextView)
 */
public class RichTextView extends WXComponent {

    public RichTextView(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    @Override
    protected View initComponentHostView(@NonNull Context context) {
        TextView view = new TextView(context);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }

    @WXComponentProp(name = "text")
    public void setText(String html) {
        // Does nothing while there is no host view; a null value clears the text instead of being
        // parsed.
        if (getHostView() != null) {
            ((TextView) getHostView()).setText(html == null ? "" : Html.fromHtml(html));
        }
    }
}
