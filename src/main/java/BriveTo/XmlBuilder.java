package BriveTo;

/** Writes values captured from a response back as XML elements, each under its relative path (a/b gives <a><b>text</b></a>). */
class XmlBuilder {
    private final StringBuilder xml = new StringBuilder();
    private boolean formatted;

    void setFormatted(boolean formatted) {
        this.formatted = formatted;
    }

    void add(String path, String text) {
        String[] names = path.split("/");
        for (String name : names) {
            xml.append('<').append(name).append('>');
        }
        xml.append(text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
        for (int i = names.length - 1; i >= 0; i--) {
            xml.append("</").append(names[i]).append('>');
        }
        if (formatted) {
            xml.append(System.lineSeparator());
        }
    }

    void reset() {
        xml.setLength(0);
    }

    @Override
    public String toString() {
        return xml.toString();
    }
}
