/*
 * Logging facade built as a forest of Tree objects: each static method forwards to forest, which
 * loops over the loggers array and hands the call to every tree in it. In each tree, the level
 * methods feed prepareLog, which builds the final text and calls that tree's log. A one-shot tag
 * can be set per thread through tag, and the next prepareLog on that tree reads and clears it.
 * loggers starts empty, so until trees are assigned every call does nothing.
 */
package app.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

import text.StringBuilders;

public final class Log2 {
  /**
   * Volatile makes a newly assigned array visible across threads; each for-each loop reads the
   * field once and iterates that snapshot.
   */
  public static volatile Tree[] loggers;
  // Forwards every call to all trees in loggers
  public static final Tree forest;

  public static abstract class Tree {
    /**
     * Per-thread, so a tag set on one thread never labels logs from another.
     */
    public final ThreadLocal<String> explicitTag = new ThreadLocal();

    /**
     * Priorities follow the android.util.Log levels: 2 verbose, 3 debug, 4 info, 5 warn, 6 error.
     */
    public final void prepareLog(int priority, Throwable t, String message, Object... args) {
      String tag = (String) this.explicitTag.get();
      // Removing the tag makes it apply to one message only.
      if (tag != null) {
        this.explicitTag.remove();
      }
      String str = (message == null || message.length() != 0) ? message : null;
      if (str == null) {
        // With no text and no throwable, nothing is logged.
        if (t == null) {
          return;
        }
        str = stackTraceToString(t);
      } else {
        // Example: "took %d ms" with args [12] becomes "took 12 ms"; with no args the message is
        // used as is, so a literal % needs no escaping.
        if (args != null && args.length > 0) {
          str = String.format(str, args);
        }
        if (t != null) {
          StringBuilder sb = StringBuilders.concat(str, "\n");
          sb.append(stackTraceToString(t));
          str = sb.toString();
        }
      }
      log(priority, tag, str, t);
    }

    public final String stackTraceToString(Throwable t) {
      StringWriter stringWriter = new StringWriter(256);
      PrintWriter printWriter = new PrintWriter(stringWriter, false);
      t.printStackTrace(printWriter);
      printWriter.flush();
      return stringWriter.toString();
    }

    public void debug(String message, Object... args) {
      prepareLog(3, null, message, args);
    }

    public void error(String message, Object... args) {
      prepareLog(6, null, message, args);
    }

    public void error(Throwable t) {
      prepareLog(6, t, (String) null, new Object[0]);
    }

    public void error(Throwable t, String message, Object... args) {
      prepareLog(6, t, message, args);
    }

    public void info(String message, Object... args) {
      prepareLog(4, null, message, args);
    }

    public void info(Throwable t) {
      prepareLog(4, t, (String) null, new Object[0]);
    }

    public abstract void log(int priority, String tag, String message, Throwable t);

    public void verbose(String message, Object... args) {
      prepareLog(2, null, message, args);
    }

    public void warn(String message, Object... args) {
      prepareLog(5, null, message, args);
    }
  }

  static {
    Tree[] treeArr = new Tree[0];
    new ArrayList();
    loggers = treeArr;
    // Every public level method is overridden to fan out, so forest's own prepareLog and log are
    // not reached through them.
    Tree tree = new Tree() {
      @Override
      public void debug(String message, Object... args) {
        for (Tree debug : Log2.loggers) {
          debug.debug(message, args);
        }
      }

      @Override
      public void error(String message, Object... args) {
        for (Tree error : Log2.loggers) {
          error.error(message, args);
        }
      }

      @Override
      public void error(Throwable t) {
        for (Tree error : Log2.loggers) {
          error.error(t);
        }
      }

      @Override
      public void error(Throwable t, String message, Object... args) {
        for (Tree error : Log2.loggers) {
          error.error(t, message, args);
        }
      }

      @Override
      public void info(String message, Object... args) {
        for (Tree info : Log2.loggers) {
          info.info(message, args);
        }
      }

      @Override
      public void info(Throwable t) {
        for (Tree info : Log2.loggers) {
          info.info(t);
        }
      }

      @Override
      public void log(int priority, String tag, String message, Throwable t) {
        throw new AssertionError("Missing override for log method.");
      }

      @Override
      public void verbose(String message, Object... args) {
        for (Tree verbose : Log2.loggers) {
          verbose.verbose(message, args);
        }
      }

      @Override
      public void warn(String message, Object... args) {
        for (Tree warn : Log2.loggers) {
          warn.warn(message, args);
        }
      }
    };
    forest = tree;
  }

  public static void debug(String message, Object... args) {
    forest.debug(message, args);
  }

  public static void error(String message, Object... args) {
    forest.error(message, args);
  }

  public static void error(Throwable t) {
    forest.error(t);
  }

  public static void error(Throwable t, String message, Object... args) {
    forest.error(t, message, args);
  }

  public static void info(String message, Object... args) {
    forest.info(message, args);
  }

  /**
   * Sets the tag on each tree now in loggers for the calling thread and returns forest. So
   * Log2.tag("Net").info("x") logs with tag Net, and the next call on that thread has no tag.
   */
  public static Tree tag(String tag) {
    for (Tree tree : loggers) {
      tree.explicitTag.set(tag);
    }
    return forest;
  }
}
