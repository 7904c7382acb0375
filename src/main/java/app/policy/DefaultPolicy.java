package app.policy;

import com.bumptech.glide.load.DataSource;

/**
 * Stateless policy that rejects every item, so one shared instance serves all callers.
 */
public class DefaultPolicy implements Policy {

    /**
     * Package-private, so outside the package it is reachable only through the factory.
     */
    static final DefaultPolicy INSTANCE = new DefaultPolicy();
    private static final PolicyFactory FACTORY = new DefaultFactory();

    /**
     * Returns the shared factory that always yields the DefaultPolicy instance.
     *
     * @return the shared DefaultFactory as a PolicyFactory object
     */
    public static PolicyFactory getFactory() {
        return FACTORY;
    }

    // Never accepts any item.
    @Override
    public boolean accepts(Object item, RequestInfo requestInfo) {
        return false;
    }

    /**
     * Factory that always hands out the shared DefaultPolicy instance.
     */
    public static class DefaultFactory implements PolicyFactory {

        /**
         * Returns the shared DefaultPolicy instance; both arguments are ignored.
         *
         * @param dataSource ignored
         * @param enabled    ignored
         * @return the shared DefaultPolicy instance.
         */
        @Override
        public Policy create(DataSource dataSource, boolean enabled) {
            return DefaultPolicy.INSTANCE;
        }

    }

}
