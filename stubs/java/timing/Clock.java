// Stand-in for the transport runtime's Clock: a time in milliseconds.
package timing;

public interface Clock {
    long getTime();
}
