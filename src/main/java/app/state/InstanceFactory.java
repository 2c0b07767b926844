package app.state;

/** A provider that builds a new instance on every get(). */
public interface InstanceFactory extends InstanceProvider {
}
