package compat.sql;

import adapter.ColumnAdapter;

/**
 * Detects whether java.sql is available and holds the matching adapters.
 */
public abstract class JavaSqlSupport {

  /** Whether or not java.sql is on the classpath. */
  public static final boolean hasJavaSql;

  /** Date adapter, or null if java.sql is unavailable. */
   public static ColumnAdapter dateAdapter;

  /** Time adapter, or null if java.sql is unavailable. */
   public static ColumnAdapter timeAdapter;

  /** Timestamp adapter, or null if java.sql is unavailable. */
   public static ColumnAdapter timestampAdapter;

  static {
    boolean hasSql;

    // Probing one class decides for all three adapters, since they all live in java.sql.
    try {
      Class.forName("java.sql.Date");
      hasSql = true;
    }
    catch (ClassNotFoundException exception) {
      hasSql = false;
    }

    hasJavaSql = hasSql;

    // When java.sql is absent, JavaSqlAdapters is never touched, so its classes are not loaded.
    if (hasSql) {
      dateAdapter = JavaSqlAdapters.dateAdapter;
      timeAdapter = JavaSqlAdapters.timeAdapter;
      timestampAdapter = JavaSqlAdapters.timestampAdapter;
    }
    else {
      dateAdapter = null;
      timeAdapter = null;
      timestampAdapter = null;
    }
  }
}
