/*
 * Loads, edits and uploads the signed-in user's profile and reports each result to the bound view.
 * Profile reads and nickname or gender edits go through the UserInfoProvider, and each response is
 * wrapped in an ApiObserver so success and error reach the matching view callback. The avatar
 * upload is one Rx chain: compress the picked image into a temp JPEG, wrap it as a multipart body,
 * upload it, re-fetch the profile, then deliver it on the main thread. The upload's Disposable is
 * kept so cancel() and destroy() can stop it along with the requests that cancelRequest() handles.
 */
package com.syritix.guess.user;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.util.Log;

import com.bramerel.module.basic.BasicPresenter;
import com.syritix.guess.sdk.ApiObserver;
import com.syritix.guess.sdk.IUserApi;
import com.syritix.guess.sdk.UserInfoProvider;
import com.syritix.guess.sdk.event.UserInfoEvent;
import com.syritix.guess.sdk.model.TokenInfo;
import com.syritix.guess.sdk.model.UploadAvatarInfo;
import com.syritix.guess.sdk.model.UserInfo;
import com.galvaren.swift.session.SessionManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class UserInfoPresenterImpl extends BasicPresenter<UserInfoContract.View> implements UserInfoContract.Presenter {

	/**
	 * Created in the constructor, and mUserApi is taken from this same provider instance.
	 */
	UserInfoProvider mUserInfoProvider;
	IUserApi mUserApi;
	/**
	 * Set in doOnSubscribe so cancel() can dispose an upload that is still running; it is null
	 * when no upload is tracked.
	 */
	private Disposable mUploadAvatarDisposable;

	public UserInfoPresenterImpl(UserInfoContract.View view) {
		super(view);
		mUserInfoProvider = UserInfoProvider.create();
		mUserApi = mUserInfoProvider.getUserApi();
	}

	@Override
	public void userInfo() {
		// When the user is not logged in, the view gets onNotLogin and no request is made.
		if (!mUserInfoProvider.isLogin()) {
			mView.onNotLogin();
			return;
		}
		mUserInfoProvider.getUserObservable().subscribe(
				new ApiObserver<UserInfo, UserInfoContract.View>(
						mView) {
					@Override
					protected void onError(@NonNull UserInfoContract.View view, String message) {
						view.onLoadUserInfoFailed(message);
					}

					@Override
					protected void accept(@NonNull UserInfoContract.View view, UserInfo userInfo) {
						view.onLoadUserInfo(userInfo);
					}
				});
	}

	@Override
	public void updateSex(String sex) {
		// Edits change the provider's cached UserInfo and then send the whole object; a null cache
		// is treated as not logged in.
		UserInfo userInfo = mUserInfoProvider.getUserInfo();
		if (userInfo == null) {
			mView.onNotLogin();
			return;
		}
		// "男" becomes "MAN", "女" becomes "WOMEN", and any other value, including null, becomes
		// "UNKNOW".
		userInfo.setGender("男".equals(sex) ? "MAN" : "女".equals(sex) ? "WOMEN" : "UNKNOW");
		updateUserInfo(userInfo);
	}

	private void updateUserInfo(@NonNull UserInfo userInfo) {
		// The server's reply goes to onLoadUserInfo, the same callback userInfo() uses, so the
		// view refreshes the same way after an edit.
		createObservable(mUserInfoProvider.updateUserInfo(userInfo))
				.subscribe(new ApiObserver<UserInfo, UserInfoContract.View>(mView) {
					@Override
					protected void onError(@NonNull UserInfoContract.View view, String message) {
						view.onUpdateUserInfoFailed(message);
					}

					@Override
					protected void accept(@NonNull UserInfoContract.View view, UserInfo userInfo) {
						view.onLoadUserInfo(userInfo);
					}
				});
	}

	@Override
	public void updateNickName(String nickName) {
		UserInfo userInfo = mUserInfoProvider.getUserInfo();
		if (userInfo == null) {
			mView.onNotLogin();
			return;
		}
		userInfo.setNickName(nickName);
		updateUserInfo(userInfo);
	}

	@Override
	public void updateAvatar(File imageFile) {
		// A missing session token fails the upload before any file work starts.
		TokenInfo userToken = SessionManager.getDefault().getUserToken();
		if (userToken == null) {
			mView.onUploadAvatarFailed("登录过期，请重新登录");
			return;
		}
		if (imageFile == null || !imageFile.exists() || !imageFile.canRead()) {
			mView.onUploadAvatarFailed("图片文件不存在");
			return;
		}
		final File outFile;
		try {
			// The temp file is created before the chain starts, so the doFinally step can delete
			// it whether the upload succeeds, fails or is cancelled.
			outFile = File.createTempFile("temp", ".jpg", mContext.getCacheDir());
		} catch (IOException e) {
			e.printStackTrace();
			mView.onUploadAvatarFailed("图片处理无法创建临时文件");
			return;
		}
		Observable.just(imageFile)
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(Disposable disposable) throws Exception {
						mUploadAvatarDisposable = disposable;
					}
				})
				.subscribeOn(Schedulers.io())
				//图片压缩
				.map(new Function<File, File>() {
					@Override
					public File apply(File file) throws Exception {
						Log.i("kiwi", "输出图片：" + outFile);
						FileOutputStream fos = new FileOutputStream(outFile);
						// If decoding returns null, the stream is closed and the exception sends
						// the chain to onError.
						Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
						if (bitmap == null) {
							fos.close();
							throw new NullPointerException("无法读取图片文件：" + file);
						}
						// JPEG quality is 30; if compress returns false, the original file is
						// uploaded instead of the copy.
						boolean compress = bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos);
						fos.flush();
						fos.close();
						return compress ? outFile : file;
					}
				})
				//构造请求体
				.map(new Function<File, RequestBody>() {
					@Override
					public RequestBody apply(File file) throws Exception {
						// The upload name is a random UUID with its dashes removed plus ".jpg",
						// sent as the form part "file".
						String fileName = UUID.randomUUID().toString().replace("-", "") + ".jpg";
						return new MultipartBody.Builder()
								.addFormDataPart("file", fileName, RequestBody.create(MediaType.parse("image/jpeg"), file))
								.build();
					}
				})
				.flatMap(new Function<RequestBody, ObservableSource<UploadAvatarInfo>>() {
					@Override
					public ObservableSource<UploadAvatarInfo> apply(RequestBody requestBody) throws Exception {
						return createObservable(mUserApi.updateAvatar(requestBody));
					}
				})
				.flatMap(new Function<UploadAvatarInfo, ObservableSource<UserInfo>>() {
					@Override
					public ObservableSource<UserInfo> apply(UploadAvatarInfo uploadAvatarInfo) throws Exception {
						// Gift details are passed to the view only when the count is above zero,
						// and this happens before the observeOn switch.
						if (uploadAvatarInfo.getGiftingCount() > 0) {
							mView.onLoadGiftCount(uploadAvatarInfo);
						}
						// Re-fetching the profile makes the chain end with a UserInfo that carries
						// the new picture URL.
						return createObservable(mUserApi.userInfo());
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				// The compressed copy is removed once the upload ends, fails or is cancelled.
				.doFinally(new Action() {
					@Override
					public void run() throws Exception {
						outFile.delete();
					}
				})
				.subscribe(new ApiObserver<UserInfo, UserInfoContract.View>(mView) {
					@Override
					protected void onError(@NonNull UserInfoContract.View view, String message) {
						view.onUploadAvatarFailed(message);
					}

					@Override
					protected void accept(@NonNull UserInfoContract.View view, UserInfo userInfo) {
						// The user is saved to the session before the view is told, and
						// UserInfoEvent is posted so other subscribers can reload.
						SessionManager.getDefault().setUser(userInfo);
						view.onUploadAvatarSuccess(userInfo.getPicUrl());
						EventBus.getDefault().post(new UserInfoEvent());
					}
				});
	}

	@Override
	public void destroy() {
		super.destroy();
		cancel();
	}

	@Override
	public void cancel() {
		// Nulling the field after dispose makes a repeated cancel() do nothing.
		if (mUploadAvatarDisposable != null) {
			mUploadAvatarDisposable.dispose();
			mUploadAvatarDisposable = null;
		}
		cancelRequest();
	}

}
