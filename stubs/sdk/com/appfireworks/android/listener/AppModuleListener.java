/* Stand-in for the Leadbolt SDK (ad service): the direct deal module's listener. Not the real SDK. */
package com.appfireworks.android.listener;

public interface AppModuleListener {
    void onModuleLoaded();
    void onModuleFailed();
    void onModuleClosed();
}
