/*
 * Drives WebViewActivity under Robolectric against the StubServerRule server, opening it through
 * AppRouter either by URL or by raw HTML. Robolectric's WebView loads nothing and fires no
 * callbacks itself. Each test therefore reads back what the shadow recorded (last URL, loaded
 * data, reloads, JavaScript interfaces) and calls the registered WebViewClient and WebChromeClient
 * by hand to play the page's events. The tests cover the progress bar, the retry placeholder after
 * a failed main-frame request, the dialog that answers window.confirm, and the "goal" bridge
 * object. Screens opens and tracks the activities, and closeScreens destroys them after every
 * test.
 */
package com.syritix.guess.settings;

import static com.syritix.guess.Screens.click;
import static com.syritix.guess.Screens.dialog;
import static com.syritix.guess.Screens.findView;
import static com.syritix.guess.Screens.next;
import static com.syritix.guess.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.bramerel.module.basic.AppRouter;
import com.bramerel.module.basic.web.WebInterface;
import com.bramerel.module.basic.web.WebViewActivity;
import com.galvaren.widget.dialog.impl.DefaultDialog;
import com.syritix.guess.R;
import com.syritix.guess.Screens;
import com.syritix.guess.StubServerRule;
import com.syritix.guess.activity.TaskActivity;
import com.syritix.guess.sdk.ApiFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * The in-app web view opened by route on a page of the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    /**
     * Runs the stub server around each test; the URLs loaded and read below are served by it.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final Screens mScreens = new Screens();

    /**
     * Destroys every activity opened through mScreens so that no screen carries over into the next
     * test.
     */
    @After
    public void closeScreens() {
        mScreens.destroyAll();
    }

    @Test
    public void theWebViewOpensAPageOfTheStandInByRoute() throws Exception {
        // Gets the help-centre URL from the server's app config through the real API client,
        // blocking on the first emission, so the route uses the URL the app itself would use.
        String url = ApiFactory.getInstance().getUserApi().getAppConfig().blockingFirst().getHelpCenterUrl();
        WebViewActivity web = mScreens.open(WebViewActivity.class, () -> AppRouter.route(mApp, url));
        WebView view = findView(web.getWindow().getDecorView(), WebView.class);
        ShadowWebView shadow = shadowOf(view);
        // The shadow only records loadUrl calls, so matching the last one shows the route passed
        // the URL through unchanged.
        assertEquals(url, shadow.getLastLoadedUrl());
        // Fetches the page over HTTP outside the WebView to show the server really serves it,
        // since Robolectric never renders it.
        assertTrue(read(url).contains("<title>帮助中心</title>"));

        View progress = web.findViewById(R.id.pb_web_view);
        // Plays the load events in the order a real WebView sends them: start, progress 100,
        // finish. The bar must already be visible after the start event alone.
        shadow.getWebViewClient().onPageStarted(view, url, null);
        assertTrue(progress.isShown());
        shadow.getWebChromeClient().onProgressChanged(view, 100);
        shadow.getWebViewClient().onPageFinished(view, url);
        // After finish, the bar keeps the 100 set by onProgressChanged but is hidden, and the
        // error placeholder stays hidden after a good load.
        assertEquals(100, ((android.widget.ProgressBar) progress).getProgress());
        assertFalse(progress.isShown());
        assertFalse(web.findViewById(R.id.placeholder).isShown());
    }

    @Test
    public void aFailedPageShowsTheRetryPlaceholderAndRetryReloads() throws Exception {
        // Any page path on the server works here, because the failure is injected through
        // onReceivedError rather than coming from the network.
        String url = server.getServer().getHttpUrl() + "/page/activity.html";
        WebViewActivity web = mScreens.open(WebViewActivity.class, () -> AppRouter.route(mApp, url));
        WebView view = findView(web.getWindow().getDecorView(), WebView.class);
        // Reports a failure for the request built by mainFrame. The code and description are only
        // what this anonymous WebResourceError returns.
        shadowOf(view).getWebViewClient().onReceivedError(view, mainFrame(url), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return -2;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_CONNECTION_REFUSED";
            }
        });
        View placeholder = web.findViewById(R.id.placeholder);
        assertTrue(placeholder.isShown());
        ArrayList<View> retry = new ArrayList<>();
        // Finds the retry control and the message by their visible text inside the placeholder.
        // get(0) throws if no view carries the text, which fails the test.
        placeholder.findViewsWithText(retry, "点击重试", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(retry.get(0).isShown());
        ArrayList<View> message = new ArrayList<>();
        placeholder.findViewsWithText(message, "网页加载失败", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(message.get(0).isShown());

        // Clicking retry must hide the placeholder and call reload exactly once, as counted by the
        // shadow.
        click(retry.get(0));
        assertFalse(placeholder.isShown());
        assertEquals(1, shadowOf(view).getReloadInvocations());
    }

    @Test
    public void thePageTalksToTheAppThroughGoalAndItsConfirmDialog() throws Exception {
        String html = "<html><body><p>活动</p></body></html>";
        // routeToWebHtml passes a title and inline markup instead of a URL. The title lands in
        // android.R.id.title, and the markup goes to loadData, which the shadow records.
        WebViewActivity web = mScreens.open(WebViewActivity.class, () -> AppRouter.routeToWebHtml(mApp, "活动", html));
        assertEquals("活动", text(web, android.R.id.title));
        WebView view = findView(web.getWindow().getDecorView(), WebView.class);
        assertEquals(html, shadowOf(view).getLastLoadData().data);

        // window.confirm(...) in the page: the app asks with its own dialog and answers the page
        boolean[] answer = new boolean[2];
        // An anonymous class cannot assign a captured local, so the receiver fills a two-slot
        // array. Slot 0 records that the page got an answer, and slot 1 holds whether it was a
        // confirm (true) or a cancel.
        JsResult result = new JsResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult r) {
                answer[0] = true;
                answer[1] = r.getResult();
            }
        });
        // Returning true from onJsConfirm tells the WebView the client shows the prompt itself and
        // will complete the JsResult later.
        assertTrue(shadowOf(view).getWebChromeClient().onJsConfirm(view, "", "确定领取奖励吗？", result));
        DefaultDialog confirm = dialog(DefaultDialog.class);
        assertTrue(confirm.isShowing());
        assertEquals("确定领取奖励吗？", text(confirm.getWindow().getDecorView(), R.id.tv_title));
        // Only the ensure button is visible, so this dialog offers the page no cancel.
        assertFalse(confirm.findViewById(R.id.btn_cancel).isShown());
        // Clicking ensure closes the dialog and must complete the JsResult with true, which sets
        // both slots.
        click(confirm.findViewById(R.id.btn_ensure));
        assertFalse(confirm.isShowing());
        assertTrue(answer[0] && answer[1]);

        // goal.route("/app/task") and goal.close()
        WebInterface goal = (WebInterface) shadowOf(view).getJavascriptInterface("goal");
        // The object registered under the name "goal" is what the page calls. Routing an app path
        // through it must start TaskActivity, whose Intent next captures.
        Intent task = next(() -> goal.route("/app/task"));
        assertEquals(TaskActivity.class.getName(), task.getComponent().getClassName());
        // close must finish the activity hosting the page.
        goal.close();
        assertTrue(web.isFinishing());
    }

    /**
     * Builds a request that presents itself as the main frame's GET for the given URL, with no
     * redirect and no gesture, so the injected error concerns the page itself and not a
     * subresource.
     */
    private static WebResourceRequest mainFrame(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return null;
            }
        };
    }

    /**
     * Reads the whole response body into memory and decodes it as UTF-8, so the Chinese title
     * compares correctly. try-with-resources closes the stream even when reading fails.
     */
    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream and, with a non-empty buffer, never returns
            // 0, so the > 0 test stops only at the end.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
