/*
 * Stand-in for the operator's SMS network (WMA, JSR-120), written for this
 * project; not the maker's code. Only what ChargeForm calls.
 */
package javax.wireless.messaging;

public interface Message {
}
