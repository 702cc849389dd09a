/*
 * Shows one page of app content in a WebView inside a SherlockActivity. onCreate inflates the
 * layout, sets up the action bar through ActionBarHelper, and configures the WebView's clients and
 * settings. It then loads the first page from an intent extra, from saved state, or from a string
 * resource. The lifecycle callbacks forward each stage to AdManager and pause or resume the
 * WebView and cookie syncing together. The webView field is assigned only in onCreate, so the
 * back-key, save-state and lifecycle handlers depend on onCreate having run first.
 */
package com.pelnotor.guidehello;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;

public class Custompage336219 extends SherlockActivity {
    /**
     * -1 means the mode is not yet resolved. onCreate replaces it with
     * ActionBarHelper.getMode(this), and the switches in onCreate and onStart then read it.
     */
    int actionBarMode = -1;
    private int pendingIndex = -1;
    
    /**
     * Because this field is static, one ListHelper is shared by every instance of this activity.
     * onCreate resolves its "list" entry for the action bar setup.
     */
    private static ListHelper listHelper = new ListHelper();
        
    /**
     * Stays null until onCreateOptionsMenu runs, which is why both progress helpers check it
     * before changing the action view.
     */
    private MenuItem refreshItem;

	boolean loadingEnabled = true;
	boolean showProgress = false;
	/**
	 * Drives four WebSettings in onCreate: built-in zoom controls, zoom support, overview mode and
	 * wide viewport.
	 */
	private boolean zoomControlsEnabled = true;
	
    /**
     * A call made before the menu exists does nothing. onCreateOptionsMenu makes up for this by
     * calling it again when showProgress is true.
     */
    protected final void showActionProgress() {
    	if(refreshItem != null) refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
    }

    /**
     * Setting the action view to null brings back the item's normal icon.
     */
    protected final void hideActionProgress() {
    	if(refreshItem != null) refreshItem.setActionView(null);
    }

    
    WebView webView;
	boolean geolocationEnabled = false;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custompage336219);

        if (actionBarMode == -1) {
        	actionBarMode = ActionBarHelper.getMode(this);
        }
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
        	ActionBarHelper.setup(actionBar, listHelper.resolve(this, "list"));
        	switch (actionBarMode) {
        	case 0:
        		break;
        	case 1:
				break;
        	case 2:
        		break;
        	case 3:
        		break;
        	case 4:
        		break;
        	default:
        		break;
            }
        }
        
        // CookieSyncManager.getInstance() in onPause and onResume requires createInstance to have
        // run, so the singleton is created here, before any page loads.
        CookieSyncManager.createInstance(this);
        
        webView = (WebView)findViewById(R.id.webView1);
        
        webView.setWebChromeClient(new Custompage336219ChromeClient(this));
        // Geolocation stays off unless geolocationEnabled is true by the time this line runs.
        if(geolocationEnabled) webView.getSettings().setGeolocationEnabled(true);
        webView.setWebViewClient(new Custompage336219ViewClient(this));
        
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        
        webView.getSettings().setDatabaseEnabled(true);
        // For package com.pelnotor.guidehello this is
        // "/data/data/com.pelnotor.guidehello/databases/".
        webView.getSettings().setDatabasePath( "/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        
        // ECLAIR_MR1 is API level 7, so plugin state is set only on API 8 and later.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
              webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(zoomControlsEnabled);
        webView.getSettings().setSupportZoom(zoomControlsEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomControlsEnabled);
        webView.getSettings().setUseWideViewPort(zoomControlsEnabled);
        
        webView.setDownloadListener(new Custompage336219DownloadListener(this)); 
        
        // getStringExtra returns null when the extra is absent, which overwrites this "" default.
        // Both null and "" lead to the saved-state or default branch below.
        String navigationPage = "";
        Intent intent = this.getIntent();
        if(intent != null) navigationPage = intent.getStringExtra("com.pelnotor.guidehello.NAVIGATION_PAGE");
                
        if(navigationPage != null && !navigationPage.equals(""))
        {
        	String url = "file:///android_asset/Custompage336219"+navigationPage;
	        webView.loadUrl(url);
        }
        else
        {
	        // Saved state comes from onSaveInstanceState. Without it, the URL held in the string
	        // resource is loaded.
	        if (savedInstanceState != null) {
	            webView.restoreState(savedInstanceState);
	        } else {
	            webView.loadUrl(getString(R.string.Custompage336219_webview_content));
	        }
        }

        
	   	LinearLayout adholder = (LinearLayout)findViewById(R.id.contentLayout);
	   	AdManager.attach(this, adholder, AdPosition.NONE);
        
        StartupHelper.init(this);
	}
    
    @Override
    protected void onStart() {
        super.onStart();
        AdManager.onStart(this);
        getSupportActionBar();
    	switch (actionBarMode) {
    	case 0:
    		break;
    	case 1:
			break;
    	case 2:
    		break;
    	case 3:
    		break;
    	case 4:
    		break;
    	default:
    		break;
        }
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	AdManager.onStop(this);
    }

    @Override
    protected void onDestroy() {
    	AdManager.onDestroy(this);
    	super.onDestroy();
    }
    
    @Override
    public void onBackPressed() {
    	AdManager.onBackPressed(this);
        super.onBackPressed();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history. Only when there is no earlier page does
        // the key fall through to the default activity handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
    	MenuInflater inflater = getSupportMenuInflater();
    	inflater.inflate(R.menu.webview_options_menu, menu);
    	ActionBarHelper.addMenuItems(inflater, menu);
    	
        // findItem returns null if the inflated menu has no refresh id, and the progress helpers
        // then do nothing.
        refreshItem = menu.findItem(R.id.refresh);

        if(showProgress)
        {
        	showActionProgress();
        }

    	return super.onCreateOptionsMenu(menu);
    }
    
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false; 

    	// Refresh is reported as handled even when webView is null. Every other id is offered
    	// first to ActionBarHelper and then to the superclass.
    	switch (item.getItemId()) {
		case R.id.refresh:
        	if(webView != null)
        	{
        		webView.reload();
        	}
        	handled = true;
			break;
		default:
			if( ActionBarHelper.handleMenuItem(this, item) ) handled = true;
	        else handled = super.onOptionsItemSelected(item);
			
		}

        return handled;
    }
    
    // Calls a no-argument WebView method by reflection, ignoring it where unavailable.
    private void invokeWebViewMethod(String methodName) 
    {
    	// InvocationTargetException is also swallowed, so an exception thrown inside the WebView
    	// method itself is lost too.
    	if(webView != null) try {
            WebView.class.getMethod(methodName).invoke(webView);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
    }
    
    @Override
    protected void onPause() {
    	// AdManager is paused before the superclass call, and the WebView and cookie sync are
    	// paused after it.
    	AdManager.onPause(this);
        super.onPause();
        
        invokeWebViewMethod("onPause");
        // Pairs with startSync in onResume.
        CookieSyncManager.getInstance().stopSync();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        // AdManager resumes last, the reverse of onPause, where it is paused first.
        AdManager.onResume(this);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the WebView history into the same bundle that onCreate later passes to
        // restoreState.
        webView.saveState(outState);
    }
 
    @Override
    protected Dialog onCreateDialog(int id) {
        // Id 0 is the only dialog built here, through DialogFactory. Any other id goes to the
        // superclass.
        Dialog dialog = null;
            switch (id) 
            {
            case 0:
            	dialog = DialogFactory.create(this);
                break;
            default:
            	dialog = super.onCreateDialog(id);
            break;
            }
        return dialog;
    }
    
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }
}
