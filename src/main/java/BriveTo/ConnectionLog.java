package BriveTo;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.MessageFormat;
import java.time.LocalDateTime;

/**
 * Appends to the Logfile the messages at or below the connection's Verbosity.
 */
public class ConnectionLog {
    private final String file;
    private final int verbosity;

    public ConnectionLog(String file, int verbosity) {
        this.file = file;
        this.verbosity = verbosity;
    }

    public void log(int level, String module, String format, String[] args) {
        if (level > verbosity) {
            return;
        }
        try (Writer out = new FileWriter(file, true)) {
            out.write(LocalDateTime.now() + "\t" + level + "\t" + module + "\t" + MessageFormat.format(format, (Object[]) args)
                    + System.lineSeparator());
        } catch (IOException e) {
            // A log that cannot be written must not stop the connection.
        }
    }

    public void log(int level, String module, ApiException error) {
        log(level, module, error.getMessage());
    }

    public void log(int level, String module, String message) {
        log(level, module, "{0}", new String[] { message });
    }
}
