/*
 * Wraps one recharge amount as an immutable string, kept exactly as given, with no parsing or
 * range check.
 */
package model;

/**
 * One amount of the recharge amount grid. Built by RechargeFragment and
 * SSLRechargeRequestActivity, read by the amount adapters.
 */
public class RechargeAmount {
    private final String amount;

    public RechargeAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }
}
