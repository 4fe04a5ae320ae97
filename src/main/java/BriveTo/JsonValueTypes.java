package BriveTo;

/** How JsonBuilder writes a value: DEFAULT writes it as a string. */
enum JsonValueTypes {
    DEFAULT
}
