package com.galdaren.vitamin.minerals.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.galdaren.vitamin.minerals.entity.DrugObject;
import com.galdaren.vitamin.minerals.util.ZipHelper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Serves a prebuilt database that ships zipped in the assets. It is copied into the app's
 * databases folder once, which is why onCreate is empty: the schema comes with the file.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	public static final int DATABASE_VERSION = 1;

	private static String DATABASE_NAME = "database.db";

	public static String DATABASE_PATH;

	private static final String ID = "_id";
	private static final String NAME = "Name";

	public static final String Lang = "Lang";
	public static final String PARENT = "parent";
	public static final String is_favorites = "is_favorites";
	public static final String BOOKMARK = "bookmark";
	public static final String Name4Search = "Name4Search";
	public static final String definition = "Definition";


	// name of the zipped database in the assets
	public final static String ZIPFILE = "database.zip";

	private SQLiteDatabase myDataBase;

	private final Context myContext;

	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 */
	public DatabaseHandler(Context context) {

		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.myContext = context;
		// The folder is taken from the context's own database path, where the helper makes the
		// file, and stored in a static field, so every instance writes the same value.
		DATABASE_PATH = myContext.getDatabasePath(DATABASE_NAME).getParent() + "/";
		try {
			// Building a handler copies the database on first use, so the first construction does
			// file I/O.
			createDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * 
	 * @throws IOException
	 */
	public void createDatabase() throws IOException {

		boolean dbExist = checkDataBase();
		if (dbExist) {
			// do nothing - database already exist
			Log.v("DB Exists", "db exists");
		}

		// this portion is to initialise the database
		// call getReadableDatabase() to allow openDatabase() to not error
		boolean dbExist1 = checkDataBase();
		// getReadableDatabase creates the databases folder and an empty file at the path. close
		// then releases that handle before the copy overwrites the file.
		if (!dbExist1) {
			this.getReadableDatabase();
			try {
				this.close();
				copyDataBase();
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {

		// Only the file's presence is checked, not its contents, so any existing file stops the
		// copy.
		boolean checkDB = false;

		try {
			String myPath = DATABASE_PATH + DATABASE_NAME;
			File dbfile = new File(myPath);
			checkDB = dbfile.exists();
		} catch (SQLiteException e) {
			// database does't exist yet.
		}

		return checkDB;
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring bytestream.
	 */
	private void copyDataBase() throws IOException {

		try {

			// Open your local db as the input stream
			InputStream myInput = myContext.getAssets().open(ZIPFILE);
			ZipInputStream zis;
			try {
				zis = new ZipInputStream(new BufferedInputStream(myInput));
				ZipEntry ze;
				int count;
				byte[] buffer = new byte[1024];
				// Every entry is written to the same database file, and each new FileOutputStream
				// truncates it. The archive is expected to hold a single entry; if it holds
				// several, the last one remains.
				while ((ze = zis.getNextEntry()) != null) {
					// every entry is written to the database file
					ByteArrayOutputStream baos = new ByteArrayOutputStream();

					String destination = DATABASE_PATH;
					FileOutputStream fout = new FileOutputStream(destination
							+ DATABASE_NAME);

					// Each chunk of up to 1024 bytes is written as soon as it is read. The buffer
					// stream is reset after every chunk, so it never holds more than one chunk.
					while ((count = zis.read(buffer)) != -1) {
						baos.write(buffer, 0, count);
						byte[] bytes = baos.toByteArray();
						fout.write(bytes);

						baos.reset();
					}
					fout.close();
					zis.closeEntry();
				}

				zis.close();
			} catch (IOException e) {
				throw e;
			}

		} catch (IOException e1) {
			e1.printStackTrace();
			// the empty file from getReadableDatabase would stop every later copy
			db_delete();
			throw e1;
		}
	}

	public void db_delete() {
		File file = new File(DATABASE_PATH + DATABASE_NAME);
		if (file.exists()) {
			file.delete();
			System.out.println("delete database file.");
		}
	}

	public void openDatabase() throws SQLException {

		// Open the database
		String myPath = DATABASE_PATH + DATABASE_NAME;
		// With CREATE_IF_NECESSARY, a missing file yields a new empty database instead of an
		// exception.
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.CREATE_IF_NECESSARY);

	}

	/**
	 * Closes both the handle from openDatabase and any handle the helper opened itself.
	 */
	public synchronized void closeDataBase() throws SQLException {

		if (myDataBase != null)
			myDataBase.close();

		super.close();

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Deleting the file makes the next handler construction copy it again from the assets.
		// Stored bookmarks and favorites are lost.
		if (newVersion > oldVersion) {
			Log.v("Database Upgrade", "Database version higher than old.");
			db_delete();
		}
	}

	/**
	 * Each write opens its own connection and closes it afterwards. The row is matched on both _id
	 * and the current language, so only that language's row changes. A null bookmark leaves the
	 * row untouched.
	 */
	public void updateBookmark(DrugObject object) {
		openDatabase();
		if (object.getBookmark() != null) {
			ContentValues values = new ContentValues();
			values.put(BOOKMARK, object.getBookmark());
			myDataBase.update("dictionary", values,
					ID + " = ? and " + Lang + " = ?",
					new String[] {
							String.valueOf(object.getId()),
							String.valueOf(getLanguage()) });
		}
		myDataBase.close();
	}

	public void updateFavorite(DrugObject object) {
		openDatabase();
		ContentValues values = new ContentValues();
		values.put(is_favorites, object.getFavorites());
		myDataBase.update("dictionary", values,
				ID + " = ? and " + Lang + " = ?",
				new String[] { String.valueOf(object.getId()),
						String.valueOf(getLanguage()) });
		myDataBase.close();
	}

	/**
	 * Maps the default locale's language code to the Lang column value, for example "fr" gives 5.
	 * Any language not listed gets 2.
	 */
	public int getLanguage() {
		String curLang = Locale.getDefault().getLanguage();
		int lang;
		if (curLang.equals("fr")) {
			lang = 5;
		} else if (curLang.equals("es")) {
			lang = 7;
		} else if (curLang.equals("pt")) {
			lang = 4;
		} else if (curLang.equals("da")) {
			lang = 3;
		} else if (curLang.equals("ro")) {
			lang = 1;
		} else if(curLang.equals("it")) {
			lang = 6;
		}else {
			lang = 2;
		}
		return lang;
	}

	// Getting All Drug
	public ArrayList<DrugObject> getAllDrugs() {
		ArrayList<DrugObject> drugs = new ArrayList<DrugObject>();
		openDatabase();

		// In a French locale the filter reads "where Lang = 5". The number comes only from
		// getLanguage.
		String query = "SELECT " + ID + "," + NAME + " FROM "
				+ "dictionary" + " where " + Lang + " = "
				+ getLanguage();
		Cursor cursor = myDataBase.rawQuery(query, null);
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				DrugObject drug = new DrugObject();
				drug.setId(cursor.getInt(0));
				String name = cursor.getString(cursor.getColumnIndex(NAME));
				drug.setName(name);
				drugs.add(drug);

			} while (cursor.moveToNext());
		}
		cursor.close();
		myDataBase.close();
		return drugs;
	}

	/**
	 * Returns an empty DrugObject (id 0, null name) when no row matches, never null.
	 */
	public DrugObject getDrugById(int id) {
		openDatabase();

		String query = "SELECT * FROM " + "dictionary"
				+ " where _id = " + id + " and Lang = " + getLanguage();
		Cursor cursor = myDataBase.rawQuery(query, null);
		DrugObject drug = new DrugObject();
		if (cursor.moveToFirst()) {
			drug.setId(id);
			String name = cursor.getString(cursor.getColumnIndex(NAME));
			drug.setName(name);

			// The definition is stored as a blob and decoded to text by
			// ZipHelper.convertBlob2String.
			byte[] contentBlob = cursor.getBlob(cursor
					.getColumnIndex(definition));
			drug.setDefinition(ZipHelper.convertBlob2String(contentBlob));
			drug.setBookmark(cursor.getString(cursor
					.getColumnIndex(BOOKMARK)));
			drug.setFavorites(cursor.getInt(cursor
					.getColumnIndex(is_favorites)));
		}
		cursor.close();
		myDataBase.close();
		return drug;
	}

	// Getting all favourite drugs
	public ArrayList<DrugObject> getAllFavourites() {
		ArrayList<DrugObject> drugs = new ArrayList<DrugObject>();
		openDatabase();

		// A favorite is marked by is_favorites = 1, the value that updateFavorite stores from
		// DrugObject.getFavorites.
		String query = "SELECT " + ID + "," + NAME + " FROM "
				+ "dictionary" + " where " + is_favorites
				+ " = 1 and " + Lang + " = " + getLanguage();
		Cursor cursor = myDataBase.rawQuery(query, null);
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				DrugObject drug = new DrugObject();
				drug.setId(cursor.getInt(0));
				String name = cursor.getString(cursor.getColumnIndex(NAME));
				drug.setName(name);
				drugs.add(drug);

			} while (cursor.moveToNext());
		}
		cursor.close();
		myDataBase.close();
		return drugs;
	}

	public ArrayList<DrugObject> getAllBookmark() {
		ArrayList<DrugObject> drugs = new ArrayList<DrugObject>();
		openDatabase();

		// Rows whose bookmark is NULL are excluded as well, because NULL != "" is not true in SQL.
		String query = "SELECT " + ID + "," + NAME + " from " + "dictionary"
				+ " where " + BOOKMARK + " != \"\"" + " and " + Lang + " = "
				+ getLanguage();

		Cursor cursor = myDataBase.rawQuery(query, null);
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				DrugObject drug = new DrugObject();
				drug.setId(cursor.getInt(0));
				String name = cursor.getString(cursor.getColumnIndex(NAME));
				drug.setName(name);
				drugs.add(drug);

			} while (cursor.moveToNext());
		}
		cursor.close();
		myDataBase.close();
		return drugs;
	}
}
