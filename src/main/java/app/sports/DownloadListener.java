/*
 * Turns a download that the League WebView offers into a DownloadManager request, saved to the
 * public Downloads folder with a notification that stays after it completes.
 */
package app.sports;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.URLUtil;

/** Downloads a file offered by the League page into the public Downloads folder. */
public final class DownloadListener implements android.webkit.DownloadListener {
    public final LeagueFragment fragment;

    public DownloadListener(LeagueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // One guessed name serves as both the notification title and the saved file name.
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimeType);
        // The WebView's cookies and user agent go with the request, so the server sees the same
        // session as the page.
        request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(url));
        request.addRequestHeader("User-Agent", userAgent);
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        // requireContext throws if the fragment is detached by the time the download starts.
        Context context = fragment.requireContext();
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
