/*
 * Routes log calls to a set of registered Tree instances. Static callers go through forest, and
 * forest forwards each call to every entry in treeArray. Each Tree's public methods pick an
 * Android priority and funnel into prepareLog, which builds the final text and hands it to the
 * subclass's logMessage.
 */
package app.logging;

import android.util.Log;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;

public final class Logger2 {

    public static final ArrayList<Tree> trees =
            new ArrayList<Tree>();

    public static final ForestTree forest = new ForestTree();

    /**
     * Dispatch walks this array, not trees. Each loop reads the volatile field once, so one pass
     * sees a single consistent snapshot even if the array is replaced meanwhile.
     */
    public static volatile Tree[] treeArray = {};

    public static void logError(final Throwable t) {
        forest.logError(t);
    }

    /**
     * Only dispatches and never formats. Every public logging method is overridden to forward, so
     * its prepareLog and logMessage are never reached.
     */
    public static final class ForestTree extends Tree {

        public ForestTree() {
        }

        @Override
        public void logMessage(
                final int priority,
                final String message,
                final Throwable throwable) {
            throw new AssertionError();
        }

        @Override
        public void logError(final Throwable t) {
            // With an empty array, the call is silently dropped.
            for (final Tree tree : treeArray) {
                tree.logError(t);
            }
        }

        @Override
        public void logErrorWithArgs(
                final Throwable t,
                final Object... args) {
            for (final Tree tree : treeArray) {
                // Each tree gets its own copy of args, so one tree cannot alter the values the
                // next one sees.
                tree.logErrorWithArgs(t, Arrays.copyOf(args, args.length));
            }
        }

        @Override
        public void logWarning(final Throwable t) {
            for (final Tree tree : treeArray) {
                tree.logWarning(t);
            }
        }

        @Override
        public void warn(final String message, final Object... args) {
            for (final Tree tree : treeArray) {
                tree.warn(message, Arrays.copyOf(args, args.length));
            }
        }

        @Override
        public void debug(final String message, final Object... args) {
            for (final Tree tree : treeArray) {
                tree.debug(message, Arrays.copyOf(args, args.length));
            }
        }

        @Override
        public void info(final String message, final Object... args) {
            for (final Tree tree : treeArray) {
                tree.info(message, Arrays.copyOf(args, args.length));
            }
        }

        @Override
        public void error(final String message, final Object... args) {
            for (final Tree tree : treeArray) {
                tree.error(message, Arrays.copyOf(args, args.length));
            }
        }

    }

    /**
     * Subclasses implement logMessage, and prepareLog does the formatting. The priority numbers match
     * android.util.Log: 3 debug, 4 info, 5 warn, 6 error.
     */
    public abstract static class Tree {
        /**
         * Per-thread tag; prepareLog clears it on each call, so a tag lasts for at most one
         * message.
         */
        public final ThreadLocal<String> explicitTag =
                new ThreadLocal<String>();

        /**
         * Renders the full stack trace, including causes, into a string.
         */
        public final String getStackTraceString(final Throwable t) {
            final StringWriter sw =
                    new StringWriter(256);
            final java.io.PrintWriter pw =
                    new java.io.PrintWriter(sw, false);
            t.printStackTrace(pw);
            pw.flush();
            return sw.toString();
        }

        public final void prepareLog(
                final int priority,
                final Throwable t,
                final String message,
                final Object... args) {
            if (this.explicitTag.get() != null) {
                this.explicitTag.remove();
            }
            final boolean noMessage = message == null || message.length() == 0;
            String message2;
            // With an empty or null message and no throwable, nothing is logged; with a throwable,
            // the stack trace alone becomes the message.
            if (noMessage) {
                if (t == null)
                    return;
                message2 = getStackTraceString(t);
            }
            else {
                // Without args, the message is used verbatim, so a literal % is safe. With args,
                // String.format applies and can throw on a mismatched pattern.
                if (!(args.length == 0)) {
                    final Object[] copy_args =
                            Arrays.copyOf(args, args.length);
                    message2 =
                            String.format(message, copy_args);
                }
                else {
                    message2 = message;
                }

                // The trace is appended after a newline and is also passed separately to
                // logMessage.
                if (t != null) {
                    message2 = (message2 + "\n" + getStackTraceString(t));
                }
            }

            logMessage(priority, message2, t);
        }

        public abstract void logMessage(
                int priority,
                String message,
                Throwable throwable);

        public void logError(final Throwable t) {
            this.prepareLog(Log.ERROR, t, null);
        }

        public void logErrorWithArgs(
                final Throwable t,
                final Object... args) {
            // The fixed text "getToken" is the format string, so it is logged as-is and the args
            // fill no placeholders.
            prepareLog(Log.ERROR, t, "getToken", Arrays.copyOf(args, args.length));
        }

        public void logWarning(final Throwable t) {
            prepareLog(Log.WARN, t, null);
        }

        public void warn(final String message, final Object... args) {
            prepareLog(Log.WARN, null, message, Arrays.copyOf(args, args.length));
        }

        public void debug(final String message, final Object... args) {
            prepareLog(Log.DEBUG, null, message, Arrays.copyOf(args, args.length));
        }

        public void info(final String message, final Object... args) {
            prepareLog(Log.INFO, null, message, Arrays.copyOf(args, args.length));
        }

        public void error(final String message, final Object... args) {
            prepareLog(Log.ERROR, null, message, Arrays.copyOf(args, args.length));
        }

    }

}
