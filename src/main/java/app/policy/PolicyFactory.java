package app.policy;

import com.bumptech.glide.load.DataSource;

/**
 * Makes Policy objects; implementations may ignore both arguments, as DefaultFactory does.
 */
public interface PolicyFactory {

    /**
     * Creates a Policy object for the given data source and flag.
     *
     * @param dataSource the data source passed to the factory
     * @param policyEnabled the boolean flag passed to the factory
     * @return a Policy object
     */
    Policy create(DataSource dataSource, boolean policyEnabled);

}
