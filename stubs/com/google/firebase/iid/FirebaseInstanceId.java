// Stand-in for Firebase Instance ID and its token server: it makes each token itself and keeps it
// in the app's preferences, per sender ID and scope, until it is deleted. When the token of the
// app's own sender ID changes, the app's INSTANCE_ID_EVENT service is started.
package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {

    private final Context context;
    private final String defaultSenderId;
    private final SharedPreferences tokens;

    private FirebaseInstanceId(FirebaseApp app) {
        context = app.getApplicationContext();
        defaultSenderId = app.getOptions().getGcmSenderId();
        tokens = context.getSharedPreferences("firebase_instance_id_tokens", Context.MODE_PRIVATE);
    }

    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId(FirebaseApp.getInstance());
    }

    /** The token of the app's own sender ID, or null while none was made. */
    public String getToken() {
        return tokens.getString(defaultKey(), null);
    }

    public String getToken(String senderId, String scope) throws IOException {
        String key = key(senderId, scope);
        String token = tokens.getString(key, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            tokens.edit().putString(key, token).commit();
            tokenChanged(key);
        }
        return token;
    }

    public void deleteToken(String senderId, String scope) throws IOException {
        String key = key(senderId, scope);
        tokens.edit().remove(key).commit();
        tokenChanged(key);
    }

    private static String key(String senderId, String scope) throws IOException {
        if (TextUtils.isEmpty(senderId) || TextUtils.isEmpty(scope)) {
            throw new IOException("Invalid sender ID or scope");
        }
        return senderId + "|" + scope;
    }

    private String defaultKey() {
        return defaultSenderId + "|FCM";
    }

    private void tokenChanged(String key) {
        if (key.equals(defaultKey())) {
            context.startService(new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(context.getPackageName()));
        }
    }
}
