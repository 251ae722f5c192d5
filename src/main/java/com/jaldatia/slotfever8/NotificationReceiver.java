package com.jaldatia.slotfever8;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

public class NotificationReceiver extends BroadcastReceiver{	
	
	private static String getResourceString(Context ct, int id){
		return (String) ct.getApplicationContext().getResources().getText(id);
	}
		
    @Override
    public void onReceive(Context context, Intent intent) {
    	boolean fSkipNotification = false;
    	
    	// No notification while the game itself is in the foreground
    	if(context != null){
    		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    		// Only the top activity of the most recent task is checked, and its class name must
    		// match the bundle name plus ".SlotFever" exactly; with no running task it doesn't.
    		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
    		String topActivityName = tasks.isEmpty() ? "" : tasks.get(0).topActivity.getClassName();
    		String slotFeverName = getResourceString(context,R.string.bundle_name)+".SlotFever";
    		
    		if(topActivityName.equals(slotFeverName)){
    			fSkipNotification = true;
    		}
    	}
    	
    	if(!fSkipNotification){
	    	//Get data and set parameters
	        Bundle extras = intent.getExtras();
	        String message = extras.get("text").toString();
	        String sound = "";
	        // The colour and sound are fixed here and passed through unchanged.
	        int bgColor = 255;
	        
	        //Generate notification
	        if(!message.equals("")){
	        	GCMIntentService.generateNotification(context, message, bgColor, sound);
	        }
    	}
    }
}
