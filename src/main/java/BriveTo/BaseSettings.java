package BriveTo;

/**
 * The base of a connection's settings objects, such as its firewall settings.
 */
public class BaseSettings {
}
