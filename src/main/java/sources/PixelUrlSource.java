package sources;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Builds, off the main thread, the hidden page that fires a paper's tracking pixels: each address
 * becomes a 1x1 image, any other code (an HTML snippet such as an RPV code) is put in as it is;
 * empty entries are skipped.
 */
public final class PixelUrlSource implements Callable<String> {
    public final String[] urls;
    public final Context context;

    public PixelUrlSource(String[] urls, Context context) {
        this.urls = urls;
        this.context = context;
    }

    @Override
    public String call() {
        StringBuilder page = new StringBuilder("<html><body>");
        for (String url : urls) {
            if (url == null || url.isEmpty()) {
                continue;
            }
            if (url.startsWith("http://") || url.startsWith("https://")) {
                page.append("<img src=\"").append(url.replace("\"", "&quot;")).append("\" width=\"1\" height=\"1\"/>");
            } else {
                page.append(url);
            }
        }
        return page.append("</body></html>").toString();
    }
}
