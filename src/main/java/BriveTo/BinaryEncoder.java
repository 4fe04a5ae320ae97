package BriveTo;

import java.util.Base64;

/**
 * Encodes bytes as text. Format 0x01, base64, is the one format; its lines are broken at the line
 * length (rounded down to a multiple of 4) with CRLF.
 */
public class BinaryEncoder {
    private int format;
    private int lineLength;
    private byte[] input;
    private byte[] output;

    /** The source and owner are not used: the input is set with setInput. */
    public BinaryEncoder(Object source, Object owner) {
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setLineLength(int lineLength) {
        this.lineLength = lineLength;
    }

    public void setInput(byte[] input) {
        this.input = input;
    }

    /** Encodes the whole input at once; the mode says nothing more for base64. */
    public void encode(int mode) {
        if (format != 0x01) {
            throw new ConnectionException(101, "Unknown encoding format " + format + ".");
        }
        output = Base64.getMimeEncoder(lineLength, new byte[] { '\r', '\n' }).encode(input);
    }

    public byte[] getOutput() {
        return output;
    }
}
