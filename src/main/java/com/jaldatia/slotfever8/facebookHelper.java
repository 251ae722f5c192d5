/*
 * Connects the Facebook SDK to native game code. init has to run first: it initialises the SDK,
 * creates a shared CallbackManager and registers callbacks for login, game requests and sharing,
 * and the activity passes its results in through onActivityResult so those callbacks fire.
 * connectFacebook starts login, and on success batchRequestUserInfo fetches the profile and
 * friends. The combined JSON, or a status-0 object, then goes to
 * platformDependentFbConnectCallback. share opens a link dialog whose outcome reaches
 * platformDependentFbShareCallback. Every native callback here is invoked inside runOnGLThread.
 */
package com.jaldatia.slotfever8;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class facebookHelper{
	public static int FACEBOOK_LOGIN = 0;
	public static int FACEBOOK_IMG_POST = 4;
	public static int FACEBOOK_POST = 0;
	public static SlotFever myActivity = null;
	private static ShareDialog shareDialog;
	private static GameRequestDialog requestDialog;
	public static int iResult = 0;
	/**
	 * Created in init and shared by the login, game-request and share callbacks; onActivityResult
	 * hands each activity result to it, so it depends on init having run.
	 */
	public static CallbackManager callbackManager;
	public static String shareTitle = "";
	public static String shareDescription = "";
	public static String shareImageUrl = "";
	/**
	 * Null means no usable profile result. Otherwise it holds {"status":"1","response":{...}} and,
	 * once the friends request succeeds, a "friends" array.
	 */
	public static JSONObject jsonUser = null;
	private static ProfileTracker profileTracker;
	
    public static void onActivityResult(int requestCode, int result, Intent data){
    	callbackManager.onActivityResult(requestCode, result, data);
    }
	
	public static void init(SlotFever context){
		myActivity = context;
		
		FacebookSdk.sdkInitialize(context);
		
		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
            	Log.d("User Log", "facebook login success");          	
            	// Login success sends nothing to native code itself; the reply comes from the
            	// batch callback after both graph requests finish.
            	batchRequestUserInfo();          	
            }

            @Override
            public void onCancel() {
            	Log.d("User Log", "facebook login onCancel");

            	try {
					JSONObject json = new JSONObject();
					// This is the same {"status":"0"} text a failed batch sends, so native code
					// sees one failure form for cancel, error and failed requests.
					json.put("status", "0");
					
					final String jsonString = json.toString();
					// The native callback is queued onto the GL thread instead of running on the
					// thread that delivers this SDK callback.
					myActivity.runOnGLThread(new Runnable() {
			            @Override
			            public void run() {
			            	platformDependentFbConnectCallback(jsonString);
			            }
			        });
				} catch (JSONException e) {
					e.printStackTrace();
				}
            }

            @Override
            public void onError(FacebookException exception) {
                Log.d("User Log", "facebook login onError "+exception.toString());
                
                // On an authorization error while a token still exists, the session is dropped and
                // login restarts, asking only for user_friends; any other error ends as a cancel does.
                if( (exception instanceof FacebookAuthorizationException) && (AccessToken.getCurrentAccessToken() != null) ){
					LoginManager.getInstance().logOut();
					LoginManager.getInstance().logInWithReadPermissions(myActivity, Arrays.asList("user_friends"));
				} else {
					onCancel();
				}
            }
        });
		
		//Handle other callbacks
		requestDialog = new GameRequestDialog(myActivity);
		// Game-request results stay on the Java side: success shows a toast, cancel does nothing
		// and errors are only logged.
		requestDialog.registerCallback(callbackManager,
		    new FacebookCallback<GameRequestDialog.Result>() {
		        public void onSuccess(GameRequestDialog.Result result) {
		            String id = result.getRequestId();
		            Log.d("User Log", "app request "+id);
		            Toast.makeText(myActivity, "Request sent", Toast.LENGTH_SHORT).show();
		        }
		        public void onCancel() {
		            
		        }
		        public void onError(FacebookException error) {
		        	Log.d("User Log", "app request error "+error.toString());
		        }
		    });
		
		shareDialog = new ShareDialog(myActivity);
		// Share results reach native code as "1" for success and "0" for both cancel and error.
		shareDialog.registerCallback(
			    callbackManager,
			    new FacebookCallback<Sharer.Result>() {
			        @Override
			        public void onSuccess(Sharer.Result result) {
			        	Log.d("User Log", "facebook share onSuccess");
			        	myActivity.runOnGLThread(new Runnable() {
				            @Override
				            public void run() {
				            	platformDependentFbShareCallback("1");
				            }
				        });
			        }

			        @Override
			        public void onCancel() {
			        	myActivity.runOnGLThread(new Runnable() {
				            @Override
				            public void run() {
				            	platformDependentFbShareCallback("0");
				            }
				        });
			        }

			        @Override
			        public void onError(FacebookException error) {
			        	myActivity.runOnGLThread(new Runnable() {
				            @Override
				            public void run() {
				            	platformDependentFbShareCallback("0");
				            }
				        });
			        }
			    });
	}
	
	public static String getResourceString(int id){
		return (String) myActivity.getResources().getText(id);
	}
	
	private void deleteRequest(String inRequestId){	
	}	
	
	public static void getRequestList(){
	}
	
	public static void getFriendList(){
	}
	
	public static void share(String title, String description, String imageUrl){
		shareTitle = title;
		shareDescription = description;
		shareImageUrl = imageUrl;
		
		try{
			// When the dialog can't show link content, nothing is shown and no share callback
			// reaches native code.
			if (ShareDialog.canShow(ShareLinkContent.class)) {
				ShareLinkContent linkContent = new ShareLinkContent.Builder()
			        .setContentTitle(shareTitle)
			        .setContentDescription(shareDescription)
			        .setContentUrl(Uri.parse(shareImageUrl))
			        .build();
			    shareDialog.show(linkContent);
			}
		} catch (Exception e){
			Log.e("User Log", "facebookHelper::share() exception");
		}
	}
	
	public static void inviteFriends(){
		GameRequestContent content = new GameRequestContent.Builder()
			.setMessage("Try Triple Frenzy Slot and beat the Top 10 winners")
			.build();
		requestDialog.show(content);
	}
	
	public static void disconnectFacebook() {			
		// Only ends the login session; no native callback is sent.
		LoginManager.getInstance().logOut();
	}

	private static GraphRequest createRequestMyInfo() {
		GraphRequest request;
		request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
			new GraphRequest.GraphJSONObjectCallback(){
				@Override
				public void onCompleted(JSONObject object, GraphResponse response) {
					// A failed request has no object and leaves jsonUser null.
					if (object == null) {
						return;
					}

					try {
						String sUsername = "";
						String sFbId = "";
						String sEmail = "";
						String sFbToken = "";
						
						// Fields missing from the reply stay empty strings, for example email when
						// none was returned.
						if (object.has("name")) {
							sUsername = object.getString("name");
						}
						if (object.has("id")) {
							sFbId = object.getString("id");
						}
						if (object.has("email")) {
							sEmail = object.getString("email");
						}
						
						// The current token is added to the result so the native side receives it
						// along with the profile.
						sFbToken = AccessToken.getCurrentAccessToken().getToken();
						
						// Resulting shape:
						// {"status":"1","response":{"username":...,"email":...,"fbId":...,"fbToken":...}}.
						jsonUser = new JSONObject();
						jsonUser.put("status", "1");
						JSONObject jsonMyInfo = new JSONObject();
						jsonMyInfo.put("username", sUsername);
						jsonMyInfo.put("email", sEmail);
						jsonMyInfo.put("fbId", sFbId);
						jsonMyInfo.put("fbToken", sFbToken);
						jsonUser.put("response", jsonMyInfo);
						
						Log.d("User Log", "Hello "+sUsername+"!");
						Log.d("User Log", "fbId "+sFbId);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		Bundle parameters = new Bundle();
		// Limits the reply to id, name and email, the only fields read in the callback.
		parameters.putString("fields", "id,name,email");
		request.setParameters(parameters);
		return request;
	}
	
	private static GraphRequest createRequestMyFriends() {
		GraphRequest request = GraphRequest.newMyFriendsRequest(
				AccessToken.getCurrentAccessToken(),
				new GraphRequest.GraphJSONArrayCallback() {
					@Override
					public void onCompleted(JSONArray jsonArray, GraphResponse response) {
						// This request or the info request failed: the whole connect fails.
						if (jsonArray == null || jsonUser == null) {
							jsonUser = null;
							return;
						}

						JSONArray jsonFriends;
						try {
							jsonFriends = new JSONArray();
							// Each friend becomes {"fbId":...,"fbName":...}, so three friends give
							// a three-element "friends" array. If a friend lacks id or name,
							// getString throws and the array is never added, yet jsonUser is still
							// reported with status 1.
							for(int i=0, n=jsonArray.length(); i<n; i++){
								JSONObject obj = jsonArray.getJSONObject(i);
								JSONObject jsonMyFrd = new JSONObject();
								jsonMyFrd.put("fbId", obj.getString("id"));
								jsonMyFrd.put("fbName", obj.getString("name"));
								jsonFriends.put(jsonMyFrd);
							}
							
							jsonUser.put("friends", jsonFriends);
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
						Log.d("User Log", "newMyFriendsRequest "+jsonArray.toString());
					}
				});
		return request;
	}
	
	/**
	 * Runs the info and friends requests as one batch; only after both complete is the combined
	 * jsonUser sent to the native side, or {"status":"0"} when a request failed.
	 */
	public static void batchRequestUserInfo() {
		// Cleared so a user object from an earlier connect can't be reported when this one fails.
		// The info request comes first in the batch, ahead of the friends request whose callback
		// reads jsonUser.
		jsonUser = null;
		GraphRequestBatch batch = new GraphRequestBatch(
		    createRequestMyInfo(),
		    createRequestMyFriends()
		);
		batch.addCallback(new GraphRequestBatch.Callback() {
	        @Override
	        public void onBatchCompleted(GraphRequestBatch graphRequests) {
	           // Application code for when the batch finishes
	        	if (jsonUser != null) {
	        		Toast.makeText(myActivity, "Facebook connected successfully", Toast.LENGTH_SHORT).show();
	        	}
	        	
	        	// On success native code gets the full jsonUser text; on any failure it gets
	        	// {"status":"0"}, the same text a cancelled login sends.
	        	final String jsonUserString = (jsonUser != null) ? jsonUser.toString() : "{\"status\":\"0\"}";
	        	myActivity.runOnGLThread(new Runnable() {
		            @Override
		            public void run() {
		            	platformDependentFbConnectCallback(jsonUserString);
		            }
		        });
	        }
	    });
		batch.executeAsync();
	}
	
	public static void connectFacebook(String msg){
		// The login outcome reaches the callback registered in init only after the activity passes
		// its result through onActivityResult.
		LoginManager.getInstance().logInWithReadPermissions(myActivity, Arrays.asList("email", "user_friends"));
	}
	
	/**
	 * Receives "1" after a completed share and "0" after a cancel or error.
	 */
	public static native void platformDependentFbShareCallback(String isSuccess);
	public static native void platformDependentFbConnectCallback(String jsonString);
}
