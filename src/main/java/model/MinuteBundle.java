/*
 * Adds no fields or methods; every value comes from BundleItem's constructor.
 */
package model;

/**
 * One minute bundle row of PackageListAdapter; the same fields as an internet bundle, with the
 * minutes as the amount.
 */
public class MinuteBundle extends BundleItem {

    public MinuteBundle(BundleDetail pack) {
        super(pack);
    }
}
