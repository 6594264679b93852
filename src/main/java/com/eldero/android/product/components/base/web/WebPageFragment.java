/*
 * Builds a page with an optional top bar and a WebView that loads the given URL, with every
 * setting taken from the fragment's arguments. The back button either shows the host's menu or
 * finishes the host activity.
 */
package com.eldero.android.product.components.base.web;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.eldero.android.product.components.base.indexFrame.activity.IndexFrameHost;
import com.eldero.android.zhjh.R;

/**
 * Shows a web page. Arguments: hudongurl, title, isShowTop (top bar shown, default true) and
 * backType (2: back closes the screen; otherwise, in the home screen, it reveals the menu).
 */
public class WebPageFragment extends Fragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.web_page, container, false);
		// Arguments are required; without them the lookups below throw.
		Bundle args = getArguments();
		root.findViewById(R.id.top_rl).setVisibility(
				args.getBoolean("isShowTop", true) ? View.VISIBLE : View.GONE);
		root.findViewById(R.id.top_setting_btn).setVisibility(View.GONE);
		((TextView) root.findViewById(R.id.top_title_txt)).setText(args.getString("title"));
		root.findViewById(R.id.top_back_btn).setOnClickListener(this);
		WebView webView = (WebView) root.findViewById(R.id.web_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps followed links loading inside this WebView.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(args.getString("hudongurl"));
		return root;
	}

	@Override
	public void onClick(View v) {
		// A missing backType reads as 0. For example, backType 1 in an IndexFrameHost shows the
		// menu, while backType 2, or any host that is not an IndexFrameHost, finishes.
		if (getArguments().getInt("backType") != 2 && getActivity() instanceof IndexFrameHost) {
			((IndexFrameHost) getActivity()).showMenu();
		} else {
			getActivity().finish();
		}
	}
}
