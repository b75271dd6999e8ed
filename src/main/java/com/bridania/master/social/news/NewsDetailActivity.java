/*
 * Displays a news subject and message as HTML with tappable links. A message carried in the intent
 * wins; only without one is the news item looked up in the database by id, and a missing item
 * leaves both fields blank.
 */
package com.bridania.master.social.news;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.bridania.master.LayoutIds;
import com.bridania.master.StringIds;
import com.bridania.master.ViewIds;
import com.bridania.master.base.BaseActivity;
import com.bridania.master.database.DatabaseHelper;
import com.bridania.master.model.NewsItem;

/**
 * Shows one news message: the stored news item named by OpenNewsItemById, or the message a push
 * notification carried (createIntent). showTitle=false leaves the screen title off.
 */
public class NewsDetailActivity extends BaseActivity {

    static final String EXTRA_ID = "OpenNewsItemById";
    static final String EXTRA_SHOW_TITLE = "showTitle";
    static final String EXTRA_MESSAGE = "news_message";

    /**
     * The int id is stored as a long because onCreate reads it with getLongExtra, which would fall
     * back to 0 for an int extra. Since the message is set too, onCreate shows it directly, skips
     * the lookup and leaves the subject blank.
     */
    public static Intent createIntent(Context context, int id, long date, String message, boolean isTablet) {
        return new Intent(context, NewsDetailActivity.class)
                .putExtra(EXTRA_ID, (long) id)
                .putExtra(EXTRA_MESSAGE, message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.news_detail_activity);
        setTitle(getIntent().getBooleanExtra(EXTRA_SHOW_TITLE, true) ? getString(StringIds.news_detail_title) : "");

        String subject = null;
        String message = getIntent().getStringExtra(EXTRA_MESSAGE);
        if (message == null) {
            // Id 0 is used when the extra is absent; the query then finds nothing unless an item
            // has id 0.
            NewsItem item = findNewsItem(getIntent().getLongExtra(EXTRA_ID, 0));
            if (item != null) {
                subject = item.getSubject();
                message = item.getMessage();
            }
        }
        show(ViewIds.news_detail_subject, subject);
        show(ViewIds.news_detail_message, message);
    }

    private void show(int viewId, String html) {
        TextView view = (TextView) findViewById(viewId);
        // Null becomes empty text; otherwise the HTML is rendered, and LinkMovementMethod makes
        // its links respond to taps.
        view.setText(html == null ? "" : Html.fromHtml(html));
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static NewsItem findNewsItem(long id) {
        // The id is bound as a query argument. Only the first matching row is converted, and the
        // cursor is closed in finally even when conversion throws.
        Cursor cursor = DatabaseHelper.getInstance().rawQuery("SELECT * FROM " + NewsItem.Table.getName()
                + " WHERE " + NewsItem.Table.getIdColumn() + "=?", new String[] { String.valueOf(id) });
        try {
            return cursor.moveToFirst() ? (NewsItem) NewsItem.table.fromCursor(cursor) : null;
        } finally {
            cursor.close();
        }
    }
}
