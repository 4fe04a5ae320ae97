package BriveTo;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** Saves downloaded content as files. */
class FileDownloader {
    /** Writes the bytes to the path, replacing a file there; the request and mode change nothing. */
    static void save(ApiRequest request, byte[] data, String path, int mode) throws ApiException {
        try {
            Files.write(Path.of(path), data);
        } catch (IOException e) {
            throw new ApiException("diskio", "Unable to save " + path + ": " + e.getMessage(), e);
        }
    }
}
