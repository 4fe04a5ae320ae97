package BriveTo;

/** One open record element while a SOAP response is read: its element, its type, whether it is an aggregate. */
class RecordFrame {
    String elementName;
    String typeName;
    boolean aggregate;
}
