/*
 * Supplies an object on demand, as ConsentComponent's lambdas do.
 */
package app.state;

public interface InstanceProvider {
    Object get();
}
