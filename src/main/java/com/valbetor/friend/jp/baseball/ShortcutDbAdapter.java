package com.valbetor.friend.jp.baseball;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Database access helper for the shortcut table. Defines the basic create,
 * delete and fetch operations, and gives the ability to list all shortcuts as
 * well as retrieve a specific one.
 */
public class ShortcutDbAdapter {

    public static final String COL_ROWID = "_id";
    public static final String COL_ID = "id";
    public static final String COL_TITLE = "title";
    public static final String COL_LINK = "link";
    public static final String COL_TYPE = "type";
    public static final String COL_SELECTOR = "selector";
    public static final String COL_PARSER = "parser";
    public static final String COL_VCODE = "vcode";

    /**
     * Raising this runs onUpgrade, which drops the table and every stored shortcut.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "shortcut";

    /**
     * These column names repeat the COL_ constants as literals and must stay in step with them.
     * _id is INTEGER PRIMARY KEY, so it is the SQLite rowid, and create() returns it.
     */
    private static final String SQL_TABLE_CREATE =
            	"CREATE TABLE " + TABLE_NAME + " ( "
            		+"_id"+" INTEGER PRIMARY KEY, "
                	+"id"+" TEXT, "
                    +"title"+" TEXT, "
                    +"link"+" TEXT, "
                    +"type"+" TEXT, "
                    +"selector"+" TEXT, "
                    +"parser"+" TEXT, "
                    +"vcode"+" INTEGER"		+");";

    private final Context context;

    private SQLiteOpenHelper mDbHelper;
    /**
     * Static and shared through the singleton, so every open() caller uses the same connection.
     */
    private static SQLiteDatabase mDb;

    private static ShortcutDbAdapter mDbAdapter;

    /**
     * The database file is named after the table, "shortcut".
     */
    private ShortcutDbAdapter(Context ctx) {
    	super();
        this.context = ctx;
        mDbHelper = new SQLiteOpenHelper(this.context, TABLE_NAME, null, DATABASE_VERSION) {
        	
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL(SQL_TABLE_CREATE);
            }
            
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                Log.w("DBHelper", "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                onCreate(db);
            }
        };
        mDb = mDbHelper.getWritableDatabase(); 
    }

    /**
     * Return the shared adapter, creating it and opening the database on
     * first use.
     * 
     * @return the shared adapter instance
     * @throws SQLException
     *             if the database could be neither opened or created
     */
    public static ShortcutDbAdapter open(Context ctx) throws SQLException {
    	if(ShortcutDbAdapter.mDbAdapter == null) {
    		ShortcutDbAdapter.mDbAdapter = new ShortcutDbAdapter(ctx.getApplicationContext());
    	}
    	return ShortcutDbAdapter.mDbAdapter;
    }

    public void close() {
        mDbHelper.close();
    }

    /**
     * Create a new shortcut from the values provided. If the shortcut is
     * successfully created return the new rowId for it, otherwise return
     * a -1 to indicate failure.
     * 
     * @return rowId or -1 if failed
     */
    public long create(String id, String title, String link, String type, String selector, String parser, int vcode) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(ShortcutDbAdapter.COL_ID, id);
        initialValues.put(ShortcutDbAdapter.COL_TITLE, title);
        initialValues.put(ShortcutDbAdapter.COL_LINK, link);
        initialValues.put(ShortcutDbAdapter.COL_TYPE, type);
        initialValues.put(ShortcutDbAdapter.COL_SELECTOR, selector);
        initialValues.put(ShortcutDbAdapter.COL_PARSER, parser);
        initialValues.put(ShortcutDbAdapter.COL_VCODE, vcode);
        // SQLiteDatabase.insert returns -1 on failure rather than throwing.
        return mDb.insert(TABLE_NAME, null, initialValues);
    }

    /**
     * Delete the shortcut with the given rowId
     * 
     * @param rowId
     *            id of shortcut to delete
     * @return true if deleted, false otherwise
     */
    public boolean delete(long rowId) {

        // rowId is a long, so the concatenated clause can only hold digits.
        return mDb.delete(TABLE_NAME, COL_ROWID + "=" + rowId, null) > 0;
    }

    /**
     * Delete all of the Records
     * 
     * @return number of deleted records
     */
    public int deleteAll() {

        return mDb.delete(TABLE_NAME, null, null);
    }    
    
    /**
     * Return a Cursor over the list of all shortcuts in the database
     * 
     * @return Cursor over all shortcuts
     */
    public Cursor fetchAll() {

        // No ORDER BY is given, so rows come back in SQLite's natural order. ShortcutActivity
        // relies on that being insertion order.
        return mDb.query(TABLE_NAME, new String[] {
        		COL_ROWID, COL_ID, COL_TITLE,
        		COL_LINK, COL_TYPE, COL_SELECTOR,
        		COL_PARSER, COL_VCODE},
                null, null, null, null, null);
    }

    /**
     * Return a Cursor positioned at the shortcut that matches the given rowId
     * 
     * @param rowId
     *            id of shortcut to retrieve
     * @return Cursor positioned to matching shortcut, if found
     * @throws SQLException
     *             if shortcut could not be found/retrieved
     */
    public Cursor fetch(long rowId) throws SQLException {

        // The query is distinct. If no row matches, the cursor is left past the end, so callers
        // must check getCount() before reading.
        Cursor cursor =

        mDb.query(true, TABLE_NAME, new String[] {
        		COL_ROWID, COL_ID, COL_TITLE,
        		COL_LINK, COL_TYPE, COL_SELECTOR,
        		COL_PARSER, COL_VCODE},
                COL_ROWID + "=" + rowId, null,
                null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;

    }
    
    public void dumpToLog() {
    	Cursor c = fetchAll();
    	try {
    		while(c.moveToNext()) {
    			int colRowid = c.getColumnIndex(COL_ROWID);
    			int colId = c.getColumnIndex(COL_ID);
    			int colTitle = c.getColumnIndex(COL_TITLE);
    			int colLink = c.getColumnIndex(COL_LINK);
    			int colType = c.getColumnIndex(COL_TYPE);
    			int colSelector = c.getColumnIndex(COL_SELECTOR);
    			int colParser = c.getColumnIndex(COL_PARSER);
    			int colVcode = c.getColumnIndex(COL_VCODE);
    			
    			Log.d("@@@", ""+c.getInt(colRowid)+" "
    					+c.getString(colId)+" "
    					+c.getString(colTitle)+" "
    					+c.getString(colLink)+" "
    					+c.getString(colType)+" "
    					+c.getString(colSelector)+" "
    					+c.getString(colParser)+" "
    					+c.getString(colVcode));
    		}
    	} finally {
    		c.close();
    	}
    }
}
