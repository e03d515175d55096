// Stand-in for the StatusView library (iammert): the states a StatusView can show.
package iammert.com.library;

public enum Status {
    COMPLETE,
    ERROR
}
