// Stand-in for the small ORM library the app's DAOs use: the database pool, over android.database.sqlite.
package com.ta.util.db;

import android.content.Context;

/**
 * 数据库池：打开(或创建)应用私有目录下的一个SQLite数据库，所有调用者共用同一个TASQLiteDatabase。
 */
public class TASQLiteDatabasePool {
	private final TASQLiteDatabase database;

	public TASQLiteDatabasePool(Context context, String dbName) {
		database = new TASQLiteDatabase(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
	}

	/**
	 * 取得共用的数据库对象
	 */
	public TASQLiteDatabase getSQLiteDatabase() {
		return database;
	}
}
