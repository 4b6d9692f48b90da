/*
 * Hosts a web page in a fragment using the Tencent X5 web view. initView reads the "url" and
 * padding flags from the arguments and sets up a chrome client that drives the progress bar, the
 * static load-complete listener and page file inputs. It also adds a page client that shows or
 * hides the bar and keeps same-host links inside the view, adds a script bridge, tags the url and
 * loads it. File-input callbacks wait in fields while an image picker runs, and onActivityResult
 * answers and clears them. After onDestroyView the web view field is null, so the lifecycle
 * methods and clients check it before use.
 */
package com.jp.mt.ui.common.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseFragment;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.c.MtDatabaseHelper;
import com.jp.mt.e.StatusBarUtils;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.me.activity.WalletGetMoneyActivity;
import com.jp.mt.widget.X5WebView;
import com.mt.enterprise.R;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebFragment extends BaseFragment {
	private String url = "";

	@Bind(R.id.tv_tips)
	TextView tv_tips;

	@Bind(R.id.wvWebView)
	X5WebView wvWebView;
	@Bind(R.id.pbWebView)
	ProgressBar pbWebView;
	@Bind(R.id.rl_main)
	RelativeLayout rl_main;

	private ViewGroup.LayoutParams params;
	private AppApplication application;
	private MtDatabaseHelper mSQLHelper;
	private UserInfo user;
	private int versionCode;
	private String versionName;
	// the page's pending file input, answered in onActivityResult
	private ValueCallback<Uri> uploadMessage;
	private ValueCallback<Uri[]> uploadMessages;

	/**
	 * Static, so one listener is shared by every instance and the last one set replaces the
	 * others.
	 */
	private static WebviewLoadingListener webviewLoadingListener;

	/**
	 * 加载完成html之后的监听器
	 */
	public interface WebviewLoadingListener{
		void onLoadingComplete();
	}

	public static void setWebviewLoadingListener(WebviewLoadingListener listener) {
		webviewLoadingListener = listener;
	}

	/**
	 * The id list is empty, so no view is bound to this handler.
	 */
	@OnClick({  })
	public void onClick(View v) {
		switch (v.getId()) {
			default:break;
		}
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.web_view_fragment;
	}

	@Override
	public void initPresenter() {

	}
	/**
	 * Request code passed by choosePicture; onActivityResult ignores results that carry any other
	 * code.
	 */
	public static final int FILECHOOSER_RESULTCODE = 1;

	@Override
	protected void initView() {
		// getArguments must be non-null here; a null "url" skips the suffix step below.
		this.url = getArguments().getString("url");
		if(getArguments().getBoolean("paddingTop", true))
			StatusBarUtils.setPaddingTop(this.getContext(), rl_main);
		// The key is read with this spelling, and it defaults to false while "paddingTop" defaults
		// to true.
		if(getArguments().getBoolean("conetentPaddingTop", false))
			setTopPaddingHeight();
		//获取版本号
		getVersion();
		application = (AppApplication) getActivity()
				.getApplication();
		mSQLHelper = new MtDatabaseHelper(getContext());
		user = application.getUserInfo();
		wvWebView.requestFocus();
		wvWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		wvWebView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView webView, int newProgress) {
				super.onProgressChanged(webView, newProgress);
				// Late callbacks can arrive after unbind has nulled the bound field.
				if(pbWebView != null)
				pbWebView.setProgress(newProgress);
				// Fires on every progress event at 100 or above, so one load can notify the
				// listener more than once.
				if(newProgress >= 100 && webviewLoadingListener != null)
					webviewLoadingListener.onLoadingComplete();

			}

			@Override
			public void onReceivedTitle(WebView webView, String title) {
				super.onReceivedTitle(webView, title);
			}

			// Every file-input entry point stores its callback and opens the same image picker;
			// only onShowFileChooser uses the array form.
			public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
				uploadMessage = valueCallback;
				choosePicture();
			}

			public void openFileChooser(ValueCallback<Uri> valueCallback) {
				uploadMessage = valueCallback;
				choosePicture();
			}

			@Override
			public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture){
				uploadMessage = valueCallback;
				choosePicture();
			}

			@Override
			public boolean onShowFileChooser(
					com.tencent.smtt.sdk.WebView webView,
					ValueCallback<Uri[]> filePathCallback, com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams) {
				uploadMessages = filePathCallback;
				choosePicture();
				// Returning true tells the view that the app will answer filePathCallback later.
				return true;
			}

		});
		wvWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if(pbWebView != null)
					pbWebView.setVisibility(View.GONE);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				if(pbWebView != null)
					pbWebView.setVisibility(View.VISIBLE);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Only pages of the opened page's host get the app's bridge; others open in a browser.
				String host = Uri.parse(url).getHost();
				// A link to another host, or one with no host such as a tel: URI, goes to an
				// outside app. If no app can take it, the failure is only logged. Same-host links
				// reload inside this view.
				if (host == null || !host.equals(Uri.parse(WebFragment.this.url).getHost())) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				} else if (wvWebView != null)
					wvWebView.loadUrl(url);
				// Always true, so the view never navigates by itself.
				return true;
			}
		});
		wvWebView.getSettings().setJavaScriptEnabled(true);
		wvWebView.getSettings().setDomStorageEnabled(true);
		// Page scripts reach JavaScriptInterface under the global name "Android".
		wvWebView.addJavascriptInterface(new JavaScriptInterface(), "Android");
		// With the suffix, "page" becomes "page?p=android" and "page?id=3" becomes
		// "page?id=3&p=android".
		if (this.url != null && !this.url.equals(""))
			if (this.url.indexOf("?") != -1)
				this.url += "&p=android";
			else
				this.url += "?p=android";
		wvWebView.loadUrl(this.url);
	}
	@Override
	public void onDestroyView() {
		// Destroyed before super and then nulled, so later callbacks see null instead of a dead
		// view.
		if (wvWebView != null) {
			wvWebView.destroy();
			wvWebView = null;
		}

		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (wvWebView != null) {
			wvWebView.onPause();
			wvWebView.pauseTimers();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (wvWebView != null) {
			// Resumes in the reverse order of onPause.
			wvWebView.resumeTimers();
			wvWebView.onResume();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != FILECHOOSER_RESULTCODE)
			return;
		// a cancelled chooser answers null, so the page can ask again
		Uri result = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
		// Either kind of callback may be waiting, so both are answered. Clearing both afterwards
		// stops a later result from reaching a callback that was already answered.
		if (uploadMessage != null)
			uploadMessage.onReceiveValue(result);
		if (uploadMessages != null)
			uploadMessages.onReceiveValue(result == null ? null : new Uri[]{result});
		uploadMessage = null;
		uploadMessages = null;
	}

	private void choosePicture(){
		// Limits the pick to openable image content and wraps it in a chooser; the result comes
		// back under FILECHOOSER_RESULTCODE.
		Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
		pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
		pickIntent.setType("image/*");
		startActivityForResult(
				Intent.createChooser(pickIntent, "选择照片"),
				FILECHOOSER_RESULTCODE);
	}

	/**
	 * 供页面中的js调用的接口
	 */
	final class JavaScriptInterface {
		@JavascriptInterface
		public void APP_WebViewBack(int times){

		}
		@JavascriptInterface
		public void APP_OpenGoodsInfo(int goodsId){
			// Opens the goods screen for the id that the page passes.
			GoodsActivity.startAction(getContext(), goodsId);
		}

		@JavascriptInterface
		public String GetAppVersionName(){
			// Filled by getVersion during initView; it stays null if the package lookup failed.
			return versionName;
		}

		@JavascriptInterface
		public void OpenCashApply(){
			WalletGetMoneyActivity.startAction(getContext());
		}
	}
	/**
	 * dp转换成px
	 */
	public static int dp2px(float dpValue) {
		final float scale = Resources.getSystem().getDisplayMetrics().density;
		// Rounds to the nearest pixel, for example 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Sizes tv_tips to the status bar height and hides it. INVISIBLE keeps the space, so content
	 * below starts under the status bar.
	 */
	private void setTopPaddingHeight() {
		params = tv_tips.getLayoutParams();
		params.height = getStatusBarHeight();
		tv_tips.setLayoutParams(params);
		tv_tips.setVisibility(View.INVISIBLE);
	}

	/**
	 * 获取通知栏高度
	 *
	 * @return
	 */
	public int getStatusBarHeight() {
		return getInternalDimensionSize("status_bar_height");
	}
	/**
	 * 方法名：getInternalDimensionSize
	 * 调用此方法输入所要获取的内部尺寸的资源名称，如：通知栏高度为："status_bar_height"
	 *
	 * @param key
	 * @return
	 */
	private int getInternalDimensionSize(String key) {
		// Stays 0 when the resource is missing or its lookup throws.
		int result = 0;
		try {
			int resourceId = getResources().getIdentifier(key, "dimen", "android");
			if (resourceId > 0) {
				result = getResources().getDimensionPixelSize(resourceId);
				// Ratio of the system density to the app resources' density. When they are equal
				// the ratio is 1; for example, at a system density of 3.0 and an app density of
				// 2.0, 72 px becomes 108.
				float topDensity = Resources.getSystem().getDisplayMetrics().density
						/ getResources().getDisplayMetrics().density;
				result = Math.round(result * topDensity);
			}
		} catch (Resources.NotFoundException e) {
		}
		return result;
	}
	/**
	 * 方法描述：getVersion方法, 获取版本号
	 *
	 */
	private void getVersion() {
		// Needs an attached activity; on NameNotFoundException versionCode stays 0 and versionName
		// stays null.
		PackageManager packageManager = getActivity().getPackageManager();

		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
			versionCode = packageInfo.versionCode;
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

}
