package logging;

import android.util.Log;

import java.util.Locale;
import java.util.Objects;

public class PerfLogger {

  public static volatile PerfLogger instance;

  public boolean enabled = false;

  public final LogSink config;

  /**
   * Gets a singleton instance of this class.
   */
  public static PerfLogger getInstance() {
    PerfLogger result = instance;
    if (result == null) {
      synchronized (PerfLogger.class) {
        result = instance;
        if (result == null) {
          instance = result = new PerfLogger();
        }
      }
    }
    return result;
  }

  /**
   * Initializes this Log instance.
   *
   * @param config A logging config, or null to use the shared one.
   */
  public PerfLogger(LogSink config) {
    if (config == null) {
      synchronized (LogSink.class) {
        if (LogSink.instance == null) {
          LogSink.instance = new LogSink();
        }
        config = LogSink.instance;
      }
    }
    this.config = config;
  }

  /**
   * Initializes with the shared logging config.
   */
  public PerfLogger() {
    this(null);
  }

  /**
   * Logs a debug message.
   *
   * @param message The message you would like logged.
   */
  public void debug(String message) {
    if (enabled) {
      Objects.requireNonNull(config);
      Log.d("FirebasePerformance", message);
    }
  }

  /**
   * Logs a formatted debug message.
   *
   * @param formatMessage An input string intended to be passed through formatMessage().
   * @param args      Arguments intended to be passed through formatMessage().
   */
  public void debugFormatted(String formatMessage, Object... args) {
    if (enabled) {
      String message = String.format(Locale.ENGLISH, formatMessage, args);
      Objects.requireNonNull(config);
      Log.d("FirebasePerformance", message);
    }
  }

  /**
   * Logs a formatted warning message.
   *
   * @param formatMessage An input string intended to be passed through formatMessage().
   * @param args      Arguments intended to be passed through formatMessage().
   */
  public void warnFormatted(String formatMessage, Object... args) {
    if (enabled) {
      String message = String.format(Locale.ENGLISH, formatMessage, args);
      Objects.requireNonNull(config);
      Log.w("FirebasePerformance", message);
    }
  }

  /**
   * Logs a formatted error message.
   *
   * @param formatMessage An input string intended to be passed through formatMessage().
   * @param args      Arguments intended to be passed through formatMessage().
   */
  public void errorFormatted(String formatMessage, Object... args) {
    if (enabled) {
      String message = String.format(Locale.ENGLISH, formatMessage, args);
      Objects.requireNonNull(config);
      Log.e("FirebasePerformance", message);
    }
  }

  /**
   * Logs a formatted informational message.
   *
   * @param formatMessage An input string intended to be passed through formatMessage().
   * @param args      Arguments intended to be passed through formatMessage().
   */
  public void infoFormatted(String formatMessage, Object... args) {
    if (enabled) {
      String message = String.format(Locale.ENGLISH, formatMessage, args);
      Objects.requireNonNull(config);
      Log.i("FirebasePerformance", message);
    }
  }

  /**
   * Logs an informational message.
   *
   * @param message The message you would like logged.
   */
  public void info(String message) {
    if (enabled) {
      Objects.requireNonNull(config);
      Log.i("FirebasePerformance", message);
    }
  }

  /**
   * Logs a warning message.
   *
   * @param message The message you would like logged.
   */
  public void warn(String message) {
    if (enabled) {
      Objects.requireNonNull(config);
      Log.w("FirebasePerformance", message);
    }
  }
}
