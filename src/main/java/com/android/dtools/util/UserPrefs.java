/*
 * Wraps Android SharedPreferences in three private files: "USER" for login and sync data,
 * "leglobal" for global strings and the flag and time pair, and "UserSession" for the session
 * string. Each method opens its file afresh and writes with commit, which saves synchronously; the
 * boolean that commit returns is not checked.
 */
package com.android.dtools.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.HashMap;
import java.util.Map;

public class UserPrefs {
	/**
	 * A null context passed to the constructor is replaced by the application instance, so calls
	 * never run on a null context.
	 */
	public Context context = null;
	private final String userPrefsFile="USER",globalPrefsFile="leglobal";
	public UserPrefs(Context context){
		if(context==null){
			this.context = MyApplication.getInstance();
		}else{
			this.context=context;
		}
	}
	public String getGlobalString(String key){
		SharedPreferences myPrefs = context.getSharedPreferences(globalPrefsFile, context.MODE_PRIVATE);
		// Returns null when the key has never been stored.
		return myPrefs.getString(key,null);
	}
	public Map getFlagAndTime(){
		SharedPreferences myPrefs = context.getSharedPreferences(globalPrefsFile, context.MODE_PRIVATE);
		Map map  = new HashMap();
		// The stored key is spelled "flage"; the returned map uses "flag" and "time", defaulting
		// to -1 and 0 when nothing has been saved.
		map.put("flag",myPrefs.getInt("flage", -1));
		map.put("time",myPrefs.getLong("time", 0l));
		return map;
	}
	public void saveFlagAndTime(int flage,long time){
		SharedPreferences myPrefs = context.getSharedPreferences(globalPrefsFile, context.MODE_PRIVATE);
		Editor myEditor = myPrefs.edit();
		myEditor.putInt("flage",flage);
		myEditor.putLong(("time"), time);
		myEditor.commit();
	}
	
	/**
	 * Removes the uid, password and sync entries but keeps "userName". autoLogin is unboxed, so
	 * passing null throws NullPointerException.
	 */
	public void clearLogin(Boolean autoLogin){
		SharedPreferences myPrefs = context.getSharedPreferences(userPrefsFile, context.MODE_PRIVATE);
		Editor myEditor = myPrefs.edit();
		myEditor.remove("uid");
		myEditor.remove("password");
		myEditor.remove("syncUid");
		myEditor.remove("sync");
		// After this, AutoLoginTask still reads the kept user name but gets a null password.
		myEditor.putBoolean("isAutoLogin",autoLogin);
		myEditor.commit();
	}
	public void putGlobalString(String key,String value){
		SharedPreferences myPrefs = context.getSharedPreferences(globalPrefsFile, context.MODE_PRIVATE);
		Editor myEditor = myPrefs.edit();
		myEditor.putString(key,value);
		myEditor.commit();
	}
	public void saveUserLogin(String uid,String userName,String password,Boolean isAutoLogin){
		SharedPreferences myPrefs = context.getSharedPreferences(userPrefsFile, context.MODE_PRIVATE);
		Editor myEditor = myPrefs.edit();
		myEditor.putString("uid",uid);
		myEditor.putString("userName",userName);
		myEditor.putString("password",password);
		// The same null-unboxing rule applies to isAutoLogin here.
		myEditor.putBoolean("isAutoLogin",isAutoLogin);
		myEditor.commit();
	}
	public void clearGlobal(){
		SharedPreferences myPrefs = context.getSharedPreferences(globalPrefsFile, context.MODE_PRIVATE);
		Editor myEditor = myPrefs.edit();
		// Empties the whole global file, including the flag and time pair.
		myEditor.clear();
		myEditor.commit();
	}
	public void saveUserSession(String userSession){
		SharedPreferences myPrefs = context.getSharedPreferences("UserSession", context.MODE_PRIVATE);
		Editor myEditor = myPrefs.edit();
		myEditor.putString("userSession",userSession);
		myEditor.commit();
	}
	public void saveSyncInfo(String uid,String sync){
		SharedPreferences myPrefs = context.getSharedPreferences(userPrefsFile, context.MODE_PRIVATE);
		Editor myEditor = myPrefs.edit();
		myEditor.putString("syncUid",uid);
		myEditor.putString("sync",sync);
		myEditor.commit();
	}
	public String getUserSession(){
		SharedPreferences myPrefs = context.getSharedPreferences("UserSession", context.MODE_PRIVATE);
		return myPrefs.getString("userSession",null);
	}
	public boolean getUserBoolean(String key){
		SharedPreferences myPrefs = context.getSharedPreferences(userPrefsFile, context.MODE_PRIVATE);
		// Missing keys read as false, so auto-login is off until saveUserLogin or clearLogin sets
		// it.
		return myPrefs.getBoolean(key,false);
	}
	public String getUserString(String key){
		SharedPreferences myPrefs = context.getSharedPreferences(userPrefsFile, context.MODE_PRIVATE);
		return myPrefs.getString(key,null);
	}
	public void clearUserSession(){
		SharedPreferences myPrefs = context.getSharedPreferences("UserSession", context.MODE_PRIVATE);
		Editor myEditor = myPrefs.edit();
		myEditor.clear();
		myEditor.commit();
	}
	public void clearUser(){
		SharedPreferences myPrefs = context.getSharedPreferences(userPrefsFile, context.MODE_PRIVATE);
		Editor myEditor = myPrefs.edit();
		// Unlike clearLogin, this also drops "userName" and "isAutoLogin".
		myEditor.clear();
		myEditor.commit();
	}
	public void saveUserName(String userName){
		SharedPreferences myPrefs = context.getSharedPreferences(userPrefsFile, context.MODE_PRIVATE);
		Editor myEditor = myPrefs.edit();
		myEditor.putString("userName",userName);
		myEditor.commit();
	}
}
