/*
 * Keeps the signed-in user's session in SharedPreferences through SpUtils, mostly in the default
 * file, and writes exam answers to external storage as a password-protected zip. The class is a
 * single lazily created instance behind the UserSession interface. Most setters and getters pair
 * up on one preference key each, so a value read back is the last one written under that key. User
 * info goes in as a JSON string and comes out parsed by Gson. The user list is kept separately, in
 * the "User" preferences file.
 */
package com.mm.medicalman.api.local;

import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mm.medicalman.api.UserSession;
import com.mm.medicalman.entity.SaveExamEntity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.util.SpUtils;
import com.mm.medicalman.util.ZipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class UserSessionStore implements UserSession {
	/**
	 * Declared volatile so the double-checked locking in getInstance never hands another thread a
	 * partly built instance.
	 */
	private static volatile UserSessionStore instance;

	public static UserSessionStore getInstance(){
		if(instance == null){
			synchronized (UserSessionStore.class){
				if(instance == null)
					instance = new UserSessionStore();
			}
		}
		return instance;
	}
	private UserSessionStore(){}

	@Override
	public void setUserInfo(String userInfoJson){
		SpUtils.getDefault().putString("UserInfo", userInfoJson);
	}
	@Override
	public UserInfo getUserInfo(){
		// SpUtils.getString returns "" for a missing key, so a user who was never stored gets null
		// rather than a Gson error.
		String userInfo = SpUtils.getDefault().getString("UserInfo");
		if (!TextUtils.isEmpty(userInfo)){
			return new Gson().fromJson(userInfo, UserInfo.class);
		}
		return null;
	}
	@Override
	public void setUid(String uid){
		SpUtils.getDefault().putString("UserId", uid);
	}
	@Override
	public void setPhone(String phone){
		SpUtils.getDefault().putString("UserPhone", phone);
	}
	@Override
	public void setPassword(String password){
		SpUtils.getDefault().putString("password", password);
	}
	@Override
	public boolean isLoggedIn(){
		return SpUtils.getDefault().getBoolean("login", false);
	}
	@Override
	public void setLoggedIn(boolean loggedIn){
		SpUtils.getDefault().putBoolean("login", loggedIn);
	}
	@Override
	public void setMessageEnabled(boolean enabled){
		SpUtils.getDefault().putBoolean("MessageSetting", enabled);
	}
	@Override
	public boolean isMessageEnabled(){
		return SpUtils.getDefault().getBoolean("MessageSetting", false);
	}
	@Override
	public void clearUserData(){
		setLoggedIn(false);
	}
	@Override
	public void setUserList(List<UserInfo> userInfoList){
		// The whole "User" preferences file is wiped first, so the stored list always matches the
		// latest call and never merges with older entries.
		SpUtils.get("User").clear();
		// A TreeSet sorts the JSON strings and keeps one copy of users whose JSON is identical, so
		// the stored set can be smaller than the input list.
		Set<String> stringSet = new TreeSet<String>();
		Gson gson = new Gson();
		for (int i = 0; i < userInfoList.size(); i++) {
			UserInfo userInfo = userInfoList.get(i);
			String userInfoJson = gson.toJson(userInfo);
			stringSet.add(userInfoJson);
		}
		SpUtils.get("User").putStringSet("UserList", stringSet);
	}
	@Override
	public void setHasNewMessage(boolean hasNewMessage){
		SpUtils.getDefault().putBoolean("isNewMsg", hasNewMessage);
	}
	@Override
	public boolean hasNewMessage(){
		return SpUtils.getDefault().getBoolean("isNewMsg", false);
	}
	@Override
	public boolean saveAnswers(String type, String examId, String userId, List<String> answers, String password6) {
		SaveExamEntity saveAns = new SaveExamEntity();
		saveAns.setExamId(examId);
		saveAns.setuId(userId);
		saveAns.setStatus(type);
		saveAns.setUserAnswers(answers);
		// Both names come from the current time, so each call writes to new files. A repeated save
		// adds a new zip and leaves older ones in place.
		String fileName_txt = "yihurencai_" + System.currentTimeMillis() + ".txt";
		String fileName_zip = "yihurencai_" + System.currentTimeMillis() + ".zip";
		String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "A_cimtn" + File.separator;
		File file = new File(path);
		try {
			File filest = new File(file, fileName_txt);
			// mkdirs creates the "A_cimtn" directory on first use, before createNewFile needs it.
			if (!filest.exists()) {
				filest.getParentFile().mkdirs();
				filest.createNewFile();
			}
			FileOutputStream fos = new FileOutputStream(filest);
			byte[] usBytes = new Gson().toJson(saveAns).getBytes();
			byte[] bytes = new byte[usBytes.length];
			// 每个字节加 1 后写入
			for (int i = usBytes.length - 1; i >= 0 ; i--) {
				bytes[i] = (byte) (usBytes[i] + 1);
			}
			fos.write(bytes);
			fos.flush();
			fos.close();
			// The zip is made from the finished text file, so the stream has to be flushed and
			// closed before this call.
			ZipUtils.zipWithPassword(path + fileName_txt, path + fileName_zip, password6);
			// Only the plain text file is removed. On success just the zip stays on disk.
			filest.delete();
			return true;
		} catch (IOException e) {
			Logger.logError("saveAnswer: " + e.getMessage());
			return false;
		}
	}
}
