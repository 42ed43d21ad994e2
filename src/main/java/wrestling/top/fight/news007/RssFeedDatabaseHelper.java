/*
 * Owns the SQLite schema for channels and entries (rssfeed.db, version 4) and trims each channel's
 * entries every time a helper is built. The constructor opens a writable database at once, so
 * onCreate or onUpgrade runs before the trimming queries. Upgrades from version 1, 2 or 3 add the
 * missing columns in turn. Any other version pair drops both tables, empties the external cache
 * directory and recreates the schema.
 */
package wrestling.top.fight.news007;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Environment;

import java.io.File;

/**
* Helper class that handles creating a database, and upgrading it if
* necessary.
*/
final class RssFeedDatabaseHelper extends SQLiteOpenHelper {

  /**
   * Creates a new helper object.
   *
   * @param context of the application database is associated with.
   */
  RssFeedDatabaseHelper(final Context context) {
    super(context, "rssfeed.db", null, 4);
    trimOldEntries();
  }

  /** The external cache directory of the application, where RssService keeps thumbnails. */
  static File getCacheDir() {
    return new File(
       Environment.getExternalStorageDirectory()
       + "/Android/data/wrestling.top.fight.news007/cache");
  }

  /**
   * Deletes cached files from the external cache directory of the
   * application.
   */
  private static void deleteCachedFiles() {
    /** The cache directory */
    final File cacheDir = getCacheDir();

    if (cacheDir.isDirectory()) {
      final String[] children = cacheDir.list();
      for (int i = 0; i < children.length; i++) {
        // File.delete only removes plain files and empty directories, so a subdirectory that has
        // contents stays.
        new File(cacheDir, children[i]).delete();
      }
    }
  }

  /**
   * Deletes outdated entries from the database.
   */
  private void trimOldEntries() {
    /** The writable database */
    final SQLiteDatabase db = this.getWritableDatabase();
    /** List of channels */
    Cursor channels = null;
    /** List of entries in a channel */
    Cursor entries = null;
    try {
      channels = db.rawQuery("SELECT * FROM rssfeed_channel", null);
      if (channels != null && channels.moveToFirst()) {
        do {
          final long channelId = channels.getLong(0);
          final SQLiteStatement statement = db.compileStatement(
              "SELECT COUNT(*) FROM rssfeed_entry WHERE channel_id=" + channelId);

          // Trimming starts only above 200 entries and then keeps the newest 100. A channel with
          // 250 entries loses its 150 oldest by pubdate, while one with exactly 200 keeps all of
          // them.
          if (statement.simpleQueryForLong() > 200L) {
            // Only one entries cursor is open at a time. The previous one is closed before reuse,
            // and the finally block closes the last.
            if (entries != null) {
              entries.close();
            }
            // In SQLite, LIMIT -1 OFFSET 100 selects every row after the first 100. Because
            // pubdate is TEXT, the ordering is by string comparison.
            entries = db.rawQuery(
                "SELECT * FROM rssfeed_entry WHERE _id in( SELECT _id FROM rssfeed_entry WHERE channel_id="
                + channelId + " ORDER BY pubdate DESC LIMIT -1 OFFSET 100)", null);

            // Each _data value names a stored file. Those files are deleted first, because their
            // paths are lost once the rows below are gone.
            if (entries.moveToFirst()) {
              do {
                final int fileCol = entries.getColumnIndex("_data");
                if (fileCol != -1 && !entries.isNull(fileCol)) {
                  final String fileName = entries.getString(fileCol);
                  final File file = new File(fileName);
                  if (file.exists()) {
                    file.delete();
                  }
                }
              } while (entries.moveToNext());
            }

            db.execSQL(
              "DELETE FROM rssfeed_entry WHERE _id in( SELECT _id FROM rssfeed_entry WHERE channel_id="
                + channelId + " ORDER BY pubdate DESC LIMIT -1 OFFSET 100)");
          }
          statement.close();
        } while (channels.moveToNext());
      }
    } finally {
      if (channels != null) {
        channels.close();
      }
      if (entries != null) {
        entries.close();
      }
    }
  }

  @Override
  public void onCreate(final SQLiteDatabase db) {
    db.execSQL(
         "CREATE TABLE rssfeed_channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT UNIQUE,link TEXT UNIQUE,last_update TEXT);");
    db.execSQL(
         "CREATE TABLE rssfeed_entry (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER,title TEXT,description TEXT,summary TEXT,content TEXT,link TEXT,pubdate TEXT,updated TEXT,author TEXT,thumb TEXT,has_been_read boolean,media_link TEXT,guid TEXT,last_update TEXT,_data TEXT);");
  }

  @Override
  public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
    assert newVersion == 4;
    // Only an upgrade to 4 from a version between 1 and 4 takes the incremental path; anything
    // else drops the data.
    if (newVersion == 4
        && oldVersion > 0 && oldVersion <= 4) {
      // The cases have no break. From version 1 all three ALTERs run, from 2 the last two, and
      // from 3 only last_update. Each SQLException is ignored, so a column that already exists
      // does not stop the rest.
      switch (oldVersion) {
      case 1:
        // from version 1
        try {
          db.execSQL(
            "ALTER TABLE rssfeed_entry ADD COLUMN media_link TEXT");
    	} catch (SQLException e) {
        }
      case 2:
        // from version 2
        try {
          db.execSQL(
            "ALTER TABLE rssfeed_entry ADD COLUMN guid TEXT");
    	} catch (SQLException e2) {
    	}
      case 3:
        // from version 3
        try {
          db.execSQL(
            "ALTER TABLE rssfeed_entry ADD COLUMN last_update TEXT");
    	} catch (SQLException e2) {
    	}
      default:
      }
    } else {
      // Files in the external cache directory are removed along with the tables, then the version
      // 4 schema is rebuilt.
      db.execSQL("DROP TABLE IF EXISTS rssfeed_channel");
      db.execSQL("DROP TABLE IF EXISTS rssfeed_entry");
      deleteCachedFiles();
      this.onCreate(db);
    }
  }
}
