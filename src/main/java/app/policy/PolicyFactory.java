package app.policy;

import c0.a_2;

/**
 * Makes Policy objects; implementations may ignore both arguments, as DefaultFactory does.
 */
public interface PolicyFactory {

    /**
     * Creates a Policy object for the given key and flag.
     *
     * @param requestKey the key passed to the factory
     * @param policyEnabled the boolean flag passed to the factory
     * @return a Policy object
     */
    Policy create(a_2 requestKey, boolean policyEnabled);

}
