package factory;

import inject.InstanceSource;

/**
 * An instance source that builds what it hands out.
 */
public interface InstanceFactory extends InstanceSource {
}
