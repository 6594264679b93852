/*
 * Shows one blog entry as HTML in a WebView and lets the user change its font size and share it.
 * onCreate loads the entity from the intent, finds the views, sets up the WebView, and then
 * renders the detail HTML from BlogModel at the font size saved under "font_pos". The helper
 * listener classes keep a reference to this activity and read its package-visible fields
 * (dialogHelper, preferences, fontSize, html, blogEntity, imageDir) when a button is clicked.
 * Sharing first stores the entry's image as a PNG under imageDir, either from the image loader's
 * memory cache or through a background download.
 */
package com.eldero.android.product.components.interaction.blog.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.eldero.android.platform.common.AppConstants;
import com.eldero.android.platform.util.FileUtils;
import com.eldero.android.platform.util.PreferenceUtil;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.components.base.common.BlogJsInterface;
import com.eldero.android.product.components.base.common.dialog.BaseDialogHelper;
import com.eldero.android.product.components.interaction.blog.model.BlogEntity;
import com.eldero.android.product.components.interaction.blog.model.BlogModel;
import com.eldero.android.zhjh.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能：微博详细页界面
 * <p/>
 */
public class BlogDetailActivity extends Activity {

	public Button shareButton;
	protected Button fontButton;
	public Button collectButton;
	protected Button commentButton;
	protected Button originalTextButton;
	protected Button backButton;
	protected WebView webView;
	/**
	 * loadBlogEntity replaces this with the intent extra, and getSerializableExtra returns null
	 * when the extra is missing.
	 */
	BlogEntity blogEntity = new BlogEntity();
	private BlogModel blogModel;
	/**对话框**/
	BaseDialogHelper dialogHelper;
	/** 存储应用临时数据 **/
	PreferenceUtil preferences;
	private BlogJsInterface jsInterface;
	/**
	 * Keeps the unscaled detail HTML, which renderHtml never modifies, so each font change starts
	 * again from the original text.
	 */
	String html = "";
	String fontSize = "";
	/**
	 * Created during construction, before onCreate; it only reads dialogHelper when clicked, and
	 * initData has set it by then.
	 */
	protected View.OnClickListener fontClickListener = new FontDialogClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: the entity must be loaded before initData builds HTML from it, and
		// the views must be found before initWebView and initData configure and fill them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.article_single_webview);
		loadBlogEntity();
		findViews();
		initWebView();
		initData();
	}

	private void loadBlogEntity() {
		blogEntity = (BlogEntity) getIntent().getSerializableExtra(
				"microBlogEntity");
	}

	/**渲染数据**/
	final void renderHtml(String html) {
		webView.clearView();
		// The html parameter shadows the field, so only a local copy changes. Every "size: "
		// followed by the medium size is swapped for the chosen size, and with fontSize equal to
		// the medium value the text stays the same.
		html = html.replaceAll("size: " + AppConfig.FONT_SIZE_MEDIUM, "size: " + fontSize);
		webView.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
	}

	/* 提取微博内容的链接 */
	final String extractUrl(String url) {
		if (url == null) {
			return null;
		}
		final String pattern = "http://[^ ]*";
		final Pattern pt = Pattern.compile(pattern);
		final Matcher m = pt.matcher(url);
		url = "";
		while (m.find()) {
			url = m.group();
		}
		return url;
	}

	private View.OnClickListener backClickListener = new BlogDetailBackClick(
			this);

	public View.OnClickListener shareClickListener = new ShareClickListener(
			this);

	/**
	 * 加载控件
	 */
	private void findViews() {
		shareButton = (Button) findViewById(R.id.content_share);
		fontButton = (Button) findViewById(R.id.font_set);
		collectButton = (Button) findViewById(R.id.content_collect);
		backButton = (Button) findViewById(R.id.content_back);
		commentButton = (Button) findViewById(R.id.content_comment);
		originalTextButton = (Button) findViewById(R.id.content_oritext);
		webView = (WebView) findViewById(R.id.content_webview);
		// The collect, original-text and comment buttons are always hidden here, while
		// AppConfig.SHARE_ENABLED decides whether share is shown.
		collectButton.setVisibility(View.GONE);
		originalTextButton.setVisibility(View.GONE);
		commentButton.setVisibility(View.GONE);
		if (AppConfig.SHARE_ENABLED) {
			/** 开关打开 **/
			shareButton.setVisibility(View.VISIBLE);
		} else {
			shareButton.setVisibility(View.GONE);
		}

		fontButton.setEnabled(true);
		shareButton.setEnabled(true);
	}

	/**
	 * 初始加载webview
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		jsInterface = new BlogJsInterface(this);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.setVerticalScrollBarEnabled(false);
		webView.setLongClickable(true);
		webView.addJavascriptInterface(jsInterface, "methods");
		WebSettings webSettings = webView.getSettings();
		webSettings.setBlockNetworkImage(false);
		webSettings.setDomStorageEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setJavaScriptEnabled(true);
	}

	/** 微博图片分享路径 **/
	String imageDir = AppConstants.ROOT_PATH + "weibo/";

	/**
	 * 
	 * 获取微博配图.
	 * 
	 * @param url
	 *            String
	 */
	final void saveWeiboImage(String url) {
		if (url == null || "".equals(url)) {
			return;
		}
		List<Bitmap> cachedBitmaps = MemoryCacheUtils.findCachedBitmapsForImageUri(url, ImageLoader.getInstance().getMemoryCache());
		try {
			File savepath = new File(imageDir);
			if (!(savepath.exists())) {
				savepath.mkdirs();
			}
			// This name, FileUtils.toFileName(url) + ".png", must match the file ImageSaveThread
			// downloads to and the path ShareClickListener shares.
			File image = new File(imageDir, FileUtils.toFileName(url)
					+ ".png");
			// An existing file is reused. Otherwise the first memory-cached bitmap is written as a
			// PNG at quality 100, and a background download starts only when nothing is cached.
			if (!(image.exists())) {
				if (cachedBitmaps.size() > 0) {
					FileOutputStream out = new FileOutputStream(image);
					cachedBitmaps.get(0).compress(Bitmap.CompressFormat.PNG, 100, out);
					out.flush();
					out.close();
				} else {
					ImageSaveThread imageSaveThread = new ImageSaveThread(this,
							url);
					imageSaveThread.start();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始加载数据
	 */
	private void initData() {
		preferences = new PreferenceUtil(this, "jmport");
		blogModel = new BlogModel(this, null);
		dialogHelper = new BaseDialogHelper(this, null);
		/** 添加点击事件 **/
		backButton.setOnClickListener(backClickListener);
		fontButton.setOnClickListener(fontClickListener);
		shareButton.setOnClickListener(shareClickListener);
		html = blogModel.getDetailHtml(blogEntity);
		/** 获取字体设置数据 **/
		int font_pos = preferences.getInt("font_pos", 1);
		switch (font_pos) {
		case 0: {
			fontSize = AppConfig.FONT_SIZE_LARGE;// 大号
			break;
		}
		case 1: {
			fontSize = AppConfig.FONT_SIZE_MEDIUM;// 中号
			break;
		}
		case 2: {
			fontSize = AppConfig.FONT_SIZE_SMALL;// 小号
			break;
		}
		}
		renderHtml(html);
	}

}
