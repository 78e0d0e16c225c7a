package com.dorsano.TA;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Copies the bundled names database from the assets on the first start and reads names from its
 * tables, each with ids 1..maxRowId in column _id and the name in column name.
 */
public class DataBaseHelper {
	static final String DB_NAME = "names.db";
	Context context;
	SQLiteDatabase myDataBase;

	public DataBaseHelper(Context context) {
		this.context = context;
	}

	// Later starts keep the copy that is already there.
	public void createDataBase() throws IOException {
		File path = context.getDatabasePath(DB_NAME);
		if(path.exists()){
			return;
		}
		path.getParentFile().mkdirs();
		try(InputStream in = context.getAssets().open(DB_NAME)){
			Files.copy(in, path.toPath());
		}
	}

	public void openDataBase() {
		myDataBase = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
	}

	public void close() {
		myDataBase.close();
	}

	public int maxRowId(String table) {
		return (int)DatabaseUtils.longForQuery(myDataBase, "SELECT MAX(_id) FROM "+table, null);
	}

	public String getItem(int id, String table) {
		return DatabaseUtils.stringForQuery(myDataBase, "SELECT name FROM "+table+" WHERE _id = ?", new String[]{String.valueOf(id)});
	}
}
