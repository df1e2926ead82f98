/*
 * Static helpers for screen orientation and for reading an app id and a merchant id. The ids come
 * first from values loaded out of the infos.cfg asset by initInfosFromAssetsFile, which must run
 * earlier for them to apply. Otherwise each getter reads the ZMAppId or ZMMerchantId entry of the
 * manifest application meta-data.
 */
package com.talvolia.go;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Tools {

	private static final String tag = "[Tools]";

	private static final String META_DATA_AppId = "ZMAppId"; 
	private static final String META_DATA_MerchantId = "ZMMerchantId"; 
		
	private static String appId_Assets = null;
	private static String merchantId_Assets = null;

	/**
	 * Any orientation other than landscape, including undefined, counts as portrait.
	 */
	public static boolean isPortrait(Context ctx) { 
		Configuration cfg = ctx.getResources().getConfiguration(); 
		return !(cfg.orientation == Configuration.ORIENTATION_LANDSCAPE); 
	} 
	
	public static String getMerchantId(Context ctx)
	{
		String merchantid = null;
		if(merchantId_Assets != null)
		{
			merchantid = merchantId_Assets;
		}
		else
		{
			try {
				ApplicationInfo appInfo = ctx.getPackageManager()
						.getApplicationInfo(ctx.getPackageName(),
								PackageManager.GET_META_DATA);
				// Meta-data may hold the value as a number, so toString turns it into text.
				merchantid = appInfo.metaData.get(META_DATA_MerchantId).toString();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			Log.i(tag, "getMerchantId from metaData= "+merchantid);
		}
		return merchantid;
	}

	public static String getAppId(Context context) {
		String appId = null;
		if(appId_Assets != null){
			appId = appId_Assets;
		}
		else {
			try {
				ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
				String appidStr = appInfo.metaData.get(META_DATA_AppId).toString();
				// The round trip through int normalises the value, so "0123" becomes "123"; a
				// non-numeric or missing value yields "-1".
				int _appid = Integer.parseInt(appidStr);

				Log.i(tag,"getAppId = " + _appid);

				appId = "" + _appid;
			} catch (Exception e) {
				appId = "-1";
				Log.w(tag,"getAppId error",e);
			}
		}

		return appId;
	}

	// Loads AppId and MerchantId overrides from the bundled infos.cfg asset
	public static void initInfosFromAssetsFile(Context context){
		InputStream is = null;
		try {
			is = context.getAssets().open("infos.cfg");
			if( is == null){
				return;
			}

			Properties props = new Properties();
			props.load(is);
			// Key "A" sets the app id and "M" the merchant id; a missing key stores null, so that
			// getter falls back to the meta-data.
			appId_Assets = (String) props.get("A");
			merchantId_Assets = (String) props.get("M");
		}catch (Exception e){
			Log.w(tag,"initInfosFromAssetsFile err",e);
		}
		finally {
			// Closed whether or not loading succeeded; close errors are ignored.
			if(is != null) {
				try {
					is.close();
				}catch (IOException e){}
			}
		}

	}
}
