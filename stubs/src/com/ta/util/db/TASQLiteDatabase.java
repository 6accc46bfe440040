// Stand-in for the small ORM library the app's DAOs use: object <-> table mapping over android.database.sqlite.
package com.ta.util.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 简单的对象映射：表名取实体类的简单类名，每个非静态字段一列(字段名即列名)。
 * String、int/long/double/float/boolean(及其包装类)直接存列；其他类型的字段以其简单字段的JSON文本存放。
 * 值一律作为SQL参数绑定，调用者给的where/orderBy等文本原样使用。
 */
public class TASQLiteDatabase {
	private final SQLiteDatabase db;

	TASQLiteDatabase(SQLiteDatabase db) {
		this.db = db;
	}

	/**
	 * 实体对应的表是否存在
	 */
	public boolean hasTable(Class<?> clazz) {
		Cursor c = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type='table' AND name=?",
				new String[] { clazz.getSimpleName() });
		try {
			return c.moveToFirst() && c.getInt(0) > 0;
		} finally {
			c.close();
		}
	}

	/**
	 * 建表(已存在则不动)
	 */
	public void creatTable(Class<?> clazz) {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(q(clazz.getSimpleName())).append(" (");
		List<Field> fields = fields(clazz);
		for (int i = 0; i < fields.size(); i++) {
			Class<?> t = fields.get(i).getType();
			String type = t == String.class || !simple(t) ? "TEXT"
					: t == double.class || t == Double.class || t == float.class || t == Float.class ? "REAL" : "INTEGER";
			sql.append(i > 0 ? ", " : "").append(q(fields.get(i).getName())).append(' ').append(type);
		}
		db.execSQL(sql.append(')').toString());
	}

	/**
	 * 插入一行
	 */
	public void insert(Object entity) {
		List<Field> fields = fields(entity.getClass());
		StringBuilder cols = new StringBuilder(), marks = new StringBuilder();
		Object[] args = new Object[fields.size()];
		for (int i = 0; i < args.length; i++) {
			cols.append(i > 0 ? ", " : "").append(q(fields.get(i).getName()));
			marks.append(i > 0 ? ", ?" : "?");
			args[i] = toSql(get(fields.get(i), entity));
		}
		db.execSQL("INSERT INTO " + q(entity.getClass().getSimpleName()) + " (" + cols + ") VALUES (" + marks + ")", args);
	}

	/**
	 * 用对象的全部字段更新满足where的行
	 */
	public void update(Object entity, String where) {
		List<Field> fields = fields(entity.getClass());
		StringBuilder sql = new StringBuilder("UPDATE ").append(q(entity.getClass().getSimpleName())).append(" SET ");
		Object[] args = new Object[fields.size()];
		for (int i = 0; i < args.length; i++) {
			sql.append(i > 0 ? ", " : "").append(q(fields.get(i).getName())).append("=?");
			args[i] = toSql(get(fields.get(i), entity));
		}
		db.execSQL(sql.append(clause(" WHERE ", where)).toString(), args);
	}

	/**
	 * 删除满足where的行；where为空时删除全部
	 */
	public void delete(Class<?> clazz, String where) {
		db.execSQL("DELETE FROM " + q(clazz.getSimpleName()) + clause(" WHERE ", where));
	}

	/**
	 * 查询并把每行填成一个实体对象；空串的部分视为不用
	 */
	public <T> List<T> query(Class<T> clazz, boolean distinct, String where, String groupBy, String having,
			String orderBy, String limit) {
		String sql = "SELECT " + (distinct ? "DISTINCT " : "") + "* FROM " + q(clazz.getSimpleName())
				+ clause(" WHERE ", where) + clause(" GROUP BY ", groupBy) + clause(" HAVING ", having)
				+ clause(" ORDER BY ", orderBy) + clause(" LIMIT ", limit);
		List<T> list = new ArrayList<T>();
		Cursor c = db.rawQuery(sql, null);
		try {
			List<Field> fields = fields(clazz);
			while (c.moveToNext()) {
				T item = newInstance(clazz);
				for (Field f : fields) {
					int i = c.getColumnIndex(f.getName());
					if (i >= 0 && !c.isNull(i)) {
						f.set(item, fromSql(f.getType(), c, i));
					}
				}
				list.add(item);
			}
		} catch (IllegalAccessException | JSONException e) {
			throw new IllegalStateException("cannot fill " + clazz.getName(), e);
		} finally {
			c.close();
		}
		return list;
	}

	private static String clause(String keyword, String text) {
		return TextUtils.isEmpty(text) || text.trim().isEmpty() ? "" : keyword + text;
	}

	private static String q(String name) {
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}

	/** 直接存列的类型 */
	private static boolean simple(Class<?> t) {
		return t == String.class || t == int.class || t == Integer.class || t == long.class || t == Long.class
				|| t == double.class || t == Double.class || t == float.class || t == Float.class
				|| t == boolean.class || t == Boolean.class;
	}

	/** 类及其父类的非静态、非合成字段 */
	private static List<Field> fields(Class<?> clazz) {
		List<Field> list = new ArrayList<Field>();
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) {
					f.setAccessible(true);
					list.add(f);
				}
			}
		}
		return list;
	}

	private static Object get(Field f, Object o) {
		try {
			return f.get(o);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static <T> T newInstance(Class<T> clazz) {
		try {
			java.lang.reflect.Constructor<T> c = clazz.getDeclaredConstructor();
			c.setAccessible(true);
			return c.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("no usable no-arg constructor in " + clazz.getName(), e);
		}
	}

	private static Object toSql(Object v) {
		if (v == null || v instanceof String) return v;
		if (v instanceof Boolean) return (Boolean) v ? 1L : 0L;
		if (v instanceof Double || v instanceof Float) return ((Number) v).doubleValue();
		if (v instanceof Number) return ((Number) v).longValue();
		return toJson(v).toString();
	}

	private static Object fromSql(Class<?> t, Cursor c, int i) throws JSONException {
		if (t == String.class) return c.getString(i);
		if (t == int.class || t == Integer.class) return c.getInt(i);
		if (t == long.class || t == Long.class) return c.getLong(i);
		if (t == double.class || t == Double.class) return c.getDouble(i);
		if (t == float.class || t == Float.class) return c.getFloat(i);
		if (t == boolean.class || t == Boolean.class) return c.getLong(i) != 0;
		return fromJson(t, new JSONObject(c.getString(i)));
	}

	/** 其他类型的对象：它的简单字段写成JSON */
	private static JSONObject toJson(Object o) {
		JSONObject json = new JSONObject();
		try {
			for (Field f : fields(o.getClass())) {
				Object v = get(f, o);
				if (simple(f.getType()) && v != null) json.put(f.getName(), v);
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}

	private static Object fromJson(Class<?> t, JSONObject json) throws JSONException {
		Object o = newInstance(t);
		for (Field f : fields(t)) {
			Class<?> ft = f.getType();
			if (!simple(ft) || !json.has(f.getName()) || json.isNull(f.getName())) continue;
			Object v = json.get(f.getName());
			Number n = v instanceof Number ? (Number) v : null;
			if (n == null && ft != String.class && ft != boolean.class && ft != Boolean.class) n = new BigDecimal(v.toString());
			Object value = ft == String.class ? v.toString()
					: ft == boolean.class || ft == Boolean.class ? Boolean.valueOf(v.toString())
					: ft == int.class || ft == Integer.class ? (Object) n.intValue()
					: ft == long.class || ft == Long.class ? (Object) n.longValue()
					: ft == double.class || ft == Double.class ? (Object) n.doubleValue() : (Object) n.floatValue();
			try {
				f.set(o, value);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return o;
	}
}
