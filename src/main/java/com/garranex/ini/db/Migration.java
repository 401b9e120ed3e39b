/*
 * Base for one database schema step from fromVersion to toVersion, with a small fluent layer that
 * builds SQL statements and runs them on a SQLiteDatabase. prepare only forwards to the onPrepare
 * hook, while perform logs the version pair and hands the database to the subclass's onPerform.
 * Inside onPerform the subclass gets a DatabaseQueryBuilder from make(db) and chains builders from
 * it; each builder is an inner class of the migration, so it logs every statement through echo
 * before running it. Statements run only at the terminal call: done, set or setRaw, column or
 * columns, deleteFrom's where, and createIndex's on; earlier calls just collect settings.
 */
package com.garranex.ini.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Используется для перехода от одной версии БД к другой;
 * В реализации {@link Migration#onPerform} следует описать необходимые
 * шаги по преобразованию базы данных, используя следующий набор методов:
 * — createTable(String name);                для создания таблицы
 * — deleteFrom(String table).where(String column, String value);
 *                                            для удаления записей
 * — selectFrom(String table).column(String column);
 *                                            для выбора из определённой таблицы
 *                                            значения из единственной колонки
 *                                            или
 *   selectFrom(String table).columns(String[] columns);
 *                                            для выбора из таблицы значений из
 *                                            нескольких колонок
 * — updateTable(String table).set(String column, String value);
 *                                            для изменения текущей таблицы,
 *   UpdateTableQueryBuilder.where(...):      для перехода в конкретные строки
 *   UpdateTableQueryBuilder.setRaw(String column, String raw):
 *                                            для установки колонке произвольного значения
 * — createIndex().on(String table, String column);   для создания индекса
 * — alterTable(String table).addColumn(...).changeColumn(...).done();
 *                                            для изменения структуры таблицы
 * — and so on...
 */
public abstract class Migration
{
    protected Migration(Context context) {
        this.context = context;
    }

    /**
     * Возвращает версию БД, с которой этот переход работает
     */
    public abstract int fromVersion();

    /**
     * Возвращает версию БД, к которой этот переход переводит БД
     */
    public abstract int toVersion();

    /**
     * Производит подготовку к преобразованию; вызывается первым.
     */
    public void prepare(){
        onPrepare();
    }

    /**
     * Выполняет преобразование.
     */
    public void perform(SQLiteDatabase db) {
        // Every step is logged with its version pair, for example Perform migration from 3 to 4,
        // before onPerform touches the database.
        echo(String.format("Perform migration from %d to %d", fromVersion(), toVersion()));
        onPerform(db);
    }

    /**
     * Вызывается при подготовке к преобразованию; реализация по умолчанию ничего не делает.
     */
    protected void onPrepare() {

    }

    /**
     * Шаг преобразования; в реализации следует описать последовательность шагов
     * в синтаксисе подсистемы запросов. Аналог onUpgrade(...) в SQLiteOpenHelper.
     */
    protected abstract void onPerform(SQLiteDatabase db);

    /**
     * Возвращает экземпляр компилятора запросов.
     */
    protected DatabaseQueryBuilder make(SQLiteDatabase db) {
        // A new builder per call; it holds only the database reference, so several can be made for
        // the same db.
        return new DatabaseQueryBuilder(db);
    }

    /**
     * Контекст
     */
    protected final Context context;

    /**
     * Выводит информационное сообщение
     */
    protected void echo(String message) {
        // The log tag is the subclass's full class name, so each migration logs under its own tag.
        Log.i(getClass().getName(), message);
    }

    /**
     * Выводит сообщение об ошибке
     */
    protected void error(String message) {
        Log.e(getClass().getName(), message);
    }

    public enum Modifiers
    {
        NOT_NULL,
        PRIMARY_KEY,
        AUTOINCREMENT;

        @Override
        public String toString() {
            // Underscores become spaces so the names read as SQL keywords: PRIMARY_KEY prints as
            // PRIMARY KEY and NOT_NULL as NOT NULL.
            return super.toString().replace("_", " ");
        }
    }

    /**
     * Column types given when defining or adding columns.
     */
    public enum Types
    {
        TEXT, REAL, INTEGER, SMALLINT
    }

    protected String arrayToString(String[] src) {
        // Arrays.toString yields [a, b]; cutting the first and last characters leaves the comma
        // list a, b, and an empty array gives an empty string.
        String temp = Arrays.toString(src);
        return temp.substring(1, temp.length() - 1);
    }

    /**
     * Entry point returned by make; each method starts a new builder over the same database, and
     * the builders share nothing else.
     */
    public class DatabaseQueryBuilder
    {
        private SQLiteDatabase db;

        public DatabaseQueryBuilder(SQLiteDatabase db) {
            this.db = db;
        }

        public AlterTableQueryBuilder alterTable(String table) {
            return new AlterTableQueryBuilder(db, table);
        }


        public UpdateTableQueryBuilder updateTable(String table) {
            return new UpdateTableQueryBuilder(db, table);
        }

        public CreateTableQueryBuilder createTable(String table) {
            return new CreateTableQueryBuilder(db, table);
        }

        public SelectFromTableQueryBuilder selectFrom(String table) {
            return new SelectFromTableQueryBuilder(db, table);
        }

        public DeleteFromTableQueryBuilder deleteFrom(String table) {
            return new DeleteFromTableQueryBuilder(db, table);
        }

        public CreateIndexQueryBuilder createIndex() {
            return new CreateIndexQueryBuilder(db);
        }

        public InsertIntoTableQueryBuilder insertInto(String table) {
            return new InsertIntoTableQueryBuilder(db, table);
        }

    }

    public class AlterTableQueryBuilder
    {
        private List<Column> newColumns;
        private List<EditingColumn> changedColumns;

        private SQLiteDatabase db;
        private String table;

        public AlterTableQueryBuilder(SQLiteDatabase db, String table) {
            this.newColumns = new ArrayList<>();
            this.changedColumns = new ArrayList<>();

            this.db = db;
            this.table = table;
        }

        /**
         * Only records the column; nothing runs until done.
         */
        public AlterTableQueryBuilder addColumn(String name, Types type, String defaultValue, Modifiers... modifiers) {
            newColumns.add(new Column(name, type, defaultValue, modifiers));
            return this;
        }

        public AlterTableQueryBuilder addColumn(String name, Types type) {
            newColumns.add(new Column(name, type));
            return this;
        }

        /**
         * Records a redefinition of oldName, run in done after all additions.
         */
        public AlterTableQueryBuilder changeColumn(String oldName, String newName, Types type, String defaultValue, Modifiers... modifiers) {
            changedColumns.add(new EditingColumn(oldName, new Column(newName, type, defaultValue, modifiers)));
            return this;
        }

        /**
         * Runs one ALTER TABLE statement per recorded column, additions before changes, each group
         * in the order recorded; the column text comes from its string form.
         */
        public void done() {
            for (Column column : newColumns) {
                echo(String.format("Add column '%s.%s'", table, column));
                db.execSQL(String.format("ALTER TABLE '%s' ADD COLUMN %s ", table, column));
            }

            for (EditingColumn column : changedColumns) {
                echo(String.format("Change column '%s.%s'", table, column.oldColumnName));
                db.execSQL(String.format("ALTER TABLE '%s' CHANGE %s ", table, column));
            }
        }

        /**
         * Pairs the existing column name with its new definition; toString renders the backquoted
         * old name followed by the new column text.
         */
        private class EditingColumn
        {
            public String oldColumnName;
            public Column newColumnData;

            public EditingColumn(String oldColumnName, Column newColumnData) {
                this.oldColumnName = oldColumnName;
                this.newColumnData = newColumnData;
            }

            @Override
            public String toString() {
                return String.format("`%s` %s", oldColumnName, newColumnData);
            }
        }
    }

    /**
     * Collects typed column values and inserts one row through SQLiteDatabase.insert, so values
     * are bound rather than spliced into SQL text.
     */
    public class InsertIntoTableQueryBuilder
    {
        private final String table;
        private final SQLiteDatabase db;
        private final ContentValues values;

        public InsertIntoTableQueryBuilder(SQLiteDatabase db, String table) {
            this.db = db;
            this.table = table;
            this.values = new ContentValues();
        }

        /**
         * A later value call for the same field replaces the earlier one in ContentValues.
         */
        public InsertIntoTableQueryBuilder value(String field, int value) {
            values.put(field, value);
            return this;
        }

        public InsertIntoTableQueryBuilder value(String field, double value) {
            values.put(field, value);
            return this;
        }

        public InsertIntoTableQueryBuilder value(String field, boolean value) {
            values.put(field, value);
            return this;
        }

        public InsertIntoTableQueryBuilder value(String field, String value) {
            values.put(field, value);
            return this;
        }

        public long done() {
            // Returns the new row id, or -1 when SQLite reports an error.
            return db.insert(table, null, values);
        }

    }

    public class CreateTableQueryBuilder
    {

        private final List<Column> columns = new ArrayList<>();
        private final SQLiteDatabase db;
        private final String table;

        public CreateTableQueryBuilder(SQLiteDatabase db, String table) {
            this.db = db;
            this.table = table;
        }

        /**
         * Only records the column; the table is created in done.
         */
        public CreateTableQueryBuilder column(String name, Types type, String defaultValue, Modifiers... modifiers) {
            columns.add(new Column(name, type, defaultValue, modifiers));
            return this;
        }

        public void done() {

            echo(String.format("Create table '%s'", table));

            StringBuilder sql = new StringBuilder(String.format("CREATE TABLE `%s`", table));
            sql.append(" (");

            // Columns are joined with a comma and space with no trailing comma; with columns a and
            // b the statement is CREATE TABLE `t` (a, b), each column written in its string form.
            for (int i = 0; i < columns.size(); i++) {
                echo(String.format("Create column '%s.%s'", table, columns.get(i)));
                sql.append(columns.get(i));
                if (i < columns.size() - 1) {
                    sql.append(", ");
                }
            }
            sql.append(")");

            db.execSQL(sql.toString());
        }
    }

    public class UpdateTableQueryBuilder
    {
        private final SQLiteDatabase db;
        private final String table;
        /**
         * Optional raw condition; while null, set and setRaw update every row.
         */
        private String where;

        public UpdateTableQueryBuilder(SQLiteDatabase db, String table) {
            this.db = db;
            this.table = table;
        }

        /**
         * raw is spliced into the SQL as written, so it can be an expression or another column;
         * the statement runs immediately.
         */
        public void setRaw(String column, String raw) {

            if (where == null) {
                echo(String.format("Set %s.%s to `%s` for all", table, column, raw));
                db.execSQL(String.format("UPDATE %1$s SET %2$s = %3$s", table, column, raw));
            } else {
                echo(String.format("Set %s.%s to `%s` for %s", table, column, raw, where));
                db.execSQL(String.format("UPDATE %s SET %s = %s WHERE %s", table, column, raw, where));
            }
        }

        public void set(String column, String value) {
            // Wraps the value in single quotes and doubles any inner quote, so it's becomes
            // 'it''s'.
            setRaw(column, "'" + value.replace("'", "''") + "'");
        }

        public void set(String column, Double value) {
            // Numbers go in unquoted through toString.
            setRaw(column, value.toString());
        }

        public void set(String column, Integer value) {
            setRaw(column, value.toString());
        }

        /**
         * Must be called before set or setRaw, since those run the statement at once; the
         * condition text is used verbatim.
         */
        public UpdateTableQueryBuilder where(String where) {
            this.where = where;
            return this;
        }

    }

    public class SelectFromTableQueryBuilder
    {
        private SQLiteDatabase db;
        private String table;

        private List<String> orderColumns = new ArrayList<>();

        public SelectFromTableQueryBuilder(SQLiteDatabase db, String table) {
            this.db = db;
            this.table = table;
        }

        /**
         * Adds a sort column; several calls sort by each in turn.
         */
        public SelectFromTableQueryBuilder orderBy(String column) {
            orderColumns.add(column);
            return this;
        }

        public Cursor columns(String[] columns) {
            // With order columns a and b the clause is ORDER BY a, b ASC, sorting ascending by a
            // and then b; with none it is empty.
            String orderString =
                    orderColumns.isEmpty() ? ""
                            : String.format("ORDER BY %s ASC", arrayToString(orderColumns.toArray(new String[orderColumns.size()])));

            echo(String.format("Select '%s' FROM '%s' %s", arrayToString(columns), table, orderString));
            // The caller receives the open Cursor and must close it.
            return db.rawQuery(String.format("SELECT %s FROM %s %s", arrayToString(columns), table, orderString), null);
        }

        public Cursor column(String column) {
            // Single-column shortcut: column("name") runs SELECT name FROM the table.
            return columns(new String[]{column});
        }
    }

    public class DeleteFromTableQueryBuilder
    {
        private SQLiteDatabase db;
        private String table;

        public DeleteFromTableQueryBuilder(SQLiteDatabase db, String table) {
            this.db = db;
            this.table = table;
        }

        /**
         * Runs at once, deleting every row whose column equals the quoted value.
         */
        public void where(String column, String value) {
            echo(String.format("Delete FROM '%s' where '%s' = '%s'", table, column, value));
            // Quotes inside the value are doubled so it stays a single SQL string literal
            db.execSQL(String.format("DELETE FROM %s WHERE %s = '%s'", table, column, String.valueOf(value).replace("'", "''")));
        }
    }

    public class CreateIndexQueryBuilder
    {
        private SQLiteDatabase db;

        public CreateIndexQueryBuilder(SQLiteDatabase db) {
            this.db = db;
        }

        public CreateIndexQueryBuilder on(String table, String column) {
            // The index name is derived as table_column_index, so on("item", "uid") creates
            // item_uid_index.
            String indexName = String.format("%s_%s_index", table, column);
            echo(String.format("Create index `%s` ON `%s.%s`", indexName, table, column));
            // Runs immediately and returns this, so further on calls add more indexes.
            db.execSQL(String.format("CREATE INDEX %s ON %s (%s)", indexName, table, column));
            return this;
        }
    }

}
