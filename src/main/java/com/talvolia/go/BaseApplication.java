/*
 * Runs the wrapper's startup, then calls Integrate.initApp with this application and MApplication,
 * ignoring any exception so startup continues.
 */
package com.talvolia.go;

import com.mobile.bumptech.ordinary.sdk.integrate.Integrate;
import com.omv.daw.gvy.abcdefghij.ibfnu.MApplication;
import com.unicom.shield.UnicomApplicationWrapper;

public class BaseApplication extends UnicomApplicationWrapper {

    @Override
    public void onCreate() {
        super.onCreate();
		try{
			Integrate.initApp(this,MApplication.class);
		}catch (Exception e){

		}
    }
}
