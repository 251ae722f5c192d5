package com.jaldatia.slotfever8;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

import java.util.Calendar;
import java.util.List;

/**
 * IntentService responsible for handling GCM messages.
 */
public class GCMIntentService extends GCMBaseIntentService {
	
    private static final String TAG = "User Log";
    

    /**
     * GCM registration uses the sender id from CommonUtilities.
     */
    public GCMIntentService() {
        super(CommonUtilities.SENDER_ID);
    }
    
    private static String getResourceString(Context myContext, int id) {
        // The resource must be a plain string, because getText returns a CharSequence that is cast
        // to String.
        return (String) myContext.getApplicationContext().getResources().getText(id);
    }


        /**
     * Method called on device registered
     **/
    @Override
    protected void onRegistered(Context context, String registrationId) {
        Log.i(TAG, "Device registered");
        SlotFever.platformDependentPushNotificationCallback(registrationId);
    }

        /**
     * Method called on device unregistered
     * */
    @Override
    protected void onUnregistered(Context context, String registrationId) {
        Log.i(TAG, "Device unregistered");
        if (!GCMRegistrar.isRegisteredOnServer(context)) {
            Log.i(TAG, "Ignoring unregister callback");
        }

    }


/**
     * Method called on Receiving a new message from GCM server
     * */
    @Override
    protected void onMessage(Context context, Intent intent) {
        Log.i(TAG, "Received message");
        Bundle extras = intent.getExtras();

        // All four extras must be present. color and placeCountDown are parsed as integers, and a
        // missing or non-numeric value throws.
        String message = extras.getString("message");
        String sound = extras.getString("sound");
        int color = Integer.parseInt(extras.getString("color"));
        // placeCountDown is a delay in seconds before the alarm fires; for example, 60 delivers
        // the notification one minute later.
        int delay = Integer.parseInt(extras.getString("placeCountDown"));

    	boolean fSkipNotification = false;
    	
        // Skip the alarm when the game itself is in front
        if (context != null) {
            final ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the top task is read. If its top activity is the game's SlotFever class, the
            // message goes straight to the game instead of to an alarm; with no task, to an alarm.
            final List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(1);
            ActivityManager.RunningTaskInfo componentInfo = runningTaskInfo.isEmpty() ? null : runningTaskInfo.get(0);

            if (componentInfo != null && componentInfo.topActivity.getClassName().equals(getResourceString(context, R.string.bundle_name) + ".SlotFever"))
            {
                fSkipNotification=true;
            }
        }
		
		if (fSkipNotification==false)
		{
			Intent notificationIntent = new Intent(this, NotificationReceiver.class);
			notificationIntent.putExtra("text", message);

			// Request code 10 is fixed, so each message's PendingIntent matches the previous one
			// and the new alarm, with the new text, replaces any still pending.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 10,
					notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);			

			
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.SECOND, delay);
			
			
			AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
		    // RTC_WAKEUP fires at wall-clock time and wakes the device.
		    alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
		} else {
			SlotFever.platformDependentReceiveNotificationCallback(message);
		}
    }


		    /**
     * Method called on receiving a deleted message
     * */
    @Override
    protected void onDeletedMessages(Context context, int total) {
        Log.i(TAG, "Received deleted messages notification");

        String message = getString(R.string.gcm_deleted, total);
    }



        /**
     * Method called on Error
     * */
    @Override
    public void onError(Context context, String errorId) {
        Log.i(TAG, "GCM onError: " + errorId);
    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        // log message
        Log.i(TAG, "Received recoverable error: " + errorId);
        // The base class result decides whether GCM retries.
        return super.onRecoverableError(context, errorId);
    }


        
    /**
     * Builds and posts a notification for a message sent by the server.
     */
	public static void generateNotification(Context context, String message, int color, String sound) {
        Log.i(TAG, "Generate Notification");
        long when = System.currentTimeMillis();
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        
    	Intent notificationIntent = new Intent(context, SlotFever.class);
    	notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent intent =
                PendingIntent.getActivity(context, 0, notificationIntent,  0);

        String title = context.getString(R.string.app_name);

        Notification notification = new Notification.Builder(context)
	        .setContentIntent(intent)
	        .setSmallIcon(R.drawable.ic_stat_gcm)
	        .setContentTitle(title)
	        .setContentText(message)
	        .build();
        notificationManager.notify((int) when, notification);
    }


}
