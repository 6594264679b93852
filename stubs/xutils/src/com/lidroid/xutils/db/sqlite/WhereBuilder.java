// Stand-in for the xUtils library (com.lidroid.xutils), which no registry serves: a small replacement written from this app's calls.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Builds a parameterised SQL where clause: column names and operators are checked, values become "?" arguments. */
public final class WhereBuilder {

    private static final List<String> OPERATORS = Arrays.asList(
            "=", "==", "!=", "<>", "<", ">", "<=", ">=", "LIKE", "NOT LIKE");

    private final StringBuilder clause = new StringBuilder();
    private final List<String> args = new ArrayList<String>();

    private WhereBuilder() {
    }

    /** Starts a clause with the condition "column op value". */
    public static WhereBuilder b(String column, String op, Object value) {
        return new WhereBuilder().append(null, column, op, value);
    }

    /** Adds "AND column op value". */
    public WhereBuilder and(String column, String op, Object value) {
        return append("AND", column, op, value);
    }

    /** The clause text, with one "?" per argument. */
    public String clause() {
        return clause.toString();
    }

    /** The arguments that go with clause(), in order. */
    public String[] args() {
        return args.toArray(new String[0]);
    }

    private WhereBuilder append(String joiner, String column, String op, Object value) {
        if (column == null || column.isEmpty()) {
            throw new IllegalArgumentException("column name is empty");
        }
        String o = op == null ? "" : op.trim().toUpperCase(Locale.US);
        if (!OPERATORS.contains(o)) {
            throw new IllegalArgumentException("unsupported operator: " + op);
        }
        if (joiner != null) {
            clause.append(' ').append(joiner).append(' ');
        }
        clause.append(quote(column));
        if (value == null && (o.equals("=") || o.equals("=="))) {
            clause.append(" IS NULL");
        } else if (value == null && (o.equals("!=") || o.equals("<>"))) {
            clause.append(" IS NOT NULL");
        } else if (value == null) {
            // Any other comparison with NULL is never true.
            clause.append(' ').append(o).append(" NULL");
        } else {
            clause.append(' ').append(o).append(" ?");
            args.add(toArg(value));
        }
        return this;
    }

    /** Quotes an SQL identifier. */
    public static String quote(String name) {
        return '"' + name.replace("\"", "\"\"") + '"';
    }

    /** Converts a value to the string form used for an SQL argument (booleans become 1/0). */
    public static String toArg(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        return String.valueOf(value);
    }
}
