// Stand-in for the xUtils library (com.lidroid.xutils), which no registry serves: a small replacement written from this app's calls.
package com.lidroid.xutils.exception;

/** Checked exception thrown by DbUtils data methods. */
public class DbException extends Exception {
    private static final long serialVersionUID = 1L;

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
