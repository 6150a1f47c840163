/*
 * Looks up the toolbar and WebView by id in the given view and assigns them to
 * SettingsLegalShowHtmlActivity's fields. findRequiredViewAsType throws if either is missing or of
 * another type, and unbind does nothing.
 */
package com.landanex.dating.chat.activities;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.IWToolbar;

public class SettingsLegalShowHtmlActivity_ViewBinding implements Unbinder {

    public SettingsLegalShowHtmlActivity_ViewBinding(SettingsLegalShowHtmlActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.iw_toolbar, "field 'toolbar'", IWToolbar.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    }

    @Override
    public void unbind() {
    }
}
