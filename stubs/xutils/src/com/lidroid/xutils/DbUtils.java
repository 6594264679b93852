// Stand-in for the xUtils library (com.lidroid.xutils), which no registry serves: a small replacement written from this app's calls.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A small reflection ORM over SQLite. Each class maps to a table named after its simple name; its
 * non-static, non-transient fields of types String, int, long and boolean (or their boxes) map to
 * columns. The id column is the @Id field, else a field named "id" or "_id".
 */
public final class DbUtils {

    private static final String TAG = "DbUtils";
    private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();
    private static final Map<Class<?>, Table> TABLES = new HashMap<Class<?>, Table>();

    /** Told of a version change; this app passes none. */
    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private final SQLiteDatabase database;
    private final Set<String> createdTables = new HashSet<String>();
    private boolean allowTransaction;
    private boolean debug;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /** Opens (creating if needed) the named database; one instance per database file. */
    public static synchronized DbUtils create(Context context, String dbName, int dbVersion,
            DbUpgradeListener listener) {
        File file = context.getDatabasePath(dbName);
        String key = dbName + "@" + file.getAbsolutePath();
        DbUtils dbUtils = INSTANCES.get(key);
        if (dbUtils == null) {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            dbUtils = new DbUtils(SQLiteDatabase.openOrCreateDatabase(file, null));
            INSTANCES.put(key, dbUtils);
            // This stub sets the version without reading the stored one and never calls listener,
            // unlike xUtils, which calls the listener's onUpgrade when the stored version differs.
            dbUtils.database.setVersion(dbVersion);
        }
        return dbUtils;
    }

    /** When true, saveAll and saveOrUpdateAll run inside one transaction. */
    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    /** When true, every SQL statement is logged. */
    public DbUtils configDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** Inserts the entity; a zero autoincrement id is replaced by the generated one. */
    public synchronized void save(Object entity) throws DbException {
        try {
            // Here an autoincrement id left at zero or null is written back to the entity from the
            // new row id, whereas xUtils' save leaves the entity unchanged and offers
            // saveBindingId for that.
            insert(entity, false);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /** Inserts the entity, replacing any row with the same id. */
    public synchronized void saveOrUpdate(Object entity) throws DbException {
        try {
            insert(entity, true);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /** Saves every entity of the list. */
    public synchronized void saveAll(List<?> entities) throws DbException {
        insertAll(entities, false);
    }

    /** Saves or updates every entity of the list. */
    public synchronized void saveOrUpdateAll(List<?> entities) throws DbException {
        insertAll(entities, true);
    }

    /** Deletes the rows matching the clause (all rows when it is null). */
    public synchronized void delete(Class<?> type, WhereBuilder where) throws DbException {
        try {
            Table t = tableOf(type);
            String sql = "DELETE FROM " + t.quotedName;
            List<Object> values = new ArrayList<Object>();
            if (where != null) {
                sql += " WHERE " + where.clause();
                for (String a : where.args()) {
                    values.add(a);
                }
            }
            execute(sql, values);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /** Deletes every row of the class's table. */
    public synchronized void deleteAll(Class<?> type) throws DbException {
        delete(type, null);
    }

    /** The entity with this id, or null. */
    public synchronized <T> T findById(Class<T> type, Object id) throws DbException {
        Table t = tableOf(type);
        if (t.id == null) {
            throw new DbException("no id column in " + type.getName());
        }
        return findFirst(type, WhereBuilder.b(t.id.getName(), "=", id));
    }

    /** Every entity of the class, ordered by id. */
    public synchronized <T> List<T> findAll(Class<T> type) throws DbException {
        return query(type, null, null);
    }

    /** The entities matching the clause, ordered by id; empty when none. */
    public synchronized <T> List<T> findAll(Class<T> type, WhereBuilder where) throws DbException {
        return query(type, where, null);
    }

    /** The first entity matching the clause, or null. */
    public synchronized <T> T findFirst(Class<T> type, WhereBuilder where) throws DbException {
        List<T> list = query(type, where, " LIMIT 1");
        return list.isEmpty() ? null : list.get(0);
    }

    // ---- internals ----

    private void insertAll(List<?> entities, boolean replace) throws DbException {
        if (entities == null) {
            return;
        }
        boolean tx = allowTransaction;
        try {
            if (tx) {
                database.beginTransaction();
            }
            try {
                for (Object e : entities) {
                    insert(e, replace);
                }
                if (tx) {
                    database.setTransactionSuccessful();
                }
            } finally {
                if (tx) {
                    database.endTransaction();
                }
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private void insert(Object entity, boolean replace) throws DbException {
        Table t = tableOf(entity.getClass());
        try {
            boolean generateId = false;
            if (t.autoIncrement) {
                Object id = t.id.get(entity);
                generateId = id == null || ((Number) id).longValue() == 0;
            }
            StringBuilder names = new StringBuilder();
            StringBuilder marks = new StringBuilder();
            List<Object> values = new ArrayList<Object>();
            for (Field f : t.columns) {
                if (generateId && f == t.id) {
                    continue;
                }
                if (!values.isEmpty()) {
                    names.append(", ");
                    marks.append(", ");
                }
                names.append(WhereBuilder.quote(f.getName()));
                marks.append('?');
                values.add(f.get(entity));
            }
            String verb = replace && !generateId ? "INSERT OR REPLACE INTO " : "INSERT INTO ";
            String sql = values.isEmpty()
                    ? verb + t.quotedName + " DEFAULT VALUES"
                    : verb + t.quotedName + " (" + names + ") VALUES (" + marks + ")";
            log(sql);
            SQLiteStatement st = database.compileStatement(sql);
            try {
                bind(st, values);
                long rowId = st.executeInsert();
                if (rowId == -1) {
                    throw new DbException("insert failed: " + sql);
                }
                if (generateId) {
                    Class<?> idType = t.id.getType();
                    if (idType == int.class || idType == Integer.class) {
                        t.id.set(entity, (int) rowId);
                    } else {
                        t.id.set(entity, rowId);
                    }
                }
            } finally {
                st.close();
            }
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    private <T> List<T> query(Class<T> type, WhereBuilder where, String suffix) throws DbException {
        try {
            Table t = tableOf(type);
            StringBuilder sql = new StringBuilder("SELECT * FROM ").append(t.quotedName);
            String[] args = null;
            if (where != null) {
                sql.append(" WHERE ").append(where.clause());
                args = where.args();
            }
            if (t.id != null) {
                sql.append(" ORDER BY ").append(WhereBuilder.quote(t.id.getName())).append(" ASC");
            } else {
                sql.append(" ORDER BY rowid ASC");
            }
            if (suffix != null) {
                sql.append(suffix);
            }
            log(sql.toString());
            List<T> result = new ArrayList<T>();
            Cursor c = database.rawQuery(sql.toString(), args);
            try {
                Constructor<T> ctor = type.getDeclaredConstructor();
                ctor.setAccessible(true);
                while (c.moveToNext()) {
                    T item = ctor.newInstance();
                    for (Field f : t.columns) {
                        int i = c.getColumnIndex(f.getName());
                        if (i >= 0) {
                            read(c, i, f, item);
                        }
                    }
                    result.add(item);
                }
            } finally {
                c.close();
            }
            return result;
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private static void read(Cursor c, int i, Field f, Object item) throws IllegalAccessException {
        Class<?> type = f.getType();
        if (c.isNull(i)) {
            if (!type.isPrimitive()) {
                f.set(item, null);
            }
        } else if (type == String.class) {
            f.set(item, c.getString(i));
        } else if (type == int.class || type == Integer.class) {
            f.set(item, c.getInt(i));
        } else if (type == long.class || type == Long.class) {
            f.set(item, c.getLong(i));
        } else if (type == boolean.class || type == Boolean.class) {
            f.set(item, c.getInt(i) != 0);
        }
    }

    private void execute(String sql, List<Object> values) {
        log(sql);
        SQLiteStatement st = database.compileStatement(sql);
        try {
            bind(st, values);
            st.executeUpdateDelete();
        } finally {
            st.close();
        }
    }

    private static void bind(SQLiteStatement st, List<Object> values) {
        for (int i = 0; i < values.size(); i++) {
            Object v = values.get(i);
            int index = i + 1;
            if (v == null) {
                st.bindNull(index);
            } else if (v instanceof Boolean) {
                st.bindLong(index, ((Boolean) v) ? 1 : 0);
            } else if (v instanceof Number) {
                st.bindLong(index, ((Number) v).longValue());
            } else {
                st.bindString(index, v.toString());
            }
        }
    }

    private void log(String sql) {
        if (debug) {
            Log.d(TAG, sql);
        }
    }

    /** The mapping of the class; creates its table on first use. */
    private Table tableOf(Class<?> type) throws DbException {
        Table t;
        synchronized (TABLES) {
            t = TABLES.get(type);
            if (t == null) {
                t = new Table(type);
                TABLES.put(type, t);
            }
        }
        if (!createdTables.contains(t.quotedName)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(t.quotedName).append(" (");
            boolean first = true;
            for (Field f : t.columns) {
                if (!first) {
                    sql.append(", ");
                }
                first = false;
                sql.append(WhereBuilder.quote(f.getName())).append(' ').append(sqlType(f.getType()));
                if (f == t.id) {
                    sql.append(t.autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
            }
            if (first) {
                throw new DbException("no columns in " + type.getName());
            }
            sql.append(')');
            try {
                log(sql.toString());
                database.execSQL(sql.toString());
            } catch (RuntimeException e) {
                throw new DbException(e);
            }
            createdTables.add(t.quotedName);
        }
        return t;
    }

    private static String sqlType(Class<?> type) {
        return type == String.class ? "TEXT" : "INTEGER";
    }

    private static boolean supported(Class<?> type) {
        // Only these seven types become columns, and a field of any other type is skipped without
        // error, whereas xUtils also maps types such as double, float, Date and byte[].
        return type == String.class
                || type == int.class || type == Integer.class
                || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class;
    }

    private static final class Table {
        final String quotedName;
        final List<Field> columns = new ArrayList<Field>();
        final Field id;
        final boolean autoIncrement;

        Table(Class<?> type) {
            // The table is named after the simple class name, so same-named classes in different
            // packages share one table; xUtils names it after the full class name with dots
            // replaced by underscores, unless a @Table annotation gives the name.
            quotedName = WhereBuilder.quote(type.getSimpleName().replace('.', '_').replace('$', '_'));
            Map<String, Field> byName = new LinkedHashMap<String, Field>();
            Field annotated = null;
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || !supported(f.getType()) || byName.containsKey(f.getName())) {
                        continue;
                    }
                    f.setAccessible(true);
                    byName.put(f.getName(), f);
                    if (annotated == null && f.isAnnotationPresent(Id.class)) {
                        annotated = f;
                    }
                }
            }
            columns.addAll(byName.values());
            Field idField = annotated;
            if (idField == null) {
                idField = byName.containsKey("id") ? byName.get("id") : byName.get("_id");
            }
            id = idField;
            Class<?> idType = id == null ? null : id.getType();
            autoIncrement = idType == int.class || idType == Integer.class
                    || idType == long.class || idType == Long.class;
        }
    }
}
