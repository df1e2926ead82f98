// Stand-in for the SkyPay SDK part that BaseApplication hands to Integrate.initApp: a plain class.
package com.omv.daw.gvy.abcdefghij.ibfnu;

public class MApplication {
}
