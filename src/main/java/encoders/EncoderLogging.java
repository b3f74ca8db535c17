/*
 * Holds a version constant of zero and fetches a logger named after the class when it loads.
 */
package encoders;

import java.util.logging.Logger;

public final class EncoderLogging {

  public static final int VERSION;

  static {
    VERSION = 0;
    Logger.getLogger(EncoderLogging.class.getName());
  }
}
