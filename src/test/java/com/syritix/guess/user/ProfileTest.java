/*
 * Drives the profile, nickname, sex, avatar and address screens under Robolectric. Each change is
 * then read back through IUserApi from the StubServerRule server, not just from the views. Most
 * tests log the seeded user in with Screens.login, open a screen by its router call, act on its
 * views and wait for asynchronous replies. Both avatar tests start from pickFromTheAlbum, which
 * writes a real PNG and returns it as the album result. The private pick helper taps a
 * SelectionDialog row by its text.
 */
package com.syritix.guess.user;

import static com.syritix.guess.Screens.click;
import static com.syritix.guess.Screens.login;
import static com.syritix.guess.Screens.pickFromList;
import static com.syritix.guess.Screens.text;
import static com.syritix.guess.Screens.type;
import static com.syritix.guess.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramerel.module.basic.AppRouter;
import com.galvaren.swift.session.SessionManager;
import com.syritix.guess.R;
import com.syritix.guess.Screens;
import com.syritix.guess.StubServerRule;
import com.syritix.guess.activity.AddressActivity;
import com.syritix.guess.activity.LoginActivity;
import com.syritix.guess.activity.NickNameActivity;
import com.syritix.guess.activity.PersonalActivity;
import com.syritix.guess.dialog.ImazamoxDialog;
import com.syritix.guess.sdk.ApiConstant;
import com.syritix.guess.sdk.ApiFactory;
import com.syritix.guess.sdk.IUserApi;
import com.syritix.guess.sdk.model.AddressInfo;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile, nickname and address screens as a user runs them, against the stand-in server.
 * The seeded user 13800138000 is 竞猜达人, male, with an address in Shenzhen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Every login here uses this seeded number, except the WeChat account made in the logged-out
     * test.
     */
    private static final String PHONE = "13800138000";

    @Rule
    public StubServerRule server = new StubServerRule();

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final Screens mScreens = new Screens();
    /**
     * Used to read back what the screens saved (userInfo, addressInfo) and to log in the WeChat
     * account directly.
     */
    private IUserApi mUserApi;

    @Before
    public void setUp() {
        // built after the rule has pointed the app at the stand-in
        mUserApi = ApiFactory.getInstance().getUserApi();
    }

    @After
    public void closeScreens() {
        mScreens.destroyAll();
    }

    @Test
    public void nicknameChangedOnTheScreensIsWhatUserInfoReturns() throws Exception {
        // Screens.login leaves the session logged in; the profile screen finishes at once without
        // that.
        login(server.getServer(), PHONE);
        PersonalActivity personal = mScreens.open(PersonalActivity.class, () -> AppRouter.routeToPersonal(mApp));
        assertEquals("竞猜达人", text(personal, R.id.tv_nickname));
        assertEquals("男", text(personal, R.id.tv_sex));

        click(personal, R.id.ll_nickname_layout);
        // Robolectric does not pass results between activities, so the request is captured here
        // and replayed later with receiveResult.
        ShadowActivity.IntentForResult started = shadowOf(personal).getNextStartedActivityForResult();
        assertEquals(105, started.requestCode);
        NickNameActivity nick = mScreens.open(NickNameActivity.class, started.intent);
        assertEquals("竞猜达人", text(nick, R.id.et_nickname));
        // Save is disabled for an empty name and for this twelve-character one, while the
        // four-character name below is accepted.
        type(nick, R.id.et_nickname, "");
        assertFalse(nick.findViewById(R.id.btn_save).isEnabled());
        type(nick, R.id.et_nickname, "十二个字的名字太长了不行");
        assertFalse(nick.findViewById(R.id.btn_save).isEnabled());

        // the first change earns the nickname task's beans: the reward shows and the screen stays
        type(nick, R.id.et_nickname, "绿茵看客");
        click(nick, R.id.btn_save);
        // Waiting on the dialog type covers the asynchronous save. The reward dialog's tv_name
        // then shows 300.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ImazamoxDialog);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("300", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_name)).getText().toString());
        assertFalse(nick.isFinishing());

        // a later change hands the name back to the profile
        type(nick, R.id.et_nickname, "老球迷");
        click(nick, R.id.btn_save);
        // The second save earns no reward and finishes the activity instead.
        waitUntil(nick::isFinishing);
        ShadowActivity result = shadowOf(nick);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // Replays the nickname screen's result into PersonalActivity, which must copy the returned
        // name into tv_nickname.
        shadowOf(personal).receiveResult(started.intent, result.getResultCode(), result.getResultIntent());
        assertEquals("老球迷", text(personal, R.id.tv_nickname));
        // Read from the server, not the session, to prove the save reached it.
        assertEquals("老球迷", mUserApi.userInfo().blockingFirst().getNickName());
    }

    @Test
    public void sexPickedInTheDialogIsSaved() throws Exception {
        login(server.getServer(), PHONE);
        PersonalActivity personal = mScreens.open(PersonalActivity.class, () -> AppRouter.routeToPersonal(mApp));
        click(personal, R.id.ll_sex_layout);
        // The sex row opens a SelectionDialog; picking 女 shows on the profile and is stored as
        // WOMEN.
        pick(ShadowDialog.getLatestDialog(), "女");
        waitUntil(() -> "女".equals(text(personal, R.id.tv_sex)));
        assertEquals("WOMEN", mUserApi.userInfo().blockingFirst().getGender());
    }

    /** Logs in, opens the profile and picks a 64x64 picture from the album for the avatar. */
    private PersonalActivity pickFromTheAlbum() throws Exception {
        login(server.getServer(), PHONE);
        PersonalActivity personal = mScreens.open(PersonalActivity.class, () -> AppRouter.routeToPersonal(mApp));
        // Both permissions are granted before the click, so they are already held when the avatar
        // flow runs.
        shadowOf(mApp).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(personal, R.id.ll_avatar_layout);
        pick(ShadowDialog.getLatestDialog(), "从相册选择");
        ShadowActivity.IntentForResult album = shadowOf(personal).getNextStartedActivityForResult();
        // The album choice starts an ACTION_PICK for a result, which the test answers itself.
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());

        File picture = new File(mApp.getCacheDir(), "picked.png");
        // A real 64x64 PNG is written so the app has an image file to decode. It goes back as a
        // file Uri in the result's data.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(personal).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Returned so callers can see what the activity starts next, such as a crop request.
        return personal;
    }

    @Test
    public void avatarFromTheAlbumIsUploadedAndRewarded() throws Exception {
        pickFromTheAlbum();
        // No activity is registered for the crop action here, so the picked image goes straight to
        // upload; the first avatar earns 500.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ImazamoxDialog);
        assertEquals("500", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_name)).getText().toString());
        // The session's picUrl changes only after the upload reply and must lie under the server's
        // /upload/ path.
        waitUntil(() -> SessionManager.getDefault().getUser().getPicUrl().startsWith(server.getServer().getHttpUrl() + "/upload/"));
        assertEquals(SessionManager.getDefault().getUser().getPicUrl(), mUserApi.userInfo().blockingFirst().getPicUrl());
    }

    @Test
    public void avatarCroppedIntoTheAskedFileIsUploaded() throws Exception {
        ComponentName cropper = new ComponentName("com.example.gallery", "com.example.gallery.Crop");
        IntentFilter crops = new IntentFilter("com.android.camera.action.CROP");
        crops.addCategory(Intent.CATEGORY_DEFAULT);
        crops.addDataType("image/*");
        shadowOf(mApp.getPackageManager()).addActivityIfNotPresent(cropper);
        shadowOf(mApp.getPackageManager()).addIntentFilterForActivity(cropper, crops);
        PersonalActivity personal = pickFromTheAlbum();
        // The crop request is the activity started right after the album result.
        ShadowActivity.IntentForResult crop = shadowOf(personal).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());

        // the crop app writes the file it was asked for and answers with no data
        try (FileOutputStream out = new FileOutputStream(new File(personal.getExternalCacheDir(), "cut.jpg"))) {
            // The folder and name must match the output file the app put in its crop request.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // With a null result Intent the app can only find the image in its own output file.
        shadowOf(personal).receiveResult(crop.intent, Activity.RESULT_OK, null);
        waitUntil(() -> SessionManager.getDefault().getUser().getPicUrl().startsWith(server.getServer().getHttpUrl() + "/upload/"));
    }

    @Test
    public void profileNeedsALoginAndWeChatAccountsKeepTheirNameAndAvatar() throws Exception {
        // With nobody logged in, the profile finishes at once and starts LoginActivity instead.
        PersonalActivity loggedOut = mScreens.open(PersonalActivity.class, () -> AppRouter.routeToPersonal(mApp));
        assertTrue(loggedOut.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(mApp).getNextStartedActivity().getComponent().getClassName());

        // Unlike Screens.login, this sets both the token and the user by hand, as a WeChat account
        // with gender WOMEN.
        SessionManager.getDefault().setUserToken(mUserApi.login("wx-union-0003", ApiConstant.CHANNEL, IUserApi.TYPE_WECHAT,
                "", null, "微信球迷", "", "WOMEN").blockingFirst());
        SessionManager.getDefault().setUser(mUserApi.userInfo().blockingFirst());
        PersonalActivity personal = mScreens.open(PersonalActivity.class, () -> AppRouter.routeToPersonal(mApp));
        assertEquals("微信球迷", text(personal, R.id.tv_nickname));
        assertEquals("女", text(personal, R.id.tv_sex));
        // WeChat accounts keep their own name and avatar, so both rows are disabled.
        assertFalse(personal.findViewById(R.id.ll_nickname_layout).isEnabled());
        assertFalse(personal.findViewById(R.id.ll_avatar_layout).isEnabled());
    }

    @Test
    public void addressSavedOnTheScreenIsWhatAddressInfoReturns() throws Exception {
        login(server.getServer(), PHONE);
        AddressActivity address = mScreens.open(AddressActivity.class, () -> AppRouter.routeToAddress(mApp));
        // The saved address loads asynchronously, so the name field is awaited before any edit.
        waitUntil(() -> "张三".equals(text(address, R.id.et_name)));
        assertEquals("广东省 深圳市 南山区", text(address, R.id.tv_address_area));
        assertEquals("科技园一路1号", text(address, R.id.et_address));

        click(address, R.id.ll_address_area_layout);
        // One dialog takes three picks in turn: province, city, district. 北京市 is picked twice
        // because Beijing is both province and city.
        Dialog area = ShadowDialog.getLatestDialog();
        pickFromList(area, "北京市");
        pickFromList(area, "北京市");
        pickFromList(area, "海淀区");
        // The area text joins the three picks with single spaces.
        assertEquals("北京市 北京市 海淀区", text(address, R.id.tv_address_area));
        type(address, R.id.et_name, "李四");
        type(address, R.id.et_phone, "13912345678");
        type(address, R.id.et_address, "中关村大街1号");
        type(address, R.id.et_zipcode, "100080");
        click(address, R.id.btn_save);
        waitUntil(() -> "保存地址成功".equals(ShadowToast.getTextOfLatestToast()));

        AddressInfo saved = mUserApi.addressInfo().blockingFirst();
        assertEquals("李四", saved.getCustomerName());
        assertEquals("13912345678", saved.getMobile());
        // The server stores the area text, a space and the street line as one address string.
        assertEquals("北京市 北京市 海淀区 中关村大街1号", saved.getAddress());
        assertEquals("100080", saved.getZipCode());
    }

    @Test
    public void addressSaveRefusesABadNameOrPhoneWithItsMessage() throws Exception {
        login(server.getServer(), PHONE);
        AddressActivity address = mScreens.open(AddressActivity.class, () -> AppRouter.routeToAddress(mApp));
        waitUntil(() -> "张三".equals(text(address, R.id.et_name)));

        // Each refusal shows its own toast. The test fixes one field at a time so the next check
        // is reached: empty name, 13-character name, 7-digit phone, blank address.
        type(address, R.id.et_name, "");
        click(address, R.id.btn_save);
        assertEquals("收货人姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(address, R.id.et_name, "一二三四五六七八九十一二三");
        click(address, R.id.btn_save);
        assertEquals("请输入正确的收货人姓名", ShadowToast.getTextOfLatestToast());
        type(address, R.id.et_name, "李四");
        type(address, R.id.et_phone, "1391234");
        click(address, R.id.btn_save);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // A single space counts as no address.
        type(address, R.id.et_address, " ");
        click(address, R.id.btn_save);
        assertEquals("还没有填写地址呢", ShadowToast.getTextOfLatestToast());
        // Refusals leave the button enabled, and the server still holds the seeded name, so
        // nothing was sent.
        assertTrue(address.findViewById(R.id.btn_save).isEnabled());
        assertEquals("张三", mUserApi.addressInfo().blockingFirst().getCustomerName());
    }

    /** Taps the choice with the given title in a SelectionDialog. */
    private static void pick(Dialog dialog, String title) {
        // Each choice is a direct child TextView of ll_selection_list. A child of any other type
        // would throw ClassCastException here.
        ViewGroup list = dialog.findViewById(com.bramerel.widget.R.id.ll_selection_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(((TextView) list.getChildAt(i)).getText().toString())) {
                click(list.getChildAt(i));
                return;
            }
        }
        // Fails with the missing title rather than letting a later, unrelated assertion fail.
        throw new AssertionError("no choice " + title);
    }
}
